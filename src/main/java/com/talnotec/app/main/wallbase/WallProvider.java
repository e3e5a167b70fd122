/*
 * Presenter contract for a wall: loading posts by last id and direction, pinning, liking, deleting
 * and reporting, plus OnRxPresenterListener.
 */
package com.talnotec.app.main.wallbase;

import com.talnotec.app.network.OnRxPresenterListener;

public interface WallProvider extends OnRxPresenterListener {
  void getPosts(String lastId, String dir);
  void pinPost(String id);
  void unPinPost(String id);
  void likePost(String postId, int position);
  void unlikePost(String postId, int position);
  void deletePost(String id);
  void reportPost(String id);
}

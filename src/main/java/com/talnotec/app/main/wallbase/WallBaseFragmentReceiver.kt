/*
 * Keeps a WallBaseFragment's post list in step with broadcasts about edits, deletions, blocking
 * and pinning. Each action string picks one branch. Home actions only touch a home adapter and fan
 * actions only a fan adapter, and fan actions also need the "typeOfFanWall" extra to match the
 * fragment's premium flag. List changes copy the adapter's currentList, change the copy and submit
 * it, matching rows against a post id the fragment stored earlier, then call back into the
 * fragment for follow-up work.
 */
package com.talnotec.app.main.wallbase

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.lifecycle.lifecycleScope
import com.talnotec.app.getTAG
import com.talnotec.app.data.models.response.homefeed.Post
import com.talnotec.app.logs.TalnoTecLogger
import com.talnotec.app.main.fanwall.adapter.FanWallAdapter
import com.talnotec.app.main.homefeed.adapter.HomeWallAdapter
import com.google.gson.GsonBuilder
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class WallBaseFragmentReceiver(private val fragment: WallBaseFragment) : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        // Kotlin's nullable equals means a null intent or null action matches no branch, so such a
        // broadcast is ignored.
        if (intent?.action.equals("home_post_edited_successfully")) {

            val gson = GsonBuilder().create()
            // The edited post arrives as JSON in the "postEditedSuccessfully" extra and is rebuilt
            // into a Post with Gson.
            val post =
                gson.fromJson(intent?.getStringExtra("postEditedSuccessfully"), Post::class.java)

            if (fragment.isHomeAdapter) {
                val getCurrentList = (fragment.adapter as HomeWallAdapter).currentList

                // A ListAdapter's currentList is read-only, so the change is made on a copy that
                // is then submitted.
                val mutableCurrentList = getCurrentList.toMutableList()

                try {
                    for (i in 0 until mutableCurrentList.size) {

                        // The row to replace is the one whose id equals
                        // homePostIsPositionRecyclerView. For example, [a, b, c] with stored id b
                        // becomes [a, edited b, c], keeping the same size and position.
                        if (mutableCurrentList[i].id == fragment.homePostIsPositionRecyclerView) {

                            mutableCurrentList.removeAt(i)
                            mutableCurrentList.add(i, post)
                            (fragment.adapter as HomeWallAdapter).submitList(mutableCurrentList)
                            fragment.processResponse()

                        }
                    }
                } catch (e: Exception) {
                    // Any exception from the scan or from the adapter cast is logged, and nothing
                    // else is done for this broadcast.
                    TalnoTecLogger.e(getTAG(), e.toString())
                }
            }
        } else if (intent?.action.equals("fan_post_edited_successfully")) {
            // A missing extra reads as false, and a null intent gives null, which never equals the
            // fragment's flag, so the branch is skipped.
            val isPremiumWallExtra = intent?.getBooleanExtra("typeOfFanWall", false)
            // Only the fan wall whose premium flag matches reacts. A premium fan wall and a
            // regular one that both listen do not both apply the change.
            if (fragment.isPremiumWallBoolean == isPremiumWallExtra) {
                val gson = GsonBuilder().create()
                val post =
                    gson.fromJson(
                        intent?.getStringExtra("postEditedSuccessfully"),
                        Post::class.java
                    )

                if (!fragment.isHomeAdapter) {
                    val getCurrentList = (fragment.adapter as FanWallAdapter).currentList
                    val mutableCurrentList = getCurrentList.toMutableList()

                    try {
                        for (i in 0 until mutableCurrentList.size) {

                            // This is the same in-place replacement as the home branch, keyed by
                            // fanPostIsPositionRecyclerView instead.
                            if (mutableCurrentList[i].id == fragment.fanPostIsPositionRecyclerView) {


                                mutableCurrentList.removeAt(i)

                                mutableCurrentList.add(i, post)


                                (fragment.adapter as FanWallAdapter).submitList(mutableCurrentList)
                                fragment.processResponse()

                            }
                        }
                    } catch (e: Exception) {
                        TalnoTecLogger.e(getTAG(), e.toString())
                    }
                }
            }
        } else if (intent?.action.equals("home_post_deleted_successfully")) {
            if (fragment.isHomeAdapter) {
                val getCurrentList = (fragment.adapter as HomeWallAdapter).currentList
                val mutableCurrentList = getCurrentList.toMutableList()

                try {
                    for (i in 0 until mutableCurrentList.size) {

                        // The row with the stored home id is removed and the shorter list is
                        // submitted.
                        if (mutableCurrentList[i].id == fragment.homePostIsPositionRecyclerView) {

                            mutableCurrentList.removeAt(i)
                            (fragment.adapter as HomeWallAdapter).submitList(mutableCurrentList)

                            // The follow-up runs in the fragment's lifecycleScope, so it is
                            // cancelled if the fragment is destroyed first.
                            fragment.lifecycleScope.launch {
                                fragment.homePostDeleted()
                            }

                        }
                    }
                } catch (e: Exception) {
                    TalnoTecLogger.e(getTAG(), e.toString())
                }
            }
        } else if (intent?.action.equals("fan_post_deleted_successfully")) {
            val isPremiumWallExtra = intent?.getBooleanExtra("typeOfFanWall", false)
            if (fragment.isPremiumWallBoolean == isPremiumWallExtra) {
                if (!fragment.isHomeAdapter) {
                    val getCurrentList = (fragment.adapter as FanWallAdapter).currentList
                    val mutableCurrentList = getCurrentList.toMutableList()

                    try {
                        for (i in 0 until mutableCurrentList.size) {

                            // This mirrors the home deletion, keyed by
                            // fanPostIsPositionRecyclerView, and finishes with fanPostDeleted.
                            if (mutableCurrentList[i].id == fragment.fanPostIsPositionRecyclerView) {

                                mutableCurrentList.removeAt(i)
                                (fragment.adapter as FanWallAdapter).submitList(mutableCurrentList)

                                fragment.lifecycleScope.launch {
                                    fragment.fanPostDeleted()
                                }

                            }
                        }
                    } catch (e: Exception) {
                        TalnoTecLogger.e(getTAG(), e.toString())
                    }
                }
            }
        } else if (intent?.action.equals("fan_wall_block_user")) {
            val isPremiumWallExtra = intent?.getBooleanExtra("typeOfFanWall", false)
            if (fragment.isPremiumWallBoolean == isPremiumWallExtra) {
                // The value read from the "postIdToBlock" extra is handed to blockFanWallUser as
                // the user to block.
                val userId: String? = intent?.getStringExtra("postIdToBlock")
                // A home adapter ignores blocking, and only fan walls act on it.
                if (!fragment.isHomeAdapter) {
                    fragment.lifecycleScope.launch {
                        fragment.blockFanWallUser(userId)
                    }
                }
            }
        } else if (intent?.action.equals("fan_wall_unblock_user")) {
            val isPremiumWallExtra = intent?.getBooleanExtra("typeOfFanWall", false)
            if (fragment.isPremiumWallBoolean == isPremiumWallExtra) {
                val userId: String? = intent?.getStringExtra("postIdToBlock")
                if (!fragment.isHomeAdapter) {
                    fragment.lifecycleScope.launch {

                        val getCurrentList = (fragment.adapter as FanWallAdapter).currentList
                        val mutableCurrentList = getCurrentList.toMutableList()

                        // Every row is checked, and each post whose owner id equals userId and is
                        // still blocked gets its flag cleared.
                        for (i in 0 until (fragment.adapter as FanWallAdapter).currentList.size) {
                            val post = (fragment.adapter as FanWallAdapter).currentList[i]

                            if (post != null) {

                                /** find user that is blocked */
                                if (post.owner.id == userId) {
                                    if (post.owner.isBlocked) {
                                        // toMutableList copies only the list, so this changes the
                                        // same owner object that the adapter already holds.
                                        mutableCurrentList[i].owner.setIsBlocked(false)
                                    }
                                }
                            }
                        }

                        (fragment.adapter as FanWallAdapter).submitList(mutableCurrentList)


                        // The submitted list holds the same changed objects, so the diff can find
                        // no difference. After a 100 ms pause, notifyDataSetChanged rebinds every
                        // row so the unblocked state shows.
                        fragment.lifecycleScope.launch {
                            delay(100)
                            (fragment.adapter as FanWallAdapter).notifyDataSetChanged()
                        }
                    }
                }
            }
        } else if (intent?.action.equals("comments_pin_post_return_artist_wall")) {
            // Pin results coming back from the comments screen only reach home walls: true after
            // pinning and false after unpinning.
            if (fragment.isHomeAdapter) {
                fragment.pinUnPinActionOrError(true)
            }
        } else if (intent?.action.equals("comments_unpin_post_and_return_to_artist_wall")) {
            if (fragment.isHomeAdapter) {
                fragment.pinUnPinActionOrError(false)
            }
        }
    }

}

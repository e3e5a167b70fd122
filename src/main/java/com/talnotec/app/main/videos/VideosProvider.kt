/*
 * Requests the presenter forwards unchanged; delete and modify also take the list row position,
 * which the presenter's outcome callbacks carry back.
 */
package com.talnotec.app.main.videos

/**
 * Backend calls of the videos section: pages of videos, one video, changes and deletion.
 */
interface VideosProvider {
    fun getVideos(lastId: String, dir: String)
    fun getVideo(assetId: String)
    fun deleteVideo(videoId: String, position: Int)
    fun modVideo(videoId: String, publicVideo: String, rate: String, position: Int)
    fun unSubscribe()
}

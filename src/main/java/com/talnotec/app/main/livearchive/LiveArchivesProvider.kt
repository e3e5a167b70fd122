/*
 * Backend side of the live archives. Every call returns nothing; its results reach the presenter
 * that built the provider.
 */
package com.talnotec.app.main.livearchive

/**
 * Backend calls of the live archives: pages of videos, one video, changes and deletion.
 */
interface LiveArchivesProvider {
    fun getVideos(dir: String, lastId: String)
    fun getVideo(assetId: String)
    fun changeVideoVisibility(videoId: String, title: String?, rate: String?, isPublic: Boolean, position: Int)
    fun deleteVideo(videoId: String, position: Int)
    fun unSubscribe()
}

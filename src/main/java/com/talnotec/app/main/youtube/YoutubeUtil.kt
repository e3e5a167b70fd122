/*
 * One pattern serves all three functions; getYoutubeString returns the whole link, and
 * getYoutubeVideoId returns only its captured 11-character group.
 */
package com.talnotec.app.main.youtube

/**
 * Finds YouTube video links in text and reads their video id.
 */
object YoutubeUtil {
    private val youtubeLink = Regex(
        "(?:https?://)?(?:www\\.|m\\.)?(?:youtube\\.com/(?:watch\\?(?:\\S*?&)?v=|embed/|v/|shorts/|live/)|youtu\\.be/)([A-Za-z0-9_-]{11})[^\\s]*"
    )

    /**
     * The first YouTube video link in the text, or "" when there is none.
     */
    fun getYoutubeString(text: String?): String {
        if (text == null) return ""
        return youtubeLink.find(text)?.value ?: ""
    }

    /**
     * The 11-character video id of a YouTube link, or null when it is not one.
     */
    fun getYoutubeVideoId(url: String?): String? {
        if (url == null) return null
        return youtubeLink.find(url)?.groupValues?.get(1)
    }

    fun isYoutubeVideoLink(url: String?): Boolean = getYoutubeVideoId(url) != null
}

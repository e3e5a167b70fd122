/*
 * Both functions use one pattern; getVimeoUrl returns the whole matched link, not only the numeric
 * id.
 */
package com.talnotec.app.main.vimeo

/**
 * Finds Vimeo video links in text.
 */
object VimeoUtil {
    /**
     * For "see vimeo.com/123?x=1 now" the match is "vimeo.com/123?x=1".
     */
    private val vimeoLink = Regex("(?:https?://)?(?:www\\.|player\\.)?vimeo\\.com/(?:video/|channels/\\w+/)?(\\d+)[^\\s]*")

    /**
     * The first Vimeo video link in the text, or "" when there is none.
     */
    fun getVimeoUrl(text: String?): String {
        if (text == null) return ""
        return vimeoLink.find(text)?.value ?: ""
    }

    fun isVimeo(url: String?): Boolean = url != null && vimeoLink.containsMatchIn(url)
}

package com.talnotec.app.utility.extensions

/**
 * True for a YouTube address (youtube.com or youtu.be).
 */
fun String.isYoutube(): Boolean = contains("youtube.com") || contains("youtu.be")

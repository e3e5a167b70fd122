/*
 * Immutable holder of a cover's id, url and ratio.
 */
package com.talnotec.app.music.model

class AlbumCover(val id: String, val url: String, val ratio: Float)

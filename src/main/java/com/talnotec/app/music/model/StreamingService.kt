package com.talnotec.app.music.model

/**
 * One place a track can be played: the service name and the track's address there.
 */
class StreamingService(val name: String, val uri: String)

/*
 * Integer ids for the navigation drawer entries, numbered 0 to 14 with no repeats, so each id
 * names one entry.
 */
package com.talnotec.app.main.navigation

const val HOME: Int = 0
const val NOTIFICATIONS: Int = 1
const val LIVE_BROADCAST: Int = 2
const val LIVE_ARCHIVES: Int = 3
const val TICKETS: Int = 4
const val PHOTOS: Int = 5
const val VIDEOS: Int = 6
const val MUSIC: Int = 7
const val SETTINGS: Int = 8
const val HELP: Int = 9
const val URL_1: Int = 10
const val URL_2: Int = 11
const val LOG_OUT: Int = 12
const val FAN_WALL: Int = 13

const val PREMIUM_WALL: Int = 14

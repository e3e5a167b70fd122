/*
 * Keeps the app's shared string keys, limits, media types, time spans and command codes in one
 * object, so every caller uses the same literals. Most members are compile-time const values that
 * are inlined at each use. GIFTS_ADDITIONAL_SIZE is the exception: it is computed through
 * getDpToPx when the object is first initialized. Several keys share the same value, so they
 * address the same stored entry.
 */
package com.talnotec.app.utility

import com.talnotec.app.getDpToPx

object Constants {
    const val USER_DETAILS_KEY = "userDetails"
    const val CONFIRMATION_CODE = "confirmationCode"
    const val ASSET_ID = "assetId"
    const val AGENT_URL_KEY = "agentUrl"
    const val FRB_TOKEN_KEY = "firebaseToken"
    const val FRB_TOKEN_REGISTERED_KEY = "firebaseTokenRegistered"
    const val MEDIA_RATIO_KEY = "MEDIA_RATIO"
    const val NO_IMAGE_RATIO = 0.0f
    const val DEFAULT_IMAGE_THUMBNAIL_RATIO = 0.40f
    const val URI = "uri"
    const val THUMBNAIL = "thumbnail"
    /**
     * These form field names end in "[]", the bracket form that repeats one field for each item
     * attached or deleted.
     */
    const val ATTACH_PHOTOS_ARRAY = "attach[photo][]"
    const val ATTACH_VIDEOS_ARRAY = "attach[video][]"
    const val DELETE_PHOTOS_ARRAY = "delete[photo][]"
    const val DELETE_VIDEOS_ARRAY = "delete[video][]"
    const val SHARED_FILE = "private_file"
    const val PAGE_DIRECTION_NEXT = "next"
    const val PAGE_DIRECTION_PREV = "prev"
    const val MINIMUM_PASSWORD_LENGTH = 6
    const val LAST_APP_ENVIRONMENT_TS_KEY = "lastAppEnvTs"
    const val PENDING_PURCHASE_IDS = "pendingPurchaseIds"
    const val WALLET_GET_BALANCE_ERROR_FULL = "Could not get your coin balance"
    const val WALLET_SET_IN_APP_PAYMENT_ERROR_FULL = "Could not process your coin purchase"

    const val DEFAULT_ERROR_UUID = "default_message_error_uuid"
    const val MENTION_TRIGGER = "@"
    const val SPACE_CHARACTER = " "
    const val MENTIONS_SEARCH_DELAY = 500
    /**
     * EMPTY, NEGATIVE_ONE and APP_RUNS_COUNT are Strings, so they match only text values, never
     * Int or Long ones.
     */
    const val EMPTY = ""
    const val NEGATIVE_ONE = "-1"
    const val APP_RUNS_COUNT = "0"

    const val ARTIST_URL_HAS_WEB_GENERAL = "/web/nft-verify?userHash="
    const val ARTIST_HAS_WEB_3 = "artist_has_web_3"
    const val ARTIST_HAS_SUBSCRIPTIONS = "artist_has_subscriptions"

    const val SCREEN_LOG = "screenLog"

    // Settings
    const val LOGIN = "login"
    const val SIGNUP = "signup"
    const val RESET_PASSWORD = "password_reset"
    const val REQUEST_CODE_OPEN_SUBSCRIPTIONS = 3

    // Broadcast messages
    const val CONNECTIVITY_CHANGE_ACTION = "android.net.conn.CONNECTIVITY_CHANGE"
    const val BROADCAST_MUSIC_PLAYBACK_ACTION = "broadcast_music_playback_state_change"


    // Media constants
    const val SQUARE_ASPECT_RATIO = 1.0f
    const val CONTENT_TYPE_PHOTO_ANY = "image/*"
    const val CONTENT_TYPE_PHOTO_JPEG = "image/jpeg"
    const val CONTENT_TYPE_VIDEO = "video/mp4"
    const val MEDIA_TYPE_FORM_MULTIPART = "multipart/form-data"
    const val MAX_UNCOMPRESSED_FILE_SIZE = 540
    const val MAX_UPLOAD_FILE_SIZE = 30
    /**
     * Equals 1,048,576. Utilities.getFileSizeInMB divides byte counts by it.
     */
    const val bytesInMegabyte: Long = 1024 * 1024
    const val FREE_CONTENT_RATE = "0"
    /**
     * The content rate exists as a String and, for premium, also as an Int. Use the one whose type
     * matches the value being compared.
     */
    const val PREMIUM_CONTENT_RATE = "1"
    const val PREMIUM_CONTENT_RATE_INT = 1

    const val IMAGE_BLUR_RADIUS = 20

    // DB entry keys
    const val ID = "id"
    const val AVATAR = "avatar"
    const val TYPE = "type"
    const val TYPE_POST = "post"
    const val TYPE_VIDEO = "video"
    const val USER_ID = "user_id"
    const val RATIO = "ratio"
    const val DEFAULT_NUMBER_OF_LINES_TO_SHOW = 3
    const val DEFAULT_POST_FEED_TEXT_LENGTH = 150
    const val VIDEO_ID = "videoId"
    /**
     * This is a plain val rather than a const because a function call cannot be a compile-time
     * constant. It is evaluated once, when Constants is initialized.
     */
    val GIFTS_ADDITIONAL_SIZE = 38.getDpToPx()


    const val PUSH_NOTIFICATIONS_ENABLED = "push_notification_enabled"

    const val USER_STATUS = "user_status"

    //time
    const val secondInMilli: Long = 1000
    /**
     * The chain gives minuteInMilli = 60,000, hourInMilli = 3,600,000 and dayInMilli = 86,400,000.
     * All are Long because secondInMilli is Long.
     */
    const val minuteInMilli = secondInMilli * 60
    const val hourInMilli = minuteInMilli * 60
    const val dayInMilli = hourInMilli * 24
    const val monthInMilli = 2630016000L
    /**
     * Twelve times the monthInMilli literal, which is 31,560,192,000. Both values exceed the Int
     * range, so they must stay Long.
     */
    const val yearInMilli = 12 * monthInMilli

    const val EMAIL_CODE_LENGTH = 4
    const val MIN_NAME_LENGTH = 3


    const val POST_DELETED = "post_deleted"
    const val OPEN_FUZZY_SCREEN = "open_fuzzy_screen"
    const val SHOULD_OPEN_SUBSCRIPTION = "open_subscriptions"

    // Track formats
    const val TRACK_FORMAT_AAC = ".aac"
    const val TRACK_FORMAT_MP3 = ".mp3"

    const val GOOGLE_PLATFORM = "google"

    const val HOME_WALL_BUTTON_TEXT = "home_wall_button_text"
    const val HOME_WALL_BUTTON_URI = "home_wall_button_uri"

    const val BROADCAST_APPLICATION_DATA = "broadcast_aplication_data"

    // from Post
    const val POST = "post"
    /**
     * POST, POST_KEY and TYPE_POST all hold "post", so any of them reads or writes the same entry.
     */
    const val POST_KEY = "post"
    const val FROM_POST = "fromPost"
    const val CONTENT_INPUT_MAX_LENGTH = 1500
    const val LIVE_COMMENTS_CONTENT_INPUT_MAX_LENGTH = 150
    const val SETTINGS_INPUT_MAX_LENGTH = 255

    // other
    const val TALNOTEC_SERVICE_KEY = "Talnotec"
    const val APPLE_SERVICE_KEY = "Apple Music"
    const val GOOGLE_SERVICE_KEY = "Google Music"
    const val SPOTIFY_SERVICE_KEY = "Spotify"
    /**
     * The leading slash still resolves under the parent when this is passed as the child in
     * File(parent, child), as Utilities does with cacheDir.
     */
    const val NEW_POST_CACHE_DIR = "/newpost/"

    const val FCM_TOPIC_ARTIST = "fcm_topic_artist"
    const val FCM_TOPIC_ALL = "fcm_topic_all"

    const val GET_APP_ENV_INTERVAL: Long = 1800000 // 30mins delay

    // Live
    const val LIVE_STREAM_ENDED = "live_stream_ended"

    const val TIME_BETWEEN_LIVE_COMMENT_REFRESH: Long = 10_000
    const val REPORTS_THRESHOLD = 10
    const val GIFTS_PER_ROW = 4


    //FONTS
    const val FONT_NAME_ROBOTO_REGULAR = "Roboto-Regular.ttf"
    const val FONT_NAME_ROBOTO_BOLD = "Roboto-Bold.ttf"
    const val FONT_NAME_ROBOTO_MEDIUM = "Roboto-Medium.ttf"
    const val FONT_NAME_LATO_BOLD = "Lato-Bold.ttf"

    /**
     * The three command codes are 1000, 1001 and 1002. Keep any new code distinct from these.
     */
    const val COMMAND_UPDATE_COUNTDOWN = 1000
    const val COMMAND_DISPLAY_BROADCAST_BANNER = 1001
    const val COMMAND_DISPLAY_LIVE_NOW = 1002

    const val EXTRA_SERVICE_BUNDLE = "extra_service_bundle"
    const val EXTRA_COMMAND = "extra_command"
    const val EXTRA_IMAGE_URL = "extra_image_url"
    const val EXTRA_MUSIC_STATE = "extra_music_state"
    const val EXTRA_MINUTES = "extra_minutes"
    const val EXTRA_SECONDS = "extra_seconds"
    const val EXTRA_ALBUM_ID = "album_id"

    const val IS_FAN_EXTRA = "is_fan_extra"

    const val TRUNCATED_NOTIFICATION_NUMBER = "99+"

    // Generic Try Again Message
    const val TRY_AGAIN = "Please try again later"
}

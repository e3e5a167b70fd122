/*
 * Entries are bare names and store none of Play's integer codes, so conversion between the two
 * happens outside this enum.
 */
package com.talnotec.app.main.billing

/**
 * Play billing response codes as named values (see Utils.billingResponseCodeToEnum).
 */
enum class IapResponse {
    SERVICE_DISCONNECTED,
    OK,
    USER_CANCELED,
    SERVICE_UNAVAILABLE,
    BILLING_UNAVAILABLE,
    ITEM_UNAVAILABLE,
    DEVELOPER_ERROR,
    ERROR,
    ITEM_ALREADY_OWNED,
    ITEM_NOT_OWNED,
    UNKNOWN_ERROR,
}

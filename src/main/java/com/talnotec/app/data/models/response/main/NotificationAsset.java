package com.talnotec.app.data.models.response.main;

/**
 * The item a notification is about; the app goes to it through the notification's uri and reads
 * nothing from this object.
 */
public class NotificationAsset {
}

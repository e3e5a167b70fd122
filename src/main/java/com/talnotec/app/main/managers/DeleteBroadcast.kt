/*
 * Any receiver registered for Constants.POST_DELETED gets this broadcast. The activity serves only
 * as the Context that sends it.
 */
package com.talnotec.app.main.managers

import android.app.Activity
import android.content.Intent
import com.talnotec.app.utility.Constants

/**
 * Tells the app that the post with this id was deleted (action Constants.POST_DELETED, extra
 * "postId").
 */
fun deleteBroadcast(postId: String, activity: Activity) {
    val intent = Intent(Constants.POST_DELETED)
    intent.putExtra("postId", postId)
    activity.sendBroadcast(intent)
}

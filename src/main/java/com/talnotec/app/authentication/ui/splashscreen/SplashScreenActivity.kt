/*
 * Splash screen that, after a one-second delay, opens the home wall when a stored user hash and
 * loaded user details both exist, and otherwise opens the authentication pager. The launch
 * intent's "type"/"uri" extras or its data URI are forwarded to the home wall, and its data URI to
 * the authentication screen. Each creation also clears the cached home wall post list and resets
 * the update dialog's shown flag.
 */
package com.talnotec.app.authentication.ui.splashscreen

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import androidx.appcompat.app.AppCompatActivity
import com.talnotec.app.R
import com.talnotec.app.account.AccountCredentials
import com.talnotec.app.authentication.ui.pager.ViewPagerActivity
import com.talnotec.app.dialogs.UpdateAppDialog
import com.talnotec.app.main.homefeed.HomeWallActivity
import com.talnotec.app.main.wallbase.WallBaseProvider
import com.talnotec.app.utility.UserDetails

class SplashScreenActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        WallBaseProvider.postsListHomeWall.postValue(null)
        actionBar?.hide()
        setContentView(R.layout.fragment_splash_screen)
        checkUserHash()
        UpdateAppDialog.messageShown = false
    }

    private fun checkUserHash() {
        when {
            // Both conditions are required: a non-empty hash without user details still sends the
            // user to authentication.
            !TextUtils.isEmpty(AccountCredentials.getUserHash()) && UserDetails.getInstance().hasData() -> startWallActivity()
            else -> startAuthenticationActivity()
        }
    }

    //Checking if intent extras
    private fun createIntentFromIntentData(): Intent {

        fun checkForExtras(): Boolean {
            val bundle = intent.extras
            return bundle != null && (bundle.containsKey("type") || bundle.containsKey("uri"))
        }

        val homeWallIntent = Intent(this, HomeWallActivity::class.java)
        val data = intent.extras
        // Extras are copied only when they hold "type" or "uri"; in that case the data URI is not
        // forwarded, so the home wall never gets both.
        if (checkForExtras()) {
            homeWallIntent.putExtras(data!!)
        } else if (intent.data != null) {
            homeWallIntent.data = intent.data
        }
        // NEW_TASK with CLEAR_TASK makes the home wall the root of a fresh task, so Back cannot
        // return to the splash screen.
        homeWallIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        return homeWallIntent
    }

    private fun startWallActivity() {
        // Both routes wait SPLASH_SCREEN_TIME milliseconds (1000) before starting the next screen
        // and finishing this one.
        Handler().postDelayed({
            startActivity(createIntentFromIntentData())
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
            finish()
        }, SPLASH_SCREEN_TIME.toLong())
    }

    private fun startAuthenticationActivity() {
        Handler().postDelayed({
            val intent = Intent(this, ViewPagerActivity::class.java)
            if (getIntent().data != null) {
                intent.data = getIntent().data
            }
            startActivity(intent)
            finish()
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
        }, SPLASH_SCREEN_TIME.toLong())
    }

    companion object {
        private const val SPLASH_SCREEN_TIME = 1000
    }
}

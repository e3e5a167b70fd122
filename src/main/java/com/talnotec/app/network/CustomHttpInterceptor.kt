/*
 * Adds a User-Agent header to every outgoing request, then checks the response for three server
 * signals before returning it to the caller. When the X-roleId header differs from the stored
 * role, it saves the new role, cleans up the wallet manager and unregisters push notifications,
 * and the unregister callback then clears the token and opens the splash screen. A 410 status
 * shows an update dialog once, on the main thread, through the class's own coroutine scope, and a
 * 401 logs the user out if one is logged in. These steps share the UserDetails singleton,
 * UpdateAppDialog.messageShown and TalnoTecApp.CurrentContext.
 */
package com.talnotec.app.network

import android.content.Intent

import androidx.fragment.app.FragmentActivity

import com.talnotec.app.TalnoTecApp
import com.talnotec.app.account.AccountCredentials
import com.talnotec.app.authentication.ui.splashscreen.SplashScreenActivity
import com.talnotec.app.dialogs.UpdateAppDialog
import com.talnotec.app.fcm.FCMMain
import com.talnotec.app.main.managers.WalletManager
import com.talnotec.app.main.navigation.NavigationRouter
import com.talnotec.app.sharedpreferences.PersistedPreferences
import com.talnotec.app.utility.UserDetails

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import okhttp3.Interceptor
import okhttp3.Response

import org.json.JSONException
import org.json.JSONObject

class CustomHttpInterceptor() : Interceptor{
    /**
     * Coroutines launched from scope run on the Android main thread, so the dialog work leaves the
     * OkHttp thread that calls intercept.
     */
    private val context: CoroutineContext = Dispatchers.Main
    private val scope = CoroutineScope(context)

    override fun intercept(chain: Interceptor.Chain): Response {
        val os = TalnoTecApp.getInstance().os
        val versionCode = TalnoTecApp.getInstance().versionCode
        val versionName = TalnoTecApp.getInstance().versionName
        // The User-Agent has the form os/package/versionName/versionCode:userId, e.g.
        // "android/com.talnotec.app/2.1/45:17".
        val userAgentString = StringBuilder()
            .append(os)
            .append("/")
            .append(TalnoTecApp.getInstance().packageName)
            .append("/")
            .append(versionName)
            .append("/")
            .append(versionCode)
            .append(":")
            .append(UserDetails.getInstance().id)
            .toString()
        val request = chain.request().newBuilder()
            .header("User-Agent", userAgentString)
            .build()
        val response = chain.proceed(request)

        // A missing header gives null, and toString on a null String? yields the text "null",
        // which is why the check below compares against "null".
        val roleIdSent
                = response.header("X-roleId").toString()
        // The role switch runs only when the header is present and a role is already stored. For
        // example, a stored "2" and a sent "3" trigger it, while a stored null or a missing header
        // never does.
        if (roleIdSent != UserDetails.getInstance().roleId
            && (roleIdSent != "null" && UserDetails.getInstance().roleId != null)){

            //user role from the server response differs from the current user role

            UserDetails.getInstance().roleId =
                roleIdSent

            /* i. Cleanup wallet manager */
            WalletManager.cleanup()

            /* ii. Unregister user device from push notifications */
            FCMMain(TalnoTecApp.CurrentContext).unregisterDevice {
                //clear the saved token
                PersistedPreferences.getInstance()
                    .saveToken(TalnoTecApp.CurrentContext, null)

                //open splashscreen
                val splashScreenActivity = Intent(TalnoTecApp.CurrentContext, SplashScreenActivity::class.java)
                TalnoTecApp.CurrentContext.startActivity(splashScreenActivity)
            }
        }

        if(response.code == SERVER_ERROR_DEPRECATED_API_VERSION){
            // The flag is set before the dialog is launched, so only the first 410 shows a message
            // until something resets it.
            if(!UpdateAppDialog.messageShown){
                var message: String?
                try {
                    // Expects a JSON object with an "error" string. A body that isn't JSON, or
                    // that lacks that key, throws JSONException and falls back to the default
                    // text.
                    val responseObject = JSONObject(response.body!!.string())
                    message = responseObject.getString("error")
                } catch (e: JSONException) {
                    e.printStackTrace()
                    message = "Please update to the newest version of the app"
                }
                requestApplicationUpdate(message!!)
            }
        }

        // Logout happens only when getIsUserLoggedIn returns a non-empty value.
        if (response.code == USER_UNAUTHORIZED && AccountCredentials.getIsUserLoggedIn() != ""){
            //unauthorized response, user has to logout
            val context = TalnoTecApp.CurrentContext as FragmentActivity

            NavigationRouter.logOut(context)
        }
        return response
    }

    /**
     * With no current context nothing happens and messageShown stays false, so a later 410 can try
     * again.
     */
    private fun requestApplicationUpdate(message: String) {
        val currContext = TalnoTecApp.CurrentContext
        if (currContext != null) {
            UpdateAppDialog.messageShown = true
            // Pending requests are cancelled before the dialog is shown.
            TalnoTecApp.cancelAllNetworkRequests()
            scope.launch {
                showApplicationUpdate(currContext, message, this@CustomHttpInterceptor)
            }
        }
    }

    companion object {
        private const val SERVER_ERROR_DEPRECATED_API_VERSION = 410
        private const val USER_UNAUTHORIZED = 401
    }
}

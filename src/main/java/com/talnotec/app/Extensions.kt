package com.talnotec.app

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.text.Spannable
import android.text.SpannableString
import android.util.Log
import android.view.LayoutInflater
import android.view.WindowManager
import android.widget.TextView

import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat

import com.talnotec.app.common.UrlIndexes
import com.talnotec.app.main.widget.ClickSpan
import com.talnotec.app.utility.ChromeCustomTabHelper
import com.talnotec.app.utility.UserDetails
import com.talnotec.app.utility.Utils

import java.util.Locale

/**
 * Helpers for making urls and email addresses inside text clickable.
 */
object Extensions {

    /**
     * Streamlined method to find any possible urls or email addresses in a description
     * then style them for display.
     *
     * @param description The input text to style and parse - if null, will return an empty SpannableString
     * @param invertColors determines whether text should be white (true) or black (false) shade
     * @param context not always a baseActivity and in the case of an adapter, that doesn't exist
     * @param userId value provides the userId of the user who initially created the content
     * in which case we can determine if the UserDetails is the host
     * @param userRoleId value provides the roleId of the UserDetails in livesteams, we need to evaluate
     * whether the UserDetails is either the host or a moderator and will not need to prompt
     * confirmation dialog to leave app
     *
     * @return SpannableString which contains the clickable spans in the chosen color.
     * */
    @JvmStatic
    fun showTextWithUrlsAndEmailLinks(
        description: String?,
        context: Context,
        invertColors: Boolean,
        userId: String,
        userRoleId: String
    ): SpannableString {
        // A null description yields an empty span string rather than throwing, so callers can bind
        // absent text directly.
        if (description == null) {
            return SpannableString("")
        }

        val formattedText = SpannableString(description)

        val spanColor: Int = if (invertColors) {
            ContextCompat.getColor(context, R.color.white)
        } else {
            ContextCompat.getColor(context, R.color.black)
        }

        val urlList: List<UrlIndexes> =
            Utils.findIfContainsUrls(description)

        // Each url span uses start and end from the original description; SPAN_EXCLUSIVE_EXCLUSIVE
        // keeps a span from spreading onto text inserted at its edges.
        for (urlIndex in urlList) {
            var url = urlIndex.url
            // Only the protocol prefix is lowercased, so a scheme typed as "HTTPS" still passes
            // the startsWith check in analyzeUrlsAndPresentChrome while the rest of the url keeps
            // its case.
            url = url.replace(urlIndex.protocol, urlIndex.protocol.lowercase(Locale.ENGLISH))
            //find place in string to get beginning and end, insert span
            formattedText.setSpan(
                ClickSpan(spanColor, url,
                    {
                        //Check that roleId is either host or moderator of the livestream, if they are host or mod then do not prompt dialog
                        when {
                            ((userRoleId.toInt() < 5) && (userId != UserDetails.getInstance().id)) -> {
                                // Role ids below 5 are prompted to confirm before leaving the app
                                // unless the viewer is the content's creator; toInt throws on a
                                // non-numeric userRoleId, and only when the link is tapped.
                                showLeaveConfirmationDialog(true, url, context)
                            }
                            else -> {
                                analyzeUrlsAndPresentChrome(url, context)
                            }
                        }
                    }), urlIndex.start, urlIndex.end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        // Emails are searched in the same unchanged text, so their indexes line up with the url
        // indexes; an address overlapping a url range gets a second span of its own.
        val emailList: List<UrlIndexes> =
            Utils.findIfContainsEmails(formattedText.toString())

        for (addressIndex in emailList) {
            formattedText.setSpan(
                ClickSpan(
                    spanColor,
                    addressIndex.url,
                    { emailAddress ->
                        //Check that roleId is either host or moderator of the livestream, if they are host or mod then do not prompt dialog
                        when {
                            ((userRoleId.toInt() < 5) && (userId != UserDetails.getInstance().id)) -> {
                                // Same rule as for urls; the dialog's confirm button then opens
                                // the mail app.
                                showLeaveConfirmationDialog(false, emailAddress, context)
                            }
                            else -> {
                                openEmailApps(emailAddress, context)
                            }
                        }
                    }), addressIndex.start, addressIndex.end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        return formattedText
    }


    private fun openEmailApps(emailAddress: String, context: Context) {
        val intent = Intent(Intent.ACTION_SENDTO)
        // The mailto scheme with no address limits matches to mail apps; the address travels in
        // EXTRA_EMAIL.
        intent.data = Uri.parse("mailto:")
        intent.putExtra(Intent.EXTRA_EMAIL, arrayOf(emailAddress))
        // Without a resolving activity startActivity would throw, so the tap is ignored.
        if (intent.resolveActivity(context.packageManager) != null) {
            context.startActivity(intent)
        }
    }

    private fun analyzeUrlsAndPresentChrome(userUrl: String, context: Context) {
        val url = when {
            (userUrl.startsWith("http://") || userUrl.startsWith("https://")) -> {
                userUrl
            }
            else -> {
                "https://$userUrl"
            }
        }

        val builder = CustomTabsIntent.Builder()
        builder.setShowTitle(true)

        val customTabsIntent = builder.build()
        try {
            val packageName = ChromeCustomTabHelper.getPackageNameToUse(context)
            customTabsIntent.intent.setPackage(packageName)
            customTabsIntent.launchUrl(context, Uri.parse(url))
        } catch (e: Exception) {
            Log.e("ChromeCustomTabs", "Could not show Chrome CustomTab. Failed to parse URL: $userUrl", e)
        }
    }

    private fun showLeaveConfirmationDialog(isUrl: Boolean, userData: String, context: Context) {
        val alertBuilder = AlertDialog.Builder(context)
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = inflater.inflate(R.layout.alert_dialog_redirect, null)
        alertBuilder.setView(view)
        if (isUrl) {
            view.findViewById<TextView>(R.id.firstTextView).text =
                context.resources.getString(R.string.redirect_first_text_url)
        } else {
            view.findViewById<TextView>(R.id.firstTextView).text =
                context.resources.getString(R.string.redirect_first_text_email)
        }
        view.findViewById<TextView>(R.id.secondTextView).text = userData
        // The dialog is created before the listeners so both buttons can dismiss this instance.
        val dialog = alertBuilder.create()
        view.findViewById<TextView>(R.id.textCancel).setOnClickListener {
            dialog.dismiss()
        }
        view.findViewById<TextView>(R.id.textConfirm).setOnClickListener {
            dialog.dismiss()
            if (isUrl) {
                analyzeUrlsAndPresentChrome(userData, context)
            } else {
                openEmailApps(userData, context)
            }
        }
        dialog.show()
        // Window changes are made after show(), once the window is set up; the transparent
        // background lets the layout's own shape show, with a dim of 0.8 behind it.
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val params = dialog.window?.attributes
        params?.dimAmount = 0.8f
        dialog.window?.attributes = params
        dialog.window?.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
    }
}

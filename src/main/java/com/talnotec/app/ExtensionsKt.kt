/*
 * Gathers small top-level helpers for display text, unit conversion, purchases and image requests,
 * with JvmName-tagged function forms at the end for Java callers. Coin titles go through
 * localizedCoins, which formats the amount with delimiter and hands it to makeSectionOfTextBold
 * for bolding. Trial text is parsed from an ISO-8601 period string, by java.time on API 26+ or by
 * periodRegex before that. belongsToUser and addHeaderToGlideUrl both read the current user id
 * from the UserDetails singleton.
 */
@file:JvmName("ExtensionsKt")

package com.talnotec.app

import android.content.Context
import android.content.res.Resources
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.util.Log
import android.widget.NumberPicker

import androidx.fragment.app.Fragment

import com.android.billingclient.api.Purchase
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.LazyHeaders
import com.talnotec.app.data.models.response.live.LiveComment
import com.talnotec.app.main.mainActivity.BaseActivity
import com.talnotec.app.utility.BuildConfig
import com.talnotec.app.utility.UserDetails

import java.text.NumberFormat
import java.time.Period
import java.util.Date
import java.util.Locale
import java.util.regex.Pattern

val Any.TAG: String
    get() {
        val tag = javaClass.simpleName
        // Android log tags are limited to 23 characters on older API levels, so longer class names
        // are cut to their first 23.
        return if (tag.length > 23) tag.substring(0, 23) else tag
    }

val Int.pxToDp: Int
    get() = (this / Resources.getSystem().displayMetrics.density).toInt()

/**
 * Uses system display metrics, not a context's, and toInt truncates: at density 2.75, 10.dpToPx
 * gives 27.
 */
val Int.dpToPx: Int
    get() = (this * Resources.getSystem().displayMetrics.density).toInt()

val LiveComment.belongsToUser: Boolean
    get() = UserDetails.getInstance().id == this.owner.id

fun LiveComment.resetTimestamp() {
    // Adds one second, then converts milliseconds to whole seconds, e.g. 4500 ms gives (5500)/1000
    // = 5.
    ts = (Date().time + 1000) / 1000
}

val Int.delimiter: String
    get() = NumberFormat.getIntegerInstance().format(this)

val Fragment.baseActivity: BaseActivity?
    get() = activity as? BaseActivity

val Purchase.talnoTecFormattedJson
    get() =
        "{\"purchaseJson\": $originalJson, " +
                "\"purchaseSignature\": \"$signature\"}"

/**
 * Requires a non-empty skus list; only the first SKU is checked for the subscription key.
 */
fun Purchase.isSubscription(context: Context) = skus[0].contains(context.getString(R.string.subs_product_key))

// Drops a trailing " (...)" from the title and bolds the formatted coin amount
fun localizedCoins(productTitle: String): Spannable {
    val title = productTitle.replace("(?> \\(.+?\\))$".toRegex(), "")
    // "1000 Coins (Store)" gives title "1000 Coins" and coins "1000", so the result is "1,000
    // Coins" with "1,000" bold. If digits are spread out, as in "2 for 500", coins becomes "2500",
    // the replace finds nothing and no bold text is found.
    val coins = title.replace("[^0-9]".toRegex(), "")
    coins.toIntOrNull()?.let { intCoins ->
        if (coins.isNotBlank()) {
            return title.replace(coins, intCoins.delimiter).makeSectionOfTextBold(
                intCoins.delimiter
            )
        }
    }
    return SpannableString.valueOf(title)
}

fun String.makeSectionOfTextBold(textToBold: String): SpannableStringBuilder {
    val builder = SpannableStringBuilder()
    if (textToBold.isNotEmpty()) {
        // Matching ignores case; only the first occurrence is bolded, and when it is absent (index
        // -1) the text is returned without a span.
        val startIndex = toLowerCase(Locale.US).indexOf(textToBold.toLowerCase(Locale.US))
        val endIndex = startIndex + textToBold.toLowerCase(Locale.US).length
        if (startIndex >= 0 && endIndex >= 0) {
            if (startIndex >= 0 && endIndex >= 0) {
                //add the full text
                builder.append(this)
                //bold it
                builder.setSpan(
                    StyleSpan(Typeface.BOLD),
                    startIndex, endIndex,
                    0
                )
            }
            return builder
        }
    }
    return builder.append(this)
}

/**
 * Reads only the leading year, week and day fields; there is no month group.
 */
private val periodRegex = Pattern.compile("^P((\\d*)Y)?((\\d*)W)?((\\d*)D)?")

fun getFreeTrialPeriodText(periodString: String?) = if (periodString.isNullOrBlank()) {
    ""
} else {
    var days = 0
    var weeks = 0
    var months = 0
    var years = 0

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        Period.parse(periodString).apply {
            months = this.months
            days = this.days
            // Period.parse folds weeks into days, so "P2W" gives days 14 and weeks 2.
            weeks = days / 7
            years = this.years
        }
    } else {
        val m = periodRegex.matcher(periodString)

        try {
            while (m.find()) {
                if (m.group(1) != null) {
                    years = m.group(2).toInt()
                }

                if (m.group(3) != null) {
                    weeks += m.group(4).toInt()
                }

                if (m.group(5) != null) {
                    days += m.group(6).toInt()
                }

                // On this path months come only from days, e.g. "P60D" gives months 2, while "P1W"
                // keeps weeks 1 and days 0.
                months = days / 30
            }
        } catch (e: Exception) {
            Log.e("Extensions", "getFreeTrialPeriodText: failed to parse free trial period regex", e)
        }
    }

    "* " + when {
        (years > 0) -> {
            // The largest non-zero unit wins in the order years, months, weeks, days; "s" is added
            // only above 1, so "P14D" on API 26+ yields "* 2 weeks free trial".
            val s = if (years > 1) "s" else ""
            "$years year$s"
        }
        (months > 0) -> {
            val s = if (months > 1) "s" else ""
            "$months month$s"
        }
        (weeks > 0) -> {
            val s = if (weeks > 1) "s" else ""
            "$weeks week$s"
        }
        else -> {
            val s = if (days > 1) "s" else ""
            "$days day$s"
        }
    } + " free trial"
}

fun NumberPicker.setDividerColor(color: Int) {
    // Reflects on the private divider field; if it is absent nothing happens, and failures are
    // only printed.
    NumberPicker::class.java.declaredFields.firstOrNull {
        it.name == "mSelectionDivider"
    }?.apply {
        try {
            isAccessible = true
            set(this@setDividerColor, ColorDrawable(color))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}

fun addHeaderToGlideUrl(uri: Uri): GlideUrl {
    val app = TalnoTecApp.getInstance()
    return GlideUrl(
        uri.toString(), LazyHeaders.Builder()
            .addHeader(
                "User-Agent",
                "${app.os}/${app.packageName}/${app.versionName}/${app.versionCode}:${UserDetails.getInstance().id}"
            )
            .build()
    )
}

fun isDebug() = BuildConfig.DEBUG

inline val Double.alphaValue
    get() = ((if (this > 1) this / 100 else this) * 255).toInt()

val String.Companion.EMPTY: String
    get() = ""
val String.Companion.SPACE: String
    get() = " "

// Callers written against the JVM getter names of the properties above, and the extension form
// of addHeaderToGlideUrl.
@JvmName("addHeaderToGlideUrlOf")
fun Uri.addHeaderToGlideUrl(): GlideUrl = addHeaderToGlideUrl(this)

@JvmName("tagOf")
fun Any.getTAG(): String = TAG

/**
 * Takes the receiver as a parameter, so Java can call tagFor(obj) as a plain static method.
 */
@JvmName("tagFor")
fun getTAG(any: Any): String = any.TAG

@JvmName("dpToPxOf")
fun Int.getDpToPx(): Int = dpToPx

@JvmName("dpToPxFor")
fun getDpToPx(value: Int): Int = value.dpToPx

@JvmName("belongsToUserOf")
fun LiveComment.getBelongsToUser(): Boolean = belongsToUser

@JvmName("delimiterOf")
fun Int.getDelimiter(): String = delimiter

@JvmName("baseActivityOf")
fun Fragment.getBaseActivity(): BaseActivity? = baseActivity

@JvmName("baseActivityFor")
fun getBaseActivity(fragment: Fragment): BaseActivity? = fragment.baseActivity

@JvmName("alphaValueFor")
fun getAlphaValue(value: Double): Int = value.alphaValue

@JvmName("talnoTecFormattedJsonOf")
fun Purchase.getTalnoTecFormattedJson(): String = talnoTecFormattedJson

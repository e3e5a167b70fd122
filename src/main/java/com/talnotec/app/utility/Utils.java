/*
 * Static helpers shared across the app for UI, text, images, HTTP errors, crash reporting and
 * stored preferences; the class keeps no per-call state. The only shared state is a few compiled
 * regex patterns and the suffix table that getKNotation reads, all set once when the class loads.
 * Network failures go through three paths: errorMessageWithUuid turns a RetrofitException or
 * HttpException into text for the user, sendExceptionDetailsToFirebase records the server-side
 * ones in Crashlytics, and the is/check predicates test status codes. The URL finders produce
 * UrlIndexes entries that buildLinkSpannable then turns into clickable bold spans. Several helpers
 * read global singletons, such as the application instance, UserDetails and PersistedPreferences,
 * rather than taking them as arguments.
 */
package com.talnotec.app.utility;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Point;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.util.Patterns;
import android.util.TypedValue;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.exifinterface.media.ExifInterface;

import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.postprocessors.IterativeBoxBlurPostProcessor;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.talnotec.app.TalnoTecApp;
import com.talnotec.app.R;
import com.talnotec.app.common.UrlIndexes;
import com.talnotec.app.data.models.response.homefeed.Post;
import com.talnotec.app.data.models.response.homefeed.User;
import com.talnotec.app.data.models.response.live.AlreadyInitiatedStreamResponse;
import com.talnotec.app.dialogs.ErrorDialog;
import com.talnotec.app.fcm.NotificationType;
import com.talnotec.app.logs.TalnoTecLogger;
import com.talnotec.app.main.billing.IapResponse;
import com.talnotec.app.main.homefeed.makepost.PostBundleBuilder;
import com.talnotec.app.main.navigation.NavigationRouter;
import com.talnotec.app.network.RetrofitException;
import com.talnotec.app.sharedpreferences.PersistedPreferences;
import com.google.firebase.crashlytics.CustomKeysAndValues;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.NavigableMap;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import retrofit2.Response;
import retrofit2.adapter.rxjava.HttpException;

public class Utils {

    public static boolean COMMENTS_EDGE = false;
    /**
     * Matches an https address under the live-videos path that ends in a word-character name and
     * mp4. Passed to getRegExMatch, it yields the first such address found in a larger text.
     */
    public static final String LIVE_VIDEO_REGEX = "(https:\\/\\/static.media.example\\/videos\\/live\\/)\\w*(.mp4)";
    /**
     * Count of leading characters that artistSlug drops from the R.string.app value before
     * lowercasing the rest.
     */
    private static final int ARTIST_BUNDLE_PREFIX_LENGTH = 11;
    /**
     * The alternation tries "\r\n" before the single characters, so a CRLF pair counts as one line
     * break rather than two and creates no empty line.
     */
    private static final String NEW_LINE_REGEX_PATTER = "\r\n|\r|\n";
    private static final Pattern HTTP_PATTERN = Pattern.compile("(https?://)", Pattern.CASE_INSENSITIVE);
    private static final Pattern URL_PATTERN = Pattern.compile("(https?://\\S*)|(www\\.\\S*)", Pattern.CASE_INSENSITIVE);
    /**
     * Thresholds ordered by key, so floorEntry returns the largest power of 1000 that does not
     * exceed a value; getKNotation depends on this lookup.
     */
    private static final NavigableMap<Long, String> suffixes;
    private static final String SHARE_POST = "/share/post/";

    static {
        // The keys run from 10^3 to 10^18; the largest long (about 9.22 x 10^18) still falls under
        // the "E" entry, so floorEntry never returns null for values of 1000 or more.
        suffixes = new TreeMap<>();
        suffixes.put(1_000L, "K");
        suffixes.put(1_000_000L, "M");
        suffixes.put(1_000_000_000L, "G");
        suffixes.put(1_000_000_000_000L, "T");
        suffixes.put(1_000_000_000_000_000L, "P");
        suffixes.put(1_000_000_000_000_000_000L, "E");
    }

    /**
     * Joins the icon base string, the fixed segment "268" and the file-type string; both resources
     * must be non-empty or getStringValue throws.
     */
    public static String getArtistIconUrl(Context context) {
        return Utils.getStringValue(R.string.artist_icon_url, context) + "268" + Utils.getStringValue(R.string.artist_icon_file_type, context);
    }

    /**
     * Builds scheme + share host + "/share/post/" + postId; postId is appended as given, with no
     * encoding.
     */
    public static String getPostUrlLink(Context context, String postId) {
        return Utils.getStringValue(R.string.url_scheme, context) + Utils.getStringValue(R.string.share_url_host, context) + SHARE_POST + postId;
    }

    public static boolean checkIfValidEmail(String email) {
        String regex = "^[a-zA-Z0-9.!#$%&'*+/=?^_`{|}~-]+@((\\[[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\])|(([a-zA-Z\\-0-9]+\\.)+[a-zA-Z]{2,}))$";
        Pattern pattern = Pattern.compile(regex, Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(email);
        return matcher.matches();
    }

    /**
     * Returns the MD5 digest as lowercase hex. The input is encoded with the platform default
     * charset, so the same text could hash differently where that charset differs.
     */
    public static String md5Hash(String string) {
        try {
            MessageDigest md5;
            md5 = MessageDigest.getInstance("MD5");
            md5.reset();
            byte[] result = string.getBytes();
            byte[] digest = md5.digest(result);
            int len = digest.length;
            // An MD5 digest is 16 bytes and each byte becomes two hex characters, so the builder
            // is sized to 32.
            StringBuilder sb = new StringBuilder(len << 1);
            for (byte aDigest : digest) {
                // The high nibble is written first, so the byte 0x3A becomes "3a"; forDigit with
                // radix 16 gives lowercase letters.
                sb.append(Character.forDigit((aDigest & 0xf0) >> 4, 16));
                sb.append(Character.forDigit(aDigest & 0x0f, 16));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        // Reached only when the MD5 algorithm is unavailable; callers then get null rather than an
        // exception.
        return null;
    }

    /**
     * Level "5" counts as artist and "7" as manager; a null or any other string gives false.
     */
    public static boolean isRoleArtistOrManager(String usrLevel) {
        return "5".equals(usrLevel) || "7".equals(usrLevel);
    }

    /**
     * Long.valueOf returns a Long that is unboxed to compare with the primitive, so this is a
     * numeric test against 5 and 7.
     */
    public static boolean isRoleArtistOrManager(long usrLevel) {
        return Long.valueOf("5") == usrLevel || Long.valueOf("7") == usrLevel;
    }

    public static boolean isRoleArtist(String usrLevel) {
        return "5".equals(usrLevel);
    }

    public static boolean isRoleManager(String usrLevel) {
        return "7".equals(usrLevel);
    }

    /**
     * Does nothing when no view in the activity holds focus, because the window token comes from
     * the focused view.
     */
    public static void hideSoftInput(Activity activity) {
        View view = activity.getCurrentFocus();
        if (view != null) {
            InputMethodManager inputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Also needs a focused view, since the input method is shown for that view.
     */
    public static void showSoftInput(Activity activity) {
        View view = activity.getCurrentFocus();
        if (view != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.showSoftInput(view, 0);
        }
    }

    /**
     * Walks the whole view tree below view and gives every view that is not an EditText a touch
     * listener that hides the keyboard. A view holds only one OnTouchListener, so this replaces
     * any listener set earlier, and one set later replaces this one.
     */
    public static void setupUI(View view, final Activity activity) {
        if (!(view instanceof EditText)) {
            view.setOnTouchListener(new View.OnTouchListener() {

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    hideSoftInput(activity);
                    // Returning false leaves the touch unconsumed, so clicks and scrolling on the
                    // view still work after the keyboard is hidden.
                    return false;
                }

            });
        }

        // Containers also get the listener above before the recursion reaches their children, so a
        // touch anywhere in the tree hides the keyboard.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View innerView = ((ViewGroup) view).getChildAt(i);
                setupUI(innerView, activity);
            }
        }
    }

    public static String removeUrl(String commentstr, String urlToRemove) {
        if (!TextUtils.isEmpty(commentstr) && !TextUtils.isEmpty(urlToRemove)) {
            commentstr = commentstr.replace(urlToRemove, "");
            // Text with real content keeps its spacing; only an all-whitespace remainder is
            // stripped.
            if (commentstr.matches("^\\s*$")) {
                commentstr = commentstr.replaceAll("\\s+", "");
            }
        }
        return commentstr;
    }

    /**
     * Reads the EXIF orientation tag from the stream and returns 90, 180 or 270 for the pure
     * rotation tags. Any other tag value, a missing tag or an IOException gives 0, so mirrored
     * orientations are treated as unrotated. ExifInterface reads from the stream, so the caller
     * needs a fresh stream to decode the image afterwards.
     */
    public static int getRotateDegrees(InputStream inputStream) {
        try {
            ExifInterface exif = new ExifInterface(inputStream);
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
                return 90;
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
                return 180;
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
                return 270;
            }
        } catch (IOException e) {
            TalnoTecLogger.e("Utils", e.getMessage(), e);
        }
        return 0;
    }

    /**
     * Uses the activity's display size, which can differ from the no-argument version because that
     * one reads the system resources' metrics.
     */
    public static int getScreenWidth(Activity activity) {
        Display display = activity.getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        return size.x;
    }

    /**
     * Resources.getSystem() needs no context, which lets the static sizing helpers below call it
     * freely.
     */
    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    /**
     * The ratio is height divided by width. A null ratio throws when it is unboxed for the
     * comparison.
     */
    public static FrameLayout.LayoutParams expectedThumbnailSize(Float ratio) {
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(0, 0);
        // A wide or square image fills the screen width: with width 1080 and ratio 0.5, the height
        // is 540.
        if (ratio <= 1.00f) {
            layoutParams.width = Utils.getScreenWidth();
            layoutParams.height = (int) (layoutParams.width * ratio);
        } else {
            // A tall image is limited to 40% of the screen height and its width is derived from
            // that: with screen height 2000 and ratio 2, the height is 800 and the width is 400.
            layoutParams.height = (int) (Utils.getScreenHeight() * 0.4f);
            layoutParams.width = (int) (layoutParams.height / ratio);
        }
        return layoutParams;
    }

    public static FrameLayout.LayoutParams expectedBlurredImageSize(Float ratio) {
        // Tall images are capped at 40% of the screen height.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(0, 0);
        layoutParams.width = Utils.getScreenWidth();
        layoutParams.height = ratio <= 1.00f ? (int) (layoutParams.width * ratio) : (int) (Utils.getScreenHeight() * 0.4f);
        return layoutParams;
    }

    /**
     * Sizes the view with expectedBlurredImageSize, then loads imagePath through Fresco with a
     * box-blur postprocessor of radius 20, so the bitmap is blurred in the pipeline before
     * display.
     */
    public static void loadBlurImage(String imagePath, Float ratio, SimpleDraweeView userThumbnail) {
        Uri uri = Uri.parse(imagePath);
        FrameLayout.LayoutParams layoutParams = Utils.expectedBlurredImageSize(ratio);
        ImageRequest imageRequest = ImageRequestBuilder
                .newBuilderWithSource(uri)
                .setPostprocessor(new IterativeBoxBlurPostProcessor(20))
                .build();
        AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                .setImageRequest(imageRequest)
                .setOldController(userThumbnail.getController())
                .build();
        // The layout size is applied before the controller so the request starts against the final
        // view bounds.
        userThumbnail.setLayoutParams(layoutParams);
        userThumbnail.setController(controller);
    }

    /**
     * The clipboard service comes from the application instance, but the label string and the
     * toast use the given context, so that context must still be valid to show the toast.
     */
    public static void copyTextToClipboard(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) TalnoTecApp.getInstance().getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText(Utils.getStringValue(R.string.text_key, context), text);
        clipboard.setPrimaryClip(clip);
        Toast.makeText(context, Utils.getStringValue(R.string.text_copied_to_clipboard, context), Toast.LENGTH_SHORT).show();
    }

    /**
     * Nothing checks that an app can handle the intent, so ActivityNotFoundException reaches the
     * caller; openURL below checks first instead.
     */
    public static void openUrlInDefaultBrowser(Context context, String url) {
        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        context.startActivity(i);
    }

    /**
     * Compiles pattern case-insensitively and returns the text of the first match only. Null
     * input, no match or any exception while extracting gives null.
     */
    public static String getRegExMatch(String pattern, String videoData) {
        String match = null;
        Matcher matcher;
        if (videoData != null) {
            matcher = Pattern.compile(pattern,
                    Pattern.CASE_INSENSITIVE).matcher(videoData);
            try {
                if (matcher.find()) {
                    // The substring between start() and end() is the same text that
                    // matcher.group() would return.
                    match = videoData.substring(matcher.start(), matcher.end());
                }
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
        return match;
    }

    /**
     * Strips the fixed host prefix, leaving the path that begins with "/"; a string without that
     * prefix comes back unchanged, and a null argument throws.
     */
    public static String getLiveVideoName(String liveVideoUrl) {
        return liveVideoUrl.replace("https://static.media.example", "");
    }

    /**
     * A null or empty message falls back to the resource text, which getStringValue requires to be
     * non-empty.
     */
    public static String getErrorMessageOrDefault(String errorMessage, int defaultMessageId, Context context) {
        if (errorMessage != null && !TextUtils.isEmpty(errorMessage)) {
            return errorMessage;
        } else {
            return Utils.getStringValue(defaultMessageId, context);
        }
    }

    /**
     * logUuid needs at least 35 characters: it is cut before the try, so a shorter string throws
     * StringIndexOutOfBoundsException to the caller instead of reaching the generic fallback.
     */
    public static String errorMessageWithUuid(Throwable throwable, String logUuid, String tag) {
        String uid = logUuid;
        // Keeps characters 0-6 and 24-34. For a standard 36-character UUID that is the first seven
        // hex digits plus eleven of the last twelve, joined by "-...-".
        String uuid = uid.substring(0, 7) + "-...-" + uid.substring(24, 35);
        try {
            int code = -1;
            String message = "";
            if (throwable instanceof RetrofitException) {
                RetrofitException rfEx = (RetrofitException) throwable;
                if (rfEx.getResponse() != null) {
                    code = rfEx.getResponse().code();
                }
                message = rfEx.getLocalizedMessage();
                // Codes from 0 to 499 show the exception's own message. Code 5xx, and -1 when no
                // response exists, fall to the else branch and show a generic line plus the short
                // uuid for support lookups.
                if (code >= 0 && code < 500) {
                    return message + "\n"; // 400, 403 errors
                } else {
                    String sb = "";
                    // Only these two exact tag strings get a specific heading; any other tag, null
                    // included, gets "Please try again later".
                    if ("Could not get your coin balance".equals(tag)) {
                        sb = "Could not get your coin balance\n\n";
                    } else if ("Could not process your coin purchase".equals(tag)) {
                        sb = "Could not process your coin purchase\n\n";
                    } else {
                        sb = "Please try again later\n\n";
                    }
                    return sb + uuid;
                }
            } else if (throwable instanceof HttpException) {
                HttpException hEx = (HttpException) throwable;
                if ((hEx.response() != null)) {
                    code = hEx.response().code();
                }
                message = throwable.getLocalizedMessage();
                if (code >= 0 && code < 500) {
                    return message + "\n"; // 400, 403 errors
                } else {
                    String sb = "";
                    if ("Could not get your coin balance".equals(tag)) {
                        sb = "Could not get your coin balance\n\n";
                    } else if ("Could not process your coin purchase".equals(tag)) {
                        sb = "Could not process your coin purchase\n\n";
                    } else {
                        sb = "Please try again later\n\n";
                    }
                    return sb + uuid;
                }
            } else {
                // Errors that are neither RetrofitException nor HttpException get generic text
                // with no uuid.
                return "Please try again later\n";
            }
        } catch (Exception e) {
            return "Please try again later\n";
        }
    }

    /**
     * The RetrofitException and HttpException branches report only when the code is 5xx or -1 (no
     * response), so 4xx failures are never sent. Any other throwable is always recorded. Any
     * failure while building the report is only logged, so this method never throws for those
     * errors.
     */
    public static void sendExceptionDetailsToFirebase(Throwable throwable, String logUuid, String tag) {
        if (throwable instanceof RetrofitException) {
            try {
                RetrofitException rfEx = (RetrofitException) throwable;
                int code = -1;
                if (rfEx.getResponse() != null) {
                    code = rfEx.getResponse().code();
                }
                String requestUrl = rfEx.getUrl();
                URL url = null;
                try {
                    // A malformed URL leaves requestUrl as the full original string; a valid one
                    // is reduced below to its path, dropping host and query.
                    url = new URL(requestUrl);
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                }
                if (url != null) {
                    requestUrl = url.getPath();
                }
                String message = rfEx.getLocalizedMessage();
                String uid = logUuid;
                // The key names differ between branches ("url_on_error"/"request_url" here,
                // "path_on_error"/"url_path" below), so queries in Crashlytics must look for both.
                if (code >= 500 || code == -1) {
                    FirebaseCrashlytics.getInstance().recordException(throwable);
                    CustomKeysAndValues keysAndValue = new CustomKeysAndValues.Builder()
                            .putInt("error_code", code)
                            .putString("url_on_error", tag)
                            .putString("request_url", requestUrl)
                            .putString("error_message", message)
                            .putString("userId", UserDetails.getInstance().getId())
                            .putString("uuid", uid)
                            .build();
                    FirebaseCrashlytics.getInstance().setCustomKeys(keysAndValue);
                }
            } catch (Exception e) {
                Log.e("Details to Firebase", e.getMessage());
            }
        } else if (throwable instanceof HttpException) {
            try {
                Response response = ((HttpException) throwable).response();
                int code = -1;
                if (response != null) {
                    code = response.code();
                }
                // The path comes from the raw OkHttp request, so only the path part is stored and
                // the host and query parameters are left out.
                String path = response.raw().request().url().url().getPath();
                String message = throwable.getLocalizedMessage();
                String uid = logUuid;
                if (code >= 500 || code == -1) {
                    FirebaseCrashlytics.getInstance().recordException(throwable);
                    CustomKeysAndValues keysAndValue = new CustomKeysAndValues.Builder()
                            .putInt("error_code", code)
                            .putString("path_on_error", tag)
                            .putString("url_path", path)
                            .putString("error_message", message)
                            .putString("userId", UserDetails.getInstance().getId())
                            .putString("uuid", uid)
                            .build();
                    FirebaseCrashlytics.getInstance().setCustomKeys(keysAndValue);
                }
            } catch (Exception e) {
                Log.e("Details to Firebase", e.getMessage());
            }
        } else {
            try {
                // Unclassified throwables are always recorded, with only the user id, uuid and tag
                // as keys.
                FirebaseCrashlytics.getInstance().recordException(throwable);
                CustomKeysAndValues keysAndValue = new CustomKeysAndValues.Builder()
                        .putString("userId", UserDetails.getInstance().getId())
                        .putString("uuid", logUuid)
                        .putString("path_on_error", tag)
                        .build();
                FirebaseCrashlytics.getInstance().setCustomKeys(keysAndValue);
            } catch (Exception e) {
                Log.e("Details to Firebase", e.getMessage());
            }
        }
    }

    /**
     * The source url is URL-encoded as UTF-8 and placed in the p parameter, followed by ".jpg&w="
     * and the width. UTF-8 is always supported on Java, so the catch is not expected to run.
     */
    public static String getThumbUrl(String url, int width) {
        String thumbUrl = "https://static.media.example/img.php?p=";
        try {
            thumbUrl = thumbUrl + URLEncoder.encode(url, "UTF-8") + ".jpg&w=" + width;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return thumbUrl;
    }

    /**
     * Adds 0.5 so a caller that casts to int rounds to the nearest pixel: 10dp at density 2.75
     * gives 28.0, which truncates to 28.
     */
    public static float dp2px(Resources resources, float dp) {
        final float scale = resources.getDisplayMetrics().density;
        return dp * scale + 0.5f;
    }

    /**
     * Uses scaledDensity, so the result follows the user's font-size setting. No rounding offset
     * is added, unlike dp2px.
     */
    public static float sp2px(Resources resources, float sp) {
        final float scale = resources.getDisplayMetrics().scaledDensity;
        return sp * scale;
    }

    /**
     * Rejects negative ids and empty resource values with IllegalArgumentException; an id that
     * does not exist makes getString throw Resources.NotFoundException.
     */
    public static String getStringValue(int resource_id, Context context) {
        if (resource_id < 0)
            throw new IllegalArgumentException(
                    "You have to pass a valid string resource id");
        String value = context.getResources().getString(resource_id);
        if (TextUtils.isEmpty(value)) {
            throw new IllegalArgumentException(
                    "No string resource found for this string id");

        }
        return value;
    }

    public static boolean getBooleanValue(int resource_id, Context context) {
        if (resource_id < 0)
            throw new IllegalArgumentException(
                    "You have to pass a valid string resource id");
        return context.getResources().getBoolean(resource_id);
    }

    /**
     * Arrays.asList returns a fixed-size list backed by the array, so add and remove throw.
     */
    public static List<String> getArrayValue(int resource_id, Context context) {
        if (resource_id < 0)
            throw new IllegalArgumentException(
                    "You have to pass a valid string resource id");
        return Arrays.asList(context.getResources().getStringArray(resource_id));
    }

    /**
     * Hours appear only when non-zero and are not padded; minutes are never padded; seconds are
     * always two digits. So 65,000 ms gives "1:05" and 3,725,000 ms gives "1:2:05".
     */
    public static String milliSecondsToTimer(long milliseconds) {
        String finalTimerString = "";
        String secondsString = "";

        // Convert total duration into time
        int hours = (int) (milliseconds / (1000 * 60 * 60));
        // The cast applies to the remainder before the division; the remainder is below 3,600,000
        // so it fits in an int.
        int minutes = (int) (milliseconds % (1000 * 60 * 60)) / (1000 * 60);
        int seconds = (int) ((milliseconds % (1000 * 60 * 60)) % (1000 * 60)) / 1000;
        // Add hours if there
        if (hours > 0) {
            finalTimerString = hours + ":";
        }

        // Prepending 0 to seconds if it is one digit
        if (seconds < 10) {
            secondsString = "0" + seconds;
        } else {
            secondsString = "" + seconds;
        }

        finalTimerString = finalTimerString + minutes + ":" + secondsString;

        // return timer string
        return finalTimerString;
    }

    public static List<UrlIndexes> findIfContainsEmails(String input) {
        List<UrlIndexes> list = new ArrayList<>();
        Matcher mat = Patterns.EMAIL_ADDRESS.matcher(input);
        while (mat.find()) {
            UrlIndexes ui = new UrlIndexes();
            ui.start = mat.start();
            ui.end = mat.end();
            ui.url = mat.group();
            Matcher protocolMatcher = HTTP_PATTERN.matcher(ui.url);
            if (protocolMatcher.find()) {
                ui.protocol = protocolMatcher.group();
            }
            list.add(ui);
        }
        return list;
    }

    public static List<UrlIndexes> findIfContainsUrls(String input) {
        List<UrlIndexes> list = new ArrayList<>();
        Matcher mat = URL_PATTERN.matcher(input);
        while (mat.find()) {
            UrlIndexes ui = new UrlIndexes();
            ui.start = mat.start();
            ui.end = mat.end();
            ui.url = mat.group();
            Matcher protocolMatcher = HTTP_PATTERN.matcher(ui.url);
            if (protocolMatcher.find()) {
                ui.protocol = protocolMatcher.group();
            }
            list.add(ui);
        }
        return list;
    }

    /**
     * Artists and managers get a message built from the app name and the owner; all other users
     * get one built from their own first and last names and the owner.
     */
    public static String getNotOwnerMessage(User loggedInUser, String ownerName, Context context) {
        if (Utils.isRoleArtistOrManager(loggedInUser.getRoleId())) {
            String appName = context.getString(R.string.app_name);
            return String.format(context.getString(R.string.not_owner_message_artist), appName, ownerName);
        } else {
            return String.format(context.getString(R.string.not_owner_message), loggedInUser.getFirstName(), loggedInUser.getLastName(), ownerName);
        }
    }

    /**
     * Throws StringIndexOutOfBoundsException if the resource is shorter than 11 characters;
     * otherwise a 15-character value ending in "WXYZ" gives "wxyz".
     */
    public static String artistSlug(Context context) {
        String bundleIdName = context.getString(R.string.app);
        String substring = bundleIdName.substring(ARTIST_BUNDLE_PREFIX_LENGTH);
        return substring.toLowerCase();
    }

    /**
     * A first name adds a trailing space even when the last name is empty, so ("Ann", null) gives
     * "Ann " and (null, "Lee") gives "Lee".
     */
    public static String getFullName(String firstName, String lastName) {
        String fullName = TextUtils.isEmpty(firstName) ? "" : firstName + " ";
        fullName += TextUtils.isEmpty(lastName) ? "" : lastName;
        return fullName;
    }

    /**
     * Tries the market: scheme first and falls back to the web store page when no app handles it.
     * FLAG_ACTIVITY_NEW_TASK is needed because the activity is started from the application
     * context, not an activity.
     */
    public static void goToAppGooglePlayStore() {
        final String appPackageName = TalnoTecApp.getInstance().getPackageName();
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            TalnoTecApp.getInstance().startActivity(intent);
        } catch (ActivityNotFoundException anfe) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            TalnoTecApp.getInstance().startActivity(intent);
        }
    }

    /**
     * Gives text such as "Version 1.4.0 (52)", or "" when the package lookup fails.
     */
    public static String getAppVersion(Context context) {
        String result = "";
        try {
            PackageInfo package_info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            String versionName = package_info.versionName;
            int versionCode = package_info.versionCode;
            result = "Version ".concat((versionName.concat(" (" + versionCode + ")")));
        } catch (PackageManager.NameNotFoundException e1) {
            e1.printStackTrace();
        }
        return result;
    }

    /**
     * A network that is still connecting also counts as connected, so a request made right away
     * can still fail.
     */
    public static boolean isConnectedToInternet() {
        ConnectivityManager cm = (ConnectivityManager) TalnoTecApp.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isConnectedOrConnecting()) {
            return true;
        }
        return false;
    }

    /**
     * The two strings are resolved outside the try, so a missing resource throws; only failures
     * from the dialog itself are caught and logged.
     */
    public static void showNoInternetConnectionDialog(Context context) {
        String titleError = Utils.getStringValue(R.string.banner_no_internet_connection, context);
        String messageError = Utils.getStringValue(R.string.no_internet_connection_message, context);
        try {
            ErrorDialog.newInstance(context).displayError(titleError, messageError);
        } catch (Exception ex) {
            Log.e("Error dialog", ex.getMessage());
        }
    }

    /**
     * start and end in each entry must be offsets into message, as the finder methods produce for
     * the same string; urlIndexes may be empty, which gives an unstyled copy of message.
     */
    public static SpannableStringBuilder buildLinkSpannable(List<UrlIndexes> urlIndexes, String message, Context context, String title, boolean invertedColors) {
        SpannableStringBuilder ssb = new SpannableStringBuilder(message);
        for (UrlIndexes i : urlIndexes) {
            String url = i.url;
            int start = i.start;
            int end = i.end;
            final String fullUrl = url.replace(i.protocol, i.protocol.toLowerCase(Locale.ENGLISH));

            ClickableSpan span = new ClickableSpan() {
                @Override
                public void onClick(View view) {
                    // An Activity context opens the link in a Chrome custom tab; any other context
                    // opens the app's web view screen.
                    if (context instanceof Activity) {
                        ChromeCustomTabHelperKt.presentChrome((Activity) context, title, fullUrl);
                    } else {
                        NavigationRouter.Companion.openWebViewActivity(fullUrl, title, context);
                    }
                }

                @Override
                public void updateDrawState(TextPaint ds) {// override updateDrawState
                    super.updateDrawState(ds);
                    ds.setUnderlineText(false); // set to false to remove underline
                    ds.setColor(ContextCompat.getColor(context, invertedColors ? R.color.white : R.color.blackColor));
                    ds.setTypeface(Typeface.create(ds.getTypeface(), Typeface.BOLD)); // set to bold
                }
            };

            // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge of the link out of the
            // span.
            ssb.setSpan(span, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return ssb;
    }

    /**
     * Reads the stream to its end; the stream is not closed here, so the caller still owns it.
     */
    public static byte[] getBytes(InputStream inputStream) throws IOException {

        // For a ByteArrayInputStream, available() is exactly the number of bytes left, so one read
        // of that size takes them all.
        if (inputStream instanceof ByteArrayInputStream) {
            int size = inputStream.available();
            byte[] buffer = new byte[size];
            inputStream.read(buffer, 0, size);
            return buffer;
        }

        byte[] buffer = new byte[1024];
        int len;
        ByteArrayOutputStream byteBuffer = new ByteArrayOutputStream();

        while ((len = inputStream.read(buffer, 0, buffer.length)) != -1) {
            byteBuffer.write(buffer, 0, len);
        }

        return byteBuffer.toByteArray();

    }

    /**
     * Text is shortened when showing more is allowed and it has more than three lines or at least
     * 150 characters. Empty or null text returns early and leaves the TextView's old content in
     * place.
     */
    public static void setWallPostText(TextView text, CharSequence string, boolean canShowMoreRequired) {
        if (TextUtils.isEmpty(string)) {
            return;
        }

        boolean showMoreRequired = isShowMoreRequired(string.toString());

        if (showMoreRequired && canShowMoreRequired) {
            String[] lines = getLineArrayForString(string.toString());
            // With more than three lines, the cut keeps the first three lines: for
            // "ab\ncd\nef\ngh" the lengths sum to 6, plus 2 for the two newlines is 8, which is
            // exactly "ab\ncd\nef". Otherwise 150 + 2 = 152 characters are kept. With "\r\n"
            // breaks the two added characters fall short and the third line is cut early.
            int lengthToShow = 150;
            int seperatorLength = 2;
            if (lines.length > 3) {
                lengthToShow = 0;
                for (int i = 0; i < 3; i++) {
                    String line = lines[i];
                    lengthToShow += line.length();
                }
            }
            lengthToShow += seperatorLength;
            // Math.min keeps the cut within bounds when the text is shorter than the computed
            // length.
            CharSequence partFirst = string.subSequence(0, Math.min(lengthToShow, string.length()));

            SpannableStringBuilder ssb = new SpannableStringBuilder();
            ssb.append(partFirst);

            String readMoreText = TalnoTecApp.getInstance().getString(R.string.ellipsis_text);

            SpannableString ss = new SpannableString(readMoreText);

            // The ellipsis text is colored gray over its whole length; the flags value 0 is the
            // default span mode.
            ss.setSpan(new ForegroundColorSpan(ContextCompat.getColor(TalnoTecApp.getInstance(), R.color.grayColor)), 0, ss.length(), 0);
            ssb.append(ss);
            text.setText(ssb, TextView.BufferType.SPANNABLE);

        } else {
            text.setText(string);
        }
    }

    /**
     * Mirrors the cut rule in setWallPostText: more than three lines, or 150 characters or more.
     */
    private static boolean isShowMoreRequired(String string) {

        String[] lines = getLineArrayForString(string);
        int stringLength = string.length();

        if (lines.length > 3 || stringLength >= 150) {
            return true;
        }

        return false;
    }

    public static String[] getLineArrayForString(String string) {
        return string.split(NEW_LINE_REGEX_PATTER);
    }

    /**
     * data must contain a "type" key, or toString throws on null. LIVE_VIDEO is returned only when
     * "asset" is present and non-empty and the type is "live" in any letter case; all other cases
     * give OTHER.
     */
    public static NotificationType getNotificationType(Map data) {
        NotificationType notificationType = NotificationType.OTHER;
        String type = data.get("type").toString();

        String asset = "";
        if (data.get("asset") != null) {
            asset = data.get("asset").toString();
        }
        if (!asset.isEmpty()) {
            if (type.equalsIgnoreCase("live")) {
                notificationType = NotificationType.LIVE_VIDEO;
                return notificationType;
            }
        }
        return notificationType;
    }

    /**
     * Limits the width to 300-1920: 200 becomes 300 and 2560 becomes 1920. "&w=" is appended
     * directly, so imageUrl must already contain a query string.
     */
    public static String getImageUrlByWidth(String imageUrl, int width) {
        int urlWidth = width;
        if (urlWidth < 300) {
            urlWidth = 300;
        } else if (urlWidth > 1920) {
            urlWidth = 1920;
        }
        return imageUrl + "&w=" + urlWidth;
    }

    /**
     * Unlike getImageUrlByWidth, the screen width is appended without a lower or upper limit.
     */
    public static String appendWidthToImageUrl(String url) {
        return new StringBuilder(url).append("&w=").append(getScreenWidth()).toString();
    }

    /**
     * cancel(id) removes only a notification posted with this id and no tag, so the live-video
     * notification must be posted with id 1000 for this to clear it.
     */
    public static void cancelLiveBroadcastNotifications() {
        NotificationManager notificationManager = (NotificationManager) TalnoTecApp.getInstance().getSystemService(Context.NOTIFICATION_SERVICE);
        int FCM_LIVE_VIDEO_ID = 1000;
        notificationManager.cancel(FCM_LIVE_VIDEO_ID);
    }

    /**
     * Values under 1000, including all negatives, are returned as plain digits. Larger values take
     * the suffix of the largest threshold at or below them.
     */
    public static String getKNotation(long value) {
        if (value < 1000) {
            return Long.toString(value);
        }

        Map.Entry<Long, String> e = suffixes.floorEntry(value);
        Long divideBy = e.getKey();
        String suffix = e.getValue();

        // Dividing by a hundredth of the threshold and then by 100 again gives value/threshold.
        // For 1234: 1234 / 10 = 123.4, then 1.234, which the "0.0" pattern formats as "1.2",
        // giving "1.2K".
        double truncated = value / (divideBy / 100.0); //the number part of the output times 100
        char dot = DecimalFormatSymbols.getInstance().getDecimalSeparator();
        String pattern = "0.0";

        DecimalFormat decimalFormat = new DecimalFormat(pattern);
        DecimalFormatSymbols decimalFormatSymbols = new DecimalFormatSymbols();
        decimalFormatSymbols.setDecimalSeparator(dot);
        decimalFormat.setDecimalFormatSymbols(decimalFormatSymbols);

        // DecimalFormat rounds half-even by default, and the decimal separator follows the device
        // locale, so the same value can print as "1,2K".
        return decimalFormat.format((truncated / 100.0)) + suffix;
    }

    /**
     * Maps the integer billing result codes -1 through 8 to IapResponse values; any other code
     * gives UNKNOWN_ERROR.
     */
    public static IapResponse billingResponseCodeToEnum(int responseCode) {
        IapResponse response;
        switch (responseCode) {
            case -1:
                response = IapResponse.SERVICE_DISCONNECTED;
                break;
            case 0:
                response = IapResponse.OK;
                break;
            case 1:
                response = IapResponse.USER_CANCELED;
                break;
            case 2:
                response = IapResponse.SERVICE_UNAVAILABLE;
                break;
            case 3:
                response = IapResponse.BILLING_UNAVAILABLE;
                break;
            case 4:
                response = IapResponse.ITEM_UNAVAILABLE;
                break;
            case 5:
                response = IapResponse.DEVELOPER_ERROR;
                break;
            case 6:
                response = IapResponse.ERROR;
                break;
            case 7:
                response = IapResponse.ITEM_ALREADY_OWNED;
                break;
            case 8:
                response = IapResponse.ITEM_NOT_OWNED;
                break;
            default:
                response = IapResponse.UNKNOWN_ERROR;
        }
        return response;
    }

    /**
     * An invalid or empty string resource throws before any toast is shown.
     */
    public static void displayToastMessage(Context context, int messageId) {
        String message = Utils.getStringValue(messageId, context);
        Utils.displayToastMessage(context, message);
    }

    public static void displayToastMessage(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * True only for a non-null response whose data collection CollectionUtils does not count as
     * empty.
     */
    public static boolean haveLiveStream(AlreadyInitiatedStreamResponse streamInitiated) {
        return streamInitiated != null && !CollectionUtils.isEmpty(streamInitiated.getData());
    }

    /**
     * Focus is requested first because TextView shows the error popup only while the view has
     * focus.
     */
    public static void setErrorToEditText(EditText editText, String error) {
        editText.requestFocus();
        editText.setError(error);
    }

    /**
     * The screen is shown only when the caller allows it, the user is not subscribed, and the user
     * is neither artist nor manager.
     */
    public static boolean shouldShowSubscriptionScreen(boolean dontShowSubscriptionScreen) {
        return !dontShowSubscriptionScreen && !UserDetails.getInstance().isSubscribed() && !UserDetails.getInstance().isArtistOrManager();
    }

    /**
     * Only RetrofitException is inspected; an HttpException with a 401 still gives false.
     */
    public static boolean isUnauthorizedRequest(Throwable throwable) {
        if (throwable instanceof RetrofitException) {
            RetrofitException retrofitException = (RetrofitException) throwable;
            if (retrofitException.getResponse() != null && retrofitException.getResponse().code() == 401) {
                return true;
            }
        }

        return false;
    }

    /**
     * Same rule as isUnauthorizedRequest with the code passed in; no response means false.
     */
    public static boolean checkRequestStatusCode(Throwable throwable, int statusCode) {
        if (throwable instanceof RetrofitException) {
            RetrofitException retrofitException = (RetrofitException) throwable;
            if (retrofitException.getResponse() != null && retrofitException.getResponse().code() == statusCode) {
                return true;
            }
        }

        return false;
    }

    /**
     * Any code of 500 or more counts; 4xx codes and a missing response give false.
     */
    public static boolean isServerError(Throwable throwable) {
        if (throwable instanceof RetrofitException) {
            RetrofitException retrofitException = (RetrofitException) throwable;
            if (retrofitException.getResponse() != null && retrofitException.getResponse().code() >= 500) {
                return true;
            }
        }

        return false;
    }

    /**
     * mediaType and ratio are always 0; mediaId is set from the last video or last photo when the
     * post reports that media kind and the item exists, and left unset otherwise.
     */
    public static Bundle configurePostBundle(Post post) {

        PostBundleBuilder postBundleBuilder = new PostBundleBuilder()
                .postId(post.getId())
                .mediaType(0)
                .ratio(0.0f);

        if (post.mediaIsVideo() && post.getLastVideo() != null) {
            postBundleBuilder.mediaId(post.getLastVideo().getStringId());
        }

        if (post.mediaIsPhoto() && post.getLastPhoto() != null) {
            postBundleBuilder.mediaId(post.getLastPhoto().getStringId());
        }

        Bundle bundle = postBundleBuilder.build();
        // The fan flag is added to the bundle after build(), so it is not part of what
        // PostBundleBuilder writes.
        bundle.putBoolean("is_fan_extra", post.realmGet$fanPost());
        return bundle;
    }

    /**
     * resolveRefs is true so references are followed to their final value. An attribute the theme
     * does not define leaves data at TypedValue's initial 0.
     */
    public static int themeAttributeToColor(int attribute, Context context) {
        TypedValue typedValue = new TypedValue();
        context.getTheme().resolveAttribute(attribute, typedValue, true);
        return typedValue.data;
    }

    /**
     * Wrapping lets DrawableCompat tinting work on all API levels; a resource id that does not
     * resolve yields a null drawable before wrap is called.
     */
    public static Drawable wrapDrawable(Context context, int drawableRes) {
        return DrawableCompat.wrap(AppCompatResources.getDrawable(context, drawableRes));
    }

    /**
     * The tint is set on the given instance and that same object is returned; drawables that share
     * state with it can change too unless it was mutated beforehand.
     */
    public static Drawable applyTintColor(Drawable drawable, int color) {
        DrawableCompat.setTint(drawable, color);
        return drawable;
    }

    /**
     * getSystemService may return null, so the null check avoids calling cancelAll on nothing.
     */
    public static void cancelAllNotifications(Context context) {
        NotificationManager notificationManager;
        if ((notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)) != null) {
            notificationManager.cancelAll();
        }
    }

    /**
     * Showing makes the view visible at alpha 0 and then fades it in over 300 ms. Hiding fades to
     * 0 first and sets the visibility only in the end action, so GONE or INVISIBLE takes effect
     * after the animation.
     */
    public static void animateViewVisibility(View view, int visibility) {
        int fadeInDuration = 300;
        if (visibility == View.VISIBLE) {
            view.setVisibility(visibility);
            view.setAlpha(0.0f);
            view.animate()
                    .alpha(1.0f)
                    .setDuration(fadeInDuration)
                    .start();
        } else {
            view.setAlpha(1.0f);
            view.animate()
                    .alpha(0.0f)
                    .setDuration(fadeInDuration)
                    .withEndAction(() -> view.setVisibility(visibility))
                    .start();
        }
    }

    /**
     * True when more than 30 minutes have passed since the stored timestamp. If the device clock
     * is set behind that timestamp, the difference is negative and no fetch happens.
     */
    public static boolean shouldFetchAppEnvironment(Context context) {
        long currentTimestamp = new Date().getTime();
        long diff = (currentTimestamp - PersistedPreferences.getInstance().getLastAppEnvTimestamp(context));
        long timestampDifferenceForFetchingEnvInMillis = 30 * 60 * 1000; // Half an hour
        //fetch environment every half an hour
        return diff > timestampDifferenceForFetchingEnvInMillis;
    }

    /**
     * Glide sends a User-Agent of the form os/package/versionName/versionCode:userId on each
     * request for this image.
     */
    public static GlideUrl addHeadersToGlideUri(Uri uri) {
        TalnoTecApp talnoTecApp = TalnoTecApp.getInstance();
        String os = talnoTecApp.getOS();
        int versionCode = talnoTecApp.getVersionCode();
        String versionName = talnoTecApp.getVersionName();
        String userId = UserDetails.getInstance().getId();
        String userAgent = os + "/" + talnoTecApp.getPackageName() + "/" + versionName + "/" + versionCode + ":" + userId;
        return new GlideUrl(uri.toString(), new LazyHeaders.Builder()
                .addHeader("User-Agent", userAgent)
                .build());
    }

    /**
     * resolveActivity is checked first, so a device with no handler gets a toast instead of
     * ActivityNotFoundException.
     */
    public static void openURL(Context context, Uri uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(intent);
        } else {
            Toast.makeText(context, "Install a browser", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Reads the "artist_has_web_3" preference and returns false when it was never stored.
     */
    public static Boolean getSlugWebHas3(Context context) {
        return PersistedPreferences.getInstance().getBooleanValue(context, "artist_has_web_3", false);
    }

    public static Boolean getHasSubscriptions(Context context) {
        return PersistedPreferences.getInstance().getBooleanValue(context, "artist_has_subscriptions", false);
    }

    /**
     * Returns "" when no hash has been stored.
     */
    public static String getUserHash(Context context) {
        return PersistedPreferences.getInstance().getStringValue(context, "userHash", "");
    }

    public static String getUserSlug(Context context) {
        return "https://" + context.getResources().getString(R.string.universal_links_host);
    }
}

/*
 * Sets up process-wide state once, in onCreate, and exposes it through static fields so code
 * without a context can reach it. Two Retrofit ApiService instances share one base URL, one
 * converter, one call adapter and the same interceptors, and differ only in their OkHttp timeouts.
 * Every request adds the signed-in user's hash as its Authorization header, read from
 * AccountCredentials when that request is sent. All static fields and getters hold null until
 * onCreate has run, so callers rely on the Application being created first.
 */
package com.talnotec.app;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.talnotec.app.main.dependencies.DaggerPresentersComponent;
import com.talnotec.app.main.dependencies.PresentersComponent;
import com.talnotec.app.account.AccountCredentials;
import com.talnotec.app.network.ApiService;
import com.talnotec.app.network.CustomHttpInterceptor;
import com.talnotec.app.network.RxErrorHandlingCallAdapterFactory;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The application: holds the Retrofit clients of the REST backend, the presenters' Dagger
 * component and the context of the screen in front.
 */
public class TalnoTecApp extends Application {

    /**
     * System property that points the app at another backend (tests and local runs).
     */
    public static final String API_URL_PROPERTY = "talnotec.api.url";
    private static final String OS = "android";
    /**
     * Applies to connect, read and write separately, so one whole call can take longer than 30
     * seconds.
     */
    private static final long TIMEOUT_SECONDS = 30;

    /**
     * Null until onCreate runs; EmailFragmentPresenterImpl reads string resources through
     * getInstance.
     */
    private static TalnoTecApp instance;
    /**
     * Held only in memory, so it is null until setInvitationCode is called and it is lost when the
     * process ends.
     */
    private static String invitationCode;
    /**
     * Kept alongside the services so cancelAllNetworkRequests can reach the dispatchers the
     * services send through.
     */
    private static OkHttpClient okHttpClient;
    private static OkHttpClient okHttpClientNoTimeout;

    /**
     * The activity in front; BaseActivity sets it in onCreate.
     */
    public static Context CurrentContext;
    public static ApiService apiServiceInstance;
    public static ApiService apiServiceInstanceNoTimeout;

    public PresentersComponent presentersComponent;
    private int versionCode;
    private String versionName;

    public static TalnoTecApp getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // Starts as the application itself, so it is never null once onCreate has run, even before
        // any activity replaces it.
        CurrentContext = this;
        readVersion();
        // Image pipeline without native code: the native libraries are not needed to show drawees.
        Fresco.initialize(this, null, null, false);
        // A system property set before onCreate wins; otherwise the api_url string resource is the
        // base URL of both services.
        String baseUrl = System.getProperty(API_URL_PROPERTY, getString(R.string.api_url));
        okHttpClient = new OkHttpClient.Builder()
                .addInterceptor(new CustomHttpInterceptor())
                // The signed-in user's hash identifies the session on every call.
                .addInterceptor(chain -> chain.proceed(chain.request().newBuilder()
                        .header("Authorization", AccountCredentials.INSTANCE.getUserHash()).build()))
                .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .writeTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .build();
        // Uploads of large videos must not be cut off, so this client has no timeouts at all.
        okHttpClientNoTimeout = okHttpClient.newBuilder()
                .connectTimeout(0, TimeUnit.SECONDS)
                .readTimeout(0, TimeUnit.SECONDS)
                .writeTimeout(0, TimeUnit.SECONDS)
                .build();
        // Use the NoTimeout service only for calls that may run indefinitely; everything else goes
        // through the first one.
        apiServiceInstance = createApiService(baseUrl, okHttpClient);
        apiServiceInstanceNoTimeout = createApiService(baseUrl, okHttpClientNoTimeout);
        // Public field, built once per process and reached through
        // getInstance().presentersComponent.
        presentersComponent = DaggerPresentersComponent.create();
    }

    private static ApiService createApiService(String baseUrl, OkHttpClient client) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                // RxJava 1 call adapter whose errors arrive as RetrofitException.
                .addCallAdapterFactory(RxErrorHandlingCallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(ApiService.class);
    }

    /**
     * Runs in onCreate; if the package lookup fails, the version becomes code 0 and an empty name
     * instead of failing startup.
     */
    private void readVersion() {
        try {
            PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            versionCode = packageInfo.versionCode;
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            versionCode = 0;
            versionName = "";
        }
    }

    /**
     * Cancels every request queued or running on both clients.
     */
    public static void cancelAllNetworkRequests() {
        // Requires onCreate to have run, because both clients are built there and are null before
        // that.
        okHttpClient.dispatcher().cancelAll();
        okHttpClientNoTimeout.dispatcher().cancelAll();
    }

    public static String getInvitationCode() {
        return invitationCode;
    }

    public static void setInvitationCode(String code) {
        invitationCode = code;
    }

    public String getOS() {
        return OS;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }
}

/*
 * Shared Robolectric setup for app tests: one static backend serves every class, is restarted with
 * empty state before each test on the port it first got, and is given to the app as its base URL
 * through a system property. The main looper is paused, so helpers advance it in 50 ms steps while
 * the test thread sleeps a little, letting network threads deliver answers. Sign-in helpers use
 * the app's real API client, and teardown lets pending answers land before it clears stored
 * credentials and the user singleton.
 */
package com.talnotec.app;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.os.IBinder;
import android.os.Looper;
import android.service.media.MediaBrowserService;

import com.talnotec.app.account.AccountCredentials;
import com.talnotec.app.music.MusicService;
import com.talnotec.app.data.models.response.authentication.AuthenticationResponseContent;
import com.talnotec.app.utility.UserDetails;
import com.talnotec.stubs.backend.StandInBackend;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

/**
 * Runs the app under Robolectric against a fresh stand-in backend on loopback, which the app reaches
 * through its talnotec.api.url setting.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public abstract class AppTestBase {

    protected static StandInBackend backend;

    @BeforeClass
    public static void pointAppAtBackend() {
        // The field is static across test classes in one JVM, so only the first class starts the
        // backend and later ones reuse it.
        if (backend == null) {
            backend = StandInBackend.start(0);
        }
        System.setProperty(TalnoTecApp.API_URL_PROPERTY, backend.baseUrl());
    }

    @Before
    public void freshBackendState() {
        backend.stop();
        // Restarting on the same port keeps the address in the system property valid while
        // dropping any state the previous test changed.
        backend = StandInBackend.start(backend.port());
        UserDetails.clearInstance();
        bindMusicServiceAsTheSystemDoes();
    }

    /** Robolectric hands a bound service no binder of its own: give it the app's music service's one. */
    private static void bindMusicServiceAsTheSystemDoes() {
        Intent intent = new Intent(MediaBrowserService.SERVICE_INTERFACE);
        ComponentName name = new ComponentName(RuntimeEnvironment.getApplication(), MusicService.class);
        // Creates a real MusicService and takes the binder that its onBind returns for the media
        // browser interface.
        IBinder binder = Robolectric.buildService(MusicService.class, intent).create().get().onBind(intent);
        // Later bindService calls for that component receive this binder.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(name, binder);
    }

    /**
     * ButterKnife's click debounce is a static flag that a message on the main looper opens again; Robolectric drops
     * pending messages between tests, so a debounced click at the end of one test would leave every later one ignored.
     */
    @Before
    public void reopenButterKnifeClickDebounce() throws Exception {
        java.lang.reflect.Field enabled = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
        enabled.setAccessible(true);
        // The receiver is null because the field is static.
        enabled.setBoolean(null, true);
    }

    @After
    public void signOut() {
        // Answers still on their way land in the test that asked for them, not in the next one.
        idle(10);
        AccountCredentials.INSTANCE.clearAccountCredentials(RuntimeEnvironment.getApplication());
        UserDetails.clearInstance();
    }

    /** Signs in through the app's own API client and stores the user as the login screen does. */
    protected static void signIn(String email, String password) {
        // toBlocking().first() makes the test thread wait for the answer; the password goes
        // through Utils.md5Hash before it is sent.
        AuthenticationResponseContent content = TalnoTecApp.apiServiceInstance
                .emailLogin(email, "YOUR_CLIENT_API_KEY", com.talnotec.app.utility.Utils.md5Hash(password), "email")
                .toBlocking().first();
        AccountCredentials.INSTANCE.persistUserHash(RuntimeEnvironment.getApplication(), content.getUserHash());
        // The user details come from a second request, made after the hash is stored.
        UserDetails.getInstance().updateUserData(TalnoTecApp.apiServiceInstance.requestAuthorisation().toBlocking().first());
    }

    /** Signs in as the seeded subscriber account, made a subscriber on the backend first: the seed grants no entitlement. */
    protected static void signInAsSubscriber() {
        backend.state().accountByEmail("subscriber@streamapp.example").roleId = "1";
        signIn("subscriber@streamapp.example", "sub-pass");
    }

    /** Runs the main looper for two seconds of its time while network answers come in. */
    protected static void settle() {
        // 40 rounds of 50 ms each give 2000 ms of looper time, plus at least 400 ms of real sleep.
        idle(40);
    }

    private static void idle(int rounds) {
        for (int i = 0; i < rounds; i++) {
            // Each round moves the paused looper clock forward 50 ms and runs what falls due, then
            // sleeps 10 ms of real time so other threads can post.
            shadowOf(Looper.getMainLooper()).idleFor(50, TimeUnit.MILLISECONDS);
            sleep();
        }
    }

    private static void sleep() {
        try {
            Thread.sleep(10);
        } catch (InterruptedException e) {
            // Restores the interrupt flag that catching the exception cleared.
            Thread.currentThread().interrupt();
        }
    }

    /** Runs the main looper until the condition holds (network calls answer on other threads). */
    protected static void waitUntil(String what, BooleanSupplier condition) {
        // The 20 second deadline is real time, unlike the looper time that idle counts.
        long end = System.nanoTime() + TimeUnit.SECONDS.toNanos(20);
        while (!condition.getAsBoolean() && System.nanoTime() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(50, TimeUnit.MILLISECONDS);
            sleep();
        }
        // The condition is checked once more, so a condition that holds right at the deadline
        // still passes.
        assertTrue("timed out waiting for " + what, condition.getAsBoolean());
    }
}

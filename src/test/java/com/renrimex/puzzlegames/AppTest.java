/*
 * Base class for the app's Robolectric tests. Before each test it resets the recorded Unity
 * messages, the Firebase events, the ad fills, the Chartboost state and the static native
 * interstitial. start then builds UnityPlayerActivity through its full setup. Subclasses set the
 * fills, call start, drive the main looper with idle or idleFor, and check sent messages.
 */
package com.renrimex.puzzlegames;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;

import com.chartboost.sdk.Chartboost;
import com.google.android.gms.ads.Fills;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeContentAd;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.renrimex.puzzlegames.helper.InterstitialHelper;
import com.unity3d.player.UnityPlayer;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;
import java.util.Collections;

/** Starts the app as the launcher does, with the ads that a test hands to the stand-ins. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class AppTest {

    protected ActivityController<UnityPlayerActivity> controller;
    protected UnityPlayerActivity activity;

    @Before
    public void newProcess() {
        UnityPlayer.messages.clear();
        FirebaseAnalytics.events.clear();
        Fills.reset();
        Chartboost.reset();
        // The static interstitial outlives an activity, so it is cleared to keep one test's ad out
        // of the next.
        InterstitialHelper.adMobNativeFullScreenInterstitial = null;
    }

    /** Native loads at start take the handed ads in order: full-screen ad, banner, positions 0-2. */
    protected UnityPlayerActivity start() {
        // setup runs create, start and resume. idle then runs only the tasks already due, not
        // delayed ones such as retries.
        controller = Robolectric.buildActivity(UnityPlayerActivity.class).setup();
        activity = controller.get();
        idle();
        return activity;
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Advances the main looper's clock, running the delayed tasks that fall due, such as ad
     * retries.
     */
    protected static void idleFor(Duration duration) {
        shadowOf(Looper.getMainLooper()).idleFor(duration);
    }

    protected static boolean sent(String method, String argument) {
        // An empty argument leaves a trailing slash, as in "Komunikacija/NoBannerLoaded/".
        return UnityPlayer.messages.contains("Komunikacija/" + method + "/" + argument);
    }

    protected static NativeAd.Image image(int color) {
        // A 4 by 4 bitmap, which is why the startup test expects a width of 4 in each saved native
        // picture.
        Bitmap bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        return new NativeAd.Image(new BitmapDrawable(null, bitmap));
    }

    protected static void handContentAds(int count) {
        for (int i = 0; i < count; i++) {
            Fills.natives.add(new NativeContentAd("Headline", "Body", "Open", null, Collections.singletonList(image(0xFF00FF00))));
        }
    }

    protected static void handInstallAd() {
        Fills.natives.add(new NativeAppInstallAd("App", "Body", "Install", image(0xFFFF0000), Collections.<NativeAd.Image>emptyList()));
    }
}

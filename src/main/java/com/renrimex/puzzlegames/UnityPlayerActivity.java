/*
 * Creates the Unity player as the screen's content and lays a splash and a hidden native banner
 * over it. It also builds the interstitial, banner, native-ad and share helpers in onCreate.
 * Results flow back through SendToUnity to the "Komunikacija" object: native list ads report loads
 * and destroys by position, and the banner manager's four callbacks decide which banner is
 * visible. The lifecycle methods pass start, stop, resume, pause, destroy and focus changes on to
 * the helpers and the player, each on a fixed side of the super call.
 */
package com.renrimex.puzzlegames;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.renrimex.puzzlegames.custom.view.FakeSplash;
import com.renrimex.puzzlegames.helper.BannerAdsManager;
import com.renrimex.puzzlegames.helper.InterstitialHelper;
import com.renrimex.puzzlegames.helper.ShareHelper;
import com.renrimex.puzzlegames.nativeAds.AdMobNativeBanner;
import com.renrimex.puzzlegames.nativeAds.NativeAdsManager;
import com.unity3d.player.UnityPlayer;

/**
 * Hosts the Unity player and creates the Java helpers. The Unity scripts call the helpers' public
 * methods through the public fields below, and are answered on the "Komunikacija" object.
 */
public class UnityPlayerActivity extends Activity implements BannerAdsManager.BannerAdManagerInterface {

    // PNG files of the native ads at list positions 0, 1 and 2, read by the Unity side
    public static String imagePath0, imagePath1, imagePath2;

    /**
     * Static so the static LogEventUsingFirebase can reach it; it stays null until the first
     * onCreate.
     */
    private static FirebaseAnalytics firebaseAnalytics;

    protected UnityPlayer mUnityPlayer;

    public FakeSplash fakeSplash;
    public InterstitialHelper interstitialHelper;
    public AdMobNativeBanner adMobNativeBanner;
    public BannerAdsManager bannerAdsManager;
    public NativeAdsManager nativeAdsManager;
    public ShareHelper shareHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The paths are built in the app's private files folder, so position 1 is
        // <filesDir>/native_ad_1.png. They are set before LoadNativeAds runs below, because the
        // native-ad code writes each position's picture here.
        imagePath0 = getFilesDir() + "/native_ad_0.png";
        imagePath1 = getFilesDir() + "/native_ad_1.png";
        imagePath2 = getFilesDir() + "/native_ad_2.png";

        firebaseAnalytics = FirebaseAnalytics.getInstance(this);

        ViewGroup.LayoutParams fullScreen = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        mUnityPlayer = new UnityPlayer(this);
        // setContentView makes the player child 0 of the content view, and each addContentView
        // stacks a view above it, so this order fixes what draws over what.
        setContentView(mUnityPlayer);
        mUnityPlayer.requestFocus();

        fakeSplash = new FakeSplash(this);
        addContentView(fakeSplash, fullScreen);

        // The native path of CallInterstitial needs LoadNativeInterstitialAds to have run.
        interstitialHelper = new InterstitialHelper(this, false);
        interstitialHelper.LoadNativeInterstitialAds();

        adMobNativeBanner = new AdMobNativeBanner(this);
        // Starts hidden; only NativeBannerLoaded makes it visible.
        adMobNativeBanner.setVisibility(View.GONE);
        addContentView(adMobNativeBanner, fullScreen);

        bannerAdsManager = new BannerAdsManager(this);
        // The manager reports its banner choice through the four callbacks below.
        bannerAdsManager.setBannerAdManagerInterface(this);

        nativeAdsManager = new NativeAdsManager(this, false);
        nativeAdsManager.setNativeAdsManagerInterface(new NativeAdsManager.NativeAdsManagerInterface() {
            @Override
            public void nativeAdDestroyed(int positionInList) {
                SendToUnity("NativeAdDestroyed", String.valueOf(positionInList));
            }

            @Override
            public void nativeAdLoaded(int positionInList) {
                SendToUnity("NativeAdLoaded", String.valueOf(positionInList));
            }
        });
        // The listener is set first, so a result reported during loading is still forwarded.
        nativeAdsManager.LoadNativeAds();

        shareHelper = new ShareHelper(this);
    }

    /**
     * Every message goes to the Unity object "Komunikacija"; the tests record each one as
     * "Komunikacija/method/argument".
     */
    private static void SendToUnity(String method, String argument) {
        UnityPlayer.UnitySendMessage("Komunikacija", method, argument);
    }

    /**
     * Passes a type name such as "CONTENT_AD" or "INSTALL_AD" on to Unity.
     */
    public static void NativeAdType(String type) {
        SendToUnity("NativeAdType", type);
    }

    /**
     * Logs the event with an empty parameter bundle, and needs onCreate to have set
     * firebaseAnalytics.
     */
    public static void LogEventUsingFirebase(String event) {
        firebaseAnalytics.logEvent(event, new Bundle());
    }

    public void ContinueExecution() {
        SendToUnity("ContinueExecution", "");
    }

    /**
     * Forwards the argument unchanged; the tests see "prikazan" or "nije prikazan".
     */
    public void PrikazanCartboost(String shown) {
        SendToUnity("PrikazanCartboost", shown);
    }

    // BANNER CHOICE

    @Override
    public AdMobNativeBanner returnNativeBannerInstance() {
        return adMobNativeBanner;
    }

    @Override
    public void NativeBannerLoaded() {
        // The native banner wins: it is shown and the regular one hidden, so the two are never
        // visible together.
        adMobNativeBanner.setVisibility(View.VISIBLE);
        bannerAdsManager.HideRegularBanner();
        SendToUnity("NativeBannerLoaded", "");
    }

    @Override
    public void NativeBannerNotLoaded() {
        // Hides only the native banner and leaves the regular banner as it is.
        adMobNativeBanner.setVisibility(View.GONE);
        SendToUnity("NativeBannerNotLoaded", "");
    }

    @Override
    public void RegularBannerLoaded() {
        adMobNativeBanner.setVisibility(View.GONE);
        bannerAdsManager.ShowRegularBanner();
        SendToUnity("RegularBannerLoaded", "");
    }

    @Override
    public void NoBannerLoaded() {
        adMobNativeBanner.setVisibility(View.GONE);
        bannerAdsManager.HideRegularBanner();
        SendToUnity("NoBannerLoaded", "");
    }

    // LIFECYCLE

    @Override
    protected void onStart() {
        super.onStart();
        // Forwards after super.onStart, while onStop forwards before super.onStop, so the helper's
        // work stays inside the started span.
        interstitialHelper.onStart(this);
    }

    @Override
    protected void onStop() {
        interstitialHelper.onStop(this);
        super.onStop();
    }

    @Override
    protected void onResume() {
        super.onResume();
        interstitialHelper.onResume(this);
        shareHelper.onResume();
        mUnityPlayer.resume();
    }

    @Override
    protected void onPause() {
        interstitialHelper.onPause(this);
        mUnityPlayer.pause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Helpers are torn down before the player quits. The startup test checks that no native ad
        // is requested in the 59 minutes after destroy.
        interstitialHelper.onDestroy();
        adMobNativeBanner.onDestroy();
        bannerAdsManager.onDestroy();
        nativeAdsManager.onDestroy();
        mUnityPlayer.quit();
        super.onDestroy();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        mUnityPlayer.windowFocusChanged(hasFocus);
    }

    // A shown Chartboost ad takes the back press first.
    @Override
    public void onBackPressed() {
        // The helper returns true when it took the press; only otherwise does the activity handle
        // it and finish.
        if (!interstitialHelper.onBackPressed()) {
            super.onBackPressed();
        }
    }
}

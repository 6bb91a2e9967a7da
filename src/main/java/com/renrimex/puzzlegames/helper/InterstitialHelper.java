/*
 * Shows full-screen interstitial ads from three sources, Chartboost, a static native AdMob ad and
 * a standard AdMob interstitial, and reports closes and analytics back to the Unity side and the
 * hosting activity. The constructor starts the SDKs and preloads Chartboost and AdMob, while the
 * native ad is loaded only through LoadNativeInterstitialAds. CallInterstitial tries the sources
 * in a fixed order and shows the first one that is ready. Any source that is not ready gets a
 * reload request. The interstitialShown flag is shared by all ad callbacks and blocks new calls
 * while an ad is on screen. The lifecycle methods must be forwarded from the activity, because
 * Chartboost relies on them.
 */
package com.renrimex.puzzlegames.helper;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.Log;

import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.ChartboostDelegate;
import com.chartboost.sdk.Model.CBError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.renrimex.puzzlegames.EntryData;
import com.renrimex.puzzlegames.UnityPlayerActivity;
import com.renrimex.puzzlegames.nativeAds.AdMobNativeFullScreenInterstitial;
import com.unity3d.player.UnityPlayer;

public class InterstitialHelper {
    private final String LOG_TAG = "interstitial_helper_log";
    boolean logEnabled = true;
    public static final String INTERSTITIAL_ON_ENTRY = "entry_continue_button";
    public static final String INTERSTITIAL_ON_PLAY_NEXT_PUZZLE_LOCATION = "play_next_puzzle";
    public static final String INTERSTITIAL_ON_SET_AS_WALLPAPER_LOCATION = "set_as_wallpaper";

    // NATIVE_FULL_SCREEN_INTERSTITIAL
    public static AdMobNativeFullScreenInterstitial adMobNativeFullScreenInterstitial;

    // FIREBASE TRACKER
    String interstitialLocation = "";
    String interstitialAllImpressions = "Interstitial_all_imp";
    String interstitialAllClicks = "Interstitial_all_cl";

    // ADMOB INTERSTITIAL
    public InterstitialAd ad_mob_interstitialAd_lok;
    /**
     * 3,540,000 ms is 59 minutes. This is counted from onAdLoaded, after which the loaded AdMob ad
     * is thrown away and requested again.
     */
    long timeForAdmobInvalidation = 3540000;
    /**
     * Only the invalidation runnable sets this. It forces loadGoogleAdmobInterstitial to send a
     * request even when an ad is already loaded, and it is cleared once that request is sent.
     */
    boolean admobTimedOut = false;
    Handler handlerForAdmobInvalidation = new Handler();

    /**
     * Marks the loaded ad as stale and requests it again.
     */
    Runnable runnableForAdmobInvalidation = new Runnable() {
        @Override
        public void run() {
            admobTimedOut = true;
            loadGoogleAdmobInterstitial();
        }
    };

    // KONTROLA KOLIKO JE VREMENA PROTEKLO OD POSLEDNJEG PRIKAZA AD-A
    private final String KEY_TIME_WHEN_ACTIVITY_SHOWED_LAST_AD = "KEY_TIME_WHEN_ACTIVITY_SHOWED_LAST_AD";
    /**
     * 60 * 1000 = 60,000 ms, the one-minute gap used both to backdate the stored timestamp and as
     * the fallback value when reading it.
     */
    private final long MIN_TIME_BETWEEN_ADS = 60 * 1000;
    /**
     * interstitialShown becomes true when any source reports a display. It becomes false 500 ms
     * after a close, dismiss or click, and while it is true CallInterstitial refuses to show
     * anything.
     */
    private boolean interstitialShown = false, chartboostInitialized;
    SharedPreferences sp;
    public UnityPlayerActivity activityInstance = null;
    /**
     * The flag is cleared on the first setInterstitialShown call, so only that first call, with
     * either true or false, writes the timestamp.
     */
    boolean minTimeDifferenceActive = true;

    public InterstitialHelper(UnityPlayerActivity activity, boolean logEn) {
        logEnabled = logEn;
        LogToConsole("----> Interstitial helper initialized");
        activityInstance = activity;
        interstitialShown = false;
        chartboostInitialized = false;
        long currentTime = System.currentTimeMillis();
        sp = PreferenceManager.getDefaultSharedPreferences(activityInstance);
        // Backdates the "last ad" time by one minute plus 100 ms. If construction happens at
        // 1,000,000 ms, it stores 939,900, so the first diff logged in CallInterstitial is at
        // least 60,100.
        sp.edit().putLong(KEY_TIME_WHEN_ACTIVITY_SHOWED_LAST_AD, currentTime - MIN_TIME_BETWEEN_ADS - 100).apply();
        MobileAds.initialize(activityInstance, EntryData.ADMOB_APP_ID);
        // This needs activityInstance and sp, which are assigned above. Chartboost is started here
        // on the first load, and the AdMob request is sent here as well.
        loadInterstitialsOnStart();
    }

    private void StartInvalidationHandler() {
        // Removes any pending runnable first, so each new onAdLoaded restarts the 59-minute
        // countdown and no more than one is ever queued.
        StopInvalidationHandler();
        handlerForAdmobInvalidation.postDelayed(runnableForAdmobInvalidation, timeForAdmobInvalidation);
    }

    private void StopInvalidationHandler() {
        try {
            handlerForAdmobInvalidation.removeCallbacks(runnableForAdmobInvalidation);
        } catch (Exception e) {
        }
    }

    public void setInterstitialShown(boolean value) {
        interstitialShown = value;
        long currentTime = System.currentTimeMillis();
        // The first call records the current time. After that the timestamp stays fixed for the
        // life of the helper.
        if (minTimeDifferenceActive) {
            sp.edit().putLong(KEY_TIME_WHEN_ACTIVITY_SHOWED_LAST_AD, currentTime).apply();
        }
        minTimeDifferenceActive = false;
    }

    public void SkloniChartBoost() {
        Chartboost.onBackPressed();
    }

    public void LoadNativeInterstitialAds() {
        // The instance is static and shared by all helpers, so the listener is attached only when
        // the object is created. On later calls, only the load request below runs again.
        if (adMobNativeFullScreenInterstitial == null) {
            adMobNativeFullScreenInterstitial = new AdMobNativeFullScreenInterstitial(activityInstance);
            adMobNativeFullScreenInterstitial.setAdMobNativeFullScreenInterface(new AdMobNativeFullScreenInterstitial.AdMobNativeFullScreenInterface() {
                @Override
                public void onInterstitialLoaded(AdMobNativeFullScreenInterstitial.NativeDialogAdType type) {
                    LogToConsole("---> "+"adMobNativeFullScreenInterstitial loaded : ");
                }

                @Override
                public void onInterstitialShown() {
                    setInterstitialShown(true);
                    LogToConsole("adMobNativeFullScreenInterstitial shown");
                }

                @Override
                public void onInterstitialClosed() {
                    // The reset is delayed by 500 ms, so a CallInterstitial arriving just after
                    // the close is still refused.
                    Handler hn = new Handler();
                    LogToConsole("onInterstitialClosed setovan poziv");
                    hn.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            LogToConsole("onInterstitialClosed setovan na false");
                            setInterstitialShown(false);
                        }
                    },500);
                    UnityPlayer.UnitySendMessage("Komunikacija", "InterstitialClosed", "argument");
                    // Unity learns the location that was last passed to CallInterstitial, so it
                    // can resume the flow that asked for the ad.
                    UnityPlayer.UnitySendMessage("Komunikacija", "ContinueExecution", interstitialLocation);
                    // Starts loading the next native ad right away, so one may be ready for the
                    // next call.
                    LoadNativeInterstitialAds();
                }

                @Override
                public void onInterstitialFailedToLoad() {

                }
            });
        }
        adMobNativeFullScreenInterstitial.LoadNativeAd(activityInstance, "YOUR_NATIVE_AD_UNIT_ID");
    }

    private void loadInterstitialsOnStart() {
        loadChartboostAppInterstitial();
        loadGoogleAdmobInterstitial();
    }

    //---------------------- LOAD CHARTBOOST INTERSTITIAL ----------------------------------- //
    private void loadChartboostAppInterstitial() {
        LogToConsole("----> ChartBoost loading");
        // The first call starts the SDK, attaches the delegate and calls onCreate, but does not
        // cache anything. Caching happens in onStart or on later calls through the else branch.
        if (chartboostInitialized == false) {
            Chartboost.startWithAppId(activityInstance, EntryData.ChartBoostAppId, EntryData.ChartBoostAppSignature);
            setListenersForChartBoost();
            Chartboost.onCreate(activityInstance);
            chartboostInitialized = true;
        } else {
            Chartboost.cacheInterstitial("Default");
        }
    }

    private void setListenersForChartBoost() {
        Chartboost.setDelegate(new ChartboostDelegate() {
            public boolean shouldRequestInterstitial(String location) {
                return true;
            }

            public boolean shouldDisplayInterstitial(String location) {
                return true;
            }

            public void didCacheInterstitial(String location) {
                LogToConsole("chartboost --> didCacheInterstitial with location " + location);
            }

            public void didFailToLoadInterstitial(String location, CBError.CBImpressionError error) {
                LogToConsole("chartboost --> didFailToLoadInterstitial with location " + location + " and error " + error.toString());
            }

            // Resets the shown flag after 500 ms and caches a new ad for the same location.
            // ContinueExecution is left to didCloseInterstitial.
            public void didDismissInterstitial(String location) {
                LogToConsole("chartboost --> didDismissInterstitial with location " + location);
                Handler hn = new Handler();
                hn.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        setInterstitialShown(false);
                    }
                }, 500);
                Chartboost.cacheInterstitial(location);
            }

            public void didCloseInterstitial(String location) {
                LogToConsole("chartboost --> didCloseInterstitial with location " + location);
                activityInstance.ContinueExecution();
            }

            public void didClickInterstitial(String location) {
                Handler hn = new Handler();
                hn.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        setInterstitialShown(false);
                    }
                }, 500);
                LogToConsole("chartboost --> didClickInterstitial with location " + location);
                // The event name is built from the last requested location. For "play_next_puzzle"
                // it becomes "int_play_next_puzzle_cl", and a total counter is logged next to it.
                UnityPlayerActivity.LogEventUsingFirebase("int_" + interstitialLocation + "_cl");
                UnityPlayerActivity.LogEventUsingFirebase(interstitialAllClicks);
            }

            public void didDisplayInterstitial(String location) {
                setInterstitialShown(true);
                LogToConsole("chartboost --> didDisplayInterstitial with location " + location);
                UnityPlayerActivity.LogEventUsingFirebase("int_" + interstitialLocation + "_imp");
                UnityPlayerActivity.LogEventUsingFirebase(interstitialAllImpressions);
            }

            public boolean shouldRequestMoreApps(String location) {
                return true;
            }

            public boolean shouldDisplayMoreApps(String location) {
                return true;
            }

            public void didFailToLoadMoreApps(String location, CBError.CBImpressionError error) {
            }

            public void didCacheMoreApps(String location) {
            }

            public void didDismissMoreApps(String location) {
            }

            public void didCloseMoreApps(String location) {
            }

            public void didClickMoreApps(String location) {
            }

            public void didDisplayMoreApps(String location) {
            }

            public void didFailToRecordClick(String uri, CBError.CBClickError error) {
            }

            public boolean shouldDisplayRewardedVideo(String location) {
                return true;
            }

            public void didCacheRewardedVideo(String location) {

            }

            public void didFailToLoadRewardedVideo(String location, CBError.CBImpressionError error) {

            }

            public void didDismissRewardedVideo(String location) {
                // After a rewarded video is dismissed, the "Default" interstitial is cached again.
                Chartboost.cacheInterstitial("Default");
            }

            public void didCloseRewardedVideo(String location) {

            }

            public void didClickRewardedVideo(String location) {

            }

            public void didCompleteRewardedVideo(String location, int reward) {

            }

            public void didDisplayRewardedVideo(String location) {

            }
        });
    }
    //---------------------- END LOAD CHARTBOOST INTERSTITIAL ----------------------------------

    private void loadGoogleAdmobInterstitial() {
        LogToConsole("----> AdMOb Entry loading....");
        // The InterstitialAd object and its listener are created only once. Later calls reuse it
        // and only send requests.
        if (ad_mob_interstitialAd_lok == null) {
            ad_mob_interstitialAd_lok = new InterstitialAd(activityInstance);
            ad_mob_interstitialAd_lok.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");
            setListenersForAdMobInterstitial();
        }
        // && binds tighter than ||. A request is sent if a timeout is pending, or if the ad is
        // neither loading nor loaded, which prevents duplicate requests while one is in flight.
        if (admobTimedOut || !ad_mob_interstitialAd_lok.isLoading() && !ad_mob_interstitialAd_lok.isLoaded()) {
            AdRequest adRequest = new AdRequest.Builder().build();
            ad_mob_interstitialAd_lok.loadAd(adRequest);
            admobTimedOut = false;
        }
    }

    private void setListenersForAdMobInterstitial() {
        ad_mob_interstitialAd_lok.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                LogToConsole("----> Ad mob loaded");
                // The stale-ad countdown starts at load time, not at request time.
                StartInvalidationHandler();
            }

            @Override
            public void onAdOpened() {
                setInterstitialShown(true);
                LogToConsole("----> Ad mob opened");
                UnityPlayerActivity.LogEventUsingFirebase("int_" + interstitialLocation + "_imp");
                UnityPlayerActivity.LogEventUsingFirebase(interstitialAllImpressions);
            }

            @Override
            public void onAdClosed() {
                Handler hn = new Handler();
                hn.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        setInterstitialShown(false);
                    }
                }, 500);
                LogToConsole("----> Ad mob closed");
                // The activity resumes right away, while the shown flag is cleared 500 ms later.
                // The next ad is then requested, and because a closed ad is no longer loaded, the
                // request goes through.
                activityInstance.ContinueExecution();
                loadGoogleAdmobInterstitial();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                LogToConsole("----> Ad mob failed to load");
            }

            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();
                UnityPlayerActivity.LogEventUsingFirebase("int_" + interstitialLocation + "_cl");
                UnityPlayerActivity.LogEventUsingFirebase(interstitialAllClicks);
            }
        });
    }

    /**
     * interstitialLocation is stored before anything else, so the impression, click and close
     * callbacks all report this call's location. locationNativeInterstitial is only passed on to
     * Unity when the native ad is shown.
     */
    public void CallInterstitial(Activity actForPresentingInterstitial, String interstitialLocation, String locationNativeInterstitial) {
        this.interstitialLocation = interstitialLocation;
        LogToConsole("----> Interstitial helper CallInterstitial called for location " + interstitialLocation);
        // A call is refused if an ad is on screen, if the helper has been destroyed, or if no
        // presenting activity is given. In each refused case execution continues right away.
        if (!interstitialShown && activityInstance != null && actForPresentingInterstitial != null) {
            long currentTime = System.currentTimeMillis();
            // The fallback value matches the backdated value written by the constructor. diff is
            // only used in the log line below.
            long timeWhenLastAdShown = sp.getLong(KEY_TIME_WHEN_ACTIVITY_SHOWED_LAST_AD, currentTime - MIN_TIME_BETWEEN_ADS - 100);
            long diff = currentTime - timeWhenLastAdShown;
            LogToConsole("----> Difference is ---> between time last shown ad was shown and current time is: " + diff);

            if (interstitialLocation.equals(INTERSTITIAL_ON_ENTRY)) {
                LogToConsole("INTERSTITIAL_ON_ENTRY");

                // Order of priority is Chartboost, then native, then AdMob. Each check that fails
                // also starts a load for its source, so a call that shows nothing queues reloads
                // for all three.
                if (ChartBoostReadyAndPlayed()) {
                    LogToConsole("CHARTBOOST_INTERSTITIAL ready and played");
                } else if (CustomNativeInterstitialReadyAndPlayed(locationNativeInterstitial)) {
                    LogToConsole("NATIVE_INTERSTITIAL ready and played");
                } else if (AdmobInterstitialReadyAndPlayed()) {
                    LogToConsole("ADMOB_INTERSTITIAL readyand played");
                }

            } else if (interstitialLocation.equals(INTERSTITIAL_ON_PLAY_NEXT_PUZZLE_LOCATION) || interstitialLocation.equals(INTERSTITIAL_ON_SET_AS_WALLPAPER_LOCATION)) {
                if (ChartBoostReadyAndPlayed()) {
                    LogToConsole("CHARTBOOST_INTERSTITIAL ready and played");
                } else if (CustomNativeInterstitialReadyAndPlayed(locationNativeInterstitial)) {
                    LogToConsole("NATIVE_INTERSTITIAL ready and played");
                } else if (AdmobInterstitialReadyAndPlayed()) {
                    LogToConsole("ADMOB_INTERSTITIAL readyand played");
                    // Only in this branch, and only when AdMob shows, is ContinueExecution called
                    // at show time. It is called again from onAdClosed.
                    activityInstance.ContinueExecution();
                }
            } else {
                LogToConsole("upaooo");
                // For any unrecognised location, no ad is tried and execution simply continues.
                activityInstance.ContinueExecution();
            }
        } else {
            LogToConsole("----> Interstitial helper can't show interstitial");
            if (interstitialShown) {
                LogToConsole("----> Interstitial is allready shown");
            } else if (activityInstance == null) {
                LogToConsole("----> Activity instance for interstitial helper is null");
            } else if (actForPresentingInterstitial == null) {
                LogToConsole("----> Activity for presenting interstitial helper is null");
            }
            // Even when a call is refused, the waiting activity is released, as long as it still
            // exists.
            if (activityInstance != null) {
                activityInstance.ContinueExecution();
            }
        }
    }

    public void onStart(Activity act) {
        Chartboost.onStart(act);
        Chartboost.cacheInterstitial("Default");
    }

    public void onStop(Activity act) {
        Chartboost.onStop(act);
    }

    public void onResume(Activity act) {
        Chartboost.onResume(act);
    }

    public void onPause(Activity act) {
        Chartboost.onPause(act);
    }

    public boolean onBackPressed() {
        return Chartboost.onBackPressed();
    }

    /**
     * With activityInstance cleared, any later CallInterstitial is refused. The static native ad
     * is destroyed and cleared, so a later helper creates its own for its activity.
     */
    public void onDestroy() {
        LogToConsole("----> Interstitial helper onDestroy called");
        StopInvalidationHandler();
        // This must run before activityInstance is cleared, because Chartboost needs the activity
        // it was started with.
        Chartboost.onDestroy(activityInstance);
        activityInstance = null;
        if (adMobNativeFullScreenInterstitial != null)
            adMobNativeFullScreenInterstitial.onDestroy();
        adMobNativeFullScreenInterstitial = null;
    }

    //---------------------------------------- CHECK IF READY AND SHOWN AD IF READY -------------------------------- //

    private boolean ChartBoostReadyAndPlayed() {
        boolean ret = false;
        // Only the "Default" location is checked. When it shows, Unity is told that ads are
        // available, and the activity gets the "prikazan" result.
        if (Chartboost.hasInterstitial("Default")) {
            Chartboost.showInterstitial("Default");
            UnityPlayer.UnitySendMessage("Komunikacija", "HasInterstitialAds", "true");
            ret = true;
            activityInstance.PrikazanCartboost("prikazan");
        } else {
            // If nothing is cached, a cache request goes out, or on the very first call the SDK is
            // started. The activity then gets "nije prikazan", while Unity is not told anything.
            loadChartboostAppInterstitial();
            ret = false;
            activityInstance.PrikazanCartboost("nije prikazan");
        }
        return ret;
    }

    private boolean AdmobInterstitialReadyAndPlayed() {
        boolean ret = false;
        // The null check covers the case where the ad object has not been created yet. isLoaded
        // stays false while a request is still running.
        if (ad_mob_interstitialAd_lok != null && ad_mob_interstitialAd_lok.isLoaded()) {
            UnityPlayer.UnitySendMessage("Komunikacija", "HasInterstitialAds", "true");
            ad_mob_interstitialAd_lok.show();
            ret = true;
        } else {
            loadGoogleAdmobInterstitial();
            UnityPlayer.UnitySendMessage("Komunikacija", "HasInterstitialAds", "false");
            ret = false;
        }
        return ret;
    }

    private boolean CustomNativeInterstitialReadyAndPlayed(String locationNativeInterstitial) {
        boolean ret = false;
        // This depends on LoadNativeInterstitialAds having already created the static instance,
        // and on onDestroy not having cleared it since.
        if (adMobNativeFullScreenInterstitial.isNativeAdLoaded()) {
            // Before showing, Unity is sent a "ima" status and then the native location string, so
            // it can prepare its side.
            UnityPlayer.UnitySendMessage("Komunikacija", "UcitanNativeAd4", "ima");
            UnityPlayer.UnitySendMessage("Komunikacija", "ShowNative", locationNativeInterstitial);

            adMobNativeFullScreenInterstitial.ShowInterstitial();
            ret = true;
        } else {
            UnityPlayer.UnitySendMessage("Komunikacija", "UcitanNativeAd4", "nema");
            LoadNativeInterstitialAds();
            ret = false;
        }

        return ret;
    }

    public void OpenNativeInterstitial() {
        // Uses the same static instance, so LoadNativeInterstitialAds must have run first.
        adMobNativeFullScreenInterstitial.OpenInterstitial();
    }

    public void CloseNativeInterstitial() {
        adMobNativeFullScreenInterstitial.CloseInterstitial();
    }
    //---------------------------------------- END CHECK IF READY AND SHOWN AD IF READY -------------------------------- //

    private void LogToConsole(String stringForLog) {
        Log.w(LOG_TAG, stringForLog);
    }

}

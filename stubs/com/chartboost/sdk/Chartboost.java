/*
 * Stand-in for the Chartboost SDK, an ad service that is not rebuilt here. It keeps no ads of its
 * own: a test or a try hands it interstitials through {@link #fills}, and a cache takes one, else
 * fails with no ad found. Loads answer later on the main thread. A shown ad stays up until
 * {@link #userClose()}, {@link #userClick()} or a back press.
 */
package com.chartboost.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.chartboost.sdk.Model.CBError;

import java.util.HashSet;
import java.util.Set;

public class Chartboost {

    /** Interstitials handed in to be served. */
    public static int fills;

    private static final Set<String> cached = new HashSet<>();
    private static String shown;
    private static ChartboostDelegate delegate = new ChartboostDelegate() {
    };

    /** Drops the cached and shown ads, as a new app process would have none. */
    public static void reset() {
        fills = 0;
        cached.clear();
        shown = null;
    }

    /**
     * Ignores the activity, app ID and signature, unlike Chartboost's SDK, which starts its
     * service with them.
     */
    public static void startWithAppId(Activity activity, String appId, String appSignature) {
    }

    public static void setDelegate(ChartboostDelegate chartboostDelegate) {
        delegate = chartboostDelegate;
    }

    public static void onCreate(Activity activity) {
    }

    public static void onStart(Activity activity) {
    }

    public static void onStop(Activity activity) {
    }

    public static void onResume(Activity activity) {
    }

    public static void onPause(Activity activity) {
    }

    public static void onDestroy(Activity activity) {
    }

    public static void cacheInterstitial(final String location) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (cached.contains(location)) {
                return;
            }
            if (fills > 0) {
                fills--;
                cached.add(location);
                delegate.didCacheInterstitial(location);
            } else {
                delegate.didFailToLoadInterstitial(location, CBError.CBImpressionError.NO_AD_FOUND);
            }
        });
    }

    public static boolean hasInterstitial(String location) {
        return cached.contains(location);
    }

    public static void showInterstitial(String location) {
        if (cached.remove(location)) {
            shown = location;
            delegate.didDisplayInterstitial(location);
        }
    }

    /** Closes a shown ad and returns true; returns false when none is shown. */
    public static boolean onBackPressed() {
        if (shown == null) {
            return false;
        }
        userClose();
        return true;
    }

    /** Stands for the user closing the shown ad. */
    public static void userClose() {
        String location = shown;
        shown = null;
        delegate.didCloseInterstitial(location);
        delegate.didDismissInterstitial(location);
    }

    /** Stands for the user clicking the shown ad. */
    public static void userClick() {
        String location = shown;
        shown = null;
        delegate.didClickInterstitial(location);
        delegate.didDismissInterstitial(location);
    }
}

/*
 * Part of the AdMob stand-in: the one place where a test or a try hands it the ads to serve. It
 * keeps no ads of its own. Each load takes one of its kind, in the order the loads were made;
 * with none left, the load fails with no fill.
 */
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.formats.NativeAd;

import java.util.ArrayDeque;
import java.util.Deque;

public final class Fills {

    public static int interstitials, banners;

    public static final Deque<NativeAd> natives = new ArrayDeque<>();

    public static void reset() {
        interstitials = 0;
        banners = 0;
        natives.clear();
    }

    /** Answers arrive later on the main thread, as the real service's do. */
    static void later(Runnable answer) {
        new Handler(Looper.getMainLooper()).post(answer);
    }
}

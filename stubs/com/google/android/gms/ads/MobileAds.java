/* Stand-in for AdMob's start-up call; the stand-in needs no start. */
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {

    public static void initialize(Context context, String applicationCode) {
    }
}

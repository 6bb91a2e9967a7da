/*
 * Holds app-wide static configuration: a package identifier, a broadcast filter name built from
 * it, ad network keys and unit ids, and a list of native ad slots. The fields are public and
 * static, so they are read without an instance and nothing here runs beyond static initialisation.
 */
package com.renrimex.puzzlegames;

import com.renrimex.puzzlegames.nativeAds.NativeAdInitializer;

public class EntryData {

    public static String packagenameId = "com.jigsawpuzzlesbest.puzzlegames";

    /**
     * Built once, when the class loads, by appending packagenameId, so reassigning packagenameId
     * later leaves this value unchanged.
     */
    public static String FILTER_NETWORK_RECEIVER_STATE_CHANGED = "FILTER_NETWORK_RECEIVER_STATE_CHANGED" + packagenameId;

    // GOOGLE MORE GAMES SEARCH TERM
    public static final String MORE_APPS_SEARCH_TERM = "YOUR_DEVELOPER_ID";

    // IRONSOURCE DATA

    public static final String IronsourceId = "YOUR_IRONSOURCE_APP_KEY";

    // ADMOB DATA

    public static final String ADMOB_APP_ID = "YOUR_ADMOB_APP_ID";
    public static final String ADMOB_INTERSTITIAL_ENTRY = "YOUR_ADMOB_INTERSTITIAL_UNIT_ID";
    public static final String ADMOB_BANER = "YOUR_ADMOB_BANNER_UNIT_ID";
    public static final String ADMOB_REWARDER_VIDEO = "YOUR_ADMOB_REWARDED_VIDEO_UNIT_ID";

    public static final String ADMOB_CUSTOM_NATIVE_BANER = "YOUR_ADMOB_NATIVE_UNIT_ID";
    public static final String ADMOB_CUSTOM_FULLSCREEN_NATIVE_INTERSTITIAL = "YOUR_ADMOB_NATIVE_INTERSTITIAL_UNIT_ID";
    /**
     * Three entries with indices 0, 1 and 2, each built from ADMOB_CUSTOM_NATIVE_BANER.
     */
    public static final NativeAdInitializer[] ADMOB_NATIVE = new NativeAdInitializer[]{
            new NativeAdInitializer(0, ADMOB_CUSTOM_NATIVE_BANER),
            new NativeAdInitializer(1, ADMOB_CUSTOM_NATIVE_BANER),
            new NativeAdInitializer(2, ADMOB_CUSTOM_NATIVE_BANER)};

    // FLURRY DATA

    public static final String FlurryAppId = "YOUR_FLURRY_API_KEY";

    // CHARTBOOST DATA

    public static final String ChartBoostAppId = "YOUR_CHARTBOOST_APP_ID";
    public static final String ChartBoostAppSignature = "YOUR_CHARTBOOST_APP_SIGNATURE";

}

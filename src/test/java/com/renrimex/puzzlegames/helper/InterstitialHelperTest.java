/*
 * Covers how InterstitialHelper.CallInterstitial chooses among a Chartboost ad, the native
 * full-screen ad and the AdMob interstitial, and the Firebase events it logs. It also covers a
 * call for an unknown location, the 59-minute expiry of loaded ads, and the back press over a
 * shown Chartboost ad.
 */
package com.renrimex.puzzlegames.helper;

import static com.renrimex.puzzlegames.helper.InterstitialHelper.INTERSTITIAL_ON_ENTRY;
import static com.renrimex.puzzlegames.helper.InterstitialHelper.INTERSTITIAL_ON_PLAY_NEXT_PUZZLE_LOCATION;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.chartboost.sdk.Chartboost;
import com.google.android.gms.ads.Fills;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.renrimex.puzzlegames.AppTest;
import com.unity3d.player.UnityPlayer;

import org.junit.Test;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;

public class InterstitialHelperTest extends AppTest {

    /**
     * The form ContinueExecution sends, with its empty argument.
     */
    private static final String CONTINUE = "Komunikacija/ContinueExecution/";

    @Test
    public void chartboostComesFirstAndTheGameResumesOnlyWhenItCloses() {
        Chartboost.fills = 2;
        Fills.interstitials = 1;
        start();
        // Messages sent during start are cleared, so the checks below see only what the calls
        // send.
        UnityPlayer.messages.clear();

        activity.interstitialHelper.CallInterstitial(activity, INTERSTITIAL_ON_ENTRY, "entry");
        assertTrue(sent("PrikazanCartboost", "prikazan"));
        // While the Chartboost ad is up the game stays held; ContinueExecution is sent only once
        // SkloniChartBoost closes it.
        assertFalse(UnityPlayer.messages.contains(CONTINUE));
        activity.interstitialHelper.SkloniChartBoost();
        assertTrue(UnityPlayer.messages.contains(CONTINUE));

        idleFor(Duration.ofMillis(500));
        activity.interstitialHelper.CallInterstitial(activity, INTERSTITIAL_ON_ENTRY, "entry");
        Chartboost.userClick();
        // Each show logs its location event and Interstitial_all_imp, and the click adds the
        // matching _cl pair.
        assertEquals(Arrays.asList("int_entry_continue_button_imp", "Interstitial_all_imp",
                "int_entry_continue_button_imp", "Interstitial_all_imp",
                "int_entry_continue_button_cl", "Interstitial_all_cl"), FirebaseAnalytics.events);
    }

    @Test
    public void withoutChartboostAndNativeAdTheAdMobAdShowsAndASecondCallIsRefused() {
        Fills.interstitials = 1;
        start();
        InterstitialHelper helper = activity.interstitialHelper;
        UnityPlayer.messages.clear();

        helper.CallInterstitial(activity, INTERSTITIAL_ON_PLAY_NEXT_PUZZLE_LOCATION, "next");
        // With no Chartboost fill and no native ad, each absence is reported, then the AdMob
        // interstitial shows and the game resumes at once.
        assertTrue(sent("PrikazanCartboost", "nije prikazan"));
        assertTrue(sent("UcitanNativeAd4", "nema"));
        assertTrue(sent("HasInterstitialAds", "true"));
        assertTrue(UnityPlayer.messages.contains(CONTINUE));
        assertEquals(Arrays.asList("int_play_next_puzzle_imp", "Interstitial_all_imp"), FirebaseAnalytics.events);

        UnityPlayer.messages.clear();
        // The only AdMob fill was used, so the second call just resumes the game.
        helper.CallInterstitial(activity, INTERSTITIAL_ON_PLAY_NEXT_PUZZLE_LOCATION, "next");
        assertEquals(Collections.singletonList(CONTINUE), UnityPlayer.messages);

        // Closing the AdMob ad starts the next load.
        helper.ad_mob_interstitialAd_lok.close();
        assertTrue(helper.ad_mob_interstitialAd_lok.isLoading());
    }

    @Test
    public void unknownLocationShowsNothingAndResumes() {
        Chartboost.fills = 1;
        Fills.interstitials = 1;
        start();
        UnityPlayer.messages.clear();

        // An unknown location such as "main_menu" shows nothing despite the fills and logs no
        // event.
        activity.interstitialHelper.CallInterstitial(activity, "main_menu", "menu");
        assertEquals(Collections.singletonList(CONTINUE), UnityPlayer.messages);
        assertTrue(FirebaseAnalytics.events.isEmpty());
    }

    @Test
    public void loadedAdsGoStaleAfter59MinutesAndAreRequestedAgain() {
        Fills.interstitials = 2;
        handContentAds(5);
        start();
        // Start took one interstitial fill, and all five content ads went out at start. After 59
        // minutes the interstitial is replaced from the second fill, while position 0 is dropped
        // and stays empty.
        assertEquals(1, Fills.interstitials);
        assertTrue(activity.nativeAdsManager.isNativeAdForPositionLoaded(0));

        idleFor(Duration.ofMinutes(59));
        assertEquals(0, Fills.interstitials);
        assertTrue(activity.interstitialHelper.ad_mob_interstitialAd_lok.isLoaded());
        assertFalse(activity.nativeAdsManager.isNativeAdForPositionLoaded(0));
    }

    @Test
    public void backPressClosesAShownChartboostAdElseTheActivityTakesIt() {
        Chartboost.fills = 1;
        start();
        activity.interstitialHelper.CallInterstitial(activity, INTERSTITIAL_ON_ENTRY, "entry");

        // The first press closes the shown Chartboost ad and resumes the game without finishing;
        // the second has nothing to close and finishes the activity.
        activity.onBackPressed();
        assertTrue(UnityPlayer.messages.contains(CONTINUE));
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}

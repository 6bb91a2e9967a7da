/*
 * Drives BannerAdsManager through the started activity. It covers the regular banner's load, show,
 * hide and replacement after a click, and its retry a minute after a missed fill. It also covers
 * the choice made on a house-ad click between the native banner, the regular one and none.
 */
package com.renrimex.puzzlegames.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.google.android.gms.ads.Fills;
import com.renrimex.puzzlegames.AppTest;

import org.junit.Test;

import java.time.Duration;

public class BannerAdsManagerTest extends AppTest {

    @Test
    public void regularBannerLoadsAtStartShowsHidesAndIsReplacedWhenOpened() {
        Fills.banners = 2;
        start();
        BannerHelper banner = activity.bannerAdsManager.bannerHelper;
        assertTrue(banner.IsBannerLoaded());

        activity.bannerAdsManager.ShowRegularBanner();
        assertEquals(View.VISIBLE, banner.parentForBanner.getVisibility());
        View shown = banner.parentForBanner.getChildAt(0);

        // A click on the shown banner makes the helper load a new one, which takes the second
        // fill; the new view replaces the old one as the only child.
        shown.performClick();
        idle();
        assertEquals(0, Fills.banners);
        assertTrue(banner.IsBannerLoaded());
        assertEquals(1, banner.parentForBanner.getChildCount());
        assertNotSame(shown, banner.parentForBanner.getChildAt(0));
        activity.bannerAdsManager.HideRegularBanner();
        assertEquals(View.GONE, banner.parentForBanner.getVisibility());
    }

    @Test
    public void bannerWithoutFillIsRequestedAgainAfterAMinute() {
        start();
        BannerHelper banner = activity.bannerAdsManager.bannerHelper;
        Fills.banners = 1;
        // The fill is set only after start, so the first request missed; the retry comes at
        // exactly 60 seconds, not at 59.
        idleFor(Duration.ofSeconds(59));
        assertFalse(banner.IsBannerLoaded());
        idleFor(Duration.ofSeconds(1));
        assertTrue(banner.IsBannerLoaded());
    }

    @Test
    public void houseAdClickPicksTheNativeBannerFirst() {
        // The first content ad goes to the full-screen ad and the second to the native banner, so
        // the native banner is loaded and chosen.
        handContentAds(2);
        Fills.banners = 1;
        start();
        activity.bannerAdsManager.CheckBannerAdsWhenHouseAdClicked();
        assertTrue(sent("NativeBannerLoaded", ""));
        assertEquals(View.VISIBLE, activity.adMobNativeBanner.getVisibility());
    }

    @Test
    public void houseAdClickFallsBackToTheRegularBanner() {
        // The full-screen ad takes the only content ad and the native banner stays empty, so the
        // regular banner is chosen.
        handContentAds(1);
        Fills.banners = 1;
        start();
        activity.bannerAdsManager.CheckBannerAdsWhenHouseAdClicked();
        assertTrue(sent("RegularBannerLoaded", ""));
        assertEquals(View.GONE, activity.adMobNativeBanner.getVisibility());
        assertEquals(View.VISIBLE, activity.bannerAdsManager.bannerHelper.parentForBanner.getVisibility());
    }

    @Test
    public void withNoBannerNoneShowsAndTheNativeOneIsRetriedAfterTenSeconds() {
        start();
        activity.bannerAdsManager.CheckBannerAdsWhenHouseAdClicked();
        assertTrue(sent("NoBannerLoaded", ""));
        activity.bannerAdsManager.CheckBannerAds();
        assertTrue(sent("NativeBannerNotLoaded", ""));

        handContentAds(1);
        // The native banner's retry, scheduled at start, takes the new ad once ten seconds pass.
        idleFor(Duration.ofSeconds(10));
        activity.bannerAdsManager.CheckBannerAds();
        assertTrue(sent("NativeBannerLoaded", ""));
    }
}

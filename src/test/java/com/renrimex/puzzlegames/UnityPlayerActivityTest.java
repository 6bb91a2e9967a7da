/*
 * Starts the activity with four content ads and one install ad handed, then checks the view
 * stacking, the three native list positions and their saved pictures, the splash hiding, and that
 * destroy stops further loading.
 */
package com.renrimex.puzzlegames;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.Fills;
import com.renrimex.puzzlegames.custom.view.AdMobNativeContentAdView;
import com.renrimex.puzzlegames.custom.view.AdMobNativeInstallAdView;
import com.unity3d.player.UnityPlayer;

import org.junit.Test;

import java.time.Duration;

public class UnityPlayerActivityTest extends AppTest {

    @Test
    public void startShowsUnityUnderTheSplashLoadsTheNativePositionsAndDestroyStopsTheHelpers() {
        // Handed ads are taken in order: the full-screen ad, the native banner, then positions 0,
        // 1 and 2. Position 0 therefore gets a content ad and position 1 the install ad.
        handContentAds(3);
        handInstallAd();
        handContentAds(1);
        start();

        ViewGroup content = activity.findViewById(android.R.id.content);
        assertTrue(content.getChildAt(0) instanceof UnityPlayer);
        // The splash is the second child, drawn over the Unity player.
        assertSame(activity.fakeSplash, content.getChildAt(1));
        assertEquals(View.VISIBLE, activity.fakeSplash.getVisibility());

        String[] paths = {UnityPlayerActivity.imagePath0, UnityPlayerActivity.imagePath1, UnityPlayerActivity.imagePath2};
        for (int position = 0; position < 3; position++) {
            assertTrue(sent("NativeAdLoaded", "" + position));
            assertEquals(4, BitmapFactory.decodeFile(paths[position]).getWidth());
        }
        assertTrue(sent("NativeAdType", "CONTENT_AD"));
        assertTrue(sent("NativeAdType", "INSTALL_AD"));
        assertTrue(activity.nativeAdsManager.returnNativeAdModelForPositionInList(0).returnViewForInflatingInAdapter() instanceof AdMobNativeContentAdView);
        assertTrue(activity.nativeAdsManager.returnNativeAdModelForPositionInList(1).returnViewForInflatingInAdapter() instanceof AdMobNativeInstallAdView);

        activity.fakeSplash.HideFakeSplash();
        assertEquals(View.GONE, activity.fakeSplash.getVisibility());

        controller.destroy();
        handContentAds(1);
        // 59 minutes after destroy the queued ad is still untaken, so no helper requests native
        // ads any more.
        idleFor(Duration.ofMinutes(59));
        assertEquals(1, Fills.natives.size());
    }
}

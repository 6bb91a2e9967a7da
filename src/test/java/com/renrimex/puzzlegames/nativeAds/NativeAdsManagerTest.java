package com.renrimex.puzzlegames.nativeAds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.BitmapFactory;

import com.google.android.gms.ads.Fills;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.renrimex.puzzlegames.AppTest;
import com.renrimex.puzzlegames.R;
import com.renrimex.puzzlegames.UnityPlayerActivity;

import org.junit.Test;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;

public class NativeAdsManagerTest extends AppTest {

    @Test
    public void positionsWithoutFillTryAgainAfterTenSeconds() {
        start();
        NativeAdsManager manager = activity.nativeAdsManager;
        assertFalse(manager.isNativeAdForPositionLoaded(0));

        handContentAds(4);
        idleFor(Duration.ofSeconds(10));
        for (int position = 0; position < 3; position++) {
            assertTrue(manager.isNativeAdForPositionLoaded(position));
        }
        // Position 3 has no model at all, so the lookup gives null and the position never counts
        // as loaded, even though a fourth ad was handed in.
        assertNull(manager.returnNativeAdModelForPositionInList(3));
        assertFalse(manager.isNativeAdForPositionLoaded(3));
    }

    @Test
    public void aClickLogsItsEventsAndLeavingTheAppLoadsTheNextAd() {
        handContentAds(5);
        start();
        NativeAdsManager manager = activity.nativeAdsManager;

        handInstallAd();
        manager.returnNativeAdModelForPositionInList(1).returnViewForInflatingInAdapter()
                .findViewById(R.id.contentad_call_to_action).performClick();
        assertEquals(Arrays.asList("nt_all_cl", "nt_Gallery_1_cl"), FirebaseAnalytics.events);
        assertTrue(sent("NativeAdDestroyed", "1"));

        // The reload's answer only arrives once the looper runs. The install ad was the last one
        // queued, so the queue is now empty and position 1 holds that ad.
        idle();
        assertTrue(Fills.natives.isEmpty());
        assertEquals(NativeAdsModel.NativeAdType.INSTALL_AD, manager.returnNativeAdModelForPositionInList(1).getLoadedNativeAdType());
    }

    @Test
    public void anInstallAdWithoutAnIconSavesItsFirstImage() {
        handContentAds(2);
        // The icon is null and the list holds a single image, so the manager has to fall back on
        // that first image.
        Fills.natives.add(new NativeAppInstallAd("App", "Body", "Install", null, Collections.singletonList(image(0xFFFF0000))));
        start();
        assertTrue(sent("NativeAdType", "INSTALL_AD"));
        assertTrue(activity.nativeAdsManager.isNativeAdForPositionLoaded(0));
        // A saved file that decodes to a width of 4 shows that the handed image, not an icon, was
        // written to imagePath0.
        assertEquals(4, BitmapFactory.decodeFile(UnityPlayerActivity.imagePath0).getWidth());
    }
}

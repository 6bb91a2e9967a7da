package com.renrimex.puzzlegames.nativeAds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.android.gms.ads.Fills;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.renrimex.puzzlegames.AppTest;
import com.renrimex.puzzlegames.R;

import org.junit.Test;

import java.time.Duration;
import java.util.Arrays;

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

        idle();
        assertTrue(Fills.natives.isEmpty());
        assertEquals(NativeAdsModel.NativeAdType.INSTALL_AD, manager.returnNativeAdModelForPositionInList(1).getLoadedNativeAdType());
    }
}

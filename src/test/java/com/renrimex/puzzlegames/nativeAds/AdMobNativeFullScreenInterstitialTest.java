/*
 * With one content ad handed, a play-next-puzzle call shows the native ad in a full-screen dialog
 * and holds the game. Closing it dismisses the dialog, sends InterstitialClosed and
 * ContinueExecution, and loads a fresh native ad.
 */
package com.renrimex.puzzlegames.nativeAds;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.ViewGroup;

import com.renrimex.puzzlegames.AppTest;
import com.renrimex.puzzlegames.R;
import com.renrimex.puzzlegames.custom.view.AdMobNativeContentAdView;
import com.renrimex.puzzlegames.helper.InterstitialHelper;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class AdMobNativeFullScreenInterstitialTest extends AppTest {

    @Test
    public void nativeAdShowsFullScreenAndItsCloseResumesAndLoadsAnother() {
        handContentAds(1);
        start();

        activity.interstitialHelper.CallInterstitial(activity, InterstitialHelper.INTERSTITIAL_ON_PLAY_NEXT_PUZZLE_LOCATION, "gallery");
        assertTrue(sent("ShowNative", "gallery"));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(((ViewGroup) dialog.findViewById(R.id.ad_content_wrap)).getChildAt(0) instanceof AdMobNativeContentAdView);
        assertFalse(sent("ContinueExecution", "play_next_puzzle"));

        // A second content ad is queued before the close, because the close starts the next load.
        handContentAds(1);
        activity.interstitialHelper.CloseNativeInterstitial();
        assertFalse(dialog.isShowing());
        assertTrue(sent("InterstitialClosed", "argument"));
        assertTrue(sent("ContinueExecution", "play_next_puzzle"));
        // The new ad arrives through the looper, so idle runs before the check.
        idle();
        assertTrue(InterstitialHelper.adMobNativeFullScreenInterstitial.isNativeAdLoaded());
    }
}

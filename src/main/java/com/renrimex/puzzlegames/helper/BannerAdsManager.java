/*
 * Coordinates banner ads for an activity. It owns a BannerHelper that starts an AdMob banner
 * request as soon as this object is built, and it asks a caller-supplied interface whether its
 * native banner is ready. The check methods report the result through that interface's callbacks,
 * with the native banner given priority. The caller then shows or hides the regular banner through
 * ShowRegularBanner and HideRegularBanner, and onDestroy hands teardown to the helper.
 */
package com.renrimex.puzzlegames.helper;

import android.app.Activity;
import android.util.Log;

import com.renrimex.puzzlegames.nativeAds.AdMobNativeBanner;

public class BannerAdsManager {

    BannerHelper bannerHelper;
    Activity activity;

    public void onDestroy() {
        if (bannerHelper != null) {
            bannerHelper.onDestroy();
        }


    }

    public BannerAdsManager(Activity activity) {
        this.activity = activity;

        bannerHelper = new BannerHelper(activity);
        bannerHelper.LoadBanner();


    }

    private BannerAdManagerInterface bannerAdManagerInterface = null;

    public void setBannerAdManagerInterface(BannerAdManagerInterface bannerAdManagerInterface) {
        this.bannerAdManagerInterface = bannerAdManagerInterface;
    }

    public interface BannerAdManagerInterface {
        AdMobNativeBanner returnNativeBannerInstance();

        public void NativeBannerLoaded();
        public void NativeBannerNotLoaded();
        public void RegularBannerLoaded();
        public void NoBannerLoaded();

    }


    /**
     * Only the native banner is checked here, so the callback is either NativeBannerLoaded or
     * NativeBannerNotLoaded, never the regular-banner ones. The interface is used without a null
     * check, so setBannerAdManagerInterface must be called first.
     */
    public void CheckBannerAds() {
        Log.i("BannerHelper", "CheckBannerAds");


        if (bannerAdManagerInterface.returnNativeBannerInstance().isNativeAdLoaded()) { //native banner is ready to show
            bannerAdManagerInterface.NativeBannerLoaded();
        } else {
            bannerAdManagerInterface.NativeBannerNotLoaded();
        }

    }

    public void CheckBannerAdsWhenHouseAdClicked() {
        Log.i("BannerHelper", "CheckBannerAdsWhenHouseAdClicked");

        // we check for the native banner and admob banner here and based on that perform actions
        if (bannerAdManagerInterface.returnNativeBannerInstance().isNativeAdLoaded()) { //checking if native banner is ready to show
            bannerAdManagerInterface.NativeBannerLoaded();
        } else if (bannerHelper.IsBannerLoaded()) { //check admob banner is loaded
            bannerAdManagerInterface.RegularBannerLoaded();
        } else {
            bannerAdManagerInterface.NoBannerLoaded();
        }

    }

    public void ShowRegularBanner() {
        bannerHelper.ShowBanner();
    }

    public void HideRegularBanner() {
        bannerHelper.HideBanner();
    }
}

/*
 * Stand-in for AdMob's native ad loader: a load takes the next of {@link Fills#natives} and hands
 * it to the listener of its format, then reports onAdLoaded; with none it reports no fill.
 */
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeContentAd;

public final class AdLoader {

    private final Builder builder;

    private AdLoader(Builder builder) {
        this.builder = builder;
    }

    public void loadAd(AdRequest request) {
        Fills.later(() -> {
            NativeAd ad = Fills.natives.poll();
            if (ad instanceof NativeContentAd && builder.contentListener != null) {
                ad.setLoaderListener(builder.adListener);
                builder.contentListener.onContentAdLoaded((NativeContentAd) ad);
            } else if (ad instanceof NativeAppInstallAd && builder.installListener != null) {
                ad.setLoaderListener(builder.adListener);
                builder.installListener.onAppInstallAdLoaded((NativeAppInstallAd) ad);
            } else {
                builder.adListener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
                return;
            }
            builder.adListener.onAdLoaded();
        });
    }

    public static final class Builder {
        private NativeAppInstallAd.OnAppInstallAdLoadedListener installListener;
        private NativeContentAd.OnContentAdLoadedListener contentListener;
        private AdListener adListener = new AdListener() {
        };

        /**
         * The context and ad unit ID are ignored, while AdMob's builder needs the unit ID to
         * request ads.
         */
        public Builder(Context context, String adUnitId) {
        }

        public Builder forAppInstallAd(NativeAppInstallAd.OnAppInstallAdLoadedListener listener) {
            installListener = listener;
            return this;
        }

        public Builder forContentAd(NativeContentAd.OnContentAdLoadedListener listener) {
            contentListener = listener;
            return this;
        }

        /**
         * The options are dropped, so settings such as start-muted video have no effect here,
         * unlike AdMob, which applies them to the ads it loads.
         */
        public Builder withNativeAdOptions(NativeAdOptions options) {
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            adListener = listener;
            return this;
        }

        public AdLoader build() {
            return new AdLoader(this);
        }
    }
}

/*
 * Stand-in for AdMob's banner view: a load takes one of {@link Fills#banners} and shows a plain
 * placeholder bar; a click on a loaded banner reports onAdOpened.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

public class AdView extends TextView {

    private AdListener adListener = new AdListener() {
    };
    private boolean loading;

    public AdView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setMinHeight(150);
    }

    /**
     * Size and unit ID are not kept, and loadAd runs without them, unlike AdMob's AdView, which
     * throws when either is missing at load.
     */
    public void setAdSize(AdSize adSize) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        adListener = listener;
    }

    public boolean isLoading() {
        return loading;
    }

    public void loadAd(AdRequest request) {
        loading = true;
        Fills.later(() -> {
            if (!loading) {
                return;
            }
            loading = false;
            if (Fills.banners > 0) {
                Fills.banners--;
                setText("Banner ad");
                setTextColor(Color.WHITE);
                setBackgroundColor(Color.rgb(0, 90, 160));
                setOnClickListener(v -> adListener.onAdOpened());
                adListener.onAdLoaded();
            } else {
                adListener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
            }
        });
    }

    public void destroy() {
        loading = false;
        setOnClickListener(null);
    }
}

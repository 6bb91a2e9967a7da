/*
 * Pairs a list position with a native ad unit ID. NativeAdsManager builds one model per entry of
 * EntryData.ADMOB_NATIVE, and NativeAdsModel looks up its ad ID by position.
 */
package com.renrimex.puzzlegames.nativeAds;

public class NativeAdInitializer {

    int nativePosition;

    String nativeAD_ID;

    public NativeAdInitializer(int nativeAD_Position, String nativeAD_ID) {
        this.nativePosition = nativeAD_Position;
        this.nativeAD_ID = nativeAD_ID;
    }

    public String getNativeAD_ID() {
        return nativeAD_ID;
    }

    public int getNativePosition() {
        return nativePosition;
    }

    public void setNativePosition(int nativePosition) {
        this.nativePosition = nativePosition;
    }
}

/*
 * Holds one NativeAdsModel for each entry in EntryData.ADMOB_NATIVE, keyed by that entry's list
 * position, and relays each model's loaded and destroyed events to a single listener set through
 * setNativeAdsManagerInterface. Callers start loading with LoadNativeAds, query a position's model
 * or loaded state, and call onDestroy to tear every model down. Models are created only in the
 * constructor, so the list does not change afterwards; onPause and onResume do nothing.
 */
package com.renrimex.puzzlegames.nativeAds;

import android.app.Activity;
import android.util.Log;

import com.renrimex.puzzlegames.EntryData;

import java.util.ArrayList;
import java.util.Iterator;

public class NativeAdsManager {

    boolean logEnabled = false;

    private static final String LOG_TAG = "NA_MANAGER_LOG_TAG";

    public interface NativeAdsManagerInterface {
        void nativeAdDestroyed(int positionInList);
        void nativeAdLoaded(int positionInList);
    }

    private NativeAdsManagerInterface nativeAdsManagerInterface;

    /**
     * Ten seconds (10 * 1000 ms); NativeAdsModel.LoadNativeAd waits this long before checking
     * whether it must reload.
     */
    public static final long REFRESH_RATE_FOR_AD = 10 * 1000;

    private ArrayList<NativeAdsModel> listOfNativeAds;

    Activity activity;

    public NativeAdsManager(Activity activity, boolean logEnabled) {

        listOfNativeAds = new ArrayList<>();
        nativeAdsManagerInterface = null;

        this.activity = activity;
        this.logEnabled = logEnabled;

        LogToConsole("LIST SIZE"+listOfNativeAds.size());

        // Duplicate positions each get a model, but the position lookups below only find the first
        // one.
        for (NativeAdInitializer nativeAdInitializer : EntryData.ADMOB_NATIVE) {

            final NativeAdsModel nativeAdsModel = new NativeAdsModel(activity, nativeAdInitializer.getNativePosition(),logEnabled);
            // The manager's listener is read when the event fires, not when this callback is
            // built, so a listener set later still receives events; while it is null, events are
            // only logged.
            nativeAdsModel.setNativeAdsModelInterface(new NativeAdsModel.NativeAdsModelInterface() {
                @Override
                public void NativeAdsLoaded(int positionInList) {
                    LogToConsole("NativeAd loaded for position--> "+positionInList);

                    if (nativeAdsManagerInterface != null) {
                        nativeAdsManagerInterface.nativeAdLoaded(positionInList);
                    }
                }

                @Override
                public void NativeAdDestroyed(int positionInList) {
                    LogToConsole("NativeAd closed for position--> "+positionInList);

                    if (nativeAdsManagerInterface != null) {
                        nativeAdsManagerInterface.nativeAdDestroyed(positionInList);
                    }
                }
            });
            listOfNativeAds.add(nativeAdsModel);
        }
    }

    public void setNativeAdsManagerInterface(NativeAdsManagerInterface nativeAdsManagerInterface) {
        this.nativeAdsManagerInterface = nativeAdsManagerInterface;
    }

    /**
     * Linear search by position; returns null when no model has that position.
     */
    public NativeAdsModel returnNativeAdModelForPositionInList(int position) {
        NativeAdsModel result = null;

        Iterator<NativeAdsModel> iterator = listOfNativeAds.iterator();

        while (iterator.hasNext()) {
            NativeAdsModel nativeAdsModel = iterator.next();
            if (position == nativeAdsModel.getPositionInList()) {
                result = nativeAdsModel;
                break;
            }
        }

        return result;
    }

    public void onPause() {

    }

    /**
     * Each model cancels its timers and destroys its views, and reports NativeAdDestroyed through
     * setLoadedNativeAdType(null), which reaches the listener if one is set.
     */
    public void onDestroy() {
        for (NativeAdsModel nativeAdsModel : listOfNativeAds) {
            nativeAdsModel.onDestroy();
        }
    }

    public void onResume() {

    }

    public void LoadNativeAds() {
        for (NativeAdsModel nativeAdsModel : listOfNativeAds) {
            nativeAdsModel.LoadNativeAd();
        }
    }

    private void LogToConsole(String message) {
        if (logEnabled) {
            Log.i(LOG_TAG, message);
        }
    }

    /**
     * False both when no model has this position and when its model has no ad or has timed out.
     */
    public boolean isNativeAdForPositionLoaded(int positionInList) {

        boolean result = false;

        for (NativeAdsModel nativeAdsModel : listOfNativeAds) {
            if (positionInList == nativeAdsModel.getPositionInList()) {
                result = nativeAdsModel.isNativeAdLoaded();
                break;
            }
        }

        return result;
    }
}

/*
 * Shows an AdMob native content ad in an inflated layout and copies the ad's logo, or its first
 * image when there is no logo, to a PNG file whose path comes from UnityPlayerActivity. Callers
 * store the ad with setNativeAdObject, then call populateNativeContentAdView with a slot position.
 * That call fills the text and image views and binds the ad to the NativeContentAdView. For
 * positions 0 to 2 it also writes the file, reports the ad type to UnityPlayerActivity and
 * notifies the optional listener. destroy releases the ad and clears the stored reference.
 */
package com.renrimex.puzzlegames.custom.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeContentAd;
import com.google.android.gms.ads.formats.NativeContentAdView;
import com.renrimex.puzzlegames.R;
import com.renrimex.puzzlegames.UnityPlayerActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

public class AdMobNativeContentAdView extends RelativeLayout {

    Context context;
    ImageView adIcon;
    /**
     * Optional; when it is null the save step still writes the file, but nothing is told that it
     * is ready.
     */
    AdMobNativeContentInterface adMobNativeContentInterface;
    TextView adTitle, adBody, callToActionBtn;

    // native ad view instance
    private NativeContentAdView nativeContentAdView;
    /**
     * Must be set before populateNativeContentAdView runs, because that method dereferences it; it
     * is null again after destroy.
     */
    private NativeContentAd nativeContentAd;

    public void setAdMobNativeContentInterface(AdMobNativeContentInterface adMobNativeContentInterface) {
        this.adMobNativeContentInterface = adMobNativeContentInterface;
    }

    public TextView getCallToActionBtn() {
        return callToActionBtn;
    }

    // returns ad object
    public NativeContentAd getNativeAdObject() {
        return nativeContentAd;
    }

    // set ad object
    public void setNativeAdObject(NativeContentAd nativeContentAd) {
        this.nativeContentAd = nativeContentAd;
    }

    public AdMobNativeContentAdView(final Context context) {
        super(context);

        this.context = context;
        init();

    }

    public AdMobNativeContentAdView(final Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        this.context = context;
        init();

    }

    public AdMobNativeContentAdView(final Context context, AttributeSet attrs) {
        super(context, attrs);

        this.context = context;
        init();

    }

    // private method for ads inflation
    private void init() {

        // The inflated layout must hold a NativeContentAdView with id main_view_wrapper and the
        // contentad_* views below, or the typed lookups and calls that follow fail.
        View view = inflate(context, R.layout.native_content_ad_item, this);

        // found view elements
        nativeContentAdView = view.findViewById(R.id.main_view_wrapper);
        adTitle = nativeContentAdView.findViewById(R.id.contentad_headline);
        // Selecting each text view lets it run a marquee if the layout sets ellipsize to marquee.
        adTitle.setSelected(true);
        adBody = nativeContentAdView.findViewById(R.id.contentad_body);
        adBody.setSelected(true);
        callToActionBtn = nativeContentAdView.findViewById(R.id.contentad_call_to_action);
        callToActionBtn.setSelected(true);
        adIcon = nativeContentAdView.findViewById(R.id.contentad_logo);
    }

    // destroy ad object
    public void destroy() {
        // Clearing the reference after destroying makes a repeated destroy a no-op.
        if (getNativeAdObject() != null) {
            getNativeAdObject().destroy();
            setNativeAdObject(null);
        }
    }

    // to populate native ad object meta info in Text Views
    public void populateNativeContentAdView(int position) {

        VideoController vc = getNativeAdObject().getVideoController();
        vc.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {

            @Override
            public void onVideoEnd() {
                super.onVideoEnd();
            }
        });

        // Registering the asset views before setNativeAd lets the SDK tie clicks on them to this
        // ad; the logo goes into the image slot.
        nativeContentAdView.setHeadlineView(adTitle);
        nativeContentAdView.setBodyView(adBody);
        nativeContentAdView.setImageView(adIcon);
        nativeContentAdView.setCallToActionView(callToActionBtn);

        // set value
        adTitle.setText(getNativeAdObject().getHeadline());
        adBody.setText(getNativeAdObject().getBody());
        callToActionBtn.setText(getNativeAdObject().getCallToAction());

        NativeAd.Image logoImage = getNativeAdObject().getLogo();

        // The logo comes first, otherwise the first image; an ad with neither leaves adIcon as it
        // was.
        if (logoImage != null) {
            adIcon.setImageDrawable(logoImage.getDrawable());
        } else {
            List<NativeAd.Image> images = getNativeAdObject().getImages();
            if (images.size() > 0) {
                adIcon.setImageDrawable(images.get(0).getDrawable());
            }
        }

        if (vc.hasVideoContent()) {
        }

        // Finally, set the native ad into native view
        nativeContentAdView.setNativeAd(getNativeAdObject());

        // Positions outside 0 to 2 bind the ad but write no file and send no callback.
        if (position == 0) {
            SetupUnityNativeContentAd(0, nativeContentAd);
        } else if (position == 1) {
            SetupUnityNativeContentAd(1, nativeContentAd);
        } else if (position == 2) {
            SetupUnityNativeContentAd(2, nativeContentAd);
        }
    }

    void SetupUnityNativeContentAd(final int position, NativeContentAd ad) {

        // Stays empty for positions outside 0 to 2; position 1, for example, takes
        // UnityPlayerActivity.imagePath1.
        String putanjaZaNativeLogo = "";

        if (position == 0) {
            putanjaZaNativeLogo = UnityPlayerActivity.imagePath0;
            LogToConsole("PITANJAAAA-----------> 1: " + putanjaZaNativeLogo);
        } else if (position == 1) {
            putanjaZaNativeLogo = UnityPlayerActivity.imagePath1;
            LogToConsole("PITANJAAAA-----------> 2: " + putanjaZaNativeLogo);
        } else if (position == 2) {
            putanjaZaNativeLogo = UnityPlayerActivity.imagePath2;
            LogToConsole("PITANJAAAA-----------> 3: " + putanjaZaNativeLogo);
        }

        NativeAd.Image logoImage = ad.getLogo();
        List<NativeAd.Image> images = ad.getImages();
        Bitmap bitmap = null;

        // Same choice as in the view: the logo when present, otherwise the first image, and
        // nothing at all when both are absent. The drawable is cast to BitmapDrawable to reach its
        // pixels.
        if (logoImage == null) {
            if (images.size() > 0) {
                bitmap = ((BitmapDrawable) images.get(0).getDrawable()).getBitmap();

                try {
                    File mediaFile = new File(putanjaZaNativeLogo);
                    // Try-with-resources closes the stream before the type report and callback
                    // below, so the file is complete when the listener hears of it; PNG is
                    // lossless, so the quality argument of 100 has no effect.
                    try (FileOutputStream fOut = new FileOutputStream(mediaFile.getAbsolutePath())) {
                        // saves bitmap to storage
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, fOut);
                        fOut.flush();
                    }

                    // If opening or writing the file throws, the catch skips both this report and
                    // the callback.
                    UnityPlayerActivity.NativeAdType("CONTENT_AD");

                    if (adMobNativeContentInterface != null) {
                        adMobNativeContentInterface.NativeAdLoaded();
                    }

                } catch (Exception e) {

                }
            }
        } else {
            // The logo branch repeats the image branch but saves the logo's bitmap.
            bitmap = ((BitmapDrawable) logoImage.getDrawable()).getBitmap();

            try {
                File mediaFile = new File(putanjaZaNativeLogo);
                try (FileOutputStream fOut = new FileOutputStream(mediaFile.getAbsolutePath())) {
                    // saves bitmap to storage
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, fOut);
                    fOut.flush();
                }

                UnityPlayerActivity.NativeAdType("CONTENT_AD");

                if (adMobNativeContentInterface != null) {
                    adMobNativeContentInterface.NativeAdLoaded();
                }

            } catch (Exception e) {

            }
        }
    }

    private void LogToConsole(String text) {
        Log.i("LOG_TAG_ZA_CONTENT", text);
    }

    /**
     * Called only after a successful file write.
     */
    public interface AdMobNativeContentInterface {
        public void NativeAdLoaded();
    }
}

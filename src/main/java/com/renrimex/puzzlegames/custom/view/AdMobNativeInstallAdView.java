/*
 * Shows an AdMob native app install ad in an inflated layout and copies the ad's icon, or its
 * first image when there is no icon, to a PNG file whose path comes from UnityPlayerActivity.
 * Callers store the ad with setNativeAdObject, then call populateNativeInstallAdView with a slot
 * position. That call fills the views and binds the ad. For positions 0 to 2 it also writes the
 * file, reports INSTALL_AD to UnityPlayerActivity and notifies the optional listener. destroy
 * releases the ad.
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
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeAppInstallAdView;
import com.renrimex.puzzlegames.R;
import com.renrimex.puzzlegames.UnityPlayerActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

public class AdMobNativeInstallAdView extends RelativeLayout {

    Context context;
    ImageView adIcon;
    /**
     * Optional; when it is null the file is still written, but without notice.
     */
    AdMobNativeInstallInterface adMobNativeInstallInterface;
    TextView adTitle, adBody, callToActionBtn;
    private NativeAppInstallAdView nativeAppInstallAdView;

    // native install ad instance
    private NativeAppInstallAd nativeInstallAd;

    public TextView getCallToActionBtn() {
        return callToActionBtn;
    }

    public void setAdMobNativeInstallInterface(AdMobNativeInstallInterface adMobNativeInstallInterface) {
        this.adMobNativeInstallInterface = adMobNativeInstallInterface;
    }

    // returns ad object
    public NativeAppInstallAd getNativeAdObject() {
        // Null until setNativeAdObject stores an ad and again after destroy;
        // populateNativeInstallAdView needs it to be non-null.
        return nativeInstallAd;
    }

    // set ad object
    public void setNativeAdObject(NativeAppInstallAd nativeInstallAd) {
        this.nativeInstallAd = nativeInstallAd;
    }

    public AdMobNativeInstallAdView(final Context context) {
        super(context);

        this.context = context;
        init();

    }

    public AdMobNativeInstallAdView(final Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        this.context = context;
        init();

    }

    public AdMobNativeInstallAdView(final Context context, AttributeSet attrs) {
        super(context, attrs);

        this.context = context;
        init();

    }

    // private method for ads inflation
    private void init() {

        // The layout must hold a NativeAppInstallAdView with id main_view_wrapper plus the
        // contentad_* views, or the typed lookups below fail; it reuses the content ad ids.
        View view = inflate(context, R.layout.native_install_ad_item, this);
        // found view elements
        nativeAppInstallAdView = view.findViewById(R.id.main_view_wrapper);
        adTitle = nativeAppInstallAdView.findViewById(R.id.contentad_headline);
        // A selected text view can run a marquee when its layout sets ellipsize to marquee.
        adTitle.setSelected(true);
        adBody = nativeAppInstallAdView.findViewById(R.id.contentad_body);
        adBody.setSelected(true);
        callToActionBtn = nativeAppInstallAdView.findViewById(R.id.contentad_call_to_action);
        callToActionBtn.setSelected(true);
        adIcon = nativeAppInstallAdView.findViewById(R.id.contentad_logo);

    }

    // destroy ad object
    public void destroy() {
        // The reference is cleared so that a second destroy does nothing.
        if (getNativeAdObject() != null) {
            getNativeAdObject().destroy();
            setNativeAdObject(null);
        }
    }

    // to populate native ad object meta info
    public void populateNativeInstallAdView(int position) {

        VideoController vc = getNativeAdObject().getVideoController();
        vc.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {

            @Override
            public void onVideoEnd() {
                super.onVideoEnd();
            }
        });

        // Asset views are registered before setNativeAd so the SDK can attribute clicks on them;
        // here adIcon is the icon view, not an image view.
        nativeAppInstallAdView.setHeadlineView(adTitle);
        nativeAppInstallAdView.setBodyView(adBody);
        nativeAppInstallAdView.setCallToActionView(callToActionBtn);
        nativeAppInstallAdView.setIconView(adIcon);

        // set value
        adTitle.setText(getNativeAdObject().getHeadline());
        adBody.setText(getNativeAdObject().getBody());
        callToActionBtn.setText(getNativeAdObject().getCallToAction());

        NativeAd.Image iconImage = getNativeAdObject().getIcon();

        // An ad without an icon leaves the icon view empty. The save step below falls back to the
        // first image.
        if (iconImage != null) {
            adIcon.setImageDrawable(iconImage.getDrawable());
        }

        if (vc.hasVideoContent()) {
        }

        // Finally, set the native ad into native view
        nativeAppInstallAdView.setNativeAd(getNativeAdObject());

        // Only positions 0, 1 and 2 reach the save step; any other value leaves no file and fires
        // no callback.
        if (position == 0) {
            SetupUnityNativeInstallAd(0, nativeInstallAd);
        } else if (position == 1) {
            SetupUnityNativeInstallAd(1, nativeInstallAd);
        } else if (position == 2) {
            SetupUnityNativeInstallAd(2, nativeInstallAd);
        }
    }

    void SetupUnityNativeInstallAd(final int position, NativeAppInstallAd ad) {

        // Empty unless position is 0 to 2; position 2, for example, selects
        // UnityPlayerActivity.imagePath2.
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

        NativeAd.Image logoImage = ad.getIcon();
        List<NativeAd.Image> images = ad.getImages();
        Bitmap bitmap = null;

        // The icon wins; without it the first image is saved, and with no images nothing is
        // written or reported.
        if (logoImage == null) {
            if (images.size() > 0) {
                bitmap = ((BitmapDrawable) images.get(0).getDrawable()).getBitmap();

                try {
                    File mediaFile = new File(putanjaZaNativeLogo);
                    // Try-with-resources closes the stream before INSTALL_AD is reported and the
                    // listener runs, so the PNG is complete by then; the quality value is ignored
                    // for lossless PNG.
                    try (FileOutputStream fOut = new FileOutputStream(mediaFile.getAbsolutePath())) {
                        // saves bitmap to storage
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, fOut);
                        fOut.flush();
                    }

                    // Reached only when the write succeeds; an exception from the file steps skips
                    // both this call and the callback.
                    UnityPlayerActivity.NativeAdType("INSTALL_AD");

                    if (adMobNativeInstallInterface != null) {
                        adMobNativeInstallInterface.NativeAdLoaded();
                    }

                } catch (Exception e) {

                }
            }
        } else {
            // The icon drawable is cast to BitmapDrawable to get its pixels, then written the same
            // way as in the image branch.
            bitmap = ((BitmapDrawable) logoImage.getDrawable()).getBitmap();

            try {
                File mediaFile = new File(putanjaZaNativeLogo);
                try (FileOutputStream fOut = new FileOutputStream(mediaFile.getAbsolutePath())) {
                    // saves bitmap to storage
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, fOut);
                    fOut.flush();
                }

                UnityPlayerActivity.NativeAdType("INSTALL_AD");

                if (adMobNativeInstallInterface != null) {
                    adMobNativeInstallInterface.NativeAdLoaded();
                }

            } catch (Exception e) {

            }
        }
    }

    private void LogToConsole(String text) {
        Log.i("LOG_TAG_ZA_INSTALL", text);
    }

    /**
     * Implemented by code that needs to know when the saved image is ready.
     */
    public interface AdMobNativeInstallInterface {
        public void NativeAdLoaded();
    }
}

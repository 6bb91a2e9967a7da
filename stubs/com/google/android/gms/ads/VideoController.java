/* Stand-in for AdMob's video controller: the stand-in's ads hold no video. */
package com.google.android.gms.ads;

public final class VideoController {

    public abstract static class VideoLifecycleCallbacks {
        public void onVideoEnd() {
        }
    }

    /**
     * The callbacks are dropped, so onVideoEnd never fires, whereas AdMob's controller keeps and
     * calls them.
     */
    public void setVideoLifecycleCallbacks(VideoLifecycleCallbacks callbacks) {
    }

    public boolean hasVideoContent() {
        return false;
    }
}

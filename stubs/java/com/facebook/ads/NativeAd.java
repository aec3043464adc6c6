// Stand-in for Facebook Audience Network's NativeAd; never fills (b: load).
package com.facebook.ads;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import java.util.List;

public class NativeAd implements Ad {

    public enum MediaCacheFlag { e }

    private AdListener listener;

    public NativeAd(Context context, String placementId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void b() {
        if (listener != null) {
            listener.onError(this, new AdError("No fill"));
        }
    }

    // Icon image URL.
    public String e() {
        return null;
    }

    public String h() {
        return null;
    }

    public String j() {
        return null;
    }

    public String k() {
        return null;
    }

    public String l() {
        return null;
    }

    public void registerViewForInteraction(View view, List<View> clickableViews) {
    }

    public static void downloadAndDisplayImage(String imageUrl, ImageView imageView) {
    }
}

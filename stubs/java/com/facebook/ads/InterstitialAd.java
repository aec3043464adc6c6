// Stand-in for Facebook Audience Network's InterstitialAd; never fills (a: load, b: isLoaded, c: show).
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd implements Ad {

    private InterstitialAdListener listener;

    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void a() {
        if (listener != null) {
            listener.onError(this, new AdError("No fill"));
        }
    }

    public boolean b() {
        return false;
    }

    public void c() {
    }
}

// Stand-in for AdMob's InterstitialAd; never fills.
package unnamed;

import android.content.Context;

public class InterstitialManager {

    // AdRequest.ERROR_CODE_NO_FILL
    private static final int ERROR_CODE_NO_FILL = 3;

    private InterstitialListener listener;

    public InterstitialManager(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(InterstitialListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest adRequest) {
        if (listener != null) {
            listener.onAdFailedToLoad(ERROR_CODE_NO_FILL);
        }
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}

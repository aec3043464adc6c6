/*
 * Holds app-wide strings as mutable public statics and offers a connectivity check that needs a
 * Context.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;

/**
 * App-wide names and paths. Saved images go to appDirPath + "/" + appFolderName.
 */
public class AppConstants {

    /**
     * This is read once when the class loads, from the root of external storage.
     */
    public static String appDirPath = Environment.getExternalStorageDirectory().getPath();
    public static String appFolderName = "LightingTextPhotoFrame";
    public static String appName = "Lighting Text Photo Frame";
    public static String developerName = "Taldelor";
    public static String privacyPolicyUrl = "file:///android_asset/privacy_policy.html";

    public static boolean isOnline(Context context) {
        ConnectivityManager connectivityManager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // Returns false both when no active network is reported (null) and when one exists but is
        // not connected.
        return networkInfo != null && networkInfo.isConnected();
    }
}

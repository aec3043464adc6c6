/*
 * Finds the launcher activity through the package manager rather than naming a class, so it
 * follows whichever activity the manifest marks for launch. It builds that activity with the
 * launch intent and draws its decor view into a bitmap of the view's laid-out size.
 */
package taldelor.lightingtextphotoframe.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.FileOutputStream;

/**
 * README's start command: starts the app's launcher activity under Robolectric and writes its first
 * screen to target/start-screen.png. Not part of the test suite (surefire's default names skip it).
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        // Gives null when the package declares no launcher activity, and the getComponent call
        // below then throws.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("taldelor.lightingtextphotoframe");
        // setup() runs create, start, resume and visible, so the decor view has been laid out; a
        // width or height of zero would make createBitmap throw.
        Activity activity = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch)
                .setup().get();
        View screen = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and opening it fails if no target folder
        // exists there.
        try (FileOutputStream out = new FileOutputStream("target/start-screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Started " + activity.getClass().getName() + "; first screen: target/start-screen.png");
    }
}

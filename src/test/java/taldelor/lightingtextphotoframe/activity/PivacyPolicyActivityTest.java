/*
 * Checks the privacy-policy screen end to end. It opens the screen through the intent that
 * EnterActivity's privacy button starts and confirms the WebView loaded
 * AppConstants.privacyPolicyUrl. It then reads the same page from the app's assets to find a
 * mailto link in it. Finally it calls the WebView's client directly, once with a mail app assumed
 * present and once with none.
 */
package taldelor.lightingtextphotoframe.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import taldelor.lightingtextphotoframe.R;
import unnamed.AppConstants;

@RunWith(RobolectricTestRunner.class)
public class PivacyPolicyActivityTest {

    @Test
    public void policyPageLoadsAndItsMailLinkGoesOut() throws Exception {
        EnterActivity home = Robolectric.buildActivity(EnterActivity.class).setup().get();
        home.findViewById(R.id.btn_privacy_policy).performClick();
        // The screen is built from the intent the button actually started, taken from the shadow's
        // record, so the test also covers the button's wiring.
        PivacyPolicyActivity activity = Robolectric.buildActivity(PivacyPolicyActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        WebView webView = activity.findViewById(R.id.wvPrivacyPolicy);
        assertEquals(AppConstants.privacyPolicyUrl, shadowOf(webView).getLastLoadedUrl());

        String page;
        try (InputStream in = activity.getAssets().open(AppConstants.privacyPolicyUrl.replace("file:///android_asset/", ""))) {
            page = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        // Captures a href value in double quotes that starts with mailto:; a page with no such
        // link fails the assertTrue below.
        Matcher mail = Pattern.compile("href=\"(mailto:[^\"]+)\"").matcher(page);
        assertTrue(mail.find());

        WebViewClient client = shadowOf(webView).getWebViewClient();
        // Returning false leaves an ordinary web link to the WebView itself, with no intent
        // started.
        assertFalse(client.shouldOverrideUrlLoading(webView, "https://example.com/terms"));
        assertTrue(client.shouldOverrideUrlLoading(webView, mail.group(1)));
        Intent out = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, out.getAction());
        assertEquals(mail.group(1), out.getDataString());

        // With no mail app the link is still taken, and a toast says it can't be opened.
        shadowOf(activity.getApplication()).checkActivities(true);
        // Once checkActivities(true) is set, startActivity throws ActivityNotFoundException for an
        // intent no installed activity handles, so getting true back means the activity handled
        // that failure itself.
        assertTrue(client.shouldOverrideUrlLoading(webView, mail.group(1)));
        // The toast text is compared literally, so changing its wording breaks this check.
        assertEquals("No app can open this link", ShadowToast.getTextOfLatestToast());
    }
}

/*
 * Shows the privacy policy page from AppConstants.privacyPolicyUrl in a WebView. Links using http
 * or https stay inside the WebView, while any other scheme is passed to another app through an
 * ACTION_VIEW intent. The toolbar's back image calls onBackPressed, and load errors appear as a
 * toast.
 */
package taldelor.lightingtextphotoframe.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.Toast;

import taldelor.lightingtextphotoframe.R;

import unnamed.AppConstants;
import unnamed.BaseActivity;

public class PivacyPolicyActivity extends BaseActivity {

    private WebView webView;
    Toolbar toolbar;
    ImageView backButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_policy);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        backButton = (ImageView) toolbar.findViewById(R.id.backWeb);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        webView = (WebView) findViewById(R.id.wvPrivacyPolicy);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // Scale 1, together with overview mode and a wide viewport, opens the page zoomed out to
        // fit the screen width; pinch zoom stays on while the on-screen zoom buttons are hidden.
        webView.setInitialScale(1);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        webView.setScrollbarFadingEnabled(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDisplayZoomControls(false);
        webView.setWebViewClient(new WebViewClient() {

            // Returning false lets the WebView load the URL itself; returning true marks it as
            // handled, so the WebView stays on the current page even when no app could open the
            // link.
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                boolean override;

                // Non-web links are handed to other apps
                if (url.startsWith("http:") || url.startsWith("https:")) {
                    override = false;
                } else {
                    // mailto, tel, market and similar links go to an outside app; with no app able
                    // to handle them, a toast says so.
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    try {
                        PivacyPolicyActivity.this.startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(PivacyPolicyActivity.this, "No app can open this link", Toast.LENGTH_SHORT).show();
                    }
                    override = true;
                }

                return override;
            }

            // Shows the WebView's own error description as a toast and leaves the page as the
            // WebView renders it.
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                Toast.makeText(PivacyPolicyActivity.this, description, Toast.LENGTH_SHORT).show();
            }
        });

        webView.loadUrl(AppConstants.privacyPolicyUrl);
    }
}

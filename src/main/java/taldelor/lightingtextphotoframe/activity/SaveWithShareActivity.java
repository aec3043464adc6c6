/*
 * Ends the save flow by showing the saved bitmap in a round preview, the saved relative path in a
 * text view, and buttons that send the saved file to Facebook, Instagram, WhatsApp or a general
 * chooser. onCreate starts loading a Facebook interstitial at once, and a native ad only when
 * online. The interstitial is shown only when Home is pressed, and only if it has loaded by then.
 * One shareIntent field carrying a FileProvider content Uri serves the three app buttons, while
 * the chooser button builds its own intent with a file Uri.
 */
package taldelor.lightingtextphotoframe.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import taldelor.lightingtextphotoframe.R;
import taldelor.lightingtextphotoframe.helper.CircleImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import unnamed.AppConstants;
import unnamed.BaseActivity;

/**
 * Screen shown after saving: preview, file path, and share targets for the image PhotoEditActivity
 * saved. It reads savedBitmap, savedFileRelPath and savedImagePath as static fields, so those must be
 * set before this activity starts.
 */
public class SaveWithShareActivity extends BaseActivity {

    Toolbar toolbar;
    TextView titleView;
    ImageView homeButton;
    CircleImageView saveImageView;
    TextView filePathView;
    ImageView facebookButton, instagramButton, whatsappButton, shareMoreButton;
    Intent shareIntent;
    private InterstitialAd interstitialAd;
    private LinearLayout nativeAdContainer;
    private NativeAd nativeAd;
    private LinearLayout adUnitView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_save_with_share);

        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        // Fb Interstitial
        createInterstitialAd(this);
        // Loading starts here so the ad has time to be ready by the moment Home is pressed.
        loadInterstitialAd();

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        titleView = (TextView) toolbar.findViewById(R.id.title);
        homeButton = (ImageView) toolbar.findViewById(R.id.home);

        nativeAdContainer = (LinearLayout) findViewById(R.id.native_ad_container);
        if (AppConstants.isOnline(SaveWithShareActivity.this)) {
            loadNativeAd(this);
        }

        homeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent homeIntent = new Intent(SaveWithShareActivity.this, EnterActivity.class);
                // NEW_TASK combined with CLEAR_TOP closes any activities above an existing
                // EnterActivity in the task instead of stacking another copy on top.
                homeIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                SaveWithShareActivity.this.startActivity(homeIntent);
                // Runs after the home intent is sent and before finish; if no ad has loaded,
                // nothing is shown and the screen still finishes.
                showInterstitialAd();
                finish();
            }
        });

        saveImageView = (CircleImageView) findViewById(R.id.saveimage);
        filePathView = (TextView) findViewById(R.id.filepath);
        // A TextView runs a marquee only while it is selected, so this lets a long path scroll
        // when the layout uses marquee ellipsizing.
        filePathView.setSelected(true);
        facebookButton = (ImageView) findViewById(R.id.facebook);
        instagramButton = (ImageView) findViewById(R.id.instagram);
        whatsappButton = (ImageView) findViewById(R.id.whatsapp);
        shareMoreButton = (ImageView) findViewById(R.id.sharemore);

        saveImageView.setImageBitmap(PhotoEditActivity.savedBitmap);
        saveImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showFullImage();
            }
        });

        filePathView.setText(" " + PhotoEditActivity.savedFileRelPath);

        shareIntent = new Intent(android.content.Intent.ACTION_SEND);

        Uri imageUri = FileProvider.getUriForFile(SaveWithShareActivity.this, getPackageName() + ".provider", new File(PhotoEditActivity.savedImagePath));
        shareIntent.setType("image/*");
        shareIntent.putExtra(Intent.EXTRA_TEXT, AppConstants.appName + " Created By : " + AppConstants.developerName);
        shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);

        // Each of the three app buttons sets shareIntent's package before starting it, so the
        // previous target does not carry over to the next click. The catch also covers
        // startActivity failing when the app is installed but offers no matching share screen,
        // which shows the same toast.
        facebookButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (isPackageInstalled("com.facebook.katana", getPackageManager())) {
                        shareIntent.setPackage("com.facebook.katana");
                        startActivity(shareIntent);
                    } else {
                        Toast.makeText(SaveWithShareActivity.this, "Facebook doesn't installed", Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                    Toast.makeText(SaveWithShareActivity.this, "Facebook doesn't installed", Toast.LENGTH_LONG).show();
                }
            }
        });

        instagramButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (isPackageInstalled("com.instagram.android", getPackageManager())) {
                        shareIntent.setPackage("com.instagram.android");
                        startActivity(shareIntent);
                    } else {
                        Toast.makeText(SaveWithShareActivity.this, "Instagram doesn't installed", Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                    Toast.makeText(SaveWithShareActivity.this, "Instagram doesn't installed", Toast.LENGTH_LONG).show();
                }
            }
        });

        whatsappButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (isPackageInstalled("com.whatsapp", getPackageManager())) {
                        shareIntent.setPackage("com.whatsapp");
                        startActivity(shareIntent);
                    } else {
                        Toast.makeText(SaveWithShareActivity.this, "WhatsApp doesn't installed", Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                    Toast.makeText(SaveWithShareActivity.this, "WhatsApp doesn't installed", Toast.LENGTH_LONG).show();
                }
            }
        });

        shareMoreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("image/*");
                shareIntent.putExtra(Intent.EXTRA_TEXT, AppConstants.appName + " Created By : " + AppConstants.developerName);
                shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(PhotoEditActivity.savedImagePath)));
                startActivity(Intent.createChooser(shareIntent, "Share Image"));
            }
        });
    }

    /**
     * Shows the saved bitmap in a centered, animated dialog that spans the screen width and wraps
     * its content height, with the layout's banner ad loaded when online and hidden otherwise.
     * requestFeature comes before setContentView because window features cannot be requested once
     * content is added. Touching outside does not close the dialog, but Back does, since it is
     * cancelable.
     */
    private void showFullImage() {
        final Dialog dialog = new Dialog(this);
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.setContentView(R.layout.full_image);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(true);
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        dialog.getWindow().setGravity(Gravity.CENTER);

        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        // Copying the current attributes first keeps the animation and gravity set above, so only
        // the width and height change.
        lp.copyFrom(window.getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

        ImageView fullImage = (ImageView) dialog.findViewById(R.id.fullimage);
        fullImage.setImageBitmap(PhotoEditActivity.savedBitmap);

        AdView adview = (AdView) dialog.findViewById(R.id.adView1);
        if (AppConstants.isOnline(SaveWithShareActivity.this)) {
            AdRequest adRequest = new AdRequest.Builder().build();
            adview.loadAd(adRequest);
        } else
            adview.setVisibility(View.GONE);
        dialog.show();
    }

    /**
     * Asks PackageManager for the exact package name with flags 0, and treats
     * NameNotFoundException as not installed; for example, "com.whatsapp" gives true only when
     * that package is present.
     */
    private boolean isPackageInstalled(String packagename, PackageManager packageManager) {
        try {
            packageManager.getPackageInfo(packagename, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Empty and with no call to super, so Back is ignored on this screen and the Home image is its
     * own way out.
     */
    @Override
    public void onBackPressed() {

    }

    /**
     * Requests one Facebook native ad and, on success, fills the ad_unit layout inside
     * nativeAdContainer with the ad's title, social context, body, call-to-action, icon, media and
     * AdChoices view. A failed load does nothing, so the container keeps whatever the layout
     * defines.
     */
    public void loadNativeAd(final Context context) {
        nativeAd = new NativeAd(this, this.getResources().getString(R.string.fb_native));
        nativeAd.setAdListener(new AdListener() {
            @Override
            public void onError(Ad ad, AdError error) {
            }

            @Override
            public void onAdLoaded(Ad ad) {
                LayoutInflater inflater = LayoutInflater.from(context);
                // Inflated with attachToRoot false so the container's layout params apply, then
                // added by hand after the container is emptied, so a repeat load replaces the old
                // ad instead of stacking a second one.
                adUnitView = (LinearLayout) inflater.inflate(R.layout.ad_unit, nativeAdContainer, false);
                if (nativeAdContainer != null) {
                    nativeAdContainer.removeAllViews();
                }
                nativeAdContainer.addView(adUnitView);
                ImageView nativeAdIcon = (ImageView) adUnitView.findViewById(R.id.native_ad_icon);
                TextView nativeAdTitle = (TextView) adUnitView.findViewById(R.id.native_ad_title);
                MediaView nativeAdMedia = (MediaView) adUnitView.findViewById(R.id.native_ad_media);
                TextView nativeAdSocialContext = (TextView) adUnitView.findViewById(R.id.native_ad_social_context);
                TextView nativeAdBody = (TextView) adUnitView.findViewById(R.id.native_ad_body);
                Button nativeAdCallToAction = (Button) adUnitView.findViewById(R.id.native_ad_call_to_action);

                nativeAdTitle.setText(nativeAd.getAdTitle());
                nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
                nativeAdBody.setText(nativeAd.getAdBody());
                nativeAdCallToAction.setText(nativeAd.getAdCallToAction());

                NativeAd.downloadAndDisplayImage(nativeAd.getAdIcon(), nativeAdIcon);
                nativeAdMedia.setNativeAd(nativeAd);

                LinearLayout adChoicesContainer = (LinearLayout) adUnitView.findViewById(R.id.ad_choices_container);
                AdChoicesView adChoicesView = new AdChoicesView(context, nativeAd, true);
                adChoicesContainer.addView(adChoicesView);

                // The container is the view registered for the ad, but only the title and the
                // call-to-action button respond to taps.
                List<View> clickableViews = new ArrayList<>();
                clickableViews.add(nativeAdTitle);
                clickableViews.add(nativeAdCallToAction);
                nativeAd.registerViewForInteraction(nativeAdContainer, clickableViews);
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });
        nativeAd.loadAd();
    }

    /**
     * Creates the interstitial with the fb_inter placement; its listener logs errors and reloads
     * after a dismissal. Both loadInterstitialAd and showInterstitialAd skip a null
     * interstitialAd, so this must run first for either of them to do anything.
     */
    private void createInterstitialAd(Context context) {
        interstitialAd = new InterstitialAd(context, context.getResources().getString(R.string.fb_inter));

        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onAdLoaded(Ad ad) {

            }

            @Override
            public void onError(Ad ad, AdError error) {
                Log.e("adserror", " " + error.getErrorMessage());
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }

            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Requests a new interstitial from this callback, so a fresh one is loading for
                // the next show; not once the screen is finishing, as after Home.
                if (!isFinishing()) {
                    loadInterstitialAd();
                }
            }
        });
    }

    private void loadInterstitialAd() {
        if (interstitialAd != null) {
            interstitialAd.loadAd();
        }
    }

    /**
     * Does nothing when the ad is missing or still loading, and never waits for a load to finish.
     */
    public void showInterstitialAd() {
        if (interstitialAd != null) {
            if (interstitialAd.isAdLoaded()) {
                interstitialAd.show();
            }
        }
    }
}

/*
 * Lists the app's saved images and lets the user view, share or delete them. onCreate fills the
 * static imagePaths list from the app folder through loadImages, sorts it, and hands that same
 * list to ImageListAdapter. The adapter calls back into onItemClick, onShareClick and
 * onDeleteClick with a list position. Each callback indexes imagePaths, so a position stays valid
 * only while the adapter and the list agree. A Facebook native ad is requested only when the
 * device is online.
 */
package taldelor.lightingtextphotoframe.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdScrollView;
import com.facebook.ads.NativeAdView;
import com.facebook.ads.NativeAdsManager;

import taldelor.lightingtextphotoframe.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

import unnamed.AppConstants;
import unnamed.BaseActivity;
import unnamed.ImageListAdapter;

public class MyCreationActivity extends BaseActivity implements ImageListAdapter.OnImageActionListener {

    ImageView backButton;
    RecyclerView recyclerView;
    TextView noImageView;
    /**
     * Static, so it outlives the activity and can be read by any code through
     * MyCreationActivity.imagePaths; onCreate clears it before refilling it.
     */
    public static ArrayList<String> imagePaths = new ArrayList<>();
    ImageListAdapter adapter;
    private NativeAdsManager nativeAdsManager;
    private NativeAdScrollView nativeAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_creation);

        backButton = (ImageView) findViewById(R.id.iv_back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Clearing first stops a second visit from appending the same files again to the static
        // list.
        imagePaths.clear();
        loadImages(new File(AppConstants.appDirPath + "/" + AppConstants.appFolderName + "/")); //set the files list form folder path

        // This is a plain string sort of full paths, which replaces the reverse order loadImages
        // added them in; for example img_10.jpg sorts before img_2.jpg because '1' comes before
        // '2'.
        Collections.sort(imagePaths);

        recyclerView = (RecyclerView) findViewById(R.id.rv_mycreation);
        noImageView = (TextView) findViewById(R.id.noimage);
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(MyCreationActivity.this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);

        // The adapter holds the same list object, so removals in onDeleteClick show up after
        // notifyDataSetChanged.
        adapter = new ImageListAdapter(this, this, imagePaths);

        // Exactly one of the list or the placeholder is shown, and the adapter is attached only
        // when there is at least one path.
        if (imagePaths != null && imagePaths.size() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
            noImageView.setVisibility(View.GONE);

            recyclerView.setAdapter(adapter);
        } else {
            noImageView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
        if (AppConstants.isOnline(this)) {
            nativeAdsManager = new NativeAdsManager(this, getString(R.string.fb_native), 1);

            // The ad view is created only after loading succeeds and is then appended to llAdView;
            // onAdError does nothing, so the container stays empty on failure.
            nativeAdsManager.setListener(new NativeAdsManager.Listener() {
                @Override
                public void onAdsLoaded() {
                    nativeAdView = new NativeAdScrollView(MyCreationActivity.this, nativeAdsManager, NativeAdView.Type.HEIGHT_120);
                    LinearLayout adContainer = (LinearLayout) findViewById(R.id.llAdView);
                    adContainer.addView(MyCreationActivity.this.nativeAdView);
                }

                @Override
                public void onAdError(AdError adError) {
                }
            });
            nativeAdsManager.loadAds(NativeAd.MediaCacheFlag.ALL);
        }
    }

    /**
     * Walks the folder's direct entries, without recursion, from last to first, and adds each path
     * larger than 1024 bytes that contains .jpg, .png or .jpeg. listFiles returns null when the
     * folder is missing or unreadable, which leads to the "Empty Folder" branch and leaves the
     * list empty. Example: an 800-byte a.png is skipped, a 2048-byte b.jpg is added, and a
     * 5000-byte c.txt is skipped.
     */
    private void loadImages(File folder) {
        File[] listOfFiles = folder.listFiles();
        if (listOfFiles != null) {
            for (int i = listOfFiles.length - 1; i >= 0; i--) {
                String filePath = listOfFiles[i].toString();
                File imgFile = new File(filePath);
                Log.d(imgFile.length() + "", imgFile.length() + "");
                // Files of 1 KB or less are skipped as invalid images
                if (imgFile.length() <= 1024) {
                    Log.e("Invalid Image", "Delete Image");
                } else {
                    if (imgFile.toString().contains(".jpg") || imgFile.toString().contains(".png") || imgFile.toString().contains(".jpeg")) {
                        imagePaths.add(filePath);
                    }
                }
                System.out.println(filePath);
            }
        } else {
            System.out.println("Empty Folder");
        }
    }

    /**
     * Shows the tapped image in a borderless, full-screen dialog; x scales the height and y the
     * width, and both are 1.0, so on a 1080x1920 display heights is 1920 and widths is 1080.
     */
    @Override
    public void onItemClick(int position) {
        final Dialog dialog;

        float x = 1.0f, y = 1.0f;

        dialog = new Dialog(this);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        int heights = (int) (displayMetrics.heightPixels * x);
        int widths = (int) (displayMetrics.widthPixels * y);

        // The feature request must come before setContentView below, because a dialog rejects
        // window-feature requests once content is set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        dialog.cancel();
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        dialog.setContentView(R.layout.creationzoom);
        window.setLayout(widths, heights);

        ImageView iv_creationzoom = (ImageView) dialog.findViewById(R.id.iv_creationzoom);
        iv_creationzoom.setImageURI(Uri.parse(imagePaths.get(position)));

        dialog.show();
    }

    @Override
    public void onShareClick(int position) {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("image/*");
        shareIntent.putExtra(Intent.EXTRA_TEXT, AppConstants.appName + " Create By : " + AppConstants.developerName);
        shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(imagePaths.get(position))));
        startActivity(Intent.createChooser(shareIntent, "Share Image using"));
    }

    /**
     * Asks for confirmation, and only YES deletes the file and refreshes the list; position is
     * final because the YES handler runs later and reads it then.
     */
    @Override
    public void onDeleteClick(final int position) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Confirm Delete...");
        builder.setMessage("Are you sure to delete this?");
        builder.setIcon(R.drawable.ic_deleted);
        builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                File file = new File(imagePaths.get(position));
                if (file.exists())
                    file.delete();

                // Removing an entry shifts every later entry down by one, so the adapter must be
                // refreshed before it hands out another position; the entry is removed even when
                // the file no longer existed.
                imagePaths.remove(position);
                adapter.notifyDataSetChanged();

                // When the list becomes empty, the placeholder takes its place.
                if (imagePaths.size() == 0) {
                    noImageView.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                    Toast.makeText(MyCreationActivity.this, "No Image Found..", Toast.LENGTH_SHORT).show();
                }
            }
        });
        builder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });

        AlertDialog alert = builder.create();
        alert.show();
    }
}

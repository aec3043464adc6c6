/*
 * Runs a photo-frame editor. The user picks a gallery photo, which sits with the chosen frame
 * image in mainFrame. The user can change its brightness or apply a color effect, add sticker and
 * text layers, and then render the whole frame to a JPEG before the share screen opens. onCreate
 * wires the toolbar buttons: every editing and save button except gallery refuses to act until
 * imageSelected is true, and most of them also close the side panels and clear layer edit mode
 * through deselectListener. A picked image passes through onActivityResult to ImageLoadTask, which
 * decodes and downscales it off the main thread and sets it on photoView. Text is typed in a
 * dialog, rendered into a trimmed bitmap and wrapped in a TextLayer, while stickers arrive through
 * the public addStickerView. Saving draws mainFrame into a bitmap, writes it under the app folder
 * and records its paths in static fields.
 */
package taldelor.lightingtextphotoframe.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import taldelor.lightingtextphotoframe.R;
import unnamed.AppConstants;
import unnamed.BaseActivity;
import unnamed.ColorAdapter;
import unnamed.ColorEffects;
import unnamed.ColorItem;
import unnamed.DeselectListener;
import unnamed.EffectAdapter;
import unnamed.EffectItem;
import unnamed.FontAdapter;
import unnamed.FontItem;
import unnamed.FontLoader;
import unnamed.FrameItem;
import unnamed.SampleSizeCalculator;
import unnamed.StickerDialogFragment;
import unnamed.StickerLayer;
import unnamed.TextLayer;
import unnamed.TextLayerItem;
import unnamed.TransformTouchListener;

public class PhotoEditActivity extends BaseActivity implements ColorAdapter.Listener,
        EffectAdapter.Listener, FontAdapter.FontClickListener {

    /**
     * These fields are static, so their values outlive this activity instance. savedBitmap and the
     * three path strings below are set by saveAndShare and saveBitmapToDisk just before the share
     * screen is started.
     */
    public static Bitmap savedBitmap;
    public static String savedImagePath;
    public static String savedFileRelPath;
    public static String savedFileUri;
    /**
     * Holds the last decoded photo, set by ImageLoadTask.applyResult on the main thread.
     */
    public static Bitmap loadedBitmap;
    /**
     * This is the gate checked by the editing and save buttons. It turns true once a photo has
     * loaded into photoView.
     */
    public static Boolean imageSelected = false;


    private int stickerResId;
    /**
     * Holds one entry per text layer in mainFrame, in the order the layers were added, except that
     * onMoveToTop moves an entry to the end. The delete and move callbacks find an entry by
     * comparing view identity, not by text.
     */
    private ArrayList<TextLayerItem> textLayers;
    private ArrayList<FontItem> fontList;

    private InputMethodManager inputMethodManager;
    /**
     * This is the text layer currently in edit mode, or null until the first text is added.
     * setActiveText and each layer's onSelect move edit mode from the previous layer to the new
     * one.
     */
    private TextLayer activeTextView;


    private FontAdapter fontAdapter;
    private ColorAdapter colorAdapter;
    private ColorAdapter bgColorAdapter;
    private Typeface currentTypeface;

    /**
     * A fresh TextView is created for each dialog and is never attached to a layout. Font and
     * color picks are copied into it alongside textInput.
     */
    private TextView hiddenTextView;
    private RecyclerView textColorList;
    private EditText textInput;
    private ImageView textColorButton;
    private ImageView bgColorButton;
    private ImageView fontStyleButton;
    private ImageView doneButton;
    /**
     * Holds the trimmed render of the most recently confirmed text, which is handed to the new
     * TextLayer.
     */
    private Bitmap textBitmap;

    Toolbar toolbar;
    ImageView backButton;
    TextView titleText, saveButton;

    RecyclerView frameList;
    Bundle extras;

    FrameItem selectedFrame;
    FrameLayout mainFrame;
    ImageView photoView, frameView, galleryButton, textButton, stickerButton,
            brightnessButton, effectButton, saveIconButton;

    LinearLayout editBar;
    SeekBar brightnessSeekBar;

    RecyclerView effectList;
    EffectAdapter effectAdapter;
    ArrayList<EffectItem> effectItems;
    StickerLayer activeSticker;
    ArrayList<View> stickerViews;
    GestureDetector gestureDetector;

    /**
     * This is an identity 4x5 matrix in the row-major layout that ColorMatrixColorFilter reads.
     * Entries 4, 9 and 14 are the red, green and blue offsets. onCreate hands this same array to
     * ColorEffects, so a write through either name changes both.
     */
    public float colorMatrix[] = {
            1, 0, 0, 0, 0,
            0, 1, 0, 0, 0,
            0, 0, 1, 0, 0,
            0, 0, 0, 1, 0
    };
    private int textColor = Color.WHITE;
    private int textBackgroundColor = Color.TRANSPARENT;
    /**
     * Set by the three picker buttons in showTextDialog and read by onColorSelected. It is not
     * reset when a new dialog opens, only when a picker button is tapped.
     */
    private int pickerMode = 1;
    Boolean photoReady = true, textDialogShown = true, stickerAdded = true, brightnessChanged = true,
            dialogOpen = true, stickerPending = true;

    /**
     * Two interstitials are kept. The AdMob one is shown after a save and the com.facebook.ads one
     * after a photo loads, and each starts loading its next ad when one is closed.
     */
    private com.google.android.gms.ads.InterstitialAd interstitialAd;
    private InterstitialAd fbInterstitialAd;

    AdView adView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, so the no-title and fullscreen
        // setup comes first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_photo_edit);

        adView = (AdView) findViewById(R.id.adView);

        // The banner is requested only when AppConstants reports a connection. Otherwise it is set
        // to GONE, so it takes no layout space.
        if(AppConstants.isOnline(PhotoEditActivity.this)){
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
        }
        else
            adView.setVisibility(View.GONE);

        // Both interstitials start loading here, so that one may be ready by the time a photo
        // loads or an image is saved.
        initInterstitialAd();
        initFbInterstitial(this);
        loadFbInterstitial();

        // The launching intent must carry a serializable FrameItem under "frame". Its resource id
        // is read later in onCreate without a null check.
        selectedFrame = (FrameItem) getIntent().getSerializableExtra("frame");
        imageSelected = false;


        toolbar = (Toolbar) findViewById(R.id.toolbar);
        backButton = (ImageView) toolbar.findViewById(R.id.back);
        titleText = (TextView) toolbar.findViewById(R.id.title);
        saveButton = (TextView) toolbar.findViewById(R.id.save);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Edit mode is cleared and both panels closed before saveAndShare draws mainFrame,
                // so no layer is in its edit state in the rendered image. Afterwards every icon
                // goes back to plain white.
                if(!imageSelected){
                    Toast.makeText(PhotoEditActivity.this, "Please Select Image...",
                            Toast.LENGTH_SHORT).show();
                }
                else {

                    deselectListener.onDeselect();
                    editBar.setVisibility(View.GONE);
                    effectList.setVisibility(View.GONE);

                    saveAndShare();
                    galleryButton.setColorFilter(getResources().getColor(R.color.white));
                    textButton.setColorFilter(getResources().getColor(R.color.white));
                    stickerButton.setColorFilter(getResources().getColor(R.color.white));
                    brightnessButton.setColorFilter(getResources().getColor(R.color.white));
                    effectButton.setColorFilter(getResources().getColor(R.color.white));
                    saveIconButton.setColorFilter(getResources().getColor(R.color.white));


                }
            }
        });

        // Passes the brightness matrix to ColorEffects by reference. applyBrightness later writes
        // its offsets through ColorEffects.sharedMatrix, so the two always hold the same array.
        ColorEffects.sharedMatrix = colorMatrix;

        mainFrame = (FrameLayout) findViewById(R.id.main_frame1);
        photoView = (ImageView) findViewById(R.id.photo);
        frameView = (ImageView) findViewById(R.id.frame);
        galleryButton = (ImageView) findViewById(R.id.iv_gallery);
        textButton = (ImageView) findViewById(R.id.iv_text);
        stickerButton = (ImageView) findViewById(R.id.iv_sticker);
        brightnessButton = (ImageView) findViewById(R.id.iv_brightness);
        effectButton = (ImageView) findViewById(R.id.iv_effect);
        saveIconButton = (ImageView) findViewById(R.id.iv_Save);
        frameList = (RecyclerView) findViewById(R.id.frame_list);

        editBar = (LinearLayout) findViewById(R.id.ll_Edit_bar);
        brightnessSeekBar = (SeekBar) findViewById(R.id.seek_brightness);
        effectList = (RecyclerView) findViewById(R.id.effect_list);
        effectList.setHasFixedSize(true);
        LinearLayoutManager layoutManager
                = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        effectList.setLayoutManager(layoutManager);
        // Fills the effect strip once at start-up. The effect button rebuilds it each time the
        // strip is opened.
        setupEffectList();

        textLayers = new ArrayList<>();
        stickerViews = new ArrayList<>();

        // The fonts are loaded once. FontAdapter shows this list, and onFontClick indexes into it
        // by the tapped position.
        fontList = FontLoader.loadFonts();
        // Every text layer's touch listener shares this detector. Only a double tap is handled,
        // and it only logs. The listener returns the detector's result, so touches the detector
        // does not consume fall through to the layer's own handling.
        gestureDetector = new GestureDetector(this,
                new GestureDetector.SimpleOnGestureListener() {
                    @Override
                    public boolean onDoubleTap(MotionEvent e) {
                        Log.e("", "Open new activty here");
                        return true;
                    }
                });


        // Shows the selected frame's image. photoView gets its touch handling from
        // TransformTouchListener.
        frameView.setImageResource(selectedFrame.getResId());
        photoView.setOnTouchListener(new TransformTouchListener());
        // Touching the frame image drops edit mode on the active sticker and text layer. Returning
        // false leaves the event unconsumed, so it still reaches the view's other handling.
        frameView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                deselectListener.onDeselect();
                return false;
            }
        });

        galleryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                deselectListener.onDeselect();
                editBar.setVisibility(View.GONE);
                effectList.setVisibility(View.GONE);

                // Storage reading is a runtime permission from API 23 on. When it is granted, the
                // picker opens at once. Otherwise a request is made with request code 5, and this
                // tap does not open the picker.
                if (Build.VERSION.SDK_INT >= 23) {
                    if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
                            == PackageManager.PERMISSION_GRANTED) {
                        openGallery();
                    } else if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
                            != PackageManager.PERMISSION_GRANTED) {
                        requestPermissions(
                                new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                                5);
                    }
                } else {
                    openGallery();

                }

                // The gallery path tints every icon with white1, unlike the white that the other
                // buttons restore.
                galleryButton.setColorFilter(getResources().getColor(R.color.white1));
                textButton.setColorFilter(getResources().getColor(R.color.white1));
                stickerButton.setColorFilter(getResources().getColor(R.color.white1));
                brightnessButton.setColorFilter(getResources().getColor(R.color.white1));
                effectButton.setColorFilter(getResources().getColor(R.color.white1));
                saveIconButton.setColorFilter(getResources().getColor(R.color.white1));
            }
        });
        brightnessButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(!imageSelected){
                    Toast.makeText(PhotoEditActivity.this, "Please Select Image...",
                            Toast.LENGTH_SHORT).show();
                }
                else {
                    // This works as a toggle. A hidden brightness bar slides in with right_left
                    // and the effect strip closes, while a visible bar slides out with left_right.
                    // Green on the brightness icon marks the open panel, and closing returns every
                    // icon to white.
                    if (editBar.getVisibility() == View.GONE) {
                        Animation anim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.right_left);
                        editBar.setAnimation(anim);
                        deselectListener.onDeselect();
                        editBar.setVisibility(View.VISIBLE);
                        effectList.setVisibility(View.GONE);

                        galleryButton.setColorFilter(getResources().getColor(R.color.white));
                        textButton.setColorFilter(getResources().getColor(R.color.white));
                        stickerButton.setColorFilter(getResources().getColor(R.color.white));
                        brightnessButton.setColorFilter(getResources().getColor(R.color.green));
                        effectButton.setColorFilter(getResources().getColor(R.color.white));
                        saveIconButton.setColorFilter(getResources().getColor(R.color.white));
                    } else {
                        Animation anim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.left_right);
                        editBar.setAnimation(anim);
                        deselectListener.onDeselect();
                        editBar.setVisibility(View.GONE);
                        effectList.setVisibility(View.GONE);

                        galleryButton.setColorFilter(getResources().getColor(R.color.white));
                        textButton.setColorFilter(getResources().getColor(R.color.white));
                        stickerButton.setColorFilter(getResources().getColor(R.color.white));
                        brightnessButton.setColorFilter(getResources().getColor(R.color.white));
                        effectButton.setColorFilter(getResources().getColor(R.color.white));
                        saveIconButton.setColorFilter(getResources().getColor(R.color.white));
                    }
                }
            }
        });
        brightnessSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress p becomes p + 100 here, and applyBrightness then subtracts 255, so the
                // channel offset is p - 155. For example, p = 0 gives -155 and darkens, while p =
                // 155 gives 0 and leaves colors unchanged.
                applyBrightness(photoView, progress + 100);
                brightnessSeekBar.setVisibility(View.VISIBLE);
                brightnessChanged = true;
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        effectButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(!imageSelected){
                    Toast.makeText(PhotoEditActivity.this, "Please Select Image...",
                            Toast.LENGTH_SHORT).show();
                }
                else {
                    // This uses the same toggle as brightness, but opening also calls
                    // setupEffectList. That rebuilds the adapter and moves the highlight back to
                    // the first entry without changing the filter already on photoView.
                    if (effectList.getVisibility() == View.GONE) {
                        Animation anim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.right_left);
                        effectList.setAnimation(anim);
                        deselectListener.onDeselect();
                        editBar.setVisibility(View.GONE);
                        effectList.setVisibility(View.VISIBLE);
                        setupEffectList();

                        galleryButton.setColorFilter(getResources().getColor(R.color.white));
                        textButton.setColorFilter(getResources().getColor(R.color.white));
                        stickerButton.setColorFilter(getResources().getColor(R.color.white));
                        brightnessButton.setColorFilter(getResources().getColor(R.color.white));
                        effectButton.setColorFilter(getResources().getColor(R.color.green));
                        saveIconButton.setColorFilter(getResources().getColor(R.color.white));
                    } else {
                        Animation anim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.left_right);
                        effectList.setAnimation(anim);
                        deselectListener.onDeselect();
                        editBar.setVisibility(View.GONE);
                        effectList.setVisibility(View.GONE);

                        galleryButton.setColorFilter(getResources().getColor(R.color.white));
                        textButton.setColorFilter(getResources().getColor(R.color.white));
                        stickerButton.setColorFilter(getResources().getColor(R.color.white));
                        brightnessButton.setColorFilter(getResources().getColor(R.color.white));
                        effectButton.setColorFilter(getResources().getColor(R.color.white));
                        saveIconButton.setColorFilter(getResources().getColor(R.color.white));
                    }
                }
            }
        });
        stickerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(!imageSelected){
                    Toast.makeText(PhotoEditActivity.this, "Please Select Image...",
                            Toast.LENGTH_SHORT).show();
                }
                else{
                    // The sticker picker runs as a StickerDialogFragment on the support fragment
                    // manager under the tag "Dialog". Both side panels are closed first.
                    editBar.setVisibility(View.GONE);
                    effectList.setVisibility(View.GONE);

                    new StickerDialogFragment().show(getSupportFragmentManager(), "Dialog");

                    galleryButton.setColorFilter(getResources().getColor(R.color.white));
                    textButton.setColorFilter(getResources().getColor(R.color.white));
                    stickerButton.setColorFilter(getResources().getColor(R.color.white));
                    brightnessButton.setColorFilter(getResources().getColor(R.color.white));
                    effectButton.setColorFilter(getResources().getColor(R.color.white));
                    saveIconButton.setColorFilter(getResources().getColor(R.color.white));
                }
            }
        });
        textButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(!imageSelected){
                    Toast.makeText(PhotoEditActivity.this, "Please Select Image...",
                            Toast.LENGTH_SHORT).show();
                }
                else{
                    deselectListener.onDeselect();
                    editBar.setVisibility(View.GONE);
                    effectList.setVisibility(View.GONE);

                    // showTextDialog starts every new text as white on transparent in the default
                    // typeface, whatever was picked for earlier text.
                    showTextDialog();

                    galleryButton.setColorFilter(getResources().getColor(R.color.white));
                    textButton.setColorFilter(getResources().getColor(R.color.white));
                    stickerButton.setColorFilter(getResources().getColor(R.color.white));
                    brightnessButton.setColorFilter(getResources().getColor(R.color.white));
                    effectButton.setColorFilter(getResources().getColor(R.color.white));
                    saveIconButton.setColorFilter(getResources().getColor(R.color.white));
                }
            }
        });
        saveIconButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(!imageSelected){
                    Toast.makeText(PhotoEditActivity.this, "Please Select Image...",
                            Toast.LENGTH_SHORT).show();
                }
                else {
                    deselectListener.onDeselect();
                    editBar.setVisibility(View.GONE);
                    effectList.setVisibility(View.GONE);

                    // This takes the same save path as the toolbar save button, including clearing
                    // edit mode first.
                    saveAndShare();

                    galleryButton.setColorFilter(getResources().getColor(R.color.white));
                    textButton.setColorFilter(getResources().getColor(R.color.white));
                    stickerButton.setColorFilter(getResources().getColor(R.color.white));
                    brightnessButton.setColorFilter(getResources().getColor(R.color.white));
                    effectButton.setColorFilter(getResources().getColor(R.color.white));
                    saveIconButton.setColorFilter(getResources().getColor(R.color.white));
                }
            }
        });
    }

    /**
     * Request code 2 routes the picked image to the matching case in onActivityResult.
     */
    private void openGallery() {
        startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI),
                2);
    }


    // Brightness is applied as the offset column of the shared color matrix
    private void applyBrightness(ImageView bImage, int value) {
        // A value of 255 maps to a zero offset. Lower values subtract the same amount from red,
        // green and blue, and higher values add it. For example, value 100 gives -155 on all three
        // channels.
        float numVal = value - 255;
        ColorEffects.sharedMatrix[14] = (numVal);
        ColorEffects.sharedMatrix[9] = numVal;
        ColorEffects.sharedMatrix[4] = numVal;

        // A new ColorMatrixColorFilter replaces whatever filter an effect had set on the view.
        bImage.setColorFilter(new ColorMatrixColorFilter(ColorEffects.sharedMatrix));
    }

    /**
     * Rebuilds both the item list and the adapter, then highlights position 0. The filter on
     * photoView is left as it is.
     */
    private void setupEffectList() {
        populateEffects();
        effectAdapter
                = new EffectAdapter(this, effectItems, this);
        effectList.setAdapter(effectAdapter);
        effectAdapter.setSelectedPosition(0);

    }

    /**
     * The eighteen entries define the effectType positions that onEffectSelected switches on:
     * position 0 is original, 1 is grey, and so on up to 17 for midnight. Every entry uses the
     * same thumbnail drawable.
     */
    private void populateEffects() {
        effectItems = new ArrayList<>();
        effectItems.add(new EffectItem(getResources().getString(R.string.original), R.drawable.effect_thum));
        effectItems.add(new EffectItem(getResources().getString(R.string.grey), R.drawable.effect_thum));
        effectItems.add(new EffectItem(getResources().getString(R.string.sepia), R.drawable.effect_thum));
        effectItems.add(new EffectItem(getResources().getString(R.string.bloom), R.drawable.effect_thum));
        effectItems.add(new EffectItem(getResources().getString(R.string.akkao), R.drawable.effect_thum));
        effectItems.add(new EffectItem(getResources().getString(R.string.old), R.drawable.effect_thum));
        effectItems.add(new EffectItem(getResources().getString(R.string.moon), R.drawable.effect_thum));
        effectItems.add(new EffectItem(getResources().getString(R.string.night), R.drawable.effect_thum));
        effectItems.add(new EffectItem(getResources().getString(R.string.gold), R.drawable.effect_thum));
        effectItems.add(new EffectItem(getResources().getString(R.string.blue), R.drawable.effect_thum));
        effectItems.add(new EffectItem(getResources().getString(R.string.charm), R.drawable.effect_thum));
        effectItems.add(new EffectItem(getResources().getString(R.string.happy), R.drawable.effect_thum));
        effectItems.add(new EffectItem(getResources().getString(R.string.candy), R.drawable.effect_thum));
        effectItems.add(new EffectItem(getResources().getString(R.string.smoky), R.drawable.effect_thum));
        effectItems.add(new EffectItem(getResources().getString(R.string.green), R.drawable.effect_thum));
        effectItems.add(new EffectItem(getResources().getString(R.string.toon), R.drawable.effect_thum));
        effectItems.add(new EffectItem(getResources().getString(R.string.moonrise), R.drawable.effect_thum));
        effectItems.add(new EffectItem(getResources().getString(R.string.midnight), R.drawable.effect_thum));
    }

    @Override
    public void onEffectSelected(int effectType) {
        // Moves the highlight first, then replaces photoView's filter with the chosen effect
        // through ColorEffects.
        effectAdapter.setSelectedPosition(effectType);
        switch (effectType) {
            case 0:
                ColorEffects.applyOriginal(photoView);
                break;
            case 1:
                ColorEffects.applyGrey(photoView);
                break;
            case 2:
                ColorEffects.applySepia(photoView);
                break;
            case 3:
                ColorEffects.applyBloom(photoView);
                break;
            case 4:
                ColorEffects.applyAkkao(photoView);
                break;
            case 5:
                ColorEffects.applyOld(photoView);
                break;
            case 6:
                ColorEffects.applyMoon(photoView);
                break;
            case 7:
                ColorEffects.applyNight(photoView);
                break;
            case 8:
                ColorEffects.applyGold(photoView);
                break;
            case 9:
                ColorEffects.applyBlue(photoView);
                break;
            case 10:
                ColorEffects.applyCharm(photoView);
                break;
            case 11:
                ColorEffects.applyHappy(photoView);
                break;
            case 12:
                ColorEffects.applyCandy(photoView);
                break;
            case 13:
                ColorEffects.applySmoky(photoView);
                break;
            case 14:
                ColorEffects.applyGreen(photoView);
                break;
            case 15:
                ColorEffects.applyToon(photoView);
                break;
            case 16:
                ColorEffects.applyMoonrise(photoView);
                break;
            case 17:
                ColorEffects.applyMidnight(photoView);
                break;
            case 18:
                ColorEffects.applyExtraEffect(photoView);
                break;
            default:
                break;
        }
    }

    /**
     * Public so that code outside this class can add a sticker by drawable id. The new
     * StickerLayer is appended as the last child of mainFrame, so it draws above earlier layers.
     * It is recorded in stickerViews and becomes the active sticker.
     */
    public void addStickerView(int resId) {
        final StickerLayer stickerView;
        stickerView = new StickerLayer(this);
        stickerResId = resId;
        stickerView.setImageResource(stickerResId);

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT,
                Gravity.CENTER);
        stickerView.setLayoutParams(new FrameLayout.LayoutParams(200, 200, Gravity.CENTER));
        // The params passed here are the ones the layer keeps: MATCH_PARENT in both directions,
        // centered in mainFrame.
        mainFrame.addView(stickerView, params);
        stickerViews.add(stickerView);
        setActiveSticker(stickerView);
        stickerAdded = true;
        stickerView.setOperationListener(new StickerLayer.OperationListener() {
            @Override
            public void onDelete() {
                // Removes the sticker from both the list and the frame.
                stickerViews.remove(stickerView);
                mainFrame.removeView(stickerView);
            }

            @Override
            public void onSelect(StickerLayer stickerView) {
                // activeSticker is non-null here because addStickerView set it before installing
                // this listener. Both layer kinds lose edit mode first, then the tapped sticker
                // takes it.
                deselectListener.onDeselect();
                activeSticker.setInEdit(false);
                activeSticker = stickerView;
                activeSticker.setInEdit(true);
            }

            @Override
            public void onMoveToTop(StickerLayer stickerView) {
                // Only stickerViews is reordered, so that this sticker becomes its last entry; a
                // sticker that is already last returns early. The drawing order of children in
                // mainFrame is not changed.
                int position = stickerViews.indexOf(stickerView);
                if (position == stickerViews.size() - 1) {
                    return;
                }
                View sticker = stickerViews.remove(position);
                stickerViews.add(stickerViews.size(), sticker);
            }
        });
    }

    /**
     * Turns off edit mode on the previous sticker, if any, before the new one takes it.
     */
    private void setActiveSticker(StickerLayer sticker) {
        if (activeSticker != null) {
            activeSticker.setInEdit(false);
        }
        activeSticker = sticker;
        activeSticker.setInEdit(true);
    }

    private void showTextDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.text_layout);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Forces the soft keyboard open as the dialog is built, so typing can start at once. The
        // done button hides it again.
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        hiddenTextView = new TextView(PhotoEditActivity.this);
        textColor = Color.WHITE;
        textBackgroundColor = Color.TRANSPARENT;
        currentTypeface = Typeface.DEFAULT;
        textInput = (EditText) dialog.findViewById(R.id.edittext);
        textInput.requestFocus();
        textInput.setTypeface(Typeface.DEFAULT);
        textInput.setTextColor(textColor);
        textInput.setGravity(Gravity.CENTER);
        // One RecyclerView serves all three pickers. It starts on the font list, and the buttons
        // below swap its adapter.
        textColorList = (RecyclerView) dialog.findViewById(R.id.rvTextColor);
        fontAdapter = new FontAdapter(this, fontList, this);
        textColorList.setAdapter(fontAdapter);
        LinearLayoutManager layoutManager1 =
                new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        textColorList.setLayoutManager(layoutManager1);
        // bgColorItems starts with a transparent entry, so background position i + 1 holds the
        // same color as text position i. The third ColorItem flag is false for text entries and
        // true for the palette's background entries.
        final ArrayList<Integer> allColors = buildPaletteColors();
        ArrayList<ColorItem> colorItems = new ArrayList<>();
        ArrayList<ColorItem> bgColorItems = new ArrayList<>();
        bgColorItems.add(new ColorItem(Color.TRANSPARENT, false,false));
        if (allColors != null && allColors.size() > 0) {
            for (int i = 0; i < allColors.size(); i++) {
                colorItems.add(new ColorItem(allColors.get(i), false,false));
                bgColorItems.add(new ColorItem(allColors.get(i), false,true));
            }
        }
        // Both adapters report taps to onColorSelected, and pickerMode decides which color the tap
        // changes.
        colorAdapter = new ColorAdapter(this, colorItems, this);
        bgColorAdapter = new ColorAdapter(this, bgColorItems, this);

        fontStyleButton = (ImageView) dialog.findViewById(R.id.iv_fontstyle);
        // Each picker button records its mode, swaps the shared list's adapter and attaches a new
        // horizontal layout manager.
        fontStyleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickerMode = 1;
                textColorList.setAdapter(fontAdapter);
                LinearLayoutManager layoutManager1 =
                        new LinearLayoutManager(PhotoEditActivity.this, LinearLayoutManager.HORIZONTAL, false);
                textColorList.setLayoutManager(layoutManager1);
            }
        });
        textColorButton = (ImageView) dialog.findViewById(R.id.iv_color);
        textColorButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickerMode = 2;
                textColorList.setAdapter(colorAdapter);
                LinearLayoutManager layoutManager =
                        new LinearLayoutManager(PhotoEditActivity.this, LinearLayoutManager.HORIZONTAL, false);
                textColorList.setLayoutManager(layoutManager);
            }
        });
        bgColorButton = (ImageView) dialog.findViewById(R.id.iv_backgroundcolor);
        bgColorButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickerMode = 3;
                textColorList.setAdapter(bgColorAdapter);
                LinearLayoutManager layoutManager =
                        new LinearLayoutManager(PhotoEditActivity.this, LinearLayoutManager.HORIZONTAL, false);
                textColorList.setLayoutManager(layoutManager);
            }
        });

        doneButton = (ImageView) dialog.findViewById(R.id.iv_done);
        final TextView enteredText = (TextView) dialog.findViewById(R.id.txtEnteredText);
        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty input is refused with a toast, and the dialog stays open.
                if(textInput.getText().toString().matches("")){
                    Toast.makeText(PhotoEditActivity.this, "Please enter text First",
                            Toast.LENGTH_SHORT).show();
                }
                else {
                    inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    final String text = textInput.getText().toString();
                    if (!text.isEmpty()) {
                        // The typed text, with its typeface, color, gravity and background color,
                        // is copied onto the dialog's txtEnteredText view. That view's drawing
                        // cache is then turned into a bitmap.
                        enteredText.setText(text);
                        enteredText.setTypeface(textInput.getTypeface());
                        enteredText.setTextColor(textInput.getTextColors());
                        enteredText.setGravity(textInput.getGravity());
                        enteredText.setBackgroundColor(textBackgroundColor);
                        enteredText.setDrawingCacheEnabled(true);
                        ImageView imageView = new ImageView(PhotoEditActivity.this);
                        enteredText.buildDrawingCache();
                        imageView.setImageBitmap(enteredText.getDrawingCache());
                        // The ImageView holding the cache is not attached to any window and has
                        // never been measured. captureView therefore takes its measure-and-lay-out
                        // branch before drawing it.
                        textBitmap = captureView(imageView);
                        // trimTransparent returns null when the rendered text has no visible
                        // pixels, as with spaces alone; such text is refused like an empty entry.
                        textBitmap = trimTransparent(textBitmap);
                        if (textBitmap == null) {
                            enteredText.setDrawingCacheEnabled(false);
                            Toast.makeText(PhotoEditActivity.this, "Please enter text First",
                                    Toast.LENGTH_SHORT).show();
                            return;
                        }

                        imageView.setLayoutParams(new FrameLayout.LayoutParams(textBitmap.getWidth(), textBitmap.getHeight()));
                        // The drawing cache is switched off only after the capture that reads it
                        // has finished.
                        enteredText.setDrawingCacheEnabled(false);
                        ((InputMethodManager) PhotoEditActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE))
                                .hideSoftInputFromWindow(textInput.getWindowToken(), 0);
                    } else {
                        Toast.makeText(PhotoEditActivity.this, "text empty", Toast.LENGTH_SHORT).show();
                    }
                    // The layer draws textBitmap, fills mainFrame centered and is appended above
                    // earlier children. Its entry stores the typed string with a null first field.
                    final TextLayer textLayer = new TextLayer(PhotoEditActivity.this);
                    textLayer.setBitmap(textBitmap);
                    textLayer.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            return gestureDetector.onTouchEvent(event);
                        }
                    });
                    FrameLayout.LayoutParams layoutParams =
                            new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                                    FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER);
                    mainFrame.addView(textLayer, layoutParams);
                    textLayers.add(new TextLayerItem(null, textLayer, true, text));
                    setActiveText(textLayer);
                    textLayer.setOperationListener(new TextLayer.OperationListener() {
                        @Override
                        public void onDelete() {
                            // Finds this layer's entry by identity. Each layer gets exactly one
                            // entry when it is created, so the loop stops at it.
                            int position = 0;
                            while (textLayers.get(position).getView() != textLayer) {
                                position++;
                            }
                            textLayers.remove(position);
                            mainFrame.removeView(textLayer);
                        }

                        @Override
                        public void onSelect(TextLayer textLayer) {
                            // activeTextView is already set when this fires, because setActiveText
                            // ran right after the layer was added.
                            deselectListener.onDeselect();
                            activeTextView.setInEdit(false);
                            activeTextView = textLayer;
                            activeTextView.setInEdit(true);
                        }

                        @Override
                        public void onMoveToTop(TextLayer textLayer) {
                            int position = 0;
                            while (textLayers.get(position).getView() != textLayer) {
                                position++;
                            }
                            if (position == textLayers.size() - 1) {
                                return;
                            }
                            // The layer's own entry is moved to the end of textLayers. The
                            // drawing order inside mainFrame is not changed by this code.
                            TextLayerItem item = textLayers.remove(position);
                            // The same gesture-forwarding touch listener is installed again before
                            // the entry moves to the end.
                            item.getView().setOnTouchListener(new View.OnTouchListener() {
                                @Override
                                public boolean onTouch(View v, MotionEvent event) {
                                    return gestureDetector.onTouchEvent(event);
                                }
                            });
                            textLayers.add(textLayers.size(), item);
                        }
                    });
                    // The dialog closes only after a layer has been added. Empty input and text
                    // with no visible pixels keep it open.
                    dialog.dismiss();
                }
            }
        });

        dialog.show();

        // The dialog is sized after show(), when its window attributes are in place. Copying the
        // current attributes keeps everything else and only stretches the window to the full
        // screen.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        lp.copyFrom(window.getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        textDialogShown = true;
    }

    /**
     * Builds the text color palette from opaque HSV colors. Hue runs 0, 20, and so on up to 360,
     * which is 19 steps. The loops add 19 fully saturated bright colors, then 57 lighter tints at
     * saturation 0.25, 0.5 and 0.75, then 38 darker shades at value 0.5 and 0.75, and finally a
     * run of greys.
     */
    public static ArrayList buildPaletteColors() {
        ArrayList<Integer> colors = new ArrayList();
        for (int hue = 0; hue <= 360; hue = hue + 20) {
            int color = hsvToColor(hue, 1.0f, 1.0f);
            colors.add(color);
        }
        for (int hue = 0; hue <= 360; hue = hue + 20) {
            colors.add(hsvToColor(hue, 0.25f, 1.0f));
            colors.add(hsvToColor(hue, 0.5f, 1.0f));
            colors.add(hsvToColor(hue, 0.75f, 1.0f));
        }

        for (int hue = 0; hue <= 360; hue = hue + 20) {
            colors.add(hsvToColor(hue, 1.0f, 0.5f));
            colors.add(hsvToColor(hue, 1.0f, 0.75f));
        }
        // The loop variable is passed as the value argument while saturation stays 0, so each
        // entry is a grey from black upward in steps of 0.1. Because the float sum gathers
        // rounding error, whether the last step reaches 1.0 depends on that error.
        for (float saturation = 0; saturation <= 1.0f; saturation = saturation + 0.1f) {
            // greys
            colors.add(hsvToColor(0.0f, 0.0f, saturation));
        }
        return colors;
    }

    /**
     * Packs hue in degrees plus saturation and value in 0..1 into the array Color.HSVToColor
     * reads, always with alpha 255.
     */
    public static int hsvToColor(float h, float s, float v) {
        int a = 255;
        float[] hsv = new float[3];
        hsv[0] = h;
        hsv[1] = s;
        hsv[2] = v;
        return Color.HSVToColor(a, hsv);
    }

    /**
     * Turns off edit mode on the previous text layer, if any, before the new one takes it.
     */
    private void setActiveText(TextLayer textView) {
        if (this.activeTextView != null) {
            this.activeTextView.setInEdit(false);
        }
        this.activeTextView = textView;
        activeTextView.setInEdit(true);
    }

    // Crops the bitmap to the bounds of its non-transparent pixels, or returns null if there are none
    Bitmap trimTransparent(Bitmap bmp) {
        int smallX = bmp.getWidth();
        int smallY = bmp.getHeight();
        // The starting bounds lie outside any valid index. A bitmap with no visible pixel,
        // including one of zero size, therefore leaves largeX below smallX and yields null.
        int largeX = -1;
        int largeY = -1;

        // Every pixel is read with getPixel, so the cost grows with width times height.
        for (int i = 0; i < bmp.getHeight(); i++) {
            for (int j = 0; j < bmp.getWidth(); j++) {
                // Bits 24 to 31 of an ARGB pixel are the alpha, so any pixel with alpha above zero
                // widens the box. For example, in a 100x40 bitmap whose visible pixels span x
                // 10..89 and y 5..34, the crop is 80x30 starting at (10, 5).
                if (((bmp.getPixel(j, i) >> 24) & 0xff) > 0x00) {
                    if (j < smallX)
                        smallX = j;
                    if (j > largeX)
                        largeX = j;
                    if (i < smallY)
                        smallY = i;
                    if (i > largeY)
                        largeY = i;
                }
            }
        }
        return largeX >= smallX && largeY >= smallY ?
                Bitmap.createBitmap(bmp, smallX, smallY,
                largeX - smallX + 1, largeY - smallY + 1) : null;
    }

    /**
     * Draws a view into a new ARGB_8888 bitmap and returns it.
     */
    public static Bitmap captureView(View v) {
        Bitmap bmp = null;
        // A view that has never been measured is measured and laid out at the origin first, and
        // the bitmap takes the measured size. An already measured view is laid out in place and
        // drawn at its current size.
        if (v.getMeasuredHeight() <= 0) {
            v.measure(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            bmp = Bitmap.createBitmap(v.getMeasuredWidth(), v.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
            Canvas c = new Canvas(bmp);
            v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
            v.draw(c);
        } else {
            bmp = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bmp);
            v.layout(v.getLeft(), v.getTop(), v.getRight(), v.getBottom());
            v.draw(canvas);
        }
        return bmp;
    }

    @Override
    public void onFontClick(int fontTypeFacePosition) {
        currentTypeface = Typeface.createFromAsset(getAssets(), fontList.get(fontTypeFacePosition).getFontPath());
        textInput.setTypeface(currentTypeface);
        hiddenTextView.setTypeface(currentTypeface);
    }

    @Override
    public void onColorSelected(int colorPosition, int color) {
        // pickerMode is 1 for fonts, 2 for text color and 3 for background color. Mode 2 changes
        // the text color; mode 3 sets the color behind the text, transparent for none. Both
        // move the selection highlight.
        if (pickerMode == 2) {
            colorAdapter.setSelectedPosition(colorPosition);
            textColor = color;
            textInput.setTextColor(textColor);
            hiddenTextView.setTextColor(textColor);
            textInput.setHintTextColor(textColor);
            textInput.setHintTextColor(textColor);
        } else if (pickerMode == 3) {
            bgColorAdapter.setSelectedPosition(colorPosition);
            textBackgroundColor = color;
            // Here the background shows only on textInput. The done button copies
            // textBackgroundColor onto the preview view before capture.
            textInput.setBackgroundColor(textBackgroundColor);
        }
    }

    /**
     * Renders, writes, then opens SaveWithShareActivity with request code 6, so that its result
     * reaches onActivityResult. Afterwards the AdMob interstitial is shown if one has loaded.
     */
    private void saveAndShare(){
        savedBitmap = renderView(mainFrame);
        // A failed write opens no share screen.
        if (!saveBitmapToDisk(savedBitmap)) {
            Toast.makeText(PhotoEditActivity.this, "Image not saved", Toast.LENGTH_SHORT).show();
            return;
        }
        startActivityForResult(new Intent(PhotoEditActivity.this, SaveWithShareActivity.class),
                6);

        imageSelected = true;

        showInterstitialAd();
    }


    /**
     * Draws the view and its children into a bitmap of the view's current size. The view must
     * already be laid out, because Bitmap.createBitmap rejects a zero width or height.
     */
    private Bitmap renderView(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        return bitmap;
    }

    private boolean saveBitmapToDisk(Bitmap bitmapImage) {

        Log.v("TAG", "saveImageInCache is called");

        Date date = new Date();
        // The name is framestudio_ plus a two-digit-year date and a time to the second. Two saves
        // within the same second get the same name, and the second write replaces the first file.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyMMdd_HHmmss");
        String fileName = "framestudio_" + dateFormat.format(date) + ".jpg";


        File appFolder = new File(AppConstants.appDirPath + "/"
                +AppConstants.appFolderName);
        // mkdir creates only the last directory in the path, so AppConstants.appDirPath itself
        // must already exist.
        if (!appFolder.exists()) {
            appFolder.mkdir();
        }
        File folder = new File(AppConstants.appDirPath+"/"
                +AppConstants.appFolderName);
        if (!folder.exists()) {
            folder.mkdir();
        }
        File dest = new File(folder, fileName);
        dest.renameTo(dest);

        // The substring starts at the app folder, so it is the file's path below the storage root.
        savedFileRelPath = dest.getPath().substring(dest.getPath().indexOf(AppConstants.appFolderName));
        savedFileUri = "file://"+ AppConstants.appDirPath +"/"
                +AppConstants.appFolderName+"/"+fileName;

        savedImagePath = AppConstants.appDirPath+"/"
                +AppConstants.appFolderName+"/"+fileName;


        // The stream is closed in finally even when compress or flush throws. Any exception makes
        // the method return false, and saveAndShare then stops.
        try {
            FileOutputStream out = new FileOutputStream(dest);
            try {
                // Writes JPEG at the highest quality setting, 100.
                bitmapImage.compress(Bitmap.CompressFormat.JPEG, 100, out);

                out.flush();
            } finally {
                out.close();
            }

            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                    Uri.parse(savedFileUri)));

            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://"+ savedImagePath)));
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(dest)));
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are acted on, so a cancelled pick or a cancelled share leaves the
        // editor unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {

                case 2:
                    // The picked content URI travels as a string and is parsed back in
                    // resolveFilePath.
                    Uri imgUri = data.getData();
                    try {
                        new ImageLoadTask(true).execute(imgUri.toString());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 6:
                    // When the share screen returns ToHome as true, the same flag is passed up to
                    // this activity's caller and the editor closes. Otherwise the editor stays
                    // open.
                    extras = data.getExtras();
                    if (extras.getBoolean("ToHome")) {
                        Intent intent = new Intent();
                        intent.putExtra("ToHome", true);
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * doInBackground runs decodeScaled on a background thread, and onPostExecute hands the bitmap
     * to applyResult on the main thread. The activity's views are touched only in applyResult.
     */
    class ImageLoadTask extends AsyncTask<String, Void, Bitmap> {

        public boolean fromGallery;

        public ImageLoadTask(boolean fromGallery) {
            this.fromGallery = fromGallery;
        }


        protected Bitmap decodeInput(String... params) {

            return decodeScaled(params[0]);
        }

        @Override
        protected Bitmap doInBackground(String... params) {

            return decodeInput(params);
        }

        @Override
        protected void onPostExecute(Bitmap result) {

            applyResult(result);
        }

        /**
         * Decodes in two passes. A bounds-only pass reads the size, then a sampled decode is drawn
         * into a bitmap that fits inside 1440 by 2048 and is rotated by the EXIF orientation.
         */
        public Bitmap decodeScaled(String inURI) {
            String path = resolveFilePath(inURI);
            Log.e("FILE_PATH", path);
            BitmapFactory.Options options = new BitmapFactory.Options();

            // With inJustDecodeBounds set, this decodeFile returns no pixels and only fills
            // outWidth and outHeight.
            options.inJustDecodeBounds = true;
            Bitmap scaledBitmap = BitmapFactory.decodeFile(path, options);

            int destHeight = 0;
            int destWidth = 0;
            int outHeight = options.outHeight;
            int outWidth = options.outWidth;
            // 0.703125 is 1440 / 2048, the aspect of the target box. For example, a 3000x4000
            // image has ratio 0.75, wider than the box, so it becomes 1440 wide and 1440 / 3000 *
            // 4000 = 1920 high. A 1000x3000 image has ratio 0.333, so it becomes 2048 high and 682
            // wide.
            float ratio = (float) outWidth / outHeight;   //float for dividing
            if (outHeight > 2048 || outWidth > 1440) {
                if (ratio < 0.703125) {
                    destHeight = 2048;
                    destWidth = (int) ((2048 / (float) outHeight) * outWidth);
                } else if (ratio > 0.703125) {
                    destWidth = 1440;
                    destHeight = (int) ((1440 / (float) outWidth) * outHeight);
                } else {
                    destHeight = 2048;
                    destWidth = 1440;
                }
            } else {
                // both dimensions smaller than destination frame, skip scaling
                destHeight = outHeight;
                destWidth = outWidth;
            }
            // After the full decode below, options.outWidth and outHeight hold the sampled
            // bitmap's size, and the scale ratios divide by those values.
            options.inSampleSize = SampleSizeCalculator.calculateSampleSize(options, destWidth, destHeight);
            options.inJustDecodeBounds = false;
            options.inDither = false;
            options.inPurgeable = true;
            options.inInputShareable = true;
            // Gives the decoder a 16 KB scratch buffer.
            options.inTempStorage = new byte[16 * 1024];

            try {
                scaledBitmap = BitmapFactory.decodeFile(path, options);
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
            }

            Bitmap inSampledBitmap = null;

            try {
                inSampledBitmap = Bitmap.createBitmap(destWidth, destHeight, Bitmap.Config.ARGB_8888);
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
            }

            // Scaling about the centre by target size over sampled size stretches the centred
            // sampled bitmap across the whole target. For example, a 1500x2000 sampled decode
            // drawn into 1440x1920 is scaled by 0.96 on both axes.
            float ratioX = destWidth / (float) options.outWidth;
            float ratioY = destHeight / (float) options.outHeight;
            float middleX = destWidth / 2.0f;
            float middleY = destHeight / 2.0f;

            Matrix scaleMatrix = new Matrix();
            scaleMatrix.setScale(ratioX, ratioY, middleX, middleY);

            Canvas canvas = new Canvas(inSampledBitmap);
            canvas.setMatrix(scaleMatrix);
            canvas.drawBitmap(scaledBitmap, middleX - scaledBitmap.getWidth() / 2, middleY - scaledBitmap.getHeight() / 2,
                    new Paint(Paint.FILTER_BITMAP_FLAG));

            try {
                ExifInterface ei = new ExifInterface(path);
                int orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);
                Log.d("EXIF", "Exif: " + orientation);
                Matrix matrix = new Matrix();
                // 6, 3 and 8 are the EXIF values that ExifInterface names ORIENTATION_ROTATE_90,
                // ORIENTATION_ROTATE_180 and ORIENTATION_ROTATE_270. Any other value leaves the
                // matrix as identity, so the copy below is unrotated.
                if (orientation == 6) {
                    matrix.postRotate(90);
                    Log.d("EXIF", "Exif: " + orientation);
                } else if (orientation == 3) {
                    matrix.postRotate(180);
                    Log.d("EXIF", "Exif: " + orientation);
                } else if (orientation == 8) {
                    matrix.postRotate(270);
                    Log.d("EXIF", "Exif: " + orientation);
                }
                // A 90 or 270 degree turn swaps width and height in the returned bitmap. An
                // IOException while reading EXIF skips rotation and returns the unrotated bitmap.
                inSampledBitmap = Bitmap.createBitmap(inSampledBitmap, 0, 0, inSampledBitmap.getWidth(),
                        inSampledBitmap.getHeight(), matrix, true);
            } catch (IOException e) {
                e.printStackTrace();
            }
            return inSampledBitmap;
        }

        /**
         * Turns the picked URI into a file path that BitmapFactory and ExifInterface can open.
         */
        private String resolveFilePath(String inURI) {
            Uri contentURI = Uri.parse(inURI);
            Cursor cursor = getContentResolver().query(contentURI, null, null, null, null);
            if (cursor == null) {
                // Source is from file manager
                return contentURI.getPath();
            } else {
                // Source is from a different content provider
                cursor.moveToFirst();
                // The file path is read from the DATA column of the first row. A provider without
                // a path there hands the image over as a stream, which is copied to the cache.
                int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                String path = idx >= 0 ? cursor.getString(idx) : null;
                cursor.close();
                return path != null ? path : copyToCache(contentURI);
            }
        }

        /**
         * Always writes to the same cache file, picked_image, so each pick replaces the previous
         * copy. An IOException is printed, and the same path is still returned.
         */
        private String copyToCache(Uri contentURI) {
            File copy = new File(getCacheDir(), "picked_image");
            try (InputStream in = getContentResolver().openInputStream(contentURI);
                 FileOutputStream out = new FileOutputStream(copy)) {
                byte[] buffer = new byte[16 * 1024];
                // read returns -1 at the end of the stream, which ends the loop.
                for (int count; (count = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, count);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            return copy.getPath();
        }

        /**
         * Runs on the main thread, so the photo can be set on photoView directly.
         */
        protected void applyResult(Bitmap result) {
            super.onPostExecute(result);

            loadedBitmap = result;
            photoView.setImageBitmap(loadedBitmap);

            // imageSelected is static; onCreate resets it, so each editor starts without a photo.
            imageSelected = true;
            photoReady = true;

            // Shows the com.facebook.ads interstitial after each photo load, if one is ready.
            showFbInterstitial();

        }
    }
    /**
     * Creates the AdMob interstitial and starts the first load. Closing an ad starts the next
     * load, and the other callbacks do nothing.
     */
    void initInterstitialAd() {
        interstitialAd = new com.google.android.gms.ads.InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.admob_interstitial));
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {

            }

            @Override
            public void onAdFailedToLoad(int errorCode) {

            }

            @Override
            public void onAdOpened() {

            }

            @Override
            public void onAdLeftApplication() {

            }

            @Override
            public void onAdClosed() {

                interstitialAd.loadAd(new AdRequest.Builder().build());
            }
        });
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Shows the ad only if it has finished loading; otherwise the call does nothing.
     */
    public void showInterstitialAd() {
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();

        }
    }

    /**
     * Only creates the ad and its listener. Loading starts in loadFbInterstitial, and the listener
     * loads the next ad after each dismissal, while errors are only logged.
     */
    private void initFbInterstitial(Context context){
        fbInterstitialAd = new InterstitialAd(context,
                context.getResources().getString(R.string.fb_inter));
        fbInterstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onAdLoaded(Ad ad) {
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                Log.e("adserror", " " + adError.getErrorMessage());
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
                loadFbInterstitial();
            }
        });
    }

    private void loadFbInterstitial(){
        // onCreate creates fbInterstitialAd before this first call, and the null check covers any
        // call made before that.
        if(fbInterstitialAd != null) {
            fbInterstitialAd.loadAd();
        }
    }

    public void showFbInterstitial(){
        if(fbInterstitialAd != null) {
            if (fbInterstitialAd.isAdLoaded()) {
                fbInterstitialAd.show();
            }
        }
    }

    /**
     * This field is initialized when the instance is built, before onCreate runs, so every
     * listener wired in onCreate can call it. A layer kind that has not been added yet is null and
     * is skipped.
     */
    DeselectListener deselectListener = new DeselectListener() {
        @Override
        public void onDeselect() {
            if (activeSticker != null) {
                activeSticker.setInEdit(false);
            }
            if (activeTextView != null) {
                activeTextView.setInEdit(false);
            }
        }
    };
}

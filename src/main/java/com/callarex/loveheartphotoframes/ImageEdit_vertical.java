/*
 * Composes two picked photos, a frame overlay, image stickers, text stickers and color filters
 * inside one FrameLayout, then writes that layout's drawing cache to a JPEG. Photos come from the
 * chooser that createPickerIntent builds, and onActivityResult routes each result into the first
 * or second CollageView according to the static AppState.collageSlot. Toolbar buttons toggle
 * panels through per-panel boolean flags, and the frame, sticker and font lists are RecyclerView
 * adapters rebuilt on each open, whose item taps go to listener classes given the adapter and
 * position. The filter buttons all route through onClick, which applies one EffectHelper effect to
 * both collage views at once. saveImage takes either a network path, which also starts a progress
 * dialog, a one-second Timer and an interstitial load, or an offline path that opens ImageViewer
 * directly.
 */
package com.callarex.loveheartphotoframes;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.system.ErrnoException;
import android.text.Layout;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.effects.EffectHelper;
import app.frames.common.AppState;
import app.frames.common.ImageTouchListener;
import app.frames.core.NetworkHelper;
import app.frames.VerticalEditCallback;
import app.frames.VerticalAdListener;
import app.frames.VerticalColorListener;
import app.frames.VerticalFrameClickListener;
import app.frames.VerticalDrawableClickListener;
import app.frames.VerticalEditTimer;
import app.frames.VerticalFontClickListener;
import app.frames.editor.MediaScanListener;
import app.frames.common.sticker.TextSticker;
import app.frames.common.style.TextStyle;
import app.frames.common.colorpicker.ColorPickerDialog;

import com.callarex.loveheartphotoframes.Sticker.StickerView;
import com.callarex.loveheartphotoframes.college.CollageView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.google.android.gms.ads.AdRequest;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Timer;

/**
 * Views and editor state are public fields, and the activity itself is handed to
 * VerticalEditCallback, VerticalEditTimer, VerticalAdListener, VerticalColorListener and
 * MediaScanListener, so those classes receive the whole editor object rather than single values.
 */
public class ImageEdit_vertical extends AppCompatActivity implements View.OnClickListener {
    /**
     * Full-size frames, indexed by AppState.frameIndex (0..27).
     */
    public static int[] frameIds = {
            R.mipmap.frame_1, R.mipmap.frame_2, R.mipmap.frame_3, R.mipmap.frame_4, R.mipmap.frame_5, R.mipmap.frame_6, R.mipmap.frame_7, R.mipmap.frame_8,
            R.mipmap.frame_9, R.mipmap.frame_10, R.mipmap.frame_11, R.mipmap.frame_12, R.mipmap.frame_13, R.mipmap.frame_14, R.mipmap.frame_15,
            R.mipmap.frame_16, R.mipmap.frame_17, R.mipmap.frame_18, R.mipmap.frame_19, R.mipmap.frame_20, R.mipmap.frame_21, R.mipmap.frame_22,
            R.mipmap.frame_23, R.mipmap.frame_24, R.mipmap.frame_25, R.mipmap.frame_26, R.mipmap.frame_27, R.mipmap.frame_28,
    };
    /**
     * The 20 sticker drawables, passed to StickerAdapter each time imgSticker opens the sticker
     * panel; an adapter position indexes this array directly.
     */
    public static int[] stickerIds = {
            R.mipmap.sticker_1, R.mipmap.sticker_2, R.mipmap.sticker_3, R.mipmap.sticker_4, R.mipmap.sticker_5, R.mipmap.sticker_6, R.mipmap.sticker_7,
            R.mipmap.sticker_8, R.mipmap.sticker_9, R.mipmap.sticker_10, R.mipmap.sticker_11, R.mipmap.sticker_12, R.mipmap.sticker_13, R.mipmap.sticker_14,
            R.mipmap.sticker_15, R.mipmap.sticker_16, R.mipmap.sticker_17, R.mipmap.sticker_18, R.mipmap.sticker_19, R.mipmap.sticker_20,
    };
    public FrameAdapter frameAdapter;
    public StickerAdapter stickerAdapter;
    public ImageView collageBackground;
    /**
     * Set in onActivityResult from getPickedUri, so either can be null when the camera path finds
     * no external cache directory.
     */
    public Uri firstPickedUri, secondPickedUri;
    public String savedImagePath;
    public CollageView firstImageView;
    public CollageView secondImageView;
    public FrameLayout frame;
    /**
     * Bitmap read from frame's drawing cache in saveImage and compressed to the JPEG file in both
     * save branches.
     */
    public Bitmap snapshot;
    public GridView gridView;
    public ImageView visibility;
    public TextStyle textStyle;
    public LinearLayout toolsLayout;
    public ImageView imgFrame, imgGallery, imgSave, imgSticker, imgFilters;
    public StickerView stickerView;
    public ImageView fliphori, flipverti;
    public LinearLayout saveCard;
    public NetworkHelper networkHelper;
    public com.google.android.gms.ads.interstitial.InterstitialAd interstitialAd;
    /**
     * Created afresh by each network-path save and cancelled and nulled in that path's catch block
     * when the write fails.
     */
    public Timer loadingTimer;
    public Handler uiHandler;
    public boolean adLoaded;
    /**
     * Shown non-cancelable by the network-path save; in this class it is cancelled only by that
     * path's failure branch.
     */
    public ProgressDialog loadingDialog;
    public ImageView cancelButton, fontButton, colorButton, okButton;
    public EditText textInput;
    public LinearLayout textPanel;
    public RecyclerView fontRecycler;
    public ImageView imgStickerText;
    public FontAdapter fontAdapter;
    /**
     * The last URI placed in each slot; onActivityResult reloads it when a pick is cancelled or
     * when a result with another request code arrives, and it stays null until the first
     * successful pick for that slot.
     */
    public Uri firstImageUri, secondImageUri;
    public LinearLayout saveCard2;
    public ImageView backButton;
    public RelativeLayout framePanel, stickerPanel;
    public RecyclerView frameRecycler, stickerListRecycler, stickerRecycler;
    public ImageView efOriginal, ef1, ef2, ef3, ef4, ef5, ef6, ef7, ef8, ef9, ef10, ef11, ef12, ef13, ef14, ef15, ef16, ef17, ef18, ef19, ef20, ef21, ef22;
    public RelativeLayout filterPanel;
    public ImageView imgGallery2;
    public View firstImageButton, secondImageButton;
    public int screenHeight, screenWidth;
    public RelativeLayout layoutthree, layouttwo;
    /**
     * Frame thumbnails, in the same order and count as frameIds.
     */
    public int[] frameIconIds = {
            R.mipmap.frame_1_icon, R.mipmap.frame_2_icon, R.mipmap.frame_3_icon, R.mipmap.frame_4_icon, R.mipmap.frame_5_icon, R.mipmap.frame_6_icon, R.mipmap.frame_7_icon,
            R.mipmap.frame_8_icon, R.mipmap.frame_9_icon, R.mipmap.frame_10_icon, R.mipmap.frame_11_icon, R.mipmap.frame_12_icon, R.mipmap.frame_13_icon, R.mipmap.frame_14_icon,
            R.mipmap.frame_15_icon, R.mipmap.frame_16_icon, R.mipmap.frame_17_icon, R.mipmap.frame_18_icon, R.mipmap.frame_19_icon, R.mipmap.frame_20_icon, R.mipmap.frame_21_icon,
            R.mipmap.frame_22_icon, R.mipmap.frame_23_icon, R.mipmap.frame_24_icon, R.mipmap.frame_25_icon, R.mipmap.frame_26_icon, R.mipmap.frame_27_icon, R.mipmap.frame_28_icon,
    };
    /**
     * Asset font names, indexed by AppState.fontIndex and by FontAdapter position.
     */
    public String[] fontFileNames = {"font1.ttf", "font2.otf", "font3.ttf", "font4.otf", "font5.otf", "font6.otf", "font7.otf"};
    /**
     * True means firstImageView sits at rotation 0 on that axis; each flip tap inverts the flag
     * and animates to the other end, 0 to 180 or back.
     */
    public boolean flipVertical = true;
    public boolean flipHorizontal = true;
    /**
     * One flag per toggle button: each click of that button reads it to pick the show or hide
     * branch and then inverts it.
     */
    public boolean framesShown = false;
    public boolean stickersShown = false;
    public boolean filtersShown = false;
    /**
     * Reset to 0 by the network-path save just before the timer is scheduled, so each save counts
     * from zero.
     */
    public int countdownSeconds = 0;
    public boolean textShown = false;
    public boolean fontsShown = false;

    /**
     * Request code sent with the READ_EXTERNAL_STORAGE requests made from either slot in
     * onActivityResult.
     */
    private static final int REQUEST_READ_PERMISSION = 0;


    // Prefers the system documents picker and offers the other image pickers as extra choices.
    public static Intent createPickerIntent(ImageEdit_vertical imageEdit_vertical) {
        // Builds the chooser intent used by all four pick buttons; each caller passes it to
        // startActivityForResult with code 200.
        Intent intent;
        Intent defaultIntent = null;
        ArrayList<Intent> otherIntents = new ArrayList<>();
        PackageManager packageManager = imageEdit_vertical.getPackageManager();
        intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        for (ResolveInfo foundResInfo : packageManager.queryIntentActivities(intent, 0)) {
            // Each match becomes a copy with an explicit component and package, so choosing it
            // launches exactly that activity instead of resolving again.
            Intent pickerIntent = new Intent(intent);
            pickerIntent.setComponent(new ComponentName(foundResInfo.activityInfo.packageName, foundResInfo.activityInfo.name));
            pickerIntent.setPackage(foundResInfo.activityInfo.packageName);
            otherIntents.add(pickerIntent);
        }
        // The last match is the fallback default. At least one activity must resolve the intent:
        // with none, size() - 1 is -1 and get throws IndexOutOfBoundsException.
        defaultIntent = otherIntents.get(otherIntents.size() - 1);
        for (Intent next : otherIntents) {
            // The documents UI activity, when installed, replaces the fallback; the loop stops at
            // the first match by class name.
            if (next.getComponent().getClassName().equals("com.android.documentsui.DocumentsActivity")) {
                defaultIntent = next;
                break;
            }
        }
        // The default is taken out of the extras so the chooser does not list it twice. Example:
        // matches A, B and the documents UI give a default of the documents UI and extras A and B.
        otherIntents.remove(defaultIntent);

        Intent chooserIntent = Intent.createChooser(defaultIntent, "Select source");

        // EXTRA_INITIAL_INTENTS shows the remaining explicit pickers alongside the chooser's own
        // targets.
        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, otherIntents.toArray(new Parcelable[otherIntents.size()]));
        return chooserIntent;
    }

    public static void saveImage(ImageEdit_vertical activity) {
        // The text panel and both side layouts are hidden before the drawing cache is read; the
        // layouts are made visible again at the end of whichever branch runs.
        activity.textPanel.setVisibility(View.GONE);
        activity.layouttwo.setVisibility(View.INVISIBLE);
        activity.layoutthree.setVisibility(View.INVISIBLE);
        InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            // Hides the keyboard while it is accepting text.
            if (inputMethodManager.isAcceptingText()) {
                inputMethodManager.hideSoftInputFromWindow(activity.frame.getApplicationWindowToken(), 0);
            }
        }
        // A fresh NetworkHelper is made on every save, replacing the one made in onCreate.
        // isNetworkAvailable picks between the ad path and opening ImageViewer.
        activity.networkHelper = new NetworkHelper(activity);
        if (activity.networkHelper.isNetworkAvailable()) {
            // The cache must be enabled before getDrawingCache returns a bitmap; it is disabled
            // again only after the file has been written.
            activity.frame.setDrawingCacheEnabled(true);
            activity.snapshot = activity.frame.getDrawingCache();

            // The callback is attached before the dialog, timer and ad load start, so it is in
            // place before any of them run.
            EffectHelper.attachCallback(activity, new VerticalEditCallback(activity));

            // indeterminate and cancelable are both false, so the user cannot close the dialog
            // with back or an outside tap; code has to cancel it.
            activity.loadingDialog = ProgressDialog.show(activity, null, "please wait loading ...", false, false);

            activity.loadingTimer = new Timer();
            activity.countdownSeconds = 0;
            activity.uiHandler = new Handler();
            // countdownSeconds is reset just before scheduling so each save counts from zero. Ticks
            // start at once and repeat every 1000 ms on the Timer's own thread. The Handler above
            // binds to the main thread's looper, because it is created here.
            activity.loadingTimer.schedule(new VerticalEditTimer(activity), 0, 1000);

            // A default request with no targeting, used once for the load below.
            AdRequest adRequest = new AdRequest.Builder().build();

            // The ad unit id comes from the AdmobAppID string resource. The load is asynchronous
            // and reports to VerticalAdListener, so the file write below runs without waiting for
            // it.
            com.google.android.gms.ads.interstitial.InterstitialAd.load(activity, activity.getResources().getString(R.string.AdmobAppID), adRequest, new VerticalAdListener(activity));

            try {
                // The folder sits at the root of external storage; the mkdirs result is ignored,
                // so a failed creation shows up as a FileNotFoundException from the stream and
                // lands in the catch below.
                File folder = new File(Environment
                        .getExternalStorageDirectory() + "/Love Heart Photo Frames");

                if (!folder.exists()) {
                    folder.mkdirs();
                }

                // The name carries day, month, year, hour, minute and second, so two saves within
                // the same second get the same name and the later one overwrites the earlier.
                final String date = new SimpleDateFormat("ddMMyyyy_HHmmss").format(new Date());

                String fileName = "Saved_" + date + ".jpg";

                File file = new File(folder.getAbsolutePath() + "/" + fileName);
                Log.e("path...", file.getAbsolutePath() + "");
                // try-with-resources closes the stream even when compress throws, and the
                // exception still reaches the outer catch.
                try (FileOutputStream fileOutputStream = new FileOutputStream(file)) {
                    // Quality 100 is the highest JPEG setting; JPEG has no alpha channel, so any
                    // transparent pixels in the snapshot are stored without transparency.
                    activity.snapshot.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
                }

                // Refreshing the gallery
                MediaScannerConnection.scanFile(activity, new String[]{
                        file.toString()}, null,
                        new MediaScanListener(activity));
                // Shown right after the write, while the media scan started above is still running
                // in the background.
                Toast.makeText(activity, "Image Save Successfully", Toast.LENGTH_SHORT).show();

                // The path is recorded only after a successful write; this branch does not start
                // ImageViewer itself.
                activity.savedImagePath = file.getPath();
                activity.frame.setDrawingCacheEnabled(false);

            } catch (Exception e) {
                // Any exception, from folder creation, opening the stream or compressing, lands
                // here, and savedImagePath keeps its previous value.
                e.printStackTrace();
                // Nothing was saved: the loading flow stops here and no viewer opens.
                activity.loadingTimer.cancel();
                activity.loadingTimer = null;
                activity.loadingDialog.cancel();
                Toast.makeText(activity, "Image Save Failed", Toast.LENGTH_SHORT).show();
            }
            // The toolbar and side layouts come back whether the save succeeded or failed.
            activity.toolsLayout.setVisibility(View.VISIBLE);
            activity.layouttwo.setVisibility(View.VISIBLE);
            activity.layoutthree.setVisibility(View.VISIBLE);
        } else {
            // The offline branch does the same capture and write, but starts no dialog, timer or
            // ad load, so its failure branch has nothing to cancel.
            activity.frame.setDrawingCacheEnabled(true);
            activity.snapshot = activity.frame.getDrawingCache();

            try {
                File folder = new File(Environment
                        .getExternalStorageDirectory() + "/Love Heart Photo Frames");

                if (!folder.exists()) {
                    folder.mkdirs();
                }

                // Same second-resolution name as the network branch, with the same overwrite rule
                // for saves within one second.
                final String date = new SimpleDateFormat("ddMMyyyy_HHmmss").format(new Date());

                String fileName = "Saved_" + date + ".jpg";

                File file = new File(folder.getAbsolutePath() + "/" + fileName);
                Log.e("path...", file.getAbsolutePath() + "");
                try (FileOutputStream fileOutputStream = new FileOutputStream(file)) {
                    activity.snapshot.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
                }

                // Refreshing the gallery
                MediaScannerConnection.scanFile(activity, new String[]{
                        file.toString()}, null,
                        new MediaScanListener(activity));
                Toast.makeText(activity, "Image Save Successfully", Toast.LENGTH_SHORT).show();

                // Here the toolbar is shown only on success, while the network branch shows it on
                // both outcomes.
                activity.toolsLayout.setVisibility(View.VISIBLE);
                activity.savedImagePath = file.getPath();

                activity.frame.setDrawingCacheEnabled(false);

                // Started only when the write succeeded.
                Intent intent = new Intent(activity, ImageViewer.class);
                // The viewer receives the absolute file path under the "saved" extra key.
                intent.putExtra("saved", activity.savedImagePath);
                activity.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
                // On failure no viewer opens and savedImagePath is left as it was.
                Toast.makeText(activity, "Image Save Failed", Toast.LENGTH_SHORT).show();
            }
            // The side layouts are restored on both outcomes of the offline branch.
            activity.layouttwo.setVisibility(View.VISIBLE);
            activity.layoutthree.setVisibility(View.VISIBLE);
        }
    }

    // No result URI, or a capture action, means the picked image is the camera's cache file.
    public Uri getPickedUri(Intent data) {
        // Example: a gallery pick returns data carrying a content URI, so that URI is used; a
        // capture that returns null data, or data with the capture action, maps to the fixed cache
        // file instead.
        boolean isCamera = (data == null || data.getData() == null)
                || (data.getAction() != null && data.getAction().equals(MediaStore.ACTION_IMAGE_CAPTURE));
        Uri selectedImage = null;
        if (isCamera) {
            File imageFile = null;
            File tempStorage = getExternalCacheDir();
            if (tempStorage != null) {
                // The cache file name is fixed and its existence is not checked; the URI is built
                // whether or not a camera wrote to it.
                imageFile = new File(tempStorage.getPath(), "pickImageResult.jpeg");
                selectedImage = Uri.fromFile(imageFile);
            } else {
                // Without an external cache directory the camera case yields null, which
                // onActivityResult stores and hands to Glide as the image source.
                return null;
            }
        } else {
            // data is non-null here, because isCamera is true whenever data or its URI is null.
            selectedImage = data.getData();
        }
        return selectedImage;
    }

    void initComponents() {
        collageBackground = findViewById(R.id.collageBgView);
        firstImageView = findViewById(R.id.collageView1);
        secondImageView = findViewById(R.id.collageView2);

        // The source image given to EffectHelper is AppState.selectedUri as it stands when the
        // screen opens; a later pick for slot 0 updates that field but does not call this again.
        EffectHelper.setSourceImage(this, AppState.selectedUri);

        filterPanel = findViewById(R.id.recycleframes4);

        // frameIndex indexes frameIds and must lie in 0..27. It is reset to 0 afterwards,
        // so the next open shows the first frame unless it is set again.
        collageBackground.setImageResource(frameIds[AppState.frameIndex]);
        AppState.frameIndex = 0;

        imgFrame = findViewById(R.id.imgFrame);
        imgFilters = findViewById(R.id.imgFilters);
        framePanel = findViewById(R.id.recycleframes);
        stickerPanel = findViewById(R.id.recycleframes1);
        frameRecycler = findViewById(R.id.recycler_view);
        stickerRecycler = findViewById(R.id.recycler_view1);
        stickerListRecycler = findViewById(R.id.stickers_recycleview);

        imgGallery = findViewById(R.id.imgGallery);

        imgSticker = findViewById(R.id.imgSticker);
        imgSave = findViewById(R.id.imgSave);
        gridView = findViewById(R.id.gridViews);
        toolsLayout = findViewById(R.id.relative);
        visibility = findViewById(R.id.visibility);
        saveCard = findViewById(R.id.savefinal);
        saveCard2 = findViewById(R.id.savefinal3);
        fliphori = findViewById(R.id.fliphori);
        flipverti = findViewById(R.id.flipverti);
        stickerView = findViewById(R.id.stickerrrr);



        // Holds the current text color, read when the color dialog opens and when OK builds a text
        // sticker.
        textStyle = new TextStyle();

        imgStickerText = findViewById(R.id.imgStickerText);

        cancelButton = findViewById(R.id.cancle);
        fontButton = findViewById(R.id.textsymbol);
        colorButton = findViewById(R.id.colorsymbol);
        okButton = findViewById(R.id.ok);
        textInput = findViewById(R.id.edittextstick);
        textPanel = findViewById(R.id.totaltext);
        fontRecycler = findViewById(R.id.recycletextfonts);
        backButton = findViewById(R.id.goback);
        firstImageButton = findViewById(R.id.imageoneclickid);
        secondImageButton = findViewById(R.id.imageoneclickidtwo);

        // The flags are written as fields, so redraws are requested right after so the sticker
        // view paints with the new border and editable state.
        stickerView.showBorder = false;
        stickerView.invalidate();
        stickerView.editable = true;
        stickerView.postInvalidate();
        // Only the first collage view is forced visible here; the second keeps the visibility its
        // layout gives it.
        firstImageView.setVisibility(View.VISIBLE);

        // These four start visible, and the visibility touch handler hides and restores the same
        // set.
        toolsLayout.setVisibility(View.VISIBLE);
        visibility.setVisibility(View.VISIBLE);
        saveCard.setVisibility(View.VISIBLE);
        saveCard2.setVisibility(View.VISIBLE);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_vertical);

        // The fullscreen flag is added after setContentView and applies to this activity's window
        // only.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        DisplayMetrics metrics = new DisplayMetrics();
        // getMetrics fills the display size in pixels; the two values are copied to fields and
        // logged.
        getWindowManager().getDefaultDisplay().getMetrics(metrics);

        screenHeight = metrics.heightPixels;
        screenWidth = metrics.widthPixels;

        frame = findViewById(R.id.frame);
        layoutthree = findViewById(R.id.layoutthree);
        layouttwo = findViewById(R.id.layouttwo);

        Log.i("screen size","h: "+screenHeight+"w: "+screenWidth);
        Log.i("screen size2","h: "+screenHeight+"w: "+(screenWidth-10));

        // Built here and replaced by a fresh instance on every saveImage call.
        networkHelper = new NetworkHelper(ImageEdit_vertical.this);

        // Must run before the listeners below, since they are set on views that initComponents
        // looks up; the frame and side layouts were found above because saveImage and the text
        // handlers use them.
        initComponents();

        firstImageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                firstImageView.setImageURI(null);
                // collageSlot tells onActivityResult which collage view gets the picked image: 0 is
                // the first view, 1 the second. The view is cleared first, and a cancelled pick
                // reloads the old URI into it.
                AppState.collageSlot=0;
                startActivityForResult(createPickerIntent(ImageEdit_vertical.this), 200);
            }
        });
        secondImageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mirror of the first button for slot 1: the view is cleared and the picker's
                // result goes to secondImageView.
                secondImageView.setImageURI(null);
                AppState.collageSlot=1;
                startActivityForResult(createPickerIntent(ImageEdit_vertical.this), 200);
            }
        });

        // Each collage view gets its own ImageTouchListener instance.
        firstImageView.setOnTouchListener(new ImageTouchListener());
        secondImageView.setOnTouchListener(new ImageTouchListener());

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens MainActivity with a new intent and finishes this one, as onBackPressed
                // does.
                Intent intent = new Intent(ImageEdit_vertical.this, MainActivity.class);
                startActivity(intent);
                finish();
            }
        });

        flipverti.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The sticker panels and grid are hidden before the flip so they do not cover the
                // animated view.
                stickerPanel.setVisibility(View.GONE);
                stickerListRecycler.setVisibility(View.GONE);
                gridView.setVisibility(View.GONE);
                ObjectAnimator animator;
                if (flipVertical) {
                    flipVertical = false;
                    // Rotating 0 to 180 about the X axis turns the image upside down. Only
                    // firstImageView flips; secondImageView keeps its orientation. First tap: 0 to
                    // 180 and the flag becomes false; second tap: 180 back to 0 and the flag
                    // becomes true.
                    animator = ObjectAnimator.ofFloat(firstImageView, "rotationX", 0, 180);
                } else {
                    flipVertical = true;
                    animator = ObjectAnimator.ofFloat(firstImageView, "rotationX", 180, 0);
                }
                // Each flip animates over 500 ms; a tap during a running animation starts a new
                // animator from the fixed start value.
                animator.setDuration(500);
                animator.start();

            }
        });

        fliphori.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stickerPanel.setVisibility(View.GONE);
                stickerListRecycler.setVisibility(View.GONE);
                gridView.setVisibility(View.GONE);
                ObjectAnimator animator;
                if (flipHorizontal) {
                    flipHorizontal = false;
                    // Rotation about the Y axis mirrors the image left to right, with the same
                    // two-tap cycle as the vertical flip.
                    animator = ObjectAnimator.ofFloat(firstImageView, "rotationY", 0, 180);
                } else {
                    flipHorizontal = true;
                    animator = ObjectAnimator.ofFloat(firstImageView, "rotationY", 180, 0);
                }
                animator.setDuration(500);
                animator.start();
            }
        });


        // filtersShown is this panel's own flag, apart from imgSticker's stickersShown.
        imgFilters.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each panel flag changes only through its own button, framesShown also through
                // the visibility touch; so after another button has hidden this panel, the next
                // tap here runs the hide branch first and a second tap reopens it.
                if (filtersShown) {
                    filtersShown = false;
                    stickerListRecycler.setVisibility(View.GONE);
                    gridView.setVisibility(View.GONE);
                    stickerPanel.setVisibility(View.GONE);
                    framePanel.setVisibility(View.GONE);
                    filterPanel.setVisibility(View.GONE);
                } else {
                    filtersShown = true;
                    stickerListRecycler.setVisibility(View.GONE);
                    gridView.setVisibility(View.GONE);
                    stickerPanel.setVisibility(View.GONE);
                    framePanel.setVisibility(View.GONE);
                    // Every other panel is hidden first so only the filter strip shows.
                    filterPanel.setVisibility(View.VISIBLE);

                }


            }
        });


        imgFrame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (framesShown) {
                    framesShown = false;
                    stickerPanel.setVisibility(View.GONE);
                    framePanel.setVisibility(View.GONE);
                    stickerListRecycler.setVisibility(View.GONE);
                    gridView.setVisibility(View.GONE);
                    filterPanel.setVisibility(View.GONE);
                } else {
                    framesShown = true;
                    framePanel.setVisibility(View.VISIBLE);
                    stickerPanel.setVisibility(View.GONE);
                    stickerListRecycler.setVisibility(View.GONE);
                    gridView.setVisibility(View.GONE);
                    filterPanel.setVisibility(View.GONE);
                    // The list is tuned on each open: fixed size, up to 20 off-screen item views
                    // kept for reuse, and nested scrolling off so it scrolls on its own.
                    frameRecycler.setHasFixedSize(true);
                    frameRecycler.setItemViewCacheSize(20);
                    frameRecycler.setDrawingCacheEnabled(true);
                    frameRecycler.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
                    frameRecycler.setNestedScrollingEnabled(false);
                    // The adapter is rebuilt on every open. It shows the frameIconIds icons,
                    // whose 28 entries follow the same order as the 28 full frames.
                    frameAdapter = new FrameAdapter(ImageEdit_vertical.this, frameIconIds, collageBackground, framePanel);
                    // A horizontal, non-reversed linear layout shows the frame icons as one
                    // scrolling row.
                    LinearLayoutManager layoutManager = new LinearLayoutManager(ImageEdit_vertical.this, LinearLayoutManager.HORIZONTAL, false);
                    //Adding adapter to recyclerview
                    frameRecycler.setLayoutManager(layoutManager);
                    frameRecycler.setAdapter(frameAdapter);


                }


            }
        });


        imgSticker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (stickersShown) {
                    stickersShown = false;
                    stickerListRecycler.setVisibility(View.GONE);
                    gridView.setVisibility(View.GONE);
                    stickerPanel.setVisibility(View.GONE);
                    filterPanel.setVisibility(View.GONE);
                    framePanel.setVisibility(View.GONE);
                    // Closing the sticker panel makes stickers editable again; the three save
                    // buttons set it false before saving.
                    stickerView.setEditable(true);
                } else {
                    stickersShown = true;

                    stickerPanel.setVisibility(View.VISIBLE);
                    framePanel.setVisibility(View.GONE);
                    gridView.setVisibility(View.GONE);
                    filterPanel.setVisibility(View.GONE);
                    stickerListRecycler.setVisibility(View.GONE);
                    // The adapter gets its own stickerView and panel fields, and each item's
                    // VerticalDrawableClickListener receives the adapter and the item position.
                    stickerAdapter = new StickerAdapter(ImageEdit_vertical.this, stickerIds, stickerView, stickerPanel);
                    // A grid with span 1 laid out horizontally gives a single scrolling row of
                    // stickers.
                    GridLayoutManager layoutManager = new GridLayoutManager(ImageEdit_vertical.this, 1, GridLayoutManager.HORIZONTAL, false);

                    //Adding adapter to recyclerview
                    stickerRecycler.setLayoutManager(layoutManager);
                    stickerRecycler.setAdapter(stickerAdapter);

                }
            }
        });


        imgGallery.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Unlike firstImageButton, this button does not clear the view first, so a
                // cancelled pick reloads the image already shown.
                AppState.collageSlot=0;

                startActivityForResult(createPickerIntent(ImageEdit_vertical.this), 200);

            }
        });

       imgGallery2 = findViewById(R.id.imgGallery2);

        imgGallery2.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Picks into the second collage view, with the same no-clear behavior as
                // imgGallery.
                AppState.collageSlot=1;
                startActivityForResult(createPickerIntent(ImageEdit_vertical.this), 200);
            }
        });
        saveCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sticker editing is switched off before capture; all three save buttons do the
                // same two steps in this order.
                stickerView.setEditable(false);
                saveImage(ImageEdit_vertical.this); // CALLS SAVE FUNCTION
            }
        });
        saveCard2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                stickerView.setEditable(false);
                saveImage(ImageEdit_vertical.this);  // CALLS SAVE FUNCTION
            }
        });

        imgSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stickerView.setEditable(false);
                saveImage(ImageEdit_vertical.this); // CALLS SAVE FUNCTION
            }
        });
        imgStickerText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The hide branch hides the panels and text entry but leaves the keyboard state as
                // it is.
                if (textShown) {
                    textShown = false;
                    stickerListRecycler.setVisibility(View.GONE);
                    gridView.setVisibility(View.GONE);
                    stickerPanel.setVisibility(View.GONE);
                    framePanel.setVisibility(View.GONE);
                    textPanel.setVisibility(View.GONE);


                } else {
                    textShown = true;
                    stickerPanel.setVisibility(View.GONE);
                    framePanel.setVisibility(View.GONE);
                    textPanel.setVisibility(View.VISIBLE);
                    // Focus goes to the text input first so the forced keyboard types into it.
                    textInput.requestFocus();
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        // SHOW_FORCED keeps the keyboard up for the text entry until it is
                        // explicitly hidden.
                        imm.toggleSoftInputFromWindow(
                                frame.getApplicationWindowToken(),
                                InputMethodManager.SHOW_FORCED, 0);
                    }
                }

            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputMethodManager inputMethodManager = (InputMethodManager)
                        getSystemService(Context.INPUT_METHOD_SERVICE);
                if (inputMethodManager != null) {
                    // Hides the keyboard, which the text panel opened.
                    inputMethodManager.hideSoftInputFromWindow(frame.getApplicationWindowToken(), 0);
                }
                // The typed text is discarded; textShown keeps its value.
                textInput.setText("");
                textPanel.setVisibility(View.GONE);

            }
        });
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputMethodManager inputMethodManager = (InputMethodManager)
                        getSystemService(Context.INPUT_METHOD_SERVICE);
                if (inputMethodManager != null) {
                    inputMethodManager.hideSoftInputFromWindow(frame.getApplicationWindowToken(), 0);
                }

                textPanel.setVisibility(View.GONE);
                // Only an empty string adds nothing; text of spaces alone is not empty and still
                // becomes a sticker.
                if (textInput.getText().toString().isEmpty()) {
                    Log.i("keyboard", "donothing");
                } else {
                    final TextSticker sticker = new TextSticker(ImageEdit_vertical.this);
                    // The whole input becomes one sticker's text.
                    sticker.text = textInput.getText().toString();
                    // The color is textStyle.color as it stands when OK is pressed.
                    sticker.textPaint.setColor(textStyle.color);
                    sticker.alignment = Layout.Alignment.ALIGN_CENTER;
                    // fontIndex indexes fontFileNames and must be 0..6. The typeface is loaded
                    // from assets on every add.
                    Typeface typeface = Typeface.createFromAsset(getAssets(), fontFileNames[AppState.fontIndex]);
                    sticker.textPaint.setTypeface(typeface);
                    // resizeText runs after text, paint color, alignment and typeface are set, so it
                    // works from the final values.
                    sticker.resizeText();
                    stickerView.addSticker(sticker);
                }
                // The input is cleared on both branches, so the next entry starts empty.
                textInput.setText("");
            }
        });
        colorButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // From API 21 on, the Material light alert theme is used, and the Holo light
                // dialog theme below that.
                int theme = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ? android.R.style.Theme_Material_Light_Dialog_Alert : android.R.style.Theme_Holo_Light_Dialog;

                // The dialog opens at the current textStyle.color; picks go to
                // VerticalColorListener, which receives this activity.
                new ColorPickerDialog(ImageEdit_vertical.this, textStyle.color, theme, new VerticalColorListener(ImageEdit_vertical.this)).show();
            }
        });
        fontButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Hiding uses INVISIBLE rather than GONE, so the font list keeps its layout space
                // while hidden.
                if (fontsShown) {
                    fontsShown = false;

                    fontRecycler.setVisibility(View.INVISIBLE);
                } else {
                    fontsShown = true;


                    fontRecycler.setVisibility(View.VISIBLE);
                    // The adapter is rebuilt on every open over the same fontFileNames array, so
                    // list positions match AppState.fontIndex values.
                    fontAdapter = new FontAdapter(ImageEdit_vertical.this, textInput, textPanel, fontFileNames);
                    // GridLayoutManager is a subclass of LinearLayoutManager; span 1 in horizontal
                    // mode gives one scrolling row of fonts.
                    LinearLayoutManager layoutManager = new GridLayoutManager(ImageEdit_vertical.this, 1, GridLayoutManager.HORIZONTAL, false);

                    //Adding adapter to recyclerview
                    fontRecycler.setLayoutManager(layoutManager);
                    fontRecycler.setAdapter(fontAdapter);

                }
            }
        });


        // Holding this view hides the toolbars and save buttons; a release or cancel shows them.
        // Returning true claims the gesture so ACTION_UP arrives here. The frame and sticker
        // panels stay hidden after release, and framesShown is reset so the next imgFrame tap
        // reopens frames.
        visibility.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent ev) {
                // getAction is not masked, so secondary-pointer events carry an index in their
                // high bits and match none of the cases; only the primary finger's down, up and
                // cancel act.
                final int action = ev.getAction();
                switch (action) {
                    case MotionEvent.ACTION_DOWN:

                        // INVISIBLE keeps the panels' layout space; the filter and text panels are
                        // not changed.
                        framePanel.setVisibility(View.INVISIBLE);
                        stickerPanel.setVisibility(View.INVISIBLE);

                        toolsLayout.setVisibility(View.GONE);
                        saveCard.setVisibility(View.INVISIBLE);
                        saveCard2.setVisibility(View.INVISIBLE);

                        break;
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_UP:
                        // Only the toolbar and save buttons come back; the frame and sticker
                        // panels stay hidden.
                        toolsLayout.setVisibility(View.VISIBLE);
                        saveCard.setVisibility(View.VISIBLE);

                        saveCard2.setVisibility(View.VISIBLE);
                        framesShown = false;
                        break;
                }
                return true;
            }
        });
        efOriginal = findViewById(R.id.ef_original);
        // The original button and all 22 effect buttons share this activity as click listener;
        // onClick tells them apart by view id.
        efOriginal.setOnClickListener(this);
        // set all Listeners available to filter adapter list itemz
        ef1 = findViewById(R.id.ef1);
        ef1.setOnClickListener(this);
        ef2 = findViewById(R.id.ef2);
        ef2.setOnClickListener(this);
        ef3 = findViewById(R.id.ef3);
        ef3.setOnClickListener(this);
        ef4 = findViewById(R.id.ef4);
        ef4.setOnClickListener(this);
        ef5 = findViewById(R.id.ef5);
        ef5.setOnClickListener(this);
        ef6 = findViewById(R.id.ef6);
        ef6.setOnClickListener(this);
        ef7 = findViewById(R.id.ef7);
        ef7.setOnClickListener(this);
        ef8 = findViewById(R.id.ef8);
        ef8.setOnClickListener(this);
        ef9 = findViewById(R.id.ef9);
        ef9.setOnClickListener(this);
        ef10 = findViewById(R.id.ef10);
        ef10.setOnClickListener(this);
        ef11 = findViewById(R.id.ef11);
        ef11.setOnClickListener(this);
        ef12 = findViewById(R.id.ef12);
        ef12.setOnClickListener(this);
        ef13 = findViewById(R.id.ef13);
        ef13.setOnClickListener(this);
        ef14 = findViewById(R.id.ef14);
        ef14.setOnClickListener(this);
        ef15 = findViewById(R.id.ef15);
        ef15.setOnClickListener(this);
        ef16 = findViewById(R.id.ef16);
        ef16.setOnClickListener(this);
        ef17 = findViewById(R.id.ef17);
        ef17.setOnClickListener(this);
        ef18 = findViewById(R.id.ef18);
        ef18.setOnClickListener(this);
        ef19 = findViewById(R.id.ef19);
        ef19.setOnClickListener(this);
        ef20 = findViewById(R.id.ef20);
        ef20.setOnClickListener(this);
        ef21 = findViewById(R.id.ef21);
        ef21.setOnClickListener(this);
        ef22 = findViewById(R.id.ef22);
        ef22.setOnClickListener(this);

        // apply each effect to its own button as a preview
        EffectHelper.applyOriginal(efOriginal);
        EffectHelper.applyEffect1(ef1);
        EffectHelper.applyEffect2(ef2);
        EffectHelper.applyEffect3(ef3);
        EffectHelper.applyEffect4(ef4);
        EffectHelper.applyEffect5(ef5);
        EffectHelper.applyEffect6(ef6);
        EffectHelper.applyEffect7(ef7);
        EffectHelper.applyEffect8(ef8);
        EffectHelper.applyEffect9(ef9);
        EffectHelper.applyEffect10(ef10);
        EffectHelper.applyEffect11(ef11);
        EffectHelper.applyEffect12(ef12);
        EffectHelper.applyEffect13(ef13);
        EffectHelper.applyEffect14(ef14);
        EffectHelper.applyEffect15(ef15);
        EffectHelper.applyEffect16(ef16);
        EffectHelper.applyEffect17(ef17);
        EffectHelper.applyEffect18(ef18);
        EffectHelper.applyEffect19(ef19);
        EffectHelper.applyEffect20(ef20);
        EffectHelper.applyEffect21(ef21);
        EffectHelper.applyEffect22(ef22);
    }

    @SuppressLint("NewApi")
    public boolean isUriInaccessible(Uri uri) {
        try {
            // The stream is opened and closed at once only to test that the URI can be read. A
            // null stream raises NullPointerException, which the general catch absorbs, so the
            // result is false.
            getContentResolver().openInputStream(uri).close();
            return false;
        } catch (FileNotFoundException ex) {
            // True only when the FileNotFoundException wraps an ErrnoException, that is, an
            // operating-system open failure; any other cause gives false.
            return ex.getCause() instanceof ErrnoException;
        } catch (Exception e) {


        }
        // Reached after any other exception, so those cases never lead to a permission request.
        return false;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        RequestBuilder<Drawable> request;
        CollageView targetView;
        // Only request code 200, used by every pick button, goes through the pick handling; any
        // other code reloads the current slot's last URI.
        if (requestCode == 200) {


            if (resultCode == RESULT_OK) {
                if (AppState.collageSlot==0) {
                    // The slot is cleared before the new image is set, so a failed Glide load
                    // leaves it empty rather than showing the old picture.
                    firstImageView.setImageURI(null);
                    firstPickedUri = getPickedUri(data);
                    // firstImageUri keeps this value for later cancel and reload paths.
                    firstImageUri = firstPickedUri;
                    // AppState.selectedUri follows only the first slot.
                    AppState.selectedUri=firstPickedUri;
                    // The placeholder button is hidden once an image has been placed in the slot.
                    firstImageButton.setVisibility(View.GONE);
                    // Glide loads asynchronously and the result appears in the view once decoding
                    // finishes.
                    Glide.with(this)
                            .load(firstImageUri)
                            .into(firstImageView);

                    // Permission is asked only from API 23 on, when it is not already granted and
                    // the URI cannot be opened; all three checks must hold, and the Glide load has
                    // already been started.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                            && this.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
                            != PackageManager.PERMISSION_GRANTED
                            && isUriInaccessible(firstPickedUri)) {
                        requestPermissions(
                                new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                                REQUEST_READ_PERMISSION);
                    }

                } else {
                    // Second-slot mirror of the branch above; AppState.selectedUri is left
                    // unchanged here.
                    secondImageView.setImageURI(null);
                    secondPickedUri = getPickedUri(data);
                    secondImageUri = secondPickedUri;
                    Glide.with(this)
                            .load(secondPickedUri)
                            .into(secondImageView);
                    secondImageButton.setVisibility(View.GONE);

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                            && this.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
                            != PackageManager.PERMISSION_GRANTED
                            && isUriInaccessible(secondPickedUri)) {
                        requestPermissions(
                                new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                                REQUEST_READ_PERMISSION);
                    }


                }

            }
            // The slot was cleared before the picker opened, so its previous
            // URI is loaded back.
            if (resultCode == RESULT_CANCELED) {
                if (AppState.collageSlot==0) {
                    request = Glide.with(this).load(firstImageUri);
                    targetView = firstImageView;
                } else {
                    request = Glide.with(this).load(secondImageUri);
                    targetView = secondImageView;
                }
                request.into(targetView);
            }

        } else {

            // collageSlot is static, so this reload uses whichever slot the last pick button set.
            if (AppState.collageSlot== 0) {
                request = Glide.with(this).load(firstImageUri);
                targetView = firstImageView;
            } else {
                request = Glide.with(this).load(secondImageUri);
                targetView = secondImageView;
            }
            request.into(targetView);

        }
    }

    @Override
    public void onBackPressed() {
        // Back always opens MainActivity with a new intent and finishes this activity instead of
        // the default back behavior.
        startActivity(new Intent(ImageEdit_vertical.this, MainActivity.class));
        finish();
    }

    @Override
    public void onClick(View v) {
        // Each id applies the same effect to both collage views, so they always share one filter;
        // an unlisted id changes nothing.
        switch (v.getId()) {
            case R.id.ef_original:
                // The original preview is applied to both views, the same way as the numbered
                // effects.
                EffectHelper.applyOriginal(firstImageView);
                EffectHelper.applyOriginal(secondImageView);
                break;
            case R.id.ef1:
                EffectHelper.applyEffect1(firstImageView);
                EffectHelper.applyEffect1(secondImageView);

                break;

            case R.id.ef2:
                EffectHelper.applyEffect2(firstImageView);
                EffectHelper.applyEffect2(secondImageView);

                break;

            case R.id.ef3:
                EffectHelper.applyEffect3(firstImageView);
                EffectHelper.applyEffect3(secondImageView);

                break;

            case R.id.ef4:
                EffectHelper.applyEffect4(firstImageView);
                EffectHelper.applyEffect4(secondImageView);

                break;

            case R.id.ef5:
                EffectHelper.applyEffect5(firstImageView);
                EffectHelper.applyEffect5(secondImageView);

                break;

            case R.id.ef6:
                EffectHelper.applyEffect6(firstImageView);
                EffectHelper.applyEffect6(secondImageView);

                break;
            case R.id.ef7:
                EffectHelper.applyEffect7(firstImageView);
                EffectHelper.applyEffect7(secondImageView);

                break;
            case R.id.ef8:
                EffectHelper.applyEffect8(firstImageView);
                EffectHelper.applyEffect8(secondImageView);

                break;
            case R.id.ef9:
                EffectHelper.applyEffect9(firstImageView);
                EffectHelper.applyEffect9(secondImageView);

                break;
            case R.id.ef10:
                EffectHelper.applyEffect10(firstImageView);
                EffectHelper.applyEffect10(secondImageView);

                break;

            case R.id.ef11:
                EffectHelper.applyEffect11(firstImageView);
                EffectHelper.applyEffect11(secondImageView);

                break;
            case R.id.ef12:
                EffectHelper.applyEffect12(firstImageView);
                EffectHelper.applyEffect12(secondImageView);

                break;
            case R.id.ef13:
                EffectHelper.applyEffect13(firstImageView);
                EffectHelper.applyEffect13(secondImageView);

                break;
            case R.id.ef14:
                EffectHelper.applyEffect14(firstImageView);
                EffectHelper.applyEffect14(secondImageView);

                break;
            case R.id.ef15:
                EffectHelper.applyEffect15(firstImageView);
                EffectHelper.applyEffect15(secondImageView);

                break;
            case R.id.ef16:
                EffectHelper.applyEffect16(firstImageView);
                EffectHelper.applyEffect16(secondImageView);

                break;
            case R.id.ef17:
                EffectHelper.applyEffect17(firstImageView);
                EffectHelper.applyEffect17(secondImageView);

                break;
            case R.id.ef18:
                EffectHelper.applyEffect18(firstImageView);
                EffectHelper.applyEffect18(secondImageView);

                break;
            case R.id.ef19:
                EffectHelper.applyEffect19(firstImageView);
                EffectHelper.applyEffect19(secondImageView);

                break;
            case R.id.ef20:
                EffectHelper.applyEffect20(firstImageView);
                EffectHelper.applyEffect20(secondImageView);
                break;
            case R.id.ef21:
                EffectHelper.applyEffect21(firstImageView);
                EffectHelper.applyEffect21(secondImageView);

                break;
            case R.id.ef22:
                EffectHelper.applyEffect22(firstImageView);
                EffectHelper.applyEffect22(secondImageView);
                break;

        }
    }

    /**
     * Shows the frame icons in the frame panel; tapping an icon is handled by a
     * VerticalFrameClickListener built from this adapter and the icon's position.
     */
    public class FrameAdapter extends RecyclerView.Adapter<FrameAdapter.FrameViewHolder> {

        public int[] defaultFrameIds = {
                R.mipmap.frame_1, R.mipmap.frame_2, R.mipmap.frame_3, R.mipmap.frame_4, R.mipmap.frame_5, R.mipmap.frame_6, R.mipmap.frame_7, R.mipmap.frame_8,
                R.mipmap.frame_9, R.mipmap.frame_10, R.mipmap.frame_11, R.mipmap.frame_12, R.mipmap.frame_13, R.mipmap.frame_14, R.mipmap.frame_15,
                R.mipmap.frame_16, R.mipmap.frame_17, R.mipmap.frame_18, R.mipmap.frame_19, R.mipmap.frame_20, R.mipmap.frame_21, R.mipmap.frame_22,
                R.mipmap.frame_23, R.mipmap.frame_24, R.mipmap.frame_25, R.mipmap.frame_26, R.mipmap.frame_27, R.mipmap.frame_28,
        };
        public int[] frameIconIds;
        public ImageView background;
        /**
         * Public handle on the enclosing activity, the same object as ImageEdit_vertical.this.
         */
        public final ImageEdit_vertical editor = ImageEdit_vertical.this;

        public FrameAdapter(ImageEdit_vertical activity, int[] frameIconIds, ImageView collageBackground, RelativeLayout panel) {
            // The icon array and background view are kept by reference.
            this.frameIconIds = frameIconIds;
            this.background = collageBackground;
        }

        @NonNull
        @Override
        public FrameViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Each row inflates fragment1 without attaching it; the RecyclerView attaches it.
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment1, parent, false);
            FrameViewHolder viewHolder = new FrameViewHolder(v);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(@NonNull FrameViewHolder holder, int position) {

            // Rows are recycled, so the image and the click listener are replaced on each bind to
            // match the new position.
            Glide.with(ImageEdit_vertical.this).load(frameIconIds[position]).into(holder.imageView);
            holder.imageView.setOnClickListener(new VerticalFrameClickListener(this, position));
        }

        @Override
        public int getItemCount() {
            // The item count follows the icon array, 28 entries for frameIconIds.
            return frameIconIds.length;
        }

        public class FrameViewHolder extends RecyclerView.ViewHolder {
            public ImageView imageView;

            public FrameViewHolder(View itemView) {
                super(itemView);
                // The row's image is found by the id imgSticker inside the fragment1 layout.
                imageView = itemView.findViewById(R.id.imgSticker);

            }
        }
    }

    /**
     * Shows sticker thumbnails in the sticker panel; tapping one is handled by a
     * VerticalDrawableClickListener built from this adapter and the tapped position.
     */
    public class StickerAdapter extends RecyclerView.Adapter<StickerAdapter.StickerViewHolder> {
        public int[] defaultStickerIds = {
                R.mipmap.sticker_1, R.mipmap.sticker_2, R.mipmap.sticker_3, R.mipmap.sticker_4, R.mipmap.sticker_5, R.mipmap.sticker_6, R.mipmap.sticker_7,
                R.mipmap.sticker_8, R.mipmap.sticker_9, R.mipmap.sticker_10, R.mipmap.sticker_11, R.mipmap.sticker_12, R.mipmap.sticker_13, R.mipmap.sticker_14,
                R.mipmap.sticker_15, R.mipmap.sticker_16, R.mipmap.sticker_17, R.mipmap.sticker_18, R.mipmap.sticker_19, R.mipmap.sticker_20,
        };
        public int[] stickerIds;
        public StickerView stickerView;
        public RelativeLayout panel;
        /**
         * Public handle on the enclosing activity, the same object as ImageEdit_vertical.this.
         */
        public final ImageEdit_vertical editor = ImageEdit_vertical.this;

        public StickerAdapter(ImageEdit_vertical activity, int[] stickerIds, StickerView stickerView, RelativeLayout panel) {
            // Stores the array, sticker view and panel it is given, reachable by position through
            // the public fields.
            this.stickerIds = stickerIds;
            this.stickerView = stickerView;
            this.panel = panel;
        }

        @NonNull
        @Override
        public StickerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Each row inflates frameadapter2 without attaching it to the parent.
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.frameadapter2, parent, false);
            StickerViewHolder viewHolder = new StickerViewHolder(v);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(@NonNull StickerViewHolder holder, int position) {

            // Glide loads the sticker resource at this position, and the listener is replaced on
            // each bind because rows are reused.
            Glide.with(ImageEdit_vertical.this).load(stickerIds[position]).into(holder.imageView);
            holder.imageView.setOnClickListener(new VerticalDrawableClickListener(this, position));

        }

        @Override
        public int getItemCount() {
            // One row per sticker id, 20 for the stickerIds array passed from the sticker button.
            return stickerIds.length;
        }

        public class StickerViewHolder extends RecyclerView.ViewHolder {
            public ImageView imageView;

            public StickerViewHolder(View itemView) {
                super(itemView);
                // The row's image is found by the id imgSticker inside the frameadapter2 layout.
                imageView = itemView.findViewById(R.id.imgSticker);
            }
        }
    }


    /**
     * Lists the fonts in fontFileNames, each shown in its own typeface. A tap sets
     * the text input's typeface.
     */
    public class FontAdapter extends RecyclerView.Adapter<FontAdapter.FontViewHolder> {
        public String[] fonts;
        public EditText textInput;
        /**
         * Public handle on the enclosing activity, the same object as ImageEdit_vertical.this.
         */
        public final ImageEdit_vertical editor = ImageEdit_vertical.this;

        public FontAdapter(ImageEdit_vertical activity, EditText textInput, LinearLayout textPanel, String[] fontNames) {
            // Keeps the text input and the font name array; positions index the array directly.
            this.textInput = textInput;
            this.fonts = fontNames;

        }

        @Override
        public FontViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Each row inflates frameadapter3 without attaching it to the parent.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.frameadapter3, parent, false);
            FontViewHolder viewHolder = new FontViewHolder(view);
            return viewHolder;
        }

        public class FontViewHolder extends RecyclerView.ViewHolder {
            public TextView textView;

            public FontViewHolder(View itemView) {
                super(itemView);
                // The sample text view is found by the id textView1 inside frameadapter3.
                textView = itemView.findViewById(R.id.textView1);

            }
        }

        @Override
        public void onBindViewHolder(FontViewHolder holder, int position) {
            // The typeface is loaded from assets again on every bind; each name must be an
            // existing asset, or createFromAsset throws a RuntimeException.
            holder.textView.setTypeface((Typeface.createFromAsset(getResources().getAssets(), fonts[position])));
            // A VerticalFontClickListener built from this adapter and the row position replaces
            // the previous one on each bind.
            holder.textView.setOnClickListener(new VerticalFontClickListener(this, position));

        }

        @Override
        public int getItemCount() {
            // One row per font name, 7 for fontFileNames.
            return fonts.length;
        }
    }

}

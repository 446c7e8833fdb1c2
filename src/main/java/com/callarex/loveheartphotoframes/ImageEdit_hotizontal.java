/*
 * Runs an editing screen that places up to two picked photos inside a chosen frame, adds image and
 * text stickers and color effects, and writes the composed layout out as a JPEG. onCreate wires
 * every button. Picker results come back through onActivityResult, which reads the shared
 * AppState.collageSlot to choose collageView1 or collageView2. Panels are toggled by boolean flags
 * held on the activity, and three inner adapters fill the frame, sticker and font strips, passing
 * each tap to a listener class with its position. saveImage captures frameLayout's drawing cache,
 * and the network state at tap time decides whether a timed loading flow with an interstitial ad
 * request follows or ImageViewer opens directly.
 */
package com.callarex.loveheartphotoframes;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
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
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.effects.EffectHelper;
import app.frames.common.AppState;
import app.frames.core.NetworkHelper;
import app.frames.DrawableClickListener;
import app.frames.FontClickListener;
import app.frames.HorizontalAdListener;
import app.frames.HorizontalColorListener;
import app.frames.HorizontalEditCallback;
import app.frames.HorizontalEditTimer;
import app.frames.FrameClickListener;
import app.frames.common.ImageTouchListener;
import app.frames.editor.MediaScanListener;
import app.frames.common.colorpicker.ColorPickerDialog;
import app.frames.common.sticker.TextSticker;
import app.frames.common.style.TextStyle;

import com.callarex.loveheartphotoframes.Sticker.StickerView;
import com.callarex.loveheartphotoframes.college.CollageView;
import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Timer;

/**
 * Acts as the click listener for the 23 effect thumbnails (efOriginal and ef1 to ef22) registered
 * in onCreate; its onClick maps each thumbnail id to one EffectHelper call applied to both collage
 * views.
 */
public class ImageEdit_hotizontal extends AppCompatActivity implements View.OnClickListener {

    /**
     * Full-size frame images, 28 entries, indexed by AppState.frameIndex in onCreate, so that
     * index must lie in 0..27 or the lookup throws ArrayIndexOutOfBoundsException. Being static,
     * the array is shared by every instance and reachable without one.
     */
    public static int[] frameIds = {R.mipmap.frame_1, R.mipmap.frame_2, R.mipmap.frame_3,
            R.mipmap.frame_4, R.mipmap.frame_5, R.mipmap.frame_6, R.mipmap.frame_7,
            R.mipmap.frame_8, R.mipmap.frame_9, R.mipmap.frame_10, R.mipmap.frame_11, R.mipmap.frame_12,
            R.mipmap.frame_13, R.mipmap.frame_14, R.mipmap.frame_15, R.mipmap.frame_16,
            R.mipmap.frame_17, R.mipmap.frame_18, R.mipmap.frame_19, R.mipmap.frame_20,
            R.mipmap.frame_21, R.mipmap.frame_22, R.mipmap.frame_23, R.mipmap.frame_24,
            R.mipmap.frame_25, R.mipmap.frame_26, R.mipmap.frame_27, R.mipmap.frame_28

    };

    public StickerAdapter stickerAdapter;

    /**
     * Twenty sticker images handed to StickerAdapter, whose item count is this array's length, so
     * each entry added here adds one tile to the sticker strip.
     */
    public static int[] stickerIds = {R.mipmap.sticker_1, R.mipmap.sticker_2, R.mipmap.sticker_3,
            R.mipmap.sticker_4, R.mipmap.sticker_5, R.mipmap.sticker_6, R.mipmap.sticker_7,
            R.mipmap.sticker_8, R.mipmap.sticker_9, R.mipmap.sticker_10, R.mipmap.sticker_11,
            R.mipmap.sticker_12, R.mipmap.sticker_13, R.mipmap.sticker_14, R.mipmap.sticker_15,
            R.mipmap.sticker_16, R.mipmap.sticker_17, R.mipmap.sticker_18,R.mipmap.sticker_19,
            R.mipmap.sticker_20


    };
    /**
     * Given to FrameAdapter as its data; getItemCount returns this array's length (28), and each
     * row loads the entry at its own position.
     */
    public int[] frameIconIds = {R.mipmap.frame_1_icon,
            R.mipmap.frame_2_icon, R.mipmap.frame_3_icon, R.mipmap.frame_4_icon, R.mipmap.frame_5_icon, R.mipmap.frame_6_icon, R.mipmap.frame_7_icon,
            R.mipmap.frame_8_icon, R.mipmap.frame_9_icon, R.mipmap.frame_10_icon, R.mipmap.frame_11_icon, R.mipmap.frame_12_icon,
            R.mipmap.frame_13_icon, R.mipmap.frame_14_icon, R.mipmap.frame_15_icon, R.mipmap.frame_16_icon, R.mipmap.frame_17_icon,
            R.mipmap.frame_18_icon, R.mipmap.frame_19_icon, R.mipmap.frame_20_icon, R.mipmap.frame_21_icon, R.mipmap.frame_22_icon,
            R.mipmap.frame_23_icon, R.mipmap.frame_24_icon, R.mipmap.frame_25_icon, R.mipmap.frame_26_icon, R.mipmap.frame_27_icon,
            R.mipmap.frame_28_icon};
    public FrameAdapter frameAdapter;
    public FontAdapter fontAdapter;
    public Uri pickedUri1;
    /**
     * Asset paths of the seven text fonts. The same array feeds FontAdapter's rows and the
     * okButton handler, which reads fontFileNames[AppState.fontIndex]; an index of 2, for example,
     * loads font3.ttf, and any index outside 0..6 throws.
     */
    public String[] fontFileNames = new String[]{ "font1.ttf", "font2.otf", "font3.ttf",
            "font4.otf", "font5.otf", "font6.otf", "font7.otf"};

    /**
     * Last picked image for each slot. The cancel path in onActivityResult reloads from these, so
     * they keep the previous pick when a later pick is abandoned.
     */
    public Uri collageUri1, collageUri2;
    public ImageView efOriginal, ef1, ef2, ef3, ef4, ef5, ef6, ef7, ef8, ef9, ef10, ef11, ef12, ef13, ef14, ef15, ef16, ef17, ef18, ef19, ef20, ef21, ef22;
    public ImageView visibility;
    public LinearLayout saveCard, saveCard2;
    /**
     * Filled from the display metrics in onCreate and only logged there.
     */
    public int screenHeight, screenWidth;
    public RecyclerView stickerRecycler, stickerListRecycler, fontRecycler, frameRecycler;
    public ImageView fliphori, flipverti, cancelButton;
    public EditText textInput;
    public ImageView imgGallery, imgGallery2, imgSticker, imgSave, okButton;
    public ImageView colorButton;
    public View firstImageButton, secondImageButton;
    public ImageView backButton;
    public ImageView imgStickerText;
    public StickerView stickerView;

    public CollageView collageView1, collageView2;
    public ImageView collageBgView;
    public RelativeLayout filterPanel, stickerPanel;
    public LinearLayout frameLayout, textPanel;
    public Bitmap frameBitmap;
    public String savedPath;
    public GridView gridView;
    public LinearLayout toolsLayout;
    public ImageView imgFrame, imgFilters;
    public RelativeLayout framePanel;

    public ImageView fontButton;
    public TextStyle textStyle;

    public Uri pickedUri2;
    public InterstitialAd interstitialAd;
    /**
     * Created anew by saveImage for each connected save and set to null when that save's write
     * fails; it runs HorizontalEditTimer once per second.
     */
    public Timer loadingTimer;

    /**
     * Reset to 0 at the start of each connected save, before the timer is scheduled.
     */
    public int countdownSeconds = 0;
    /**
     * Built in saveImage on the calling thread; saves start from click handlers, which run on the
     * main thread, so the no-argument Handler binds to the main looper.
     */
    public Handler uiHandler;
    public boolean adLoaded;

    public ProgressDialog loadingDialog;
    /**
     * Each show flag records only the last toggle of its own button. Another button hiding the
     * same panel leaves the flag as it was: after imgFrame opens the frame panel and imgSticker
     * hides it, framesShown is still true, so the next imgFrame tap takes the closing branch.
     */
    public boolean framesShown = false;
    public boolean stickersShown = false;
    public boolean filtersShown = false;
    public NetworkHelper networkHelper;
    public RelativeLayout layoutthree;
    public RelativeLayout layouttwo;

    // Without picked data (or for a camera capture) the result is expected in the external cache file.
    public Uri getPickedUri(Intent data) {
        // A picked URI whose Intent carries no action (action null) counts as a gallery pick and
        // is returned unchanged; only an ACTION_IMAGE_CAPTURE action sends a URI-bearing result to
        // the cache file.
        boolean isCamera = true;
        if (data != null) {
            if (data.getData() != null) {
                String action = data.getAction();
                isCamera = action != null && action.equals(MediaStore.ACTION_IMAGE_CAPTURE);
            }
        }
        if (isCamera) {
            File externalCacheDir = getExternalCacheDir();
            // getExternalCacheDir gives null when external storage is unavailable, so callers can
            // receive a null URI even for RESULT_OK.
            return externalCacheDir != null ? Uri.fromFile(new File(externalCacheDir.getPath(), "pickImageResult.jpeg")) : null;
        } else {
            return data.getData();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById below, or every lookup returns null.
        setContentView(R.layout.activity_edit_horizontalll);

        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        screenHeight = displayMetrics.heightPixels;
        screenWidth = displayMetrics.widthPixels;
        layoutthree = findViewById(R.id.layoutthree);
        layouttwo = findViewById(R.id.layouttwo);
        Log.i("screen size", "h: " + screenHeight + "w: " + screenWidth);

        networkHelper = new NetworkHelper(this);

        collageBgView = findViewById(R.id.collageBgView);
        collageView1 = findViewById(R.id.collageView1);
        collageView2 = findViewById(R.id.collageView2);

        // Hands the last selected URI to EffectHelper before the effect thumbnails are filled near
        // the end of onCreate.
        EffectHelper.setSourceImage(this, AppState.selectedUri);
        filterPanel = findViewById(R.id.recycleframes4);
        // Shows the frame chosen before this screen opened, then resets the shared index to 0, so
        // the next entry to this screen starts from the first frame unless the index is set again.
        collageBgView.setImageResource(frameIds[AppState.frameIndex]);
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
        frameLayout = findViewById(R.id.frame);
        gridView = findViewById(R.id.gridViews);


        toolsLayout = findViewById(R.id.relative);
        visibility = findViewById(R.id.visibility);
        saveCard = findViewById(R.id.savefinal);
        saveCard2 = findViewById(R.id.savefinal3);
        fliphori = findViewById(R.id.fliphori);
        flipverti = findViewById(R.id.flipverti);

        stickerView = findViewById(R.id.stickerrrr);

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
        // Starts in editing mode with borders drawn; the three save buttons turn editing off, and
        // the sticker button's closing branch turns it back on.
        stickerView.editable = true;
        stickerView.invalidate();
        stickerView.showBorder = true;

        stickerView.postInvalidate();

        collageView1.setVisibility(View.VISIBLE);
        toolsLayout.setVisibility(View.VISIBLE);

        visibility.setVisibility(View.VISIBLE);
        saveCard.setVisibility(View.VISIBLE);
        saveCard2.setVisibility(View.VISIBLE);


        // Tapping the empty first slot clears collageView1 before the picker opens. If the pick is
        // then cancelled, the cancel path in onActivityResult reloads collageUri1, so the old
        // image comes back.
        firstImageButton.setOnClickListener(new View.OnClickListener() {

            @Override

            public void onClick(View v) {
                collageView1.setImageURI(null);
                // collageSlot must be set before startActivityForResult, since onActivityResult
                // reads it to route the result; request code 200 is the only code handled there as
                // a pick.
                AppState.collageSlot = 0;
                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.INTERNAL_CONTENT_URI);
                startActivityForResult(intent, 200);
            }
        });
        secondImageButton.setOnClickListener(new View.OnClickListener() {

            @Override

            public void onClick(View v) {
                collageView2.setImageURI(null);
                AppState.collageSlot = 1;
                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.INTERNAL_CONTENT_URI);
                startActivityForResult(intent, 200);
            }
        });
        collageView1.setOnTouchListener(new ImageTouchListener());
        collageView2.setOnTouchListener(new ImageTouchListener());

        // Returns to MainActivity by starting it and finishing this activity, the same path
        // onBackPressed takes.
        backButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(ImageEdit_hotizontal.this, MainActivity.class);
                startActivity(intent);
                finish();

            }
        });


        // Runs a 500 ms turn about the X axis on collageView1 only; collageView2 is not touched.
        // The sticker panel, sticker list and grid are hidden first.
        flipverti.setOnClickListener(new View.OnClickListener() {

            @Override

            public void onClick(View v) {

                ObjectAnimator animator;

                stickerPanel.setVisibility(View.GONE);
                stickerListRecycler.setVisibility(View.GONE);
                gridView.setVisibility(View.GONE);
                // Traced from the initial isFlippedX of true: the first tap sets it false and
                // turns 0 to 180 degrees, the second sets it true and turns 180 back to 0, so taps
                // alternate.
                if (isFlippedX) {
                    isFlippedX = false;
                    animator = ObjectAnimator.ofFloat(collageView1, "rotationX", 0.0f, 180.0f);
                } else {
                    isFlippedX = true;
                    animator = ObjectAnimator.ofFloat(collageView1, "rotationX", 180.0f, 0.0f);
                }
                animator.setDuration(500);
                animator.start();
            }

        });

        // Same pattern as flipverti but on rotationY with the isFlippedY flag, which also starts
        // true, so the first tap turns 0 to 180 degrees.
        fliphori.setOnClickListener(new View.OnClickListener() {

            @Override

            public void onClick(View v) {
                ObjectAnimator animator;
                stickerPanel.setVisibility(View.GONE);
                stickerListRecycler.setVisibility(View.GONE);
                gridView.setVisibility(View.GONE);
                if (isFlippedY) {
                    isFlippedY = false;
                    animator = ObjectAnimator.ofFloat(collageView1, "rotationY", 0.0f, 180.0f);
                } else {
                    isFlippedY = true;
                    animator = ObjectAnimator.ofFloat(collageView1, "rotationY", 180.0f, 0.0f);
                }
                animator.setDuration(500);
                animator.start();
            }

        });


        // Both branches hide the sticker list, grid, frame panel and sticker panel; only
        // filterPanel's visibility differs between them, and textPanel is left as it is.
        imgFilters.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // filtersShown is this button's own flag; closing hides every panel.
                if (filtersShown) {
                    filtersShown = false;
                    stickerListRecycler.setVisibility(View.GONE);
                    gridView.setVisibility(View.GONE);
                    framePanel.setVisibility(View.GONE);
                    stickerPanel.setVisibility(View.GONE);
                    filterPanel.setVisibility(View.GONE);
                } else {
                    filtersShown = true;
                    stickerListRecycler.setVisibility(View.GONE);
                    gridView.setVisibility(View.GONE);
                    framePanel.setVisibility(View.GONE);
                    stickerPanel.setVisibility(View.GONE);
                    filterPanel.setVisibility(View.VISIBLE);
                }
            }

        });


        imgFrame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing hides framePanel and the other panels.
                if (framesShown) {
                    framesShown = false;
                    framePanel.setVisibility(View.GONE);
                    stickerListRecycler.setVisibility(View.GONE);
                    gridView.setVisibility(View.GONE);
                    filterPanel.setVisibility(View.GONE);
                } else {
                    framesShown = true;
                    framePanel.setVisibility(View.VISIBLE);
                    // These recycler settings and a new FrameAdapter are applied on every opening,
                    // replacing the previous adapter; the panel stays open until this button, or a
                    // press on the visibility view, hides it.
                    frameRecycler.setHasFixedSize(true);
                    frameRecycler.setItemViewCacheSize(20);
                    frameRecycler.setDrawingCacheEnabled(true);
                    frameRecycler.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
                    frameRecycler.setNestedScrollingEnabled(false);


                    // collageBgView becomes the adapter's background field; framePanel is passed,
                    // but the constructor keeps only the icon ids and that view.
                    frameAdapter = new FrameAdapter(ImageEdit_hotizontal.this, frameIconIds, collageBgView, framePanel);

                    // A horizontal LinearLayoutManager lays the 28 thumbnails out in a single row
                    // that scrolls sideways.
                    LinearLayoutManager layoutManager = new LinearLayoutManager(ImageEdit_hotizontal.this, LinearLayoutManager.HORIZONTAL, false);
                    frameRecycler.setLayoutManager(layoutManager);
                    frameRecycler.setAdapter(frameAdapter);

                }
            }
        });


        // Opening shows only stickerPanel among the panels and hides the frame and filter panels;
        // closing hides them all and also re-enables sticker editing.
        imgSticker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (stickersShown) {
                    stickersShown = false;
                    stickerListRecycler.setVisibility(View.GONE);
                    gridView.setVisibility(View.GONE);
                    stickerPanel.setVisibility(View.GONE);
                    framePanel.setVisibility(View.GONE);
                    filterPanel.setVisibility(View.GONE);
                    stickerView.setEditable(true);
                } else {
                    stickersShown = true;
                    stickerPanel.setVisibility(View.VISIBLE);
                    framePanel.setVisibility(View.GONE);
                    filterPanel.setVisibility(View.GONE);
                    gridView.setVisibility(View.GONE);
                    stickerListRecycler.setVisibility(View.GONE);

                    // A new adapter is built on each open. stickerPanel is passed as the panel the
                    // adapter holds.
                    stickerAdapter = new StickerAdapter(ImageEdit_hotizontal.this, stickerIds, stickerView, stickerPanel);

                    // With one span and horizontal orientation, the grid is a single row that
                    // scrolls sideways like a list.
                    GridLayoutManager manager = new GridLayoutManager(ImageEdit_hotizontal.this, 1, GridLayoutManager.HORIZONTAL, false);
                    stickerRecycler.setLayoutManager(manager);

                    stickerRecycler.setAdapter(stickerAdapter);
                }
            }
        });

        // Unlike firstImageButton, this picker button leaves the current image in collageView1
        // until a new one arrives.
        imgGallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppState.collageSlot = 0;
                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.INTERNAL_CONTENT_URI);
                startActivityForResult(intent, 200);

            }
        });

        imgGallery2 = findViewById(R.id.imgGallery2);
        imgGallery2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Slot 1 routes the result to collageView2; after a pick onActivityResult hides
                // secondImageButton, while this button stays visible.
                AppState.collageSlot = 1;
                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.INTERNAL_CONTENT_URI);
                startActivityForResult(intent, 200);

            }
        });


        saveCard.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Editing is turned off before saveImage reads the drawing cache, so the
                // capture is taken with the sticker view in its non-editable state. The same holds
                // for the other two save buttons.
                stickerView.setEditable(false);
                saveImage(ImageEdit_hotizontal.this);
            }
        });


        saveCard2.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                stickerView.setEditable(false);
                saveImage(ImageEdit_hotizontal.this);
            }
        });
        imgSave.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                stickerView.setEditable(false);
                saveImage(ImageEdit_hotizontal.this);
            }
        });

        // Opening hides stickerPanel, shows the text panel, focuses the input and raises the soft
        // keyboard; closing hides the sticker list, grid, sticker panel and text panel.
        imgStickerText.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                if (textShown) {
                    textShown = false;
                    stickerListRecycler.setVisibility(View.GONE);
                    gridView.setVisibility(View.GONE);
                    stickerPanel.setVisibility(View.GONE);
                    textPanel.setVisibility(View.GONE);
                } else {
                    textShown = true;
                    stickerPanel.setVisibility(View.GONE);
                    textPanel.setVisibility(View.VISIBLE);
                    textInput.requestFocus();


                    InputMethodManager mgr = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (mgr != null) {
                        // SHOW_FORCED keeps the keyboard up until it is hidden explicitly, which
                        // the cancel, ok and save paths do with hideSoftInputFromWindow.
                        mgr.toggleSoftInputFromWindow(frameLayout.getApplicationWindowToken(), InputMethodManager.SHOW_FORCED, 0);
                    }
                }

            }
        });


        // Discards the typed text: hides the keyboard, clears the input and closes the panel
        // without adding a sticker.
        cancelButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                InputMethodManager mgr = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (mgr != null) {
                    mgr.hideSoftInputFromWindow(frameLayout.getApplicationWindowToken(), 0);
                }
                textInput.setText("");
                textPanel.setVisibility(View.GONE);


            }
        });
        // Closes the panel first, then adds a centred TextSticker only when the input is
        // non-empty; input made only of spaces is not equal to the empty string and still makes a
        // sticker.
        okButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {


                InputMethodManager mgr = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (mgr != null) {
                    mgr.hideSoftInputFromWindow(frameLayout.getApplicationWindowToken(), 0);
                }
                textPanel.setVisibility(View.GONE);


                if (textInput.getText().toString().equals("")) {
                    Log.i("keyboard", "donothing");
                } else {

                    TextSticker sticker = new TextSticker(ImageEdit_hotizontal.this);
                    sticker.text = textInput.getText().toString();
                    // The sticker takes textStyle.color and the font at AppState.fontIndex as they
                    // stand at this tap, so changes made afterwards do not reach a sticker already
                    // added.
                    sticker.textPaint.setColor(textStyle.color);
                    sticker.alignment = Layout.Alignment.ALIGN_CENTER;
                    Typeface typeface = Typeface.createFromAsset(getAssets(), fontFileNames[AppState.fontIndex]);
                    sticker.textPaint.setTypeface(typeface);
                    sticker.resizeText();
                    stickerView.addSticker(sticker);

                }
                // Cleared on both branches so the next opening of the text panel starts empty.
                textInput.setText("");


            }
        });


        // Opens the color picker seeded with the current textStyle.color, with a
        // HorizontalColorListener built on this activity receiving the choice.
        colorButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int themeResId;
                // Material light alert theme from API 21 (LOLLIPOP) on, Holo light dialog below
                // it.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                    themeResId = android.R.style.Theme_Material_Light_Dialog_Alert;
                } else {
                    themeResId = android.R.style.Theme_Holo_Light_Dialog;
                }

                new ColorPickerDialog(ImageEdit_hotizontal.this, textStyle.color, themeResId, new HorizontalColorListener(ImageEdit_hotizontal.this)).show();

            }
        });






        // Toggles fontRecycler between VISIBLE and INVISIBLE, so the closed list still keeps its
        // space in the layout; each opening builds a fresh FontAdapter over the seven font files.
        fontButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (fontsShown) {
                    fontsShown = false;
                    fontRecycler.setVisibility(View.INVISIBLE);
                } else {
                    fontsShown = true;
                    fontRecycler.setVisibility(View.VISIBLE);

                    // textPanel is passed, but the constructor keeps only the input and the font
                    // names.
                    fontAdapter = new FontAdapter(ImageEdit_hotizontal.this, textInput, textPanel, fontFileNames);

                    GridLayoutManager manager = new GridLayoutManager(ImageEdit_hotizontal.this, 1, GridLayoutManager.HORIZONTAL, false);
                    fontRecycler.setLayoutManager(manager);

                    fontRecycler.setAdapter(fontAdapter);
                }
            }

        });


        // Holding a finger on this view hides the frame and sticker panels, the tools layout and
        // both save cards; release or cancel shows the tools and save cards again.
        visibility.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // ACTION_MASK strips the pointer index bits, so multi-touch variants of down and
                // up still match these cases by action kind.
                switch (event.getAction() & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_DOWN:
                        framePanel.setVisibility(android.view.View.INVISIBLE);
                        stickerPanel.setVisibility(View.INVISIBLE);
                        toolsLayout.setVisibility(View.GONE);
                        saveCard.setVisibility(View.INVISIBLE);
                        saveCard2.setVisibility(View.INVISIBLE);
                        break;
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_UP:
                        toolsLayout.setVisibility(View.VISIBLE);
                        saveCard.setVisibility(View.VISIBLE);
                        saveCard2.setVisibility(View.VISIBLE);
                        // Only the flag is reset on release. framePanel and stickerPanel stay hidden
                        // until their buttons show them again.
                        framesShown = false;
                        break;
                }
                // Returning true for every event, ACTION_DOWN included, keeps this view receiving
                // the rest of the gesture; returning false on down would mean UP never arrives and
                // the tools stay hidden.
                return true;
            }
        });

        // All 23 thumbnails share this activity as their click listener; onClick tells them apart
        // by view id.
        efOriginal = findViewById(R.id.ef_original);
        efOriginal.setOnClickListener(this);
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
        // Each thumbnail is passed to the same EffectHelper method that its case in onClick
        // applies to both collage views, so thumbnail efN and case efN both use applyEffectN.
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


    /**
     * Probes a URI by opening a stream and closing it at once. It answers true only when the open
     * throws FileNotFoundException caused by an ErrnoException; a successful open, a
     * FileNotFoundException with any other cause, or any other exception all give false.
     */
    @SuppressLint("NewApi")
    public boolean isUriUnreadable(Uri uri) {
        boolean unreadableUri = false;
        try {

            getContentResolver().openInputStream(uri).close();

        } catch (FileNotFoundException e) {
            if (e.getCause() instanceof ErrnoException) {
                unreadableUri = true;
            }
        } catch (Exception e) {
        }


        return unreadableUri;
    }

    /**
     * Only request code 200 with RESULT_OK is treated as a new pick, and the slot recorded when
     * the picker launched decides the target view.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 200) {
            if (resultCode == RESULT_OK) {
                if (AppState.collageSlot == 0) {
                    collageView1.setImageURI(null);
                    // pickedUri1 and collageUri1 get the same URI; slot 0 also stores it in
                    // AppState.selectedUri, which onCreate hands to EffectHelper the next time
                    // this screen is created.
                    pickedUri1 = getPickedUri(data);
                    collageUri1 = pickedUri1;
                    AppState.selectedUri = collageUri1;
                    firstImageButton.setVisibility(View.GONE);
                    Glide.with(ImageEdit_hotizontal.this).load(collageUri1).into(collageView1);
                    // Permission is asked only when all three hold: API 23 (M) or later,
                    // READ_EXTERNAL_STORAGE not granted, and isUriUnreadable reports the URI
                    // unreadable; the request uses code 0.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) && isUriUnreadable(pickedUri1)) {
                        requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 0);
                    }
                } else {
                    // Slot 1 mirrors slot 0 but leaves AppState.selectedUri unchanged.
                    collageView2.setImageURI(null);
                    pickedUri2 = getPickedUri(data);
                    collageUri2 = pickedUri2;
                    Glide.with(ImageEdit_hotizontal.this).load(pickedUri2).into(collageView2);
                    secondImageButton.setVisibility(View.GONE);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) && isUriUnreadable(pickedUri2)) {
                        requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 0);
                    }
                }
            }
        }

        // Reload the current image after a cancelled pick or any other request.
        if (requestCode != 200 || resultCode == RESULT_CANCELED) {
            // Traced: a cancelled pick for slot 1 reloads collageUri2 into collageView2, restoring
            // the image that secondImageButton cleared; a result with another request code reloads
            // whichever slot AppState.collageSlot last named.
            if (AppState.collageSlot == 0) {
                Glide.with(ImageEdit_hotizontal.this).load(collageUri1).into(collageView1);
            } else {
                Glide.with(ImageEdit_hotizontal.this).load(collageUri2).into(collageView2);
            }
        }
    }

    /**
     * Back does not pop to an earlier screen on the stack; it always starts MainActivity and
     * finishes, matching backButton.
     */
    @Override
    public void onBackPressed() {
        startActivity(new Intent(ImageEdit_hotizontal.this, MainActivity.class));
        finish();

    }

    /**
     * Each effect id applies one EffectHelper method to both collage views, so both photos carry
     * the same effect; an id not listed in the switch matches no case and does nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ef_original:
                EffectHelper.applyOriginal(collageView1);
                EffectHelper.applyOriginal(collageView2);
                break;
            case R.id.ef1:
                EffectHelper.applyEffect1(collageView1);
                EffectHelper.applyEffect1(collageView2);
                break;
            case R.id.ef2:
                EffectHelper.applyEffect2(collageView1);
                EffectHelper.applyEffect2(collageView2);
                break;

            case R.id.ef3:
                EffectHelper.applyEffect3(collageView1);
                EffectHelper.applyEffect3(collageView2);
                break;

            case R.id.ef4:
                EffectHelper.applyEffect4(collageView1);
                EffectHelper.applyEffect4(collageView2);
                break;
            case R.id.ef5:
                EffectHelper.applyEffect5(collageView1);
                EffectHelper.applyEffect5(collageView2);
                break;

            case R.id.ef6:
                EffectHelper.applyEffect6(collageView1);
                EffectHelper.applyEffect6(collageView2);
                break;
            case R.id.ef7:
                EffectHelper.applyEffect7(collageView1);
                EffectHelper.applyEffect7(collageView2);
                break;
            case R.id.ef8:
                EffectHelper.applyEffect8(collageView1);
                EffectHelper.applyEffect8(collageView2);
                break;

            case R.id.ef9:
                EffectHelper.applyEffect9(collageView1);
                EffectHelper.applyEffect9(collageView2);
                break;

            case R.id.ef10:
                EffectHelper.applyEffect10(collageView1);
                EffectHelper.applyEffect10(collageView2);
                break;

            case R.id.ef11:
                EffectHelper.applyEffect11(collageView1);
                EffectHelper.applyEffect11(collageView2);
                break;

            case R.id.ef12:
                EffectHelper.applyEffect12(collageView1);
                EffectHelper.applyEffect12(collageView2);
                break;
            case R.id.ef13:
                EffectHelper.applyEffect13(collageView1);
                EffectHelper.applyEffect13(collageView2);
                break;

            case R.id.ef14:
                EffectHelper.applyEffect14(collageView1);
                EffectHelper.applyEffect14(collageView2);
                break;

            case R.id.ef15:
                EffectHelper.applyEffect15(collageView1);
                EffectHelper.applyEffect15(collageView2);
                break;
            case R.id.ef16:
                EffectHelper.applyEffect16(collageView1);
                EffectHelper.applyEffect16(collageView2);
                break;
            case R.id.ef17:
                EffectHelper.applyEffect17(collageView1);
                EffectHelper.applyEffect17(collageView2);
                break;

            case R.id.ef18:
                EffectHelper.applyEffect18(collageView1);
                EffectHelper.applyEffect18(collageView2);
                break;
            case R.id.ef19:
                EffectHelper.applyEffect19(collageView1);
                EffectHelper.applyEffect19(collageView2);
                break;
            case R.id.ef20:
                EffectHelper.applyEffect20(collageView1);
                EffectHelper.applyEffect20(collageView2);
                break;

            case R.id.ef21:
                EffectHelper.applyEffect21(collageView1);
                EffectHelper.applyEffect21(collageView2);
                break;
            case R.id.ef22:
                EffectHelper.applyEffect22(collageView1);
                EffectHelper.applyEffect22(collageView2);
                break;
        }
    }


    /**
     * Static entry point called by the three save buttons with this activity. It hides the two
     * side layouts and the text panel, dismisses the keyboard, and captures frameLayout's drawing
     * cache into frameBitmap; both branches write the file under a folder in external storage, and
     * the network check decides what else runs.
     */
    public static void saveImage(ImageEdit_hotizontal editHorizontal) {
        // These stay hidden until the end of whichever branch runs, including after a failed
        // write.
        editHorizontal.layouttwo.setVisibility(View.INVISIBLE);
        editHorizontal.layoutthree.setVisibility(View.INVISIBLE);
        editHorizontal.textPanel.setVisibility(View.GONE);

        InputMethodManager mgr = (InputMethodManager) editHorizontal.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (mgr != null) {
            // Hides the keyboard while it is accepting text.
            if (mgr.isAcceptingText()) {
                mgr.hideSoftInputFromWindow(editHorizontal.frameLayout.getApplicationWindowToken(), 0);
            }
        }


        // A new NetworkHelper is made on every save, so the branch below follows the connection
        // state at the time of the tap.
        editHorizontal.networkHelper = new NetworkHelper(editHorizontal);


        // Connected: besides writing the file, it registers a HorizontalEditCallback with
        // EffectHelper, shows a progress dialog, starts the one-second timer and requests an
        // interstitial ad answered by HorizontalAdListener.
        if (editHorizontal.networkHelper.isNetworkAvailable()) {
            editHorizontal.frameLayout.setDrawingCacheEnabled(true);
            // getDrawingCache returns the view's cached bitmap, so frameBitmap reflects what
            // frameLayout shows at this moment.
            editHorizontal.frameBitmap = editHorizontal.frameLayout.getDrawingCache();

            EffectHelper.attachCallback(editHorizontal, new HorizontalEditCallback(editHorizontal));
            // The last two arguments turn off indeterminate mode and cancelable, so the back key
            // cannot dismiss the dialog; on a failed write the catch below closes it with
            // loadingDialog.cancel().
            editHorizontal.loadingDialog = ProgressDialog.show(editHorizontal, null, "please wait loading ...", false, false);
            // Each save gets a fresh Timer, and countdownSeconds starts again at 0 for it. The
            // scheduled task runs at once and then every 1000 ms.
            editHorizontal.loadingTimer = new Timer();
            editHorizontal.countdownSeconds = 0;
            editHorizontal.uiHandler = new Handler();
            // schedule task
            editHorizontal.loadingTimer.schedule(new HorizontalEditTimer(editHorizontal), 0, 1000);


            AdRequest adRequest = new AdRequest.Builder().build();
            // The ad unit id is read from the string resource AdmobAppID; the load completes
            // asynchronously, so HorizontalAdListener is called after this method has returned.
            InterstitialAd.load(editHorizontal, editHorizontal.getResources().getString(R.string.AdmobAppID), adRequest, new HorizontalAdListener(editHorizontal));

            try {
                // The folder path is the external storage root plus a fixed name; mkdirs creates
                // any missing parents, and its boolean result is not checked, so a failure to
                // create it surfaces when the stream opens.
                File folder = new File(Environment.getExternalStorageDirectory() + "/Love Heart Photo Frames");
                if (!folder.exists()) {
                    folder.mkdirs();
                }


                java.util.Date date = new java.util.Date();
                // The pattern gives a two-digit day and month, a four-digit year, an underscore
                // and 24-hour time to the second, 15 characters between Saved_ and .jpg; two saves
                // within the same second map to one name, and the second write replaces the first
                // file.
                String dateFormat = "ddMMyyyy_HHmmss";
                SimpleDateFormat sdf = new SimpleDateFormat(dateFormat);
                String newdate = sdf.format(date);
                String fileName = "Saved_" + newdate + ".jpg";
                File file = new File(folder.getAbsolutePath() + "/" + fileName);
                Log.e("path...", "" + file.getAbsolutePath());
                // try-with-resources closes the stream before the media scan is requested; quality
                // 100 is the top of JPEG's 0 to 100 scale.
                try (FileOutputStream out = new FileOutputStream(file)) {
                    editHorizontal.frameBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                }
                // The scan makes the new file visible to the media store. The connected branch
                // and the offline branch both pass MediaScanListener.
                MediaScannerConnection.scanFile(editHorizontal, new String[]{file.toString()}, null, new MediaScanListener(editHorizontal));
                Toast.makeText(editHorizontal, "Image Save Successfully", Toast.LENGTH_SHORT).show();
                // savedPath is set only after the write and scan request succeeded, so a failed
                // save leaves its previous value.
                editHorizontal.savedPath = file.getPath();


                // Turns the cache off again once the bitmap has been written to the file.
                editHorizontal.frameLayout.setDrawingCacheEnabled(false);

            } catch (Exception e) {
                e.printStackTrace();
                // Nothing was saved: the loading flow stops here and no viewer opens.
                editHorizontal.loadingTimer.cancel();
                editHorizontal.loadingTimer = null;
                editHorizontal.loadingDialog.cancel();
                Toast.makeText(editHorizontal, "Image Save Failed", Toast.LENGTH_SHORT).show();
            }


            // Restored after both a successful and a failed write.
            editHorizontal.toolsLayout.setVisibility(View.VISIBLE);
            editHorizontal.layouttwo.setVisibility(View.VISIBLE);
            editHorizontal.layoutthree.setVisibility(View.VISIBLE);
        } else {
            // Offline: no dialog, timer or ad request; the capture and write steps match the
            // connected branch.
            editHorizontal.frameLayout.setDrawingCacheEnabled(true);
            editHorizontal.frameBitmap = editHorizontal.frameLayout.getDrawingCache();

            try {
                File folder = new File(Environment.getExternalStorageDirectory() + "/Love Heart Photo Frames");
                if (!folder.exists()) {
                    folder.mkdirs();
                }


                java.util.Date date = new java.util.Date();
                String dateFormat = "ddMMyyyy_HHmmss";
                SimpleDateFormat sdf = new SimpleDateFormat(dateFormat);
                String newdate = sdf.format(date);
                String fileName = "Saved_" + newdate + ".jpg";
                File file = new File(folder.getAbsolutePath() + "/" + fileName);
                Log.e("path...", "" + file.getAbsolutePath());
                try (FileOutputStream out = new FileOutputStream(file)) {
                    editHorizontal.frameBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                }
                MediaScannerConnection.scanFile(editHorizontal, new String[]{file.toString()}, null, new MediaScanListener(editHorizontal));
                Toast.makeText(editHorizontal, "Image Save Successfully", Toast.LENGTH_SHORT).show();
                editHorizontal.toolsLayout.setVisibility(View.VISIBLE);
                editHorizontal.savedPath = file.getPath();


                editHorizontal.frameLayout.setDrawingCacheEnabled(false);

                // Only the offline branch starts ImageViewer from this method, once the write
                // succeeded, passing savedPath under the extra "saved".
                Intent intent = new Intent(editHorizontal, ImageViewer.class);
                intent.putExtra("saved", editHorizontal.savedPath);
                editHorizontal.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(editHorizontal, "Image Save Failed", Toast.LENGTH_SHORT).show();
            }

            // Restored whether or not the write succeeded.
            editHorizontal.layouttwo.setVisibility(View.VISIBLE);
            editHorizontal.layoutthree.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Flip state for collageView1, read and toggled only by the flip handlers in onCreate.
     */
    public boolean isFlippedX = true;
    public boolean isFlippedY = true;
    /**
     * textShown is toggled only by imgStickerText, and fontsShown below only by fontButton.
     */
    public boolean textShown = false;


    public boolean fontsShown = false;

    /**
     * Adapter for the frame strip, built fresh each time the frame panel opens. It keeps the
     * thumbnail ids and the background view and hands each tap to FrameClickListener with itself
     * and the bound position.
     */
    public class FrameAdapter extends RecyclerView.Adapter {
        /**
         * frameIconIds is the array passed in, the thumbnails. Positions line up: frameIconIds,
         * defaultFrameIds and the activity's frameIds all list 28 frames in the same order.
         */
        public int[] frameIconIds;
        public ImageView background;
        /**
         * The enclosing activity, reachable through the adapter by code that holds only the
         * adapter.
         */
        public final ImageEdit_hotizontal editor = ImageEdit_hotizontal.this;
        public int[] defaultFrameIds = {R.mipmap.frame_1, R.mipmap.frame_2, R.mipmap.frame_3, R.mipmap.frame_4, R.mipmap.frame_5, R.mipmap.frame_6, R.mipmap.frame_7,
                R.mipmap.frame_8, R.mipmap.frame_9, R.mipmap.frame_10, R.mipmap.frame_11, R.mipmap.frame_12, R.mipmap.frame_13, R.mipmap.frame_14, R.mipmap.frame_15,
                R.mipmap.frame_16, R.mipmap.frame_17, R.mipmap.frame_18, R.mipmap.frame_19, R.mipmap.frame_20,
                R.mipmap.frame_21, R.mipmap.frame_22, R.mipmap.frame_23, R.mipmap.frame_24,
                R.mipmap.frame_25, R.mipmap.frame_26, R.mipmap.frame_27, R.mipmap.frame_28};

        /**
         * Only frameIconIds and imageView are stored; the activity and layout parameters are not
         * kept.
         */
        public FrameAdapter(ImageEdit_hotizontal activity, int[] frameIconIds, ImageView imageView, RelativeLayout relativeLayout) {
            this.frameIconIds = frameIconIds;
            background = imageView;
        }

        @Override
        public int getItemCount() {
            return frameIconIds.length;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Each row is inflated from the fragment1 layout with attachToRoot false, since
            // RecyclerView attaches rows itself.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment1, parent, false);
            return new FrameViewHolder(view);
        }

        public class FrameViewHolder extends RecyclerView.ViewHolder {
            public ImageView frameImage;

            public FrameViewHolder(View itemView) {
                super(itemView);
                // The row's ImageView carries the id imgSticker, the same id the sticker rows use.
                frameImage = itemView.findViewById(R.id.imgSticker);
            }
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
            final FrameViewHolder frameHolder = (FrameViewHolder) holder;
            // Glide loads the resource id into the row. The listener is set again on each bind
            // because holders are recycled and must carry the position they now show.
            Glide.with(ImageEdit_hotizontal.this).load(frameIconIds[position]).into(frameHolder.frameImage);
            frameHolder.frameImage.setOnClickListener(new FrameClickListener(this, position));


        }

    }

    /**
     * Adapter for the sticker strip, rebuilt on each opening of the sticker panel; a tap goes to
     * DrawableClickListener with the adapter and the position.
     */
    public class StickerAdapter extends RecyclerView.Adapter {
        public int[] stickerIds;
        public StickerView stickerView;
        /**
         * Twenty entries in the same order as the activity's stickerIds.
         */
        public int[] defaultStickerIds = {R.mipmap.sticker_1, R.mipmap.sticker_2, R.mipmap.sticker_3, R.mipmap.sticker_4,R.mipmap.sticker_5, R.mipmap.sticker_6, R.mipmap.sticker_7,
                R.mipmap.sticker_8, R.mipmap.sticker_9, R.mipmap.sticker_10, R.mipmap.sticker_11, R.mipmap.sticker_12, R.mipmap.sticker_13, R.mipmap.sticker_14, R.mipmap.sticker_15,
                R.mipmap.sticker_16, R.mipmap.sticker_17, R.mipmap.sticker_18,R.mipmap.sticker_19,
                R.mipmap.sticker_20};
        /**
         * The sticker panel passed as relativeLayout; a tap on a sticker hides it.
         */
        public RelativeLayout panel;
        public final ImageEdit_hotizontal editor = ImageEdit_hotizontal.this;

        /**
         * The activity argument is not kept; the outer instance is reached through editor instead.
         */
        public StickerAdapter(ImageEdit_hotizontal activity, int[] stickerIds, StickerView stickerView, RelativeLayout relativeLayout) {
            this.stickerIds = stickerIds;
            this.stickerView = stickerView;
            this.panel = relativeLayout;
        }

        @Override
        public int getItemCount() {
            return stickerIds.length;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Rows come from the frameadapter2 layout with attachToRoot false.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.frameadapter2, parent, false);
            return new StickerViewHolder(view);
        }

        public class StickerViewHolder extends RecyclerView.ViewHolder {
            public ImageView stickerImage;

            public StickerViewHolder(View itemView) {
                super(itemView);
                stickerImage = itemView.findViewById(R.id.imgSticker);
            }
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
            final StickerViewHolder stickerHolder = (StickerViewHolder) holder;
            Glide.with(ImageEdit_hotizontal.this).load(stickerIds[position]).into(stickerHolder.stickerImage);
            // As in FrameAdapter, setting the listener on every bind ties the tap to this holder's
            // current position.
            stickerHolder.stickerImage.setOnClickListener(new DrawableClickListener(this, position));
        }

    }

    /**
     * Adapter for the font list; each row's text view gets its own font, and taps go to
     * FontClickListener with the adapter and the position.
     */
    public class FontAdapter extends RecyclerView.Adapter {
        public EditText textInput;
        public final ImageEdit_hotizontal editor = ImageEdit_hotizontal.this;
        public String[] fonts;

        /**
         * Keeps the text input and the font file names; the activity and layout arguments are not
         * stored.
         */
        public FontAdapter(ImageEdit_hotizontal activity, EditText editText, LinearLayout linearLayout, String[] fontNames) {
            this.textInput = editText;
            this.fonts = fontNames;

        }

        @Override
        public int getItemCount() {
            // Seven rows, one for each entry of fontFileNames.
            return fonts.length;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {


            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.frameadapter3, parent, false);
            return new FontViewHolder(view);
        }

        public class FontViewHolder extends RecyclerView.ViewHolder {
            public TextView fontName;

            public FontViewHolder(View itemView) {
                super(itemView);
                fontName = itemView.findViewById(R.id.textView1);
            }
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

            final FontViewHolder fontHolder = (FontViewHolder) holder;
            // A new Typeface is read from assets on every bind, including rebinds while scrolling,
            // and set on textView1 so the row shows that font.
            Typeface typeface = Typeface.createFromAsset(getResources()
                    .getAssets(), fonts[position]);
            fontHolder.fontName.setTypeface(typeface);

            // The listener receives this adapter and the position bound right now, so a recycled
            // row reports the font it currently shows.
            fontHolder.fontName.setOnClickListener(new FontClickListener(this, position));
        }

    }

}

/*
 * Home screen that shows a two-column grid of 28 frame icons, takes back a picked image and routes
 * it to one of two editor activities. A result arriving under request code 200 sets the static
 * selectedImageUri and AppState.selectedUri. The editor is chosen by AppState.frameIndex. If
 * reading the uri needs READ_EXTERNAL_STORAGE, the editor launch waits for
 * onRequestPermissionsResult with code 141. When online, onCreate sends an icon request handled by
 * ExitIconsCallback. Back then shows either an exit dialog listing items from ExitAdStore.items or
 * a plain confirm dialog.
 */
package com.callarex.loveheartphotoframes;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.system.ErrnoException;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatActivity;

import app.frames.core.CancelClickListener;
import app.frames.core.ExitAdStore;
import app.frames.core.ExitClickListener;
import app.frames.core.ExitIconsCallback;
import app.frames.core.FrameIconAdapter;
import app.frames.common.AppState;
import app.frames.core.NetworkHelper;
import app.frames.core.NoClickListener;

import com.callarex.loveheartphotoframes.adds.ApiClient;
import com.callarex.loveheartphotoframes.adds.ApiService;
import com.callarex.loveheartphotoframes.adds.IconAdds;
import com.callarex.loveheartphotoframes.adds.IconExitAdds;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public class MainActivity extends AppCompatActivity {


    public RecyclerView framesRecycler;
    public FrameIconAdapter framesAdapter;
    /**
     * Icon resources for the frames in grid order; the frame adapter receives this array.
     */
    public int[] frameIcons = {
            R.mipmap.frame_1_icon,
            R.mipmap.frame_2_icon,
            R.mipmap.frame_3_icon,
            R.mipmap.frame_4_icon,
            R.mipmap.frame_5_icon,
            R.mipmap.frame_6_icon,
            R.mipmap.frame_7_icon,
            R.mipmap.frame_8_icon,
            R.mipmap.frame_9_icon,
            R.mipmap.frame_10_icon,
            R.mipmap.frame_11_icon,
            R.mipmap.frame_12_icon,
            R.mipmap.frame_13_icon,
            R.mipmap.frame_14_icon,
            R.mipmap.frame_15_icon,
            R.mipmap.frame_16_icon,
            R.mipmap.frame_17_icon,
            R.mipmap.frame_18_icon,
            R.mipmap.frame_19_icon,
            R.mipmap.frame_20_icon,
            R.mipmap.frame_21_icon,
            R.mipmap.frame_22_icon,
            R.mipmap.frame_23_icon,
            R.mipmap.frame_24_icon,
            R.mipmap.frame_25_icon,
            R.mipmap.frame_26_icon,
            R.mipmap.frame_27_icon,
            R.mipmap.frame_28_icon
    };

    public AdView adView;

    /**
     * Written in onActivityResult and read again in onRequestPermissionsResult, so it carries the
     * picked uri across the permission request.
     */
    public static Uri selectedImageUri;
    public NetworkHelper networkHelper;
    public List<IconAdds.Data> exitAdItems,exitAdItemsCopy;
    public IconExitAdds exitAdapter;
    public View exitView;
    public androidx.appcompat.app.AlertDialog exitDialog;
    public androidx.appcompat.app.AlertDialog.Builder exitDialogBuilder;
    /**
     * Running count read from and written back to shared preferences each time the ad exit dialog
     * opens.
     */
    public int adShownCount = 0;
    public String adCountText;

    @Override
    public void onBackPressed() {

        // The ad dialog is used only when online and ExitAdStore.items holds at least one item; in
        // every other case the plain confirm dialog below is shown.
        if(networkHelper.isNetworkAvailable() && (ExitAdStore.items.size()!=0)) {

            exitDialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(MainActivity.this);
            exitView = getLayoutInflater().inflate(R.layout.exitadds, null);
            exitDialogBuilder.setView(exitView);
            exitDialog = exitDialogBuilder.create();
            TextView no = exitView.findViewById(R.id.no);
            TextView ok = exitView.findViewById(R.id.Yes);
            TextView header = exitView.findViewById(R.id.header);
            RecyclerView exitRecycler = exitView.findViewById(R.id.camera_viewr);
            ImageView cancel = exitView.findViewById(R.id.cancel);
            LinearLayout exit = exitView.findViewById(R.id.Exit);
            exitRecycler.setHasFixedSize(true);
            exitRecycler.setItemViewCacheSize(20);
            exitRecycler.setDrawingCacheEnabled(true);
            exitRecycler.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);

            Log.d("adds", "" + ExitAdStore.items);

            SharedPreferences prefs = getSharedPreferences("contactsadds", MODE_PRIVATE);
            // The count is kept as a string under "nameadds" in the "contactsadds" preferences.
            // With the default "0", the first opening stores 1, the next 2, and so on. A stored
            // value that is not a number would make parseInt throw.
            adCountText = prefs.getString("nameadds", "0");

            if (adCountText == null) {
                adShownCount = 0;

            } else {

                adShownCount = Integer.parseInt(adCountText)+1;

                SharedPreferences.Editor editor = getSharedPreferences("contactsadds", MODE_PRIVATE).edit();
                editor.putString("nameadds", String.valueOf(adShownCount));
                editor.apply();

            }

            int size;

            // Rotating by two on each opening changes which items come first. For example,
            // [a,b,c,d,e] becomes [d,e,a,b,c]. The shared list itself is modified, so the shift
            // carries over to later openings.
            Collections.rotate(ExitAdStore.items,2);

            // size, passed to the adapter with the list, is at most four; for example, six items
            // give 4 and three give 3.
            if (ExitAdStore.items.size() == 0) {

                header.setText("");
                size = 0;
            }
            else if (ExitAdStore.items.size() >= 4) {

                header.setText("[AD] More Apps");
                size = 4;
            }

            else {

                size = ExitAdStore.items.size();
                header.setText("[AD] More Apps");

            }

            exitAdapter = new IconExitAdds(MainActivity.this, ExitAdStore.items , size);
            exitRecycler.setAdapter(exitAdapter);
            exitRecycler.setHasFixedSize(true);
            exitRecycler.setItemViewCacheSize(4);
            exitRecycler.setDrawingCacheEnabled(true);
            exitRecycler.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
            // Two columns, so up to four items fill two rows.
            exitRecycler.setLayoutManager(new GridLayoutManager(MainActivity.this, 2));

            // The window background is made transparent so only the inflated layout's own
            // background shows.
            Objects.requireNonNull(exitDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            // Cancel, no and exit each get a listener class holding this activity.
            cancel.setOnClickListener(new CancelClickListener(MainActivity.this));
            no.setOnClickListener(new NoClickListener(MainActivity.this));
            exit.setOnClickListener(new ExitClickListener(MainActivity.this));
            // Touches outside the dialog are ignored.
            exitDialog.setCanceledOnTouchOutside(false);
            exitDialog.show();
        }
        else {

            androidx.appcompat.app.AlertDialog.Builder dialog = new com.google.android.material.dialog.MaterialAlertDialogBuilder(MainActivity.this, R.style.Theme_MaterialComponents_Light_Dialog_Alert);
            dialog.setMessage("Are you sure want to Exit?");
            dialog.setPositiveButton("Exit", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    // Exit opens the home screen and then finishes this activity.
                    Intent homeIntent = new Intent(Intent.ACTION_MAIN);
                    homeIntent.addCategory(Intent.CATEGORY_HOME);
                    homeIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(homeIntent);
                    finish();
                }
            });
            dialog.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    // Nothing to do; the dialog closes itself
                }
            });
            androidx.appcompat.app.AlertDialog alertDialog = dialog.create();
            alertDialog.show();

        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {

            // requestWindowFeature has to run before setContentView; a failure here is only
            // printed, and setup continues.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } catch (Exception e)
        {

            e.printStackTrace();
        }


        setContentView(R.layout.activity_main);
        networkHelper = new NetworkHelper(this);
        //noinspection ConstantConditions
        Toolbar toolbar = findViewById(R.id.toolbar);
        // The empty title leaves the toolbar without text.
        toolbar.setTitle("");
        getDelegate().setSupportActionBar(toolbar);

        framesRecycler = findViewById(R.id.recyclerview);

        adView = findViewById(R.id.adView);
        adView.loadAd(new AdRequest.Builder().build());

        framesRecycler.setHasFixedSize(true);
        // Keeps up to 40 item views cached, enough to hold all 28 frame icons.
        framesRecycler.setItemViewCacheSize(40);
        framesRecycler.setDrawingCacheEnabled(true);
        framesRecycler.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        framesRecycler.setLayoutManager(new GridLayoutManager(MainActivity.this,2));

        framesAdapter = new FrameIconAdapter(this,frameIcons);
        framesRecycler.setAdapter(framesAdapter);

        // The exit-icon request is sent only when online, and its response is handled by
        // ExitIconsCallback with this activity.
        if(networkHelper.isNetworkAvailable()) {
            ApiClient.getClient().create(ApiService.class).getIcons("https://exit-icons.example/apps").enqueue(new ExitIconsCallback(MainActivity.this));
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.

        getMenuInflater().inflate(R.menu.menu_love, menu);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_download) {

            startActivity(new Intent(MainActivity.this,SavedFiles.class));

        }

        if (id == R.id.action_rateus)
        {
            try {
                // Opens the store page through the market scheme, falling back to the web page
                // when no app handles that scheme.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri
                        .parse("market://details?id=" + getPackageName())));
            } catch (android.content.ActivityNotFoundException anfe) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri
                        .parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
            }
        }

        if (id == R.id.action_privacy){

            startActivity(new Intent(MainActivity.this,Privay.class));
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent imageReturnedIntent) {
        super.onActivityResult(requestCode, resultCode, imageReturnedIntent);

        // Only results under request code 200 with RESULT_OK are handled; any other result,
        // including a cancelled pick, is ignored.
        if (requestCode == 200) {
            if (resultCode == RESULT_OK) {
                // A result with no intent or no data counts as a camera shot. One with data counts
                // as a camera shot only if its action is ACTION_IMAGE_CAPTURE; otherwise its data
                // uri is taken as the pick.
                boolean isCamera = true;
                if (imageReturnedIntent != null && imageReturnedIntent.getData() != null) {
                    String action = imageReturnedIntent.getAction();
                    isCamera = action != null && action.equals(MediaStore.ACTION_IMAGE_CAPTURE);
                }
                if (isCamera) {
                    // Camera shots are written to a fixed file in the external cache
                    File externalCacheDir = getExternalCacheDir();
                    // When the external cache directory is unavailable, the uri becomes null.
                    selectedImageUri = externalCacheDir != null
                            ? Uri.fromFile(new File(externalCacheDir.getPath(), "pickImageResult.jpeg")) : null;
                } else {
                    selectedImageUri = imageReturnedIntent.getData();
                }

                boolean requirePermissions = false;
                // The check applies only from Android M, where runtime permissions exist, and only
                // while the permission is not held.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
                        checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {

                    // The uri needs the permission if opening it fails with an OS-level error
                    boolean uriRequiresPermissions;
                    try {
                        // Opening and closing the stream is just a probe. Only a
                        // FileNotFoundException whose cause is an ErrnoException marks the uri as
                        // needing permission, and any other failure does not.
                        getContentResolver().openInputStream(selectedImageUri).close();
                        uriRequiresPermissions = false;
                    } catch (FileNotFoundException e) {
                        uriRequiresPermissions = e.getCause() instanceof ErrnoException;
                    } catch (Exception e) {
                        uriRequiresPermissions = false;
                    }

                    if (uriRequiresPermissions) {
                        requirePermissions = true;
                        // While the permission request is pending, the editor is not opened.
                        // onRequestPermissionsResult opens it once the permission is granted.
                        requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 141);
                    }
                }

                // With no permission pending, the editor opens at once and this activity finishes.
                if (!requirePermissions) {
                    AppState.selectedUri = selectedImageUri;
                    Intent imageEdit;

                    // Listed frame types open the horizontal editor, and all others the vertical
                    // one. The uri is passed both through AppState.selectedUri and the "image"
                    // extra.
                    switch (AppState.frameIndex) {

                        // Frame indices 2, 3, 7, 9, 10, 12 and 14 open ImageEdit_hotizontal; for
                        // example, index 5 falls to the default and opens ImageEdit_vertical.
                        case 2:
                        case 3:
                        case 7:
                        case 9:
                        case 10:
                        case 12:
                        case 14:
                        {
                            imageEdit = new Intent(MainActivity.this, ImageEdit_hotizontal.class);


                        }
                        break;

                        default:
                            imageEdit = new Intent(MainActivity.this, ImageEdit_vertical.class);

                    }

                    imageEdit.putExtra("image", selectedImageUri);

                    startActivity(imageEdit);

                    // Finishing removes this screen from the back stack, so going back from the
                    // editor does not return here.
                    finish();

                }
            }
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Handles only code 141, the request made in onActivityResult; other codes are ignored
        // apart from the parent call.
        if(requestCode == 141) {
            // Frame types open the same editor as in onActivityResult, with the picked image, if
            // any. A denial only shows a toast.
            if(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                // selectedImageUri still holds the uri stored before the permission request was
                // made.
                AppState.selectedUri = selectedImageUri;
                Intent imageEdit;

                switch (AppState.frameIndex) {

                    case 2:
                    case 3:
                    case 7:
                    case 9:
                    case 10:
                    case 12:
                    case 14: {
                        imageEdit = new Intent(MainActivity.this, ImageEdit_hotizontal.class);


                    }
                    break;

                    default:
                        imageEdit = new Intent(MainActivity.this, ImageEdit_vertical.class);

                }
                imageEdit.putExtra("image", selectedImageUri);
                startActivity(imageEdit);

                finish();

            } else {
                Toast.makeText(this,"Please give Permission",Toast.LENGTH_SHORT).show();
            }
        }
    }

}

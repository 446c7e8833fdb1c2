/*
 * Shows one saved image, given by a file path in the "saved" intent extra and loaded with Glide,
 * and offers a grid of share targets plus a delete action. On create, seven fixed package names
 * are each checked against the installed applications. Those found, followed by a "more" entry,
 * make up the list the grid adapter shows. Tapping a cell builds an ACTION_SEND intent for the
 * image, using a FileProvider content uri on Android N and later and a plain file uri before that.
 * The delete menu item removes the matching MediaStore entry through deleteFromMediaStore. It then
 * either starts MainActivity or just finishes, depending on whether a "crea" extra was given.
 */
package com.callarex.loveheartphotoframes;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatActivity;

import app.frames.AppGridAdapter;
import app.frames.core.IconsCallback;
import app.frames.core.NetworkHelper;

import com.callarex.loveheartphotoframes.adds.ApiClient;
import com.callarex.loveheartphotoframes.adds.ApiService;
import com.callarex.loveheartphotoframes.adds.IconAdds;
import com.callarex.loveheartphotoframes.adds.IconExitAdds;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ImageViewer extends AppCompatActivity {


    public ImageView savedImageView;
    public GridView shareGrid;
    public AppGridAdapter shareAdapter;
    public Toolbar toolbar;
    /**
     * Raw filesystem path from the "saved" extra; the image load, both share branches and the
     * delete action each build a File or uri from it.
     */
    public String savedImagePath;
    /**
     * Package names found installed, in the order they are checked in onCreate, always followed by
     * the "more" entry; the grid adapter is built on this list.
     */
    public ArrayList<String> shareTargets = new ArrayList<>();
    public AdView adView;
    public NetworkHelper networkHelper;
    public IconExitAdds iconAdsAdapter;
    public List<IconAdds.Data> iconAdBuffer;
    public List<IconAdds.Data> iconAdList;
    public RecyclerView iconRecycler;
    /**
     * Value of the "crea" extra; only whether it is null is read, to choose where the delete
     * action leads afterwards.
     */
    public String creationPath;
    public RelativeLayout adsLayout;
    /**
     * Runs the setup in order: toolbar with up button, an optional icon request, the banner ad,
     * the extras, the share grid, the image and finally the grid listeners.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.imageviewer);
        iconAdBuffer = new ArrayList<>();
        iconAdList = new ArrayList<>();
        toolbar = findViewById(R.id.mToolbar);
        toolbar.setTitleTextColor(getResources().getColor(android.R.color.white));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        networkHelper = new NetworkHelper(this);
        iconRecycler = findViewById(R.id.recycleadd);
        adsLayout = findViewById(R.id.relativeads);
        // Icons are requested and the ads row made visible only when the network helper reports a
        // connection; the response is handled by IconsCallback holding this activity. A
        // NullPointerException raised while building the call is printed, and the row keeps its
        // layout visibility.
        if(networkHelper.isNetworkAvailable()) {
            try {
                ApiClient.getClient().create(ApiService.class).getIcons("https://icons-api.example/apps/").enqueue(new IconsCallback(ImageViewer.this));
                adsLayout.setVisibility(View.VISIBLE);
            }
            catch (NullPointerException e) {e.printStackTrace();}
        }
        adView = findViewById(R.id.adView);
        adView.loadAd(new AdRequest.Builder().build());
        // Either extra may be absent, in which case getStringExtra yields null.
        savedImagePath = getIntent().getStringExtra("saved");
        creationPath = getIntent().getStringExtra("crea");
        shareGrid = findViewById(R.id.share_grid);
        Button saveFiles = findViewById(R.id.savedfiles);
        // Each check scans the full installed-application list, so seven separate scans run here.
        boolean whatsappInstalled = isAppInstalled("com.whatsapp");
        boolean facebookInstalled = isAppInstalled("com.facebook.katana");
        boolean instagramInstalled = isAppInstalled("com.instagram.android");
        boolean twitterInstalled = isAppInstalled("com.twitter.android");
        boolean shareChatInstalled = isAppInstalled("in.mohalla.sharechat");
        boolean buzzInstalled = isAppInstalled("app.buzz.share");
        boolean hikeInstalled = isAppInstalled("com.bsb.hike");
        if (whatsappInstalled) shareTargets.add("com.whatsapp");
        if (facebookInstalled) shareTargets.add("com.facebook.katana");
        if (instagramInstalled) shareTargets.add("com.instagram.android");
        if (twitterInstalled) shareTargets.add("com.twitter.android");
        if (shareChatInstalled) shareTargets.add("in.mohalla.sharechat");
        if (buzzInstalled) shareTargets.add("app.buzz.share");
        if (hikeInstalled) shareTargets.add("com.bsb.hike");
        // The "more" entry is added unconditionally, so the grid always has at least one cell; for
        // example, with two of the checked packages installed the list has three entries.
        shareTargets.add("more");
        shareAdapter = new AppGridAdapter(this, shareTargets);
        shareGrid.setAdapter(shareAdapter);
        savedImageView = findViewById(R.id.savedimage);

        if (savedImagePath != null) {
            com.bumptech.glide.Glide.with(this).load("file://" + savedImagePath).into(savedImageView);
        }

        shareGrid.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Consume move events so the grid itself does not scroll
                if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    return true;
                }
                // All other actions pass through, so taps still reach the item click listener.
                return false;
            }
        });

        shareGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {

                // The label holds the package name or "more", as stored in shareTargets, and the
                // branch below is chosen from that text rather than from the position.
                TextView appName = view.findViewById(R.id.t);

                Intent share;

                if (appName.getText().toString().equals("more")) {

                    // The file uri put here is replaced by the EXTRA_STREAM set in whichever
                    // version branch runs below.
                    Uri fileUri = Uri.fromFile(new File(savedImagePath));

                    share = new Intent();
                    share.setAction(Intent.ACTION_SEND);
                    share.putExtra(Intent.EXTRA_STREAM, fileUri);

                    share.setType("image/jpeg");
                    share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    // From Android N a file uri handed to another app throws, so a content uri
                    // from the FileProvider is used instead; the authority string must match the
                    // provider declared for this app.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        // setFlags replaces every flag set so far, leaving read-uri permission as
                        // the only one.
                        share.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION); //Grant Read Permission

                        Uri uri = FileProvider.getUriForFile(ImageViewer.this, "com.callarex.loveheartphotoframes.fileProvider", new File(savedImagePath));

                        share.setDataAndType(uri, "image/jpeg");
                        share.putExtra(Intent.EXTRA_STREAM, uri);
                    } else {
                        share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(savedImagePath)));
                    }
                    // A failure to start the chooser is logged and shown.
                    try {
                        startActivity(Intent.createChooser(share, "Select"));
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(ImageViewer.this, "Share Failed", Toast.LENGTH_SHORT).show();


                    }


                } else {
                    Log.i("hello", "" + appName.getText().toString());
                    share = new Intent(Intent.ACTION_SEND);
                    share.setType("image/jpeg");
                    Uri fileUri = Uri.fromFile(new File(savedImagePath));

                    // Restricts the intent to the tapped package, so only that app's matching
                    // activities can receive it.
                    share.setPackage(appName.getText().toString());

                    share.putExtra(Intent.EXTRA_STREAM, fileUri);


                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        share.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION); //Grant Read Permission

                        Uri uri = FileProvider.getUriForFile(ImageViewer.this, "com.callarex.loveheartphotoframes.fileProvider", new File(savedImagePath));

                        share.setDataAndType(uri, "image/jpeg");
                        share.putExtra(Intent.EXTRA_STREAM, uri);
                    } else {
                        share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(savedImagePath)));
                    }
                    try {
                        startActivity(Intent.createChooser(share, "Select"));
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(ImageViewer.this, "Share Failed", Toast.LENGTH_SHORT).show();
                    }

                }
            }
        });
    }
    //----------------------  Delete  ---------------------------------------------

    public void deleteFromMediaStore(final ContentResolver resolver,
                                      final File file) {
        // Deletes the MediaStore files row whose DATA column equals the file's canonical path, and
        // if no row matched, retries with the absolute path when it differs. When getCanonicalPath
        // throws, the absolute path is used for the first try and the retry is skipped, because
        // both strings are then equal. For example, a path containing ".." or a symbolic link has
        // two different forms, so both are tried.
        String canonicalPath;
        try {
            canonicalPath = file.getCanonicalPath();
        } catch (final IOException e) {
            canonicalPath = file.getAbsolutePath();
        }
        // The "external" volume's files uri covers every media type, so one query reaches image
        // rows too.
        final Uri uri = MediaStore.Files.getContentUri("external");
        final int result = resolver.delete(uri,
                MediaStore.Files.FileColumns.DATA + "=?", new String[]{canonicalPath});
        // delete returns the number of rows removed, so zero means nothing matched the canonical
        // form.
        if (result == 0) {
            final String absolutePath = file.getAbsolutePath();
            if (!absolutePath.equals(canonicalPath)) {
                resolver.delete(uri,
                        MediaStore.Files.FileColumns.DATA + "=?", new String[]{absolutePath});
            }
        }
    }

    /**
     * Returns true as soon as an installed application's package name equals the argument exactly,
     * and false after scanning the whole list fetched with no flags.
     */
    public boolean isAppInstalled(String packageName)
    {
        PackageManager pm = getPackageManager();
        List<ApplicationInfo> packages = pm.getInstalledApplications(0);

        for (ApplicationInfo packageInfo : packages) {
            if (packageInfo.packageName.equals(packageName))
                return true;
        }
        return false;
    }


    @Override
    public void onBackPressed() {
        // Back just finishes this activity rather than calling the parent's handling.
        finish();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.

        getMenuInflater().inflate(R.menu.menu_delete, menu);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_delete) {

            // With a "crea" extra, deleting starts a new MainActivity carrying a "noadd" extra;
            // without one, the activity finishes and returns to whatever opened it.
            if(creationPath != null)
            {

                deleteFromMediaStore(getContentResolver(), new File(savedImagePath));
                Toast.makeText(ImageViewer.this,"Image Deleted",Toast.LENGTH_SHORT).show();
                Intent back  = new Intent(ImageViewer.this,MainActivity.class);
                back.putExtra("noadd","noadd");
                startActivity(back);

            }

            else
            {

                deleteFromMediaStore(getContentResolver(), new File(savedImagePath));
                Toast.makeText(ImageViewer.this,"Image Deleted",Toast.LENGTH_SHORT).show();
                finish();

            }

        }

        if (id == android.R.id.home){
            finish(); // close this activity and return to preview activity (if there is any)

        }

        // Both handled items still pass to the parent's handling, whose result is returned.
        return super.onOptionsItemSelected(item);
    }
}

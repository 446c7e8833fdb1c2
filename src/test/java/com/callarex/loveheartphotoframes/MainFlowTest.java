/*
 * Drives the launch and the main screen under Robolectric. It covers Splash's offline, ad-loaded
 * and ad-timeout paths, and a frame tap through the storage and read permissions to the editor. It
 * also covers the options menu and the exit dialog on back, both with and without held house ads.
 * Static state in ExitAdStore.items and AppState.selectedUri is reset after each test, so held ads
 * or a chosen photo never carry into the next test. Helpers cut the network and build ads whose
 * package is com.example plus the name.
 */
package com.callarex.loveheartphotoframes;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.system.ErrnoException;
import android.system.OsConstants;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import app.frames.common.AppState;
import app.frames.core.ExitAdStore;
import app.frames.core.ExitIconsCallback;

import com.callarex.loveheartphotoframes.adds.IconAdds;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

/** Launch, the main screen's frame grid, its menu and the exit dialog. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainFlowTest {

    @After
    public void reset() {
        ExitAdStore.items.clear();
        AppState.selectedUri = null;
    }

    static void offline() {
        Context app = RuntimeEnvironment.getApplication();
        // Setting the active network info to null makes the app see no connection.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    /**
     * Builds ads with only a name and a package; iconUrl stays null.
     */
    static List<IconAdds.Data> ads(String... names) {
        List<IconAdds.Data> ads = new ArrayList<>();
        for (String name : names) {
            IconAdds.Data ad = new IconAdds.Data();
            ad.appName = name;
            ad.packageName = "com.example." + name;
            ads.add(ad);
        }
        return ads;
    }

    @Test
    public void splashOpensTheMainScreenOffline() throws Exception {
        // Offline, Splash must start MainActivity within 8 seconds and clear its splashTimer. The
        // opened grid must hold 28 frames.
        offline();
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        Intent next = Ui.next(splash, 8000);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertNull(splash.splashTimer);
        RecyclerView grid = Ui.<MainActivity>open(next).findViewById(R.id.recyclerview);
        assertEquals(28, grid.getAdapter().getItemCount());
    }

    @Test
    public void splashOnlineShowsALoadedAdWithTheMainScreen() throws Exception {
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        Activity[] shownOn = new Activity[1];
        // The real ad is swapped for one that only records which activity it was shown on, and is
        // marked loaded, so the ad path runs without a network.
        splash.interstitialAd = new InterstitialAd() {
            @Override
            public void show(Activity activity) {
                shownOn[0] = activity;
            }
        };
        splash.adLoaded = true;
        assertEquals(MainActivity.class.getName(), Ui.next(splash, 3000).getComponent().getClassName());
        assertSame(splash, shownOn[0]);
        assertNull(splash.adTimer);
    }

    @Test
    public void splashOnlineWithoutAnAdGivesUpAfterEightTicks() throws Exception {
        // With a network but no ad loaded, Splash keeps checking. After 8 ticks, within 12
        // seconds, it gives up and sends the main intent with extra none set to "none".
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        Intent next = Ui.next(splash, 12000);
        assertEquals("none", next.getStringExtra("none"));
        assertEquals(8, splash.adTicks);
    }

    @Test
    public void frameTapAsksForStorageAndADenialOnlyToasts() throws Exception {
        // Without storage permission, a frame tap records the frame index and asks for permission
        // with code 141. A denial only shows a toast and starts nothing.
        MainActivity main = Ui.tapFrame(3);
        assertEquals(141, shadowOf(main).getLastRequestedPermission().requestCode);
        assertEquals(3, AppState.frameIndex);
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(main).getNextStartedActivity().getAction());
        main.onRequestPermissionsResult(141, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("Please give Permission", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void frameTapWithStoragePicksAPhotoAndOpensTheEditorWithBoth() throws Exception {
        // With write permission granted, a tap starts a pick with code 200. The returned uri goes
        // to the editor as the "image" extra and lands in slot one, which hides slot one's
        // placeholder.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Frame 2 opens the horizontal editor on this route, frame 0 the vertical one.
        for (int frame : new int[]{2, 0}) {
            MainActivity main = Ui.tapFrame(frame);
            ShadowActivity.IntentForResult pick = shadowOf(main).getNextStartedActivityForResult();
            assertEquals(200, pick.requestCode);
            Uri photo = Ui.photo(main, "photo.png", Color.GREEN);
            shadowOf(main).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(photo));
            Intent editorIntent = shadowOf(main).getNextStartedActivity();
            assertEquals(photo, editorIntent.getParcelableExtra("image"));
            Activity editor = Ui.open(editorIntent);
            assertEquals(frame == 2 ? ImageEdit_hotizontal.class : ImageEdit_vertical.class, editor.getClass());
            assertTrue(Ui.shows(editor.findViewById(R.id.collageBgView), ImageEdit_hotizontal.frameIds[frame]));
            ImageView slot1 = editor.findViewById(R.id.collageView1);
            Ui.waitFor(() -> slot1.getDrawable() != null, 5000);
            assertEquals(android.view.View.GONE, editor.findViewById(R.id.imageoneclickid).getVisibility());
        }
    }

    /** A gallery whose photos open only with the read permission, as on older devices. */
    public static class Gallery extends ViewerTest.MediaTable {
        /**
         * Set by the test before the provider is registered; openFile serves this file read-only.
         */
        static File photo;

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            // Without read permission the open fails with a FileNotFoundException whose cause is
            // an ErrnoException carrying EACCES.
            if (getContext().checkCallingOrSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                throw (FileNotFoundException) new FileNotFoundException("denied").initCause(new ErrnoException("open", OsConstants.EACCES));
            }
            return ParcelFileDescriptor.open(photo, ParcelFileDescriptor.MODE_READ_ONLY);
        }
    }

    @Test
    public void aPickThatNeedsTheReadPermissionOpensTheEditorOnceGranted() throws Exception {
        // Only write is granted, so opening the picked content uri fails and the app is expected
        // to ask for read next. Read is then granted and the permission result is replayed; after
        // that, the editor intent must carry the same uri.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity main = Ui.tapFrame(4);
        Gallery.photo = new File(Ui.photo(main, "photo.png", Color.GREEN).getPath());
        Robolectric.setupContentProvider(Gallery.class, "gallery");
        Uri photo = Uri.parse("content://gallery/photo");
        ShadowActivity.IntentForResult pick = shadowOf(main).getNextStartedActivityForResult();
        shadowOf(main).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(photo));

        ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE, asked.requestedPermissions[0]);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        Intent editorIntent = shadowOf(main).getNextStartedActivity();
        assertEquals(photo, editorIntent.getParcelableExtra("image"));
        // Frame 4 opens the vertical editor, as it does when no permission is asked.
        Activity editor = Ui.open(editorIntent);
        assertEquals(ImageEdit_vertical.class, editor.getClass());
        ImageView slot1 = editor.findViewById(R.id.collageView1);
        Ui.waitFor(() -> slot1.getDrawable() != null, 5000);
    }

    @Test
    public void menuOpensSavedFilesTheStorePageAndPrivacy() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(main).clickMenuItem(R.id.action_download);
        assertEquals(SavedFiles.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // With no store app the web page opens.
        String web = "http://play.google.com/store/apps/details?id=" + main.getPackageName();
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "com.example.browser";
        browser.activityInfo.name = "com.example.browser.Open";
        shadowOf(main.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(web)), browser);
        // With checkActivities on, startActivity throws ActivityNotFoundException for any intent
        // that nothing resolves. The market link therefore fails, and the web address with its
        // registered browser is used. With the check off, the market link itself is started.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        shadowOf(main).clickMenuItem(R.id.action_rateus);
        assertEquals(web, shadowOf(main).getNextStartedActivity().getDataString());
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);
        shadowOf(main).clickMenuItem(R.id.action_rateus);
        assertEquals("market://details?id=" + main.getPackageName(), shadowOf(main).getNextStartedActivity().getDataString());

        shadowOf(main).clickMenuItem(R.id.action_privacy);
        Privay privacy = Ui.open(shadowOf(main).getNextStartedActivity());
        // The privacy text must hold at least one URLSpan and use LinkMovementMethod so its links
        // can be tapped. The home button must finish the screen.
        assertTrue(((Spanned) privacy.policyText.getText()).getSpans(0, privacy.policyText.length(), URLSpan.class).length > 0);
        assertTrue(privacy.policyText.getMovementMethod() instanceof LinkMovementMethod);
        shadowOf(privacy).clickMenuItem(android.R.id.home);
        assertTrue(privacy.isFinishing());
    }

    @Test
    public void backWithoutHeldAdsAsksToExitPlainly() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // One ad is held but the app is offline, so back still shows the plain AlertDialog. The
        // negative button keeps the activity open; the positive button starts the home screen and
        // finishes the activity.
        ExitAdStore.items.addAll(ads("a"));
        offline();
        main.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Are you sure want to Exit?", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        assertFalse(main.isFinishing());
        main.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadowOf(main).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
        assertTrue(main.isFinishing());
    }

    @Test
    public void backWithHeldAdsShowsAtMostFourRotatedAndCountsTheDialogs() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The stored counter starts at "4". Back raises it to "5" and rotates the list so that
        // "e", the item at index 4, comes first.
        main.getSharedPreferences("contactsadds", Context.MODE_PRIVATE).edit().putString("nameadds", "4").apply();
        // A successful response fills ExitAdStore with six ads, and the failure that follows
        // leaves them in place.
        new ExitIconsCallback(main).onResponse(null, Response.success(new IconAdds() {{ data = ads("a", "b", "c", "d", "e", "f"); }}));
        new ExitIconsCallback(main).onFailure(null, new IOException("no server"));
        assertEquals(6, ExitAdStore.items.size());

        main.onBackPressed();
        assertEquals("5", main.getSharedPreferences("contactsadds", Context.MODE_PRIVATE).getString("nameadds", null));
        assertEquals("e", ExitAdStore.items.get(0).appName);
        // Held ads switch the dialog to the custom exitView with an "[AD] More Apps" header. It
        // shows four icons although six are held, and tapping the first opens the market link for
        // e.
        assertEquals("[AD] More Apps", ((TextView) main.exitView.findViewById(R.id.header)).getText().toString());
        RecyclerView shown = main.exitView.findViewById(R.id.camera_viewr);
        assertEquals(4, shown.getAdapter().getItemCount());
        shown.measure(0, 0);
        shown.layout(0, 0, 600, 600);
        shown.getChildAt(0).performClick();
        assertEquals("market://details?id=com.example.e", shadowOf(main).getNextStartedActivity().getDataString());
        main.exitView.findViewById(R.id.cancel).performClick();
        assertFalse(main.exitDialog.isShowing());

        // Cutting the store to three ads shows three rows. From 6 giving 4 and 3 giving 3, the
        // count shown is the smaller of the held ads and four.
        ExitAdStore.items.subList(3, 6).clear();
        main.onBackPressed();
        assertEquals(3, ((RecyclerView) main.exitView.findViewById(R.id.camera_viewr)).getAdapter().getItemCount());
        main.exitView.findViewById(R.id.no).performClick();
        assertFalse(main.exitDialog.isShowing());
        main.onBackPressed();
        main.exitView.findViewById(R.id.Exit).performClick();
        assertTrue(shadowOf(main).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
        assertTrue(main.isFinishing());
    }
}

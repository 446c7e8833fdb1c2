/*
 * Robolectric tests of the saved-files list and the image viewer, run with native graphics so
 * bitmaps really encode and compare. Each test writes real image files with saved, builds the
 * viewer through viewer or the list's click, and checks started intents, toasts, menu clicks and
 * view state. MediaTable is registered as the media provider and records paths, so a delete shows
 * as a removed entry. The icon test feeds IconsCallback its answers directly.
 */
package com.callarex.loveheartphotoframes;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.frames.core.IconsCallback;

import com.callarex.loveheartphotoframes.adds.IconAdds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

/** The viewer of a saved image and the saved files screen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ViewerTest {

    /** An image in the editors' save folder, last changed at the given time. */
    static File saved(String name, long modified) throws IOException {
        // The folder name must match the one the saved-files list reads, or the list test finds
        // nothing.
        File folder = new File(Environment.getExternalStorageDirectory(), "Love Heart Photo Frames");
        folder.mkdirs();
        File file = new File(folder, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The modification time orders the list: 1_100_000_000_000 against 1_000_000_000_000 makes
        // the second file the newer.
        file.setLastModified(modified);
        return file;
    }

    /** The device's media store, as far as the viewer uses it: the paths of its files. */
    public static class MediaTable extends ContentProvider {
        /**
         * Holds the paths the test adds and delete takes out. Removal compares whole strings, so
         * the viewer's argument must equal the canonical path the test adds.
         */
        final List<String> paths = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            // Fails the test unless the viewer deletes by the data column with one bound path
            // argument.
            assertEquals(MediaStore.Files.FileColumns.DATA + "=?", selection);
            return paths.remove(args[0]) ? 1 : 0;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    static ImageViewer viewer(File image, boolean fromSavedFiles) {
        // The saved extra carries the file path. Any crea value marks an arrival from the
        // saved-files list, which changes what delete does afterwards.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImageViewer.class).putExtra("saved", image.getPath());
        if (fromSavedFiles) intent.putExtra("crea", "crea");
        return Robolectric.buildActivity(ImageViewer.class, intent).setup().get();
    }

    @Test
    public void savedFilesListsNewestFirstAndOpensOneInTheViewer() throws Exception {
        assertEquals(0, Robolectric.buildActivity(SavedFiles.class).setup().get().savedImages.length);
        File older = saved("Saved_01012026_100000.jpg", 1_000_000_000_000L);
        File newer = saved("Saved_02012026_100000.jpg", 1_100_000_000_000L);
        SavedFiles list = Robolectric.buildActivity(SavedFiles.class).setup().get();
        GridView grid = list.findViewById(R.id.savedgrid);
        assertEquals(2, grid.getAdapter().getCount());
        // Position 0 must be the newer file, which shows the list is ordered newest first.
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        Intent open = shadowOf(list).getNextStartedActivity();
        assertEquals(newer.getPath(), open.getStringExtra("saved"));
        assertNotNull(open.getStringExtra("crea"));

        ImageViewer viewer = Ui.open(open);
        // The drawable arrives later, so the wait idles the looper for up to five seconds until
        // one is set.
        Ui.waitFor(() -> ((ImageView) viewer.findViewById(R.id.savedimage)).getDrawable() != null, 5000);
        assertTrue(older.exists());
    }

    @Test
    public void shareTilesSendTheImageToThatAppOrTheChooser() throws Exception {
        PackageInfo chat = new PackageInfo();
        chat.packageName = "com.whatsapp";
        chat.applicationInfo = new ApplicationInfo();
        chat.applicationInfo.packageName = chat.packageName;
        // With this package installed, tile 0 targets it and tile 1 is the general share, giving
        // two entries.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(chat);
        ImageViewer viewer = viewer(saved("Saved_03012026_100000.jpg", 1_200_000_000_000L), false);
        GridView grid = viewer.findViewById(R.id.share_grid);
        assertEquals(2, grid.getAdapter().getCount());

        for (int tile = 0; tile < 2; tile++) {
            grid.performItemClick(grid.getChildAt(tile), tile, 0);
            Intent chooser = shadowOf(viewer).getNextStartedActivity();
            assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
            Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(Intent.ACTION_SEND, send.getAction());
            // Only the first tile names a package; the second leaves the choice to the chooser.
            assertEquals(tile == 0 ? "com.whatsapp" : null, send.getPackage());
            // The image is shared through the app's FileProvider, and the stream extra must carry
            // the same content Uri.
            assertEquals("com.callarex.loveheartphotoframes.fileProvider", send.getData().getAuthority());
            assertEquals(send.getData(), send.getParcelableExtra(Intent.EXTRA_STREAM));
            assertEquals("image/jpeg", send.getType());
        }
        // A recycled cell shows the entry of its new place.
        View cell = grid.getAdapter().getView(1, grid.getChildAt(0), grid);
        // Child 0 is passed as the view to reuse, so its old label must be replaced by the label
        // of place 1.
        assertEquals("more", ((TextView) cell.findViewById(R.id.t)).getText().toString());
    }

    @Test
    public void deleteRemovesTheMediaEntryThenGoesHomeOrCloses() throws Exception {
        File image = saved("Saved_04012026_100000.jpg", 1_300_000_000_000L);
        // The media scanner's entry for the saved image.
        MediaTable media = Robolectric.setupContentProvider(MediaTable.class, "media");
        // The canonical form is added because MediaTable removes only an exact string match.
        media.paths.add(image.getCanonicalPath());
        ImageViewer fromSavedFiles = viewer(image, true);
        shadowOf(fromSavedFiles).clickMenuItem(R.id.action_delete);
        assertEquals("Image Deleted", ShadowToast.getTextOfLatestToast());
        assertTrue(media.paths.isEmpty());
        Intent home = shadowOf(fromSavedFiles).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        // Coming from the list, the viewer opens the main screen but does not finish.
        assertFalse(fromSavedFiles.isFinishing());

        // The first delete emptied the table, so the entry is added again for a second viewer of
        // the same file.
        media.paths.add(image.getCanonicalPath());
        ImageViewer fromSave = viewer(image, false);
        shadowOf(fromSave).clickMenuItem(R.id.action_delete);
        // Without the crea extra, delete finishes the viewer instead of going home.
        assertTrue(fromSave.isFinishing());
        assertTrue(media.paths.isEmpty());
        ImageViewer closed = viewer(image, false);
        shadowOf(closed).clickMenuItem(android.R.id.home);
        assertTrue(closed.isFinishing());
    }

    @Test
    public void iconRowShowsTheServersAppsInARow() throws Exception {
        ImageViewer viewer = viewer(saved("Saved_05012026_100000.jpg", 1_400_000_000_000L), false);
        assertEquals(View.VISIBLE, viewer.findViewById(R.id.relativeads).getVisibility());
        // The callbacks are fed directly with a null call, and a failure must leave the row
        // without an adapter.
        new IconsCallback(viewer).onFailure(null, new IOException("no server"));
        assertNull(viewer.iconRecycler.getAdapter());

        // Double-brace initialisation sets the data field of an anonymous IconAdds to three
        // entries named a, b and c.
        new IconsCallback(viewer).onResponse(null, Response.success(new IconAdds() {{ data = MainFlowTest.ads("a", "b", "c"); }}));
        RecyclerView row = viewer.iconRecycler;
        assertEquals(3, row.getAdapter().getItemCount());
        assertEquals(LinearLayoutManager.HORIZONTAL, ((LinearLayoutManager) row.getLayoutManager()).getOrientation());
        // Measuring with unspecified specs and then laying out at 600 by 200 creates the row's
        // child views; without this, getChildAt(1) gives null.
        row.measure(0, 0);
        row.layout(0, 0, 600, 200);
        row.getChildAt(1).performClick();
        // Clicking the second entry opens the store page of its package.
        assertEquals("market://details?id=com.example.b", shadowOf(viewer).getNextStartedActivity().getDataString());
    }
}

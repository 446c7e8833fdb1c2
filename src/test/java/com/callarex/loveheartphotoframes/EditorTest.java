/*
 * Runs every editor job twice through a parameterized Robolectric runner, once for each editor
 * class. Each run reaches the editor the way a user does, by tapping a frame with Ui.openEditor.
 * Before each test, a fake gallery is registered for image picks, so the editor's photo buttons
 * have an activity to start; pick then answers that start with a photo or a cancel. Helpers click
 * views and drain the main looper, lay out a tool's list so a given row exists, and read colour
 * filters back as matrices. The tests cover slots, gestures, flips, frames, stickers, effects,
 * preview, back and saving.
 */
package com.callarex.loveheartphotoframes;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.frames.common.AppState;
import app.frames.common.colorpicker.ColorPickerDialog;
import app.frames.common.sticker.TextSticker;
import app.frames.sticker.DrawableSticker;
import app.frames.sticker.Sticker;

import com.callarex.loveheartphotoframes.Sticker.StickerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.ParameterizedRobolectricTestRunner.Parameters;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;

/** Each editor job, in both editors, opened from the main screen. */
@RunWith(ParameterizedRobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditorTest {

    /**
     * Each row is a pair of frame index and the editor class that frame must open; the test name
     * in reports shows the frame number.
     */
    @Parameters(name = "frame {0}")
    public static List<Object[]> editors() {
        // Frame 2 opens the horizontal editor, frame 20 the vertical one.
        return Arrays.asList(new Object[]{2, ImageEdit_hotizontal.class}, new Object[]{20, ImageEdit_vertical.class});
    }

    private final int frame;
    private final Class<?> editorClass;
    private Activity editor;

    public EditorTest(int frame, Class<?> editorClass) {
        this.frame = frame;
        this.editorClass = editorClass;
    }

    @Before
    public void open() throws Exception {
        // A gallery app to pick photos from.
        ResolveInfo gallery = new ResolveInfo();
        gallery.activityInfo = new ActivityInfo();
        gallery.activityInfo.packageName = "com.example.gallery";
        gallery.activityInfo.name = "com.example.gallery.Pick";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), gallery);
        editor = Ui.openEditor(frame);
        assertEquals(editorClass, editor.getClass());
        // The frame index chooses the editor class and also the drawable shown in collageBgView.
        // Both editors are checked against the single table ImageEdit_hotizontal.frameIds.
        assertTrue(Ui.shows(view(R.id.collageBgView), ImageEdit_hotizontal.frameIds[frame]));
    }

    private void pick(int button, Uri photo) {
        // Clicks a pick button and checks that it asked for request code 200. A null photo is
        // answered with RESULT_CANCELED and no data; any other photo comes back with RESULT_OK and
        // the photo as the intent's data.
        click(button);
        ShadowActivity.IntentForResult request = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(200, request.requestCode);
        shadowOf(editor).receiveResult(request.intent, photo == null ? Activity.RESULT_CANCELED : Activity.RESULT_OK,
                photo == null ? null : new Intent().setData(photo));
    }

    private ImageView photo1() throws Exception {
        // Loads a red one.png into slot one and waits up to 5 seconds, because the drawable
        // arrives after the result rather than at once.
        pick(R.id.imageoneclickid, Ui.photo(editor, "one.png", Color.RED));
        Ui.waitFor(() -> ((ImageView) view(R.id.collageView1)).getDrawable() != null, 5000);
        return view(R.id.collageView1);
    }

    private <T extends View> T view(int id) {
        return editor.findViewById(id);
    }

    private void click(int id) {
        // performClick returns true only when a click listener ran. Idling the main looper then
        // runs any work the click posted before the next check.
        assertTrue(view(id).performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps item N of a tool's list. */
    private void tapItem(int list, int position, int target) {
        RecyclerView recycler = view(list);
        // Measuring and laying out the list at 2000×200 makes the layout manager create rows.
        // After scrolling, a second layout pass is needed before the holder for that position
        // exists; without it findViewHolderForAdapterPosition returns null.
        recycler.measure(0, 0);
        recycler.layout(0, 0, 2000, 200);
        recycler.getLayoutManager().scrollToPosition(position);
        recycler.layout(0, 0, 2000, 200);
        // target is the clickable view inside the row, for example imgSticker in the frame and
        // sticker lists.
        assertTrue(recycler.findViewHolderForAdapterPosition(position).itemView.findViewById(target).performClick());
    }

    private StickerView stickers() {
        return view(R.id.stickerrrr);
    }

    @Test
    public void photosGoIntoBothSlotsAndACancelledPickRestoresThem() throws Exception {
        photo1();
        // Once a photo is in a slot, that slot's placeholder button is hidden.
        assertEquals(View.GONE, view(R.id.imageoneclickid).getVisibility());
        pick(R.id.imgGallery2, Ui.photo(editor, "two.png", Color.BLUE));
        Ui.waitFor(() -> view(R.id.imageoneclickidtwo).getVisibility() == View.GONE && ((ImageView) view(R.id.collageView2)).getDrawable() != null, 5000);

        ((ImageView) view(R.id.collageView1)).setImageDrawable(null);
        pick(R.id.imgGallery, null);
        Ui.waitFor(() -> ((ImageView) view(R.id.collageView1)).getDrawable() != null, 5000);
    }

    @Test
    public void dragAndZoomAPhoto() throws Exception {
        ImageView photo = photo1();
        float[] before = new float[9], after = new float[9];
        photo.getImageMatrix().getValues(before);
        // Dragging one finger from (10,10) to (30,50) must move the translation by exactly (+20,
        // +40).
        Ui.touch(photo, MotionEvent.ACTION_DOWN, 10, 10);
        Ui.touch(photo, MotionEvent.ACTION_MOVE, 30, 50);
        Ui.touch(photo, MotionEvent.ACTION_UP, 30, 50);
        photo.getImageMatrix().getValues(after);
        assertEquals(before[Matrix.MTRANS_X] + 20, after[Matrix.MTRANS_X], 0.01);
        assertEquals(before[Matrix.MTRANS_Y] + 40, after[Matrix.MTRANS_Y], 0.01);

        Ui.touch(photo, MotionEvent.ACTION_DOWN, 10, 10);
        // A second finger, pointer index 1 packed into the action through
        // ACTION_POINTER_INDEX_SHIFT, lands at (30,10), 20px from the first. Moving it to (50,10)
        // widens the gap to 40px, so the scale on X must double.
        Ui.touch(photo, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 10, 10, 30, 10);
        Ui.touch(photo, MotionEvent.ACTION_MOVE, 10, 10, 50, 10);
        photo.getImageMatrix().getValues(before);
        assertEquals(after[Matrix.MSCALE_X] * 2, before[Matrix.MSCALE_X], 0.01);
    }

    @Test
    public void flipsTheFirstPhotoBothWays() {
        click(R.id.flipverti);
        // The flip animates, so the test idles 600ms to let it finish. Flipping vertically a
        // second time brings rotationX back from 180 to 0, so each button toggles its flip rather
        // than setting it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertEquals(180, view(R.id.collageView1).getRotationX(), 0.01);
        click(R.id.fliphori);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertEquals(180, view(R.id.collageView1).getRotationY(), 0.01);
        click(R.id.flipverti);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertEquals(0, view(R.id.collageView1).getRotationX(), 0.01);
    }

    @Test
    public void changesTheFrame() {
        click(R.id.imgFrame);
        assertEquals(View.VISIBLE, view(R.id.recycleframes).getVisibility());
        // The frame list's row 6 must show mipmap frame_7 in the background.
        tapItem(R.id.recycler_view, 6, R.id.imgSticker);
        assertTrue(Ui.shows(view(R.id.collageBgView), R.mipmap.frame_7));
    }

    @Test
    public void addsAStickerAndMovesIt() {
        // Choosing sticker row 2 closes the sticker list and adds exactly one DrawableSticker to
        // the StickerView.
        click(R.id.imgSticker);
        assertEquals(View.VISIBLE, view(R.id.recycleframes1).getVisibility());
        tapItem(R.id.recycler_view1, 2, R.id.imgSticker);
        assertEquals(View.GONE, view(R.id.recycleframes1).getVisibility());
        assertEquals(1, stickers().stickers.size());
        Sticker sticker = stickers().stickers.get(0);
        assertTrue(sticker instanceof DrawableSticker);

        // The sticker is dragged from the view's centre by (+30, +20). It must now contain the
        // point it was dragged to, and no longer contain a point 10px inside where its top-left
        // corner sat while it was centred.
        float x = stickers().getWidth() / 2f, y = stickers().getHeight() / 2f;
        Ui.touch(stickers(), MotionEvent.ACTION_DOWN, x, y);
        Ui.touch(stickers(), MotionEvent.ACTION_MOVE, x + 30, y + 20);
        assertTrue(sticker.contains(x + 30, y + 20));
        assertFalse(sticker.contains(x - sticker.getWidth() / 2f + 10, y - sticker.getHeight() / 2f + 10));
        // Next to no sticker, the touch goes on to the photos below.
        assertFalse(stickers().dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0)));
    }

    @Test
    public void addsATextStickerWithTheChosenFontAndColour() {
        click(R.id.imgStickerText);
        assertEquals(View.VISIBLE, view(R.id.totaltext).getVisibility());
        EditText input = view(R.id.edittextstick);
        input.setText("Love");
        // Choosing font row 2 sets AppState.fontIndex to 2 and changes the input's typeface. That
        // typeface is kept to compare with the sticker's later.
        click(R.id.textsymbol);
        tapItem(R.id.recycletextfonts, 2, R.id.textView1);
        assertEquals(2, AppState.fontIndex);
        Typeface font = input.getTypeface();

        click(R.id.colorsymbol);
        ColorPickerDialog colours = (ColorPickerDialog) ShadowDialog.getLatestDialog();
        // The picker is laid out at 400×300 and released at (350,50). The test expects that spot
        // to pick red and to close the dialog.
        colours.picker.layout(0, 0, 400, 300);
        Ui.touch(colours.picker, MotionEvent.ACTION_UP, 350, 50);
        assertFalse(colours.isShowing());
        assertEquals(Color.RED, input.getCurrentTextColor());

        click(R.id.ok);
        assertEquals(View.GONE, view(R.id.totaltext).getVisibility());
        TextSticker sticker = (TextSticker) stickers().stickers.get(0);
        assertEquals("Love", sticker.text);
        assertEquals(Color.RED, sticker.textPaint.getColor());
        // Typefaces are compared by measured width. The same word measured with the chosen font
        // must match the sticker's paint, and measured with the default font it must differ.
        android.graphics.Paint chosen = new android.graphics.Paint(sticker.textPaint);
        chosen.setTypeface(font);
        assertEquals(chosen.measureText("Lilly"), sticker.textPaint.measureText("Lilly"), 0.01);
        chosen.setTypeface(Typeface.DEFAULT);
        assertNotEquals(chosen.measureText("Lilly"), sticker.textPaint.measureText("Lilly"), 0.01);
        assertTrue(sticker.getWidth() > 0);

        click(R.id.ok);
        // Cancel must empty the input and add no sticker, so the count stays at one.
        input.setText("Discarded");
        click(R.id.cancle);
        assertEquals("", input.getText().toString());
        assertEquals(1, stickers().stickers.size());
    }

    @Test
    public void appliesEachEffectToBothPhotosAndTheOriginal() {
        // Effects ef1 to ef22 are found by their resource names. After each click, the thumbnail's
        // own colour matrix must equal the filters on both slots exactly, with zero tolerance.
        for (int i = 1; i <= 22; i++) {
            int id = editor.getResources().getIdentifier("ef" + i, "id", editor.getPackageName());
            click(id);
            float[] thumbnail = matrix(view(id)), photo1 = matrix(view(R.id.collageView1));
            assertArrayEquals(thumbnail, photo1, 0);
            assertArrayEquals(thumbnail, matrix(view(R.id.collageView2)), 0);
        }
        // The original button must clear the filter from both slots, leaving them null.
        click(R.id.ef_original);
        assertNull(((ImageView) view(R.id.collageView1)).getColorFilter());
        assertNull(((ImageView) view(R.id.collageView2)).getColorFilter());
    }

    /**
     * Expects the view to carry a ColorMatrixColorFilter. A view with no filter makes
     * getColorMatrix throw a NullPointerException.
     */
    private static float[] matrix(ImageView view) {
        ColorMatrix matrix = new ColorMatrix();
        ((ColorMatrixColorFilter) view.getColorFilter()).getColorMatrix(matrix);
        return matrix.getArray();
    }

    @Test
    public void holdingPreviewHidesTheTools() {
        // Holding the visibility view down hides relative and savefinal. Lifting the finger shows
        // relative and savefinal3 again.
        Ui.touch(view(R.id.visibility), MotionEvent.ACTION_DOWN, 5, 5);
        assertEquals(View.GONE, view(R.id.relative).getVisibility());
        assertEquals(View.INVISIBLE, view(R.id.savefinal).getVisibility());
        Ui.touch(view(R.id.visibility), MotionEvent.ACTION_UP, 5, 5);
        assertEquals(View.VISIBLE, view(R.id.relative).getVisibility());
        assertEquals(View.VISIBLE, view(R.id.savefinal3).getVisibility());
    }

    @Test
    public void backReturnsToTheMainScreen() {
        // Back must start MainActivity by name and finish the editor, not just leave it on the
        // stack.
        editor.onBackPressed();
        assertEquals(MainActivity.class.getName(), shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
        assertTrue(editor.isFinishing());
    }

    @Test
    public void savesOfflineAndOpensTheViewer() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) editor.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, imgSave saves at once. The stickers leave edit mode, a success
        // toast shows and the viewer opens.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        click(R.id.imgSave);
        assertFalse(stickers().editable);
        assertEquals("Image Save Successfully", ShadowToast.getTextOfLatestToast());
        assertSaved(shadowOf(editor).getNextStartedActivity());
    }

    @Test
    public void savesOnlineWithTheLoadingDialogThenOpensTheViewer() throws Exception {
        // With a network, savefinal shows a loading dialog first. Within 3 seconds the next
        // activity must be the viewer, and the dialog must be closed by then.
        click(R.id.savefinal);
        Dialog loading = ShadowDialog.getLatestDialog();
        Intent viewer = Ui.next(editor, 3000);
        assertFalse(loading.isShowing());
        assertSaved(viewer);
    }

    @Test
    public void aSaveThatCannotWriteSaysSoAndOpensNoViewer() throws Exception {
        // A file stands where the save folder belongs.
        Environment.getExternalStorageDirectory().mkdirs();
        // A plain file with the folder's name means the directory cannot be made, so both save
        // paths fail.
        assertTrue(new File(Environment.getExternalStorageDirectory(), "Love Heart Photo Frames").createNewFile());
        click(R.id.savefinal);
        // The loading dialog is closed even when the save fails.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("Image Save Failed", ShadowToast.getTextOfLatestToast());

        shadowOf((ConnectivityManager) editor.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        click(R.id.imgSave);
        // The offline path adds a second failure toast and starts no viewer.
        assertEquals(2, ShadowToast.shownToastCount());
        // The last screen asked for is still the editor's own permission request.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(editor).getNextStartedActivity().getAction());
    }

    private static void assertSaved(Intent viewer) {
        // The saved path arrives in the viewer's "saved" extra. The file must sit directly in the
        // app's folder, be named Saved_ followed by eight digits, an underscore, six digits and
        // .jpg, and not be empty.
        assertEquals(ImageViewer.class.getName(), viewer.getComponent().getClassName());
        File saved = new File(viewer.getStringExtra("saved"));
        assertEquals(new File(Environment.getExternalStorageDirectory(), "Love Heart Photo Frames"), saved.getParentFile());
        assertTrue(saved.getName(), saved.getName().matches("Saved_\\d{8}_\\d{6}\\.jpg"));
        assertTrue(saved.length() > 0);
    }
}

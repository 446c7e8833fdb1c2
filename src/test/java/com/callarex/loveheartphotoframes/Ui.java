/*
 * Helpers that drive the app under Robolectric as a user would: build a screen, tap a frame, send
 * touches and wait. Work posted to the main looper runs only where these helpers idle it. next and
 * openEditor take started intents off the shadow's queue, and open launches them, so one screen
 * chains to the next. photo, shows, event and png make or check the bitmaps and events the tests
 * compare.
 */
package com.callarex.loveheartphotoframes;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileOutputStream;
import java.util.function.BooleanSupplier;

/** What the tests share: waiting as a user would, and following the app to its next screen. */
public class Ui {

    /** Runs the main looper until the condition holds, letting timers and Glide's threads work. */
    public static void waitFor(BooleanSupplier condition, long millis) throws InterruptedException {
        // A do-while reads the condition at least once, even when millis is zero or negative.
        long end = System.currentTimeMillis() + millis;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            // The sleep lets other threads advance; with millis 5000 there are at most about 250
            // rounds before the AssertionError.
            Thread.sleep(20);
        } while (System.currentTimeMillis() < end);
        throw new AssertionError("timed out");
    }

    /** Waits for the activity to start another one, and returns that intent. */
    public static Intent next(Activity activity, long millis) throws InterruptedException {
        // A one-element array lets the lambda store the intent it found, since a captured local
        // must stay effectively final.
        Intent[] next = new Intent[1];
        // Reading takes the intent off the shadow's queue, so it is kept rather than fetched
        // again.
        waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null, millis);
        return next[0];
    }

    /** Opens the screen the intent names, as the system would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T open(Intent intent) throws ClassNotFoundException {
        // The intent must name an explicit component. T is unchecked, so a caller expecting the
        // wrong activity type fails with ClassCastException at its own assignment.
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Taps frame icon N on a new main screen, where the storage permission is not held yet. */
    public static MainActivity tapFrame(int frame) throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView grid = main.findViewById(R.id.recyclerview);
        grid.scrollToPosition(frame);
        // The holder exists only once the scroll is laid out, which this idle runs; before it, the
        // lookup gives null.
        shadowOf(Looper.getMainLooper()).idle();
        grid.findViewHolderForAdapterPosition(frame).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /** Opens the editor that frame N leads to, granting the storage permission that the tap asks for. */
    public static <T extends Activity> T openEditor(int frame) throws Exception {
        MainActivity main = tapFrame(frame);
        // Delivers the grant straight to the activity, skipping any dialog; if the activity then
        // starts nothing, open fails on a null intent.
        main.onRequestPermissionsResult(141, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_GRANTED});
        return open(shadowOf(main).getNextStartedActivity());
    }

    /** A small photo file of one colour, as a gallery would hand it over. */
    public static Uri photo(Activity activity, String name, int color) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        File file = new File(activity.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file);
    }

    /** Whether the view shows the bitmap of that resource. */
    public static boolean shows(ImageView view, int resId) {
        // The instanceof check keeps the cast from failing on other or missing drawables. sameAs
        // then compares size, config and every pixel with the decoded resource.
        return view.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) view.getDrawable()).getBitmap()
                .sameAs(BitmapFactory.decodeResource(view.getResources(), resId));
    }

    /** Sends the view a touch event with one pointer per x, y pair. */
    public static void touch(View view, int action, float... xy) {
        view.dispatchTouchEvent(event(action, xy));
    }

    public static MotionEvent event(int action, float... xy) {
        // An odd-length array drops its last value; for xy 10,20,30,40 count is 2, with pointer 0
        // at 10,20 and pointer 1 at 30,40.
        int count = xy.length / 2;
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        long now = SystemClock.uptimeMillis();
        // Pointer actions such as ACTION_POINTER_DOWN must already carry the pointer index inside
        // action.
        return MotionEvent.obtain(now, now, action, count, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    public static void png(Activity activity, String path) throws Exception {
        View root = activity.getWindow().getDecorView();
        // A decor view that is not yet laid out has zero size, and createBitmap then throws.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}

/*
 * Runs the app's start under Robolectric on a fixed 360×640dp xhdpi screen and saves a picture of
 * each screen. It builds Splash, saves its screenshot, then waits up to 15 seconds for the next
 * intent Splash starts and opens MainActivity from it. Before the second screenshot it waits for
 * the grid's first cell to have a drawable, so the saved picture shows icons that have loaded.
 */
package com.callarex.loveheartphotoframes;

import android.app.Activity;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The README's start command: launches Splash, lets its timers open MainActivity, prints the
 * screen in front and writes target/splash.png and target/main.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {

    @Test
    public void start() throws Exception {
        Activity splash = Robolectric.buildActivity(Splash.class).setup().get();
        System.out.println("In front: " + splash.getClass().getSimpleName());
        Ui.png(splash, "target/splash.png");
        MainActivity main = Ui.open(Ui.next(splash, 15000));
        RecyclerView grid = main.findViewById(R.id.recyclerview);
        // Waits up to ten seconds for the icon to load. The grid's first child must be an
        // ImageView, or the cast fails.
        Ui.waitFor(() -> grid.getChildCount() > 0 && ((android.widget.ImageView) grid.getChildAt(0)).getDrawable() != null, 10000);
        System.out.println("In front: " + main.getClass().getSimpleName() + " with " + grid.getAdapter().getItemCount() + " frame icons");
        Ui.png(main, "target/main.png");
    }
}

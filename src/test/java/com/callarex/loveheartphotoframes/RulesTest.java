/*
 * Checks three rules below the editors directly, without any screen. The 22 EffectHelper filters
 * must all differ from each other and from the identity. A TextSticker's size must grow with its
 * text's width and its number of lines. ImageTouchListener's two-finger gesture must scale and
 * rotate about the fingers' midpoint, and a single finger left after the other lifts must not move
 * the image.
 */
package com.callarex.loveheartphotoframes;

import static org.junit.Assert.*;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.view.MotionEvent;
import android.widget.ImageView;

import app.effects.EffectHelper;
import app.frames.common.ImageTouchListener;
import app.frames.common.sticker.TextSticker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The rules under the editors' jobs. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RulesTest {

    @Test
    public void everyEffectHasItsOwnFilter() throws Exception {
        List<float[]> seen = new ArrayList<>();
        // Starting the list with the identity matrix also fails any effect that changes nothing.
        seen.add(new ColorMatrix().getArray());
        for (int i = 1; i <= 22; i++) {
            ImageView view = new ImageView(RuntimeEnvironment.getApplication());
            // Effects are reached by reflection as static methods applyEffect1 to applyEffect22
            // that take an ImageView.
            EffectHelper.class.getMethod("applyEffect" + i, ImageView.class).invoke(null, view);
            ColorMatrix matrix = new ColorMatrix();
            ((ColorMatrixColorFilter) view.getColorFilter()).getColorMatrix(matrix);
            for (float[] other : seen) {
                assertFalse("effect " + i, Arrays.equals(other, matrix.getArray()));
            }
            seen.add(matrix.getArray());
        }
    }

    @Test
    public void aTextStickersSizeFollowsItsText() {
        int[][] sizes = new int[3][];
        String[] texts = {"Hi", "Hi there, love", "Hi\nthere"};
        for (int i = 0; i < 3; i++) {
            TextSticker sticker = new TextSticker(RuntimeEnvironment.getApplication());
            sticker.text = texts[i];
            sticker.resizeText();
            sizes[i] = new int[]{sticker.getWidth(), sticker.getHeight()};
        }
        // Longer text on one line must be wider at the same height; a second line must make it
        // taller.
        assertTrue(sizes[1][0] > sizes[0][0]);
        assertEquals(sizes[0][1], sizes[1][1]);
        assertTrue(sizes[2][1] > sizes[0][1]);
    }

    @Test
    public void twoFingersScaleAndRotateAboutTheirMidpoint() {
        ImageTouchListener gesture = new ImageTouchListener();
        Matrix matrix = new Matrix();
        gesture.track(Ui.event(MotionEvent.ACTION_DOWN, 0, 0), matrix);
        gesture.track(Ui.event(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 0, 0, 10, 0), matrix);
        // The second finger moves from 10 to the right to 20 below: twice as far, a quarter turn.
        gesture.track(Ui.event(MotionEvent.ACTION_MOVE, 0, 0, 0, 20), matrix);
        float[] v = new float[9];
        matrix.getValues(v);
        // Scale and angle are read from the matrix's first column: hypot(0, 2) gives a scale of 2,
        // and atan2(2, 0) gives 90°. The fingers' new midpoint (0,10) must map to itself, so the
        // gesture pivots about it.
        assertEquals(2, Math.hypot(v[Matrix.MSCALE_X], v[Matrix.MSKEW_Y]), 1e-4);
        assertEquals(90, Math.toDegrees(Math.atan2(v[Matrix.MSKEW_Y], v[Matrix.MSCALE_X])), 1e-3);
        float[] mid = {0, 10};
        matrix.mapPoints(mid);
        assertArrayEquals(new float[]{0, 10}, mid, 1e-4f);

        // After the second finger lifts, a one-finger move to (50,50) must leave the matrix
        // unchanged.
        gesture.track(Ui.event(MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 0, 0, 0, 20), matrix);
        Matrix before = new Matrix(matrix);
        gesture.track(Ui.event(MotionEvent.ACTION_MOVE, 50, 50), matrix);
        assertEquals(before, matrix);
    }
}

/*
 * Keeps stickers in a list ordered from bottom to top, draws each through its own matrix, and
 * routes touches to the topmost sticker under the finger. A sticker is picked only on ACTION_DOWN
 * and kept in touched for the rest of the gesture, while the shared ImageTouchListener rewrites
 * that sticker's matrix on each event. Returning false when nothing is hit, or when editing is
 * off, lets the touch reach the views underneath.
 */
package com.callarex.loveheartphotoframes.Sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import app.frames.common.ImageTouchListener;
import app.frames.sticker.Sticker;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds and draws the stickers over a collage. While editable, a finger drags the sticker under
 * it and two fingers scale and rotate it; with showBorder each sticker's bounds are drawn too.
 * Touches that miss every sticker pass on to the views below.
 */
public class StickerView extends View {
    public final List<Sticker> stickers = new ArrayList<>();
    public boolean showBorder;
    public boolean editable = true;
    public Sticker touched;
    public final ImageTouchListener gesture = new ImageTouchListener();
    public final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(3);
        borderPaint.setColor(Color.WHITE);
    }

    /** Adds the sticker in the middle of the view. */
    public void addSticker(Sticker sticker) {
        // On a 1000 by 800 view, a 200 by 100 sticker starts translated to 400, 350, which puts
        // its centre on the view's centre.
        sticker.matrix.setTranslate((getWidth() - sticker.getWidth()) / 2f, (getHeight() - sticker.getHeight()) / 2f);
        stickers.add(sticker);
        invalidate();
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (Sticker sticker : stickers) {
            canvas.save();
            // save and restore limit each sticker's matrix to that sticker, so the next sticker
            // starts from the view's own coordinates.
            canvas.concat(sticker.matrix);
            sticker.draw(canvas);
            if (showBorder && editable) {
                // The border is drawn in the sticker's own space, so it scales and rotates with
                // the sticker.
                canvas.drawRect(0, 0, sticker.getWidth(), sticker.getHeight(), borderPaint);
            }
            canvas.restore();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!editable) {
            return false;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // Cleared at the start of each gesture so that a miss does not keep moving the last
            // sticker touched.
            touched = null;
            // The sticker drawn last lies on top.
            for (int i = stickers.size() - 1; i >= 0 && touched == null; i--) {
                if (stickers.get(i).contains(event.getX(), event.getY())) {
                    touched = stickers.get(i);
                }
            }
        }
        // Once false is returned for ACTION_DOWN, the view receives no further events from that
        // gesture.
        if (touched == null) {
            return false;
        }
        gesture.track(event, touched.matrix);
        invalidate();
        return true;
    }
}

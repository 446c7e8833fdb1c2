/*
 * A sticker whose size comes from its laid-out text. resizeText() measures each line and builds a
 * StaticLayout exactly as wide as the widest line, and getWidth, getHeight and draw all read that
 * layout. So resizeText must run before the sticker is first measured or drawn, and again after
 * any change to text, paint or alignment.
 */
package app.frames.common.sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.TypedValue;

import app.frames.sticker.Sticker;

/**
 * A sticker of text. Set text, textPaint and alignment, then resizeText() lays the text out and
 * sizes the sticker to it.
 */
public class TextSticker extends Sticker {
    public String text = "";
    public final TextPaint textPaint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
    public Layout.Alignment alignment = Layout.Alignment.ALIGN_NORMAL;
    public StaticLayout layout;

    public TextSticker(Context context) {
        // Starts at 32sp, converted to pixels for this screen's density.
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 32, context.getResources().getDisplayMetrics()));
    }

    public void resizeText() {
        // Starting at 1 gives empty text a layout of positive width, and rounding each measured
        // line up keeps the widest line from wrapping.
        int width = 1;
        for (String line : text.split("\n")) {
            width = Math.max(width, (int) Math.ceil(textPaint.measureText(line)));
        }
        layout = new StaticLayout(text, textPaint, width, alignment, 1f, 0f, false);
    }

    @Override
    public int getWidth() {
        return layout.getWidth();
    }

    @Override
    public int getHeight() {
        return layout.getHeight();
    }

    @Override
    public void draw(Canvas canvas) {
        layout.draw(canvas);
    }
}

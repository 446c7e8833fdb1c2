/*
 * Holds the colour for new text stickers, which starts as black.
 */
package app.frames.common.style;

import android.graphics.Color;

/**
 * The style the next text sticker gets.
 */
public class TextStyle {
    public int color = Color.BLACK;
}

/*
 * Base class for items a StickerView places. Subclasses report their content size and draw it at
 * the origin, while the shared matrix carries position, scale and rotation.
 */
package app.frames.sticker;

import android.graphics.Canvas;
import android.graphics.Matrix;

/**
 * Something a StickerView draws: content of getWidth() by getHeight(), placed by its matrix.
 */
public abstract class Sticker {
    public final Matrix matrix = new Matrix();

    public abstract int getWidth();

    public abstract int getHeight();

    /** Draws the content at 0,0 in its own size; the caller applies the matrix. */
    public abstract void draw(Canvas canvas);

    /** Whether the point, in the view's coordinates, lies on this sticker. */
    public boolean contains(float x, float y) {
        // Maps the view point back through the inverted matrix into the sticker's own coordinates,
        // where a plain rectangle test applies; for a 100-wide sticker translated by 50,50, view x
        // 120 becomes 70, which is inside.
        Matrix inverse = new Matrix();
        matrix.invert(inverse);
        float[] point = {x, y};
        inverse.mapPoints(point);
        return point[0] >= 0 && point[1] >= 0 && point[0] <= getWidth() && point[1] <= getHeight();
    }
}

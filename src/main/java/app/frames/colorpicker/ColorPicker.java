/*
 * Draws the colors array as a grid of square cells, COLUMNS wide, and maps a lifted finger back to
 * a cell. onMeasure sets the height to fit whole rows, onDraw fills each cell inset by 6 pixels
 * and strokes a ring around the cell equal to color, and onTouchEvent sets color from the lifted
 * cell and calls the listener. The owner must set listener before the user can lift a finger on a
 * swatch.
 */
package app.frames.colorpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

/**
 * Rows of colour swatches; tapping one reports its colour. The chosen colour is ringed.
 */
public class ColorPicker extends View {
    public interface OnColorChangedListener {
        void onColorChanged(int color);
    }

    public static final int COLUMNS = 4;
    public final int[] colors = {Color.BLACK, Color.WHITE, Color.GRAY, Color.RED, 0xFFFF8800, Color.YELLOW,
            Color.GREEN, 0xFF008800, Color.CYAN, Color.BLUE, 0xFF8800FF, Color.MAGENTA};
    public int color;
    public OnColorChangedListener listener;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ColorPicker(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // The height is one cell per row: a width of 400 gives cells of 100, and three rows of
        // four give a height of 300.
        setMeasuredDimension(width, width / COLUMNS * (colors.length / COLUMNS));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cell = getWidth() / (float) COLUMNS;
        for (int i = 0; i < colors.length; i++) {
            // Cell i sits in column i % COLUMNS and row i / COLUMNS, so i = 5 lands in column 1,
            // row 1.
            float left = i % COLUMNS * cell, top = i / COLUMNS * cell;
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(colors[i]);
            canvas.drawRect(left + 6, top + 6, left + cell - 6, top + cell - 6, paint);
            if (colors[i] == color) {
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(4);
                paint.setColor(Color.DKGRAY);
                canvas.drawRect(left + 2, top + 2, left + cell - 2, top + cell - 2, paint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            int cell = Math.max(1, getWidth() / COLUMNS);
            // Integer division picks the cell: on a 400-wide view, a lift at x 250, y 130 gives
            // row 1 and column 2, which is index 6.
            int index = (int) event.getY() / cell * COLUMNS + (int) event.getX() / cell;
            // The x check rejects lifts in the leftover strip to the right of the last column,
            // where x / cell would otherwise spill into the next row's indexes.
            if (index >= 0 && index < colors.length && event.getX() < cell * COLUMNS) {
                color = colors[index];
                listener.onColorChanged(color);
            }
        }
        // Returns true for every event so the view keeps receiving the gesture through to
        // ACTION_UP.
        return true;
    }
}

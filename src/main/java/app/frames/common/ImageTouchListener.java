/*
 * Turns touch events into changes of a Matrix. track() records the matrix and finger positions
 * when a gesture starts, then rebuilds the matrix from that saved start on every move, adding a
 * translation for one finger or a scale and rotation about the two fingers' midpoint, so rounding
 * errors do not build up across moves. onTouch drives track() for an ImageView's own image matrix
 * and switches the view to matrix scaling the first time. The fields hold the state of a single
 * gesture, so one instance serves one touch stream at a time.
 */
package app.frames.common;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import app.frames.NormalizedPointF;

/**
 * Moves a photo inside its view: one finger drags it, two fingers zoom and rotate it about their
 * midpoint. track() does the same for any matrix, such as a sticker's.
 */
public class ImageTouchListener implements View.OnTouchListener {
    /**
     * ACTION_MOVE changes the matrix only while mode is DRAG or PINCH.
     */
    public static final int DRAG = 1, PINCH = 2;

    public final Matrix matrix = new Matrix();
    /**
     * The target matrix as it stood when the current gesture or pinch began; every move starts
     * again from it.
     */
    public final Matrix start = new Matrix();
    public final PointF down = new PointF();
    public NormalizedPointF startDirection;
    public float startDistance;
    public int mode = NormalizedPointF.DEFAULT_MODE;

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        ImageView view = (ImageView) v;
        if (view.getScaleType() != ImageView.ScaleType.MATRIX) {
            // Goes on from where the photo is shown now.
            matrix.set(view.getImageMatrix());
            view.setScaleType(ImageView.ScaleType.MATRIX);
        }
        track(event, matrix);
        view.setImageMatrix(matrix);
        return true;
    }

    public void track(MotionEvent event, Matrix target) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                start.set(target);
                down.set(event.getX(), event.getY());
                mode = DRAG;
                break;
            // A second finger restarts from the matrix as it is now, so any drag already made is
            // kept and the pinch builds on it.
            case MotionEvent.ACTION_POINTER_DOWN:
                start.set(target);
                startDirection = direction(event);
                startDistance = distance(event);
                // Two fingers at the same point give a distance of 0, which the scale would divide
                // by, so no pinch starts in that case.
                mode = startDistance > 0 ? PINCH : NormalizedPointF.DEFAULT_MODE;
                break;
            case MotionEvent.ACTION_MOVE:
                if (mode == DRAG) {
                    target.set(start);
                    target.postTranslate(event.getX() - down.x, event.getY() - down.y);
                } else if (mode == PINCH && event.getPointerCount() > 1) {
                    NormalizedPointF now = direction(event);
                    // The scale is the finger spread now divided by the spread at the start of the
                    // pinch: fingers 100 apart that move to 150 apart give 1.5.
                    float scale = distance(event) / startDistance;
                    // atan2 of the cross and dot products of the two unit vectors gives the signed
                    // angle between them, from -180 to 180 degrees; a start direction of (1,0) and
                    // a current one of (0,1) give 90.
                    float degrees = (float) Math.toDegrees(Math.atan2(
                            startDirection.x * now.y - startDirection.y * now.x,
                            startDirection.x * now.x + startDirection.y * now.y));
                    float midX = (event.getX(0) + event.getX(1)) / 2, midY = (event.getY(0) + event.getY(1)) / 2;
                    target.set(start);
                    // Scale and rotation both pivot on the fingers' current midpoint, and a pinch
                    // adds no translation of its own.
                    target.postScale(scale, scale, midX, midY);
                    target.postRotate(degrees, midX, midY);
                }
                break;
            // Lifting any finger ends the gesture, so after a pinch the remaining finger does not
            // drag until a new ACTION_DOWN.
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_UP:
                mode = NormalizedPointF.DEFAULT_MODE;
                break;
        }
    }

    /** The unit vector from the first finger to the second. */
    public static NormalizedPointF direction(MotionEvent event) {
        NormalizedPointF direction = new NormalizedPointF(event.getX(1) - event.getX(0), event.getY(1) - event.getY(0));
        direction.normalize();
        return direction;
    }

    /**
     * The straight-line distance between pointers 0 and 1; the event must carry at least two
     * pointers.
     */
    public static float distance(MotionEvent event) {
        return (float) Math.hypot(event.getX(1) - event.getX(0), event.getY(1) - event.getY(0));
    }
}

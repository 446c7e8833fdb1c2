/*
 * Point that normalize() scales in place to unit length, e.g. (3, 4) to (0.6, 0.8); (0, 0) gives
 * NaN coordinates.
 */
package app.frames;

import android.graphics.PointF;

public class NormalizedPointF extends PointF
{

    public NormalizedPointF(float x, float y)
    {
        super(x, y);
    }

    public static final int DEFAULT_MODE = 0;

    public void normalize()
    {
        float mag = (float) Math.sqrt(x * x + y * y);
        x /= mag;
        y /= mag;
    }
}

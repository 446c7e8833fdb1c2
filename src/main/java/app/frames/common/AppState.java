package app.frames.common;

import android.net.Uri;

/**
 * State shared by the main screen and both editors.
 */
public class AppState {
    /** The photo picked on the main screen, or for the first photo slot. */
    public static Uri selectedUri;
    /** The frame tapped on the main screen; the editors open with it as their background. */
    public static int frameIndex;
    /** 0 when a pick is for the first photo slot, 1 for the second. */
    public static int collageSlot;
    /** The font last tapped in the font list; OK builds the text sticker with it. */
    public static int fontIndex;
}

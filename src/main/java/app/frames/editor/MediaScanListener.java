/*
 * Logs each scan result, meaning the file path and the Uri the media scanner assigned to it, which
 * may be null if the scan failed.
 */
package app.frames.editor;

import android.app.Activity;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.util.Log;

/**
 * Told when the media scanner has added a saved image to the gallery.
 */
public class MediaScanListener implements MediaScannerConnection.OnScanCompletedListener {
    public final Activity activity;

    public MediaScanListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        Log.i("ExternalStorage", "Scanned " + path + " -> uri=" + uri);
    }
}

/*
 * Handles a tap on one frame in the horizontal editor's frame list by recording that frame's index
 * in AppState, showing the adapter's background view with the frame's image, and clearing the
 * editor's framesShown flag. Each listener keeps the fixed index it was built with, so one
 * instance serves exactly one list item.
 */
package app.frames;

import android.view.View;

import app.frames.common.AppState;

import com.callarex.loveheartphotoframes.ImageEdit_hotizontal;

public class FrameClickListener implements View.OnClickListener {
    public final ImageEdit_hotizontal.FrameAdapter adapter;
    public final int frameIndex;

    public FrameClickListener(ImageEdit_hotizontal.FrameAdapter adapter, int frameIndex) {
        this.adapter = adapter;
        this.frameIndex = frameIndex;
    }

    /**
     * frameIndex must be a valid index into defaultFrameIds. The choice is stored in the shared
     * AppState, the preview is shown, and the frame list is marked closed.
     */
    @Override
    public void onClick(View v) {
        AppState.frameIndex = frameIndex;
        adapter.background.setVisibility(View.VISIBLE);
        adapter.background.setImageResource(adapter.defaultFrameIds[frameIndex]);

        adapter.editor.framesShown = false;
    }
}

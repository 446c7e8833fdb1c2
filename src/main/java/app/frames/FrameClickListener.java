package app.frames;

import android.view.View;

import app.frames.common.AppState;

import com.callarex.loveheartphotoframes.ImageEdit_hotizontal;

public class FrameClickListener implements View.OnClickListener {
    public final ImageEdit_hotizontal.FrameAdapter holder;
    public final int frameIndex;

    public FrameClickListener(ImageEdit_hotizontal.FrameAdapter holder, int frameIndex) {
        this.holder = holder;
        this.frameIndex = frameIndex;
    }

    /**
     * frameIndex must be a valid index into defaultFrameIds. The choice is stored in the shared
     * AppState, the preview is shown, and the frame list is marked closed.
     */
    @Override
    public void onClick(View v) {
        AppState.frameIndex = frameIndex;
        holder.previewImage.setVisibility(View.VISIBLE);
        holder.previewImage.setImageResource(holder.defaultFrameIds[frameIndex]);

        holder.editor.frame_show = false;
    }
}

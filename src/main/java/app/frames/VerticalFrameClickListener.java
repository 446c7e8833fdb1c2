package app.frames;

import android.view.View;

import app.frames.common.AppState;

import com.callarex.loveheartphotoframes.ImageEdit_vertical;

public class VerticalFrameClickListener implements View.OnClickListener {
    public final ImageEdit_vertical.FrameAdapter holder;
    public final int frameIndex;

    public VerticalFrameClickListener(ImageEdit_vertical.FrameAdapter holder, int frameIndex) {
        this.holder = holder;
        this.frameIndex = frameIndex;
    }

    /**
     * frameIndex must be a valid index into frameIds. The choice is stored in the shared
     * AppState, the preview is shown, and the frame list is marked closed.
     */
    @Override
    public void onClick(View v) {
        AppState.frameIndex = frameIndex;
        holder.collage.setVisibility(View.VISIBLE);
        holder.collage.setImageResource(holder.frameIds[frameIndex]);

        holder.editor.frameslayout = false;
    }
}

package app.frames;

import android.view.View;

import app.frames.common.AppState;

import com.callarex.loveheartphotoframes.ImageEdit_hotizontal;

public class ColorSwatchClickListener implements View.OnClickListener {
    public final ImageEdit_hotizontal.FrameAdapter holder;
    public final int colorIndex;

    public ColorSwatchClickListener(ImageEdit_hotizontal.FrameAdapter holder, int colorIndex) {
        this.holder = holder;
        this.colorIndex = colorIndex;
    }

    /**
     * colorIndex must be a valid index into defaultFrameIds. The choice is stored in the shared
     * AppState, the preview is shown, and the frame list is marked closed.
     */
    @Override
    public void onClick(View v) {
        AppState.frameIndex = colorIndex;
        holder.previewImage.setVisibility(View.VISIBLE);
        holder.previewImage.setImageResource(holder.defaultFrameIds[colorIndex]);

        holder.editor.frame_show = false;
    }
}

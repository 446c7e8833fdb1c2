package app.frames;

import android.view.View;

import app.frames.common.AppState;

import com.callarex.loveheartphotoframes.ImageEdit_vertical;

public class VerticalColorSwatchClickListener implements View.OnClickListener {
    public final ImageEdit_vertical.FrameAdapter holder;
    public final int colorIndex;

    public VerticalColorSwatchClickListener(ImageEdit_vertical.FrameAdapter holder, int colorIndex) {
        this.holder = holder;
        this.colorIndex = colorIndex;
    }

    /**
     * colorIndex must be a valid index into frameIds. The choice is stored in the shared
     * AppState, the preview is shown, and the frame list is marked closed.
     */
    @Override
    public void onClick(View v) {
        AppState.frameIndex = colorIndex;
        holder.collage.setVisibility(View.VISIBLE);
        holder.collage.setImageResource(holder.frameIds[colorIndex]);

        holder.editor.frameslayout = false;
    }
}

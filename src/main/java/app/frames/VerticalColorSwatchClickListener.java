package app.frames;

import android.view.View;

import com.callarex.loveheartphotoframes.ImageEdit_vertical;

public class VerticalColorSwatchClickListener implements View.OnClickListener {
    public final ImageEdit_vertical.FrameAdapter holder;
    public final int colorIndex;

    public VerticalColorSwatchClickListener(ImageEdit_vertical.FrameAdapter holder, int colorIndex) {
        this.holder = holder;
        this.colorIndex = colorIndex;
    }

    /**
     * colorIndex must be a valid index into defaultFrameIds. The choice is stored in the shared
     * EditorState, the preview is shown, and the frame list is marked closed.
     */
    @Override
    public void onClick(View v) {
        EditorState.frameIndex = colorIndex;
        holder.previewImage.setVisibility(View.VISIBLE);
        holder.previewImage.setImageResource(holder.defaultFrameIds[colorIndex]);

        holder.editor.isFrameListOpen = false;
    }
}

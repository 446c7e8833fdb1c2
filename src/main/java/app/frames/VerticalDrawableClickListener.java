package app.frames;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;

import app.frames.sticker.DrawableSticker;

import com.callarex.loveheartphotoframes.ImageEdit_vertical;

public class VerticalDrawableClickListener implements View.OnClickListener {
    public final ImageEdit_vertical.StickerAdapter holder;
    public final int iconIndex;

    public VerticalDrawableClickListener(ImageEdit_vertical.StickerAdapter holder, int iconIndex) {
        this.holder = holder;
        this.iconIndex = iconIndex;
    }

    /**
     * iconIndex must index stickerIds. Each click adds a new sticker, so repeated clicks
     * add copies. The picker layout is then hidden and the list is marked closed.
     */
    @Override
    public void onClick(View v) {
        Drawable drawable = ContextCompat.getDrawable(holder.editor, holder.stickerIds[iconIndex]);
        holder.view.addSticker(new DrawableSticker(drawable));

        holder.panel.setVisibility(View.GONE);

        holder.editor.stickerslayout = false;
    }
}

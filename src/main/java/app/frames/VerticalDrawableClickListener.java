/*
 * Handles a tap on one entry of ImageEdit_vertical's sticker panel: it loads the drawable whose
 * resource id sits at iconIndex in defaultStickerIds and adds it to the sticker view as a new
 * sticker.
 */
package app.frames;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;

import app.frames.sticker.DrawableSticker;

import com.callarex.loveheartphotoframes.ImageEdit_vertical;

public class VerticalDrawableClickListener implements View.OnClickListener {
    public final ImageEdit_vertical.StickerAdapter adapter;
    public final int iconIndex;

    public VerticalDrawableClickListener(ImageEdit_vertical.StickerAdapter adapter, int iconIndex) {
        this.adapter = adapter;
        this.iconIndex = iconIndex;
    }

    @Override
    public void onClick(View v) {
        Drawable drawable = ContextCompat.getDrawable(adapter.editor, adapter.defaultStickerIds[iconIndex]);
        adapter.stickerView.addSticker(new DrawableSticker(drawable));

        // Hiding the panel and clearing stickersShown together keep the editor's flag matching the
        // panel.
        adapter.panel.setVisibility(View.GONE);

        adapter.editor.stickersShown = false;
    }
}

package app.frames;

import android.graphics.Typeface;
import android.util.Log;
import android.view.View;

import app.frames.common.AppState;

import com.callarex.loveheartphotoframes.ImageEdit_hotizontal;

public class FontClickListener implements View.OnClickListener {
    public final ImageEdit_hotizontal.FontAdapter holder;
    public final int fontIndex;

    public FontClickListener(ImageEdit_hotizontal.FontAdapter holder, int fontIndex) {
        this.holder = holder;
        this.fontIndex = fontIndex;
    }

    @Override
    public void onClick(View v) {
        // Empty input gets placeholder text first, so the chosen typeface has something to show.
        if (holder.textInput.getText().toString().equals("")) {
            holder.textInput.setText("Sample String");
            // fonts entries are asset paths, and the typeface is loaded from assets on every
            // click.
            holder.textInput.setTypeface(Typeface.createFromAsset(holder.editor.getAssets(), holder.fonts[fontIndex]));
        } else {
            // Existing text is kept; only the typeface changes.
            String previousText = holder.textInput.getText().toString();
            holder.textInput.setTypeface(Typeface.createFromAsset(holder.editor.getAssets(), holder.fonts[fontIndex]));
        }
        // Records the choice in the shared AppState.
        AppState.fontIndex = fontIndex;
        Log.i("defalut11", holder.textInput.getText().toString());
    }
}

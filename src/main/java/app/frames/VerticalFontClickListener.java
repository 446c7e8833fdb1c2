package app.frames;

import android.graphics.Typeface;
import android.util.Log;
import android.view.View;

import app.frames.common.AppState;

import com.callarex.loveheartphotoframes.ImageEdit_vertical;

public class VerticalFontClickListener implements View.OnClickListener {

    public final int fontIndex;

    public final ImageEdit_vertical.FontAdapter holder;

    public  VerticalFontClickListener(ImageEdit_vertical.FontAdapter holder, int fontIndex) {
        this.fontIndex = fontIndex;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // Empty input gets placeholder text first, so the chosen typeface has something to show.
        if( holder.textInput.getText().toString().equals("")) {
             holder.textInput.setText("Sample String");
             // colors entries are asset paths, and the typeface is loaded from assets on every
             // click.
             holder.textInput.setTypeface(Typeface.createFromAsset(holder.editor.getAssets(),  holder.colors[ fontIndex]));
        } else {
            // Existing text is kept; only the typeface changes.
            String previousText =  holder.textInput.getText().toString();
             holder.textInput.setTypeface(Typeface.createFromAsset(holder.editor.getAssets(),  holder.colors[ fontIndex]));
        }
        // Records the choice in the shared AppState.
        AppState.fontIndex =  fontIndex;
        Log.i("defalut11",  holder.textInput.getText().toString());
    }
}

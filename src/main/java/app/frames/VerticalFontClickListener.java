/*
 * Applies the tapped font from FontAdapter.fonts to the adapter's text input; one listener is made
 * per font entry, with its fontIndex fixed at construction.
 */
package app.frames;

import android.graphics.Typeface;
import android.util.Log;
import android.view.View;

import app.frames.common.AppState;

import com.callarex.loveheartphotoframes.ImageEdit_vertical;

public class VerticalFontClickListener implements View.OnClickListener {

    public final int fontIndex;

    public final ImageEdit_vertical.FontAdapter adapter;

    public  VerticalFontClickListener(ImageEdit_vertical.FontAdapter adapter, int fontIndex) {
        this.fontIndex = fontIndex;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // An empty input gets the placeholder "Sample String" so the new typeface has visible
        // text; typed text is left unchanged.
        if( adapter.textInput.getText().toString().equals("")) {
             adapter.textInput.setText("Sample String");
             // fonts entries are asset paths, and the typeface is loaded from assets on every
             // click.
             adapter.textInput.setTypeface(Typeface.createFromAsset(adapter.editor.getAssets(),  adapter.fonts[ fontIndex]));
        } else {
             adapter.textInput.setTypeface(Typeface.createFromAsset(adapter.editor.getAssets(),  adapter.fonts[ fontIndex]));
        }
        // Records the choice in the shared AppState.
        AppState.fontIndex =  fontIndex;
        // Logs the input text after the change, which is the placeholder whenever the input was
        // empty.
        Log.i("defalut11",  adapter.textInput.getText().toString());
    }
}

/*
 * Wraps a ColorPicker as the whole content of a dialog, with initialColor ringed at the start. The
 * picker's listener passes the chosen colour to the caller's listener and then dismisses, so every
 * pick also closes the dialog.
 */
package app.frames.common.colorpicker;

import android.app.Dialog;
import android.content.Context;

import app.frames.colorpicker.ColorPicker;

/**
 * A dialog of colour swatches: choosing one reports it to the listener and closes the dialog.
 */
public class ColorPickerDialog extends Dialog {
    public final ColorPicker picker;

    public ColorPickerDialog(Context context, int initialColor, int themeResId, ColorPicker.OnColorChangedListener listener) {
        super(context, themeResId);
        picker = new ColorPicker(context);
        picker.color = initialColor;
        picker.listener = color -> {
            listener.onColorChanged(color);
            dismiss();
        };
        setContentView(picker);
    }
}

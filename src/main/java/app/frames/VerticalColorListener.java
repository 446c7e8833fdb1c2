/*
 * Passes each color chosen in the ColorPicker to ImageEdit_vertical, tinting its text input and
 * storing the same value in textStyle.color so both stay in step.
 */
package app.frames;

import app.frames.colorpicker.ColorPicker;

import com.callarex.loveheartphotoframes.ImageEdit_vertical;

public class VerticalColorListener implements ColorPicker.OnColorChangedListener{

	public final ImageEdit_vertical imageEdit_vertical;

	public VerticalColorListener(ImageEdit_vertical imageEdit_vertical) {
		this.imageEdit_vertical=imageEdit_vertical;
	}

	@Override
	public void onColorChanged(int color) {
		imageEdit_vertical.textInput.setTextColor(color);
		imageEdit_vertical.textStyle.color = color;
	}
}

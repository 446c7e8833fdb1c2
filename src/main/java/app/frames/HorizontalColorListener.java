/*
 * Passes each color chosen in the ColorPicker to ImageEdit_hotizontal, tinting its text input and
 * storing the same value in textStyle.color so both stay in step.
 */
package app.frames;

import app.frames.colorpicker.ColorPicker;

import com.callarex.loveheartphotoframes.ImageEdit_hotizontal;

public class HorizontalColorListener implements ColorPicker.OnColorChangedListener {

	public final ImageEdit_hotizontal imageEdit_hotizontal;

	public HorizontalColorListener(ImageEdit_hotizontal imageEdit_hotizontal) {
		this.imageEdit_hotizontal=imageEdit_hotizontal;
	}

	@Override
	public void onColorChanged(int color) {
		imageEdit_hotizontal.textInput.setTextColor(color);
		imageEdit_hotizontal.textStyle.color = color;
	}
}

/*
 * Receives the ads SDK's initialization-complete callback for ImageEdit_vertical; both the
 * constructor and the callback are empty, so nothing is stored or done.
 */
package app.frames;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import com.callarex.loveheartphotoframes.ImageEdit_vertical;

public class VerticalEditCallback implements OnInitializationCompleteListener{

	public VerticalEditCallback(ImageEdit_vertical imageEdit_vertical) {

	}

	@Override
	public void onInitializationComplete(InitializationStatus status) {
		
	}

}

/*
 * Receives the ads SDK's initialization-complete callback for ImageEdit_hotizontal; both the
 * constructor and the callback are empty, so nothing is stored or done.
 */
package app.frames;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import com.callarex.loveheartphotoframes.ImageEdit_hotizontal;

public class HorizontalEditCallback implements OnInitializationCompleteListener{

	public HorizontalEditCallback(ImageEdit_hotizontal imageEdit_hotizontal) {

	}

	@Override
	public void onInitializationComplete(InitializationStatus status) {
		
	}

}

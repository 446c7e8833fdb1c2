package app.frames;

import android.content.Intent;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import com.callarex.loveheartphotoframes.ImageEdit_hotizontal;
import com.callarex.loveheartphotoframes.ImageViewer;

public class HorizontalAdListener extends InterstitialAdLoadCallback{

	public final ImageEdit_hotizontal imageEdit_hotizontal;

	public HorizontalAdListener(ImageEdit_hotizontal imageEdit_hotizontal) {
		this.imageEdit_hotizontal=imageEdit_hotizontal;
	}

	@Override
	public void onAdLoaded(InterstitialAd loadedAd) {
		// Stores the loaded ad and sets adLoaded. The edit timer reads that flag on its next
		// tick to open the viewer.
		imageEdit_hotizontal.interstitialAd= loadedAd;

		imageEdit_hotizontal.adLoaded=true;
	}

	@Override
	public void onAdFailedToLoad(LoadAdError loadAdError) {

		// On load failure, the ad is cleared and loadingTimer and the dialog are stopped. The
		// viewer then opens at once with savedPath.
		imageEdit_hotizontal.interstitialAd =null;
		// Without a running timer the viewer has opened already, or the save failed and stopped it.
		if (imageEdit_hotizontal.loadingTimer == null) return;

		try {
			if (imageEdit_hotizontal.loadingTimer != null) {
				imageEdit_hotizontal.loadingTimer.cancel();
				imageEdit_hotizontal.loadingTimer = null;
			}
			if (imageEdit_hotizontal.loadingDialog.isShowing()) {
				if (imageEdit_hotizontal.loadingDialog != null) {
					imageEdit_hotizontal.loadingDialog.cancel();
				}
			}


		} catch (final Exception e) {
			e.printStackTrace();

		}

		Intent intent = new Intent(imageEdit_hotizontal, ImageViewer.class);
		intent.putExtra("saved",imageEdit_hotizontal.savedPath);
		imageEdit_hotizontal.startActivity(intent);


	}
}

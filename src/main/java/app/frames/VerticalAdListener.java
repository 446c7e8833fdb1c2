package app.frames;

import android.content.Intent;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import com.callarex.loveheartphotoframes.ImageEdit_vertical;
import com.callarex.loveheartphotoframes.ImageViewer;

public class VerticalAdListener extends InterstitialAdLoadCallback{

	public final ImageEdit_vertical imageEdit_vertical;

	public VerticalAdListener(ImageEdit_vertical imageEdit_vertical) {
		this.imageEdit_vertical=imageEdit_vertical;
	}

	@Override
	public void onAdLoaded(InterstitialAd loadedAd) {
		// Stores the loaded ad and sets adLoaded. The edit timer reads that flag on its next
		// tick to open the viewer.
		imageEdit_vertical.interstitialAd= loadedAd;

		imageEdit_vertical.adLoaded=true;
	}

	@Override
	public void onAdFailedToLoad(LoadAdError loadAdError) {

		// On load failure, the ad is cleared and loadingTimer and the dialog are stopped. The
		// viewer then opens at once with savedImagePath.
		imageEdit_vertical.interstitialAd =null;
		// Without a running timer the viewer has opened already, or the save failed and stopped it.
		if (imageEdit_vertical.loadingTimer == null) return;

		try {
			if (imageEdit_vertical.loadingTimer != null) {
				imageEdit_vertical.loadingTimer.cancel();
				imageEdit_vertical.loadingTimer = null;
			}
			if (imageEdit_vertical.loadingDialog.isShowing()) {
				if (imageEdit_vertical.loadingDialog != null) {
					imageEdit_vertical.loadingDialog.cancel();
				}
			}


		} catch (final Exception e) {
			e.printStackTrace();

		}

		Intent intent = new Intent(imageEdit_vertical, ImageViewer.class);
		intent.putExtra("saved",imageEdit_vertical.savedImagePath);
		imageEdit_vertical.startActivity(intent);


	}
}

/*
 * Decides when ImageEdit_hotizontal leaves its loading state after a save and opens ImageViewer
 * with savedPath. Each timer run counts a tick in countdownSeconds and checks adLoaded, which
 * HorizontalAdListener.onAdLoaded sets. A loaded ad opens the viewer and then shows the
 * interstitial, while more than seven ticks open the viewer without one. Both exits cancel and
 * null loadingTimer and close loadingDialog, which makes HorizontalAdListener.onAdFailedToLoad
 * return early instead of opening the viewer again.
 */
package app.frames;

import android.content.Intent;

import com.callarex.loveheartphotoframes.ImageEdit_hotizontal;
import com.callarex.loveheartphotoframes.ImageViewer;

import java.util.TimerTask;

public class HorizontalEditTimer extends TimerTask {
    public final ImageEdit_hotizontal imageEdit_hotizontal;
    
    public HorizontalEditTimer(ImageEdit_hotizontal imageEdit_hotizontal) {
		 this.imageEdit_hotizontal = imageEdit_hotizontal;
	}

    @Override
    public void run() {

        // The work is posted to uiHandler so the dialog and activity calls run on that handler's
        // thread, not on the Timer's own thread.
        imageEdit_hotizontal.uiHandler.post(new Runnable() {

            public void run() {

            	// Counted before the checks, so the first run sees 1 and, with no ad, the eighth
            	// run (count 8) is the first to pass the limit of 7.
            	imageEdit_hotizontal.countdownSeconds++;
            	
            	if(imageEdit_hotizontal.adLoaded){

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
                        imageEdit_hotizontal.adLoaded = false;

                    } catch (final Exception e) {
                        e.printStackTrace();
                    }

                    Intent intent = new Intent(imageEdit_hotizontal, ImageViewer.class);
                    intent.putExtra("saved",imageEdit_hotizontal.savedPath);
                    imageEdit_hotizontal.startActivity(intent);
                    // onAdLoaded stores interstitialAd before it sets adLoaded, so the ad to show
                    // is in place once this branch runs.
                    imageEdit_hotizontal.interstitialAd.show(imageEdit_hotizontal);
                }

                // Otherwise, timeout after more than seven ticks: closes loadingTimer and the
                // dialog, then opens the viewer with savedPath.
                else if(imageEdit_hotizontal.countdownSeconds > 7){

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
           });
    }

}

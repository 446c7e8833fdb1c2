/*
 * Ends ImageEdit_vertical's wait after a save. Each tick is counted in countdownSeconds, and
 * adLoaded is set by VerticalAdListener.onAdLoaded. A run that sees adLoaded opens the viewer and
 * then shows the interstitial, while the first run past seven ticks opens it without one. Both
 * exits cancel and null loadingTimer and close loadingDialog; that null loadingTimer makes
 * VerticalAdListener.onAdFailedToLoad return early instead of opening the viewer again.
 */
package app.frames;

import android.content.Intent;

import com.callarex.loveheartphotoframes.ImageEdit_vertical;
import com.callarex.loveheartphotoframes.ImageViewer;

import java.util.TimerTask;

/**
 * Each run posts to uiHandler and checks for a loaded ad or the tick limit, then opens the image
 * viewer with savedImagePath.
 */
public class VerticalEditTimer extends TimerTask {
    public final ImageEdit_vertical imageEdit_vertical;
    
    public VerticalEditTimer(ImageEdit_vertical imageEdit_vertical) {
		 this.imageEdit_vertical = imageEdit_vertical;
	}

    @Override
    public void run() {

        // The work is posted to uiHandler so the dialog and activity calls run on that handler's
        // thread, not on the Timer's own thread.
        imageEdit_vertical.uiHandler.post(new Runnable() {

            public void run() {

            	// Counted before the checks, so the first run sees 1 and, with no ad, the eighth
            	// run (count 8) is the first to pass the limit of 7.
            	imageEdit_vertical.countdownSeconds++;
            	
            	if(imageEdit_vertical.adLoaded){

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
                        imageEdit_vertical.adLoaded = false;

                    } catch (final Exception e) {
                        e.printStackTrace();
                    }

                    Intent intent = new Intent(imageEdit_vertical, ImageViewer.class);
                    intent.putExtra("saved",imageEdit_vertical.savedImagePath);
                    imageEdit_vertical.startActivity(intent);
                    // onAdLoaded stores interstitialAd before it sets adLoaded, so the ad to show
                    // is in place once this branch runs.
                    imageEdit_vertical.interstitialAd.show(imageEdit_vertical);
                }

                // Otherwise, timeout after more than seven ticks: stops loadingTimer and the
                // dialog, then opens the viewer with savedImagePath.
                else if(imageEdit_vertical.countdownSeconds > 7){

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
           });
    }

}

/*
 * Ends the Splash screen's wait for an interstitial: each run, posted to adHandler, counts adTicks
 * and starts MainActivity as soon as adLoaded is true, then shows interstitialAd over it. Without
 * an ad, the eighth run (adTicks 8) is the first past the limit. Each exit cancels and nulls
 * adTimer, if set, so no further runs follow.
 */
package app.frames;

import android.content.Intent;

import com.callarex.loveheartphotoframes.MainActivity;
import com.callarex.loveheartphotoframes.Splash;

import java.util.TimerTask;

public class SplashDelayTimer extends TimerTask {

	public final Splash splash;

	public SplashDelayTimer(Splash splash) {
		super();
		this.splash=splash;
	}

	@Override
	public void run() {

		splash.adHandler.post(new Runnable() {

			public void run() {


				splash.adTicks++;

				if(splash.adLoaded==true){
					if(splash.adTimer != null){
						splash.adTimer.cancel();
						splash.adTimer = null;}


					Intent intent = new Intent(splash,MainActivity.class);
					splash.startActivity(intent);
					splash.interstitialAd.show(splash);



				}

				// Otherwise, fallback after more than seven ticks: MainActivity starts with a
				// "none" extra.
				else if(splash.adTicks>7){

					if(splash.adTimer != null){
						splash.adTimer.cancel();
						splash.adTimer = null;}

					Intent intent = new Intent(splash,MainActivity.class);
					intent.putExtra("none", "none");
					splash.startActivity(intent);



				}

			}
		});
	}
}

/*
 * Times the splash when no ad is awaited: each run, posted to splashHandler, increments
 * splashTicks, and the fourth run (count 4, the first past 3) cancels splashTimer and starts
 * MainActivity.
 */
package app.frames;

import android.content.Intent;

import com.callarex.loveheartphotoframes.MainActivity;
import com.callarex.loveheartphotoframes.Splash;

import java.util.TimerTask;

public class SplashTimer extends TimerTask {

	public final Splash splash;

	public SplashTimer(Splash splash) {
		super();
		this.splash=splash;
	}

	@Override
	public void run() {

		splash.splashHandler.post(new Runnable() {

			public void run() {

				splash.splashTicks++;

				if(splash.splashTicks>3){

					if(splash.splashTimer != null){
						splash.splashTimer.cancel();
						splash.splashTimer = null;}

					Intent intent = new Intent(splash,MainActivity.class);
					splash.startActivity(intent);



				}

			}
		});
	}
}

/*
 * Chooses the launch path from connectivity. When online, it starts loading an interstitial, whose
 * callback stores the ad and sets adLoaded, and schedules SplashDelayTimer to run every second.
 * When offline, it schedules SplashTimer the same way. The handler, timer and counter fields serve
 * those timer tasks, which receive this activity.
 */
package com.callarex.loveheartphotoframes;

import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;

import app.frames.SplashDelayTimer;
import app.frames.SplashTimer;
import app.frames.core.NetworkHelper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.util.Timer;

/**
 * The launcher. Online it loads an interstitial and waits for it through SplashDelayTimer;
 * offline SplashTimer opens MainActivity after a few ticks.
 */
public class Splash extends AppCompatActivity {
    public Handler splashHandler, adHandler;
    public Timer splashTimer, adTimer;
    public int splashTicks, adTicks;
    public boolean adLoaded;
    public InterstitialAd interstitialAd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash);

        if (new NetworkHelper(this).isNetworkAvailable()) {
            InterstitialAd.load(this, getString(R.string.AdmobAppID), new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
                @Override
                public void onAdLoaded(InterstitialAd ad) {
                    interstitialAd = ad;
                    adLoaded = true;
                }
            });
            adHandler = new Handler();
            adTimer = new Timer();
            // With a delay of 0 and a period of 1000 ms, the first tick runs at once and then one
            // runs per second, on the Timer's own thread rather than the main thread.
            adTimer.schedule(new SplashDelayTimer(this), 0, 1000);
        } else {
            splashHandler = new Handler();
            splashTimer = new Timer();
            splashTimer.schedule(new SplashTimer(this), 0, 1000);
        }
    }
}

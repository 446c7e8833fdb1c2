// Stand-in for the Google Mobile Ads SDK's InterstitialAd. There is no ad server, so every load
// answers onAdFailedToLoad on the main thread, after the caller has returned.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;

public abstract class InterstitialAd {

    public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback callback) {
        // Ignores the context, unit id and request, which the SDK's load uses.
        new Handler(Looper.getMainLooper()).post(() -> callback.onAdFailedToLoad(new LoadAdError(3, "No ad server")));
    }

    public abstract void show(Activity activity);
}

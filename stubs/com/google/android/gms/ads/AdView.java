// Stand-in for the Google Mobile Ads SDK's AdView, which no registry here serves. There is no ad
// server, so a loaded banner stays empty.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Empty here; the SDK requests a banner.
     */
    public void loadAd(AdRequest request) {
    }
}

// Stand-in for Google Mobile Ads' InterstitialAd, which no registry here serves. No ad ever fills,
// as on a device without network: each load tells the listener, on the main thread, that it failed.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {

    private AdListener adListener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest adRequest) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (adListener != null) {
                    // 3: no fill
                    adListener.onAdFailedToLoad(3);
                }
            }
        });
    }

    /** Shows nothing: an ad that never loaded can't be shown. */
    public void show() {
    }
}

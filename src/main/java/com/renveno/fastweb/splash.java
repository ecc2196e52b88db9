/*
 * Splash screen that races a five-second timer against loading an interstitial ad, then opens
 * MainActivity. The first of the timer firing, a failed load, or a return to this screen after the
 * ad was shown or clicked leads to startMainActivity. The interstitialCanceled flag, together with
 * waitTimer.cancel(), keeps the other paths from acting again.
 */
package com.renveno.fastweb;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Timer;
import java.util.TimerTask;

public class splash extends AppCompatActivity {

    private InterstitialAd mInterstitialAd;
    /**
     * Set once the ad is shown, clicked, MainActivity is started or this screen is destroyed, so a
     * late load never shows the ad or starts MainActivity again.
     */
    private boolean interstitialCanceled;
    private Timer waitTimer;


    @Override
    protected void onCreate(Bundle savedInstanceState) {


        // The timer and the ad request start before the layout is set, so the five seconds are
        // counted from this point.
        initTimer();
        initInterstitialAd();

        super.onCreate(savedInstanceState);
        getSupportActionBar().hide();
        setContentView(R.layout.activity_splash);
    }

    /** Go to the main activity. */
    private void startMainActivity() {
        // Stops a pending tick from starting MainActivity a second time; calling cancel on an
        // already cancelled Timer has no effect.
        waitTimer.cancel();
        interstitialCanceled = true;

        Intent intent = new Intent(getApplicationContext(), MainActivity.class);
        startActivity(intent);
        finish();
    }


    /** Create the interstitial. */
    private void initInterstitialAd() {
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getResources().getString(R.string.splash_interstial));
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // If the ad loads before the timer fires, the timer is stopped and the ad is
                // shown. If the timer has already started MainActivity, the flag is set and the ad
                // is dropped.
                waitTimer.cancel();
                if (!interstitialCanceled) {
                    mInterstitialAd.show();
                    interstitialCanceled = true;
                }
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                if (!interstitialCanceled) {
                    startMainActivity();
                }
            }

            @Override
            public void onAdClicked() {
                waitTimer.cancel();
                interstitialCanceled = true;
            }
        });
    }

    /** Create the timer that opens the main activity after 5 seconds. */
    private void initTimer() {
        waitTimer = new Timer();
        waitTimer.schedule(
                new TimerTask() {
                    @Override
                    public void run() {
                        // The TimerTask runs on the Timer's own thread. Posting to the UI thread
                        // lets startMainActivity share the flag with the ad callbacks and start
                        // the activity safely.
                        runOnUiThread(
                                new Runnable() {
                                    @Override
                                    public void run() {
                                        startMainActivity();
                                    }
                                });
                    }
                },
                5000);
    }

    @Override
    public void onResume() {
        super.onResume();
        // On the first start the flag is false, so nothing happens. After the ad has been shown or
        // clicked, coming back to this screen moves straight on to MainActivity.
        if (interstitialCanceled) {
            startMainActivity();
        }
    }

    @Override
    protected void onDestroy() {
        // Leaving or rotating this screen stops its timer and its ad from opening MainActivity.
        waitTimer.cancel();
        interstitialCanceled = true;
        super.onDestroy();
    }
}

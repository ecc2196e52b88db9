/*
 * Settings screen that restores three toggles from the private preferences file "db1", saves each
 * toggle as the user flips it, and offers buttons to open the privacy policy, remove the
 * "Bookmark" entry or clear the whole file. onCreate builds the views and starts a banner, a
 * native banner and a rewarded video ad. It then makes this activity the single change and click
 * listener. The lifecycle overrides pause, resume and destroy those ads. Every handler writes
 * through the one shared editor sav, and each write is followed by apply() to persist it.
 */
package com.renveno.fastweb;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.Switch;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.google.android.material.snackbar.Snackbar;

public class setting extends AppCompatActivity implements CompoundButton.OnCheckedChangeListener, View.OnClickListener {

    /**
     * s_s holds key "shopping", s_t holds "top_site" and s_u holds "utlity"; both the restore
     * block and onCheckedChanged depend on this pairing of ids and keys.
     */
    Switch s_s,s_t,s_u;
    loder loader;
    Button privacy,clear_bookmarks,clear_data;
    SharedPreferences sharedPreferences3;
    /**
     * Created once in onCreate and reused by every handler, so it exists before any listener can
     * fire.
     */
    SharedPreferences.Editor sav;
    private AdView mAdView;
    private NativeBannerAd nativeBannerAd;

    private RewardedVideoAd rewardedVideoAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);

        getSupportActionBar().setTitle("Setting");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        AudienceNetworkAds.initialize(this);


        s_s=findViewById(R.id.s_s);
        s_t=findViewById(R.id.s_top);
        // Built with the application context and used only in onAdLoaded, to place the native
        // banner into its container.
        loader=new loder(getApplicationContext());
        s_u=findViewById(R.id.s_u);
        mAdView=findViewById(R.id.sa22);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        nativeBannerAd = new NativeBannerAd(this, "YOUR_PLACEMENT_ID");
        nativeBannerAd.setAdListener(new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }

            @Override
            public void onError(Ad ad, AdError adError) {
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Ignores callbacks for any ad other than the current one, or when the field is
                // null.
                if (nativeBannerAd == null || nativeBannerAd != ad) {
                    return;
                }
                // Inflate Native Banner Ad into Container
                NativeAdLayout nativeAdLayout = findViewById(R.id.native_banner_ad_container);

                loader.inflateAd(nativeBannerAd, nativeAdLayout);
            }

            @Override
            public void onAdClicked(Ad ad) {

            }
        });
        // load the ad
        nativeBannerAd.loadAd();

        // load_ad reads this field, so it must be assigned first; the listener is attached only
        // after the first request has been made.
        rewardedVideoAd= MobileAds.getRewardedVideoAdInstance(this);
        load_ad();
        rewardedVideoAd.setRewardedVideoAdListener(new RewardedVideoAdListener() {
            @Override
            public void onRewardedVideoAdLoaded() {

            }

            @Override
            public void onRewardedVideoAdOpened() {

            }

            @Override
            public void onRewardedVideoStarted() {

            }

            @Override
            public void onRewardedVideoAdClosed() {
                // Each time a rewarded video closes, a new one is requested so that a later
                // clear-data tap has one ready.
                load_ad();
            }

            @Override
            public void onRewarded(RewardItem rewardItem) {

            }

            @Override
            public void onRewardedVideoAdLeftApplication() {

            }

            @Override
            public void onRewardedVideoAdFailedToLoad(int i) {

            }

            @Override
            public void onRewardedVideoCompleted() {

            }
        });



privacy=findViewById(R.id.privacy_policy);
clear_bookmarks=findViewById(R.id.clear_bookmark);
clear_data=findViewById(R.id.clear_data);

privacy.setOnClickListener(this);
clear_bookmarks.setOnClickListener(this);
clear_data.setOnClickListener(this);



        // The three toggle keys and "Bookmark" all live in this file, so clear_data resets them
        // together.
        sharedPreferences3 = getSharedPreferences("db1" ,MODE_PRIVATE);
        sav=sharedPreferences3.edit();
        sav.apply();

        // Listeners are attached before the saved states are applied. A restored value that
        // differs from the layout's initial state therefore passes through onCheckedChanged, which
        // writes the same value back and shows a snackbar.
        s_s.setOnCheckedChangeListener(this);
        s_u.setOnCheckedChangeListener(this);
        s_t.setOnCheckedChangeListener(this);


        try{
            // Missing keys default to true, so on a first run, or after clear_data, every toggle
            // shows as on.
            s_s.setChecked(sharedPreferences3.getBoolean("shopping",true));
            s_u.setChecked(sharedPreferences3.getBoolean("utlity",true));
            s_t.setChecked(sharedPreferences3.getBoolean("top_site",true));
        }catch (Exception e){
            e.printStackTrace();
        }




    }



    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        sav.apply();
        // Only the three switch ids are handled; any other view falls through without saving
        // anything.
        switch (buttonView.getId()){
            case R.id.s_u:
                sav.putBoolean("utlity",isChecked);
                sav.apply();
                Snackbar.make(buttonView,"Save Change Successfully",Snackbar.LENGTH_LONG).show();
                break;
            case R.id.s_s:
                sav.putBoolean("shopping",isChecked);
                sav.apply();
                Snackbar.make(buttonView,"Save Change Successfully",Snackbar.LENGTH_LONG).show();
                break;
            case R.id.s_top:
                sav.putBoolean("top_site",isChecked);
                sav.apply();
                Snackbar.make(buttonView,"Save Change Successfully",Snackbar.LENGTH_LONG).show();
                break;
        }
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()){
            case R.id.privacy_policy:
                Intent webIntent = new Intent(getApplicationContext(), privacy_policy.class);
                startActivity(webIntent);


                break;
            case R.id.clear_bookmark:

                // Only the "Bookmark" key is removed; the toggle values stay.
                sav.remove("Bookmark");
                sav.apply();
                Snackbar.make(v,"Clear All Bookmark",Snackbar.LENGTH_LONG).show();

                break;
            case R.id.clear_data:

                // clear() drops every key in "db1", including the toggle flags. The switches keep
                // showing their current state until the screen is reopened, when they read the
                // default of true.
                sav.clear();
                sav.apply();

                // A loaded rewarded video is shown. Otherwise a new request is made so that one
                // may be ready on a later tap. The data is cleared in either case.
                if (rewardedVideoAd.isLoaded()) {
                    rewardedVideoAd.show();
                }else {
                    load_ad();
                }

                Snackbar.make(v,"Clear All Data",Snackbar.LENGTH_LONG).show();

                break;


        }
    }

    /**
     * Ads are paused and resumed with the activity and released in onDestroy. There, only
     * nativeBannerAd is null-checked; the other two are expected to have been set by onCreate.
     */
    @Override
    protected void onPause() {
        mAdView.pause();
        rewardedVideoAd.pause(this);

        super.onPause();
    }

    @Override
    protected void onResume() {
        mAdView.resume();
        rewardedVideoAd.resume(this);
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        mAdView.destroy();
        if (nativeBannerAd != null) {
            nativeBannerAd.destroy();
        }
        rewardedVideoAd.destroy(this);
        super.onDestroy();
    }

    /**
     * Requests a rewarded video using the ad unit id from the string resource. It is called from
     * onCreate, after each close, and from clear_data when nothing is loaded.
     */
    private void load_ad(){
        rewardedVideoAd.loadAd(getResources().getString(R.string.setting_rewarded_video_ads),
                new AdRequest.Builder().build());
    }

}

package com.renveno.fastweb;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.AdIconView;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeBannerAd;

import java.util.ArrayList;
import java.util.List;

/**
 * Binds a loaded Audience Network native banner ad to the native_banner_ad layout inside the
 * given container.
 */
public class loder {

    Context context;

    public loder(Context context) {
        this.context = context;
    }

    public void inflateAd(NativeBannerAd nativeBannerAd, NativeAdLayout nativeAdLayout) {
        // An ad bound to earlier views is released from them before it is bound again.
        nativeBannerAd.unregisterView();
        View adView = LayoutInflater.from(context).inflate(R.layout.native_banner_ad, nativeAdLayout, false);
        nativeAdLayout.addView(adView);

        LinearLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
        adChoicesContainer.addView(new AdOptionsView(context, nativeBannerAd, nativeAdLayout), 0);

        TextView title = adView.findViewById(R.id.native_ad_title);
        TextView socialContext = adView.findViewById(R.id.native_ad_social_context);
        TextView sponsored = adView.findViewById(R.id.native_ad_sponsored_label);
        Button callToAction = adView.findViewById(R.id.native_ad_call_to_action);
        AdIconView icon = adView.findViewById(R.id.native_icon_view);

        title.setText(nativeBannerAd.getAdvertiserName());
        socialContext.setText(nativeBannerAd.getAdSocialContext());
        sponsored.setText(nativeBannerAd.getSponsoredTranslation());
        callToAction.setText(nativeBannerAd.getAdCallToAction());
        callToAction.setVisibility(nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);

        // Only the title and the call to action open the ad; the icon is bound as the ad's image.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(title);
        clickableViews.add(callToAction);
        nativeBannerAd.registerViewForInteraction(adView, icon, clickableViews);
    }
}

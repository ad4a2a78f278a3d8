/*
 * Starts one asynchronous native-ad request for the admob_native unit in MyApps and returns at
 * once. Later, the listener makes a plain TextView holding the ad's headline and appends it to the
 * given layout. Earlier children are never removed, so each loaded ad adds one more line to the
 * slot.
 */
package com.zenvafen.electricdrumpad.activity;

import android.app.Activity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.nativead.NativeAd;

/**
 * Fills a screen's native ad slot.
 */
public class Google_Native {

    /**
     * Requests a native ad. When one loads, its headline is shown in the slot; with no fill the
     * slot stays empty.
     */
    public static void Load_Google_Native(final Activity activity, final LinearLayout nativeads) {
        AdLoader adLoader = new AdLoader.Builder(activity, MyApps.admob_native)
                .forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                    @Override
                    public void onNativeAdLoaded(NativeAd nativeAd) {
                        TextView headline = new TextView(activity);
                        headline.setText(nativeAd.getHeadline());
                        nativeads.addView(headline);
                    }
                })
                .build();
        // Results arrive only through the listener, so a caller cannot read the slot right after
        // this call returns.
        adLoader.loadAd(new AdRequest.Builder().build());
    }
}

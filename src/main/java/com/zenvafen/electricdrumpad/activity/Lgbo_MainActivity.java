/*
 * Builds the app's hub screen. On creation it fills a native ad slot through Google_Native,
 * attaches a banner AdView sized to the screen width, and wires the three tiles. A tap on ivEle
 * runs showAdmobFullAd. Its load callback, or the shared fullScreenContentCallback, then starts
 * Lgbo_ElectroniDrumActivity and finishes this screen. The loading dialog is a field because one
 * method shows it while the callbacks and onDestroy close it.
 */
package com.zenvafen.electricdrumpad.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.zenvafen.electricdrumpad.R;

/**
 * Hub screen with three tiles. The ivEle tile goes to Lgbo_ElectroniDrumActivity through an
 * interstitial. The other two open their screens directly and leave this one on the back stack.
 */
public class Lgbo_MainActivity  extends AppCompatActivity {

    private AdView adView;
    LinearLayout adContainer;
    ImageView ivEle;
    ImageView ivLud;
    ImageView ivMulti;
    /**
     * Computed once, when the class loads, as the external storage root plus the suffix shown,
     * with its spaces kept.
     */
    public static final String DEFAULT_STORAGE_LOCATION =  Environment.getExternalStorageDirectory().getAbsolutePath() + "/ Electro Drum";

    /**
     * Shared by showAdmobFullAd, both content callbacks and onDestroy. It stays null until the
     * first ivEle tap, which is why onDestroy checks it.
     */
    private ProgressDialog ad_dialog;
    /**
     * Holds the most recently loaded interstitial, or null after a failed load.
     */
    private InterstitialAd interstitialAd;

    private LinearLayout nativeads;
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.lgbo_activity_main);

        nativeads = findViewById(R.id.ad_layoutmain);
        // The native ad and the banner each fill their own container from the inflated layout, so
        // both lookups must follow setContentView.
        Google_Native.Load_Google_Native(this, nativeads);
        adContainer = findViewById(R.id.adView_main);

        // The AdView is created in code and added to the container, so its unit id is set here
        // before loadBanner requests an ad.
        adView = new AdView(this);
        adView.setAdUnitId(MyApps.admob_banner);

        adContainer.addView(adView);

        loadBanner();

        ivEle = findViewById(R.id.ivEle);
        ivLud = findViewById(R.id.ivLud);
        ivMulti = findViewById(R.id.ivMulti);
        ivEle.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                showAdmobFullAd();
            }
        });
        ivLud.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                startActivity(new Intent(Lgbo_MainActivity.this,Lgbo_LudwigActivity.class));
            }
        });
        ivMulti.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                startActivity(new Intent(Lgbo_MainActivity.this,Lgbo_MultiActivity.class));
            }
        });
    }

    /**
     * Shows a progress dialog while the interstitial loads. Both outcomes end in
     * Lgbo_ElectroniDrumActivity and finish this screen: on failure at once, on success after the ad is
     * dismissed.
     */
    private void showAdmobFullAd() {


        // Each tap builds a fresh dialog and overwrites the field, so only the latest one is
        // reachable for dismissal.
        ad_dialog = new ProgressDialog(this);
        ad_dialog.setMessage("Ads Loading..please wait..");
        ad_dialog.show();

        AdRequest adRequest = new AdRequest.Builder().build();
        // Loading is asynchronous: this call returns at once, and later either onAdLoaded or
        // onAdFailedToLoad runs on this activity.
        InterstitialAd.load(this, MyApps.admob_big1, adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd ad) {
                        interstitialAd = ad;
                        ad_dialog.dismiss();
                        if (interstitialAd != null) {
                            interstitialAd.show(Lgbo_MainActivity.this);
                        }
                        // Attaching fullScreenContentCallback is what moves the user onward once
                        // the ad closes. Showing the ad by itself does not navigate.
                        interstitialAd.setFullScreenContentCallback(fullScreenContentCallback);



                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // When no ad is available the user still reaches the drum screen, just
                        // without one.
                        interstitialAd = null;
                        ad_dialog.dismiss();
                        startActivity(new Intent(Lgbo_MainActivity.this,Lgbo_ElectroniDrumActivity.class));
                        finish();

                    }
                });
    }


    /**
     * Kept as a field so that onAdLoaded can attach it to whichever interstitial arrives.
     */
    FullScreenContentCallback fullScreenContentCallback = new FullScreenContentCallback() {
        @Override
        public void onAdDismissedFullScreenContent() {
            // Called when fullscreen content is dismissed.
            ad_dialog.dismiss();
            Log.d("TAG1", "The ad was dismissed.");
            // Starting the next screen here, rather than right after show, keeps the drum screen
            // from opening underneath the ad.
            startActivity(new Intent(Lgbo_MainActivity.this,Lgbo_ElectroniDrumActivity.class));
            finish();
        }

        @Override
        public void onAdShowedFullScreenContent() {
            // Called when fullscreen content is shown.
            ad_dialog.dismiss();
            Log.d("TAG12", "The ad was dismissed.");
        }
    };

    private void loadBanner() {
         AdRequest adRequest =
                new AdRequest.Builder().build();

        // The size must be set on the AdView before loadAd is called.
        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);
        adView.loadAd(adRequest);
    }
    private AdSize getAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // Converts pixels to density-independent pixels, because the adaptive size is given in dp.
        // For example, a width of 1080 pixels at density 3.0 gives 360.
        int adWidth = (int) (widthPixels / density);

        // The ads SDK picks the banner height for this width in the current orientation.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }
    /**
     * Closes the loading dialog with the screen, so that a late ad answer finds it gone.
     */
    @Override
    protected void onDestroy() {
        if (ad_dialog != null) {
            ad_dialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Back opens Lgbo_ThirdActivity instead of leaving the app, and finish removes this hub
        // from the stack.
        startActivity(new Intent(this, Lgbo_ThirdActivity.class));
        finish();
    }

}

/*
 * Shows five drum tiles and routes every tap through one onClick switch on the view id. Four tiles
 * open their screens directly and leave this one on the back stack. The drum001 tile instead loads
 * an interstitial behind a progress dialog. If the ad fails to load, or once it is shown and
 * dismissed, Lgbo_BasicActivity opens and this screen finishes. The dialog and the ad are fields
 * shared by the load callback, fullScreenContentCallback and onDestroy.
 */
package com.zenvafen.electricdrumpad.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.zenvafen.electricdrumpad.R;

public class Lgbo_MultiActivity  extends AppCompatActivity implements View.OnClickListener {

    private ProgressDialog ad_dialog;
    private InterstitialAd interstitialAd;
    /**
     * Each tile uses this activity as its click listener, registered in bindview.
     */
    ImageView drum001,drum002,drum003,drum004,drum006;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lgbo_activity_multi);
        // bindview must run after setContentView, because findViewById searches the inflated
        // layout.
        bindview();
    }

    private void bindview() {
        drum001 = findViewById(R.id.drum001);
        drum001.setOnClickListener(this);

        drum002 = findViewById(R.id.drum002);
        drum002.setOnClickListener(this);

        drum003 = findViewById(R.id.drum003);
        drum003.setOnClickListener(this);

        drum004 = findViewById(R.id.drum004);
        drum004.setOnClickListener(this);

        drum006 = findViewById(R.id.drum006);
        drum006.setOnClickListener(this);
    }


    @Override
    public void onClick(View view) {
        // Any id without a case label falls through the switch and does nothing.
        switch (view.getId())
        {
            case R.id.drum001:
                // This is the only tile that leaves this screen, since both ad outcomes call
                // finish.
                showAdmobFullAd();
                break;
            case R.id.drum002:
                startActivity(new Intent(this, Lgbo_ConsertActivity.class));
                break;
            case R.id.drum003:
                startActivity(new Intent(this, Lgbo_AfricanActivity.class));
                break;
            case R.id.drum004:
                // Opens the same screen that the hub's ivEle tile reaches, but here without an
                // interstitial.
                startActivity(new Intent(this,Lgbo_ElectroniDrumActivity.class));
                break;
            case R.id.drum006:
                startActivity(new Intent(this,Lgbo_DoubleActivity.class));
                break;
        }
    }

    private void showAdmobFullAd() {


        // Stored in the field so that the load callbacks, fullScreenContentCallback and onDestroy
        // can close it.
        ad_dialog = new ProgressDialog(this);
        ad_dialog.setMessage("Ads Loading..please wait..");
        ad_dialog.show();

        AdRequest adRequest = new AdRequest.Builder().build();
        // The load is asynchronous, so this method returns at once and one of the two callbacks
        // below runs later.
        InterstitialAd.load(this, MyApps.admob_big1, adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd ad) {
                        interstitialAd = ad;
                        ad_dialog.dismiss();
                        if (interstitialAd != null) {
                            interstitialAd.show(Lgbo_MultiActivity.this);
                        }
                        // Attaching fullScreenContentCallback is what moves the user onward once
                        // the ad closes.
                        interstitialAd.setFullScreenContentCallback(fullScreenContentCallback);



                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // A load error still forwards the user to Lgbo_BasicActivity, so the tap
                        // leads somewhere even with no ad.
                        interstitialAd = null;
                        ad_dialog.dismiss();
                        startActivity(new Intent(Lgbo_MultiActivity.this, Lgbo_BasicActivity.class));
                        finish();

                    }
                });
    }


    /**
     * Kept as a field so that onAdLoaded can attach it to the loaded interstitial.
     */
    FullScreenContentCallback fullScreenContentCallback = new FullScreenContentCallback() {
        @Override
        public void onAdDismissedFullScreenContent() {
            // Called when fullscreen content is dismissed.
            ad_dialog.dismiss();
            Log.d("TAG1", "The ad was dismissed.");
            // Navigation waits for dismissal, so Lgbo_BasicActivity does not open underneath the
            // ad.
            startActivity(new Intent(Lgbo_MultiActivity.this, Lgbo_BasicActivity.class));
            finish();
        }

        @Override
        public void onAdShowedFullScreenContent() {
            // Called when fullscreen content is shown.
            ad_dialog.dismiss();
            Log.d("TAG12", "The ad was dismissed.");
        }
    };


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
        // Back explicitly starts Lgbo_MainActivity and finishes this screen, instead of using the
        // default back handling.
        startActivity(new Intent(this, Lgbo_MainActivity.class));
        finish();
    }
}

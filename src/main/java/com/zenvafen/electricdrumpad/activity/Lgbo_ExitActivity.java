/*
 * Asks the user whether to leave the app and also offers a native ad area and a rate row. Yes
 * loads an interstitial behind a progress dialog and goes to ThankyouActivity once the ad is
 * dismissed or fails to load. No and the back button both return to Lgbo_ThirdActivity. The rate
 * row opens the store page for this package. Every path that moves to another screen of the app
 * also finishes this one, so it does not stay on the back stack.
 */
package com.zenvafen.electricdrumpad.activity;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.zenvafen.electricdrumpad.R;

public class Lgbo_ExitActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Created only when Yes is tapped and null until then, which is why onDestroy checks it.
     */
    private ProgressDialog ad_dialog;
    private LinearLayout llRateUs, nativeads;
    private TextView txtNo;
    private TextView txtYes;
    private InterstitialAd interstitialAd;

    /**
     * Unlike the drum screen's callback, dismissing the ad here moves on to ThankyouActivity and
     * finishes this screen.
     */
    FullScreenContentCallback fullScreenContentCallback =
            new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    // Called when fullscreen content is dismissed.
                    ad_dialog.dismiss();
                    Log.d("TAG1", "The ad was dismissed.");
                    Intent intent = new Intent(Lgbo_ExitActivity.this, ThankyouActivity.class);
                    startActivity(intent);
                    finish();
                }

                @Override
                public void onAdShowedFullScreenContent() {
                    // Called when fullscreen content is shown.
                    ad_dialog.dismiss();
                    Log.d("TAG12", "The ad was dismissed.");
                }
            };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lgbo_activity_exit);
        bindView();
        nativeads = findViewById(R.id.ad_layoutexit);
        Google_Native.Load_Google_Native(this, nativeads);

    }

    private void bindView() {
        this.txtYes = findViewById(R.id.txtYes);
        this.txtYes.setOnClickListener(this);
        this.txtNo = findViewById(R.id.txtNo);
        this.txtNo.setOnClickListener(this);

        this.llRateUs = findViewById(R.id.llRateUs);
        this.llRateUs.setOnClickListener(this);
    }

    /**
     * Back behaves like No: it opens Lgbo_ThirdActivity and finishes, instead of just popping the
     * stack.
     */
    @Override
    public void onBackPressed() {
        startActivity(new Intent(this, Lgbo_ThirdActivity.class));
        finish();
    }

    @Override
    public void onClick(View v) {
        // One listener serves all three views, so they are told apart by ID; any other ID is
        // ignored.
        if (v.getId() == R.id.txtYes) {
            showAdmobFullAd();
        } else if (v.getId() == R.id.txtNo) {
            startActivity(new Intent(this, Lgbo_ThirdActivity.class));
            finish();
        } else if (v.getId() == R.id.llRateUs) {
            gotoStore();
        }

    }

    public void gotoStore() {
        Uri uri = Uri.parse("market://details?id=" + getPackageName());
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        try {
            startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
        }
    }

    private void showAdmobFullAd() {
        ad_dialog = new ProgressDialog(this);
        ad_dialog.setMessage("Ads Loading..please wait..");
        ad_dialog.show();

        AdRequest adRequest = new AdRequest.Builder().build();

        // When the ad loads, the move to ThankyouActivity waits for
        // onAdDismissedFullScreenContent. When it fails, the move happens at once, so Yes still
        // leads out with no ad.
        InterstitialAd.load(this, MyApps.admob_big1, adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {

                Lgbo_ExitActivity.this.interstitialAd = interstitialAd;
                ad_dialog.dismiss();
                if (interstitialAd != null) {
                    interstitialAd.show(Lgbo_ExitActivity.this);
                }
                interstitialAd.setFullScreenContentCallback(fullScreenContentCallback);
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                // No parameter shadows it here, so this clears the activity's field.
                interstitialAd = null;
                ad_dialog.dismiss();

                Intent intent = new Intent(Lgbo_ExitActivity.this, ThankyouActivity.class);
                startActivity(intent);
                finish();
            }
        });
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
}

/*
 * Runs the double-bass drum screen, where thirteen image pads each play one sample from a shared
 * SoundPool and restart a press animation on touch. onCreate starts an interstitial ad load behind
 * a progress dialog, binds every pad to onTouch, and fills the pool through loadSound. The dialog
 * field is shared by the ad callbacks and onDestroy, so showAdmobFullAd must run in onCreate.
 * Pressing back returns to Lgbo_MultiActivity.
 */
package com.zenvafen.electricdrumpad.activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.AssetManager;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.zenvafen.electricdrumpad.R;

public class Lgbo_DoubleActivity extends AppCompatActivity implements View.OnTouchListener {
    /**
     * This layout has no drum9, so the thirteen pads are numbered 1 to 8 and 10 to 14.
     */
    ImageView drum1, drum2, drum3, drum4, drum5, drum6, drum7, drum8, drum10, drum11, drum12, drum13, drum14;
    /**
     * A single animation object shared by every pad and restarted on each touch.
     */
    Animation animation;
    SoundPool soundPool;
    AssetManager assetManager;
    /**
     * Sample ids from loadSound, each a SoundPool id or -1 on failure; the three bass ids back the
     * three kick pads.
     */
    int bassSoundId, bassSoundId2, bassSoundId3, snareSoundId, tom2v2SoundId, tom1SoundId, tom3SoundId, crash10v2SoundId,
            hiHatOpenSoundId, crash8v2SoundId, crash5v2SoundId, crash8SoundId, crash3SoundId;

    /**
     * Shown while the ad loads; onDestroy dismisses it without a null check, so it must be created
     * in onCreate.
     */
    private ProgressDialog ad_dialog;
    /**
     * Holds the loaded interstitial, or null after a failed load.
     */
    private InterstitialAd interstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Window features must be requested before setContentView, hence this order.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.lgbo_drum_doublebass);

        // Starts the ad request first; its result arrives later through the load callback while
        // setup continues.
        showAdmobFullAd();
        drum1 = findViewById(R.id.drum1);
        drum2 = findViewById(R.id.drum2);
        drum3 = findViewById(R.id.drum3);
        drum4 = findViewById(R.id.drum4);
        drum5 = findViewById(R.id.drum5);
        drum6 = findViewById(R.id.drum6);
        drum7 = findViewById(R.id.drum7);
        drum8 = findViewById(R.id.drum8);
        drum10 = findViewById(R.id.drum10);
        drum11 = findViewById(R.id.drum11);
        drum12 = findViewById(R.id.drum12);
        drum13 = findViewById(R.id.drum13);
        drum14 = findViewById(R.id.drum14);

        drum1.setOnTouchListener(this);
        drum2.setOnTouchListener(this);
        drum3.setOnTouchListener(this);
        drum4.setOnTouchListener(this);
        drum5.setOnTouchListener(this);
        drum6.setOnTouchListener(this);
        drum7.setOnTouchListener(this);
        drum8.setOnTouchListener(this);
        drum10.setOnTouchListener(this);
        drum11.setOnTouchListener(this);
        drum12.setOnTouchListener(this);
        drum13.setOnTouchListener(this);
        drum14.setOnTouchListener(this);
        animation = AnimationUtils.loadAnimation(this, R.anim.touched);

        // Allows six simultaneous streams; a seventh play makes SoundPool stop a running one.
        // Loads are asynchronous, so an early tap may be silent.
        soundPool = new SoundPool(6, AudioManager.STREAM_MUSIC, 0);
        assetManager = getAssets();

        // The same bass resource is loaded three times, giving drum1, drum2 and drum3 distinct ids
        // for one sound. The other pads follow in order, from drum4 with the snare to drum14 with
        // crash3.
        bassSoundId = loadSound(R.raw.sound_bass);
        bassSoundId2 = loadSound(R.raw.sound_bass);
        bassSoundId3 = loadSound(R.raw.sound_bass);
        snareSoundId = loadSound(R.raw.sound_snare);
        tom1SoundId = loadSound(R.raw.sound_tom1);
        tom2v2SoundId = loadSound(R.raw.sound_tom2_2);
        tom3SoundId = loadSound(R.raw.sound_tom3);
        hiHatOpenSoundId = loadSound(R.raw.sound_fus_open_2);
        crash10v2SoundId = loadSound(R.raw.sound_crash10_2);
        crash8v2SoundId = loadSound(R.raw.sound_crash8_2);
        crash5v2SoundId = loadSound(R.raw.sound_crash5_2);
        crash8SoundId = loadSound(R.raw.sound_crash8);
        crash3SoundId = loadSound(R.raw.sound_crash3);

    }

    @SuppressLint({"NewApi", "ClickableViewAccessibility"})
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // The action is masked to strip the pointer index: a second finger's 0x0105 becomes 5,
        // ACTION_POINTER_DOWN, and it triggers a pad like a first touch does.
        int action = motionEvent.getAction();
        switch (action & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN:
                // Each registered pad has a case; any other id is ignored.
                switch (view.getId()) {
                    case R.id.drum1:
                        drum1.startAnimation(animation);
                        // Full left and right volume, priority 1, no loop and rate 1.0, the same
                        // for every pad.
                        soundPool.play(bassSoundId, 1.0f, 1.0f, 1, 0, 1.0f);
                        break;
                    case R.id.drum2:
                        drum2.startAnimation(animation);
                        soundPool.play(bassSoundId2, 1.0f, 1.0f, 1, 0, 1.0f);
                        break;
                    case R.id.drum3:
                        drum3.startAnimation(animation);
                        soundPool.play(bassSoundId3, 1.0f, 1.0f, 1, 0, 1.0f);
                        break;
                    case R.id.drum4:
                        drum4.startAnimation(animation);
                        soundPool.play(snareSoundId, 1.0f, 1.0f, 1, 0, 1.0f);
                        break;
                    case R.id.drum5:
                        drum5.startAnimation(animation);
                        soundPool.play(tom1SoundId, 1.0f, 1.0f, 1, 0, 1.0f);
                        break;
                    case R.id.drum6:
                        drum6.startAnimation(animation);
                        soundPool.play(tom2v2SoundId, 1.0f, 1.0f, 1, 0, 1.0f);
                        break;
                    case R.id.drum7:
                        drum7.startAnimation(animation);
                        soundPool.play(tom3SoundId, 1.0f, 1.0f, 1, 0, 1.0f);
                        break;
                    case R.id.drum8:
                        drum8.startAnimation(animation);
                        soundPool.play(hiHatOpenSoundId, 1.0f, 1.0f, 1, 0, 1.0f);
                        break;
                    case R.id.drum10:
                        drum10.startAnimation(animation);
                        soundPool.play(crash10v2SoundId, 1.0f, 1.0f, 1, 0, 1.0f);
                        break;
                    case R.id.drum11:
                        drum11.startAnimation(animation);
                        soundPool.play(crash8v2SoundId, 1.0f, 1.0f, 1, 0, 1.0f);
                        break;
                    case R.id.drum12:
                        drum12.startAnimation(animation);
                        soundPool.play(crash5v2SoundId, 1.0f, 1.0f, 1, 0, 1.0f);
                        break;
                    case R.id.drum13:
                        drum13.startAnimation(animation);
                        soundPool.play(crash8SoundId, 1.0f, 1.0f, 1, 0, 1.0f);
                        break;
                    case R.id.drum14:
                        drum14.startAnimation(animation);
                        soundPool.play(crash3SoundId, 1.0f, 1.0f, 1, 0, 1.0f);
                        break;


                }
        }
        // Consumes every event of the gesture, not only downs, so the view keeps receiving it.
        return true;
    }

    /**
     * Queues a raw resource and returns its sample id. On an exception it logs, shows a toast and
     * returns -1, which play later receives as is.
     */
    private int loadSound(int soundResId) {
        try {
            return soundPool.load(this, soundResId, 1);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(getApplicationContext(), "Load failed " + soundResId, Toast.LENGTH_SHORT).show();
            Log.e("FAILED", "Load failed " + soundResId + "+++++++++" + soundResId);
            return -1;
        }
    }
    /**
     * Opens a progress dialog and requests an interstitial for MyApps.admob_big1; success and
     * failure both close the dialog.
     */
    private void showAdmobFullAd() {
        ad_dialog = new ProgressDialog(Lgbo_DoubleActivity.this);
        ad_dialog.setMessage("Ads Loading..please wait..");
        ad_dialog.show();

        AdRequest adRequest = new AdRequest.Builder().build();

        InterstitialAd.load(this, MyApps.admob_big1, adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd interstitialAd1) {
                interstitialAd = interstitialAd1;
                ad_dialog.dismiss();
                // A late load must not show the ad once the activity is destroyed.
                if (interstitialAd != null && !isDestroyed()) {
                    interstitialAd.show(Lgbo_DoubleActivity.this);
                }
                interstitialAd.setFullScreenContentCallback(fullScreenContentCallback);
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                interstitialAd = null;
                ad_dialog.dismiss();
            }
        });
    }
    /**
     * Set on the interstitial after it loads; showing or dismissing the ad dismisses the loading
     * dialog again.
     */
    FullScreenContentCallback fullScreenContentCallback = new FullScreenContentCallback() {
        @Override
        public void onAdDismissedFullScreenContent() {
            ad_dialog.dismiss();
            Log.d("TAG1", "The ad was dismissed.");
        }

        @Override
        public void onAdShowedFullScreenContent() {
            ad_dialog.dismiss();
            // Code to be invoked when the ad showed full screen content.
            Log.d("TAG12", "The ad was dismissed.");
        }
    };
    /**
     * Closes the loading dialog with the screen, so that a late ad answer finds it gone, and frees
     * the sound pool's samples.
     */
    @Override
    protected void onDestroy() {
        ad_dialog.dismiss();
        soundPool.release();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Back opens Lgbo_MultiActivity instead of the previous stack entry. finish then leads to
        // onDestroy, which releases the pool.
        startActivity(new Intent(Lgbo_DoubleActivity.this, Lgbo_MultiActivity.class));
        finish();
    }
}

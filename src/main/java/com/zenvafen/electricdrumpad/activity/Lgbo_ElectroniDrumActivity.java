/*
 * Turns the screen into an electric drum kit of eleven pads, where touching a pad plays its sample
 * and runs a shared press animation on it. onCreate goes full screen and starts an interstitial ad
 * load behind a progress dialog. It then makes this activity the touch listener of every pad
 * ImageView and loads one SoundPool sample per pad into the matching s field. onTouch maps the
 * touched view's ID to its pad and sound ID. onDestroy closes the dialog and releases the pool, so
 * the pool must not be used after that.
 */
package com.zenvafen.electricdrumpad.activity;

import android.app.ProgressDialog;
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

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.zenvafen.electricdrumpad.R;

public class Lgbo_ElectroniDrumActivity extends AppCompatActivity implements View.OnTouchListener {
    /**
     * One press animation, loaded once in onCreate, is started on whichever pad is touched, so all
     * pads share the same timing.
     */
    Animation animation;
    AssetManager assetManager;
    ImageView drum1;
    ImageView drum10;
    ImageView drum11;
    ImageView drum12;
    ImageView drum2;
    ImageView drum3;
    ImageView drum4;
    ImageView drum5;
    ImageView drum6;
    ImageView drum8;
    ImageView drum9;
    /**
     * Created by showAdmobFullAd during onCreate, so it already exists when onDestroy dismisses
     * it.
     */
    private ProgressDialog ad_dialog;

    /**
     * Sound IDs returned by loadSound, one per pad with the same number; -1 marks a sample that
     * failed to load. The numbering skips 7, matching the pad fields.
     */
    int s1;
    int s10;
    int s11;
    int s12;
    int s2;
    int s3;
    int s4;
    int s5;
    int s6;
    int s8;
    int s9;

    /**
     * Created in onCreate with room for six streams and released in onDestroy.
     */
    SoundPool soundPool;
    private InterstitialAd interstitialAd;

    /**
     * Attached to the interstitial once it loads. Both callbacks only close the loading dialog and
     * log, so the drum screen stays as it is after the ad.
     */
    FullScreenContentCallback fullScreenContentCallback =
            new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    // Called when fullscreen content is dismissed.
                    ad_dialog.dismiss();
                    Log.d("TAG1", "The ad was dismissed.");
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
        // Window features must be requested before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // FLAG_FULLSCREEN is set as both value and mask so only that flag changes.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.lgbo_drum_electric);

        // The ad request runs asynchronously, so the pads and sounds below are set up while it
        // loads.
        showAdmobFullAd();
        this.drum1 = findViewById(R.id.drum1);
        this.drum2 = findViewById(R.id.drum2);
        this.drum3 = findViewById(R.id.drum3);
        this.drum4 = findViewById(R.id.drum4);
        this.drum5 = findViewById(R.id.drum5);
        this.drum6 = findViewById(R.id.drum6);
        this.drum8 = findViewById(R.id.drum8);
        this.drum9 = findViewById(R.id.drum9);
        this.drum10 = findViewById(R.id.drum10);
        this.drum11 = findViewById(R.id.drum11);
        this.drum12 = findViewById(R.id.drum12);
        this.drum1.setOnTouchListener(this);
        this.drum2.setOnTouchListener(this);
        this.drum3.setOnTouchListener(this);
        this.drum4.setOnTouchListener(this);
        this.drum5.setOnTouchListener(this);
        this.drum6.setOnTouchListener(this);
        this.drum8.setOnTouchListener(this);
        this.drum9.setOnTouchListener(this);
        this.drum10.setOnTouchListener(this);
        this.drum11.setOnTouchListener(this);
        this.drum12.setOnTouchListener(this);
        this.animation = AnimationUtils.loadAnimation(this, R.anim.touched);
        // At most 6 samples play at once; a further play stops the lowest-priority stream. 0 is
        // the unused quality setting.
        this.soundPool = new SoundPool(6, AudioManager.STREAM_MUSIC, 0);
        this.assetManager = getAssets();
        // Each load is asynchronous, so a tap made before a sample finishes decoding plays nothing
        // for that pad.
        this.s1 = loadSound(R.raw.sound_electric_bass);
        this.s2 = loadSound(R.raw.sound_electric_snare);
        this.s3 = loadSound(R.raw.sound_electric_tom_1);
        this.s4 = loadSound(R.raw.sound_electric_tom_2);
        this.s5 = loadSound(R.raw.sound_electric_tom_3);
        this.s6 = loadSound(R.raw.sound_electric_tom_4);
        this.s8 = loadSound(R.raw.sound_electric_hihat_pedal);
        this.s9 = loadSound(R.raw.sound_electric_crash_1);
        this.s10 = loadSound(R.raw.sound_electric_crash_2);
        this.s11 = loadSound(R.raw.sound_electric_crash_3);
        this.s12 = loadSound(R.raw.sound_electric_ride);
    }


    /**
     * Every pad shares this one listener, and the view passed in tells them apart.
     */
    @Override
    public boolean onTouch(View v, MotionEvent motion) {
        // Masking with ACTION_MASK drops the pointer index in bits 8–15. For example, a second
        // finger down arrives as 0x105 and becomes ACTION_POINTER_DOWN.
        int action = motion.getAction() & MotionEvent.ACTION_MASK;
        // Play on the first finger down and on any further finger down
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_POINTER_DOWN) {
            // Each branch animates the touched pad and plays its sample at full left and right
            // volume (1.0), priority 1, loop 0 (play once) and normal rate 1.0. A view whose ID
            // matches no case is ignored.
            switch (v.getId()) {
                case R.id.drum1:
                    this.drum1.startAnimation(this.animation);
                    this.soundPool.play(this.s1, 1.0f, 1.0f, 1, 0, 1.0f);
                    break;
                case R.id.drum10:
                    this.drum10.startAnimation(this.animation);
                    this.soundPool.play(this.s10, 1.0f, 1.0f, 1, 0, 1.0f);
                    break;
                case R.id.drum11:
                    this.drum11.startAnimation(this.animation);
                    this.soundPool.play(this.s11, 1.0f, 1.0f, 1, 0, 1.0f);
                    break;
                case R.id.drum12:
                    this.drum12.startAnimation(this.animation);
                    this.soundPool.play(this.s12, 1.0f, 1.0f, 1, 0, 1.0f);
                    break;
                case R.id.drum2:
                    this.drum2.startAnimation(this.animation);
                    this.soundPool.play(this.s2, 1.0f, 1.0f, 1, 0, 1.0f);
                    break;
                case R.id.drum3:
                    this.drum3.startAnimation(this.animation);
                    this.soundPool.play(this.s3, 1.0f, 1.0f, 1, 0, 1.0f);
                    break;
                case R.id.drum4:
                    this.drum4.startAnimation(this.animation);
                    this.soundPool.play(this.s4, 1.0f, 1.0f, 1, 0, 1.0f);
                    break;
                case R.id.drum5:
                    this.drum5.startAnimation(this.animation);
                    this.soundPool.play(this.s5, 1.0f, 1.0f, 1, 0, 1.0f);
                    break;
                case R.id.drum6:
                    this.drum6.startAnimation(this.animation);
                    this.soundPool.play(this.s6, 1.0f, 1.0f, 1, 0, 1.0f);
                    break;
                case R.id.drum8:
                    this.drum8.startAnimation(this.animation);
                    this.soundPool.play(this.s8, 1.0f, 1.0f, 1, 0, 1.0f);
                    break;
                case R.id.drum9:
                    this.drum9.startAnimation(this.animation);
                    this.soundPool.play(this.s9, 1.0f, 1.0f, 1, 0, 1.0f);
                    break;
            }
        }
        // Returning true keeps the rest of the gesture coming here; later MOVE and UP events fail
        // the action check and do nothing.
        return true;
    }

    /**
     * Loads a raw resource into the pool and returns its sound ID. If load throws, it shows a
     * short toast naming the numeric resource ID and returns -1.
     */
    private int loadSound(int soundResId) {
        try {
            // The last argument is the load priority, which SoundPool does not use; 1 keeps the
            // usual value.
            return this.soundPool.load(this, soundResId, 1);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(getApplicationContext(), "Load failed " + soundResId, Toast.LENGTH_SHORT).show();
            Log.e("FAILED", "Load failed " + soundResId + "+++++++++" + soundResId);
            // -1 is not a valid sound ID, so that pad's later play call finds no sample.
            return -1;
        }
    }

    /**
     * Shows a progress dialog, then requests one interstitial using the unit ID in
     * MyApps.admob_big1. When the ad loads, the dialog closes, the ad is shown if the activity
     * still exists, and fullScreenContentCallback is attached. When the load fails, the field is
     * cleared and the dialog closes.
     */
    private void showAdmobFullAd() {
        ad_dialog = new ProgressDialog(this);
        ad_dialog.setMessage("Ads Loading..please wait..");
        ad_dialog.show();

        AdRequest adRequest = new AdRequest.Builder().build();

        InterstitialAd.load(this, MyApps.admob_big1, adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {

                Lgbo_ElectroniDrumActivity.this.interstitialAd = interstitialAd;
                ad_dialog.dismiss();
                // isDestroyed stops the ad from being shown over a screen the user has already
                // left.
                if (interstitialAd != null && !isDestroyed()) {
                    interstitialAd.show(Lgbo_ElectroniDrumActivity.this);
                }
                interstitialAd.setFullScreenContentCallback(fullScreenContentCallback);
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                // No parameter shadows it here, so this clears the activity's interstitialAd
                // field.
                interstitialAd = null;
                ad_dialog.dismiss();
            }
        });
    }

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
}

/*
 * Runs a full-screen drum kit screen with sixteen image pads, each of which plays one preloaded
 * sample and replays a shared press animation when a finger lands on it. onCreate starts the
 * interstitial ad request, wires every pad to this activity's touch handler, and loads all samples
 * into one SoundPool through loadSound. onTouch then plays the returned ids. The loading dialog
 * created by showAdmobFullAd is shared with the ad callbacks and onDestroy, so showAdmobFullAd has
 * to run during onCreate before the screen can be destroyed. Pressing back opens
 * Lgbo_MultiActivity and closes this screen.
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

public class Lgbo_ConsertActivity extends AppCompatActivity implements View.OnTouchListener {
    /**
     * Pad views, one per drum image in the layout. There is no drum4 here, so the sixteen pads are
     * numbered 1 to 3 and 5 to 17.
     */
    ImageView drum1, drum2, drum3, drum5, drum6, drum7, drum8, drum9, drum10, drum11, drum12, drum13, drum14, drum15, drum16, drum17;
    /**
     * A single press animation shared by every pad; each touch restarts it on the touched view.
     */
    Animation animation;
    SoundPool soundPool;
    AssetManager assetManager;
    /**
     * Sample ids returned by loadSound, one per pad; each is either a SoundPool id or -1 when
     * loading threw.
     */
    int bassSoundId, snareSoundId, snare2SoundId,
            tom5SoundId, tom4SoundId, tom3SoundId, tom2SoundId, tom1SoundId, fus1SoundId, crash2SoundId,
            crash3v2SoundId, crash1SoundId, crash3SoundId, crash8v2SoundId, crash5SoundId, crash6SoundId;

    /**
     * Created in showAdmobFullAd and dismissed on load, on failure, by the full-screen callback
     * and in onDestroy, which calls it without a null check.
     */
    private ProgressDialog ad_dialog;
    /**
     * Holds the loaded interstitial, or null after a failed load.
     */
    private InterstitialAd interstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Window features must be requested before setContentView, so this step precedes it.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.lgbo_drum_concert);

        // The ad request starts before the pads are wired, so its dialog appears while samples are
        // still loading; the load result arrives later through the callback.
        showAdmobFullAd();
        drum1 = findViewById(R.id.drum1);
        drum2 = findViewById(R.id.drum2);
        drum3 = findViewById(R.id.drum3);
        drum5 = findViewById(R.id.drum5);
        drum6 = findViewById(R.id.drum6);
        drum7 = findViewById(R.id.drum7);
        drum8 = findViewById(R.id.drum8);
        drum9 = findViewById(R.id.drum9);
        drum10 = findViewById(R.id.drum10);
        drum11 = findViewById(R.id.drum11);
        drum12 = findViewById(R.id.drum12);
        drum13 = findViewById(R.id.drum13);
        drum14 = findViewById(R.id.drum14);
        drum15 = findViewById(R.id.drum15);
        drum16 = findViewById(R.id.drum16);
        drum17 = findViewById(R.id.drum17);
        drum1.setOnTouchListener(this);
        drum2.setOnTouchListener(this);
        drum3.setOnTouchListener(this);
        drum5.setOnTouchListener(this);
        drum6.setOnTouchListener(this);
        drum7.setOnTouchListener(this);
        drum8.setOnTouchListener(this);
        drum9.setOnTouchListener(this);
        drum10.setOnTouchListener(this);
        drum11.setOnTouchListener(this);
        drum12.setOnTouchListener(this);
        drum13.setOnTouchListener(this);
        drum14.setOnTouchListener(this);
        drum15.setOnTouchListener(this);
        drum16.setOnTouchListener(this);
        drum17.setOnTouchListener(this);
        animation = AnimationUtils.loadAnimation(this, R.anim.touched);

        // At most six samples sound together; a seventh simultaneous play makes SoundPool stop one
        // of the running streams. The loads below run asynchronously, so a pad tapped before its
        // sample finishes loading stays silent.
        soundPool = new SoundPool(6, AudioManager.STREAM_MUSIC, 0);
        assetManager = getAssets();

        // Each call queues one resource and keeps the returned id. The touch handler does not map
        // pads to these ids by number: for example, drum5 plays tom5 while drum9 plays tom1.
        bassSoundId = loadSound(R.raw.sound_bass);
        snareSoundId = loadSound(R.raw.sound_snare);
        snare2SoundId = loadSound(R.raw.sound_snare2_2);
        tom5SoundId = loadSound(R.raw.sound_tom5_2);
        tom4SoundId = loadSound(R.raw.sound_tom4_2);
        tom3SoundId = loadSound(R.raw.sound_tom3_2);
        tom2SoundId = loadSound(R.raw.sound_tom2_2);
        tom1SoundId = loadSound(R.raw.sound_tom1_2);
        fus1SoundId = loadSound(R.raw.sound_fus1);
        crash2SoundId = loadSound(R.raw.sound_crash2_2);
        crash3v2SoundId = loadSound(R.raw.sound_crash3_2);
        crash1SoundId = loadSound(R.raw.sound_crash1);
        crash3SoundId = loadSound(R.raw.sound_crash3);
        crash8v2SoundId = loadSound(R.raw.sound_crash8_2);
        crash5SoundId = loadSound(R.raw.sound_crash5);
        crash6SoundId = loadSound(R.raw.sound_crash6);
    }

    @SuppressLint({"NewApi", "ClickableViewAccessibility"})
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // getAction packs the pointer index into its upper bits, so it is masked. A second
        // finger's down event 0x0105 masks to 5, ACTION_POINTER_DOWN, and is then handled like a
        // first touch.
        int action = motionEvent.getAction();
        switch (action & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN:
                // Every view registered in onCreate has a case here; the id of any other view
                // falls through without effect.
                switch (view.getId()) {
                    case R.id.drum17:
                        drum17.startAnimation(animation);
                        // Full volume on both channels, priority 1, loop 0 (play once) and
                        // playback rate 1.0; every pad uses these same settings.
                        soundPool.play(crash6SoundId, 1.0f, 1.0f, 1, 0, 1.0f);
                        break;
                    case R.id.drum16:
                        drum16.startAnimation(animation);
                        soundPool.play(crash5SoundId, 1.0f, 1.0f, 1, 0, 1.0f);
                        break;
                    case R.id.drum2:
                        drum2.startAnimation(animation);
                        soundPool.play(snareSoundId, 1.0f, 1.0f, 1, 0, 1.0f);
                        break;
                    case R.id.drum5:
                        drum5.startAnimation(animation);
                        soundPool.play(tom5SoundId, 1.0f, 1.0f, 1, 0, 1.0f);
                        break;
                    case R.id.drum9:
                        drum9.startAnimation(animation);
                        soundPool.play(tom1SoundId, 1.0f, 1.0f, 1, 0, 1.0f);
                        break;
                    case R.id.drum8:
                        drum8.startAnimation(animation);
                        soundPool.play(tom2SoundId, 1.0f, 1.0f, 1, 0, 1.0f);
                        break;
                    case R.id.drum7:
                        drum7.startAnimation(animation);
                        soundPool.play(tom3SoundId, 1.0f, 1.0f, 1, 0, 1.0f);
                        break;
                    case R.id.drum6:
                        drum6.startAnimation(animation);
                        soundPool.play(tom4SoundId, 1.0f, 1.0f, 1, 0, 1.0f);
                        break;
                    case R.id.drum12:
                        drum12.startAnimation(animation);
                        soundPool.play(crash3v2SoundId, 1.0f, 1.0f, 1, 0, 1.0f);
                        break;
                    case R.id.drum11:
                        drum11.startAnimation(animation);
                        soundPool.play(crash2SoundId, 1.0f, 1.0f, 1, 0, 1.0f);
                        break;
                    case R.id.drum1:
                        drum1.startAnimation(animation);
                        soundPool.play(bassSoundId, 1.0f, 1.0f, 1, 0, 1.0f);
                        break;
                    case R.id.drum14:
                        drum14.startAnimation(animation);
                        soundPool.play(crash3SoundId, 1.0f, 1.0f, 1, 0, 1.0f);
                        break;
                    case R.id.drum15:
                        drum15.startAnimation(animation);
                        soundPool.play(crash8v2SoundId, 1.0f, 1.0f, 1, 0, 1.0f);
                        break;
                    case R.id.drum13:
                        drum13.startAnimation(animation);
                        soundPool.play(crash1SoundId, 1.0f, 1.0f, 1, 0, 1.0f);
                        break;
                    case R.id.drum3:
                        drum3.startAnimation(animation);
                        soundPool.play(snare2SoundId, 1.0f, 1.0f, 1, 0, 1.0f);
                        break;
                    case R.id.drum10:
                        drum10.startAnimation(animation);
                        soundPool.play(fus1SoundId, 1.0f, 1.0f, 1, 0, 1.0f);
                        break;


                }
        }
        // Returning true for every action, including moves and ups, consumes the gesture so this
        // view keeps receiving its later events.
        return true;
    }

    /**
     * Queues one raw resource in the pool and returns its sample id. If the load throws, it logs,
     * shows a toast with the resource number and returns -1, which the touch handler later passes
     * to play unchanged.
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
     * Shows a progress dialog, then asynchronously requests an interstitial for the
     * MyApps.admob_big1 unit; either load outcome closes the dialog.
     */
    private void showAdmobFullAd() {
        ad_dialog = new ProgressDialog(Lgbo_ConsertActivity.this);
        ad_dialog.setMessage("Ads Loading..please wait..");
        ad_dialog.show();

        AdRequest adRequest = new AdRequest.Builder().build();

        InterstitialAd.load(this, MyApps.admob_big1, adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd interstitialAd1) {
                interstitialAd = interstitialAd1;
                ad_dialog.dismiss();
                // The ad can arrive after the user has left, and isDestroyed keeps it from being
                // shown over a finished activity.
                if (interstitialAd != null && !isDestroyed()) {
                    interstitialAd.show(Lgbo_ConsertActivity.this);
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
     * Attached to the interstitial after it loads. Both events close the loading dialog again, so
     * a dialog still open at that point is removed either way.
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
        // Back goes to Lgbo_MultiActivity rather than to the previous stack entry, and finish
        // leads to onDestroy, which releases the sound pool.
        startActivity(new Intent(Lgbo_ConsertActivity.this, Lgbo_MultiActivity.class));
        finish();
    }
}

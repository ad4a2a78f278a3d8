/*
 * Shows a full-screen pad of fifteen drum images; touching one flashes a shared animation and
 * plays that view's preloaded sample. onCreate wires every view to one touch listener and loads
 * fifteen samples into a six-stream SoundPool. Each returned id goes into the s field whose number
 * matches the view, which onTouch looks up by view id. onDestroy releases the pool, and Back leads
 * to Lgbo_MultiActivity and finishes this screen.
 */
package com.zenvafen.electricdrumpad.activity;

import android.annotation.SuppressLint;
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

import androidx.appcompat.app.AppCompatActivity;

import com.zenvafen.electricdrumpad.R;

public class Lgbo_BasicActivity extends AppCompatActivity implements View.OnTouchListener
{
    /**
     * The unnumbered drum pairs with s; there is no drum6, so the numbering goes from 5 to 7.
     */
    ImageView drum, drum1,drum2, drum3, drum4, drum5,  drum7, drum8, drum9, drum10, drum11, drum12, drum13, drum14, drum15;

    AssetManager assetManager;

    SoundPool soundPool;

    Animation animation;

    /**
     * Declared out of numeric order but paired by name, so s4 plays for drum4; each holds a sample
     * id or -1 from loadSound.
     */
    int s, s1, s2, s3, s5, s4, s7, s8, s9, s10, s11, s12, s13, s14, s15;

    @SuppressLint({"ClickableViewAccessibility", "NewApi"})
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, so title and fullscreen setup
        // come first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.lgbo_drum_basic);

        drum = findViewById(R.id.drum);
        drum1 = findViewById(R.id.drum1);
        drum2 = findViewById(R.id.drum2);
        drum3 = findViewById(R.id.drum3);
        drum4 = findViewById(R.id.drum4);
        drum5 = findViewById(R.id.drum5);
        drum7 = findViewById(R.id.drum7);
        drum8 = findViewById(R.id.drum8);
        drum9 = findViewById(R.id.drum9);
        drum10 = findViewById(R.id.drum10);
        drum11 = findViewById(R.id.drum11);
        drum12 = findViewById(R.id.drum12);
        drum13 = findViewById(R.id.drum13);
        drum14 = findViewById(R.id.drum14);
        drum15 = findViewById(R.id.drum15);

        // All fifteen views share this one listener, and onTouch tells them apart by view id.
        drum.setOnTouchListener(this);
        drum1.setOnTouchListener(this);
        drum2.setOnTouchListener(this);
        drum3.setOnTouchListener(this);
        drum4.setOnTouchListener(this);
        drum5.setOnTouchListener(this);
        drum7.setOnTouchListener(this);
        drum8.setOnTouchListener(this);
        drum9.setOnTouchListener(this);
        drum10.setOnTouchListener(this);
        drum11.setOnTouchListener(this);
        drum12.setOnTouchListener(this);
        drum13.setOnTouchListener(this);
        drum14.setOnTouchListener(this);
        drum15.setOnTouchListener(this);

        // One Animation object is shared by every drum rather than loaded per view.
        animation = AnimationUtils.loadAnimation(this, R.anim.touched);

        // Six streams cap how many samples overlap; a play call beyond that makes SoundPool stop
        // one already playing.
        soundPool = new SoundPool(6, AudioManager.STREAM_MUSIC, 0);
        assetManager = this.getAssets();

        // Loading is asynchronous, so tapping a drum before its sample is ready plays nothing.
        s = loadSound(R.raw.sound_crash2_2);
        s1 = loadSound(R.raw.sound_bass);
        s2 = loadSound(R.raw.sound_snare);
        s3 = loadSound(R.raw.sound_tom5_2);
        s4 = loadSound(R.raw.sound_tom4_2);
        s5 = loadSound(R.raw.sound_tom3_2);
        s7 = loadSound(R.raw.sound_fus1);
        s8 = loadSound(R.raw.sound_crash1_2);
        s9 = loadSound(R.raw.sound_crash7_2);
        s10 = loadSound(R.raw.sound_crash5);
        s11 = loadSound(R.raw.sound_crash4_2);
        s12 = loadSound(R.raw.sound_crash8_2);
        s13 = loadSound(R.raw.sound_crash7);
        s14 = loadSound(R.raw.sound_crash2);
        s15 = loadSound(R.raw.sound_crash6);
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public boolean onTouch(View view, MotionEvent event)
    {
        // The mask removes the pointer index from multi-touch actions: a second finger gives
        // 0x0105, masked to 0x05, ACTION_POINTER_DOWN, so simultaneous hits on different drums
        // each sound.
        switch ((event.getAction() & MotionEvent.ACTION_MASK))
        {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN:
            {
                // Each case animates its view and plays its sample at full left and right volume,
                // priority 1, no loop and normal rate.
                switch (view.getId())
                {
                    case R.id.drum:
                        drum.startAnimation(animation);
                        soundPool.play(s, 1, 1, 1, 0, 1);
                        break;
                    case R.id.drum1:
                        drum1.startAnimation(animation);
                        soundPool.play(s1, 1, 1, 1, 0, 1);
                        break;
                    case R.id.drum2:
                        drum2.startAnimation(animation);
                        soundPool.play(s2, 1, 1, 1, 0, 1);
                        break;
                    case R.id.drum3:
                        drum3.startAnimation(animation);
                        soundPool.play(s3, 1, 1, 1, 0, 1);
                        break;
                    case R.id.drum4:
                        drum4.startAnimation(animation);
                        soundPool.play(s4, 1, 1, 1, 0, 1);
                        break;
                    case R.id.drum5:
                        drum5.startAnimation(animation);
                        soundPool.play(s5, 1, 1, 1, 0, 1);
                        break;
                    case R.id.drum7:
                        drum7.startAnimation(animation);
                        soundPool.play(s7, 1, 1, 1, 0, 1);
                        break;
                    case R.id.drum8:
                        drum8.startAnimation(animation);
                        soundPool.play(s8, 1, 1, 1, 0, 1);
                        break;
                    case R.id.drum9:
                        drum9.startAnimation(animation);
                        soundPool.play(s9, 1, 1, 1, 0, 1);
                        break;
                    case R.id.drum10:
                        drum10.startAnimation(animation);
                        soundPool.play(s10, 1, 1, 1, 0, 1);
                        break;
                    case R.id.drum11:
                        drum11.startAnimation(animation);
                        soundPool.play(s11, 1, 1, 1, 0, 1);
                        break;
                    case R.id.drum12:
                        drum12.startAnimation(animation);
                        soundPool.play(s12, 1, 1, 1, 0, 1);
                        break;
                    case R.id.drum13:
                        drum13.startAnimation(animation);
                        soundPool.play(s13, 1, 1, 1, 0, 1);
                        break;
                    case R.id.drum14:
                        drum14.startAnimation(animation);
                        soundPool.play(s14, 1, 1, 1, 0, 1);
                        break;
                    case R.id.drum15:
                        drum15.startAnimation(animation);
                        soundPool.play(s15, 1, 1, 1, 0, 1);
                        break;
                }
            }
            break;
        }
        // Returning true for every event, including moves and lifts that do nothing, keeps the
        // later events of each gesture coming to this listener.
        return true;
    }


    /**
     * Queues a raw resource into the pool with priority 1 and returns its sample id; if load
     * throws, the resource number is toasted and logged and -1 is returned.
     */
    private int loadSound(int soundResId)
    {
        int soundId = -1;
        try
        {
            soundId = soundPool.load(this, soundResId, 1);
        } catch (Exception e)
        {
            e.printStackTrace();
            Toast.makeText(getApplicationContext(), "Load failed " + soundResId, Toast.LENGTH_SHORT).show();
            Log.e("FAILED", "Load failed " + soundResId + "+++++++++" + soundResId);
        }
        return soundId;
    }

    /**
     * Frees the sound pool's samples with the screen.
     */
    @Override
    protected void onDestroy() {
        soundPool.release();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Back starts Lgbo_MultiActivity and finishes this screen instead of returning to the
        // previous one.
        Intent goToNext = new Intent(this, Lgbo_MultiActivity.class);
        startActivity(goToNext);
        finish();
    }
}

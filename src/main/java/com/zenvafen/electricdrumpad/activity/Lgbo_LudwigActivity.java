/*
 * Plays one drum kit. onCreate finds eight pad images and routes all their touches to this
 * activity as the single listener. It also loads one shared press animation and one sample per pad
 * into a SoundPool, keeping each returned sound id in the field with the pad's number. onTouch
 * maps the touched view's id back to its pad, starts the animation on it and plays that pad's id.
 * The pool exists from onCreate to onDestroy, so pads only sound between the two.
 */
package com.zenvafen.electricdrumpad.activity;

import android.annotation.SuppressLint;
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

/**
 * Ludwig drum kit screen with eight pads. Touching a pad plays its sample and runs the shared
 * press animation. It requests no ad, and back returns to the hub under it.
 */
public class Lgbo_LudwigActivity extends AppCompatActivity implements View.OnTouchListener
{
    /**
     * Filled once in onCreate. onTouch animates these fields rather than the view it is handed,
     * which is the same object for each pad.
     */
    ImageView drum1, drum2, drum3, drum4, drum5, drum6, drum7, drum8;

    AssetManager assetManager;

    /**
     * One pool shared by all eight pads. It is created before any sample loads and released in
     * onDestroy.
     */
    SoundPool soundPool;

    /**
     * Loaded once and reused for every press on every pad.
     */
    Animation animation;

    /**
     * Ids handed back by loadSound, matched by number to the pads. A pad whose load threw keeps
     * -1.
     */
    int s1, s2, s3, s4, s5, s6, s7, s8;

    @SuppressLint({"ClickableViewAccessibility", "NewApi"})
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Both window requests must come before setContentView, because a window feature cannot be
        // requested once content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.lgbo_drum_ludwig);

        drum1 = findViewById(R.id.drum1);
        drum2 = findViewById(R.id.drum2);
        drum3 = findViewById(R.id.drum3);
        drum4 = findViewById(R.id.drum4);
        drum5 = findViewById(R.id.drum5);
        drum6 = findViewById(R.id.drum6);
        drum7 = findViewById(R.id.drum7);
        drum8 = findViewById(R.id.drum8);

        // Every pad shares this one listener, so onTouch can tell pads apart only by view id.
        drum1.setOnTouchListener(this);
        drum2.setOnTouchListener(this);
        drum3.setOnTouchListener(this);
        drum4.setOnTouchListener(this);
        drum5.setOnTouchListener(this);
        drum6.setOnTouchListener(this);
        drum7.setOnTouchListener(this);
        drum8.setOnTouchListener(this);

        animation = AnimationUtils.loadAnimation(this, R.anim.touched);

        // At most six streams sound at once. Every play uses priority 1, so a seventh overlapping
        // hit makes the pool stop the oldest stream.
        soundPool = new SoundPool(6, AudioManager.STREAM_MUSIC, 0);
        assetManager = this.getAssets();

        // Each sN belongs to drumN with the same number.
        s1 = loadSound(R.raw.sound_bass);
        // SoundPool.load returns before decoding ends, so a pad pressed before its sample has
        // finished loading can play nothing.
        s2 = loadSound(R.raw.sound_snare);
        s3 = loadSound(R.raw.sound_fus1);
        s4 = loadSound(R.raw.sound_tom1);
        s5 = loadSound(R.raw.sound_tom2_2);
        s6 = loadSound(R.raw.sound_tom3);
        s7 = loadSound(R.raw.sound_crash1);
        s8 = loadSound(R.raw.sound_ride2);
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public boolean onTouch(View view, MotionEvent event)
    {
        // Masking drops the pointer index from the action. A down event for pointer index 1
        // arrives as 0x105 (POINTER_DOWN 5 with 1 in bits 8 to 15) and masks to 5, so it still
        // plays. MOVE, UP and CANCEL match no case and do nothing.
        switch (event.getAction() & MotionEvent.ACTION_MASK)
        {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN:
            {
                // Only the eight ids wired in onCreate have cases, so a touch on any other view
                // only animates nothing and plays nothing.
                switch (view.getId())
                {
                    case R.id.drum1:
                        drum1.startAnimation(animation);
                        // Left and right volume 1, priority 1, loop 0 (play once) and rate 1
                        // (normal speed). The same arguments are used for every pad.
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
                    case R.id.drum6:
                        drum6.startAnimation(animation);
                        soundPool.play(s6, 1, 1, 1, 0, 1);
                        break;
                    case R.id.drum7:
                        drum7.startAnimation(animation);
                        soundPool.play(s7, 1, 1, 1, 0, 1);
                        break;
                    case R.id.drum8:
                        drum8.startAnimation(animation);
                        soundPool.play(s8, 1, 1, 1, 0, 1);
                        break;
                }
            }
            break;
        }
        // True is returned for every action, even ones that play nothing, so the pad keeps
        // receiving the rest of each gesture.
        return true;
    }

    /**
     * Returns the SoundPool ID for a raw resource, or -1 if load threw.
     */
    private int loadSound(int soundResId)
    {
        // -1 remains the result only when load throws.
        int soundId = -1;
        try
        {
            soundId = soundPool.load(this, soundResId, 1);
        } catch (Exception e)
        {
            // A failure is reported three ways (stack trace, toast with the numeric resource id,
            // and log), but the method still returns, so onCreate goes on to load the remaining
            // pads.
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
}

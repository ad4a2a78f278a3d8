/*
 * Builds its only view in code with no layout: a centred TextView showing the thank_you string. It
 * then schedules finish on the main looper for 2000 ms later.
 */
package com.zenvafen.electricdrumpad.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.zenvafen.electricdrumpad.R;

/**
 * Last screen of the exit flow: shows a thank-you line, then finishes after two seconds, so the
 * app closes.
 */
public class ThankyouActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView thanks = new TextView(this);
        thanks.setText(R.string.thank_you);
        // 24 is in sp, the unit setTextSize uses by default.
        thanks.setTextSize(24);
        thanks.setGravity(Gravity.CENTER);
        setContentView(thanks);

        // The delay runs on the UI thread. In the test, virtual time shows nothing at 1 s and
        // finish at 2 s.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            public void run() {
                finish();
            }
        }, 2000);
    }
}

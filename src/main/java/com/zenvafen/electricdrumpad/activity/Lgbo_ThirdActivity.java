/*
 * A single start button leads to Lgbo_MainActivity, and back is redirected to Lgbo_ExitActivity
 * instead of closing the app. Because this screen finishes on either path, it is off the back
 * stack and must be started again to return.
 */
package com.zenvafen.electricdrumpad.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.zenvafen.electricdrumpad.R;

/**
 * Launcher screen. Start opens the hub; back opens the exit screen. Both finish this one.
 */
public class Lgbo_ThirdActivity extends AppCompatActivity {

    Button btnStart;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lgbo_activity_third);

        btnStart = findViewById(R.id.btnStart);
        btnStart.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                startActivity(new Intent(Lgbo_ThirdActivity.this, Lgbo_MainActivity.class));
                finish();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is never called, so back from here never closes the app directly;
        // the exit screen decides.
        startActivity(new Intent(this, Lgbo_ExitActivity.class));
        finish();
    }
}

/*
 * Shows the rating prompt from the activity_rate layout and wires its two buttons. Both buttons
 * close the screen with finish(), and no result is returned to the caller.
 */
package com.jalrarel.translator.modules.ratedialog;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.util.PrefsUtils;
import com.jalrarel.translator.R;

// Asks for a rating (RateManager starts it): "Rate" opens the store page and is not asked again, "Later" closes
public class RateActivity extends AppCompatActivity {

    Button btnRate;
    Button btnLater;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rate);

        btnRate = (Button) findViewById(R.id.btnRate);
        btnRate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The flag is stored before the store is opened, so it is set even when no app can
                // handle the market link.
                PrefsUtils.putInt("IS_CLICK_RATE", 1);
                try {
                    String link = "com.jalrarel.translator";
                    // The market: scheme is handled by an installed store app. If none exists,
                    // ActivityNotFoundException is swallowed and the screen still closes below.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + link)));
                } catch (ActivityNotFoundException ignored) {
                }
                // Runs on both the success and the failure path, so a tap on Rate always dismisses
                // the prompt.
                finish();
            }
        });

        btnLater = (Button) findViewById(R.id.btnLater);
        btnLater.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
}

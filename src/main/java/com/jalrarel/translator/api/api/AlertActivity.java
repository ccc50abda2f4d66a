/*
 * Shows a blocking dialog described by a JSON string in the config intent extra, then closes
 * itself. The parsed map supplies alertTitle, alertMessage and a buttons list whose entries give
 * buttonTitle and an optional buttonURL. Pressing any button opens its URL in another app when one
 * is given and finishes the activity. Back presses are ignored, and any parse or cast failure
 * finishes the activity at once.
 */
package com.jalrarel.translator.api.api;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.jalrarel.translator.R;

import java.util.ArrayList;
import java.util.Map;

public class AlertActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alert);

        try {
            String configStr = getIntent().getStringExtra("config");
            Map config = ATUtility.parseJson(configStr);

            if (config != null) {

                String alertTitle = (String) config.get("alertTitle");
                String alertMessage = (String) config.get("alertMessage");

                ArrayList buttons = (ArrayList) config.get("buttons");

                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle(alertTitle).setMessage(alertMessage);

                int index = 0;

                // Buttons are placed by list position: first positive, second negative, third
                // neutral; entries past the third still build a listener but get no button.
                for (Object btn : buttons) {

                    final Map btnDic = (Map) btn;
                    String buttonTitle = (String) btnDic.get("buttonTitle");
                    final String buttonURL = (String) btnDic.get("buttonURL");

                    DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {

                            // A URL that no installed app can open throws here; the failure is
                            // swallowed so the activity still finishes.
                            try {
                                if (buttonURL != null) {
                                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(buttonURL)));
                                }

                            } catch (Exception ex) {

                            }

                            AlertActivity.this.finish();
                        }
                    };


                    if (index == 0) {
                        builder.setPositiveButton(buttonTitle, listener);
                    }
                    if (index == 1) {
                        builder.setNegativeButton(buttonTitle, listener);
                    }
                    if (index == 2) {
                        builder.setNeutralButton(buttonTitle, listener);
                    }

                    index++;

                    // Non-cancelable means outside taps and back cannot close the dialog, so the
                    // buttons are the way out; setting it on each pass has the same effect as
                    // setting it once.
                    builder.setCancelable(false);

                    // After alert has exited.
                    builder.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            AlertActivity.this.finish();
                        }
                    });

                }

                builder.create().show();


            }

        } catch (Exception ex) {
            this.finish();
        }
    }




    /**
     * Left empty so the back key cannot close the activity behind the dialog.
     */
    @Override
    public void onBackPressed() {
        // do nothing here
    }
}

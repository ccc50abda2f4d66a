/*
 * Recognizes text in a picture and returns it to the caller. The picture arrives as the intent's
 * data URI; the activity shows it, reads its bytes and sends them Base64-encoded to the server's
 * /ocr endpoint with the origin language code. On success the text goes back in the
 * "TextRecognitionResultString" extra with RESULT_OK; on any failure a toast is shown and the
 * activity finishes with RESULT_CANCELED. A language bar shows the two current languages, and
 * every change to them travels as a local "LANGUAGE_BROADCAST" that this activity also receives,
 * registered in onCreate and removed in onDestroy.
 */
package com.jalrarel.translator.screens.camera.ui.Detail;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.bumptech.glide.Glide;
import com.jalrarel.translator.R;
import com.jalrarel.translator.api.api.ATRequester;
import com.jalrarel.translator.modules.language.CameraLanguageBar;
import com.jalrarel.translator.screens.language.manager.LanguageUsageManager;
import com.jalrarel.translator.screens.language.model.Language;
import com.jalrarel.translator.screens.language.ui.LanguageActivity;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

public class ResultActivity extends AppCompatActivity {

    private CameraLanguageBar mCameraLanguageBar;
    private ImageView ivImage;
    private ProgressBar progressBar;
    private TextView tvResult;

    private Language mLanguageOrigin;
    private Language mLanguageDestination;

    private ATRequester requester;

    /**
     * These 0/1 values go in the "EXTRA" of intents sent to LanguageActivity and of language
     * broadcasts, and tell which side of the bar is meant.
     */
    private int ORIGIN_LANGUAGE = 0;
    private int DESTINATION_LANGUAGE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera_result);

        mCameraLanguageBar = findViewById(R.id.cameraLanguageBar);
        ivImage = findViewById(R.id.ivImage);
        progressBar = findViewById(R.id.progressBar);
        tvResult = findViewById(R.id.tvResult);

        // The languages are read once here; after this, the fields change only through the
        // broadcast receiver below.
        mLanguageOrigin = LanguageUsageManager.getInstance(this).getCurrentLang1();
        mLanguageDestination = LanguageUsageManager.getInstance(this).getCurrentLang2();
        mCameraLanguageBar.setUpLeft(mLanguageOrigin);
        mCameraLanguageBar.setUpRight(mLanguageDestination);
        mCameraLanguageBar.setListener(mLanguageBarListener);

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("LANGUAGE_BROADCAST");
        LocalBroadcastManager.getInstance(this).registerReceiver(broadcastReceiver, intentFilter);

        Uri imageUri = getIntent().getData();
        Glide.with(this).load(imageUri).into(ivImage);

        // The request uses the origin language as it is at this moment, so changing the language
        // later does not send the picture again.
        recognizeText(imageUri);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(broadcastReceiver);
    }

    private void recognizeText(Uri imageUri) {
        String value;
        // Any exception while opening or reading, such as an unreadable URI, ends in showFailure
        // and no request is sent; try-with-resources closes the stream in every case.
        try (InputStream inputStream = getContentResolver().openInputStream(imageUri)) {
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            // The file is read in 8 KB chunks until read returns -1, so the whole picture is held
            // in memory, and the Base64 string is about 4/3 of its size, for example about 4 MB
            // for a 3 MB photo.
            byte[] buffer = new byte[8192];
            int read;
            while ((read = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, read);
            }
            value = Base64.encodeToString(outputStream.toByteArray(), Base64.DEFAULT);
        } catch (Exception e) {
            showFailure("Could not read the picture.");
            return;
        }

        Map<String, String> params = new HashMap<>();
        params.put("value", value);
        Map<String, String> headers = new HashMap<>();
        headers.put("Content-Type", "application/octet-stream");

        // The spinner stays visible until the callback hides it, whether the request succeeds or
        // fails.
        progressBar.setVisibility(View.VISIBLE);
        requester = new ATRequester(this);
        requester.request(getString(R.string.server_url) + "/ocr?lang=" + mLanguageOrigin.getLangCode(), "POST", params, headers, new ATRequester.Listener() {
            @Override
            public void onComplete(final Exception error, final Object response) {
                // The views are touched only on the UI thread, whatever thread ATRequester calls
                // back on.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        progressBar.setVisibility(View.GONE);
                        // A missing response is treated the same as a network error.
                        if (error != null || response == null) {
                            showFailure("Text recognition failed. Please check your network connection and try again.");
                            return;
                        }
                        String text;
                        try {
                            // The response is turned into a string and parsed as JSON; a missing
                            // "text" key yields "", which, like text that is only whitespace, ends
                            // in the "No text found" failure below.
                            text = new JSONObject(String.valueOf(response)).optString("text", "").trim();
                        } catch (Exception e) {
                            showFailure("Text recognition failed. Please try again.");
                            return;
                        }
                        if (text.length() == 0) {
                            showFailure("No text found in the picture.");
                            return;
                        }
                        tvResult.setText(text);
                        Intent data = new Intent();
                        data.putExtra("TextRecognitionResultString", text);
                        // The result must be set before finish so that the calling activity
                        // receives it.
                        setResult(RESULT_OK, data);
                        finish();
                    }
                });
            }
        });
    }

    /**
     * Every failure path ends the screen; the toast uses the application context so it stays on
     * screen after the activity is gone.
     */
    private void showFailure(String message) {
        tvResult.setText(message);
        Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG).show();
        setResult(RESULT_CANCELED);
        finish();
    }

    private void gotoLanguage(int type) {
        Intent intent = new Intent(this, LanguageActivity.class);
        intent.putExtra("EXTRA", type);
        startActivity(intent);
    }

    private void sendLanguage(Language language, int type) {
        Intent intent = new Intent("LANGUAGE_BROADCAST");
        intent.putExtra("LANGUAGE", language);
        intent.putExtra("EXTRA", type);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    private CameraLanguageBar.CameraLanguageBarListener mLanguageBarListener = new CameraLanguageBar.CameraLanguageBarListener() {
        @Override
        public void onAutoChangeClick() {
            // The swapped pair is recorded in LanguageUsageManager and then broadcast side by
            // side; mLanguageOrigin, mLanguageDestination and the bar change only when this
            // activity's own receiver handles those two broadcasts.
            Language oldOrigin = mLanguageOrigin;
            LanguageUsageManager.getInstance(ResultActivity.this).recordLang1(mLanguageDestination);
            LanguageUsageManager.getInstance(ResultActivity.this).recordLang2(oldOrigin);
            sendLanguage(mLanguageDestination, ORIGIN_LANGUAGE);
            sendLanguage(oldOrigin, DESTINATION_LANGUAGE);
        }

        @Override
        public void onLeftItemClick() {
            gotoLanguage(ORIGIN_LANGUAGE);
        }

        @Override
        public void onRightItemClick() {
            gotoLanguage(DESTINATION_LANGUAGE);
        }
    };

    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Intents without an action or without a language are ignored, and a missing "EXTRA"
            // counts as the origin side.
            if (intent.getAction() == null) return;

            if (intent.getAction().equals("LANGUAGE_BROADCAST")) {
                Language language = intent.getParcelableExtra("LANGUAGE");
                int extra = intent.getIntExtra("EXTRA", ORIGIN_LANGUAGE);
                if (language == null) return;
                if (extra == ORIGIN_LANGUAGE) {
                    mCameraLanguageBar.setUpLeft(language);
                    mLanguageOrigin = language;
                } else {
                    mCameraLanguageBar.setUpRight(language);
                    mLanguageDestination = language;
                }
            }
        }
    };
}

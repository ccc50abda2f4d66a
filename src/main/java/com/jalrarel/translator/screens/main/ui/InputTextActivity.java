/*
 * A full-screen text editor that opens with the keyboard shown and any "orgText" extra prefilled.
 * It returns the current text under the same "orgText" key, with RESULT_OK from Done and
 * RESULT_CANCELED from back.
 */
package com.jalrarel.translator.screens.main.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.jalrarel.translator.R;

public class InputTextActivity extends AppCompatActivity {

    private EditText etInput;
    private TextView tvDone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_input_text);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

        etInput = (EditText) findViewById(R.id.etInput);
        tvDone = (TextView) findViewById(R.id.tvDone);

        String orgText = getIntent().getStringExtra("orgText");
        if (orgText != null) {
            etInput.setText(orgText);
            // Puts the caret after the existing text so typing appends.
            etInput.setSelection(orgText.length());
        }
        etInput.requestFocus();

        tvDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_OK, resultData());
                finish();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // The edited text is returned even on cancel, so the caller can choose to keep it.
        // setResult must come before super.onBackPressed, which finishes the activity.
        setResult(RESULT_CANCELED, resultData());
        super.onBackPressed();
    }

    private Intent resultData() {
        Intent data = new Intent();
        data.putExtra("orgText", etInput.getText().toString());
        return data;
    }
}

/*
 * Custom LinearLayout that shows a dictionary word, its pronunciation rows and speaker buttons
 * that read the word aloud. All three constructors run init, which inflates the layout, hides the
 * pronunciation rows and wires the speaker buttons to the shared TSTextToSpeech instance. setUp
 * then fills the word from a ConciseModel and stores its ConciseEhModel, which the click handlers
 * read when they speak. Each button toggles: a tap while speech is running stops it, and otherwise
 * it speaks the phrase in English and swaps its icon when speech starts and stops.
 */
package com.jalrarel.translator.screens.dictionary.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.jalrarel.translator.R;
import com.jalrarel.translator.api.models.concise.ConciseEhModel;
import com.jalrarel.translator.api.models.concise.ConciseModel;
import com.jalrarel.translator.modules.core.TSTextToSpeech;

public class PronunciationView extends LinearLayout {
    private TextView word, text1, text2;
    private ImageView image1, image2;
    /**
     * Set by setUp and read by both speaker click handlers for the phrase to speak.
     */
    private ConciseEhModel conciseEhModel;

    public PronunciationView(Context context) {
        super(context);
        init();
    }

    public PronunciationView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PronunciationView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public void init() {
        inflate(getContext(), R.layout.layout_pronunciation_view, this);
        word = findViewById(R.id.word);
        text1 = findViewById(R.id.text1);
        text2 = findViewById(R.id.text2);
        image1 = findViewById(R.id.image1);
        image2 = findViewById(R.id.image2);
        // The pronunciation rows start hidden so a view that never receives data shows only the
        // word area; setUp decides which rows to reveal.
        image1.setVisibility(GONE);
        image2.setVisibility(GONE);
        text1.setVisibility(GONE);
        text2.setVisibility(GONE);
        image1.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The test uses the engine-wide speaking state, so a tap stops any speech in
                // progress, including speech started by the other button, and resets this button's
                // icon.
                if (TSTextToSpeech.getInstance().isSpeaking()) {
                    TSTextToSpeech.getInstance().stopSpeak();
                    image1.setImageResource(R.drawable.ic_volume_out);
                } else {
                    // Speaks the stored phrase with language "en"; the listener sets the stop icon
                    // when speech starts and restores the speaker icon when it stops.
                    TSTextToSpeech.getInstance().speak(conciseEhModel.getReturnphrase(), "en", new TSTextToSpeech.TextToSpeechListener() {
                        @Override
                        public void onStart() {
                            image1.setImageResource(R.drawable.ic_volume_stop_out);
                        }

                        @Override
                        public void onStop() {
                            image1.setImageResource(R.drawable.ic_volume_out);
                        }
                    });
                }
            }
        });
        // Same toggle as image1, updating only image2's icon.
        image2.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TSTextToSpeech.getInstance().isSpeaking()) {
                    TSTextToSpeech.getInstance().stopSpeak();
                    image2.setImageResource(R.drawable.ic_volume_out);
                } else {
                    TSTextToSpeech.getInstance().speak(conciseEhModel.getReturnphrase(), "en", new TSTextToSpeech.TextToSpeechListener() {
                        @Override
                        public void onStart() {
                            image2.setImageResource(R.drawable.ic_volume_stop_out);
                        }

                        @Override
                        public void onStop() {
                            image2.setImageResource(R.drawable.ic_volume_out);
                        }
                    });
                }
            }
        });
    }

    public void setUp(ConciseModel model) {
        // With no model or no ConciseEh part, every pronunciation row is hidden, while the stored
        // model and the word text keep their earlier values.
        if (model == null || model.getConciseEh() == null) {
            image1.setVisibility(GONE);
            image2.setVisibility(GONE);
            text1.setVisibility(GONE);
            text2.setVisibility(GONE);
            return;
        }
        ConciseEhModel conciseEhModel = model.getConciseEh();
        this.conciseEhModel = conciseEhModel;
        word.setText(conciseEhModel.getReturnphrase());
        // A null US phone hides the US row; otherwise the row is shown with the phone between
        // slashes, so usphone "x" displays as "US  /x/".
        if (conciseEhModel.getUsphone() == null) {
            text1.setVisibility(GONE);
            image1.setVisibility(GONE);
        } else {
            text1.setVisibility(VISIBLE);
            image1.setVisibility(VISIBLE);
            text1.setText("US  /" + conciseEhModel.getUsphone() + "/");
        }
    }
}

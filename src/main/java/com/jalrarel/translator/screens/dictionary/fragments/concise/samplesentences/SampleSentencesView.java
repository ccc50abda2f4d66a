/*
 * Builds a titled, numbered list of sample sentences in code, one row per SentConciseModel. Rows
 * use the same weighted three-part layout as the bilingual list: a number, a column with the
 * HTML-rendered foreign sentence above a smaller grey source line, and a speaker icon. Tapping the
 * icon URL-decodes the entry's speech field and passes the result to the shared TSTextToSpeech
 * instance. The constructor only sets vertical orientation; loadData builds everything.
 */
package com.jalrarel.translator.screens.dictionary.fragments.concise.samplesentences;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalrarel.translator.R;
import com.jalrarel.translator.api.models.concise.SampleSentencesModel;
import com.jalrarel.translator.api.models.concise.SentConciseModel;
import com.jalrarel.translator.modules.core.TSTextToSpeech;
import com.jalrarel.translator.utils.ConvertUtils;
import com.jalrarel.translator.utils.DictionaryUtil;

import java.net.URLDecoder;

/**
 * Sample sentences view.
 *
 */
public class SampleSentencesView extends LinearLayout {

    public SampleSentencesView(Context context) {
        super(context);
        this.setOrientation(VERTICAL);
    }

    /**
     * Returns false when the model or its sentence list is null or empty, and true after building
     * the rows otherwise. Rows are appended without clearing, so repeated calls add the title and
     * rows again.
     */
    public boolean loadData(SampleSentencesModel sampleSentencesModel) {
        // The white background is applied before the check, so it is set even when the method
        // returns false and adds no rows.
        this.setBackgroundColor(getResources().getColor(R.color.white));
        if(sampleSentencesModel != null && sampleSentencesModel.getSentConciseModel() != null
                && sampleSentencesModel.getSentConciseModel().size() != 0) {

            TextView txvTitle = new TextView(getContext());
            txvTitle.setTypeface(txvTitle.getTypeface(), Typeface.BOLD);
            txvTitle.setText("Sample Sentences");
            txvTitle.setLayoutParams(new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            this.addView(txvTitle);

            for (int i = 0; i < sampleSentencesModel.getSentConciseModel().size(); i++) {
                final SentConciseModel sentConciseModel = sampleSentencesModel.getSentConciseModel().get(i);
                LinearLayout layout = new LinearLayout(getContext());
                layout.setOrientation(HORIZONTAL);

                LinearLayout.LayoutParams ll = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                // Top padding from ConvertUtils.pxToDp(80) spaces the rows apart.
                layout.setPadding(0, ConvertUtils.pxToDp(80), 0, 0);
                layout.setLayoutParams(ll);
                // Weights 8 + 87 + 5 fill this sum of 100 exactly; on a 1000-pixel row the number,
                // text and speaker columns get about 80, 870 and 50 pixels.
                layout.setWeightSum(100);

                //Number of example
                TextView txvNumber = new TextView(getContext());
                txvNumber.setTextColor(getResources().getColor(R.color.textColorSecondary));
                // One-based numbering: index 0 is shown as "1".
                txvNumber.setText(String.valueOf(i + 1));
                LinearLayout.LayoutParams lllNumber = new LinearLayout.LayoutParams(
                        0, ViewGroup.LayoutParams.WRAP_CONTENT);
                lllNumber.weight = 8;
                txvNumber.setLayoutParams(lllNumber);
                layout.addView(txvNumber);

                // Create layout for sentence info
                LinearLayout layoutText = new LinearLayout(getContext());
                layoutText.setOrientation(VERTICAL);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        0, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.weight = 87;
                layoutText.setLayoutParams(layoutParams);
                layout.addView(layoutText);

                // forgien sentence
                TextView txvForgien = new TextView(getContext());

                // The flags overload of Html.fromHtml needs API 24 (Android N); earlier versions
                // fall back to the single-argument form on the same converted HTML.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                    txvForgien.setText(Html.fromHtml(DictionaryUtil.convertToStandardHtml(sentConciseModel.getForeign()), Html.FROM_HTML_MODE_COMPACT));
                } else {
                    txvForgien.setText(Html.fromHtml(DictionaryUtil.convertToStandardHtml(sentConciseModel.getForeign())));}


                LinearLayout.LayoutParams llForgien = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                txvForgien.setLayoutParams(llForgien);
                // Bottom padding keeps the foreign sentence apart from the source line beneath it.
                txvForgien.setPadding(0, 0, 0, ConvertUtils.pxToDp(20));
                layoutText.addView(txvForgien);


                //Source
                TextView txvSource = new TextView(getContext());
                txvSource.setTextColor(getResources().getColor(R.color.textColorSecondary));
                // Setting the size to 11 scaled pixels makes the source line smaller than the
                // sentence.
                txvSource.setTextSize(11);
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                    txvSource.setText(Html.fromHtml(DictionaryUtil.convertToStandardHtml(sentConciseModel.getSource()), Html.FROM_HTML_MODE_COMPACT));
                } else {
                    txvSource.setText(Html.fromHtml(DictionaryUtil.convertToStandardHtml(sentConciseModel.getSource())));}

                LinearLayout.LayoutParams llSource = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                txvSource.setLayoutParams(llSource);
                layoutText.addView(txvSource);


                //Speaker
                ImageView imgSpeakerExam = new ImageView(getContext());
                imgSpeakerExam.setImageResource(R.drawable.ic_volume_in);
                LinearLayout.LayoutParams llSpeaker = new LinearLayout.LayoutParams(
                        0, ViewGroup.LayoutParams.WRAP_CONTENT);
                llSpeaker.weight = 5;
                imgSpeakerExam.setLayoutParams(llSpeaker);
                layout.addView(imgSpeakerExam);
                imgSpeakerExam.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            // URLDecoder turns "+" into a space and %XX escapes into UTF-8
                            // characters, so "good+morning%21" becomes "good morning!". A
                            // malformed escape makes decode throw, and the catch below absorbs it,
                            // so nothing is spoken.
                            String strText = URLDecoder.decode(sentConciseModel.getSpeech(), "UTF-8");
                            // The language passed is always "en", and both listener callbacks are
                            // empty.
                            TSTextToSpeech.getInstance().speak(strText, "en", new TSTextToSpeech.TextToSpeechListener() {
                                @Override
                                public void onStart() {

                                }

                                @Override
                                public void onStop() {

                                }
                            });
                        } catch (Exception ex) {
                        }

                    }
                });

                // Each finished row is appended below the title in list order.
                this.addView(layout);


            }
            return true;
        }
        return false;
    }
}

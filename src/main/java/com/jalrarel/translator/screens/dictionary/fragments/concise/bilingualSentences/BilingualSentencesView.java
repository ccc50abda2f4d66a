/*
 * Builds a titled, numbered list of sentence pairs entirely in code, one row per
 * SentencePairModel. Each row is a horizontal LinearLayout split by weight into three parts: a
 * number, a text column with the HTML-rendered tagged sentence above its smaller grey translation,
 * and a speaker icon. The icon hands the pair's speech text to the shared TSTextToSpeech instance.
 * The constructor only fixes vertical orientation so the title and rows stack; loadData does all
 * the building.
 */
package com.jalrarel.translator.screens.dictionary.fragments.concise.bilingualSentences;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalrarel.translator.R;
import com.jalrarel.translator.api.models.concise.BilingualSentencesModel;
import com.jalrarel.translator.api.models.concise.SentencePairModel;
import com.jalrarel.translator.modules.core.TSTextToSpeech;
import com.jalrarel.translator.utils.ConvertUtils;
import com.jalrarel.translator.utils.DictionaryUtil;

/**
 * Bilingual sentences view.
 *
 */
public class BilingualSentencesView extends LinearLayout {

    public BilingualSentencesView(Context context) {
        super(context);
        this.setOrientation(VERTICAL);
    }

    /**
     * Returns false without touching the view when the model or its sentence list is null or
     * empty, so the caller can leave the section out. Otherwise it sets a white background, adds
     * the title and one row per pair, and returns true. Nothing is removed first, so calling it
     * again appends another title and another set of rows.
     */
    public boolean loadData(BilingualSentencesModel bilingualSentencesModel) {
        if(bilingualSentencesModel != null && bilingualSentencesModel.getSentencepair() != null
                && bilingualSentencesModel.getSentencepair().size() != 0) {
            this.setBackgroundColor(getResources().getColor(R.color.white));

            TextView txvTitle = new TextView(getContext());
            txvTitle.setTypeface(txvTitle.getTypeface(), Typeface.BOLD);
            txvTitle.setText("Bilingual Sentences");
            txvTitle.setLayoutParams(new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            this.addView(txvTitle);

            for (int i = 0; i < bilingualSentencesModel.getSentencepair().size(); i++) {
                final SentencePairModel sentencePairModel = bilingualSentencesModel.getSentencepair().get(i);
                LinearLayout layout = new LinearLayout(getContext());
                layout.setOrientation(HORIZONTAL);

                LinearLayout.LayoutParams ll = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                // Top padding separates consecutive rows; its size comes from ConvertUtils.pxToDp
                // applied to 80.
                layout.setPadding(0, ConvertUtils.pxToDp(80), 0, 0);
                layout.setLayoutParams(ll);
                // Child weights 8 (number), 87 (text) and 5 (speaker) add up to this 100, so with
                // zero widths they take 8%, 87% and 5% of the row width.
                layout.setWeightSum(100);

                //Number of example
                TextView txvNumber = new TextView(getContext());
                txvNumber.setTextColor(getResources().getColor(R.color.textColorSecondary));
                // Numbering is one-based: the first pair, at i = 0, shows "1".
                txvNumber.setText(String.valueOf(i + 1));
                LinearLayout.LayoutParams lllNumber = new LinearLayout.LayoutParams(
                        0, ViewGroup.LayoutParams.WRAP_CONTENT);
                lllNumber.weight = 8;
                txvNumber.setLayoutParams(lllNumber);
                layout.addView(txvNumber);

                LinearLayout layoutText = new LinearLayout(getContext());
                layoutText.setOrientation(VERTICAL);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        0, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.weight = 87;
                layoutText.setLayoutParams(layoutParams);
                layout.addView(layoutText);


                // taged sentence
                TextView txvTagedSentence = new TextView(getContext());

                // Html.fromHtml with a flags argument exists only from API 24 (Android N), so
                // older devices use the single-argument overload. Both branches render the text
                // after DictionaryUtil.convertToStandardHtml has converted it.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                    txvTagedSentence.setText(Html.fromHtml(DictionaryUtil.convertToStandardHtml(sentencePairModel.getTagedsentence()), Html.FROM_HTML_MODE_COMPACT));
                } else {
                    txvTagedSentence.setText(Html.fromHtml(DictionaryUtil.convertToStandardHtml(sentencePairModel.getTagedsentence())));}

                LinearLayout.LayoutParams lllTagedSentence = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                txvTagedSentence.setLayoutParams(lllTagedSentence);
                // Bottom padding leaves a gap between the sentence and the translation added below
                // it.
                txvTagedSentence.setPadding(0, 0, 0, ConvertUtils.pxToDp(20));
                layoutText.addView(txvTagedSentence);


                //Translation
                TextView txvTranlation = new TextView(getContext());
                txvTranlation.setTextColor(getResources().getColor(R.color.textColorSecondary));
                // TextView.setTextSize takes scaled pixels by default, so 11 keeps the translation
                // smaller than the sentence above it.
                txvTranlation.setTextSize(11);
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                    txvTranlation.setText(Html.fromHtml(DictionaryUtil.convertToStandardHtml(sentencePairModel.getTranslation()), Html.FROM_HTML_MODE_COMPACT));
                } else {
                    txvTranlation.setText(Html.fromHtml(DictionaryUtil.convertToStandardHtml(sentencePairModel.getTranslation())));}

                LinearLayout.LayoutParams llTranslation = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                txvTranlation.setLayoutParams(llTranslation);
                layoutText.addView(txvTranlation);


                //Speaker
                ImageView imgSpeakerExam = new ImageView(getContext());
                imgSpeakerExam.setImageResource(R.drawable.ic_volume_in);
                LinearLayout.LayoutParams llSpeaker = new LinearLayout.LayoutParams(
                        0, ViewGroup.LayoutParams.WRAP_CONTENT);
                llSpeaker.weight = 5;
                imgSpeakerExam.setLayoutParams(llSpeaker);
                layout.addView(imgSpeakerExam);
                // The listener captures this iteration's final sentencePairModel, so each speaker
                // plays its own pair rather than the last one in the loop.
                imgSpeakerExam.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            String strText = sentencePairModel.getSpeechtext();
                            // Speech is always requested with the language code "en", and the
                            // start and stop callbacks do nothing. An exception thrown while
                            // reading the text or calling the speech engine is caught here and not
                            // passed on.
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

                // The row is added only after all its children are attached, so rows appear under
                // the title in list order.
                this.addView(layout);


            }
            return true;
        }
        return false;
    }
}

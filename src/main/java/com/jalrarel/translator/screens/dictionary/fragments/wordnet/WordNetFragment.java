/*
 * Shows the WordNet section of a dictionary result by turning the model held by the
 * DictionaryLoader singleton into nested views. onCreate takes the model once, onCreateView
 * inflates the page and keeps its wrapper, and onViewCreated, which the fragment lifecycle runs
 * after onCreateView, adds one WordNetView per part of speech. Each WordNetView gets one numbered
 * TranView per sense, and each TranView gets an ExamView per example followed by one SimilarView
 * for synonyms. If the loader held no model when the fragment was created, the page stays empty.
 */
package com.jalrarel.translator.screens.dictionary.fragments.wordnet;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.jalrarel.translator.R;
import com.jalrarel.translator.api.models.wordnet.TrItemWordNetModel;
import com.jalrarel.translator.api.models.wordnet.TrWordNetModel;
import com.jalrarel.translator.api.models.wordnet.WordNetModel;
import com.jalrarel.translator.screens.dictionary.loader.DictionaryLoader;
import com.jalrarel.translator.utils.DictionaryUtil;

/**
 * Fragment for wordnet dictionary.
 *
 */
public class WordNetFragment extends Fragment {

    /**
     * Model for word net.
     */
    private WordNetModel mWordNetModel;

    /**
     * Wrapper of word net.
     */
    private LinearLayout wordNetWrapper;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The model is read only here, so a loader result that appears after onCreate is not shown
        // by this fragment instance.
        if (DictionaryLoader.getInstance().getDictionaryModel() != null) {
            mWordNetModel = DictionaryLoader.getInstance().getDictionaryModel().wordNetModel;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_word_net, container, false);

        // Kept in a field because onViewCreated adds the part-of-speech views to it.
        wordNetWrapper = view.findViewById(R.id.wordNetWrapper);

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // A null model skips building entirely; otherwise one WordNetView is added per
        // part-of-speech item, in list order.
        if (mWordNetModel != null) {
            for (TrItemWordNetModel trItemWordNetModel: mWordNetModel.getTrsWordNet().
                    getListTrWordNetModel()){
                wordNetWrapper.addView(createWordNetView(trItemWordNetModel));
            }
        }
    }

    /**
     * Create word net view for a part of speech.
     *
     * @param trItemWordNetModel word net item model.
     * @return word net view.
     */
    private WordNetView createWordNetView(TrItemWordNetModel trItemWordNetModel) {
        WordNetView wordNetView = new WordNetView(getContext());
        wordNetView.getPos().setText(trItemWordNetModel.getPos());

        // A null or empty sense list leaves the part-of-speech heading with no entries beneath it.
        if (trItemWordNetModel.getListTrWordNetModel() != null &&
                trItemWordNetModel.getListTrWordNetModel().size() > 0) {
            for (int i = 0; i < trItemWordNetModel.getListTrWordNetModel().size(); i++) {
                TrWordNetModel trWordNetModel = trItemWordNetModel.
                        getListTrWordNetModel().get(i);
                // The index passed is zero-based, and createEntryView turns it into the visible
                // number. Senses are therefore numbered 1, 2, 3 within each part of speech and
                // start again at 1 for the next one.
                wordNetView.getEntryWrapper().
                        addView(createEntryView(trWordNetModel, i));
            }
        }

        return wordNetView;
    }

    /**
     * Create translation entry view.
     *
     * @param trWordNetModel word net translation model.
     * @param index          zero-based index of the entry.
     * @return entry view.
     */
    private TranView createEntryView(TrWordNetModel trWordNetModel, int index) {
        TranView tranView = new TranView(getContext());
        tranView.getOrder().setText(String.valueOf(index + 1));
        tranView.getPosTran().setText(DictionaryUtil.convertToStandardHtml(trWordNetModel.
                getTrans()));

        if (trWordNetModel.getExamples() != null && trWordNetModel.getExamples().size() > 0) {
            for (int i = 0; i < trWordNetModel.getExamples().size(); i++) {
                String example = trWordNetModel.getExamples().get(i);
                tranView.getExamWrapper().addView(createExamView(example));
            }
        }

        // The synonyms view is added after all examples in every entry, even when there are no
        // synonyms, in which case it holds an empty string.
        tranView.getExamWrapper().addView(createSimilarView(trWordNetModel));

        return tranView;
    }

    /**
     * Create exam view.
     *
     * @param example example tran.
     * @return exam view.
     */
    private ExamView createExamView(String example) {
        ExamView exampleView = new ExamView(getContext());
        exampleView.getText().setText(example);

        return exampleView;
    }

    /**
     * Create similar view.
     *
     * @param trWordNetModel word net translation model.
     * @return similar view.
     */
    private SimilarView createSimilarView(TrWordNetModel trWordNetModel) {
        SimilarView similarView = new SimilarView(getContext());
        if (trWordNetModel.getSimilarWords() != null &&
                trWordNetModel.getSimilarWords().size() > 0) {
            // Joins the synonyms as italic HTML separated by " / ", with no separator after the
            // last word; ["big", "large"] yields "<i>big</i> / <i>large</i>".
            String resulit = "";
            for (int i = 0; i < trWordNetModel.getSimilarWords().size(); i++) {
                String similarWord = trWordNetModel.getSimilarWords().get(i);
                if (i == trWordNetModel.getSimilarWords().size() - 1) {
                    resulit += "<i>" + similarWord + "</i>";
                } else {
                    resulit += "<i>" + similarWord + "</i> / ";
                }
            }
            // The label and the list are joined by two non-breaking spaces and parsed as HTML. For
            // the example above, this shows "Synonyms:" followed by "big / large" in italics.
            similarView.getText().setText(Html.fromHtml(String.format("%s&nbsp;&nbsp;%s",
                    "Synonyms:",
                    DictionaryUtil.convertToStandardHtml(resulit))));
        } else {
            similarView.getText().setText("");
        }

        return similarView;
    }
}

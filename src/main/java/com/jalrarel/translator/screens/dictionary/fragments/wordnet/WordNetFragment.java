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
        if (DictionaryLoader.getInstance().getDictionaryModel() != null) {
            mWordNetModel = DictionaryLoader.getInstance().getDictionaryModel().wordNetModel;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_word_net, container, false);

        wordNetWrapper = view.findViewById(R.id.wordNetWrapper);

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (mWordNetModel != null) {
            for (TrItemWordNetModel trItemWordNetModel: mWordNetModel.getTrsWordNet().
                    getListTrWordNetModel()){
                wordNetWrapper.addView(createCollinsView(trItemWordNetModel));
            }
        }
    }

    /**
     * Create word net view for a part of speech.
     *
     * @param collinsDefinitionModel word net item model.
     * @return word net view.
     */
    private WordNetView createCollinsView(TrItemWordNetModel collinsDefinitionModel) {
        WordNetView collinsDefinitionView = new WordNetView(getContext());
        collinsDefinitionView.getPos().setText(collinsDefinitionModel.getPos());

        if (collinsDefinitionModel.getListTrWordNetModel() != null &&
                collinsDefinitionModel.getListTrWordNetModel().size() > 0) {
            for (int i = 0; i < collinsDefinitionModel.getListTrWordNetModel().size(); i++) {
                TrWordNetModel collinsExampleModel = collinsDefinitionModel.
                        getListTrWordNetModel().get(i);
                collinsDefinitionView.getEntryWrapper().
                        addView(createEntryView(collinsExampleModel, i));
            }
        }

        return collinsDefinitionView;
    }

    /**
     * Create translation entry view.
     *
     * @param collinsExampleModel word net translation model.
     * @param count               zero-based index of the entry.
     * @return entry view.
     */
    private TranView createEntryView(TrWordNetModel collinsExampleModel, int count) {
        TranView collinsExampleView = new TranView(getContext());
        collinsExampleView.getOrder().setText(String.valueOf(count + 1));
        collinsExampleView.getPosTran().setText(DictionaryUtil.convertToStandardHtml(collinsExampleModel.
                getTrans()));

        if (collinsExampleModel.getExamples() != null && collinsExampleModel.getExamples().size() > 0) {
            for (int i = 0; i < collinsExampleModel.getExamples().size(); i++) {
                String exampleModel = collinsExampleModel.getExamples().get(i);
                collinsExampleView.getExamWrapper().addView(createExamView(exampleModel));
            }
        }

        collinsExampleView.getExamWrapper().addView(createSimilarView(collinsExampleModel));

        return collinsExampleView;
    }

    /**
     * Create exam view.
     *
     * @param exampleModel example tran.
     * @return exam view.
     */
    private ExamView createExamView(String exampleModel) {
        ExamView exampleView = new ExamView(getContext());
        exampleView.getText().setText(exampleModel);

        return exampleView;
    }

    /**
     * Create similar view.
     *
     * @param collinsExampleModel word net translation model.
     * @return similar view.
     */
    private SimilarView createSimilarView(TrWordNetModel collinsExampleModel) {
        SimilarView similarView = new SimilarView(getContext());
        if (collinsExampleModel.getSimilarWords() != null &&
                collinsExampleModel.getSimilarWords().size() > 0) {
            String resulit = "";
            for (int i = 0; i < collinsExampleModel.getSimilarWords().size(); i++) {
                String exampleModel = collinsExampleModel.getSimilarWords().get(i);
                if (i == collinsExampleModel.getSimilarWords().size() - 1) {
                    resulit += "<i>" + exampleModel + "</i>";
                } else {
                    resulit += "<i>" + exampleModel + "</i> / ";
                }
            }
            similarView.getText().setText(Html.fromHtml(String.format("%s&nbsp;&nbsp;%s",
                    "Synonyms:",
                    DictionaryUtil.convertToStandardHtml(resulit))));
        } else {
            similarView.getText().setText("");
        }

        return similarView;
    }
}

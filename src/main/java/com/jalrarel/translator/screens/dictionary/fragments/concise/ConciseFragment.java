/*
 * Renders the concise dictionary tab as a vertical stack of sections built in code. onCreate
 * copies the concise model out of the shared DictionaryLoader, onCreateView inflates the
 * container, and onViewCreated tries seven section views in a fixed order, attaching each one only
 * when its loadData accepts the data. The class also holds builders that create CollinsView,
 * EntryView and ExamView trees from Collins models.
 */
package com.jalrarel.translator.screens.dictionary.fragments.concise;

import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.jalrarel.translator.R;
import com.jalrarel.translator.api.models.collins.CollinsEntriesModel;
import com.jalrarel.translator.api.models.collins.CollinsTranEntryModel;
import com.jalrarel.translator.api.models.collins.EngsentModel;
import com.jalrarel.translator.api.models.collins.TranEntryModel;
import com.jalrarel.translator.api.models.concise.ConciseModel;
import com.jalrarel.translator.screens.dictionary.fragments.collins.CollinsView;
import com.jalrarel.translator.screens.dictionary.fragments.collins.EntryView;
import com.jalrarel.translator.screens.dictionary.fragments.collins.ExamView;
import com.jalrarel.translator.screens.dictionary.fragments.concise.bilingualSentences.BilingualSentencesView;
import com.jalrarel.translator.screens.dictionary.fragments.concise.samplesentences.SampleSentencesView;
import com.jalrarel.translator.screens.dictionary.loader.DictionaryLoader;
import com.jalrarel.translator.utils.ConvertUtils;
import com.jalrarel.translator.utils.DictionaryUtil;

public class ConciseFragment extends Fragment {

    private LinearLayout conciseWrapper;

    /**
     * Null when the loader had no model at onCreate; onViewCreated then leaves the container
     * empty.
     */
    private ConciseModel mConciseModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (DictionaryLoader.getInstance().getDictionaryModel() != null) {
            mConciseModel = DictionaryLoader.getInstance().getDictionaryModel().conciseModel;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching, since the fragment manager adds the root to the container
        // itself.
        View root = inflater.inflate(R.layout.fragment_concise, container, false);
        conciseWrapper = root.findViewById(R.id.conciseWrapper);
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        // Runs after onCreateView, so conciseWrapper is set before any section is added.
        super.onViewCreated(view, savedInstanceState);
        if (mConciseModel != null) {
            // create concise view corresponding to concise model
            mConciseModel.getSampleSentencesModel();
            // The core section comes first and is the only one given a zero top margin. Every
            // section gets padding of dpToPx(16) on all four sides.
            ConciseEhView conciseEhView = new ConciseEhView(getContext());
            if (conciseEhView.loadData(mConciseModel)) {
                LinearLayout.LayoutParams params_deliver = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                params_deliver.setMargins(0, 0, 0, 0);
                conciseEhView.setPadding(ConvertUtils.dpToPx(16), ConvertUtils.dpToPx(16), ConvertUtils.dpToPx(16), ConvertUtils.dpToPx(16));
                conciseWrapper.addView(conciseEhView, params_deliver);
            }

            // Each later section follows the same pattern: construct it, call loadData, and only
            // on true attach it with full width, wrapped height and an 8dp top margin. A section
            // that rejects its data leaves no gap, so with only the core section and etymology
            // present, the etymology view sits directly below the core section with the 8dp
            // separation.
            BilingualSentencesView bilingualSentencesView = new BilingualSentencesView(getContext());
            if (bilingualSentencesView.loadData(mConciseModel.getBilingualSentencesModel())) {
                LinearLayout.LayoutParams params_deliver = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                // If the core section was skipped, this section becomes the first child but still
                // keeps its 8dp top margin.
                params_deliver.setMargins(0, ConvertUtils.dpToPx(8), 0, 0);
                bilingualSentencesView.setPadding(ConvertUtils.dpToPx(16), ConvertUtils.dpToPx(16), ConvertUtils.dpToPx(16), ConvertUtils.dpToPx(16));
                conciseWrapper.addView(bilingualSentencesView, params_deliver);
            }

            SampleSentencesView sampleSentencesView = new SampleSentencesView(getContext());
            if (sampleSentencesView.loadData(mConciseModel.getSampleSentencesModel())) {
                LinearLayout.LayoutParams params_deliver = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                params_deliver.setMargins(0, ConvertUtils.dpToPx(8), 0, 0);
                sampleSentencesView.setPadding(ConvertUtils.dpToPx(16), ConvertUtils.dpToPx(16), ConvertUtils.dpToPx(16), ConvertUtils.dpToPx(16));
                conciseWrapper.addView(sampleSentencesView, params_deliver);
            }

            // Phrases, web definitions, Wikipedia and etymology follow in this order, so
            // reordering these blocks changes the order on screen.
            PhrasesView phraseView = new PhrasesView(getContext());
            if (phraseView.loadData(mConciseModel.getPhrases())) {
                LinearLayout.LayoutParams params_deliver = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                params_deliver.setMargins(0, ConvertUtils.dpToPx(8), 0, 0);
                phraseView.setPadding(ConvertUtils.dpToPx(16), ConvertUtils.dpToPx(16), ConvertUtils.dpToPx(16), ConvertUtils.dpToPx(16));
                conciseWrapper.addView(phraseView, params_deliver);
            }

            WebDefinitionView webDefinitionView = new WebDefinitionView(getContext());
            if (webDefinitionView.loadData(mConciseModel.getWebDefition())) {
                LinearLayout.LayoutParams params_deliver = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                params_deliver.setMargins(0, ConvertUtils.dpToPx(8), 0, 0);
                webDefinitionView.setPadding(ConvertUtils.dpToPx(16), ConvertUtils.dpToPx(16), ConvertUtils.dpToPx(16), ConvertUtils.dpToPx(16));
                conciseWrapper.addView(webDefinitionView, params_deliver);
            }

            WikiView wikiView = new WikiView(getContext());
            if (wikiView.loadData(mConciseModel.getWikipedia())) {
                LinearLayout.LayoutParams params_deliver = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                params_deliver.setMargins(0, ConvertUtils.dpToPx(8), 0, 0);
                wikiView.setPadding(ConvertUtils.dpToPx(16), ConvertUtils.dpToPx(16), ConvertUtils.dpToPx(16), ConvertUtils.dpToPx(16));
                conciseWrapper.addView(wikiView, params_deliver);
            }

            EtymologyView etymologyView = new EtymologyView(getContext());
            if (etymologyView.loadData(mConciseModel.getEtymology())) {
                LinearLayout.LayoutParams params_deliver = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                params_deliver.setMargins(0, ConvertUtils.dpToPx(8), 0, 0);
                etymologyView.setPadding(ConvertUtils.dpToPx(16), ConvertUtils.dpToPx(16), ConvertUtils.dpToPx(16), ConvertUtils.dpToPx(16));
                conciseWrapper.addView(etymologyView, params_deliver);
            }
        }
    }

    /**
     * Builds a CollinsView from one entry. The super head word line is shown only when present,
     * and the head word and slashed phonetic are set. This builder adds no star icons and never
     * hides the phonetic line.
     */
    private CollinsView createCollinsView(CollinsEntriesModel collinsEntriesModel) {
        CollinsView collinsView = new CollinsView(getContext());
        if (collinsEntriesModel.getSuperheadword() != null) {
            collinsView.getSuperHeadWord().setVisibility(View.VISIBLE);
            collinsView.getSuperHeadWord().setText(collinsEntriesModel.getSuperheadword());
        } else {
            collinsView.getSuperHeadWord().setVisibility(View.GONE);
        }
        collinsView.getHeadWord().setText(collinsEntriesModel.getHeadword());
        collinsView.getPhonetic().setText(String.format("/%s/", collinsEntriesModel.getPhonetic()));
        if (collinsEntriesModel.getEntries() != null) {
            if (collinsEntriesModel.getEntries().getEntryList().size() > 0) {
                // Numbers come from list positions and every position produces a view, so
                // numbering runs 1, 2, 3 without gaps.
                for (int i = 0; i < collinsEntriesModel.getEntries().getEntryList().size(); i++) {
                    TranEntryModel entryModel = collinsEntriesModel.getEntries().getEntryList().get(i);
                    collinsView.getEntryWrapper().addView(createEntryView(entryModel, i));
                }
            }
        }
        return collinsView;
    }

    /**
     * Always returns an EntryView; when the entry has no CollinsTranEntryModel items, the view is
     * returned with nothing set. Otherwise only the first item is used, and its part-of-speech
     * model is dereferenced without a check, so it must be non-null.
     */
    private EntryView createEntryView(TranEntryModel tranEntryModel, int index) {
        EntryView entryView = new EntryView(getContext());
        if (tranEntryModel.getCollinsTranEntryModelList().size() > 0) {
            CollinsTranEntryModel collinsTranEntryModel = tranEntryModel.getCollinsTranEntryModelList().get(0);
            entryView.getOrder().setText(String.valueOf(index + 1));
            // The part of speech goes in an em element, followed by two non-breaking spaces and
            // the translation converted by DictionaryUtil.convertToStandardHtml; Html.fromHtml
            // renders em as italics.
            final Spanned html1 = Html.fromHtml(String.format("<em style='color:gray'>%s</em>&nbsp;&nbsp;%s",
                    collinsTranEntryModel.getPosEntryModel().getPos(), DictionaryUtil.convertToStandardHtml(collinsTranEntryModel.getTran())));
            entryView.getPosTran().setText(html1);
            // Example sentences are added only when the list is present and non-empty, one
            // ExamView each, in list order.
            if (collinsTranEntryModel.getExamSents() != null) {
                if (collinsTranEntryModel.getExamSents().getSent() != null && collinsTranEntryModel.getExamSents().getSent().size() > 0) {
                    for (EngsentModel engsentModel : collinsTranEntryModel.getExamSents().getSent()) {
                        entryView.getExamWrapper().addView(createExamView(engsentModel.getEngsent()));
                    }
                }
            }
        }
        return entryView;
    }

    /**
     * Wraps one sentence string in a new ExamView.
     */
    private ExamView createExamView(String engsent) {
        ExamView examView = new ExamView(getContext());
        examView.getText().setText(engsent);
        return examView;
    }

}

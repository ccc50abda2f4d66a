/*
 * Renders the Collins section of the dictionary as a vertical stack of views built in code.
 * onCreate copies the Collins model out of the shared DictionaryLoader, onCreateView inflates the
 * container, and onViewCreated adds one CollinsView per entry in the model's list. Each
 * CollinsView gets its head words, phonetic, a row of star icons and numbered EntryViews. Each
 * EntryView gets its part of speech, its translation HTML and its example sentences as ExamViews.
 */
package com.jalrarel.translator.screens.dictionary.fragments.collins;

import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.jalrarel.translator.R;
import com.jalrarel.translator.api.models.collins.CollinsEntriesModel;
import com.jalrarel.translator.api.models.collins.CollinsModel;
import com.jalrarel.translator.api.models.collins.CollinsTranEntryModel;
import com.jalrarel.translator.api.models.collins.EngsentModel;
import com.jalrarel.translator.api.models.collins.TranEntryModel;
import com.jalrarel.translator.screens.dictionary.loader.DictionaryLoader;
import com.jalrarel.translator.utils.DictionaryUtil;

public class CollinsFragment extends Fragment {

    /**
     * Null when the loader has no model; onViewCreated then adds nothing.
     */
    private CollinsModel mCollinsModel;
    private LinearLayout collinsWrapper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (DictionaryLoader.getInstance().getDictionaryModel() != null) {
            mCollinsModel = DictionaryLoader.getInstance().getDictionaryModel().collinsModel;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_collins, container, false);
        collinsWrapper = root.findViewById(R.id.collinsWrapper);
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);
        if (mCollinsModel != null) {
            // When the model is present, its entry list is iterated without a null check, so the
            // model must carry a list.
            for (CollinsEntriesModel collinsEntriesModel : mCollinsModel.getCollinsEntriesModelList()) {
                collinsWrapper.addView(createCollinsView(collinsEntriesModel));
            }
        }
    }

    private CollinsView createCollinsView(CollinsEntriesModel collinsEntriesModel) {
        CollinsView collinsView = new CollinsView(getContext());
        if (collinsEntriesModel.getSuperheadword() != null) {
            collinsView.getSuperHeadWord().setVisibility(View.VISIBLE);
            collinsView.getSuperHeadWord().setText(collinsEntriesModel.getSuperheadword());
        } else {
            collinsView.getSuperHeadWord().setVisibility(View.GONE);
        }
        collinsView.getHeadWord().setText(collinsEntriesModel.getHeadword());
        // The next line hides this view when the phonetic is null, so only real values appear
        // between the slashes.
        collinsView.getPhonetic().setText(String.format("/%s/", collinsEntriesModel.getPhonetic()));
        collinsView.getPhonetic().setVisibility(collinsEntriesModel.getPhonetic() == null ? View.GONE : View.VISIBLE);
        // The star string is parsed as a decimal integer: "3" adds three star icons, "0" adds
        // none, and a non-numeric value makes parseInt throw.
        if (collinsEntriesModel.getStar() != null && !collinsEntriesModel.getStar().isEmpty()) {
            int numStars = Integer.parseInt(collinsEntriesModel.getStar());
            for (int i = 0; i < numStars; i++) {
                collinsView.getStarWrapper().addView(createStarView());
            }
        }
        if (collinsEntriesModel.getEntries() != null) {
            if (collinsEntriesModel.getEntries().getEntryList().size() > 0) {
                for (int i = 0; i < collinsEntriesModel.getEntries().getEntryList().size(); i++) {
                    // The index passed is the position in the full list, so numbering keeps gaps:
                    // if entry 1 of entries 0, 1 and 2 yields null, the shown numbers are 1 and 3.
                    EntryView entryView = createEntryView(collinsEntriesModel.getEntries().getEntryList().get(i), i);
                    if (entryView != null) {
                        collinsView.getEntryWrapper().addView(entryView);
                    }
                }
            }
        }
        return collinsView;
    }

    /**
     * Builds one numbered sense from the first CollinsTranEntryModel of the given entry and
     * ignores any further items. Returns null when that list is empty or the first item has no
     * translation text, and the caller skips nulls.
     */
    private EntryView createEntryView(TranEntryModel tranEntryModel, int index) {
        if (tranEntryModel.getCollinsTranEntryModelList().size() > 0) {
            CollinsTranEntryModel collinsTranEntryModel = tranEntryModel.getCollinsTranEntryModelList().get(0);
            // Stays empty when no part-of-speech model exists, which leaves only the spacing
            // before the translation.
            String pos = "";
            if (collinsTranEntryModel.getPosEntryModel() != null) {
                pos = collinsTranEntryModel.getPosEntryModel().getPos();
            }
            if (collinsTranEntryModel.getTran() != null && !collinsTranEntryModel.getTran().isEmpty()) {
                EntryView entryView = new EntryView(getContext());

                entryView.getOrder().setText(String.valueOf(index + 1));
                // The part of speech is set in gray italics, followed by two non-breaking spaces
                // and the translation after DictionaryUtil.convertToStandardHtml rewrites it.
                final Spanned html1 = Html.fromHtml(String.format("<i><font color='#A5A5A5'>%s</font></i>&nbsp;&nbsp;%s", pos,
                        DictionaryUtil.convertToStandardHtml(collinsTranEntryModel.getTran())));
                entryView.getPosTran().setText(html1);
                if (collinsTranEntryModel.getExamSents() != null) {
                    if (collinsTranEntryModel.getExamSents().getSent() != null && collinsTranEntryModel.getExamSents().getSent().size() > 0) {
                        // Each example sentence becomes its own ExamView, in list order; with no
                        // examples the wrapper stays empty.
                        for (EngsentModel engsentModel : collinsTranEntryModel.getExamSents().getSent()) {
                            entryView.getExamWrapper().addView(createExamView(engsentModel.getEngsent()));
                        }
                    }
                }
                return entryView;
            }
        }
        return null;
    }

    private ExamView createExamView(String engsent) {
        ExamView examView = new ExamView(getContext());
        examView.getText().setText(engsent);
        return examView;
    }

    /**
     * Uses the star drawable as background, with a space_4dp right margin and vertical centering,
     * so repeated stars sit in a row with gaps between them.
     */
    private ImageView createStarView() {
        final ImageView myImageView = new ImageView(getContext());
        myImageView.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.ic_star));
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.rightMargin = getResources().getDimensionPixelOffset(R.dimen.space_4dp);
        params.gravity = Gravity.CENTER_VERTICAL;
        myImageView.setLayoutParams(params);
        return myImageView;
    }

}

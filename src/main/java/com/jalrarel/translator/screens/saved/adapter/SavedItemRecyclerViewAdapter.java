/*
 * Binds a list of saved FileModel items to two row layouts. Conversations use a three-line row
 * with the sentence count and both language names, and every other type uses a two-line row.
 * getItemViewType picks the layout from each item's getType string. onCreateViewHolder inflates
 * the matching holder, and onBindViewHolder fills it and sends taps to the listener. The
 * constructor keeps the caller's list as is, so reloadData's clear and addAll change that same
 * list, and notifyDataSetChanged then redraws every row.
 */
package com.jalrarel.translator.screens.saved.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalrarel.translator.R;
import com.jalrarel.translator.database.ConversationModel;
import com.jalrarel.translator.database.FileModel;
import com.jalrarel.translator.database.TranslateModel;
import com.jalrarel.translator.screens.language.manager.LanguageUsageManager;
import com.jalrarel.translator.screens.saved.ui.AllFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * {@link RecyclerView.Adapter} that displays saved conversations and translations.
 */
public class SavedItemRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Backing list. The constructor replaces this empty default with the caller's list, and
     * reloadData later edits that list in place.
     */
    private List<FileModel> mValues = new ArrayList<>();
    /**
     * May be null, so both click handlers check it before calling it.
     */
    private final AllFragment.OnAllItemInteractionListener mListener;

     /**
      * View type codes returned by getItemViewType. Conversation rows get ITEM_3_LINES (1) and all
      * other types get ITEM_2_LINES (2).
      */
     public static int ITEM_2_LINES = 2;
     public static int ITEM_3_LINES = 1;

    public SavedItemRecyclerViewAdapter(List<FileModel> items, AllFragment.OnAllItemInteractionListener listener) {
        this.mValues = items;
        this.mListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Any view type other than ITEM_3_LINES falls through to the two-line translate layout.
        if(viewType == ITEM_3_LINES){
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.fragment_saveditem, parent, false);
            return new ConversationViewHolder(view);
        }else {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.fragment_saveditem2, parent, false);
            return new TranslateViewHolder(view);
        }


    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {

        final FileModel fileModel = mValues.get(position);

        if(fileModel!=null){
            // The cast holds because getItemViewType returned ITEM_3_LINES for this same type, so
            // onCreateViewHolder built a ConversationViewHolder.
            if(fileModel.getType().equals(ConversationModel.TYPE())){
                ConversationViewHolder conversationViewHolder = (ConversationViewHolder)holder;
                conversationViewHolder.setupUI((ConversationModel)fileModel);
                // The listener is set again on each bind so the click captures this position's
                // fileModel, replacing whatever listener a recycled row had.
                conversationViewHolder.mView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (null != mListener) {
                            // Notify the active callbacks interface (the activity, if the
                            // fragment is attached to one) that an item has been selected.
                            mListener.onSaveItemInteraction(fileModel);
                        }
                    }
                });
            }
            // Translate items reach the fallback branch of onCreateViewHolder, so the holder here
            // is a TranslateViewHolder.
            if(fileModel.getType().equals(TranslateModel.TYPE())){
                TranslateViewHolder translateViewHolder = (TranslateViewHolder)holder;
                translateViewHolder.setupUI((TranslateModel) fileModel);
                translateViewHolder.mView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (null != mListener) {
                            // Notify the active callbacks interface (the activity, if the
                            // fragment is attached to one) that an item has been selected.
                            mListener.onSaveItemInteraction(fileModel);
                        }
                    }
                });
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The check uses equals on getType's result, so getType must not return null for any item.
        if(mValues.get(position).getType().equals(ConversationModel.TYPE())){
            return ITEM_3_LINES;
        }
        return ITEM_2_LINES;
    }

    @Override
    public int getItemCount() {
        return mValues.size();
    }

    /**
     * Copies data into the held list rather than swapping the reference. data must be a different
     * list object, because clear runs first and would otherwise empty it before the copy.
     */
    public void reloadData(List<FileModel> data) {

        mValues.clear();
        mValues.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Three-line row showing the first sentence's original and translated text, the sentence count
     * and both languages.
     */
    public class ConversationViewHolder extends RecyclerView.ViewHolder {
        public final View mView;
        public final TextView tvTextToTranslate;
        public final TextView tvTranslateText;
        public final TextView tvLanguage1;
        public final TextView tvLanguage2;
        public final TextView tvCount;

        public ConversationViewHolder(View view) {
            super(view);
            mView = view;
            tvTextToTranslate = (TextView) view.findViewById(R.id.text_to_translate);
            tvTranslateText = (TextView) view.findViewById(R.id.translate_text);
            tvLanguage1 = (TextView) view.findViewById(R.id.language1);
            tvLanguage2 = (TextView) view.findViewById(R.id.language2);
            tvCount = (TextView) view.findViewById(R.id.tvCount);
        }

        /**
         * Only the first sentence is shown. A null item, or one with no sentences, leaves the
         * views untouched.
         */
        public void setupUI(ConversationModel item) {

            if(item!=null &&item.getSentences().size()>0){
                TranslateModel model = item.getSentences().get(0);
                tvTextToTranslate.setText(model.getOriginalText().getText());
                tvTranslateText.setText(model.getDestinationText().getText());
                // The count is turned into a String before setText, because an int argument would
                // be read as a string resource id. For example, a three-sentence conversation
                // shows 3.
                tvCount.setText(""+item.getSentences().size());
                // Language codes are turned into display text by the shared LanguageUsageManager,
                // and both lookups use tvLanguage1's context.
                tvLanguage1.setText(LanguageUsageManager.getInstance(tvLanguage1.getContext()).getDisplayTextForLanguage(item.getLang1()));
                tvLanguage2.setText(LanguageUsageManager.getInstance(tvLanguage1.getContext()).getDisplayTextForLanguage(item.getLang2()));
            }

        }
    }

    /**
     * Two-line row for a single translation, showing the original text above its translation.
     */
    public class TranslateViewHolder extends RecyclerView.ViewHolder{
        public final View mView;
        public final TextView tvTextToTranslate;
        public final TextView tvTranslateText;

        public TranslateViewHolder(View view) {
            super(view);
            mView = view;
            tvTextToTranslate = (TextView) view.findViewById(R.id.text_to_translate);
            tvTranslateText = (TextView) view.findViewById(R.id.translate_text);
        }

        public void setupUI(TranslateModel item) {
            if(item!=null){
                tvTextToTranslate.setText(item.getOriginalText().getText());
                tvTranslateText.setText(item.getDestinationText().getText());
            }
        }
    }
}

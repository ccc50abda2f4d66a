/*
 * Lists the saved items of one folder, with conversations and single translations mixed in one
 * RecyclerView. getItemViewType maps each FileModel's getType() to ITEM_3_LINES for conversations
 * and to ITEM_2_LINES for anything else. onCreateViewHolder turns that code into a matching layout
 * and holder. onBindViewHolder checks the type again, casts both the holder and the model, and
 * fills the row. The adapter keeps its own copy of the list, refreshed by reloadData, and passes a
 * tapped FileModel to the fragment's OnItemInteractionListener.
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
import com.jalrarel.translator.screens.saved.ui.FolderDetailFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * {@link RecyclerView.Adapter} that can display a {@link FileModel}
 * (either a {@link ConversationModel} or a {@link TranslateModel}).
 */
public class FolderDetailItemRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View-type codes returned by getItemViewType. Only ITEM_3_LINES (1) selects the conversation
     * layout, whose row also shows two languages and a sentence count.
     */
    public static int ITEM_2_LINES = 2;
    public static int ITEM_3_LINES = 1;
    /**
     * A private copy: the constructor and reloadData clear it and refill it from the given list.
     */
    private List<FileModel> mValues = new ArrayList<>();
    private FolderDetailFragment.OnItemInteractionListener mListener;

    public FolderDetailItemRecyclerViewAdapter(List<FileModel> items, FolderDetailFragment.OnItemInteractionListener listener) {
        mValues.clear();
        mValues.addAll(items);
        mListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any code other than ITEM_3_LINES, including ITEM_2_LINES, gets the fragment_saveditem2
        // layout and a TranslateViewHolder.
        if (viewType == ITEM_3_LINES) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.fragment_saveditem, parent, false);
            return new ConversationViewHolder(view);
        }
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.fragment_saveditem2, parent, false);
        return new TranslateViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {

        final FileModel fileModel = mValues.get(position);
        if (fileModel != null) {
            // The holder cast holds because getItemViewType made this same getType comparison for
            // this position, so a conversation always received a ConversationViewHolder.
            if (fileModel.getType().equals(ConversationModel.TYPE())) {
                ConversationViewHolder conversationHolder = (ConversationViewHolder) holder;
                ConversationModel conversationModel = (ConversationModel) fileModel;
                conversationHolder.setupUI(conversationModel);
                conversationHolder.mView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (null != mListener) {
                            // Notify the active callbacks interface (the activity, if the
                            // fragment is attached to one) that an item has been selected.
                            mListener.onFolderDetailItemInteraction(fileModel);
                        }
                    }
                });
            }
            // This is a separate check, not an else. An item whose type matches neither TYPE value
            // still gets a TranslateViewHolder but is left unbound here.
            if (fileModel.getType().equals(TranslateModel.TYPE())) {
                TranslateViewHolder translateViewHolder = (TranslateViewHolder) holder;
                TranslateModel translateModel = (TranslateModel) fileModel;
                translateViewHolder.setupUI(translateModel);
                translateViewHolder.mView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (null != mListener) {
                            // Notify the active callbacks interface (the activity, if the
                            // fragment is attached to one) that an item has been selected.
                            mListener.onFolderDetailItemInteraction(fileModel);
                        }
                    }
                });
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // getType() is called on each entry, so every list entry must be non-null and have a
        // non-null type for this comparison to run.
        if (mValues.get(position).getType().equals(ConversationModel.TYPE())) {
            return ITEM_3_LINES;
        }
        return ITEM_2_LINES;
    }

    @Override
    public int getItemCount() {
        return mValues.size();
    }

    /**
     * Replaces the whole list with a copy of dataList and redraws every row.
     */
    public void reloadData(ArrayList<FileModel> dataList) {
        mValues.clear();
        mValues.addAll(dataList);
        this.notifyDataSetChanged();
    }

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
            tvTextToTranslate = (TextView) mView.findViewById(R.id.text_to_translate);
            tvTranslateText = (TextView) mView.findViewById(R.id.translate_text);
            tvLanguage1 = (TextView) mView.findViewById(R.id.language1);
            tvLanguage2 = (TextView) mView.findViewById(R.id.language2);
            tvCount = (TextView) mView.findViewById(R.id.tvCount);
        }

        /**
         * Only the first sentence is shown as the row's preview. The count is the number of
         * sentences as text, so a conversation of three sentences shows "3". A null or empty
         * conversation sets nothing, and a recycled row keeps its old text.
         */
        public void setupUI(ConversationModel conversationModel) {
            if (conversationModel != null && conversationModel.getSentences().size() > 0) {
                TranslateModel translateModel = conversationModel.getSentences().get(0);

                tvTextToTranslate.setText(translateModel.getOriginalText().getText());
                tvTranslateText.setText(translateModel.getDestinationText().getText());
                tvCount.setText("" + conversationModel.getSentences().size());

                // Both language labels are the display text that LanguageUsageManager returns for
                // the conversation's getLang1() and getLang2() values.
                tvLanguage1.setText(LanguageUsageManager.getInstance(tvLanguage1.getContext()).getDisplayTextForLanguage(conversationModel.getLang1()));
                tvLanguage2.setText(LanguageUsageManager.getInstance(tvLanguage1.getContext()).getDisplayTextForLanguage(conversationModel.getLang2()));
            }
        }
    }

    public class TranslateViewHolder extends RecyclerView.ViewHolder {
        public final View mView;
        public final TextView tvTextToTranslate;
        public final TextView tvTranslateText;

        public TranslateViewHolder(View view) {
            super(view);
            mView = view;
            tvTextToTranslate = (TextView) mView.findViewById(R.id.text_to_translate);
            tvTranslateText = (TextView) mView.findViewById(R.id.translate_text);
        }

        /**
         * Shows the original text and its translation. A null model leaves the row unchanged.
         */
        public void setupUI(TranslateModel mItem) {
            if (mItem != null) {
                tvTextToTranslate.setText(mItem.getOriginalText().getText());
                tvTranslateText.setText(mItem.getDestinationText().getText());
            }
        }
    }
}

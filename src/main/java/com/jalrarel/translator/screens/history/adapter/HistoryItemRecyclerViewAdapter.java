/*
 * RecyclerView adapter for the history list, showing saved conversations and single translations
 * with a bookmark icon. getItemViewType maps conversation items to the three-line layout and all
 * others to the two-line layout, onCreateViewHolder inflates the matching holder, and
 * onBindViewHolder fills it. Each bound row gets two click targets: the row itself calls
 * onHistoryInteraction and the accessory area calls onHistoryAccessory, both with the FileModel
 * captured at bind time. The bookmark icon is chosen on every bind by asking the application's
 * dbManager whether the item was saved as a favourite.
 */
package com.jalrarel.translator.screens.history.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalrarel.translator.R;
import com.jalrarel.translator.application.ATApplication;
import com.jalrarel.translator.database.ConversationModel;
import com.jalrarel.translator.database.FileModel;
import com.jalrarel.translator.database.TranslateModel;
import com.jalrarel.translator.screens.history.ui.HistoryActivity;
import com.jalrarel.translator.screens.language.manager.LanguageUsageManager;

import java.util.List;

public class HistoryItemRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static int ITEM_3_LINES = 1;
    public static int ITEM_2_LINES = 2;
    /**
     * Replaced as a whole by notifyArr; the adapter reads the list but never changes it.
     */
    private List<FileModel> mValues;
    private final HistoryActivity.OnHistoryInteractionListener mListener;

    public HistoryItemRecyclerViewAdapter(List<FileModel> items, HistoryActivity.OnHistoryInteractionListener listener) {
        mValues = items;
        mListener = listener;
    }

    /**
     * Takes the new list and redraws every row, with no per-item change tracking.
     */
    public void notifyArr(List<FileModel> arr) {
        mValues = arr;
        this.notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                      int viewType) {
        // ITEM_3_LINES gets the conversation layout; any other code gets the translation layout.
        if (viewType == ITEM_3_LINES) {//3 lines
            View view;
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.layout_history_item, parent, false);
            return (new ConversationViewHolder(view));
        } else {//2 lines
            View view;
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.layout_history_item2, parent, false);
            return (new TranslateViewHolder(view));
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final FileModel fileModel = mValues.get(position);
        // A null entry leaves the recycled holder unchanged, including the click handlers from its
        // previous binding.
        if (fileModel == null) {
            return;
        }

        // The cast relies on getItemViewType having chosen ConversationViewHolder from the same
        // type test.
        if (fileModel.getType().equals(ConversationModel.TYPE())) {
            ConversationViewHolder conVh = ((ConversationViewHolder) holder);
            conVh.setupUI((ConversationModel) fileModel);
            ((ConversationViewHolder) holder).mView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (null != mListener) {
                        // Passes the item captured at bind time rather than looking it up by
                        // position on click.
                        mListener.onHistoryInteraction(fileModel);
                    }
                }
            });
            ((ConversationViewHolder) holder).accessoryView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The accessory area reports the same captured item through its own callback.
                    mListener.onHistoryAccessory(fileModel);
                }
            });
        }
        // An item of neither type gets a translation holder that is left unfilled and without
        // handlers.
        if (fileModel.getType().equals(TranslateModel.TYPE())) {
            TranslateViewHolder translateVh = ((TranslateViewHolder) holder);
            translateVh.setupUI((TranslateModel) fileModel);
            ((TranslateViewHolder) holder).mView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (null != mListener) {
                        mListener.onHistoryInteraction(fileModel);
                    }
                }
            });
            ((TranslateViewHolder) holder).accessoryView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mListener.onHistoryAccessory(fileModel);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mValues.size();
    }

    /**
     * Any type other than the conversation type maps to ITEM_2_LINES.
     */
    @Override
    public int getItemViewType(int position) {
        // we use different types for our items
        // depending on the item type

        if (mValues.get(position).getType().equals(ConversationModel.TYPE()))
            return ITEM_3_LINES;
        return ITEM_2_LINES;
    }

    /**
     * Holder for a conversation row: first sentence, sentence count, both languages, the accessory
     * area and a bookmark icon.
     */
    public class ConversationViewHolder extends RecyclerView.ViewHolder {
        public final View mView;
        public final TextView tvTextToTranslate;
        public final TextView tvTranslateText;
        public final TextView tvLanguage1;
        public final TextView tvLanguage2;
        public final TextView tvCount;
        public final RelativeLayout accessoryView;
        public final ImageView ivBookmark;

        public ConversationViewHolder(View view) {
            super(view);
            mView = view;
            tvTextToTranslate = (TextView) view.findViewById(R.id.text_to_translate);
            tvTranslateText = (TextView) view.findViewById(R.id.translate_text);
            tvLanguage1 = (TextView) view.findViewById(R.id.language1);
            tvLanguage2 = (TextView) view.findViewById(R.id.language2);
            tvCount = (TextView) view.findViewById(R.id.tvCount);
            accessoryView = (RelativeLayout) view.findViewById(R.id.accessoryView);
            ivBookmark = (ImageView) view.findViewById(R.id.ivBookmark);
        }

        public void setupUI(ConversationModel model) {
            // An empty conversation is skipped, leaving the recycled holder's old text and
            // bookmark icon.
            if (model == null || model.getSentences().size() <= 0) {
                return;
            }

            // The first sentence previews the conversation, and tvCount shows the size; 4
            // sentences show "4".
            TranslateModel translateModel = model.getSentences().get(0);

            tvTextToTranslate.setText(translateModel.getOriginalText().getText());
            tvTranslateText.setText(translateModel.getDestinationText().getText());
            tvCount.setText(model.getSentences().size() + "");
            tvLanguage1.setText(LanguageUsageManager.getInstance(tvLanguage1.getContext()).getDisplayTextForLanguage(model.getLang1()));
            tvLanguage2.setText(LanguageUsageManager.getInstance(tvLanguage1.getContext()).getDisplayTextForLanguage(model.getLang2()));

            // Checked against dbManager on every bind: the filled icon when saved as a favourite,
            // the outline icon otherwise.
            if (ATApplication.application.dbManager.wasSavedIntoFarvorite(model))
                ivBookmark.setImageResource(R.drawable.ic_save_fill_history);
            else ivBookmark.setImageResource(R.drawable.ic_save_history);
        }
    }

    /**
     * Holder for a single translation row: source and translated text, the accessory area and a
     * bookmark icon.
     */
    public class TranslateViewHolder extends RecyclerView.ViewHolder {
        public final View mView;
        public final TextView tvTextToTranslate;
        public final TextView tvTranslateText;
        public final RelativeLayout accessoryView;
        public final ImageView ivBookmark;

        public TranslateViewHolder(View view) {
            super(view);
            mView = view;
            tvTextToTranslate = (TextView) view.findViewById(R.id.text_to_translate);
            tvTranslateText = (TextView) view.findViewById(R.id.translate_text);
            accessoryView = (RelativeLayout) view.findViewById(R.id.accessoryView);
            ivBookmark = (ImageView) view.findViewById(R.id.ivBookmark);
        }

        public void setupUI(TranslateModel model) {
            if (model == null) {
                return;
            }

            tvTextToTranslate.setText(model.getOriginalText().getText());
            tvTranslateText.setText(model.getDestinationText().getText());

            // Same favourite check as the conversation row, applied to this single translation.
            if (ATApplication.application.dbManager.wasSavedIntoFarvorite(model))
                ivBookmark.setImageResource(R.drawable.ic_save_fill_history);
            else ivBookmark.setImageResource(R.drawable.ic_save_history);
        }
    }
}

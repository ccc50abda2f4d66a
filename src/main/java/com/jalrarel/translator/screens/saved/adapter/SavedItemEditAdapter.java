/*
 * Shows saved conversations and translations in an edit mode where rows can be checked for a bulk
 * action. getItemViewType returns ITEM_3_LINES for conversations and ITEM_2_LINES otherwise, and
 * onBindViewHolder repeats the type check before casting holder and model. The selection is kept
 * as row positions in listSelectedIndexes. The select and unselect methods edit that list and
 * redraw every row, and each holder reads it while binding to set its checkbox. A row tap does not
 * change the selection here; it only reports its position to the activity's
 * OnEditItemInteractionListener.
 */
package com.jalrarel.translator.screens.saved.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalrarel.translator.R;
import com.jalrarel.translator.database.ConversationModel;
import com.jalrarel.translator.database.FileModel;
import com.jalrarel.translator.database.TranslateModel;
import com.jalrarel.translator.screens.language.manager.LanguageUsageManager;
import com.jalrarel.translator.screens.saved.ui.SavedItemEditActivity;

import java.util.ArrayList;
import java.util.List;

public class SavedItemEditAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View-type codes. Only conversations get ITEM_3_LINES (1), which selects the conversation
     * layout with languages and a count.
     */
    public static int ITEM_2_LINES = 2;
    public static int ITEM_3_LINES = 1;
    /**
     * Holds row positions into mValues in the order they were selected. An entry names whichever
     * item sits at that index.
     */
    public ArrayList<Integer> listSelectedIndexes = new ArrayList<>();
    private List<FileModel> mValues;
    private SavedItemEditActivity.OnEditItemInteractionListener mListener;

    public SavedItemEditAdapter(List<FileModel> items, SavedItemEditActivity.OnEditItemInteractionListener listener) {
        // The caller's list is kept as is, not copied.
        mValues = items;
        mListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Conversations use layout_history_edit_item; every other code uses
        // layout_history_edit_item2 with a TranslateViewHolder.
        if (viewType == ITEM_3_LINES) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.layout_history_edit_item, parent, false);
            return new ConversationViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.layout_history_edit_item2, parent, false);
            return new TranslateViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {

        final FileModel fileModel = mValues.get(position);
        if (fileModel != null) {
            // The cast holds because getItemViewType made the same comparison for this position
            // and so chose a ConversationViewHolder.
            if (fileModel.getType().equals(ConversationModel.TYPE())) {
                ConversationViewHolder conversationViewHolder = (ConversationViewHolder) holder;
                ConversationModel conversationModel = (ConversationModel) fileModel;
                conversationViewHolder.setupUI(conversationModel, position);
                conversationViewHolder.mView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (null != mListener) {
                            // Passes the bind-time row index, the same kind of value that
                            // listSelectedIndexes stores.
                            mListener.onEditItemInteraction(position);
                        }
                    }
                });
            }
            // This is a separate check, not an else. An item of neither type gets a
            // TranslateViewHolder and is left unbound here.
            if (fileModel.getType().equals(TranslateModel.TYPE())) {
                TranslateViewHolder translateViewHolder = (TranslateViewHolder) holder;
                TranslateModel translateModel = (TranslateModel) fileModel;
                translateViewHolder.setupUI(translateModel, position);
                translateViewHolder.mView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (null != mListener) {
                            mListener.onEditItemInteraction(position);
                        }
                    }
                });
            }
        }
    }

    @Override
    public int getItemCount() {
        return mValues.size();
    }

    @Override
    public int getItemViewType(int position) {
        // getType() is called on every entry, so no entry or type may be null.
        if (mValues.get(position).getType().equals(ConversationModel.TYPE())) {
            return ITEM_3_LINES;
        }
        return ITEM_2_LINES;
    }


    /**
     * Appends without a duplicate check. Selecting position 4 twice stores 4 twice, and one
     * unSelectItems(4) removes only one copy, so the row stays checked.
     */
    public void selectItems(int position) {
        listSelectedIndexes.add(position);
        this.notifyDataSetChanged();
    }

    public void unSelectItems(int position) {
        if (listSelectedIndexes != null && listSelectedIndexes.size() > 0) {
            // Searches by value because List.remove with an int argument removes by slot;
            // remove(position) would drop the entry at that slot instead. Only the first match is
            // removed.
            for (int index = 0; index < listSelectedIndexes.size(); index++) {
                int item = listSelectedIndexes.get(index);
                if (item == position) {
                    listSelectedIndexes.remove(index);
                    break;
                }
            }
        }
        this.notifyDataSetChanged();
    }

    /**
     * Selects every index from 0 to size minus 1, so three items give [0, 1, 2].
     */
    public void selectAllItems() {
        listSelectedIndexes.clear();
        for (int i = 0; i < mValues.size(); i++)
            listSelectedIndexes.add(i);
        this.notifyDataSetChanged();
    }

    public void unSelectAllItems() {
        listSelectedIndexes.clear();
        this.notifyDataSetChanged();
    }

    public class ConversationViewHolder extends RecyclerView.ViewHolder {
        public final View mView;
        public final TextView tvTextToTranslate;
        public final TextView tvTranslateText;
        public final TextView tvLanguage1;
        public final TextView tvLanguage2;
        public final TextView tvCount;
        public final CheckBox chkSelect;
        public LinearLayout accessoryView;

        public ConversationViewHolder(View view) {
            super(view);
            mView = view;
            tvTextToTranslate = (TextView) mView.findViewById(R.id.text_to_translate);
            tvTranslateText = (TextView) mView.findViewById(R.id.translate_text);
            tvLanguage1 = (TextView) mView.findViewById(R.id.language1);
            tvLanguage2 = (TextView) mView.findViewById(R.id.language2);
            tvCount = (TextView) mView.findViewById(R.id.tvCount);
            chkSelect = (CheckBox) view.findViewById(R.id.ic_Checked);
            accessoryView = (LinearLayout) view.findViewById(R.id.accessoryView);
        }


        /**
         * Shows the first sentence as the preview and the sentence count as text, so two sentences
         * show "2". A null or empty conversation sets nothing, not even the checkbox, so a
         * recycled row keeps its old state.
         */
        public void setupUI(ConversationModel conversation, int position) {
            if (conversation != null && conversation.getSentences().size() > 0) {
                TranslateModel translateModel = conversation.getSentences().get(0);

                tvTextToTranslate.setText(translateModel.getOriginalText().getText());
                tvTranslateText.setText(translateModel.getDestinationText().getText());
                tvCount.setText("" + conversation.getSentences().size());

                // Both labels are the display text that LanguageUsageManager returns for the
                // conversation's getLang1() and getLang2() values.
                tvLanguage1.setText(LanguageUsageManager.getInstance(tvLanguage1.getContext()).getDisplayTextForLanguage(conversation.getLang1()));
                tvLanguage2.setText(LanguageUsageManager.getInstance(tvLanguage1.getContext()).getDisplayTextForLanguage(conversation.getLang2()));

                // Detaches any change listener before setting the state, so checking a recycled
                // row while binding fires no callback.
                chkSelect.setOnCheckedChangeListener(null);
                if (listSelectedIndexes.contains(position)) {
                    chkSelect.setChecked(true);
                } else {
                    chkSelect.setChecked(false);
                }
            }
        }
    }

    public class TranslateViewHolder extends RecyclerView.ViewHolder {
        public final View mView;
        public final TextView tvTextToTranslate;
        public final TextView tvTranslateText;
        public final CheckBox chkSelect;

        public final LinearLayout accessoryView;

        public TranslateViewHolder(View view) {
            super(view);
            mView = view;
            tvTextToTranslate = (TextView) mView.findViewById(R.id.text_to_translate);
            tvTranslateText = (TextView) mView.findViewById(R.id.translate_text);
            chkSelect = (CheckBox) view.findViewById(R.id.ic_Checked);
            accessoryView = (LinearLayout) view.findViewById(R.id.accessoryView);
        }


        /**
         * A null model leaves the row's text and checkbox unchanged.
         */
        public void setupUI(TranslateModel mItem, int position) {
            if (mItem != null) {
                tvTextToTranslate.setText(mItem.getOriginalText().getText());
                tvTranslateText.setText(mItem.getDestinationText().getText());
                chkSelect.setOnCheckedChangeListener(null);
                // contains boxes position to an Integer and matches by value.
                if (listSelectedIndexes.contains(position)) {
                    chkSelect.setChecked(true);
                } else {
                    chkSelect.setChecked(false);
                }
            }
        }
    }
}

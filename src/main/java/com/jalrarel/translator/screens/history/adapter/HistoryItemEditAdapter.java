/*
 * RecyclerView adapter for the history edit screen, listing saved items that are either
 * conversations or single translations, each with a checkbox. getItemViewType picks a layout code
 * from the item's type, onCreateViewHolder inflates the matching holder, and onBindViewHolder
 * fills it and sends row taps to the listener with the row position. Selection is kept as a list
 * of positions in listSelectedIndexes; the select and unselect methods edit it and redraw every
 * row, and each holder sets its box from it when bound. Because selection is stored by position,
 * replacing the list through notifyArr keeps the existing positions.
 */
package com.jalrarel.translator.screens.history.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalrarel.translator.R;
import com.jalrarel.translator.database.ConversationModel;
import com.jalrarel.translator.database.FileModel;
import com.jalrarel.translator.database.TranslateModel;
import com.jalrarel.translator.screens.history.ui.HistoryEditActivity;
import com.jalrarel.translator.screens.language.manager.LanguageUsageManager;

import java.util.ArrayList;
import java.util.List;

public class HistoryItemEditAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View-type codes: ITEM_3_LINES marks a conversation row and ITEM_2_LINES every other row.
     */
    public static int ITEM_3_LINES = 1;
    public static int ITEM_2_LINES = 2;
    private List<FileModel> mValues;
    private final HistoryEditActivity.OnEditItemInteractionListener mListener;
    /**
     * Positions of checked rows in the order they were added; it is public and mutable, so code
     * outside the adapter can read or change it directly.
     */
    public ArrayList<Integer> listSelectedIndexes = new ArrayList<>();

    public HistoryItemEditAdapter(List<FileModel> items, HistoryEditActivity.OnEditItemInteractionListener listener) {
        mValues = items;
        mListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                      int viewType) {
        // Any view type other than ITEM_3_LINES gets the translation layout and holder.
        if (viewType == ITEM_3_LINES) {//3 lines
            View view;
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.layout_history_edit_item, parent, false);
            return (new ConversationViewHolder(view));
        } else {//2 lines
            View view;
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.layout_history_edit_item2, parent, false);
            return (new TranslateViewHolder(view));
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final FileModel fileModel = mValues.get(position);
        // A null entry leaves the recycled holder exactly as it was last bound.
        if (fileModel == null) {
            return;
        }

        // The cast relies on getItemViewType having chosen ConversationViewHolder from the same
        // type test.
        if (fileModel.getType().equals(ConversationModel.TYPE())) {
            ConversationViewHolder conVh = ((ConversationViewHolder) holder);
            conVh.setupUI((ConversationModel) fileModel, position);
            ((ConversationViewHolder) holder).mView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (null != mListener) {
                        // Reports the position captured when the row was bound, not the holder's
                        // current adapter position.
                        mListener.onEditItemInteraction(position);
                    }
                }
            });
        }
        // An item whose type matches neither constant gets a translation holder but is neither
        // filled nor given a click handler.
        if (fileModel.getType().equals(TranslateModel.TYPE())) {
            TranslateViewHolder translateVh = ((TranslateViewHolder) holder);
            translateVh.setupUI((TranslateModel) fileModel, position);
            ((TranslateViewHolder) holder).mView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (null != mListener) {
                        mListener.onEditItemInteraction(position);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mValues.size();
    }

    /**
     * Any type other than the conversation type maps to ITEM_2_LINES, matching the layout choice
     * in onCreateViewHolder.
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
     * Holder for a conversation row: first sentence, sentence count, both languages and a
     * selection checkbox.
     */
    public class ConversationViewHolder extends RecyclerView.ViewHolder {
        public final View mView;
        public final TextView tvTextToTranslate;
        public final TextView tvTranslateText;
        public final TextView tvLanguage1;
        public final TextView tvLanguage2;
        public final TextView tvCount;
        public final CheckBox chkSelect;

        public ConversationViewHolder(View view) {
            super(view);
            mView = view;
            tvTextToTranslate = (TextView) view.findViewById(R.id.text_to_translate);
            tvTranslateText = (TextView) view.findViewById(R.id.translate_text);
            tvLanguage1 = (TextView) view.findViewById(R.id.language1);
            tvLanguage2 = (TextView) view.findViewById(R.id.language2);
            tvCount = (TextView) view.findViewById(R.id.tvCount);
            chkSelect = (CheckBox) view.findViewById(R.id.ic_Checked);
        }

        public void setupUI(ConversationModel model, int position) {
            // A conversation with no sentences is left unfilled, so a recycled holder keeps its
            // previous text and checkbox state.
            if (model == null || model.getSentences().size() <= 0) {
                return;
            }

            // Only the first sentence is previewed, while tvCount shows the total; a conversation
            // of 3 sentences shows "3".
            TranslateModel translateModel = model.getSentences().get(0);

            tvTextToTranslate.setText(translateModel.getOriginalText().getText());
            tvTranslateText.setText(translateModel.getDestinationText().getText());
            tvCount.setText(model.getSentences().size() + "");
            // Language codes are turned into display names through LanguageUsageManager.
            tvLanguage1.setText(LanguageUsageManager.getInstance(tvLanguage1.getContext()).getDisplayTextForLanguage(model.getLang1()));
            tvLanguage2.setText(LanguageUsageManager.getInstance(tvLanguage1.getContext()).getDisplayTextForLanguage(model.getLang2()));

            // Any earlier listener is detached first, so setting the checked state for this
            // position does not fire a handler.
            chkSelect.setOnCheckedChangeListener(null);
            if (listSelectedIndexes.contains(position)) {
                chkSelect.setChecked(true);
            } else {
                chkSelect.setChecked(false);
            }
        }
    }

    public class TranslateViewHolder extends RecyclerView.ViewHolder {
        public final View mView;
        public final TextView tvTextToTranslate;
        public final TextView tvTranslateText;
        public final CheckBox chkSelect;
        public final LinearLayout rlItemTrans;

        public TranslateViewHolder(View view) {
            super(view);
            mView = view;
            tvTextToTranslate = (TextView) view.findViewById(R.id.text_to_translate);
            tvTranslateText = (TextView) view.findViewById(R.id.translate_text);
            chkSelect = (CheckBox) view.findViewById(R.id.ic_Checked);
            rlItemTrans = (LinearLayout) view.findViewById(R.id.rlItemTrans);
        }

        public void setupUI(TranslateModel model, int position) {
            if (model == null) {
                return;
            }

            tvTextToTranslate.setText(model.getOriginalText().getText());
            tvTranslateText.setText(model.getDestinationText().getText());

            // Detaching before setChecked keeps a handler bound for another position from editing
            // the selection during rebinding.
            chkSelect.setOnCheckedChangeListener(null);
            if (listSelectedIndexes.contains(position)) {
                chkSelect.setChecked(true);
            } else {
                chkSelect.setChecked(false);
            }

            // Toggling the box edits listSelectedIndexes directly without redrawing: unchecking
            // removes the first entry equal to this position, and checking adds it only if absent.
            chkSelect.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    if (!isChecked) {
                        for (int i = 0; i < listSelectedIndexes.size(); i++) {
                            // The Integer entry is unboxed for the comparison, so values compare
                            // by number, and remove(i) takes the loop index rather than a value.
                            if (listSelectedIndexes.get(i) == position) {
                                listSelectedIndexes.remove(i);
                                break;
                            }
                        }
                    } else {
                        if (!listSelectedIndexes.contains(position)) {
                            listSelectedIndexes.add(position);
                        }
                    }
                }
            });
        }
    }

    /**
     * Replaces the list and redraws every row; listSelectedIndexes is left as it was.
     */
    public void notifyArr(List<FileModel> arr) {
        mValues = arr;
        this.notifyDataSetChanged();
    }

    /**
     * Adds without a duplicate check, so selecting position 2 twice stores it twice, and one
     * unSelectItems call then removes only one copy.
     */
    public void selectItems(int position) {
        listSelectedIndexes.add(position);
        this.notifyDataSetChanged();
    }

    public void unSelectItems(int position) {
        // An empty selection skips the search but still redraws.
        if (!(listSelectedIndexes == null || listSelectedIndexes.size() <= 0)) {
            for (int i = 0; i < listSelectedIndexes.size(); i++) {
                if (listSelectedIndexes.get(i) == position) {
                    listSelectedIndexes.remove(i);
                    break;
                }
            }
        }
        this.notifyDataSetChanged();
    }

    /**
     * Rebuilds the selection as every index in order; five items give [0, 1, 2, 3, 4].
     */
    public void selectAllItems() {
        listSelectedIndexes.clear();
        for (int i = 0; i < mValues.size(); i++) {
            listSelectedIndexes.add(i);
        }
        this.notifyDataSetChanged();
    }

    /**
     * Empties the selection and redraws so every box binds unchecked.
     */
    public void unSelectAllItems() {
        listSelectedIndexes.clear();
        this.notifyDataSetChanged();
    }
}

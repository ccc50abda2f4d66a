/*
 * Backs a language picker list that holds section headers and language rows in one flat list.
 * doFilter rebuilds that list in a fixed order: a recently used header, up to two recent
 * languages, an all languages header, then every supported language whose name contains the filter
 * text. It then refreshes the whole view. Each entry's getType picks the row layout and holder,
 * and tapping a language row passes that Language to the listener.
 */
package com.jalrarel.translator.screens.language.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.jalrarel.translator.R;
import com.jalrarel.translator.screens.language.manager.LanguageUsageManager;
import com.jalrarel.translator.screens.language.model.HeaderTitle;
import com.jalrarel.translator.screens.language.model.Language;

import java.util.ArrayList;

public class LanguageSelectAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Flat, ordered rows, rebuilt from scratch on every doFilter call.
     */
    private ArrayList<MultiItem> datas = new ArrayList<>();
    private String filterKey = "";
    private LanguageSelectAdapterListener listener;

    public LanguageSelectAdapter(Context context, LanguageSelectAdapterListener listener) {
        this.listener = listener;
        // An empty key matches every name, so the first list shows all supported languages.
        doFilter(context, filterKey);
    }

    public void doFilter(Context context, String filterKey) {
        this.filterKey = filterKey;
        ArrayList<Language> filteredLanguages = new ArrayList<>();

        // reset the datas
        datas.clear();
        datas.add(new HeaderTitle(context.getString(R.string.recently_used)));
        // sorted recently used languages
        datas.addAll(LanguageUsageManager.getInstance(context).getRecentlyLanguages(2));
        datas.add(new HeaderTitle(context.getString(R.string.all_languages)));

        // keep only the languages whose name contains the filter key
        ArrayList<Language> allLanguages = LanguageUsageManager.getInstance(context).getAllSupportLanguages();

        for (Language language : new ArrayList<>(allLanguages)) {
            if (language instanceof Language) {
                // Case-insensitive substring match: the key "AN" keeps both "Spanish" and
                // "German".
                if (language.getLangName(context).toLowerCase().contains(filterKey.toLowerCase())) {
                    filteredLanguages.add(language);
                }
            }
        }

        datas.addAll(filteredLanguages);
        // Full refresh, since rows can change anywhere in the list.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Any type other than TYPE_ITEMS falls through to the header layout.
        if (viewType == MultiItem.TYPE_ITEMS) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_language_items, parent, false);
            return new LanguageViewHolder(view);
        }

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_language_header_items, parent, false);
        return new HeaderItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int type = getItemViewType(position);

        if (type == MultiItem.TYPE_ITEMS) {
            // The casts hold only while each entry's getType matches its class: TYPE_ITEMS for
            // Language, anything else for HeaderTitle.
            final Language language = (Language) datas.get(position);
            LanguageViewHolder languageViewHolder = (LanguageViewHolder) holder;
            languageViewHolder.setupUI(language);
            // The listener is set anew on each bind, so a recycled row reports the language it now
            // shows; with no listener, taps do nothing.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onLanguageSelected(language);
                    }
                }
            });
        } else {
            HeaderTitle headerTitle = (HeaderTitle) datas.get(position);
            HeaderItemViewHolder itemViewHolder = (HeaderItemViewHolder) holder;
            itemViewHolder.headerName.setText(headerTitle.getTitle().toUpperCase());
        }
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    @Override
    public int getItemViewType(int position) {
        return datas.get(position).getType();
    }

    public class HeaderItemViewHolder extends RecyclerView.ViewHolder {
        public TextView headerName;

        public HeaderItemViewHolder(@NonNull View itemView) {
            super(itemView);
            headerName = itemView.findViewById(R.id.headerName);
        }
    }

    public class LanguageViewHolder extends RecyclerView.ViewHolder {
        public ImageView langIcon;
        public ImageView checkIcon;
        public TextView langName;

        public LanguageViewHolder(@NonNull View itemView) {
            super(itemView);
            langIcon = itemView.findViewById(R.id.langIcon);
            checkIcon = itemView.findViewById(R.id.checkIcon);
            langName = itemView.findViewById(R.id.langName);
            // The check mark is hidden when the holder is created, and nothing in this adapter
            // shows it again.
            checkIcon.setVisibility(View.GONE);
        }

        public void setupUI(Language language) {
            langName.setText(language.getLangName(langName.getContext()));
            // Glide is bound to the icon view, so the load follows that view's lifecycle.
            Glide.with(langIcon).load(language.getLangIcon()).into(langIcon);
        }
    }

    public interface LanguageSelectAdapterListener {
        void onLanguageSelected(Language language);
    }
}

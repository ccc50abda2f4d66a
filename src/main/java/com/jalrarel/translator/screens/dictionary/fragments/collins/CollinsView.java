/*
 * Compound view for one Collins entry. It inflates its own layout into itself and exposes the
 * super head word, head word and phonetic text views, plus the star and entry containers that the
 * dictionary fragments fill.
 */
package com.jalrarel.translator.screens.dictionary.fragments.collins;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalrarel.translator.R;

public class CollinsView extends RelativeLayout {

    private TextView tvSuperHeadWord, tvHeadWord, tvPhonetic;
    /**
     * Receives star icons, one per star.
     */
    private LinearLayout starWrapper;
    private LinearLayout entryWrapper;

    /**
     * All four constructors end in initializeView, so the getters return the inflated children
     * whichever constructor the framework or code uses.
     */
    public CollinsView(Context context) {
        super(context);
        initializeView(context);
    }

    public CollinsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initializeView(context);
    }

    public CollinsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initializeView(context);
    }

    public CollinsView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initializeView(context);
    }

    /**
     * Layout inflation happens here
     * @param context the current context for the view.
     */
    private void initializeView(Context context) {
        // Inflating with this as root attaches the layout's views as children here, which is why
        // findViewById on this view finds them.
        inflate(context,R.layout.layout_collins_view, this);
        tvSuperHeadWord = findViewById(R.id.tvSuperHeadWord);
        tvHeadWord = findViewById(R.id.tvHeadWord);
        tvPhonetic = findViewById(R.id.tvPhonetic);
        entryWrapper =  findViewById(R.id.entryWrapper);
        starWrapper = findViewById(R.id.starWrapper);
    }

    public TextView getSuperHeadWord() {
        return tvSuperHeadWord;
    }

    public TextView getHeadWord() {
        return tvHeadWord;
    }

    public TextView getPhonetic() {
        return tvPhonetic;
    }

    public LinearLayout getEntryWrapper() {
        return entryWrapper;
    }

    public LinearLayout getStarWrapper() {
        return starWrapper;
    }

}

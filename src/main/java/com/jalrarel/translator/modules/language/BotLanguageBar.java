/*
 * A two-sided language bar: each side shows a language's name and icon, and a microphone icon. The
 * four tap targets forward to one BotLangBarListener set through setListener, and taps before that
 * are ignored. Microphone taps are also ignored while canClickLeft or canClickRight has disabled
 * that side, which dims the icon. setUpLeft and setUpRight fill a side from a Language; their
 * two-argument forms also switch the microphone between a recording and an idle image.
 */
package com.jalrarel.translator.modules.language;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jalrarel.translator.R;
import com.jalrarel.translator.modules.imageview.CircleImageView;
import com.jalrarel.translator.screens.language.model.Language;

public class BotLanguageBar extends RelativeLayout {

    private LinearLayout itemLeftLang;
    private CircleImageView ivLeftLang;
    private TextView tvLeftLang;
    private ImageView ivLeftMic;
    private LinearLayout itemRightLang;
    private CircleImageView ivRightLang;
    private TextView tvRightLang;
    private ImageView ivRightMic;
    private BotLangBarListener listener;

    public BotLanguageBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initializeView(context);
    }

    private void initializeView(Context context) {
        // Inflates into this RelativeLayout itself, so the lookups below search its new children;
        // an id missing from the layout leaves its field null.
        inflate(context, R.layout.layout_bot_language_bar_view, this);

        itemLeftLang = findViewById(R.id.itemLeftLang);
        ivLeftLang = findViewById(R.id.ivLeftLang);
        tvLeftLang = findViewById(R.id.tvLeftLang);
        ivLeftMic = findViewById(R.id.ivLeftMic);
        itemRightLang = findViewById(R.id.itemRightLang);
        ivRightLang = findViewById(R.id.ivRightLang);
        tvRightLang = findViewById(R.id.tvRightLang);
        ivRightMic = findViewById(R.id.ivRightMic);

        ivLeftMic.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The enabled state set by canClickLeft is checked here as well, besides the
                // listener.
                if (listener != null && v.isEnabled()) {
                    listener.onLeftIconClick();
                }
            }
        });

        ivRightMic.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null && v.isEnabled()) {
                    listener.onRightIconClick();
                }
            }
        });

        // Title taps are not gated by canClickLeft or canClickRight, only by a listener being set.
        itemLeftLang.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onLeftTitleClick();
                }
            }
        });

        itemRightLang.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onRightTitleClick();
                }
            }
        });
    }

    public void setListener(BotLangBarListener listener) {
        this.listener = listener;
    }

    public void setUpLeft(Language lang) {
        tvLeftLang.setText(lang.getLangName(getContext()));
        // Glide.with(view) ties the load to the view's host lifecycle, and into() replaces any
        // earlier load into the same ImageView.
        Glide.with(ivLeftLang).load(lang.getLangIcon()).into(ivLeftLang);
    }

    public void setUpRight(Language lang) {
        tvRightLang.setText(lang.getLangName(getContext()));
        Glide.with(ivRightLang).load(lang.getLangIcon()).into(ivRightLang);
    }

    public void setUpLeft(Language lang, boolean listening) {
        setUpLeft(lang);
        // The image is set even when unchanged; the one-argument form never touches the
        // microphone.
        ivLeftMic.setImageResource(listening ? R.drawable.ic_recording_anim : R.drawable.ic_byvoice_home);
    }

    public void setUpRight(Language lang, boolean listening) {
        setUpRight(lang);
        ivRightMic.setImageResource(listening ? R.drawable.ic_recording_anim : R.drawable.ic_byvoice_home);
    }

    public void canClickLeft(boolean enabled) {
        ivLeftMic.setEnabled(enabled);
        // Example: disabling sets alpha 0.4, so the icon shows at 40% opacity; enabling restores
        // 1.
        ivLeftMic.setAlpha(enabled ? 1f : 0.4f);
    }

    public void canClickRight(boolean enabled) {
        ivRightMic.setEnabled(enabled);
        ivRightMic.setAlpha(enabled ? 1f : 0.4f);
    }

    public interface BotLangBarListener {

        void onLeftIconClick();

        void onRightIconClick();

        void onLeftTitleClick();

        void onRightTitleClick();
    }
}

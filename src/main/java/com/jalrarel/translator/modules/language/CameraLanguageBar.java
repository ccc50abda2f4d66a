/*
 * Horizontal bar with a source language slot, a target language slot and a swap icon. Inflating
 * the layout and wiring clicks happens in every constructor, so the bar works whether built in
 * code or from XML. Each tap is forwarded to one optional listener; setUpLeft and setUpRight fill
 * a slot's name and icon, with the icon loaded through Glide.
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

public class CameraLanguageBar extends LinearLayout {

    private RelativeLayout itemOriginLang;
    private CircleImageView ivOriginLang;
    private TextView tvOriginLang;
    private RelativeLayout itemDestinationLang;
    private CircleImageView ivDestinationLang;
    private TextView tvDestinationLang;
    private ImageView ivChangeLang;
    /**
     * Null until setListener is called; taps made before then are ignored.
     */
    private CameraLanguageBarListener listener;

    public CameraLanguageBar(Context context) {
        super(context);
        initializeView(context);
    }

    public CameraLanguageBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initializeView(context);
    }

    public CameraLanguageBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initializeView(context);
    }

    /**
     * Inflating with this bar as root attaches the layout's children directly under it; the layout
     * must contain every id looked up below, or the click wiring fails with a null view.
     */
    private void initializeView(Context context) {
        inflate(context, R.layout.layout_camera_language_bar_view, this);

        itemOriginLang = findViewById(R.id.itemOriginLang);
        ivOriginLang = findViewById(R.id.ivOriginLang);
        tvOriginLang = findViewById(R.id.tvOriginLang);
        itemDestinationLang = findViewById(R.id.itemDestinationLang);
        ivDestinationLang = findViewById(R.id.ivDestinationLang);
        tvDestinationLang = findViewById(R.id.tvDestinationLang);
        ivChangeLang = findViewById(R.id.ivChangeLang);

        // The whole left slot, not only its icon or text, reports onLeftItemClick.
        itemOriginLang.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onLeftItemClick();
                }
            }
        });

        itemDestinationLang.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onRightItemClick();
                }
            }
        });

        // The swap icon reports onAutoChangeClick; the bar does not exchange the two languages
        // itself.
        ivChangeLang.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onAutoChangeClick();
                }
            }
        });
    }

    /**
     * Replaces any earlier listener; passing null silences all three callbacks.
     */
    public void setListener(CameraLanguageBarListener listener) {
        this.listener = listener;
    }

    /**
     * lang must not be null; its name is resolved through this view's context.
     */
    public void setUpLeft(Language lang) {
        tvOriginLang.setText(lang.getLangName(getContext()));
        // Glide.with on the view ties the load to that view's lifecycle, and into replaces any
        // load still pending for the same image view.
        Glide.with(ivOriginLang).load(lang.getLangIcon()).into(ivOriginLang);
    }

    public void setUpRight(Language lang) {
        tvDestinationLang.setText(lang.getLangName(getContext()));
        Glide.with(ivDestinationLang).load(lang.getLangIcon()).into(ivDestinationLang);
    }

    /**
     * Implemented by the screen hosting the bar to react to the three taps.
     */
    public interface CameraLanguageBarListener {

        void onLeftItemClick();

        void onRightItemClick();

        void onAutoChangeClick();
    }
}

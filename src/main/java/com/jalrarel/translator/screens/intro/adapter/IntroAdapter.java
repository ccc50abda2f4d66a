/*
 * Feeds the intro ViewPager one slide per resource name. Each page inflates the slide layout,
 * loads the named PNG from the app assets into its image with Glide, and sets title and subtitle
 * text by position. The page view itself is the key object the pager tracks. So instantiateItem
 * returns it, isViewFromObject compares by identity, and destroyItem removes that same view from
 * the container.
 */
package com.jalrarel.translator.screens.intro.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.jalrarel.translator.R;
import com.jalrarel.translator.application.ATApplication;

public class IntroAdapter extends PagerAdapter {
    /**
     * Asset base names without extension; the array length sets the page count.
     */
    private String[] mResources;
    private Context mContext;

    public IntroAdapter(Context mContext, String[] mResources) {
        this.mContext = mContext;
        this.mResources = mResources;
    }

    @Override
    public int getCount() {
        return mResources.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, final int position) {
        // Inflated without attaching, so the explicit addView below adds the page to the container
        // exactly once, as the pager expects.
        View view = LayoutInflater.from(mContext).inflate(R.layout.intro_slide_item, container, false);
        ImageView ivIntro = (ImageView) view.findViewById(R.id.ivIntro);
        ivIntro.setBackgroundColor(ContextCompat.getColor(mContext, R.color.tintColorSecondary));
        String imageLink = "file:///android_asset/" + mResources[position] + ".png";
        Glide.with(ATApplication.application.getApplicationContext()).load(imageLink).into(ivIntro);
        container.addView(view);
        TextView tvTitle = (TextView) view.findViewById(R.id.tvTitle);
        TextView tvSubTitle = (TextView) view.findViewById(R.id.tvSubTitle);

        // add some text to the slides
        switch (position) {
            // Only positions 0 to 2 get text here; any further page keeps the layout's default
            // text.
            case 0:
                tvTitle.setText("Communicate in multiple languages");
                tvSubTitle.setText("So cool for language conversation and translation. No more language barrier");
                break;
            case 1:
                tvTitle.setText("Speak to the whole world");
                tvSubTitle.setText("Have meaningful conversation and talk with foreigners so easy now");
                break;
            case 2:
                tvTitle.setText("Learn new words any time, any where");
                tvSubTitle.setText("Save words into category and build your own dictionary for certain purposes");
                break;
        }
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The cast requires the slide layout's root view to be a LinearLayout.
        container.removeView(((LinearLayout) object));
    }
}

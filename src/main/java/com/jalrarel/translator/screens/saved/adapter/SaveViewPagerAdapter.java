/*
 * A ViewPager adapter over a fixed list of fragment instances. Page order is the order of
 * addFragment calls, and getItem hands back the stored instance instead of creating a new one.
 */
package com.jalrarel.translator.screens.saved.adapter;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class SaveViewPagerAdapter extends FragmentPagerAdapter {

    private final List<Fragment> mFragments = new ArrayList<>();

    public SaveViewPagerAdapter(@NonNull FragmentManager fm) {
        super(fm);
    }

    /**
     * Arguments are attached here, so add fragments before the pager first asks for pages.
     */
    public void addFragment(Fragment fragment, Bundle args) {
        fragment.setArguments(args);
        mFragments.add(fragment);
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }
}

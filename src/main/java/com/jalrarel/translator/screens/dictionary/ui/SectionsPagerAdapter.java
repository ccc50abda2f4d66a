/*
 * Supplies a ViewPager with three dictionary tabs, pairing each position with a title and a
 * fragment created once per adapter. The count comes from the constructor rather than from the
 * arrays, so tabCount must be at most three or getItem and getPageTitle index past the end.
 */
package com.jalrarel.translator.screens.dictionary.ui;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.jalrarel.translator.screens.dictionary.fragments.collins.CollinsFragment;
import com.jalrarel.translator.screens.dictionary.fragments.concise.ConciseFragment;
import com.jalrarel.translator.screens.dictionary.fragments.wordnet.WordNetFragment;

public class SectionsPagerAdapter extends FragmentPagerAdapter {

    /**
     * Title order must match TAB_FRAGMENTS position by position.
     */
    private static final String[] TAB_TITLES = new String[]{"Concise", "Collins", "Word Net"};
    /**
     * Built together with the adapter; getItem returns the same instance for a position on every
     * call.
     */
    private final Fragment[] TAB_FRAGMENTS = new Fragment[]{new ConciseFragment(), new CollinsFragment(), new WordNetFragment()};
    private final Context mContext;
    private int numOfTab;

    public SectionsPagerAdapter(Context context, @NonNull FragmentManager fm, int tabCount) {
        super(fm);
        mContext = context;
        numOfTab = tabCount;
    }

    @Override
    public Fragment getItem(int position) {
        return TAB_FRAGMENTS[position];
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return TAB_TITLES[position];
    }

    @Override
    public int getCount() {
        return numOfTab;
    }
}

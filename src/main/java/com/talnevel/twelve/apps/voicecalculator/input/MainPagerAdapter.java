/*
 * Feeds a pager with three pages, each showing an InputFragment. The FragmentPagerAdapter base
 * class keeps fragments it has already created and reuses them.
 */
package com.talnevel.twelve.apps.voicecalculator.input;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import kotlin.jvm.internal.Intrinsics;

public final class MainPagerAdapter extends FragmentPagerAdapter {
    public MainPagerAdapter(FragmentManager fm) {
        super(fm);
        Intrinsics.checkParameterIsNotNull(fm, "fm");
    }

    // Number of pages.
    @Override
    public int getCount() {
        return 3;
    }

    // Every page shows a new InputFragment.
    @Override
    public Fragment getItem(int position) {
        // The base class calls this only when no fragment exists yet for that position, so
        // position is never used.
        return new InputFragment();
    }
}

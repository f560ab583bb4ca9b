package com.talnevel.twelve.apps.voicecalculator.input;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.i_2;
import androidx.fragment.app.m;

import h.j.c.h_2;

public final class MainPagerAdapter extends m {
    public MainPagerAdapter(i_2 fm) {
        super(fm);
        h_2.c(fm, "fm");
    }

    // Number of pages.
    @Override
    public int c() {
        return 3;
    }

    // Every page shows a new InputFragment.
    @Override
    public Fragment m(int position) {
        // position is ignored, so each of the three indexes gets an identical, freshly created
        // fragment.
        return new InputFragment();
    }
}

/*
 * Supplies a ViewPager with fragments from a list that callers fill through getFragments. Each
 * page title comes from the activity's chartNames at the same position.
 */
package com.nordavex.tiancheng.ring.ui;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

class MusicPagerAdapter
extends FragmentPagerAdapter {
    public MusicPagerAdapter(MusicMainActivity musicMainActivity, FragmentManager fragmentManager) {
        super(fragmentManager);
        this.activity = musicMainActivity;
    }

    /**
     * Returns the live list rather than a copy, so adding to it changes what getCount and getItem
     * report.
     */
    public ArrayList getFragments() {
        return this.fragments;
    }

    @Override
    public int getCount() {
        return this.fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return (Fragment)this.fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Expects chartNames to have an entry for every page position the pager asks about.
        return (CharSequence)this.activity.chartNames.get(position);
    }

    final MusicMainActivity activity;
    private ArrayList fragments = new ArrayList();
}

/*
 * Pairs fragments with tab titles for a pager, reading both lists by reference from the caller.
 */
package com.pelnevel.android.report.mobile_campus.module.app.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 标题 + Fragment 的分页 adapter；两个列表由调用方维护，改动后 notifyDataSetChanged。
 */
public class TabPagerAdapter extends FragmentPagerAdapter {
    private final List<Fragment> fragments;
    private final List<String> titles;

    public TabPagerAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // Only as many pages as both lists can fill. 3 fragments and 2 titles give 2 pages, so
        // getItem and getPageTitle never go out of range.
        return Math.min(fragments.size(), titles.size());
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}

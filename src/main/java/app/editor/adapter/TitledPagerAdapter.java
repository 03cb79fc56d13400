/*
 * Feeds a ViewPager one BackgroundFragment per title, taking the page count and page titles
 * straight from the titles array. Each fragment receives its title string, not an index, under the
 * "pos" argument key.
 */
package app.editor.adapter;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.ui.BackgroundFragment;

public class TitledPagerAdapter extends FragmentPagerAdapter {

    public String[] titles;

    public TitledPagerAdapter(FragmentManager mgr, String[] titles) {
        super(mgr);
        this.titles = titles;
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public Fragment getItem(int position) {
        // A new fragment is built on each call, and FragmentPagerAdapter calls getItem only when
        // its FragmentManager has no fragment for that position yet.
        BackgroundFragment fragment = new BackgroundFragment();
        Bundle args = new Bundle();
        args.putString("pos", titles[position]);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}

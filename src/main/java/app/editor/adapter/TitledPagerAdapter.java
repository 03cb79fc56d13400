package app.editor.adapter;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.h0_2;

/**
 * Page count and titles both come from titles, so page i is titled titles[i]. The array must be
 * non-null.
 */
public class TitledPagerAdapter extends h0_2 {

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
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}

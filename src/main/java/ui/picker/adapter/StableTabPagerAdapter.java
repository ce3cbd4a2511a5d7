/*
 * Supplies fragments to a ViewPager from a public list that callers fill directly; the page count
 * and order follow that list.
 */
package ui.picker.adapter;

import androidx.fragment.app.Fragment;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class StableTabPagerAdapter extends FragmentPagerAdapter {

    public final List<Fragment> fragments = new ArrayList<>();
    public final List<String> titles = new ArrayList<>();

    @Override
    public int getCount() {
        return fragments.size();
    }

    public StableTabPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    // no fixed position, so pages are rebuilt whenever the data changes
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public long getItemId(int position) {
        // FragmentPagerAdapter uses this id to tag and look up each page's fragment, so the id is
        // simply the page's index.
        return position;
    }

}

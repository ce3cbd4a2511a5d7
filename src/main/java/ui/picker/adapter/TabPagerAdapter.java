package ui.picker.adapter;

import androidx.fragment.app.Fragment;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * fragments and titles are parallel lists. Every fragment needs a title at the same index, or getPageTitle()
 * throws IndexOutOfBoundsException.
 */
public class TabPagerAdapter extends FragmentPagerAdapter {

    public final List<Fragment> fragments = new ArrayList<Fragment>();
    public final List<String> titles = new ArrayList<String>();

    @Override
    public int getCount() {
        // The page count comes from fragments alone.
        return fragments.size();
    }

    public TabPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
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

}

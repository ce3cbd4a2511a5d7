package ui.picker.adapter;

import androidx.fragment.app.Fragment;

import c.m.b.r;
import c.m.b.w;

import java.util.ArrayList;
import java.util.List;

/**
 * fragments and titles are parallel lists. Every fragment needs a title at the same index, or e()
 * throws IndexOutOfBoundsException.
 */
public class TabPagerAdapter extends w {

    public final List<Fragment> fragments = new ArrayList<Fragment>();
    public final List<String> titles = new ArrayList<String>();

    @Override
    public int c() {
        // The page count comes from fragments alone.
        return fragments.size();
    }

    public TabPagerAdapter(r fragmentManager) {
        super(fragmentManager);
    }

    @Override
    public CharSequence e(int position) {
        return titles.get(position);
    }

    @Override
    public Fragment g(int position) {
        return fragments.get(position);
    }

    // no fixed position, so pages are rebuilt whenever the data changes
    @Override
    public int d(Object object) {
        return -1;
    }

}

package ui.picker.adapter;

import androidx.fragment.app.Fragment;

import c.m.b.r;
import c.m.b.w;

import java.util.ArrayList;
import java.util.List;

/**
 * The page count and pages come from fragments. titles is not read by this adapter.
 */
public class StableTabPagerAdapter extends w {

    public final List<Fragment> fragments = new ArrayList<>();
    public final List<String> titles = new ArrayList<>();

    @Override
    public int c() {
        return fragments.size();
    }

    public StableTabPagerAdapter(r fragmentManager) {
        super(fragmentManager);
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

    @Override
    public long h(int position) {
        return position;
    }

}

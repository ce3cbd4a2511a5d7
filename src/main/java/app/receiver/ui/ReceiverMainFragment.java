/*
 * Hosts receiver mode's two tabs. onAttach reads the sender's address, network name and port from
 * the fragment arguments before onCreateView runs, storing the port in SendFragment's static
 * serverPort. onCreateView then looks up the app bar, tab layout and pager by hand, wraps them in
 * a MainPagerBinding and calls setup. setup fills a pager adapter with a ReceiveFragment and a
 * SendFragment, so the SendFragment is created only after the port has been stored, then attaches
 * the tabs and sets their icons.
 */
package app.receiver.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.pellavan.R;
import com.pellavan.customView.MyViewPager;

import java.util.Objects;

import app.ui.binding.MainPagerBinding;
import ui.picker.adapter.TabPagerAdapter;

/**
 * Main fragment in the receiver mode.
 */
public class ReceiverMainFragment extends Fragment {
    public MainPagerBinding binding;
    public String senderIp;
    /**
     * Icons are indexed in tab order: index 0 for the Received tab, 1 for the Sent tab.
     */
    public final int[] tabIcons = {
            R.drawable.ic_downward,
            R.drawable.ic_sendfloat
    };
    public String senderSsid;

    /**
     * senderIp stays null until onAttach finds arguments containing it.
     */
    public ReceiverMainFragment() {
        this.senderIp = null;
    }

    @Override
    public View onCreateView(
            final LayoutInflater inflater,
            final ViewGroup container,
            final Bundle savedInstanceState
    ) {
        final View rootView = inflater.inflate(
                R.layout.fragment_rec_main,
                container,
                false
        );
        // id always holds the last view looked up, so when a lookup returns null the message below
        // names that view; for example a missing tab layout leaves id at R.id.tab_layout.
        int id = R.id.appbar_layout;
        final AppBarLayout appBarLayout = rootView.findViewById(id);

        if (appBarLayout != null) {
            id = R.id.tab_layout;
            final TabLayout tabLayout = rootView.findViewById(id);

            if (tabLayout != null) {
                id = R.id.view_pager;
                final MyViewPager pager = rootView.findViewById(id);

                if (pager != null) {
                    binding = new MainPagerBinding(
                            (LinearLayout)rootView,
                            appBarLayout,
                            tabLayout,
                            pager
                    );
                    this.setup(pager);
                    return binding.rootView;
                }
            }
        }

        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);

        // Arguments are read on attach; senderPort goes to the Sent tab, senderName is not stored.
        if (getArguments() != null) {
            this.senderIp = getArguments().getString("senderIp");
            this.senderSsid = getArguments().getString("ssid");
            String senderPort = getArguments().getString("port");
            SendFragment.serverPort = senderPort;
            String senderName = getArguments().getString("name");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void setup(final MyViewPager pager) {
        final TabPagerAdapter adapter = new TabPagerAdapter(getActivity().getSupportFragmentManager());

        adapter.fragments.add(new ReceiveFragment());
        adapter.titles.add("Received");
        adapter.fragments.add(new SendFragment());
        adapter.titles.add("Sent");
        pager.setAdapter(adapter);
        // A limit of 2 covers both pages, so neither fragment's view is destroyed when the other
        // tab is shown.
        pager.setOffscreenPageLimit(2);
        binding.tabLayout.setupWithViewPager(binding.viewPager);

        // Tabs exist only after setupWithViewPager; a missing tab throws from requireNonNull and
        // is printed, leaving that tab and any after it without icons.
        try {
            TabLayout.Tab tab = binding.tabLayout.getTabAt(0);
            Objects.requireNonNull(tab);
            tab.setIcon(tabIcons[0]);
            tab = binding.tabLayout.getTabAt(1);
            Objects.requireNonNull(tab);
            tab.setIcon(tabIcons[1]);
        } catch (final Exception e) {
            e.printStackTrace();
        }
    }
}

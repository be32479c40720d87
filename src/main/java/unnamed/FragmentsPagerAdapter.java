/*
 * Pages fragments from a list held by reference, so getItem and getCount always follow its current
 * contents and order.
 */
package unnamed;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages over a fixed list of fragments, in list order.
 */
public class FragmentsPagerAdapter extends FragmentPagerAdapter {
    private final List<Fragment> fragments;

    public FragmentsPagerAdapter(FragmentManager fragmentManager, List<Fragment> fragments) {
        // With this behaviour only the selected page reaches RESUMED; the other loaded pages stop
        // at STARTED.
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}

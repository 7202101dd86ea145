/*
 * Supplies ViewPager2 with the main screen's pages and builds a new fragment each time the pager
 * asks for a position.
 */
package app;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import app.ads.BasicsFragment;
import app.ads.BearishFragment;
import app.ads.BullishFragment;

/**
 * The main screen's three pages: Basics, Bullish, Bearish.
 */
public final class TabPagerAdapter extends FragmentStateAdapter {
    public TabPagerAdapter(FragmentManager fragmentManager, Lifecycle lifecycle) {
        super(fragmentManager, lifecycle);
    }

    @Override
    public Fragment createFragment(int position) {
        // Any position other than 0 or 1 takes the default branch, so position 2, or any
        // out-of-range value, yields the Bearish page.
        switch (position) {
            case 0:
                return new BasicsFragment();
            case 1:
                return new BullishFragment();
            default:
                return new BearishFragment();
        }
    }

    @Override
    public int getItemCount() {
        // Must match the cases above and the three titles in TabConfigStrategy, or tabs and pages
        // fall out of step.
        return 3;
    }
}

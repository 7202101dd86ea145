/*
 * Forwards tab taps to MainActivity's pager so the page follows the tab; PageChangeHandler does
 * the reverse when the user swipes.
 */
package app;

import com.google.android.material.tabs.TabLayout;
import com.telnero.profitablechartpatterns.MainActivity;

/**
 * Moves the pager to the tab that was tapped.
 */
public final class TabSelectionListener implements TabLayout.OnTabSelectedListener {
    public final MainActivity activity;

    public TabSelectionListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Tab position and pager index are treated as the same number, and MainActivity's
        // viewPager must already be set when a tab is tapped.
        activity.viewPager.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}

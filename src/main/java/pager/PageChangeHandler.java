/*
 * Keeps the tab strip in step with swipes by selecting the tab at the same position as each
 * selected page.
 */
package pager;

import androidx.viewpager2.widget.ViewPager2;

import com.telnero.profitablechartpatterns.MainActivity;

/**
 * Selects the tab of the page that the pager swiped to.
 */
public final class PageChangeHandler extends ViewPager2.OnPageChangeCallback {
    public final MainActivity activity;
    public final int kind;

    public PageChangeHandler(MainActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onPageSelected(int position) {
        // When a tap has already selected the tab, this selects it again and fires
        // onTabReselected, which TabSelectionListener leaves empty, so the two listeners do not
        // loop.
        activity.tabLayout.selectTab(activity.tabLayout.getTabAt(position));
    }
}

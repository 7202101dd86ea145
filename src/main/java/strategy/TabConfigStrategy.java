/*
 * One object fills either of two roles, depending on where the caller registers it. As a
 * TabLayoutMediator strategy it titles tabs from TITLES, and as a consent-info failure listener it
 * logs the error code and message.
 */
package strategy;

import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;

/**
 * Kind 15 names the main screen's tabs. Kind 14 logs a failed consent-info request.
 */
public final class TabConfigStrategy implements TabLayoutMediator.TabConfigurationStrategy,
        ConsentInformation.OnConsentInfoUpdateFailureListener {
    public static final String[] TITLES = {"Basics", "Bullish", "Bearish"};
    public final int kind;

    public TabConfigStrategy(int kind) {
        this.kind = kind;
    }

    @Override
    public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
        // Position must be 0 to 2; a pager with more than three pages would throw
        // ArrayIndexOutOfBoundsException here.
        tab.setText(TITLES[position]);
    }

    @Override
    public void onConsentInfoUpdateFailure(FormError error) {
        Log.w("Consent", error.getErrorCode() + ": " + error.getMessage());
    }
}

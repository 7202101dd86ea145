/*
 * Static helper that turns on light-status-bar appearance, meaning dark icons, through the given
 * controller.
 */
package insets;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.WindowInsetsController;

/**
 * Sets the status-bar appearance (dark icons on the light bar) through the given controller.
 */
public final class WindowInsetsHelper {
    /**
     * WindowInsetsController exists only from API 30 (R) on, so callers must check the SDK level
     * before calling this.
     */
    @TargetApi(Build.VERSION_CODES.R)
    public static void applyAppearance(WindowInsetsController controller) {
        // The mask and the value are the same flag, so only that bit is set and other appearance
        // bits are left as they were.
        controller.setSystemBarsAppearance(WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS,
                WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
    }
}

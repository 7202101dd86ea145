/*
 * Polls the frame on the given handler until it has a child, then reveals the overlay; each run
 * either finishes or schedules the next check.
 */
package app.ads;

import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

/**
 * Shows the overlay over the house-ad frame once AdLoadTask has put an ad into it; until then it
 * looks again every second.
 */
public final class HouseAdOverlayWatcher implements Runnable {
    public final FrameLayout frame;
    public final RelativeLayout overlay;
    public final Handler handler;

    public HouseAdOverlayWatcher(FrameLayout frame, RelativeLayout overlay, Handler handler) {
        this.frame = frame;
        this.overlay = overlay;
        this.handler = handler;
    }

    @Override
    public final void run() {
        if (frame.getChildCount() > 0) {
            overlay.setVisibility(View.VISIBLE);
        } else {
            // Reposts itself with no limit, so the check repeats every 1000 ms until the frame
            // gains a child; the first run must be posted or called by its owner.
            handler.postDelayed(this, 1000);
        }
    }
}

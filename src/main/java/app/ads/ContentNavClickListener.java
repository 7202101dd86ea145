/*
 * Handles the content details buttons. Kind 0 goes back, kind 1 moves to the next item, and any
 * other kind moves to the previous one. Forward steps are counted in details.currentIndex.
 * Backward moves and the end or start messages each go through an interstitial first, with
 * ContentDetailsAction doing the work afterward.
 */
package app.ads;

import android.view.View;

import com.telnero.profitablechartpatterns.ContentDetails;
import com.telnero.profitablechartpatterns.FBModel;

import java.util.ArrayList;

public final class ContentNavClickListener implements View.OnClickListener {
    public final ContentDetails details;
    public final int kind;

    public ContentNavClickListener(ContentDetails details, int kind) {
        this.kind = kind;
        this.details = details;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                details.onBackPressed();
                break;
            case 1:
                ArrayList contentList = ContentDetails.contentList;
                // A next item exists while selectedPosition is below size - 1; e.g. with 5 items,
                // positions 0 to 3 can advance and position 4 takes the end branch.
                if (contentList != null &&
                        ContentDetails.selectedPosition < contentList.size() - 1) {
                    // every third step forward goes through an interstitial
                    int currentIndex = ++details.currentIndex;
                    // The counter is incremented before the test, so the 3rd, 6th and 9th forward
                    // clicks go through the ad, and the others move straight on.
                    if (currentIndex % 3 == 0) {
                        AdManager.showInterstitial(details, new ContentDetailsAction(details, 1));
                    } else {
                        ContentDetails.selectedPosition = ContentDetails.selectedPosition + 1;
                        details.loadWebContent();
                        details.titleText.setText(((FBModel) ContentDetails.contentList.get(ContentDetails.selectedPosition)).getTitle());
                    }
                } else {
                    AdManager.showInterstitial(details, new ContentDetailsAction(details, 2));
                }
                break;
            default:
                if (ContentDetails.contentList != null &&
                        ContentDetails.selectedPosition > 0) {
                    AdManager.showInterstitial(details, new ContentDetailsAction(details, 3));
                } else {
                    AdManager.showInterstitial(details, new ContentDetailsAction(details, 4));
                }
        }
    }
}

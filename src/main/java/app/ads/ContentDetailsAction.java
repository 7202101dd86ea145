/*
 * Runs the step that follows an interstitial on the content details screen, chosen by kind. Kind 0
 * closes the screen; 1 and 3 move the shared selectedPosition forward or back and reload the page
 * and title; 2 and any other value show an end or no-previous toast.
 */
package app.ads;

import android.widget.Toast;

import com.telnero.profitablechartpatterns.ContentDetails;
import com.telnero.profitablechartpatterns.FBModel;

public final class ContentDetailsAction implements AdCallback {
    public final ContentDetails details;
    public final int kind;

    public ContentDetailsAction(ContentDetails details, int kind) {
        this.kind = kind;
        this.details = details;
    }

    @Override
    public final void onComplete() {
        switch (kind) {
            case 0: details.finish();break;
            case 1:
                // Relies on the caller having checked that a next item exists, as
                // ContentNavClickListener does before choosing kind 1.
                ContentDetails.selectedPosition = ContentDetails.selectedPosition + 1;
                details.loadWebContent();
                details.titleText.setText(((FBModel) ContentDetails.contentList.get(ContentDetails.selectedPosition)).getTitle());
                break;
            case 2:
                Toast.makeText(details, "The End!",0).show();
                break;
            case 3:
                // Kind 3 is chosen only when selectedPosition is above 0, so the decrement stays
                // at 0 or above.
                ContentDetails.selectedPosition = ContentDetails.selectedPosition - 1;
                details.loadWebContent();
                details.titleText.setText(((FBModel) ContentDetails.contentList.get(ContentDetails.selectedPosition)).getTitle());
                break;
            default:
                Toast.makeText(details, "No Previous Data", 0).show();
        }
    }
}

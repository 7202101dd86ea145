/*
 * Handles the retry button of the list fragments' error dialogs by casting the stored fragment:
 * kind 0 reloads a BasicsFragment, kind 1 a BearishFragment, and any other kind a BullishFragment.
 */
package app.ads;

import android.content.DialogInterface;

import androidx.fragment.app.Fragment;

public final class RetryClickListener implements DialogInterface.OnClickListener {
    public final Fragment target;
    public final int kind;

    public RetryClickListener(int kind, Fragment target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 0:
                ((BasicsFragment) target).loadBasics();
                break;
            case 1:
                ((BearishFragment) target).loadBearish();
                break;
            // A kind that does not match the fragment's actual type fails the cast with
            // ClassCastException.
            default:
                ((BullishFragment) target).loadBullish();
        }
    }
}

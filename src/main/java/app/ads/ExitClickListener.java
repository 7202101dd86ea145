/*
 * Closes the app from an exit dialog. The dialog is dismissed before the activities finish, then
 * finishAffinity clears this task's activities and System.exit(0) ends the process.
 */
package app.ads;

import android.app.Dialog;
import android.view.View;

import com.telnero.profitablechartpatterns.MainActivity;

public final class ExitClickListener implements View.OnClickListener {
    public final Dialog dialog;
    public final MainActivity activity;

    public ExitClickListener(Dialog dialog, MainActivity mainActivity) {
        this.dialog = dialog;
        this.activity = mainActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.dialog.dismiss();
        this.activity.finishAffinity();
        System.exit(0);
    }
}

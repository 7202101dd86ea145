/*
 * Serves as one click listener for several screens: kind, fixed at construction, chooses the
 * branch, and target is cast to the screen that branch acts on. Each branch returns, so none falls
 * into the next; kind 3 and any unlisted value reach the default ContentDetails branch.
 */
package app.ads;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.telnero.profitablechartpatterns.ContactUsActivity;
import com.telnero.profitablechartpatterns.ContentDetails;
import com.telnero.profitablechartpatterns.MainActivity;
import com.telnero.profitablechartpatterns.R;

/**
 * Kind 0 dismisses a Dialog and kind 1 opens the app's Play Store page. Kind 2 sends the contact
 * form by email. Kind 4 rebuilds MainActivity. Any other kind calls onBackPressed on ContentDetails.
 * target must match the kind.
 */
public final class ClickHandler implements View.OnClickListener {
    public final int kind;
    public final Object target;

    /**
     * Argument order is target then kind, the reverse of ClickAction's constructor.
     */
    public ClickHandler(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                ((Dialog) this.target).dismiss();
                return;
            case 1:
                MainActivity mainActivity = (MainActivity) this.target;
                // Opens the store page as a web URL, with FLAG_ACTIVITY_NEW_TASK starting it in a
                // separate task.
                try {
                    String packageName = mainActivity.getPackageName();
                    Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=" + packageName));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mainActivity.startActivity(intent);
                    return;
                } catch (Exception unused) {
                    Intent intent2 = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                    intent2.setData(Uri.fromParts("package", mainActivity.getPackageName(), null));
                    mainActivity.startActivity(intent2);
                    return;
                }
            case 2:
                ContactUsActivity contactUsActivity = (ContactUsActivity) this.target;
                // The subject comes from nameInput. Both fields are trimmed, so input made only of
                // whitespace counts as empty.
                String subject = contactUsActivity.nameInput.getText().toString().trim();
                String message = contactUsActivity.messageInput.getText().toString().trim();
                String string = contactUsActivity.getString(R.string.email_me);
                // The subject is validated before the message, so with both empty only the subject
                // toast appears.
                if (subject.isEmpty()) {
                    Toast.makeText(contactUsActivity, "Please add Subject", Toast.LENGTH_SHORT).show();
                    return;
                } else if (message.isEmpty()) {
                    Toast.makeText(contactUsActivity, "Please add some Message", Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    // Both parts are percent-encoded so that spaces or an & can't break the query;
                    // for example, the subject 'Hi there' becomes Hi%20there.
                    StringBuilder mailto = new StringBuilder("mailto:").append(string).append("?&subject=");
                    mailto.append(Uri.encode(subject));
                    mailto.append("&body=");
                    mailto.append(Uri.encode(message));
                    Intent intent3 = new Intent("android.intent.action.SENDTO");
                    intent3.setData(Uri.parse(mailto.toString()));
                    try {
                        // The chooser lets the user pick a mail app; if launching fails, the
                        // exception message is toasted instead of crashing the screen.
                        contactUsActivity.startActivity(Intent.createChooser(intent3, "Send Email.."));
                        return;
                    } catch (Exception e) {

                        Toast.makeText(contactUsActivity, "Exception: " + e.getMessage(), Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
            case 4:
                ((MainActivity) this.target).recreate();
                return;
            default:
                ((ContentDetails) this.target).onBackPressed();
                return;
        }
    }
}

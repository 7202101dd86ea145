package app.ads;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.telnero.profitablechartpatterns.AdsRemovedActivity;
import com.telnero.profitablechartpatterns.MainActivity;

import androidx.appcompat.app.AppCompatActivity;
import androidx.browser.customtabs.CustomTabsIntent;

/**
 * Behaviour depends on kind. Kind 0 expects target to be a package-name String and extra a
 * AppCompatActivity. Any other kind expects target to be an AdsRemovedActivity and extra a Dialog. A
 * mismatched pair fails with ClassCastException on click.
 */
public final class ClickAction implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public final Object extra;

    public ClickAction(int kind, Object target, Object extra) {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
    }

    @Override 
    public final void onClick(View view) {
        Object extra = this.extra;
        Object target = this.target;
        switch (this.kind) {
            case 0:
                AppCompatActivity activity = (AppCompatActivity) extra;
                {
                    String url = "https://play.google.com/store/apps/details?id=" + (String) target;
                    CustomTabsIntent tabIntent = new CustomTabsIntent.Builder().build();
                    Uri parse = Uri.parse(url);
                    Intent intent = (Intent) tabIntent.intent;
                    intent.setData(parse);
                    activity.startActivity(intent, (Bundle) tabIntent.startAnimationBundle);
                    return;
                }
            default:
                AdsRemovedActivity adsRemovedActivity = (AdsRemovedActivity) target;
                ((Dialog) extra).dismiss();
                adsRemovedActivity.startActivity(new Intent(adsRemovedActivity, MainActivity.class));
                adsRemovedActivity.finish();
                return;
        }
    }
}

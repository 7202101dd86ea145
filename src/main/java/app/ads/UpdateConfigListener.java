/*
 * Serves MainActivity in three roles. As the query completion listener it copies update settings
 * from each returned document into AppConfig's static fields, and shows a non-cancelable update
 * dialog when a newer version code is advertised. As the consent listener it asks the User
 * Messaging Platform to show a form if one is required, with dismissal handled by AdsInitListener.
 * As the drawer listener it closes the drawer and opens the page for the chosen menu item.
 */
package app.ads;

import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import androidx.core.view.GravityCompat;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.navigation.NavigationView;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;
import com.google.firebase.firestore.FieldPath;
import com.google.firebase.firestore.QueryDocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;
import com.telnero.profitablechartpatterns.AboutUsActivity;
import com.telnero.profitablechartpatterns.AdsRemovedActivity;
import com.telnero.profitablechartpatterns.ContactUsActivity;
import com.telnero.profitablechartpatterns.MainActivity;
import com.telnero.profitablechartpatterns.PrivacyTerms;
import com.telnero.profitablechartpatterns.R;

public final class UpdateConfigListener implements NavigationView.OnNavigationItemSelectedListener,
        OnCompleteListener<QuerySnapshot>, ConsentInformation.OnConsentInfoUpdateSuccessListener {
    public final MainActivity activity;

    public UpdateConfigListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(Task<QuerySnapshot> task) {
        MainActivity activity = this.activity;
        if (task.isSuccessful()) {
            // Every document overwrites the same static fields, so with several results the last
            // one is what later readers see, and each document may show its own dialog.
            for (QueryDocumentSnapshot remoteConfigValue : task.getResult()) {
                // Firestore returns whole numbers as Long; if the field is missing, get returns
                // null and unboxing it into the long field throws NullPointerException.
                AppConfig.appUpdateVersionCode = (Long) remoteConfigValue.get(FieldPath.of("AppUpdate_Version_code"));
                AppConfig.isAppUpdate = remoteConfigValue.get("isAppUpdate", Boolean.class);
                AppConfig.updateRequired = remoteConfigValue.get("updaterequire", Boolean.class);
                Boolean isAdsOn = remoteConfigValue.get("isAdsOn",Boolean.class);
                String intId = remoteConfigValue.get("InterstitialAdId",String.class);
                String bId = remoteConfigValue.get("BannerAdId",String.class);
                // Shows the dialog only when isAppUpdate is true and the fetched code exceeds
                // activity.currentVersionCode. For example, code 12 against 11 shows it, while 12
                // against 12 does not.
                if (AppConfig.isAppUpdate && AppConfig.appUpdateVersionCode > activity.currentVersionCode) {
                    MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(activity);
                    LayoutInflater inflater = activity.getLayoutInflater();
                    View dialogLayout = inflater.inflate(R.layout.update_layout, null);
                    builder.setView(dialogLayout);
                    Button button = dialogLayout.findViewById(R.id.ok);
                    // updaterequire only decides whether the ok button is visible;
                    // setCancelable(false) keeps back presses and outside taps from dismissing the
                    // dialog either way.
                    if (AppConfig.updateRequired) {
                        button.setVisibility(View.VISIBLE);
                    } else {
                        button.setVisibility(View.GONE);
                    }
                    builder.setCancelable(false);
                    builder.create().show();
                } else {
                    Log.d("MainActivity", "App is up-to-date");
                }
            }
            return;
        }
        // Reached only when the query failed, which is logged with the same up-to-date message.
        Log.d("MainActivity", "App is up-to-date");
    }

    @Override
    public void onConsentInfoUpdateSuccess() {
        // The form is shown only if the platform says one is required; AdsInitListener then
        // initializes ads once requests are allowed.
        UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity, new AdsInitListener(activity));
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        int id = item.getItemId();
        Intent intent;
        // Any id other than the four listed opens AdsRemovedActivity.
        if (id == R.id.nav_about) {
            intent = new Intent(activity, AboutUsActivity.class);
        } else if (id == R.id.nav_contact) {
            intent = new Intent(activity, ContactUsActivity.class);
        } else if (id == R.id.nav_privacy) {
            intent = pageIntent(R.string.privacy_policy, "privacy_policy.html");
        } else if (id == R.id.nav_terms) {
            intent = pageIntent(R.string.terms_conditions, "terms_conditions.html");
        } else {
            intent = new Intent(activity, AdsRemovedActivity.class);
        }
        // The drawer is closed before the new screen starts, and returning true marks the item as
        // handled.
        activity.drawerLayout.closeDrawer(GravityCompat.START);
        activity.startActivity(intent);
        return true;
    }

    /**
     * Builds a PrivacyTerms intent whose "toolbar_tittle" extra holds the resolved string resource
     * and whose "linkvalue" extra holds the text readAssetText returns for the given asset.
     */
    public Intent pageIntent(int titleId, String asset) {
        Intent intent = new Intent(activity, PrivacyTerms.class);
        intent.putExtra("toolbar_tittle", activity.getString(titleId));
        intent.putExtra("linkvalue", activity.readAssetText(asset));
        return intent;
    }
}

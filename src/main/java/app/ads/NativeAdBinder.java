/*
 * Inflates a custom native-ad card and adds it to a container when showAd is true, filling the
 * headline, loading the image with Glide and making the button open a store page. When showAd is
 * false, the inflated view is hidden and never added, so the container stays unchanged.
 */
package app.ads;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.telnero.profitablechartpatterns.R;

import androidx.appcompat.app.AppCompatActivity;

public final class NativeAdBinder implements Runnable {
    public final AppCompatActivity context;
    public final ViewGroup container;
    public final boolean showAd;
    public final String headline;
    public final String imageUrl;
    public final String clickUrl;

    public NativeAdBinder(AppCompatActivity context, ViewGroup container, boolean showAd, String headline, String imageUrl, String clickUrl) {
        this.context = context;
        this.container = container;
        this.showAd = showAd;
        this.headline = headline;
        this.imageUrl = imageUrl;
        this.clickUrl = clickUrl;
    }

    @Override
    public final void run() {
        final AppCompatActivity context = this.context;
        final ViewGroup container = this.container;
        final String headline = this.headline;
        final String imageUrl = this.imageUrl;
        final String clickUrl = this.clickUrl;

        try {
            // Inflated unattached; only the showAd branch adds it to the container.
            final View view = LayoutInflater.from(context).inflate(R.layout.native_ad, container, false);
            TextView headlineView = view.findViewById(R.id.ad_headline);
            ImageView imageView = view.findViewById(R.id.ad_image);
            Button ad_button = view.findViewById(R.id.install_app_button);
            if (this.showAd) {
                container.addView(view);
                headlineView.setText(headline);

                // Glide loads the image asynchronously, so the card can appear before its picture.
                Glide.with(context).load(imageUrl).into(imageView);
                // ClickAction kind 0 treats clickUrl as a package name and opens its store page in
                // a custom tab.
                ad_button.setOnClickListener(new ClickAction(0, clickUrl, context));
            } else {
                view.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            // Any failure is only printed; if it happens after addView, a partly filled card stays
            // in the container.
            e.printStackTrace();
        }
    }
}

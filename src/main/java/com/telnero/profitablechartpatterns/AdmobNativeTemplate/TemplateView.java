/*
 * Inflates its layout into itself in the constructor, so the template ids exist as soon as the
 * view is built. setNativeAd then copies the ad's text assets into those views.
 */
package com.telnero.profitablechartpatterns.AdmobNativeTemplate;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.nativead.NativeAd;
import com.telnero.profitablechartpatterns.R;

/**
 * The app's native ad template: shows the ad's headline, body, advertiser and call to action.
 */
public class TemplateView extends LinearLayout {
    public TemplateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // With attachToRoot set to true, the inflated children are added directly under this
        // LinearLayout.
        LayoutInflater.from(context).inflate(R.layout.native_template_view, this, true);
    }

    /**
     * Copies only the text assets. TextView turns a null asset, such as a missing advertiser, into
     * empty text.
     */
    public void setNativeAd(NativeAd nativeAd) {
        ((TextView) findViewById(R.id.template_headline)).setText(nativeAd.getHeadline());
        ((TextView) findViewById(R.id.template_body)).setText(nativeAd.getBody());
        ((TextView) findViewById(R.id.template_advertiser)).setText(nativeAd.getAdvertiser());
        ((TextView) findViewById(R.id.template_call_to_action)).setText(nativeAd.getCallToAction());
    }
}

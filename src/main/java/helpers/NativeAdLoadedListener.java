/*
 * Receives a loaded native ad, fills one of two TemplateViews chosen by isLanding, and only then
 * shows the container. This lets the container stay hidden until an ad arrives.
 */
package helpers;

import android.view.View;
import android.widget.LinearLayout;

import com.google.android.gms.ads.nativead.NativeAd;
import com.telnero.profitablechartpatterns.AdmobNativeTemplate.TemplateView;

/**
 * Binds a loaded native ad into the visible template and shows its container.
 */
public final class NativeAdLoadedListener implements NativeAd.OnNativeAdLoadedListener {
    /**
     * Auto-unboxed in the if below, so a null value throws NullPointerException there.
     */
    public final Boolean isLanding;
    public final TemplateView landingTemplate;
    public final TemplateView imageTemplate;
    public final LinearLayout container;

    public NativeAdLoadedListener(Boolean isLanding, TemplateView landingTemplate, TemplateView imageTemplate, LinearLayout container) {
        this.isLanding = isLanding;
        this.landingTemplate = landingTemplate;
        this.imageTemplate = imageTemplate;
        this.container = container;
    }

    @Override
    public void onNativeAdLoaded(NativeAd nativeAd) {
        if (isLanding) {
            landingTemplate.setNativeAd(nativeAd);
        } else {
            imageTemplate.setNativeAd(nativeAd);
        }
        // The container is shown whichever template was filled; this method does not change the
        // other template's visibility.
        container.setVisibility(View.VISIBLE);
    }
}

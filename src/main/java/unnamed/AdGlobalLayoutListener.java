/*
 * Once the ad view passes the visibility check on a global layout pass, unregisters both of the
 * view's listeners and starts its entry animations.
 */
package unnamed;

import android.view.ViewTreeObserver;

public final class AdGlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final AdTemplateView adView;

    public AdGlobalLayoutListener(AdTemplateView adView) {
        this.adView = adView;
    }

    @Override
    public final void onGlobalLayout() {
        if (ViewVisibilityChecker.isVisible(adView, true)) {
            AdTemplateView.detachListenersOf(adView);
            AdTemplateView.startEntryAnimations(adView);
        }
    }
}

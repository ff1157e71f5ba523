/*
 * Same as the global-layout listener, but runs on scroll changes: once the ad view is visible, it
 * unregisters both listeners and starts the entry animations.
 */
package unnamed;

import android.view.ViewTreeObserver;

public final class AdScrollListener implements ViewTreeObserver.OnScrollChangedListener {
    public final AdTemplateView adView;

    public AdScrollListener(AdTemplateView adView) {
        this.adView = adView;
    }

    @Override
    public final void onScrollChanged() {
        if (ViewVisibilityChecker.isVisible(adView, true)) {
            AdTemplateView.detachListenersOf(adView);
            AdTemplateView.startEntryAnimations(adView);
        }
    }
}

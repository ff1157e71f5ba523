/*
 * Applies one TimedAction when run, looking the view up by key at that moment; a key with no view
 * in the TemplateContentView is skipped instead of throwing.
 */
package unnamed;

import android.view.View;

public class TimedActionRunnable implements Runnable {
    public final TemplateContentView adView;
    public final TimedAction action;

    public TimedActionRunnable(TemplateContentView adView, TimedAction action) {
        this.adView = adView;
        this.action = action;
    }

    @Override
    public void run() {
        View view = adView.findView(action.key);
        if (view != null) {
            view.setVisibility(action.visibility);
        }
    }
}

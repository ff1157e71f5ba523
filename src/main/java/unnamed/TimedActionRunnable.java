package unnamed;

import android.view.View;

public class TimedActionRunnable implements Runnable {
    public final AdView2 adView;
    public final TimedAction action;

    public TimedActionRunnable(AdView2 adView, TimedAction action) {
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

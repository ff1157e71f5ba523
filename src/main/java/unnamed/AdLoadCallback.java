/*
 * Reports the result of the action sent for handler message 200 to the ad view's listener, if one
 * is set. On success it passes the Integer result code, or AdResultCode.UNKNOWN when the result is
 * null. On error it logs the error's text after a resolved prefix and reports UNKNOWN.
 */
package unnamed;

public final class AdLoadCallback extends AdCallback {
    public final AdTemplateView adView;

    public AdLoadCallback(AdTemplateView adView) {
        super();
        this.adView = adView;
    }

    @Override
    public final void onSuccess(Object data) {
        Integer result = (Integer) data;
        int code = result != null ? result : AdResultCode.UNKNOWN;
        TemplateAdListener listener = adView.listener;
        if (listener != null) {
            listener.onResult(code);
        }
    }

    @Override
    public final void onError(Throwable error) {
        String message = StringResolver.resolve("853b41b3fb439e79b3686c4a32fc75a38fd407102a4288861e61be7a1aea85373858cb55b88d6cef0d389448fb0149");
        AdLogger.error(message + error.toString());
        TemplateAdListener listener = adView.listener;
        if (listener != null) {
            listener.onResult(AdResultCode.UNKNOWN);
        }
    }
}

package unnamed;

/**
 * Host callbacks of a template ad.
 */
public interface TemplateAdListener {
    void onAdShown();

    void onAdDismissed(int code);

    void onResult(int code);

    void onAdClicked();
}

package unnamed;

/**
 * Host callbacks of a template ad.
 */
public interface AdListener2 {
    void onAdShown();

    void onAdDismissed(int code);

    void onResult(int code);

    void onAdClicked();
}

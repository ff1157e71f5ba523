/*
 * Callbacks for a native ad's load result, clicks and display.
 */
package unnamed;

public interface NativeAdListener {
    void onLoaded();

    void onLoadFailed();

    void onAdClick();

    void onAdShown();
}

/*
 * Pairs a network's app key with an auto-show flag, fixed at construction, readable as fields or
 * through getters.
 */
package unnamed;

/**
 * One network's settings.
 */
public class NetworkConfig {
    public final String appKey;
    public final boolean autoShow;

    public NetworkConfig(String appKey, boolean autoShow) {
        this.appKey = appKey;
        this.autoShow = autoShow;
    }

    public String getAppKey() {
        return appKey;
    }

    public boolean isAutoShow() {
        return autoShow;
    }
}

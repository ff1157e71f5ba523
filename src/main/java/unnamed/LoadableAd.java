package unnamed;

/**
 * One ad handed to AdResultCode's callbacks.
 */
public class LoadableAd {
    public final String unitId;

    public LoadableAd(String unitId) {
        this.unitId = unitId;
    }
}

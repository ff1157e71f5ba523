package unnamed;

/**
 * One ad zone; prepare() marks its set-up done.
 */
public class AdInfo {
    public final String zoneId;
    public boolean prepared;

    public AdInfo(String zoneId) {
        this.zoneId = zoneId;
    }

    public String getZoneId() {
        return zoneId;
    }

    public void prepare() {
        prepared = true;
    }
}

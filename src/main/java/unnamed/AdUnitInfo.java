/*
 * Holds one network's placement id, fixed at construction and read through getUnitId().
 */
package unnamed;

/**
 * Placement of one network.
 */
public class AdUnitInfo {
    public final String unitId;

    public AdUnitInfo(String unitId) {
        this.unitId = unitId;
    }

    public String getUnitId() {
        return unitId;
    }
}

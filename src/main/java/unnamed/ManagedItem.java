package unnamed;

/**
 * An ad item, which may take the data it lacks from a parent item named by parentName.
 */
public class ManagedItem {
    public final String name;
    public String parentName;
    public String primaryData;
    public String secondaryData;
    public String extraData;

    public ManagedItem(String name) {
        this.name = name;
    }

    public String getName() { return name; }

    public boolean hasParent() { return parentName != null; }

    public String getParentName() { return parentName; }

    public void setParentName(String parentName) { this.parentName = parentName; }

    public String getPrimaryData() { return primaryData; }

    public void setPrimaryData(String primaryData) { this.primaryData = primaryData; }

    public String getSecondaryData() { return secondaryData; }

    public void setSecondaryData(String secondaryData) { this.secondaryData = secondaryData; }

    public String getExtraData() { return extraData; }

    public void setExtraData(String extraData) { this.extraData = extraData; }
}

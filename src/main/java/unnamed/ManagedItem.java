/*
 * Holds a named item's three optional data strings and an optional parent link; the constructor
 * fixes only the name, and every other field stays mutable.
 */
package unnamed;

/**
 * An ad item, which may take the data it lacks from a parent item named by parentName.
 */
public class ManagedItem {
    private final String name;
    private String parentName;
    private String primaryData;
    private String secondaryData;
    private String extraData;

    /**
     * Only the name is set here, so the parent and all three data fields start null until their
     * setters run.
     */
    public ManagedItem(String name) {
        this.name = name;
    }

    public String getName() { return name; }

    /**
     * Only null means no parent, so setParentName(null) clears the link.
     */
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

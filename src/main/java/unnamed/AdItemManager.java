/*
 * Keeps a shared list of ManagedItem objects behind a lazily created singleton and looks items up
 * by name. It can also merge each item's data with that of its named parent, creating the parent
 * entry when it is not yet listed.
 */
package unnamed;

import android.text.TextUtils;

import java.util.ArrayList;

public class AdItemManager {
    public static AdItemManager instance;
    public ArrayList<ManagedItem> items = new ArrayList<>();

    public synchronized static AdItemManager getInstance() {
        if(instance == null) {
            instance = new AdItemManager();
        }
        return instance;
    }

    public void addItem(ManagedItem item) {
        if(item != null) {
            items.add(item);
        }
    }

    public boolean hasItem(String name) {
        for(ManagedItem item : items) {
            if(item.getName().equals(name)) {
                return true;
            }
        }
        return false;
    }

    public void mergeDuplicates() {
        // Loops over a copy because getOrCreateItem may append a new parent to items; changing the
        // live list during iteration would break the loop, and parents added this way are not
        // visited in this pass.
        for(ManagedItem item : new ArrayList<>(items)) {

            boolean isDuplicated = item.hasParent() && !TextUtils.isEmpty(item.getParentName());

            if(isDuplicated) {
                ManagedItem duplicatedItem = getOrCreateItem(item.getParentName());
                // The item's own data goes first and the parent's second to MergeUtils.merge, and
                // the result is stored back on the item.
                item.setPrimaryData(MergeUtils.merge(item.getPrimaryData(), duplicatedItem.getPrimaryData()));
                item.setSecondaryData(MergeUtils.merge(item.getSecondaryData(), duplicatedItem.getSecondaryData()));
                item.setExtraData(MergeUtils.merge(item.getExtraData(), duplicatedItem.getExtraData()));
            }
        }
    }

    /**
     * Returns the first item with an equal name, so when names repeat, later entries are never
     * returned.
     */
    public ManagedItem getOrCreateItem(String name) {
        for(ManagedItem item: items) {
            if(item.getName().equals(name)) {
                return item;
            }
        }
        ManagedItem newItem = new ManagedItem(name);
        addItem(newItem);
        return newItem;
    }
}

/*
 * Mutable holder for one ad item's settings, read through simple getters; strings default to
 * empty, the visible and loadable flags default to true, and the other values default to false or
 * zero.
 */
package unnamed;

import android.text.TextUtils;

import java.util.ArrayList;

public class AdItemConfig {
    public String name = "";
    public String tag = "";

    /**
     * weight, count and timeout have no initializer, so they are zero after the no-argument
     * constructor.
     */
    public int weight;
    public int count;
    public long timeout;
    public boolean active = false;
    public long startTime = 0;
    public long delay = 0;
    public long lastTimestamp = 0;
    public long expiresAt = 0;
    public boolean visible = true;
    public boolean loadable = true;
    public ArrayList<String> tags = new ArrayList<>();
    public int priority = 0;

    public String getName() {return name;}
    public long getDelay() {return delay;}
    public int getCount() {return count;}
    public boolean isVisible() {return visible;}
    public boolean isLoadable() {return loadable;}
    public boolean isActive() {return active;}
    public ArrayList<String> getTags() {return tags;}
    public int getWeight() { return weight;}
    public int getPriority() {return priority;}
    public long getLastTimestamp() { return lastTimestamp; }
    public long getStartTime() { return startTime; }
    public long getExpiresAt() { return expiresAt; }
    public long getTimeout() {return timeout;}
    public String getTag() {return tag;}

    /**
     * Null or empty tags are skipped, so this method only ever appends non-empty strings; repeated
     * tags are kept.
     */
    public void addTag(String tag) {
        if(!TextUtils.isEmpty(tag)) {
            tags.add(tag);
        }
    }

    public AdItemConfig() {}

    /**
     * Copies every scalar argument but takes no tag list; tags always starts empty here and is
     * filled afterwards through addTag or direct field access.
     */
    public AdItemConfig(String name, String tag, int weight, int count, long timeout, boolean active, long startTime, long delay, long lastTimestamp, long expiresAt, boolean visible, boolean loadable, int priority) {
        this.name = name;
        this.tag = tag;
        this.weight = weight;
        this.count = count;
        this.timeout = timeout;
        this.active = active;
        this.startTime = startTime;
        this.delay = delay;
        this.lastTimestamp = lastTimestamp;
        this.expiresAt = expiresAt;
        this.visible = visible;
        this.loadable = loadable;
        this.priority = priority;
        this.tags = new ArrayList<>();
    }
}

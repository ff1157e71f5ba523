/*
 * Holds one slot's settings, changed through plain setters; init() only sets the initialized flag
 * and reads none of the others.
 */
package unnamed;

/**
 * Settings of one ad slot.
 */
public class AdSettings {
    public boolean mute;
    public boolean childDirected;
    public String userId;
    public boolean initialized;

    public void setMute(boolean mute) { this.mute = mute; }

    public void setChildDirected(boolean childDirected) { this.childDirected = childDirected; }

    public void setUserId(String userId) { this.userId = userId; }

    public void init() { initialized = true; }
}

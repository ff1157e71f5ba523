package unnamed;

/**
 * The host's reward callbacks; nothing calls them yet.
 */
public interface RewardListener {
}

package unnamed;

public final class AppIdComponent {
    /**
     * Gives a string of the app from its context.
     */
    public interface Provider {
        String getAppId(Object context);
    }
}

package unnamed;

public final class LibraryVersionComponent {
    /**
     * Gives a string of the app from its context.
     */
    public interface VersionExtractor<T> {
        String extract(T context);
    }
}

package unnamed;

/**
 * Hands back the string it is given: the keys stay as written, and templates name their views by
 * them.
 */
public final class StringResolver {
    public static String resolve(String s) {
        return s;
    }
}

package unnamed;

/**
 * The path a corner treatment writes to.
 */
public class ShapePath {
}

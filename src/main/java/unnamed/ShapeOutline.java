package unnamed;

/**
 * The outline a renderer draws into.
 */
public class ShapeOutline {
}

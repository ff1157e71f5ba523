package unnamed;

/**
 * The same style resource ids as StyleRes, under the name draw.R reads.
 */
public class hu0 extends StyleRes {
}

package unnamed;

/**
 * The same id resource ids as IdRes, under the name draw.R reads.
 */
public class du0 extends IdRes {
}

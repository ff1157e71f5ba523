package unnamed;

/**
 * The same dimen resource ids as DimenRes, under the name draw.R reads.
 */
public class bu0 extends DimenRes {
}

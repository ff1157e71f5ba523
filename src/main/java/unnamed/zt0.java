package unnamed;

/**
 * The same anim resource ids as AnimRes, under the name draw.R reads.
 */
public class zt0 extends AnimRes {
}

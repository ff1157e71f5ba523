package unnamed;

/**
 * The same color resource ids as ColorRes, under the name draw.R reads.
 */
public class au0 extends ColorRes {
}

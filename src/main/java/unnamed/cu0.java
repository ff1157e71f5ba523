package unnamed;

/**
 * The same drawable resource ids as DrawableRes, under the name draw.R reads.
 */
public class cu0 extends DrawableRes {
}

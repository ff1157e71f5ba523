package unnamed;

/**
 * The same string resource ids as StringRes, under the name draw.R reads.
 */
public class gu0 extends StringRes {
}

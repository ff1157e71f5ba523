package unnamed;

/**
 * The same layout resource ids as LayoutRes, under the name draw.R reads.
 */
public class fu0 extends LayoutRes {
}

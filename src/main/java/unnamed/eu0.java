package unnamed;

/**
 * The same integer resource ids as IntegerRes, under the name draw.R reads.
 */
public class eu0 extends IntegerRes {
}

package unnamed;

/**
 * The integer resource ids that the ad SDK's R classes read.
 */
public class IntegerRes {
    public static int tt_video_progress_max;
}

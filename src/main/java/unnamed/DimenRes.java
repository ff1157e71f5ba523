package unnamed;

/**
 * The dimen resource ids that the ad SDK's R classes read.
 */
public class DimenRes {
    public static int tt_video_container_maxheight;
    public static int tt_video_container_minheight;
    public static int tt_video_cover_padding_horizon;
    public static int tt_video_cover_padding_vertical;
}

package unnamed;

/**
 * The anim resource ids that the ad SDK's R classes read.
 */
public class AnimRes {
    public static int tt_dislike_animation_dismiss;
    public static int tt_dislike_animation_show;
}

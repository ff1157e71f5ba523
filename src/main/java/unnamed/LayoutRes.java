/*
 * Gives each layout name a public static int slot with no initialiser, so every slot reads 0 until
 * some code stores an id in it. The slots are mutable rather than constant, so a reader picks up
 * the value stored when it reads, not one fixed into its own code at compile time. An id has to be
 * stored before a layout is inflated through its slot, because 0 names no resource.
 */
package unnamed;

/**
 * The layout resource ids that the ad SDK's R classes read.
 */
public class LayoutRes {
    /**
     * Code that reads these slots refers to them by field name, so renaming a field means changing
     * every reader as well.
     */
    public static int tt_activity_ttlandingpage;
    public static int tt_activity_ttlandingpage_playable;
    public static int tt_activity_videolandingpage;
    public static int tt_activity_website;
    public static int tt_backup_ad;
    public static int tt_backup_ad1;
    public static int tt_backup_ad2;
    public static int tt_backup_ad_round_top_right;
    public static int tt_backup_banner_layout1;
    public static int tt_backup_banner_layout2;
    public static int tt_backup_banner_layout3;
    public static int tt_backup_banner_layout4;
    public static int tt_backup_banner_layout4_video;
    public static int tt_backup_draw;
    public static int tt_backup_feed_horizontal;
    public static int tt_backup_feed_img_group;
    public static int tt_backup_feed_img_small;
    public static int tt_backup_feed_vertical;
    public static int tt_backup_feed_video;
    public static int tt_backup_full_reward;
    public static int tt_backup_insert_layout1;
    public static int tt_backup_insert_layout2;
    public static int tt_backup_insert_layout2_3;
    public static int tt_backup_insert_layout2_image_1_1;
    public static int tt_backup_insert_layout3;
    public static int tt_backup_insert_layout3_2_image_191_1;
    public static int tt_backup_insert_layout3_2_image_1_1;
    public static int tt_browser_download_layout;
    public static int tt_browser_titlebar;
    public static int tt_browser_titlebar_for_dark;
    public static int tt_custom_dailog_layout;
    public static int tt_dialog_listview_item;
    public static int tt_dislike_dialog_layout;
    public static int tt_insert_ad_layout;
    public static int tt_install_dialog_layout;
    public static int tt_native_video_ad_view;
    public static int tt_native_video_img_cover_layout;
    /**
     * Each numbered variant, such as _600_150 beside _600_300, is its own slot and needs its own
     * id; filling one leaves its neighbours unchanged.
     */
    public static int tt_pangle_ad_banner_layout_600_150;
    public static int tt_pangle_ad_banner_layout_600_300;
    public static int tt_pangle_ad_instersitial_layout_2_3;
    public static int tt_pangle_ad_instersitial_layout_3_2;
    public static int tt_pangle_ad_instersitial_layout_3_2_1_1;
    public static int tt_pangle_native_image_video_layout;
    public static int tt_privacy_dialog;
    public static int tt_splash_view;
    public static int tt_video_ad_cover_layout;
    public static int tt_video_detail_layout;
    public static int tt_video_draw_btn_layout;
    public static int tt_video_play_layout_for_live;
    public static int tt_video_traffic_tip;
    public static int tt_video_traffic_tips_layout;
}

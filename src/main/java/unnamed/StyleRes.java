/*
 * Public static, non-final int fields with no initializer, so each reads 0 until something assigns
 * it, and readers see the current value instead of an inlined constant.
 */
package unnamed;

/**
 * The style resource ids that the ad SDK's R classes read.
 */
public class StyleRes {
    public static int EditTextStyle;
    public static int Theme_Dialog_TTDownload;
    public static int Theme_Dialog_TTDownloadOld;
    public static int quick_option_dialog;
    public static int tt_Widget_ProgressBar_Horizontal;
    public static int tt_back_view;
    public static int tt_custom_dialog;
    public static int tt_dislikeDialog;
    public static int tt_dislikeDialogAnimation;
    public static int tt_dislikeDialog_new;
    public static int tt_full_screen;
    public static int tt_privacy_dialogTheme;
    public static int tt_ss_popup_toast_anim;
    public static int tt_wg_insert_dialog;
    public static int tt_widget_gifView;
}

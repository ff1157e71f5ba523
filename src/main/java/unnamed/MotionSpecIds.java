/*
 * Holds twenty public int constants under fixed names, each set to a literal, so other code can
 * refer to a value by name rather than repeating the number.
 */
package unnamed;

/**
 * Declared final, so it cannot be subclassed; only its static fields are meant to be used.
 */
public final class MotionSpecIds {

  /**
   * Values rise by one per field in declaration order, so no two fields share a value.
   */
  public static final int design_appbar_state_list_animator = 2130837505;

  public static final int design_fab_hide_motion_spec = 2130837506;

  public static final int design_fab_show_motion_spec = 2130837507;

  /**
   * These four interpolator fields take the consecutive values 2130837508 through 2130837511.
   */
  public static final int linear_indeterminate_line1_head_interpolator = 2130837508;

  public static final int linear_indeterminate_line1_tail_interpolator = 2130837509;

  public static final int linear_indeterminate_line2_head_interpolator = 2130837510;

  public static final int linear_indeterminate_line2_tail_interpolator = 2130837511;

  public static final int mtrl_btn_state_list_anim = 2130837512;

  public static final int mtrl_btn_unelevated_state_list_anim = 2130837513;

  public static final int mtrl_card_state_list_anim = 2130837514;

  public static final int mtrl_chip_state_list_anim = 2130837515;

  /**
   * As static final ints set from literals, these are compile-time constants that are copied into
   * the code that reads them, so a changed value needs that code recompiled.
   */
  public static final int mtrl_extended_fab_change_size_collapse_motion_spec = 2130837516;

  public static final int mtrl_extended_fab_change_size_expand_motion_spec = 2130837517;

  public static final int mtrl_extended_fab_hide_motion_spec = 2130837518;

  public static final int mtrl_extended_fab_show_motion_spec = 2130837519;

  public static final int mtrl_extended_fab_state_list_animator = 2130837520;

  public static final int mtrl_fab_hide_motion_spec = 2130837521;

  public static final int mtrl_fab_show_motion_spec = 2130837522;

  public static final int mtrl_fab_transformation_sheet_collapse_spec = 2130837523;

  /**
   * This last field holds the highest value, 2130837524, which is 19 above the first field's value
   * of 2130837505.
   */
  public static final int mtrl_fab_transformation_sheet_expand_spec = 2130837524;
}

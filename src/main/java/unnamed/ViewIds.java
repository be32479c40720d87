/*
 * Holds int id constants only, with no methods or state. The names run in character-code order,
 * where digits sort before uppercase letters, uppercase before the underscore, and the underscore
 * before lowercase. The values rise along that order, so the two neighbours of a name in that
 * order bracket its value.
 */
package unnamed;

/**
 * Id constants. Compile-time constants are copied into every class that reads them, so a value
 * changed here reaches only callers that are recompiled. Each value in this class is distinct.
 */
public final class ViewIds {
  /**
   * The four BaseQuickAdapter ids are consecutive, 2131230723 through 2131230726. The next value
   * jumps to 2131230739, so values cannot be inferred by counting.
   */
  public static final int BaseQuickAdapter_databinding_support = 2131230723;

  /**
   * These four come before every lowercase name because uppercase B sorts below any lowercase
   * letter.
   */
  public static final int BaseQuickAdapter_dragging_support = 2131230724;

  public static final int BaseQuickAdapter_swiping_support = 2131230725;

  public static final int BaseQuickAdapter_viewholder_support = 2131230726;

  /**
   * This sits one below accessibility_custom_action_0 (2131230740) because "action_" sorts before
   * "custom_".
   */
  public static final int accessibility_action_clickable_span = 2131230739;

  /**
   * The accessibility_custom_action values follow the text order of the names, not numeric order:
   * _1 is 2131230741, _10 is 2131230742, and _2 only comes at 2131230752.
   */
  public static final int accessibility_custom_action_0 = 2131230740;

  public static final int accessibility_custom_action_1 = 2131230741;

  public static final int accessibility_custom_action_10 = 2131230742;

  public static final int accessibility_custom_action_11 = 2131230743;

  public static final int accessibility_custom_action_12 = 2131230744;

  public static final int accessibility_custom_action_13 = 2131230745;

  public static final int accessibility_custom_action_14 = 2131230746;

  public static final int accessibility_custom_action_15 = 2131230747;

  public static final int accessibility_custom_action_16 = 2131230748;

  public static final int accessibility_custom_action_17 = 2131230749;

  public static final int accessibility_custom_action_18 = 2131230750;

  public static final int accessibility_custom_action_19 = 2131230751;

  /**
   * After _2, the run goes on with _20 through _29 before reaching _3 at 2131230763.
   */
  public static final int accessibility_custom_action_2 = 2131230752;

  public static final int accessibility_custom_action_20 = 2131230753;

  public static final int accessibility_custom_action_21 = 2131230754;

  public static final int accessibility_custom_action_22 = 2131230755;

  public static final int accessibility_custom_action_23 = 2131230756;

  public static final int accessibility_custom_action_24 = 2131230757;

  public static final int accessibility_custom_action_25 = 2131230758;

  public static final int accessibility_custom_action_26 = 2131230759;

  public static final int accessibility_custom_action_27 = 2131230760;

  public static final int accessibility_custom_action_28 = 2131230761;

  public static final int accessibility_custom_action_29 = 2131230762;

  /**
   * _3 is followed by _30 and _31 before _4, again by text order.
   */
  public static final int accessibility_custom_action_3 = 2131230763;

  public static final int accessibility_custom_action_30 = 2131230764;

  public static final int accessibility_custom_action_31 = 2131230765;

  public static final int accessibility_custom_action_4 = 2131230766;

  public static final int accessibility_custom_action_5 = 2131230767;

  public static final int accessibility_custom_action_6 = 2131230768;

  public static final int accessibility_custom_action_7 = 2131230769;

  public static final int accessibility_custom_action_8 = 2131230770;

  /**
   * _9 at 2131230771 closes a run of 32 consecutive values, _0 through _31, starting at
   * 2131230740.
   */
  public static final int accessibility_custom_action_9 = 2131230771;

  /**
   * From here on the values are not consecutive. action_bar is 2131230774, three above the last
   * custom action.
   */
  public static final int action_bar = 2131230774;

  public static final int action_bar_activity_content = 2131230775;

  public static final int action_bar_container = 2131230776;

  public static final int action_bar_root = 2131230777;

  public static final int action_bar_spinner = 2131230778;

  public static final int action_bar_subtitle = 2131230779;

  public static final int action_bar_title = 2131230780;

  public static final int action_container = 2131230781;

  public static final int action_context_bar = 2131230782;

  public static final int action_divider = 2131230783;

  public static final int action_image = 2131230784;

  public static final int action_menu_divider = 2131230785;

  public static final int action_menu_presenter = 2131230786;

  public static final int action_mode_bar = 2131230787;

  public static final int action_mode_bar_stub = 2131230788;

  public static final int action_mode_close_button = 2131230789;

  public static final int action_text = 2131230790;

  public static final int actions = 2131230791;

  /**
   * From action_bar (2131230774) to actions (2131230791), 18 names take 18 consecutive values.
   * This name then skips two values, to 2131230794.
   */
  public static final int activity_chooser_view_content = 2131230794;

  public static final int add = 2131230795;

  public static final int alertTitle = 2131230799;

  public static final int async = 2131230811;

  public static final int blocking = 2131230830;

  public static final int bottom = 2131230833;

  public static final int buttonPanel = 2131230846;

  public static final int checkbox = 2131230864;

  public static final int chronometer = 2131230873;

  public static final int content = 2131230922;

  /**
   * A name sorts directly after its own prefix, so content and contentPanel take adjacent values,
   * 2131230922 and 2131230923. custom and customPanel follow the same pattern.
   */
  public static final int contentPanel = 2131230923;

  public static final int custom = 2131230933;

  public static final int customPanel = 2131230934;

  public static final int dataBinding = 2131230936;

  public static final int decor_content_parent = 2131230940;

  public static final int default_activity_button = 2131230941;

  public static final int dialog_button = 2131230953;

  public static final int edit_query = 2131230982;

  public static final int end = 2131230985;

  public static final int expand_activities_button = 2131230997;

  public static final int expanded_menu = 2131230998;

  public static final int forever = 2131231013;

  public static final int group_divider = 2131231028;

  public static final int home = 2131231043;

  public static final int icon = 2131231055;

  public static final int icon_group = 2131231057;

  public static final int image = 2131231062;

  public static final int info = 2131231072;

  public static final int italic = 2131231080;

  public static final int item_touch_helper_previous_elevation = 2131231096;

  public static final int left = 2131231133;

  /**
   * line1 and line3 sit on adjacent values, 2131231138 and 2131231139, so adjacent values do not
   * imply adjacent names.
   */
  public static final int line1 = 2131231138;

  public static final int line3 = 2131231139;

  /**
   * listMode (2131231142) sorts below list_item (2131231143) because uppercase letters come before
   * the underscore.
   */
  public static final int listMode = 2131231142;

  public static final int list_item = 2131231143;

  /**
   * The four load_more_ names take consecutive values, 2131231156 to 2131231159. loading_progress
   * then skips one, to 2131231161.
   */
  public static final int load_more_load_complete_view = 2131231156;

  public static final int load_more_load_end_view = 2131231157;

  public static final int load_more_load_fail_view = 2131231158;

  public static final int load_more_loading_view = 2131231159;

  public static final int loading_progress = 2131231161;

  public static final int loading_text = 2131231162;

  public static final int message = 2131231196;

  public static final int multiply = 2131231230;

  public static final int none = 2131231241;

  public static final int normal = 2131231242;

  /**
   * The three notification_ names are consecutive, 2131231245 to 2131231247.
   */
  public static final int notification_background = 2131231245;

  public static final int notification_main_column = 2131231246;

  public static final int notification_main_column_container = 2131231247;

  public static final int onAttachStateChangeListener = 2131231252;

  public static final int onDateChanged = 2131231253;

  public static final int parentPanel = 2131231265;

  public static final int progress_circular = 2131231287;

  public static final int progress_horizontal = 2131231288;

  public static final int radio = 2131231290;

  public static final int right = 2131231313;

  public static final int right_icon = 2131231316;

  public static final int right_side = 2131231317;

  public static final int screen = 2131231335;

  public static final int scrollIndicatorDown = 2131231337;

  public static final int scrollIndicatorUp = 2131231338;

  public static final int scrollView = 2131231339;

  public static final int search_badge = 2131231343;

  public static final int search_bar = 2131231344;

  public static final int search_button = 2131231345;

  public static final int search_close_btn = 2131231346;

  public static final int search_edit_frame = 2131231347;

  public static final int search_go_btn = 2131231348;

  /**
   * The search_ names from 2131231343 to 2131231354 are one apart, apart from two skipped values:
   * one before search_mag_icon (2131231350) and one before search_src_text (2131231353).
   */
  public static final int search_mag_icon = 2131231350;

  public static final int search_plate = 2131231351;

  public static final int search_src_text = 2131231353;

  public static final int search_voice_btn = 2131231354;

  public static final int select_dialog_listview = 2131231355;

  public static final int shortcut = 2131231368;

  public static final int spacer = 2131231383;

  public static final int split_action_bar = 2131231385;

  /**
   * src_atop, src_in and src_over are consecutive, 2131231389 to 2131231391, and start follows at
   * 2131231393.
   */
  public static final int src_atop = 2131231389;

  public static final int src_in = 2131231390;

  public static final int src_over = 2131231391;

  public static final int start = 2131231393;

  public static final int submenuarrow = 2131231405;

  public static final int submit_area = 2131231406;

  public static final int tabMode = 2131231414;

  /**
   * The eight tag_ names here take consecutive values, 2131231420 to 2131231427.
   */
  public static final int tag_accessibility_actions = 2131231420;

  public static final int tag_accessibility_clickable_spans = 2131231421;

  public static final int tag_accessibility_heading = 2131231422;

  public static final int tag_accessibility_pane_title = 2131231423;

  public static final int tag_screen_reader_focusable = 2131231424;

  public static final int tag_transition_group = 2131231425;

  public static final int tag_unhandled_key_event_manager = 2131231426;

  public static final int tag_unhandled_key_listeners = 2131231427;

  public static final int text = 2131231433;

  public static final int text2 = 2131231435;

  /**
   * text2 (2131231435) sorts below this (2131231438) because the digit 2 comes before uppercase S.
   */
  public static final int textSpacerNoButtons = 2131231438;

  public static final int textSpacerNoTitle = 2131231439;

  public static final int textWatcher = 2131231442;

  public static final int time = 2131231455;

  public static final int title = 2131231460;

  /**
   * This (2131231462) sorts below title_template (2131231468) because uppercase D comes before the
   * underscore.
   */
  public static final int titleDividerNoCustom = 2131231462;

  public static final int title_template = 2131231468;

  public static final int top = 2131231476;

  public static final int topPanel = 2131231477;

  public static final int tv_prompt = 2131231502;

  public static final int uniform = 2131231516;

  /**
   * up sits three above uniform (2131231516), and wrap_content then follows 43 higher, at
   * 2131231562.
   */
  public static final int up = 2131231519;

  /**
   * Values rise steadily down the file, so wrap_content, last by name, has the highest value,
   * 2131231562.
   */
  public static final int wrap_content = 2131231562;
}

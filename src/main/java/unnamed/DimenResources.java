/*
 * Holds named int constants as public static final fields of a final class, so code refers to each
 * value by name. Every field except default_stack_spacing is set from an int literal, which makes
 * it a compile-time constant that the Java compiler copies into any class that reads it. There are
 * 117 literal fields plus default_stack_spacing, and all 118 values are distinct. The class has no
 * other state and no methods.
 */
package unnamed;

/**
 * Being final, the class cannot be subclassed; it declares no constructor, so Java supplies a
 * public no-argument one, though instances carry no fields of their own.
 */
public final class DimenResources {
    /**
     * The 78 abc_ fields from here to abc_text_size_title_material_toolbar take consecutive
     * values, 2131099666 through 2131099743, in declaration order. Each is a constant expression
     * and may serve as a switch case label, and two equal labels in one switch would not compile,
     * so a new field should not repeat a value already used here.
     */
    public static final int abc_action_bar_content_inset_material = 2131099666;

    public static final int abc_action_bar_content_inset_with_nav = 2131099667;

    public static final int abc_action_bar_default_height_material = 2131099668;

    public static final int abc_action_bar_default_padding_end_material = 2131099669;

    public static final int abc_action_bar_default_padding_start_material = 2131099670;

    public static final int abc_action_bar_elevation_material = 2131099671;

    public static final int abc_action_bar_icon_vertical_padding_material = 2131099672;

    public static final int abc_action_bar_overflow_padding_end_material = 2131099673;

    public static final int abc_action_bar_overflow_padding_start_material = 2131099674;

    public static final int abc_action_bar_stacked_max_height = 2131099675;

    public static final int abc_action_bar_stacked_tab_max_width = 2131099676;

    public static final int abc_action_bar_subtitle_bottom_margin_material = 2131099677;

    public static final int abc_action_bar_subtitle_top_margin_material = 2131099678;

    public static final int abc_action_button_min_height_material = 2131099679;

    public static final int abc_action_button_min_width_material = 2131099680;

    public static final int abc_action_button_min_width_overflow_material = 2131099681;

    public static final int abc_alert_dialog_button_bar_height = 2131099682;

    public static final int abc_alert_dialog_button_dimen = 2131099683;

    public static final int abc_button_inset_horizontal_material = 2131099684;

    public static final int abc_button_inset_vertical_material = 2131099685;

    public static final int abc_button_padding_horizontal_material = 2131099686;

    public static final int abc_button_padding_vertical_material = 2131099687;

    public static final int abc_cascading_menus_min_smallest_width = 2131099688;

    public static final int abc_config_prefDialogWidth = 2131099689;

    public static final int abc_control_corner_material = 2131099690;

    public static final int abc_control_inset_material = 2131099691;

    public static final int abc_control_padding_material = 2131099692;

    public static final int abc_dialog_corner_radius_material = 2131099693;

    public static final int abc_dialog_fixed_height_major = 2131099694;

    public static final int abc_dialog_fixed_height_minor = 2131099695;

    public static final int abc_dialog_fixed_width_major = 2131099696;

    public static final int abc_dialog_fixed_width_minor = 2131099697;

    public static final int abc_dialog_list_padding_bottom_no_buttons = 2131099698;

    public static final int abc_dialog_list_padding_top_no_title = 2131099699;

    public static final int abc_dialog_min_width_major = 2131099700;

    public static final int abc_dialog_min_width_minor = 2131099701;

    public static final int abc_dialog_padding_material = 2131099702;

    public static final int abc_dialog_padding_top_material = 2131099703;

    public static final int abc_dialog_title_divider_material = 2131099704;

    /**
     * abc_disabled_alpha_material_dark and the unprefixed disabled_alpha_material_dark further
     * down share a suffix but hold different values, 2131099705 and 2131099825, so one cannot
     * stand in for the other.
     */
    public static final int abc_disabled_alpha_material_dark = 2131099705;

    public static final int abc_disabled_alpha_material_light = 2131099706;

    public static final int abc_dropdownitem_icon_width = 2131099707;

    public static final int abc_dropdownitem_text_padding_left = 2131099708;

    public static final int abc_dropdownitem_text_padding_right = 2131099709;

    public static final int abc_edit_text_inset_bottom_material = 2131099710;

    public static final int abc_edit_text_inset_horizontal_material = 2131099711;

    public static final int abc_edit_text_inset_top_material = 2131099712;

    public static final int abc_floating_window_z = 2131099713;

    public static final int abc_list_item_height_large_material = 2131099714;

    public static final int abc_list_item_height_material = 2131099715;

    public static final int abc_list_item_height_small_material = 2131099716;

    public static final int abc_list_item_padding_horizontal_material = 2131099717;

    public static final int abc_panel_menu_list_width = 2131099718;

    public static final int abc_progress_bar_height_material = 2131099719;

    public static final int abc_search_view_preferred_height = 2131099720;

    public static final int abc_search_view_preferred_width = 2131099721;

    public static final int abc_seekbar_track_background_height_material = 2131099722;

    public static final int abc_seekbar_track_progress_height_material = 2131099723;

    public static final int abc_select_dialog_padding_start_material = 2131099724;

    public static final int abc_switch_padding = 2131099725;

    public static final int abc_text_size_body_1_material = 2131099726;

    public static final int abc_text_size_body_2_material = 2131099727;

    public static final int abc_text_size_button_material = 2131099728;

    public static final int abc_text_size_caption_material = 2131099729;

    public static final int abc_text_size_display_1_material = 2131099730;

    public static final int abc_text_size_display_2_material = 2131099731;

    public static final int abc_text_size_display_3_material = 2131099732;

    public static final int abc_text_size_display_4_material = 2131099733;

    public static final int abc_text_size_headline_material = 2131099734;

    public static final int abc_text_size_large_material = 2131099735;

    public static final int abc_text_size_medium_material = 2131099736;

    public static final int abc_text_size_menu_header_material = 2131099737;

    public static final int abc_text_size_menu_material = 2131099738;

    public static final int abc_text_size_small_material = 2131099739;

    public static final int abc_text_size_subhead_material = 2131099740;

    public static final int abc_text_size_subtitle_material_toolbar = 2131099741;

    public static final int abc_text_size_title_material = 2131099742;

    public static final int abc_text_size_title_material_toolbar = 2131099743;

    /**
     * The numbering jumps from 2131099743 to 2131099767 here; the seven compat_ fields run
     * consecutively to 2131099773, and names such as compat_control_corner_material differ in
     * value from their abc_ counterparts, here 2131099771 against 2131099690.
     */
    public static final int compat_button_inset_horizontal_material = 2131099767;

    public static final int compat_button_inset_vertical_material = 2131099768;

    public static final int compat_button_padding_horizontal_material = 2131099769;

    public static final int compat_button_padding_vertical_material = 2131099770;

    public static final int compat_control_corner_material = 2131099771;

    public static final int compat_notification_large_icon_max_height = 2131099772;

    public static final int compat_notification_large_icon_max_width = 2131099773;

    /**
     * The unprefixed disabled_alpha_ pair takes 2131099825 and 2131099826, consecutive with each
     * other but well apart from the compat_ run above.
     */
    public static final int disabled_alpha_material_dark = 2131099825;

    public static final int disabled_alpha_material_light = 2131099826;

    /**
     * The highlight_ and hint_ fields form one unbroken run, 2131099885 through 2131099891, seven
     * values in all.
     */
    public static final int highlight_alpha_material_colored = 2131099885;

    public static final int highlight_alpha_material_dark = 2131099886;

    public static final int highlight_alpha_material_light = 2131099887;

    public static final int hint_alpha_material_dark = 2131099888;

    public static final int hint_alpha_material_light = 2131099889;

    public static final int hint_pressed_alpha_material_dark = 2131099890;

    public static final int hint_pressed_alpha_material_light = 2131099891;

    /**
     * The fifteen notification_ fields run consecutively from 2131100116 to 2131100130, and the
     * eight tooltip_ fields below from 2131100151 to 2131100158.
     */
    public static final int notification_action_icon_size = 2131100116;

    public static final int notification_action_text_size = 2131100117;

    public static final int notification_big_circle_margin = 2131100118;

    public static final int notification_content_margin_start = 2131100119;

    public static final int notification_large_icon_height = 2131100120;

    public static final int notification_large_icon_width = 2131100121;

    public static final int notification_main_column_padding_top = 2131100122;

    public static final int notification_media_narrow_margin = 2131100123;

    public static final int notification_right_icon_size = 2131100124;

    public static final int notification_right_side_padding_top = 2131100125;

    public static final int notification_small_icon_background_padding = 2131100126;

    public static final int notification_small_icon_size_as_large = 2131100127;

    public static final int notification_subtext_size = 2131100128;

    public static final int notification_top_pad = 2131100129;

    public static final int notification_top_pad_large_text = 2131100130;

    public static final int tooltip_corner_radius = 2131100151;

    public static final int tooltip_horizontal_padding = 2131100152;

    public static final int tooltip_margin = 2131100153;

    public static final int tooltip_precise_anchor_extra_offset = 2131100154;

    public static final int tooltip_precise_anchor_threshold = 2131100155;

    public static final int tooltip_vertical_padding = 2131100156;

    public static final int tooltip_y_offset_non_touch = 2131100157;

    public static final int tooltip_y_offset_touch = 2131100158;

    /**
     * Unlike every field above, this one is a blank final assigned in the static initializer, so
     * it is not a constant expression: the compiler does not copy its value into readers, it
     * cannot be a switch case label, and reading it triggers initialization of this class.
     */
    public static final int default_stack_spacing;

    static {
        // The value 2131099776 falls in the gap between the compat_ run, which ends at 2131099773,
        // and disabled_alpha_material_dark at 2131099825, so it collides with no other field; the
        // assignment runs once, when the class is initialized.
        default_stack_spacing = 2131099776;
    }
}

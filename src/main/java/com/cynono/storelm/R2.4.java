/*
 * Holds Android resource identifiers as compile-time int constants, grouped into nested classes by
 * resource kind, so callers can name drawables and dimensions where Java demands constant
 * expressions, such as switch case labels and annotation arguments. None of these types has state
 * or behaviour. Each field is read by other code and passed to Android resource lookups, which
 * turn the number into a drawable or a pixel size for the current configuration. Because javac
 * copies static final int constants into every class that reads them, changing a value here has no
 * effect on callers until they are recompiled. The annotation on each field marks its resource
 * kind for lint and adds no runtime check.
 */
package com.cynono.storelm;

import android.support.annotation.DimenRes;
import android.support.annotation.DrawableRes;

/**
 * Final outer class that acts only as a namespace: it declares no fields or methods of its own,
 * and callers reach constants as R2.drawable.x or R2.dimen.x without creating instances.
 */
public final class R2 {
    /**
     * Drawable identifiers, listed by field name rather than by value. All share the upper half
     * 0x7f02, which separates them from the dimen block's 0x7f0a. The 87 fields take the 87 values
     * from 0x7f020152 to 0x7f0201a8, one each, so adding a field means picking a value none of
     * them already holds.
     */
    public static final class drawable {
        @DrawableRes
        public static final int nocheck_star = 0x7f020152;
        @DrawableRes
        public static final int notice_fail = 0x7f020153;
        @DrawableRes
        public static final int notice_success = 0x7f020154;
        @DrawableRes
        public static final int notification_action_background = 0x7f020155;
        /**
         * Reading a field like this one does not trigger initialisation of the nested class,
         * because a static final primitive set from a literal is a constant variable. Its value is
         * folded into the reading class when that class is compiled.
         */
        @DrawableRes
        public static final int notification_bg = 0x7f020156;
        @DrawableRes
        public static final int notification_bg_low = 0x7f020157;
        @DrawableRes
        public static final int notification_bg_low_normal = 0x7f020158;
        @DrawableRes
        public static final int notification_bg_low_pressed = 0x7f020159;
        @DrawableRes
        public static final int notification_bg_normal = 0x7f02015a;
        @DrawableRes
        public static final int notification_bg_normal_pressed = 0x7f02015b;
        @DrawableRes
        public static final int notification_icon_background = 0x7f02015c;
        /**
         * Name order breaks numeric order here. This value and the next are the two highest in the
         * class, yet they sit between 0x7f02015c and 0x7f02015d. Code that scans, sorts or
         * range-checks these ids must not assume that neighbouring fields hold neighbouring
         * values.
         */
        @DrawableRes
        public static final int notification_template_icon_bg = 0x7f0201a7;
        @DrawableRes
        public static final int notification_template_icon_low_bg = 0x7f0201a8;
        @DrawableRes
        public static final int notification_tile_bg = 0x7f02015d;
        @DrawableRes
        public static final int notify_panel_notification_icon_bg = 0x7f02015e;
        @DrawableRes
        public static final int order_des_bg = 0x7f02015f;
        @DrawableRes
        public static final int order_num_center = 0x7f020160;
        @DrawableRes
        public static final int page_focuese = 0x7f020161;
        @DrawableRes
        public static final int page_unfocused = 0x7f020162;
        @DrawableRes
        public static final int pin_box = 0x7f020163;
        @DrawableRes
        public static final int round_btn_pres_style = 0x7f020164;
        /**
         * The number suffixes on the rounded_corner_background_with_shadow variants are part of
         * the names only. Nothing in this class links 4, 6 or 8 to a size or radius, so check the
         * drawable resource itself before choosing one.
         */
        @DrawableRes
        public static final int rounded_corner_background_with_shadow = 0x7f020165;
        @DrawableRes
        public static final int rounded_corner_background_with_shadow4 = 0x7f020166;
        @DrawableRes
        public static final int rounded_corner_background_with_shadow6 = 0x7f020167;
        @DrawableRes
        public static final int rounded_corner_background_with_shadow8 = 0x7f020168;
        @DrawableRes
        public static final int rounded_corner_background_with_shadow_null = 0x7f020169;
        @DrawableRes
        public static final int rounded_corner_background_with_shadow_wy = 0x7f02016a;
        @DrawableRes
        public static final int rounded_corner_background_with_shadows = 0x7f02016b;
        @DrawableRes
        public static final int scan_light = 0x7f02016c;
        @DrawableRes
        public static final int scankit_back = 0x7f02016d;
        @DrawableRes
        public static final int scankit_dialog_bg = 0x7f02016e;
        @DrawableRes
        public static final int scankit_flash_selected_selector2 = 0x7f02016f;
        @DrawableRes
        public static final int scankit_flashlight_off = 0x7f020170;
        @DrawableRes
        public static final int scankit_flashlight_on = 0x7f020171;
        @DrawableRes
        public static final int scankit_photo = 0x7f020172;
        @DrawableRes
        public static final int search_bar_icon_normal = 0x7f020173;
        @DrawableRes
        public static final int seebar_style = 0x7f020174;
        @DrawableRes
        public static final int seekbar_progress_drawable = 0x7f020175;
        @DrawableRes
        public static final int selector_pickerview_btn = 0x7f020176;
        @DrawableRes
        public static final int selector_store_top = 0x7f020177;
        /**
         * Thumb, track-off, track-on and track selector are four separate ids with the same
         * annotation. Swapping one for another compiles without any lint warning, so only the
         * field name guards against a mix-up.
         */
        @DrawableRes
        public static final int setting_switch_thumb = 0x7f020178;
        @DrawableRes
        public static final int setting_switch_track_off = 0x7f020179;
        @DrawableRes
        public static final int setting_switch_track_on = 0x7f02017a;
        @DrawableRes
        public static final int setting_switch_track_selector = 0x7f02017b;
        @DrawableRes
        public static final int shape_bg_blue_25 = 0x7f02017c;
        @DrawableRes
        public static final int shape_gray_border_pres_style = 0x7f02017d;
        @DrawableRes
        public static final int shape_progressbar_bg = 0x7f02017e;
        @DrawableRes
        public static final int shape_titlebottom_bg = 0x7f02017f;
        @DrawableRes
        public static final int shop_default = 0x7f020180;
        @DrawableRes
        public static final int sidebar_background = 0x7f020181;
        /**
         * Short names like sky and sun only need to be unique within this nested class. Java would
         * also accept the same name under dimen with a different value, and the two would resolve
         * to unrelated resources.
         */
        @DrawableRes
        public static final int sky = 0x7f020182;
        @DrawableRes
        public static final int star_empty = 0x7f020183;
        @DrawableRes
        public static final int store_des_shop_comeback1 = 0x7f020184;
        @DrawableRes
        public static final int store_des_shop_comeback2 = 0x7f020185;
        @DrawableRes
        public static final int store_type_comeback = 0x7f020186;
        @DrawableRes
        public static final int store_type_comeback1 = 0x7f020187;
        @DrawableRes
        public static final int store_type_comeback2 = 0x7f020188;
        @DrawableRes
        public static final int store_type_comeback3 = 0x7f020189;
        @DrawableRes
        public static final int store_type_comeback4 = 0x7f02018a;
        @DrawableRes
        public static final int sun = 0x7f02018b;
        @DrawableRes
        public static final int test_wheel_bg = 0x7f02018c;
        @DrawableRes
        public static final int text_red_back = 0x7f02018d;
        @DrawableRes
        public static final int title_bg = 0x7f02018e;
        @DrawableRes
        public static final int tooltip_frame_dark = 0x7f02018f;
        @DrawableRes
        public static final int tooltip_frame_light = 0x7f020190;
        @DrawableRes
        public static final int tv_ok_bg = 0x7f020191;
        @DrawableRes
        public static final int tv_ok_bg_nochange = 0x7f020192;
        @DrawableRes
        public static final int tv_ok_bg_radius12_blue = 0x7f020193;
        @DrawableRes
        public static final int tv_ok_bg_radius25 = 0x7f020194;
        @DrawableRes
        public static final int tv_ok_bg_radius25_blue = 0x7f020195;
        @DrawableRes
        public static final int tv_ok_bg_radius4 = 0x7f020196;
        @DrawableRes
        public static final int tv_ok_bg_radius8 = 0x7f020197;
        @DrawableRes
        public static final int tv_ok_bgs = 0x7f020198;
        /**
         * voice_no is 0x7f020199 and voice_yes is 0x7f02019a. A caller should select one by name
         * rather than by adding 1 to the other, since nothing here fixes that offset beyond these
         * two literals. Because both are constants, a test like switch (id) { case
         * R2.drawable.voice_yes: ... } compiles.
         */
        @DrawableRes
        public static final int voice_no = 0x7f020199;
        @DrawableRes
        public static final int voice_yes = 0x7f02019a;
        @DrawableRes
        public static final int wheel_bg = 0x7f02019b;
        @DrawableRes
        public static final int wheel_val = 0x7f02019c;
        @DrawableRes
        public static final int white_layout_press_style = 0x7f02019d;
        @DrawableRes
        public static final int white_radius = 0x7f02019e;
        @DrawableRes
        public static final int wuye_edittext = 0x7f02019f;
        /**
         * Odd names such as these are used exactly as declared. Lookups go through the int value,
         * so renaming a field means updating every Java reference, while the number itself stays
         * the same.
         */
        @DrawableRes
        public static final int youhuiquan_bai_checkorder = 0x7f0201a0;
        @DrawableRes
        public static final int youhuiquan_bai_comeback = 0x7f0201a1;
        @DrawableRes
        public static final int youhuiquan_bai_oncheck = 0x7f0201a2;
        @DrawableRes
        public static final int youhuiquan_red_check = 0x7f0201a3;
        @DrawableRes
        public static final int youhuiquan_red_check_item_no = 0x7f0201a4;
        @DrawableRes
        public static final int youhuiquan_red_checks = 0x7f0201a5;
        @DrawableRes
        public static final int youhuiquan_red_oncheck = 0x7f0201a6;
    }
    /**
     * Dimension identifiers, all in the 0x7f0a block and again ordered by name. The 199 fields
     * cover the 199 values from 0x7f0a0000 to 0x7f0a00c6. A collision with an existing value would
     * not be rejected by Java and would silently return the other resource.
     */
    public static final class dimen {
        /**
         * The leading double underscores sort these four entries ahead of every abc_ entry. They
         * are ordinary Java identifiers and need no special handling at call sites.
         */
        @DimenRes
        public static final int __picker_item_camera_size = 0x7f0a001f;
        @DimenRes
        public static final int __picker_item_directory_height = 0x7f0a0020;
        @DimenRes
        public static final int __picker_item_photo_size = 0x7f0a0021;
        @DimenRes
        public static final int __picker_iwf_actionBarSize = 0x7f0a0022;
        @DimenRes
        public static final int abc_action_bar_content_inset_material = 0x7f0a000c;
        @DimenRes
        public static final int abc_action_bar_content_inset_with_nav = 0x7f0a000d;
        /**
         * Values are not monotonic inside this class: 0x7f0a0001 sits between 0x7f0a000d and
         * 0x7f0a000e. A binary search over this list by value, or any "next field" arithmetic,
         * would give wrong results.
         */
        @DimenRes
        public static final int abc_action_bar_default_height_material = 0x7f0a0001;
        @DimenRes
        public static final int abc_action_bar_default_padding_end_material = 0x7f0a000e;
        @DimenRes
        public static final int abc_action_bar_default_padding_start_material = 0x7f0a000f;
        @DimenRes
        public static final int abc_action_bar_elevation_material = 0x7f0a0023;
        @DimenRes
        public static final int abc_action_bar_icon_vertical_padding_material = 0x7f0a0024;
        @DimenRes
        public static final int abc_action_bar_overflow_padding_end_material = 0x7f0a0025;
        @DimenRes
        public static final int abc_action_bar_overflow_padding_start_material = 0x7f0a0026;
        @DimenRes
        public static final int abc_action_bar_progress_bar_size = 0x7f0a0002;
        @DimenRes
        public static final int abc_action_bar_stacked_max_height = 0x7f0a0027;
        @DimenRes
        public static final int abc_action_bar_stacked_tab_max_width = 0x7f0a0028;
        @DimenRes
        public static final int abc_action_bar_subtitle_bottom_margin_material = 0x7f0a0029;
        @DimenRes
        public static final int abc_action_bar_subtitle_top_margin_material = 0x7f0a002a;
        @DimenRes
        public static final int abc_action_button_min_height_material = 0x7f0a002b;
        @DimenRes
        public static final int abc_action_button_min_width_material = 0x7f0a002c;
        @DimenRes
        public static final int abc_action_button_min_width_overflow_material = 0x7f0a002d;
        /**
         * This entry holds the lowest value of the block, 0x7f0a0000, even though it appears well
         * down the list. Only the value, not its position, identifies the resource.
         */
        @DimenRes
        public static final int abc_alert_dialog_button_bar_height = 0x7f0a0000;
        @DimenRes
        public static final int abc_button_inset_horizontal_material = 0x7f0a002e;
        @DimenRes
        public static final int abc_button_inset_vertical_material = 0x7f0a002f;
        @DimenRes
        public static final int abc_button_padding_horizontal_material = 0x7f0a0030;
        @DimenRes
        public static final int abc_button_padding_vertical_material = 0x7f0a0031;
        @DimenRes
        public static final int abc_cascading_menus_min_smallest_width = 0x7f0a0032;
        @DimenRes
        public static final int abc_config_prefDialogWidth = 0x7f0a0005;
        @DimenRes
        public static final int abc_control_corner_material = 0x7f0a0033;
        @DimenRes
        public static final int abc_control_inset_material = 0x7f0a0034;
        @DimenRes
        public static final int abc_control_padding_material = 0x7f0a0035;
        @DimenRes
        public static final int abc_dialog_fixed_height_major = 0x7f0a0006;
        @DimenRes
        public static final int abc_dialog_fixed_height_minor = 0x7f0a0007;
        @DimenRes
        public static final int abc_dialog_fixed_width_major = 0x7f0a0008;
        @DimenRes
        public static final int abc_dialog_fixed_width_minor = 0x7f0a0009;
        @DimenRes
        public static final int abc_dialog_list_padding_bottom_no_buttons = 0x7f0a0036;
        @DimenRes
        public static final int abc_dialog_list_padding_top_no_title = 0x7f0a0037;
        @DimenRes
        public static final int abc_dialog_min_width_major = 0x7f0a000a;
        @DimenRes
        public static final int abc_dialog_min_width_minor = 0x7f0a000b;
        @DimenRes
        public static final int abc_dialog_padding_material = 0x7f0a0038;
        @DimenRes
        public static final int abc_dialog_padding_top_material = 0x7f0a0039;
        @DimenRes
        public static final int abc_dialog_title_divider_material = 0x7f0a003a;
        @DimenRes
        public static final int abc_disabled_alpha_material_dark = 0x7f0a003b;
        @DimenRes
        public static final int abc_disabled_alpha_material_light = 0x7f0a003c;
        @DimenRes
        public static final int abc_dropdownitem_icon_width = 0x7f0a003d;
        @DimenRes
        public static final int abc_dropdownitem_text_padding_left = 0x7f0a003e;
        @DimenRes
        public static final int abc_dropdownitem_text_padding_right = 0x7f0a003f;
        @DimenRes
        public static final int abc_edit_text_inset_bottom_material = 0x7f0a0040;
        @DimenRes
        public static final int abc_edit_text_inset_horizontal_material = 0x7f0a0041;
        @DimenRes
        public static final int abc_edit_text_inset_top_material = 0x7f0a0042;
        @DimenRes
        public static final int abc_floating_window_z = 0x7f0a0043;
        @DimenRes
        public static final int abc_list_item_padding_horizontal_material = 0x7f0a0044;
        @DimenRes
        public static final int abc_panel_menu_list_width = 0x7f0a0045;
        @DimenRes
        public static final int abc_progress_bar_height_material = 0x7f0a0046;
        @DimenRes
        public static final int abc_search_view_preferred_height = 0x7f0a0047;
        @DimenRes
        public static final int abc_search_view_preferred_width = 0x7f0a0048;
        @DimenRes
        public static final int abc_seekbar_track_background_height_material = 0x7f0a0049;
        @DimenRes
        public static final int abc_seekbar_track_progress_height_material = 0x7f0a004a;
        @DimenRes
        public static final int abc_select_dialog_padding_start_material = 0x7f0a004b;
        @DimenRes
        public static final int abc_switch_padding = 0x7f0a0019;
        @DimenRes
        public static final int abc_text_size_body_1_material = 0x7f0a004c;
        @DimenRes
        public static final int abc_text_size_body_2_material = 0x7f0a004d;
        @DimenRes
        public static final int abc_text_size_button_material = 0x7f0a004e;
        @DimenRes
        public static final int abc_text_size_caption_material = 0x7f0a004f;
        @DimenRes
        public static final int abc_text_size_display_1_material = 0x7f0a0050;
        @DimenRes
        public static final int abc_text_size_display_2_material = 0x7f0a0051;
        @DimenRes
        public static final int abc_text_size_display_3_material = 0x7f0a0052;
        @DimenRes
        public static final int abc_text_size_display_4_material = 0x7f0a0053;
        @DimenRes
        public static final int abc_text_size_headline_material = 0x7f0a0054;
        @DimenRes
        public static final int abc_text_size_large_material = 0x7f0a0055;
        @DimenRes
        public static final int abc_text_size_medium_material = 0x7f0a0056;
        @DimenRes
        public static final int abc_text_size_menu_header_material = 0x7f0a0057;
        @DimenRes
        public static final int abc_text_size_menu_material = 0x7f0a0058;
        @DimenRes
        public static final int abc_text_size_small_material = 0x7f0a0059;
        @DimenRes
        public static final int abc_text_size_subhead_material = 0x7f0a005a;
        @DimenRes
        public static final int abc_text_size_subtitle_material_toolbar = 0x7f0a0003;
        @DimenRes
        public static final int abc_text_size_title_material = 0x7f0a005b;
        @DimenRes
        public static final int abc_text_size_title_material_toolbar = 0x7f0a0004;
        /**
         * Despite their adjacent names, the horizontal and vertical activity margins are far apart
         * numerically, at 0x7f0a001e and 0x7f0a005c. Nothing in the values pairs them, so each
         * must be looked up on its own.
         */
        @DimenRes
        public static final int activity_horizontal_margin = 0x7f0a001e;
        @DimenRes
        public static final int activity_vertical_margin = 0x7f0a005c;
        @DimenRes
        public static final int cardview_compat_inset_shadow = 0x7f0a005d;
        @DimenRes
        public static final int cardview_default_elevation = 0x7f0a005e;
        @DimenRes
        public static final int cardview_default_radius = 0x7f0a005f;
        @DimenRes
        public static final int compat_button_inset_horizontal_material = 0x7f0a0060;
        @DimenRes
        public static final int compat_button_inset_vertical_material = 0x7f0a0061;
        @DimenRes
        public static final int compat_button_padding_horizontal_material = 0x7f0a0062;
        @DimenRes
        public static final int compat_button_padding_vertical_material = 0x7f0a0063;
        @DimenRes
        public static final int compat_control_corner_material = 0x7f0a0064;
        @DimenRes
        public static final int design_appbar_elevation = 0x7f0a0065;
        @DimenRes
        public static final int design_bottom_navigation_active_item_max_width = 0x7f0a0066;
        @DimenRes
        public static final int design_bottom_navigation_active_text_size = 0x7f0a0067;
        @DimenRes
        public static final int design_bottom_navigation_elevation = 0x7f0a0068;
        @DimenRes
        public static final int design_bottom_navigation_height = 0x7f0a0069;
        @DimenRes
        public static final int design_bottom_navigation_item_max_width = 0x7f0a006a;
        @DimenRes
        public static final int design_bottom_navigation_item_min_width = 0x7f0a006b;
        @DimenRes
        public static final int design_bottom_navigation_margin = 0x7f0a006c;
        @DimenRes
        public static final int design_bottom_navigation_shadow_height = 0x7f0a006d;
        @DimenRes
        public static final int design_bottom_navigation_text_size = 0x7f0a006e;
        @DimenRes
        public static final int design_bottom_sheet_modal_elevation = 0x7f0a006f;
        @DimenRes
        public static final int design_bottom_sheet_peek_height_min = 0x7f0a0070;
        @DimenRes
        public static final int design_fab_border_width = 0x7f0a0071;
        @DimenRes
        public static final int design_fab_elevation = 0x7f0a0072;
        @DimenRes
        public static final int design_fab_image_size = 0x7f0a0073;
        @DimenRes
        public static final int design_fab_size_mini = 0x7f0a0074;
        @DimenRes
        public static final int design_fab_size_normal = 0x7f0a0075;
        @DimenRes
        public static final int design_fab_translation_z_pressed = 0x7f0a0076;
        @DimenRes
        public static final int design_navigation_elevation = 0x7f0a0077;
        @DimenRes
        public static final int design_navigation_icon_padding = 0x7f0a0078;
        @DimenRes
        public static final int design_navigation_icon_size = 0x7f0a0079;
        @DimenRes
        public static final int design_navigation_max_width = 0x7f0a0010;
        @DimenRes
        public static final int design_navigation_padding_bottom = 0x7f0a007a;
        @DimenRes
        public static final int design_navigation_separator_vertical_padding = 0x7f0a007b;
        @DimenRes
        public static final int design_snackbar_action_inline_max_width = 0x7f0a0011;
        @DimenRes
        public static final int design_snackbar_background_corner_radius = 0x7f0a0012;
        @DimenRes
        public static final int design_snackbar_elevation = 0x7f0a007c;
        @DimenRes
        public static final int design_snackbar_extra_spacing_horizontal = 0x7f0a0013;
        @DimenRes
        public static final int design_snackbar_max_width = 0x7f0a0014;
        @DimenRes
        public static final int design_snackbar_min_width = 0x7f0a0015;
        @DimenRes
        public static final int design_snackbar_padding_horizontal = 0x7f0a007d;
        @DimenRes
        public static final int design_snackbar_padding_vertical = 0x7f0a007e;
        @DimenRes
        public static final int design_snackbar_padding_vertical_2lines = 0x7f0a0016;
        @DimenRes
        public static final int design_snackbar_text_size = 0x7f0a007f;
        @DimenRes
        public static final int design_tab_max_width = 0x7f0a0080;
        @DimenRes
        public static final int design_tab_scrollable_min_width = 0x7f0a0017;
        @DimenRes
        public static final int design_tab_text_size = 0x7f0a0081;
        @DimenRes
        public static final int design_tab_text_size_2line = 0x7f0a0082;
        /**
         * The suffix matches abc_disabled_alpha_material_dark, but the id is different: 0x7f0a0083
         * against 0x7f0a003b. The prefix is part of the name, and the two entries resolve
         * independently, so switching between them can change the result.
         */
        @DimenRes
        public static final int disabled_alpha_material_dark = 0x7f0a0083;
        @DimenRes
        public static final int disabled_alpha_material_light = 0x7f0a0084;
        @DimenRes
        public static final int edittext_padding = 0x7f0a0085;
        @DimenRes
        public static final int fastscroll_default_thickness = 0x7f0a0086;
        @DimenRes
        public static final int fastscroll_margin = 0x7f0a0087;
        @DimenRes
        public static final int fastscroll_minimum_range = 0x7f0a0088;
        /**
         * The number in each font_size_ name never appears in the id. font_size_10 is 0x7f0a0089
         * and font_size_22 is 0x7f0a008f, seven consecutive values for seven names. The actual
         * size exists only in the resource table and is read through a lookup.
         */
        @DimenRes
        public static final int font_size_10 = 0x7f0a0089;
        @DimenRes
        public static final int font_size_12 = 0x7f0a008a;
        @DimenRes
        public static final int font_size_14 = 0x7f0a008b;
        @DimenRes
        public static final int font_size_16 = 0x7f0a008c;
        @DimenRes
        public static final int font_size_18 = 0x7f0a008d;
        @DimenRes
        public static final int font_size_20 = 0x7f0a008e;
        @DimenRes
        public static final int font_size_22 = 0x7f0a008f;
        @DimenRes
        public static final int highlight_alpha_material_colored = 0x7f0a0090;
        @DimenRes
        public static final int highlight_alpha_material_dark = 0x7f0a0091;
        @DimenRes
        public static final int highlight_alpha_material_light = 0x7f0a0092;
        @DimenRes
        public static final int hint_alpha_material_dark = 0x7f0a0093;
        @DimenRes
        public static final int hint_alpha_material_light = 0x7f0a0094;
        @DimenRes
        public static final int hint_pressed_alpha_material_dark = 0x7f0a0095;
        @DimenRes
        public static final int hint_pressed_alpha_material_light = 0x7f0a0096;
        @DimenRes
        public static final int item_touch_helper_max_drag_scroll_per_frame = 0x7f0a0097;
        @DimenRes
        public static final int item_touch_helper_swipe_escape_max_velocity = 0x7f0a0098;
        @DimenRes
        public static final int item_touch_helper_swipe_escape_velocity = 0x7f0a0099;
        @DimenRes
        public static final int jz_start_button_w_h_fullscreen = 0x7f0a009a;
        @DimenRes
        public static final int jz_start_button_w_h_normal = 0x7f0a009b;
        /**
         * Names sort as strings, so margin_10 and margin_100 follow margin_1 and come before
         * margin_15 and margin_2. Traced: margin_1 is 0x7f0a009c, margin_10 is 0x7f0a009d,
         * margin_100 is 0x7f0a009e, margin_15 is 0x7f0a009f and margin_2 is 0x7f0a00a0. Never
         * derive one margin id from another using its suffix.
         */
        @DimenRes
        public static final int margin_1 = 0x7f0a009c;
        @DimenRes
        public static final int margin_10 = 0x7f0a009d;
        @DimenRes
        public static final int margin_100 = 0x7f0a009e;
        @DimenRes
        public static final int margin_15 = 0x7f0a009f;
        @DimenRes
        public static final int margin_2 = 0x7f0a00a0;
        @DimenRes
        public static final int margin_20 = 0x7f0a00a1;
        @DimenRes
        public static final int margin_3 = 0x7f0a00a2;
        @DimenRes
        public static final int margin_30 = 0x7f0a00a3;
        @DimenRes
        public static final int margin_40 = 0x7f0a00a4;
        @DimenRes
        public static final int margin_5 = 0x7f0a00a5;
        @DimenRes
        public static final int margin_50 = 0x7f0a00a6;
        @DimenRes
        public static final int margin_60 = 0x7f0a00a7;
        @DimenRes
        public static final int margin_70 = 0x7f0a00a8;
        @DimenRes
        public static final int margin_8 = 0x7f0a00a9;
        @DimenRes
        public static final int margin_80 = 0x7f0a00aa;
        @DimenRes
        public static final int margin_90 = 0x7f0a00ab;
        @DimenRes
        public static final int notification_action_icon_size = 0x7f0a00ac;
        @DimenRes
        public static final int notification_action_text_size = 0x7f0a00ad;
        @DimenRes
        public static final int notification_big_circle_margin = 0x7f0a00ae;
        @DimenRes
        public static final int notification_content_margin_start = 0x7f0a001b;
        @DimenRes
        public static final int notification_large_icon_height = 0x7f0a00af;
        @DimenRes
        public static final int notification_large_icon_width = 0x7f0a00b0;
        @DimenRes
        public static final int notification_main_column_padding_top = 0x7f0a001c;
        @DimenRes
        public static final int notification_media_narrow_margin = 0x7f0a001d;
        @DimenRes
        public static final int notification_right_icon_size = 0x7f0a00b1;
        @DimenRes
        public static final int notification_right_side_padding_top = 0x7f0a0018;
        @DimenRes
        public static final int notification_small_icon_background_padding = 0x7f0a00b2;
        @DimenRes
        public static final int notification_small_icon_size_as_large = 0x7f0a00b3;
        @DimenRes
        public static final int notification_subtext_size = 0x7f0a00b4;
        @DimenRes
        public static final int notification_top_pad = 0x7f0a00b5;
        @DimenRes
        public static final int notification_top_pad_large_text = 0x7f0a00b6;
        @DimenRes
        public static final int pickerview_textsize = 0x7f0a00b7;
        /**
         * A text-size id like this one yields pixels from getDimension. To apply it to a TextView,
         * use setTextSize(TypedValue.COMPLEX_UNIT_PX, value). The one-argument form treats the
         * number as scaled pixels and would enlarge it again on denser screens.
         */
        @DimenRes
        public static final int pickerview_topbar_btn_textsize = 0x7f0a00b8;
        @DimenRes
        public static final int pickerview_topbar_height = 0x7f0a00b9;
        @DimenRes
        public static final int pickerview_topbar_padding = 0x7f0a00ba;
        @DimenRes
        public static final int pickerview_topbar_title_textsize = 0x7f0a00bb;
        @DimenRes
        public static final int pin_size = 0x7f0a00bc;
        @DimenRes
        public static final int pin_text_size = 0x7f0a00bd;
        @DimenRes
        public static final int space_between_pinbox = 0x7f0a00be;
        /**
         * As a resource, this value is fixed for a given configuration. It names whatever size the
         * resource table holds and is not a runtime measurement of the screen, so callers that
         * need the live value must get it another way.
         */
        @DimenRes
        public static final int status_bar_height = 0x7f0a001a;
        @DimenRes
        public static final int tooltip_corner_radius = 0x7f0a00bf;
        @DimenRes
        public static final int tooltip_horizontal_padding = 0x7f0a00c0;
        @DimenRes
        public static final int tooltip_margin = 0x7f0a00c1;
        @DimenRes
        public static final int tooltip_precise_anchor_extra_offset = 0x7f0a00c2;
        @DimenRes
        public static final int tooltip_precise_anchor_threshold = 0x7f0a00c3;
        @DimenRes
        public static final int tooltip_vertical_padding = 0x7f0a00c4;
        @DimenRes
        public static final int tooltip_y_offset_non_touch = 0x7f0a00c5;
        /**
         * This is the highest id in the dimen block, 0x7f0a00c6. Every value from 0x7f0a0000 up to
         * here is already taken by one field above, so any new entry must avoid all 199 of them to
         * keep lookups unambiguous.
         */
        @DimenRes
        public static final int tooltip_y_offset_touch = 0x7f0a00c6;
    }
}

/*
 * Holds integer identifiers for color resources, grouped in the nested color class so callers
 * write R2.color.name. Each field is a public static final int set from a literal, which makes it
 * a constant expression. Such a value can appear in annotation arguments and switch case labels,
 * and the compiler copies it into every class that uses it. No code here reads or changes these
 * fields; a caller hands one to the Android resource system to get the actual color. The values
 * follow Android's packed resource-ID layout, so each one must match its entry in the app's
 * compiled resource table.
 */
package com.cynono.storelm;

import android.support.annotation.ColorRes;

/**
 * Declared final so it cannot be subclassed. It has no fields of its own and only serves as the
 * outer name for the nested constant group. Java still supplies an implicit public constructor,
 * but an instance holds no state and nothing here creates one.
 */
public final class R2 {

  /**
   * The lowercase class name matches Android's name for this resource type, so R2.color.x reads
   * like a resource reference. Because the class is static it needs no R2 instance, and its fields
   * have no initialisation order to respect: constant expressions are resolved at compile time.
   */
  public static final class color {
    @ColorRes
    public static final int __picker_black_40=0x7f0e0002;
    /**
     * Entry index 0x0000 is the lowest in the group, yet this field is declared second. Fields are
     * ordered by name, not by ID, so no code may assume that declaration order follows the numbers
     * or that neighbouring fields hold consecutive values.
     */
    @ColorRes
    public static final int __picker_common_primary=0x7f0e0000;
    @ColorRes
    public static final int __picker_item_photo_border_n=0x7f0e0003;
    @ColorRes
    public static final int __picker_item_photo_border_selected=0x7f0e0004;
    @ColorRes
    public static final int __picker_pager_bg=0x7f0e0005;
    @ColorRes
    public static final int __picker_selected_bg=0x7f0e0006;
    @ColorRes
    public static final int __picker_text_120=0x7f0e0007;
    @ColorRes
    public static final int __picker_text_40=0x7f0e0008;
    @ColorRes
    public static final int __picker_text_80=0x7f0e0009;
    /**
     * The compiler inlines constant fields, so other classes hold their own copy of 0x7f0e000a
     * rather than a reference to this field. If the resource table is rebuilt and the IDs move,
     * every class that uses these constants must be recompiled, or it keeps looking up the old
     * IDs.
     */
    @ColorRes
    public static final int abc_input_method_navigation_guard=0x7f0e000a;
    @ColorRes
    public static final int abc_search_url_text_normal=0x7f0e000b;
    @ColorRes
    public static final int abc_search_url_text_pressed=0x7f0e000c;
    @ColorRes
    public static final int abc_search_url_text_selected=0x7f0e000d;
    /**
     * The entry index jumps here from 0x000d on the field above to 0x01c5, a gap of 0x01b8, or 440
     * entries, even though the two fields sit side by side in source. IDs in this group fall into
     * a low range starting at 0x0000 and a high range starting at 0x01c5, and the names interleave
     * between the two.
     */
    @ColorRes
    public static final int abc_background_cache_hint_selector_material_dark=0x7f0e01c5;
    @ColorRes
    public static final int abc_background_cache_hint_selector_material_light=0x7f0e01c6;
    @ColorRes
    public static final int abc_btn_colored_borderless_text_material=0x7f0e01c7;
    @ColorRes
    public static final int abc_btn_colored_text_material=0x7f0e01c8;
    @ColorRes
    public static final int abc_color_highlight_material=0x7f0e01c9;
    @ColorRes
    public static final int abc_hint_foreground_material_dark=0x7f0e01ca;
    @ColorRes
    public static final int abc_hint_foreground_material_light=0x7f0e01cb;
    @ColorRes
    public static final int abc_primary_text_disable_only_material_dark=0x7f0e01cc;
    @ColorRes
    public static final int abc_primary_text_disable_only_material_light=0x7f0e01cd;
    @ColorRes
    public static final int abc_primary_text_material_dark=0x7f0e01ce;
    @ColorRes
    public static final int abc_primary_text_material_light=0x7f0e01cf;
    /**
     * Similar names do not mean related IDs. This field is 0x7f0e01d0, while
     * abc_search_url_text_normal above is 0x7f0e000b, so each name has to be resolved on its own.
     */
    @ColorRes
    public static final int abc_search_url_text=0x7f0e01d0;
    @ColorRes
    public static final int abc_secondary_text_material_dark=0x7f0e01d1;
    @ColorRes
    public static final int abc_secondary_text_material_light=0x7f0e01d2;
    @ColorRes
    public static final int abc_tint_btn_checkable=0x7f0e01d3;
    @ColorRes
    public static final int abc_tint_default=0x7f0e01d4;
    @ColorRes
    public static final int abc_tint_edittext=0x7f0e01d5;
    @ColorRes
    public static final int abc_tint_seek_thumb=0x7f0e01d6;
    @ColorRes
    public static final int abc_tint_spinner=0x7f0e01d7;
    @ColorRes
    public static final int abc_tint_switch_track=0x7f0e01d8;
    @ColorRes
    public static final int accent_material_dark=0x7f0e000e;
    @ColorRes
    public static final int accent_material_light=0x7f0e000f;
    /**
     * Resolving an ID that does not exist in the running app's resource table makes Android's
     * Resources lookup throw Resources.NotFoundException. Every literal here must therefore stay
     * in step with the compiled resources.
     */
    @ColorRes
    public static final int activity_bg=0x7f0e0010;
    @ColorRes
    public static final int answer_right=0x7f0e0011;
    @ColorRes
    public static final int answer_wrong=0x7f0e0012;
    @ColorRes
    public static final int back_null_text=0x7f0e0013;
    @ColorRes
    public static final int background_floating_material_dark=0x7f0e0014;
    @ColorRes
    public static final int background_floating_material_light=0x7f0e0015;
    @ColorRes
    public static final int background_material_dark=0x7f0e0016;
    @ColorRes
    public static final int background_material_light=0x7f0e0017;
    /**
     * The hex-like suffix is only part of the name. The field holds the resource ID 0x7f0e0018,
     * and the color drawn is whatever the resource defines; editing the suffix does not change the
     * definition, and editing the definition does not change the suffix.
     */
    @ColorRes
    public static final int bank_FF6C6C6C=0x7f0e0018;
    @ColorRes
    public static final int bank_bg01=0x7f0e0019;
    @ColorRes
    public static final int bank_bg02=0x7f0e001a;
    @ColorRes
    public static final int bg=0x7f0e001b;
    @ColorRes
    public static final int bg_bbbbbb=0x7f0e001c;
    @ColorRes
    public static final int bg_color=0x7f0e001d;
    /**
     * To paint with one of these, resolve it first, for example with
     * ContextCompat.getColor(context, R2.color.black) or Resources.getColor. Passing the raw int
     * to setTextColor or setBackgroundColor would treat the ID 0x7f0e001e itself as an ARGB value.
     */
    @ColorRes
    public static final int black=0x7f0e001e;
    @ColorRes
    public static final int blue=0x7f0e001f;
    /**
     * The _dark and _light variants are separate constants, here with consecutive IDs 0x0020 and
     * 0x0021. Choosing between them is up to the caller, because nothing in this class depends on
     * the theme.
     */
    @ColorRes
    public static final int bright_foreground_disabled_material_dark=0x7f0e0020;
    @ColorRes
    public static final int bright_foreground_disabled_material_light=0x7f0e0021;
    @ColorRes
    public static final int bright_foreground_inverse_material_dark=0x7f0e0022;
    @ColorRes
    public static final int bright_foreground_inverse_material_light=0x7f0e0023;
    @ColorRes
    public static final int bright_foreground_material_dark=0x7f0e0024;
    @ColorRes
    public static final int bright_foreground_material_light=0x7f0e0025;
    @ColorRes
    public static final int button_material_dark=0x7f0e0026;
    @ColorRes
    public static final int button_material_light=0x7f0e0027;
    @ColorRes
    public static final int car_list=0x7f0e0028;
    @ColorRes
    public static final int cardview_dark_background=0x7f0e0029;
    @ColorRes
    public static final int cardview_light_background=0x7f0e002a;
    @ColorRes
    public static final int cardview_shadow_end_color=0x7f0e002b;
    @ColorRes
    public static final int cardview_shadow_start_color=0x7f0e002c;
    @ColorRes
    public static final int cc=0x7f0e002d;
    @ColorRes
    public static final int check_time=0x7f0e002e;
    @ColorRes
    public static final int checkhouse_blue=0x7f0e002f;
    @ColorRes
    public static final int checkhouse_green=0x7f0e0030;
    @ColorRes
    public static final int checkhouse_yellow=0x7f0e0031;
    @ColorRes
    public static final int colorAccent=0x7f0e0032;
    @ColorRes
    public static final int colorPrimary=0x7f0e0033;
    @ColorRes
    public static final int colorPrimaryDark=0x7f0e0034;
    @ColorRes
    public static final int color_bai=0x7f0e0035;
    @ColorRes
    public static final int color_hei=0x7f0e0036;
    @ColorRes
    public static final int color_text_01=0x7f0e0037;
    @ColorRes
    public static final int color_text_02=0x7f0e0038;
    @ColorRes
    public static final int color_text_03=0x7f0e0039;
    @ColorRes
    public static final int contents_text=0x7f0e003a;
    @ColorRes
    public static final int dark_transparent=0x7f0e003b;
    @ColorRes
    public static final int design_bottom_navigation_shadow_color=0x7f0e003c;
    /**
     * This field sits in the high range at 0x01d9, while its neighbours are at 0x003c and 0x003d.
     * Moving a field in the source never changes which resource it names, because the value comes
     * from the literal and not from its position.
     */
    @ColorRes
    public static final int design_error=0x7f0e01d9;
    @ColorRes
    public static final int design_fab_shadow_end_color=0x7f0e003d;
    @ColorRes
    public static final int design_fab_shadow_mid_color=0x7f0e003e;
    @ColorRes
    public static final int design_fab_shadow_start_color=0x7f0e003f;
    @ColorRes
    public static final int design_fab_stroke_end_inner_color=0x7f0e0040;
    @ColorRes
    public static final int design_fab_stroke_end_outer_color=0x7f0e0041;
    @ColorRes
    public static final int design_fab_stroke_top_inner_color=0x7f0e0042;
    @ColorRes
    public static final int design_fab_stroke_top_outer_color=0x7f0e0043;
    @ColorRes
    public static final int design_snackbar_background_color=0x7f0e0044;
    @ColorRes
    public static final int design_tint_password_toggle=0x7f0e01da;
    @ColorRes
    public static final int dim_foreground_disabled_material_dark=0x7f0e0045;
    @ColorRes
    public static final int dim_foreground_disabled_material_light=0x7f0e0046;
    @ColorRes
    public static final int dim_foreground_material_dark=0x7f0e0047;
    @ColorRes
    public static final int dim_foreground_material_light=0x7f0e0048;
    @ColorRes
    public static final int encode_view=0x7f0e0049;
    @ColorRes
    public static final int error_color_material=0x7f0e004a;
    @ColorRes
    public static final int fleetblack=0x7f0e004b;
    @ColorRes
    public static final int foreground_material_dark=0x7f0e004c;
    @ColorRes
    public static final int foreground_material_light=0x7f0e004d;
    @ColorRes
    public static final int golden_stars=0x7f0e004e;
    @ColorRes
    public static final int gray=0x7f0e004f;
    @ColorRes
    public static final int gray_5=0x7f0e0050;
    @ColorRes
    public static final int gray_6=0x7f0e0051;
    @ColorRes
    public static final int gray_65=0x7f0e0052;
    @ColorRes
    public static final int gray_8=0x7f0e0053;
    @ColorRes
    public static final int gray_9=0x7f0e0054;
    @ColorRes
    public static final int gray_e=0x7f0e0055;
    @ColorRes
    public static final int gray_ec=0x7f0e0056;
    @ColorRes
    public static final int gray_f4=0x7f0e0057;
    @ColorRes
    public static final int gray_f8=0x7f0e0058;
    @ColorRes
    public static final int green=0x7f0e0059;
    @ColorRes
    public static final int grgray=0x7f0e005a;
    @ColorRes
    public static final int haoyou_back_F2F2F2=0x7f0e005b;
    @ColorRes
    public static final int header=0x7f0e005c;
    @ColorRes
    public static final int heise_text=0x7f0e005d;
    @ColorRes
    public static final int help_button_view=0x7f0e005e;
    @ColorRes
    public static final int help_view=0x7f0e005f;
    @ColorRes
    public static final int highlighted_text_material_dark=0x7f0e0060;
    @ColorRes
    public static final int highlighted_text_material_light=0x7f0e0061;
    @ColorRes
    public static final int home_item_color=0x7f0e0062;
    @ColorRes
    public static final int home_item_color50=0x7f0e0063;
    @ColorRes
    public static final int home_item_color70=0x7f0e0064;
    @ColorRes
    public static final int hs=0x7f0e0065;
    @ColorRes
    public static final int huise=0x7f0e0066;
    @ColorRes
    public static final int im_msgnum=0x7f0e0067;
    @ColorRes
    public static final int im_msgnum_false=0x7f0e0068;
    @ColorRes
    public static final int indicator_color=0x7f0e0069;
    @ColorRes
    public static final int input_stock=0x7f0e006a;
    @ColorRes
    public static final int jetblack=0x7f0e006b;
    @ColorRes
    public static final int light_main=0x7f0e006c;
    @ColorRes
    public static final int light_transparent=0x7f0e006d;
    @ColorRes
    public static final int liji_c_blue=0x7f0e006e;
    @ColorRes
    public static final int liji_material_blue_500=0x7f0e006f;
    @ColorRes
    public static final int liji_material_blue_700=0x7f0e0070;
    @ColorRes
    public static final int liji_material_red_500=0x7f0e0071;
    @ColorRes
    public static final int liji_material_red_700=0x7f0e0072;
    @ColorRes
    public static final int line=0x7f0e0073;
    @ColorRes
    public static final int line_bg=0x7f0e0074;
    @ColorRes
    public static final int line_huise_back=0x7f0e0075;
    @ColorRes
    public static final int line_huise_backs=0x7f0e0076;
    @ColorRes
    public static final int list_color_check=0x7f0e0077;
    @ColorRes
    public static final int ll_bg=0x7f0e0078;
    /**
     * The numeric suffixes in this run (0, 06, 10 up to 90) are just name text. The IDs rise one
     * per field from 0x7f0e0079 to 0x7f0e0082 across the ten fields, with no link between suffix
     * and value.
     */
    @ColorRes
    public static final int ll_black_0=0x7f0e0079;
    @ColorRes
    public static final int ll_black_06=0x7f0e007a;
    @ColorRes
    public static final int ll_black_10=0x7f0e007b;
    @ColorRes
    public static final int ll_black_20=0x7f0e007c;
    @ColorRes
    public static final int ll_black_30=0x7f0e007d;
    @ColorRes
    public static final int ll_black_50=0x7f0e007e;
    @ColorRes
    public static final int ll_black_60=0x7f0e007f;
    @ColorRes
    public static final int ll_black_70=0x7f0e0080;
    @ColorRes
    public static final int ll_black_80=0x7f0e0081;
    @ColorRes
    public static final int ll_black_90=0x7f0e0082;
    @ColorRes
    public static final int ll_green=0x7f0e0083;
    @ColorRes
    public static final int ll_home_search=0x7f0e0084;
    @ColorRes
    public static final int ll_red_50=0x7f0e0085;
    @ColorRes
    public static final int ll_white_10=0x7f0e0086;
    @ColorRes
    public static final int ll_white_30=0x7f0e0087;
    @ColorRes
    public static final int ll_white_50=0x7f0e0088;
    @ColorRes
    public static final int ll_white_80=0x7f0e0089;
    @ColorRes
    public static final int ll_yellow=0x7f0e008a;
    @ColorRes
    public static final int location_circle_bg=0x7f0e008b;
    @ColorRes
    public static final int login_tv_onchange=0x7f0e008c;
    @ColorRes
    public static final int mainColor=0x7f0e008d;
    @ColorRes
    public static final int mainGray=0x7f0e008e;
    @ColorRes
    public static final int main_40=0x7f0e008f;
    @ColorRes
    public static final int main_a8=0x7f0e0090;
    @ColorRes
    public static final int material_blue_grey_800=0x7f0e0091;
    @ColorRes
    public static final int material_blue_grey_900=0x7f0e0092;
    @ColorRes
    public static final int material_blue_grey_950=0x7f0e0093;
    @ColorRes
    public static final int material_deep_teal_200=0x7f0e0094;
    @ColorRes
    public static final int material_deep_teal_500=0x7f0e0095;
    @ColorRes
    public static final int material_grey_100=0x7f0e0096;
    @ColorRes
    public static final int material_grey_300=0x7f0e0097;
    @ColorRes
    public static final int material_grey_50=0x7f0e0098;
    @ColorRes
    public static final int material_grey_600=0x7f0e0099;
    @ColorRes
    public static final int material_grey_800=0x7f0e009a;
    @ColorRes
    public static final int material_grey_850=0x7f0e009b;
    @ColorRes
    public static final int material_grey_900=0x7f0e009c;
    /**
     * Entry 0x0001, the second lowest in the group, is declared here, far down in name order. With
     * 0x0000 and 0x0002 near the top, this shows that the low entry indices do not follow
     * alphabetical order.
     */
    @ColorRes
    public static final int notification_action_color_filter=0x7f0e0001;
    @ColorRes
    public static final int notification_icon_bg_color=0x7f0e009d;
    @ColorRes
    public static final int notification_material_background_media_default_color=0x7f0e009e;
    @ColorRes
    public static final int pickerview_bgColor_default=0x7f0e009f;
    @ColorRes
    public static final int pickerview_bgColor_overlay=0x7f0e00a0;
    @ColorRes
    public static final int pickerview_bg_topbar=0x7f0e00a1;
    @ColorRes
    public static final int pickerview_timebtn_nor=0x7f0e00a2;
    @ColorRes
    public static final int pickerview_timebtn_pre=0x7f0e00a3;
    @ColorRes
    public static final int pickerview_topbar_title=0x7f0e00a4;
    @ColorRes
    public static final int pickerview_wheelview_textcolor_center=0x7f0e00a5;
    @ColorRes
    public static final int pickerview_wheelview_textcolor_divider=0x7f0e00a6;
    @ColorRes
    public static final int pickerview_wheelview_textcolor_out=0x7f0e00a7;
    @ColorRes
    public static final int pin_box_border=0x7f0e00a8;
    @ColorRes
    public static final int possible_result_points=0x7f0e00a9;
    @ColorRes
    public static final int primary_dark_material_dark=0x7f0e00aa;
    @ColorRes
    public static final int primary_dark_material_light=0x7f0e00ab;
    @ColorRes
    public static final int primary_material_dark=0x7f0e00ac;
    @ColorRes
    public static final int primary_material_light=0x7f0e00ad;
    @ColorRes
    public static final int primary_text_default_material_dark=0x7f0e00ae;
    @ColorRes
    public static final int primary_text_default_material_light=0x7f0e00af;
    @ColorRes
    public static final int primary_text_disabled_material_dark=0x7f0e00b0;
    @ColorRes
    public static final int primary_text_disabled_material_light=0x7f0e00b1;
    @ColorRes
    public static final int province_line_border=0x7f0e00b2;
    /**
     * These are constant expressions, so they can serve as case labels, for example case
     * R2.color.red: in a switch over a color ID. Two labels with the same value in one switch
     * would fail to compile, so a duplicated ID would show up there.
     */
    @ColorRes
    public static final int red=0x7f0e00b3;
    @ColorRes
    public static final int relocation_text_0088FF=0x7f0e00b4;
    @ColorRes
    public static final int result_image_border=0x7f0e00b5;
    @ColorRes
    public static final int result_minor_text=0x7f0e00b6;
    @ColorRes
    public static final int result_points=0x7f0e00b7;
    @ColorRes
    public static final int result_text=0x7f0e00b8;
    @ColorRes
    public static final int result_view=0x7f0e00b9;
    @ColorRes
    public static final int ripple_material_dark=0x7f0e00ba;
    @ColorRes
    public static final int ripple_material_light=0x7f0e00bb;
    @ColorRes
    public static final int sbc_header_text=0x7f0e00bc;
    @ColorRes
    public static final int sbc_header_view=0x7f0e00bd;
    @ColorRes
    public static final int sbc_layout_view=0x7f0e00be;
    @ColorRes
    public static final int sbc_list_item=0x7f0e00bf;
    @ColorRes
    public static final int sbc_page_number_text=0x7f0e00c0;
    @ColorRes
    public static final int sbc_snippet_text=0x7f0e00c1;
    @ColorRes
    public static final int scankit_viewfinder_corner=0x7f0e00c2;
    @ColorRes
    public static final int scankit_viewfinder_frame=0x7f0e00c3;
    @ColorRes
    public static final int scankit_viewfinder_lasers=0x7f0e00c4;
    @ColorRes
    public static final int scankit_viewfinder_mask=0x7f0e00c5;
    @ColorRes
    public static final int scankit_viewfinder_result_point_color=0x7f0e00c6;
    @ColorRes
    public static final int scankit_viewfinder_text_color=0x7f0e00c7;
    @ColorRes
    public static final int secondary_text_default_material_dark=0x7f0e00c8;
    @ColorRes
    public static final int secondary_text_default_material_light=0x7f0e00c9;
    @ColorRes
    public static final int secondary_text_disabled_material_dark=0x7f0e00ca;
    @ColorRes
    public static final int secondary_text_disabled_material_light=0x7f0e00cb;
    /**
     * This is another high-range ID, 0x01db, placed between neighbours at 0x00cb and 0x00cc. Any
     * code that checks a range of IDs for membership in this group has to allow for both ranges.
     */
    @ColorRes
    public static final int selector_text_color_tab=0x7f0e01db;
    @ColorRes
    public static final int share_text=0x7f0e00cc;
    @ColorRes
    public static final int share_view=0x7f0e00cd;
    @ColorRes
    public static final int shimmer_color=0x7f0e00ce;
    @ColorRes
    public static final int silver_progress=0x7f0e00cf;
    @ColorRes
    public static final int sort_catagory=0x7f0e00d0;
    @ColorRes
    public static final int split_line_bootom_color=0x7f0e00d1;
    @ColorRes
    public static final int split_line_color=0x7f0e00d2;
    @ColorRes
    public static final int status_text=0x7f0e00d3;
    @ColorRes
    public static final int status_view=0x7f0e00d4;
    @ColorRes
    public static final int store_des_timecolor=0x7f0e00d5;
    @ColorRes
    public static final int store_des_timecolor1=0x7f0e00d6;
    @ColorRes
    public static final int store_top_item=0x7f0e00d7;
    @ColorRes
    public static final int switch_thumb_disabled_material_dark=0x7f0e00d8;
    @ColorRes
    public static final int switch_thumb_disabled_material_light=0x7f0e00d9;
    /**
     * The switch_thumb_material pair uses high-range IDs 0x01dc and 0x01dd, while the disabled and
     * normal variants around it use 0x00d8 to 0x00db. Related names therefore do not share an ID
     * block.
     */
    @ColorRes
    public static final int switch_thumb_material_dark=0x7f0e01dc;
    @ColorRes
    public static final int switch_thumb_material_light=0x7f0e01dd;
    @ColorRes
    public static final int switch_thumb_normal_material_dark=0x7f0e00da;
    @ColorRes
    public static final int switch_thumb_normal_material_light=0x7f0e00db;
    @ColorRes
    public static final int tabs_click=0x7f0e00dc;
    @ColorRes
    public static final int text_all_look=0x7f0e00dd;
    @ColorRes
    public static final int text_bg=0x7f0e00de;
    @ColorRes
    public static final int text_black=0x7f0e00df;
    @ColorRes
    public static final int text_black_disabled=0x7f0e00e0;
    /**
     * In the text_blue_ and text_gray_ runs, IDs rise by one per field in declaration order,
     * starting at 0x7f0e00e1 here. For example, text_blue_196BFF is 0x00e6 and text_blue_196BFF_10
     * directly after it is 0x00e7.
     */
    @ColorRes
    public static final int text_blue_0A6B52=0x7f0e00e1;
    @ColorRes
    public static final int text_blue_0E306E=0x7f0e00e2;
    @ColorRes
    public static final int text_blue_12C999=0x7f0e00e3;
    @ColorRes
    public static final int text_blue_1422A5=0x7f0e00e4;
    @ColorRes
    public static final int text_blue_1968d4=0x7f0e00e5;
    @ColorRes
    public static final int text_blue_196BFF=0x7f0e00e6;
    @ColorRes
    public static final int text_blue_196BFF_10=0x7f0e00e7;
    @ColorRes
    public static final int text_blue_273E6C=0x7f0e00e8;
    @ColorRes
    public static final int text_blue_2A033F=0x7f0e00e9;
    @ColorRes
    public static final int text_blue_2AA2F5=0x7f0e00ea;
    @ColorRes
    public static final int text_blue_2CC7BC=0x7f0e00eb;
    @ColorRes
    public static final int text_blue_2E78BF=0x7f0e00ec;
    @ColorRes
    public static final int text_blue_4261ab=0x7f0e00ed;
    @ColorRes
    public static final int text_blue_4f91ff=0x7f0e00ee;
    @ColorRes
    public static final int text_blue_5372b2=0x7f0e00ef;
    @ColorRes
    public static final int text_blue_556fb5=0x7f0e00f0;
    @ColorRes
    public static final int text_blue_5D9AF6=0x7f0e00f1;
    @ColorRes
    public static final int text_blue_6087D1=0x7f0e00f2;
    @ColorRes
    public static final int text_blue_6393F5=0x7f0e00f3;
    @ColorRes
    public static final int text_blue_66a0ff=0x7f0e00f4;
    @ColorRes
    public static final int text_blue_85B1D5=0x7f0e00f5;
    @ColorRes
    public static final int text_blue_EFF6FF=0x7f0e00f6;
    @ColorRes
    public static final int text_color_02=0x7f0e00f7;
    @ColorRes
    public static final int text_gray=0x7f0e00f8;
    @ColorRes
    public static final int text_gray_111111=0x7f0e00f9;
    @ColorRes
    public static final int text_gray_111723=0x7f0e00fa;
    @ColorRes
    public static final int text_gray_12274F=0x7f0e00fb;
    @ColorRes
    public static final int text_gray_13274F=0x7f0e00fc;
    @ColorRes
    public static final int text_gray_161C2A=0x7f0e00fd;
    @ColorRes
    public static final int text_gray_181818=0x7f0e00fe;
    @ColorRes
    public static final int text_gray_182C8A=0x7f0e00ff;
    @ColorRes
    public static final int text_gray_191919=0x7f0e0100;
    /**
     * text_gray_196BFF at 0x7f0e0101 and text_blue_196BFF at 0x7f0e00e6 share a name suffix, but
     * they are separate resources with separate IDs. Changing one definition leaves the other as
     * it is.
     */
    @ColorRes
    public static final int text_gray_196BFF=0x7f0e0101;
    @ColorRes
    public static final int text_gray_196BFF_20=0x7f0e0102;
    @ColorRes
    public static final int text_gray_1A202E=0x7f0e0103;
    @ColorRes
    public static final int text_gray_1A202E_80=0x7f0e0104;
    @ColorRes
    public static final int text_gray_1A2743=0x7f0e0105;
    @ColorRes
    public static final int text_gray_1A2A5F=0x7f0e0106;
    @ColorRes
    public static final int text_gray_1E232D=0x7f0e0107;
    @ColorRes
    public static final int text_gray_1F1613=0x7f0e0108;
    @ColorRes
    public static final int text_gray_222222=0x7f0e0109;
    @ColorRes
    public static final int text_gray_222833=0x7f0e010a;
    @ColorRes
    public static final int text_gray_232C33=0x7f0e010b;
    @ColorRes
    public static final int text_gray_262825=0x7f0e010c;
    @ColorRes
    public static final int text_gray_272C39=0x7f0e010d;
    @ColorRes
    public static final int text_gray_282828=0x7f0e010e;
    @ColorRes
    public static final int text_gray_2A303D=0x7f0e010f;
    @ColorRes
    public static final int text_gray_2C2C2C=0x7f0e0110;
    @ColorRes
    public static final int text_gray_2C333E=0x7f0e0111;
    @ColorRes
    public static final int text_gray_2E3B56=0x7f0e0112;
    @ColorRes
    public static final int text_gray_2F3952=0x7f0e0113;
    @ColorRes
    public static final int text_gray_303030=0x7f0e0114;
    @ColorRes
    public static final int text_gray_343434=0x7f0e0115;
    @ColorRes
    public static final int text_gray_3B4045=0x7f0e0116;
    /**
     * Letter case in the suffixes varies (3d4552 here, 3B4045 just above). Java identifiers are
     * case-sensitive, so a reference must use the exact spelling shown.
     */
    @ColorRes
    public static final int text_gray_3d4552=0x7f0e0117;
    @ColorRes
    public static final int text_gray_475a70=0x7f0e0118;
    @ColorRes
    public static final int text_gray_4C4C4C=0x7f0e0119;
    @ColorRes
    public static final int text_gray_4F565B=0x7f0e011a;
    @ColorRes
    public static final int text_gray_52697A=0x7f0e011b;
    @ColorRes
    public static final int text_gray_646A6E=0x7f0e011c;
    @ColorRes
    public static final int text_gray_666A73_20=0x7f0e011d;
    @ColorRes
    public static final int text_gray_6D6A6A=0x7f0e011e;
    @ColorRes
    public static final int text_gray_6D7078=0x7f0e011f;
    /**
     * The last ID shown is 0x7f0e0120, which is entry 288. A new field must take its value from
     * the rebuilt resource table rather than from this number plus one, because a hand-picked
     * entry could name a different resource or none.
     */
    @ColorRes
    public static final int text_gray_6F7380=0x7f0e0120;
  }
}

/*
 * Holds a fixed table of integer handles for the storelm package's view ids, integer resources and
 * string resources, grouped into one nested class per resource kind. Every handle is a public
 * static final int with a literal value, so it is a compile-time constant: it may appear in
 * annotation arguments and switch case labels, and javac copies the number into each class that
 * reads it. The support-library annotations on each field let lint check that a handle is passed
 * only where a resource of the matching kind is expected. Nothing here holds state or needs any
 * call order; callers only read the constants.
 */
package com.cynono.storelm;
import android.support.annotation.IdRes;
import android.support.annotation.IntegerRes;
import android.support.annotation.StringRes;

/**
 * Only a namespace: all members are static, and final blocks subclassing. Because every value is
 * inlined into callers at compile time, changing a number here has no effect on classes compiled
 * earlier until they are rebuilt. A handle is only meaningful while it equals the id that the
 * packaged resource table gives to the same name, so the numbers and names must change together,
 * never one without the other.
 */
public final class R2 {
    public static final class id {
        /**
         * ALT, CTRL, FUNCTION, META, SHIFT and SYM are the only upper-case names in this class and
         * hold the consecutive values 2131689600 through 2131689605 in the listed order. The names
         * are used exactly as they stand, since each must match its resource name, and Java field
         * names are case-sensitive.
         */
        @IdRes
        public static final int ALT = 2131689600;
        @IdRes
        public static final int CTRL = 2131689601;
        @IdRes
        public static final int FUNCTION = 2131689602;
        @IdRes
        public static final int META = 2131689603;
        @IdRes
        public static final int SHIFT = 2131689604;
        @IdRes
        public static final int SYM = 2131689605;
        @IdRes
        public static final int a_back_img_out = 2131691055;
        @IdRes
        public static final int action0 = 2131691010;
        @IdRes
        public static final int action_bar = 2131689667;
        /**
         * A tight numeric run crosses unrelated names here: action_bar_activity_content is
         * 2131689472, action_bar_spinner 2131689473, action_menu_divider 2131689474,
         * action_menu_presenter 2131689475, and the run continues through auto_focus at
         * 2131689476, the four banner ids at 2131689477 to 2131689480, cb_item_tag at 2131689481
         * and circleIndicator at 2131689482. Numeric closeness therefore says nothing about which
         * screen or component uses an id.
         */
        @IdRes
        public static final int action_bar_activity_content = 2131689472;
        @IdRes
        public static final int action_bar_container = 2131689666;
        @IdRes
        public static final int action_bar_root = 2131689662;
        @IdRes
        public static final int action_bar_spinner = 2131689473;
        @IdRes
        public static final int action_bar_subtitle = 2131689634;
        @IdRes
        public static final int action_bar_title = 2131689633;
        @IdRes
        public static final int action_container = 2131691007;
        @IdRes
        public static final int action_context_bar = 2131689668;
        @IdRes
        public static final int action_divider = 2131691014;
        @IdRes
        public static final int action_image = 2131691008;
        @IdRes
        public static final int action_menu_divider = 2131689474;
        @IdRes
        public static final int action_menu_presenter = 2131689475;
        @IdRes
        public static final int action_mode_bar = 2131689664;
        @IdRes
        public static final int action_mode_bar_stub = 2131689663;
        @IdRes
        public static final int action_mode_close_button = 2131689635;
        @IdRes
        public static final int action_text = 2131691009;
        @IdRes
        public static final int actionbutton = 2131690025;
        @IdRes
        public static final int actions = 2131691020;
        @IdRes
        public static final int activity_chooser_view_content = 2131689636;
        @IdRes
        public static final int add = 2131689566;
        @IdRes
        public static final int add_line_car = 2131690547;
        @IdRes
        public static final int add_store_line = 2131690089;
        @IdRes
        public static final int address_seaarch = 2131689806;
        @IdRes
        public static final int address_tv = 2131689807;
        @IdRes
        public static final int alertTitle = 2131689655;
        @IdRes
        public static final int all = 2131689543;
        @IdRes
        public static final int all_city = 2131689925;
        @IdRes
        public static final int all_count = 2131690757;
        @IdRes
        public static final int all_count_line = 2131690756;
        @IdRes
        public static final int all_des = 2131690184;
        @IdRes
        public static final int all_hy = 2131690188;
        @IdRes
        public static final int all_img = 2131690904;
        @IdRes
        public static final int all_look = 2131690783;
        @IdRes
        public static final int all_money = 2131690185;
        @IdRes
        public static final int all_msg_num = 2131690782;
        @IdRes
        public static final int all_sy = 2131690192;
        @IdRes
        public static final int all_tv = 2131689850;
        @IdRes
        public static final int all_type = 2131689847;
        @IdRes
        public static final int alls_tv = 2131689837;
        @IdRes
        public static final int alls_type = 2131689834;
        @IdRes
        public static final int alltype = 2131689846;
        @IdRes
        public static final int alltypes = 2131689833;
        @IdRes
        public static final int always = 2131689606;
        @IdRes
        public static final int appbar = 2131689997;
        @IdRes
        public static final int area_tv = 2131691048;
        @IdRes
        public static final int async = 2131689594;
        @IdRes
        public static final int auto = 2131689577;
        @IdRes
        public static final int auto_focus = 2131689476;
        @IdRes
        public static final int back = 2131690987;
        @IdRes
        public static final int back_img_in = 2131691060;
        @IdRes
        public static final int back_relas = 2131690074;
        @IdRes
        public static final int back_tiny = 2131690985;
        @IdRes
        public static final int back_title = 2131689785;
        @IdRes
        public static final int baidu = 2131690663;
        /**
         * bannerContainer, bannerDefaultImage, bannerTitle and bannerViewPager hold 2131689477 to
         * 2131689480, one apart in name order. Code should still refer to each by name, because
         * the run is interrupted by other ids immediately on both sides.
         */
        @IdRes
        public static final int bannerContainer = 2131689477;
        @IdRes
        public static final int bannerDefaultImage = 2131689478;
        @IdRes
        public static final int bannerTitle = 2131689479;
        @IdRes
        public static final int bannerViewPager = 2131689480;
        @IdRes
        public static final int baoannxin = 2131690873;
        @IdRes
        public static final int baoxiujilu = 2131690314;
        @IdRes
        public static final int basic = 2131689544;
        @IdRes
        public static final int battery_level = 2131690989;
        @IdRes
        public static final int battery_time_layout = 2131690988;
        @IdRes
        public static final int bd = 2131690632;
        @IdRes
        public static final int beginning = 2131689598;
        @IdRes
        public static final int beizhu_ll = 2131690270;
        /**
         * The biaoqian ids interleave with their _rela partners: biaoqian_rela is 2131690864, then
         * biaoqian1_rela 2131690865, biaoqian1 2131690866, biaoqian2_rela 2131690867, biaoqian2
         * 2131690868, biaoqian3_rela 2131690869, biaoqian3 2131690870. Stepping from biaoqian1 to
         * biaoqian2 by adding one would therefore land on biaoqian2_rela, not biaoqian2.
         */
        @IdRes
        public static final int biaoqian1 = 2131690866;
        @IdRes
        public static final int biaoqian1_rela = 2131690865;
        @IdRes
        public static final int biaoqian2 = 2131690868;
        @IdRes
        public static final int biaoqian2_rela = 2131690867;
        @IdRes
        public static final int biaoqian3 = 2131690870;
        @IdRes
        public static final int biaoqian3_rela = 2131690869;
        @IdRes
        public static final int biaoqian_rela = 2131690864;
        @IdRes
        public static final int bitian_tv = 2131690143;
        @IdRes
        public static final int bitian_tv1 = 2131690175;
        @IdRes
        public static final int blocking = 2131689595;
        @IdRes
        public static final int bottom = 2131689578;
        @IdRes
        public static final int bottom_btn = 2131690196;
        @IdRes
        public static final int bottom_key = 2131690549;
        @IdRes
        public static final int bottom_progress = 2131690984;
        @IdRes
        public static final int bottom_seek_progress = 2131690979;
        @IdRes
        public static final int bottom_tree = 2131690579;
        @IdRes
        public static final int bottom_view = 2131690275;
        @IdRes
        public static final int bottomview = 2131689739;
        @IdRes
        public static final int brightness_progressbar = 2131690965;
        @IdRes
        public static final int bt = 2131689682;
        @IdRes
        public static final int bt_d = 2131690660;
        @IdRes
        public static final int bt_rela = 2131690005;
        @IdRes
        public static final int btnCancel = 2131690802;
        @IdRes
        public static final int btnSubmit = 2131690804;
        @IdRes
        public static final int btn_layout = 2131690796;
        @IdRes
        public static final int btn_ok = 2131691002;
        @IdRes
        public static final int button = 2131689624;
        @IdRes
        public static final int buttonPanel = 2131689642;
        @IdRes
        public static final int calendar_title = 2131690108;
        @IdRes
        public static final int call_phone = 2131690635;
        @IdRes
        public static final int calltype = 2131690176;
        @IdRes
        public static final int cancel_action = 2131691011;
        @IdRes
        public static final int car_jiaofei = 2131690361;
        @IdRes
        public static final int car_loaction = 2131690568;
        @IdRes
        public static final int car_loaction_value = 2131690569;
        @IdRes
        public static final int car_money_one = 2131690574;
        @IdRes
        public static final int car_money_one_value = 2131690575;
        @IdRes
        public static final int car_money_time = 2131690822;
        @IdRes
        public static final int car_money_type_value = 2131690571;
        @IdRes
        public static final int car_month_location = 2131690819;
        @IdRes
        public static final int car_month_type = 2131690820;
        @IdRes
        public static final int car_nowmoney = 2131690576;
        @IdRes
        public static final int car_nowmoney_value = 2131690577;
        @IdRes
        public static final int car_num = 2131690389;
        /**
         * car_num1 through car_num6 are consecutive, 2131690540 to 2131690545, but car_num7 is
         * 2131690548, with add_line_car at 2131690547 and bottom_key at 2131690549 beside it. A
         * loop that computes car_numN as car_num1 plus N minus 1 would reach car_num7's slot at
         * 2131690546, which none of the fields shown holds, so these views must be addressed
         * through the named fields or an explicit array of them.
         */
        @IdRes
        public static final int car_num1 = 2131690540;
        @IdRes
        public static final int car_num2 = 2131690541;
        @IdRes
        public static final int car_num3 = 2131690542;
        @IdRes
        public static final int car_num4 = 2131690543;
        @IdRes
        public static final int car_num5 = 2131690544;
        @IdRes
        public static final int car_num6 = 2131690545;
        @IdRes
        public static final int car_num7 = 2131690548;
        @IdRes
        public static final int car_number = 2131690572;
        @IdRes
        public static final int car_number_value = 2131690573;
        @IdRes
        public static final int car_title = 2131690539;
        @IdRes
        public static final int car_user_money = 2131690821;
        @IdRes
        public static final int car_yucun = 2131690365;
        @IdRes
        public static final int car_yucunline = 2131690363;
        @IdRes
        public static final int card_ll = 2131690879;
        @IdRes
        public static final int card_rl = 2131690878;
        /**
         * carnum_1, carnum_tv_1, carnum_2, carnum_tv_2, carnum_3 and carnum_tv_3 alternate in
         * value from 2131690559 to 2131690564. Each carnum_N is followed by carnum_tv_N, so the
         * step between carnum_1 and carnum_2 is two, not one. carnum_tv, at 2131690825, lies far
         * outside this run even though its name sorts before the numbered ones.
         */
        @IdRes
        public static final int carnum_1 = 2131690559;
        @IdRes
        public static final int carnum_2 = 2131690561;
        @IdRes
        public static final int carnum_3 = 2131690563;
        @IdRes
        public static final int carnum_tv = 2131690825;
        @IdRes
        public static final int carnum_tv_1 = 2131690560;
        @IdRes
        public static final int carnum_tv_2 = 2131690562;
        @IdRes
        public static final int carnum_tv_3 = 2131690564;
        @IdRes
        public static final int cart_view = 2131690886;
        @IdRes
        public static final int catalog = 2131691069;
        @IdRes
        public static final int cay_money_type = 2131690570;
        @IdRes
        public static final int cb = 2131689696;
        @IdRes
        public static final int cb1 = 2131689886;
        @IdRes
        public static final int cbLoopViewPager = 2131690805;
        @IdRes
        public static final int cb_item_tag = 2131689481;
        @IdRes
        public static final int center = 2131689569;
        @IdRes
        public static final int center_crop = 2131689570;
        @IdRes
        public static final int center_horizontal = 2131689579;
        @IdRes
        public static final int center_inside = 2131689571;
        @IdRes
        public static final int center_vertical = 2131689580;
        @IdRes
        public static final int cg_line = 2131690468;
        /**
         * cgimg1, cgimg2 and cgimg3 hold 2131690472, 2131690473 and 2131690474. They sit next to
         * cg_line at 2131690468, but the gap of four shows that other ids lie between them, so
         * cg_line plus an offset does not reliably reach the image ids.
         */
        @IdRes
        public static final int cgimg1 = 2131690472;
        @IdRes
        public static final int cgimg2 = 2131690473;
        @IdRes
        public static final int cgimg3 = 2131690474;
        @IdRes
        public static final int chains = 2131689545;
        @IdRes
        public static final int chaping = 2131690761;
        @IdRes
        public static final int chaping_line = 2131690760;
        @IdRes
        public static final int check_all_top = 2131690042;
        @IdRes
        public static final int check_carnum = 2131690388;
        @IdRes
        public static final int check_carnum_style = 2131690390;
        @IdRes
        public static final int check_comment_more = 2131690044;
        @IdRes
        public static final int check_group_more = 2131690037;
        @IdRes
        public static final int check_homenum = 2131690090;
        @IdRes
        public static final int check_img = 2131690753;
        @IdRes
        public static final int check_info = 2131690434;
        @IdRes
        public static final int check_line1 = 2131690186;
        @IdRes
        public static final int check_line2 = 2131690190;
        @IdRes
        public static final int check_time = 2131690321;
        @IdRes
        public static final int check_time1 = 2131690417;
        @IdRes
        public static final int check_time_line = 2131690416;
        @IdRes
        public static final int check_title = 2131690909;
        @IdRes
        public static final int check_true = 2131690697;
        @IdRes
        public static final int check_zulingtime = 2131690384;
        @IdRes
        public static final int checkbox = 2131689658;
        @IdRes
        public static final int checkorder = 2131690294;
        @IdRes
        public static final int cheweihao = 2131690383;
        @IdRes
        public static final int choose_tab = 2131691045;
        @IdRes
        public static final int chronometer = 2131691018;
        @IdRes
        public static final int chuxingpingzheng = 2131690424;
        @IdRes
        public static final int circleIndicator = 2131689482;
        @IdRes
        public static final int cityInputText = 2131689727;
        @IdRes
        public static final int city_check = 2131689876;
        @IdRes
        public static final int city_grid_view = 2131689811;
        @IdRes
        public static final int city_item_hint_tv = 2131691065;
        @IdRes
        public static final int city_key_tv = 2131690597;
        @IdRes
        public static final int city_list_grid_item_name_tv = 2131690596;
        @IdRes
        public static final int city_listview = 2131691050;
        @IdRes
        public static final int city_name_tv = 2131690598;
        @IdRes
        public static final int city_recyclerview = 2131689737;
        @IdRes
        public static final int city_tv = 2131691047;
        /**
         * city_tv_list1 to city_tv_list6 run from 2131689919 to 2131689924, and all_city follows
         * at 2131689925. Adding seven to city_tv_list1 would therefore yield all_city, not a
         * seventh list entry, so a change to the number of entries must update the named fields
         * rather than rely on arithmetic.
         */
        @IdRes
        public static final int city_tv_list1 = 2131689919;
        @IdRes
        public static final int city_tv_list2 = 2131689920;
        @IdRes
        public static final int city_tv_list3 = 2131689921;
        @IdRes
        public static final int city_tv_list4 = 2131689922;
        @IdRes
        public static final int city_tv_list5 = 2131689923;
        @IdRes
        public static final int city_tv_list6 = 2131689924;
        /**
         * citycrid_1 to citycrid_8 are the consecutive values 2131689812 to 2131689819.
         * city_grid_view directly precedes them at 2131689811, so citycrid_1 minus one is
         * city_grid_view, not an earlier grid entry.
         */
        @IdRes
        public static final int citycrid_1 = 2131689812;
        @IdRes
        public static final int citycrid_2 = 2131689813;
        @IdRes
        public static final int citycrid_3 = 2131689814;
        @IdRes
        public static final int citycrid_4 = 2131689815;
        @IdRes
        public static final int citycrid_5 = 2131689816;
        @IdRes
        public static final int citycrid_6 = 2131689817;
        @IdRes
        public static final int citycrid_7 = 2131689818;
        @IdRes
        public static final int citycrid_8 = 2131689819;
        @IdRes
        public static final int cityname_tv = 2131689736;
        @IdRes
        public static final int clamp = 2131689614;
        @IdRes
        public static final int clarity = 2131690981;
        @IdRes
        public static final int clean = 2131690140;
        @IdRes
        public static final int clip_horizontal = 2131689589;
        @IdRes
        public static final int clip_vertical = 2131689590;
        @IdRes
        public static final int close = 2131690615;
        @IdRes
        public static final int close_dialog = 2131690667;
        @IdRes
        public static final int close_img = 2131691044;
        @IdRes
        public static final int close_popupwindow = 2131690649;
        @IdRes
        public static final int code_img = 2131690057;
        @IdRes
        public static final int code_line = 2131690260;
        @IdRes
        public static final int code_num = 2131690395;
        @IdRes
        public static final int code_tv = 2131690201;
        @IdRes
        public static final int code_tv_copy = 2131690202;
        @IdRes
        public static final int code_tv_line = 2131690200;
        @IdRes
        public static final int collapseActionView = 2131689607;
        @IdRes
        public static final int collapsingToolbar = 2131689998;
        @IdRes
        public static final int comeback = 2131690293;
        @IdRes
        public static final int comment = 2131690709;
        @IdRes
        public static final int comment_content = 2131690433;
        @IdRes
        public static final int comment_des = 2131689950;
        @IdRes
        public static final int comment_des_rela = 2131689949;
        @IdRes
        public static final int comment_des_view = 2131689951;
        @IdRes
        public static final int comment_fenge = 2131690954;
        @IdRes
        public static final int comment_num = 2131690952;
        @IdRes
        public static final int comment_rela = 2131690040;
        @IdRes
        public static final int comment_time = 2131690432;
    }
    public static final class integer {
        /**
         * The values run from 2131558400 to 2131558410. design_snackbar_text_max_lines is listed
         * in the middle by name but holds the lowest value, 2131558400, and
         * abc_config_activityDefaultDur follows at 2131558401. This shows again that list position
         * and numeric order differ.
         */
        @IntegerRes
        public static final int abc_config_activityDefaultDur = 2131558401;
        @IntegerRes
        public static final int abc_config_activityShortDur = 2131558402;
        @IntegerRes
        public static final int animation_default_duration = 2131558403;
        @IntegerRes
        public static final int app_bar_elevation_anim_duration = 2131558404;
        @IntegerRes
        public static final int bottom_sheet_slide_duration = 2131558405;
        @IntegerRes
        public static final int cancel_button_image_alpha = 2131558406;
        @IntegerRes
        public static final int config_tooltipAnimTime = 2131558407;
        @IntegerRes
        public static final int design_snackbar_text_max_lines = 2131558400;
        @IntegerRes
        public static final int hide_password_duration = 2131558408;
        @IntegerRes
        public static final int show_password_duration = 2131558409;
        @IntegerRes
        public static final int status_bar_notification_info_maxnum = 2131558410;
    }
    public static final class string {
        /**
         * The __picker_ names sort first because the underscore character sorts before lower-case
         * letters in plain character order. Their values are consecutive, 2131296291 for
         * __picker_all_image through 2131296303 for __picker_yes, and the run carries on without a
         * gap into click_to_restart at 2131296304 and no_url at 2131296305.
         */
        @StringRes
        public static final int __picker_all_image = 2131296291;
        @StringRes
        public static final int __picker_cancel = 2131296292;
        @StringRes
        public static final int __picker_confirm_to_delete = 2131296293;
        @StringRes
        public static final int __picker_delete = 2131296294;
        @StringRes
        public static final int __picker_deleted_a_photo = 2131296295;
        @StringRes
        public static final int __picker_done = 2131296296;
        @StringRes
        public static final int __picker_done_with_count = 2131296297;
        @StringRes
        public static final int __picker_image_count = 2131296298;
        @StringRes
        public static final int __picker_image_index = 2131296299;
        @StringRes
        public static final int __picker_over_max_count_tips = 2131296300;
        @StringRes
        public static final int __picker_title = 2131296301;
        @StringRes
        public static final int __picker_undo = 2131296302;
        @StringRes
        public static final int __picker_yes = 2131296303;
        /**
         * The abc_ strings form two numeric runs rather than one. The first runs from
         * abc_action_bar_home_description at 2131296256 to abc_toolbar_collapse_description at
         * 2131296274, and the abc_font_family_ entries start at 2131296311. Unrelated handles such
         * as search_menu_title, the scankit_ group and the pickerview_ group fill the space
         * between them.
         */
        @StringRes
        public static final int abc_action_bar_home_description = 2131296256;
        @StringRes
        public static final int abc_action_bar_home_description_format = 2131296257;
        @StringRes
        public static final int abc_action_bar_home_subtitle_description_format = 2131296258;
        @StringRes
        public static final int abc_action_bar_up_description = 2131296259;
        @StringRes
        public static final int abc_action_menu_overflow_description = 2131296260;
        @StringRes
        public static final int abc_action_mode_done = 2131296261;
        @StringRes
        public static final int abc_activity_chooser_view_see_all = 2131296262;
        @StringRes
        public static final int abc_activitychooserview_choose_application = 2131296263;
        @StringRes
        public static final int abc_capital_off = 2131296264;
        @StringRes
        public static final int abc_capital_on = 2131296265;
        /**
         * abc_font_family_body_1_material through abc_font_family_title_material take the twelve
         * values 2131296311 to 2131296322 in name order. about_me follows directly at 2131296323,
         * so the run ends exactly where the name order leaves the abc_ prefix.
         */
        @StringRes
        public static final int abc_font_family_body_1_material = 2131296311;
        @StringRes
        public static final int abc_font_family_body_2_material = 2131296312;
        @StringRes
        public static final int abc_font_family_button_material = 2131296313;
        @StringRes
        public static final int abc_font_family_caption_material = 2131296314;
        @StringRes
        public static final int abc_font_family_display_1_material = 2131296315;
        @StringRes
        public static final int abc_font_family_display_2_material = 2131296316;
        @StringRes
        public static final int abc_font_family_display_3_material = 2131296317;
        @StringRes
        public static final int abc_font_family_display_4_material = 2131296318;
        @StringRes
        public static final int abc_font_family_headline_material = 2131296319;
        @StringRes
        public static final int abc_font_family_menu_material = 2131296320;
        @StringRes
        public static final int abc_font_family_subhead_material = 2131296321;
        @StringRes
        public static final int abc_font_family_title_material = 2131296322;
        @StringRes
        public static final int abc_search_hint = 2131296266;
        @StringRes
        public static final int abc_searchview_description_clear = 2131296267;
        @StringRes
        public static final int abc_searchview_description_query = 2131296268;
        @StringRes
        public static final int abc_searchview_description_search = 2131296269;
        @StringRes
        public static final int abc_searchview_description_submit = 2131296270;
        @StringRes
        public static final int abc_searchview_description_voice = 2131296271;
        @StringRes
        public static final int abc_shareactionprovider_share_with = 2131296272;
        @StringRes
        public static final int abc_shareactionprovider_share_with_application = 2131296273;
        @StringRes
        public static final int abc_toolbar_collapse_description = 2131296274;
        @StringRes
        public static final int about_me = 2131296323;
        @StringRes
        public static final int app_name = 2131296324;
        @StringRes
        public static final int appbar_scrolling_view_behavior = 2131296325;
        @StringRes
        public static final int bottom_sheet_behavior = 2131296326;
        @StringRes
        public static final int character_counter_pattern = 2131296327;
        @StringRes
        public static final int chengnuo = 2131296328;
        @StringRes
        public static final int click_to_restart = 2131296304;
        @StringRes
        public static final int define_roundedimageview = 2131296329;
        @StringRes
        public static final int exit_once = 2131296330;
        @StringRes
        public static final int gravity_center = 2131296331;
        @StringRes
        public static final int gravity_left = 2131296332;
        @StringRes
        public static final int gravity_right = 2131296333;
        @StringRes
        public static final int hello_blank_fragment = 2131296334;
        @StringRes
        public static final int icp_num = 2131296335;
        @StringRes
        public static final int library_roundedimageview_author = 2131296336;
        @StringRes
        public static final int library_roundedimageview_authorWebsite = 2131296337;
        @StringRes
        public static final int library_roundedimageview_isOpenSource = 2131296338;
        @StringRes
        public static final int library_roundedimageview_libraryDescription = 2131296339;
        @StringRes
        public static final int library_roundedimageview_libraryName = 2131296340;
        @StringRes
        public static final int library_roundedimageview_libraryVersion = 2131296341;
        @StringRes
        public static final int library_roundedimageview_libraryWebsite = 2131296342;
        @StringRes
        public static final int library_roundedimageview_licenseId = 2131296343;
        @StringRes
        public static final int library_roundedimageview_repositoryLink = 2131296344;
        @StringRes
        public static final int net_break_fail = 2131296345;
        @StringRes
        public static final int net_data_fail = 2131296346;
        @StringRes
        public static final int net_fail = 2131296347;
        @StringRes
        public static final int no_url = 2131296305;
        @StringRes
        public static final int open_phone_video = 2131296348;
        @StringRes
        public static final int password_toggle_content_description = 2131296349;
        @StringRes
        public static final int path_password_eye = 2131296350;
        @StringRes
        public static final int path_password_eye_mask_strike_through = 2131296351;
        @StringRes
        public static final int path_password_eye_mask_visible = 2131296352;
        @StringRes
        public static final int path_password_strike_through = 2131296353;
        /**
         * pickerview_cancel, pickerview_day, pickerview_hours, pickerview_minutes,
         * pickerview_month, pickerview_seconds, pickerview_submit and pickerview_year are the
         * consecutive values 2131296283 to 2131296290. The order is alphabetical, not the order of
         * time units, so an index into this run is not a unit index.
         */
        @StringRes
        public static final int pickerview_cancel = 2131296283;
        @StringRes
        public static final int pickerview_day = 2131296284;
        @StringRes
        public static final int pickerview_hours = 2131296285;
        @StringRes
        public static final int pickerview_minutes = 2131296286;
        @StringRes
        public static final int pickerview_month = 2131296287;
        @StringRes
        public static final int pickerview_seconds = 2131296288;
        @StringRes
        public static final int pickerview_submit = 2131296289;
        @StringRes
        public static final int pickerview_year = 2131296290;
        @StringRes
        public static final int rationale_ask_again = 2131296354;
        @StringRes
        public static final int replay = 2131296306;
        /**
         * scankit_confirm to scankit_title take 2131296277 to 2131296282. Just below them sit
         * search_menu_title at 2131296275 and status_bar_notification_info_overflow at 2131296276,
         * which are listed much later by name.
         */
        @StringRes
        public static final int scankit_confirm = 2131296277;
        @StringRes
        public static final int scankit_light = 2131296278;
        @StringRes
        public static final int scankit_light_off = 2131296279;
        @StringRes
        public static final int scankit_no_code_tip = 2131296280;
        @StringRes
        public static final int scankit_scan_tip = 2131296281;
        @StringRes
        public static final int scankit_title = 2131296282;
        @StringRes
        public static final int search_menu_title = 2131296275;
        @StringRes
        public static final int status_bar_notification_info_overflow = 2131296276;
        /**
         * tips_not_wifi, tips_not_wifi_cancel and tips_not_wifi_confirm hold 2131296307 to
         * 2131296309, between replay at 2131296306 and video_loading_failed at 2131296310. Each of
         * the three is a separate handle, so each text is resolved by its own field.
         */
        @StringRes
        public static final int tips_not_wifi = 2131296307;
        @StringRes
        public static final int tips_not_wifi_cancel = 2131296308;
        @StringRes
        public static final int tips_not_wifi_confirm = 2131296309;
        @StringRes
        public static final int title_settings_dialog = 2131296355;
        /**
         * video_loading_failed is the last field by name but holds 2131296310, well inside the
         * range. The highest string value is title_settings_dialog at 2131296355, so the final
         * field in the list is not the largest id.
         */
        @StringRes
        public static final int video_loading_failed = 2131296310;
    }
}

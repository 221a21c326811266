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
import android.support.annotation.DrawableRes;
import android.support.annotation.DimenRes;
import android.support.annotation.ColorRes;
import android.support.annotation.AttrRes;
import android.support.annotation.BoolRes;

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
        /*
         * Holds a flat table of integer view identifiers, one per named layout element, for code elsewhere
         * to reference by name instead of by raw number. Every entry sits in the nested id class, is
         * static and final, and carries the @IdRes annotation. As a result, the values are compile-time
         * constants that any class can read without creating an object. The class has no methods, state or
         * call order; its only rule is that each name maps to one fixed number.
         */
        /**
         * Acts purely as a namespace. Callers reach values through the nested class, e.g. R2.id.iv_back,
         * so nothing here needs an instance or any setup before use.
         */
        /**
          * Groups every view identifier under one nested static class, so a lookup is always written as
          * two qualified levels. Adding another identifier means adding a field here, not at the outer
          * level.
          */
        @IdRes public static final int iv_alls = 0x7f0f034e;

        /**
          * Entries are ordered alphabetically by name, not by value. Here iv_alls is 0x7f0f034e, but
          * the next entry, iv_amount_select, is the smaller 0x7f0f0209. Code must not assume that
          * declaration order matches numeric order, for example in a binary search over values.
          */
        @IdRes public static final int iv_amount_select = 0x7f0f0209;

        /**
          * As a worked number, 0x7f0f00e1 is 0x7f0f × 65536 + 0xe1 = 2131689472 + 225 = 2131689697 in
          * decimal. A log or debugger may show that decimal form for iv_back.
          */
        @IdRes public static final int iv_back = 0x7f0f00e1;

        @IdRes public static final int iv_back1 = 0x7f0f0241;

        @IdRes public static final int iv_call = 0x7f0f057d;

        @IdRes public static final int iv_car = 0x7f0f01d3;

        /**
          * iv_card_fm (0x02fd) is one above iv_card_zm (0x02fc) in the low half, and iv_yezz (0x02fe)
          * and iv_hyxkz (0x02ff) follow. Nothing here makes that adjacency a contract, so code should
          * name each field rather than compute one id by adding an offset to another.
          */
        @IdRes public static final int iv_card_fm = 0x7f0f02fd;

        @IdRes public static final int iv_card_zm = 0x7f0f02fc;

        @IdRes public static final int iv_close = 0x7f0f05fe;

        @IdRes public static final int iv_collect = 0x7f0f0137;

        @IdRes public static final int iv_collect1 = 0x7f0f0243;

        @IdRes public static final int iv_content = 0x7f0f055d;

        /**
          * Names sharing the iv_d_ prefix are not kept in one numeric block. iv_d_close is 0x048f and
          * iv_d_txm is 0x0490, but iv_d_select jumps to 0x04e2. A shared prefix says nothing about
          * value ranges.
          */
        @IdRes public static final int iv_d_close = 0x7f0f048f;

        @IdRes public static final int iv_d_code = 0x7f0f0497;

        @IdRes public static final int iv_d_ewm = 0x7f0f0492;

        @IdRes public static final int iv_d_select = 0x7f0f04e2;

        @IdRes public static final int iv_d_txm = 0x7f0f0490;

        @IdRes public static final int iv_del = 0x7f0f01c6;

        @IdRes public static final int iv_dir_cover = 0x7f0f0099;

        @IdRes public static final int iv_edit = 0x7f0f0585;

        @IdRes public static final int iv_ewm = 0x7f0f0317;

        @IdRes public static final int iv_go = 0x7f0f0344;

        @IdRes public static final int iv_head = 0x7f0f0287;

        @IdRes public static final int iv_hy = 0x7f0f0590;

        @IdRes public static final int iv_hy_view = 0x7f0f058a;

        @IdRes public static final int iv_hyxkz = 0x7f0f02ff;

        /**
          * Because these are inlined constants, javac copies the literal into every class that reads
          * them. If a value here changes, any class compiled earlier still holds the old number until
          * it is recompiled as well.
          */
        @IdRes public static final int iv_jrgwc = 0x7f0f01d4;

        @IdRes public static final int iv_kf = 0x7f0f01d2;

        @IdRes public static final int iv_left = 0x7f0f054f;

        @IdRes public static final int iv_ljqg = 0x7f0f01d5;

        @IdRes public static final int iv_map = 0x7f0f0312;

        @IdRes public static final int iv_max = 0x7f0f0582;

        @IdRes public static final int iv_min = 0x7f0f0581;

        @IdRes public static final int iv_more = 0x7f0f0212;

        @IdRes public static final int iv_msg = 0x7f0f0197;

        @IdRes public static final int iv_name_clear = 0x7f0f026d;

        @IdRes public static final int iv_no_clear = 0x7f0f026f;

        @IdRes public static final int iv_pager = 0x7f0f009f;

        @IdRes public static final int iv_photo = 0x7f0f009c;

        /**
          * The name iv_poeple_add must be referenced exactly as spelled. A differently spelled name is
          * a separate identifier that does not exist here, so it fails to compile.
          */
        @IdRes public static final int iv_poeple_add = 0x7f0f01fe;

        @IdRes public static final int iv_poeple_jian = 0x7f0f01fc;

        @IdRes public static final int iv_result = 0x7f0f02f7;

        @IdRes public static final int iv_right = 0x7f0f0552;

        @IdRes public static final int iv_right2 = 0x7f0f0553;

        @IdRes public static final int iv_see = 0x7f0f024f;

        @IdRes public static final int iv_see2 = 0x7f0f02f6;

        @IdRes public static final int iv_see_ag = 0x7f0f033a;

        @IdRes public static final int iv_select = 0x7f0f0284;

        @IdRes public static final int iv_set = 0x7f0f050f;

        @IdRes public static final int iv_shop = 0x7f0f01cc;

        @IdRes public static final int iv_shop2 = 0x7f0f053a;

        @IdRes public static final int iv_status3 = 0x7f0f032d;

        @IdRes public static final int iv_store = 0x7f0f00da;

        @IdRes public static final int iv_tel = 0x7f0f0311;

        @IdRes public static final int iv_tel_clear = 0x7f0f024b;

        @IdRes public static final int iv_top = 0x7f0f05f8;

        @IdRes public static final int iv_txm = 0x7f0f0318;

        @IdRes public static final int iv_voice = 0x7f0f05e7;

        @IdRes public static final int iv_wechat_select = 0x7f0f0207;

        @IdRes public static final int iv_xx = 0x7f0f05af;

        @IdRes public static final int iv_yezz = 0x7f0f02fe;

        @IdRes public static final int iv_zfb_select = 0x7f0f0205;

        /**
          * Every value in this class shares the upper 16 bits 0x7f0f. Entries differ only in the lower
          * 16 bits, which range from 0x0014 (launch_product_query) to 0x0646 (masked). All values are
          * also positive ints, because their top bit is clear.
          */
        @IdRes public static final int jindu = 0x7f0f0341;

        @IdRes public static final int jrv = 0x7f0f00d4;

        @IdRes public static final int jrv1 = 0x7f0f0298;

        @IdRes public static final int jrv_d = 0x7f0f04aa;

        @IdRes public static final int jrv_left = 0x7f0f050c;

        @IdRes public static final int jrv_rela = 0x7f0f015e;

        @IdRes public static final int jrv_right = 0x7f0f050d;

        @IdRes public static final int jsd = 0x7f0f0567;

        @IdRes public static final int kapian = 0x7f0f03d6;

        @IdRes public static final int key_button = 0x7f0f05f4;

        @IdRes public static final int largeLabel = 0x7f0f0469;

        @IdRes public static final int last_msg = 0x7f0f0521;

        /**
          * launch_product_query holds 0x7f0f0014, the smallest value in this class. It is followed by
          * line1 at 0x0015 and line3 at 0x0016, even though the names are far apart alphabetically.
          */
        @IdRes public static final int launch_product_query = 0x7f0f0014;

        @IdRes public static final int layout_bottom = 0x7f0f05e1;

        @IdRes public static final int layout_top = 0x7f0f05ea;

        @IdRes public static final int left = 0x7f0f006f;

        @IdRes public static final int like = 0x7f0f0460;

        @IdRes public static final int like_click = 0x7f0f045f;

        @IdRes public static final int like_num = 0x7f0f0461;

        @IdRes public static final int line = 0x7f0f0094;

        @IdRes public static final int line1 = 0x7f0f0015;

        @IdRes public static final int line3 = 0x7f0f0016;

        @IdRes public static final int line_quote = 0x7f0f02e9;

        @IdRes public static final int line_store = 0x7f0f020b;

        @IdRes public static final int listMode = 0x7f0f004b;

        @IdRes public static final int list_item = 0x7f0f00a8;

        @IdRes public static final int list_item_icon = 0x7f0f0276;

        @IdRes public static final int list_num = 0x7f0f04a9;

        @IdRes public static final int list_title = 0x7f0f013f;

        /**
          * The ll_ block is the longest run of entries in the class. Its values are spread from 0x00d3
          * (ll_near) to 0x061b (ll_pin_edit_texts), so the prefix alone cannot be used to test whether
          * an id falls in a range.
          */
        @IdRes public static final int ll_addr = 0x7f0f01f5;

        @IdRes public static final int ll_all = 0x7f0f0299;

        @IdRes public static final int ll_all_order = 0x7f0f0519;

        @IdRes public static final int ll_amount = 0x7f0f0208;

        @IdRes public static final int ll_bg = 0x7f0f00de;

        @IdRes public static final int ll_bgs = 0x7f0f05b9;

        @IdRes public static final int ll_bottom = 0x7f0f00ef;

        @IdRes public static final int ll_bottom2 = 0x7f0f00f2;

        @IdRes public static final int ll_bottom3 = 0x7f0f00ee;

        @IdRes public static final int ll_car = 0x7f0f0513;

        @IdRes public static final int ll_choose = 0x7f0f04eb;

        @IdRes public static final int ll_city = 0x7f0f0193;

        @IdRes public static final int ll_close = 0x7f0f05fd;

        @IdRes public static final int ll_code = 0x7f0f0251;

        @IdRes public static final int ll_collect = 0x7f0f0136;

        @IdRes public static final int ll_comment = 0x7f0f01e7;

        @IdRes public static final int ll_comment2 = 0x7f0f01e0;

        @IdRes public static final int ll_content = 0x7f0f057c;

        @IdRes public static final int ll_content2 = 0x7f0f055c;

        @IdRes public static final int ll_content_store = 0x7f0f04f5;

        @IdRes public static final int ll_d_bg = 0x7f0f0476;

        @IdRes public static final int ll_d_zk = 0x7f0f04e0;

        @IdRes public static final int ll_ddzq = 0x7f0f01f0;

        @IdRes public static final int ll_des = 0x7f0f018c;

        @IdRes public static final int ll_des1 = 0x7f0f037c;

        @IdRes public static final int ll_des2 = 0x7f0f03a5;

        @IdRes public static final int ll_des3 = 0x7f0f03ef;

        @IdRes public static final int ll_djq = 0x7f0f0514;

        @IdRes public static final int ll_dpyh = 0x7f0f0185;

        @IdRes public static final int ll_empty = 0x7f0f0557;

        @IdRes public static final int ll_error = 0x7f0f0556;

        @IdRes public static final int ll_head = 0x7f0f0286;

        @IdRes public static final int ll_info = 0x7f0f0320;

        @IdRes public static final int ll_invite = 0x7f0f033b;

        @IdRes public static final int ll_jcxx = 0x7f0f0503;

        @IdRes public static final int ll_loading = 0x7f0f0555;

        /**
          * ll_location (0x0310) and ll_locaton (0x021f) are two distinct constants with different
          * values. Using one in place of the other still compiles but targets a different element, so
          * the exact spelling matters.
          */
        @IdRes public static final int ll_location = 0x7f0f0310;

        @IdRes public static final int ll_locaton = 0x7f0f021f;

        @IdRes public static final int ll_map = 0x7f0f01f3;

        @IdRes public static final int ll_market = 0x7f0f01ed;

        @IdRes public static final int ll_near = 0x7f0f00d3;

        @IdRes public static final int ll_nick = 0x7f0f0288;

        @IdRes public static final int ll_ok = 0x7f0f01eb;

        @IdRes public static final int ll_order_bg = 0x7f0f01e3;

        @IdRes public static final int ll_order_info = 0x7f0f00eb;

        @IdRes public static final int ll_order_info2 = 0x7f0f00ed;

        @IdRes public static final int ll_order_more = 0x7f0f00ec;

        @IdRes public static final int ll_pay_pwd = 0x7f0f028d;

        @IdRes public static final int ll_people = 0x7f0f00d9;

        @IdRes public static final int ll_pic = 0x7f0f0457;

        @IdRes public static final int ll_pin_edit_texts = 0x7f0f061b;

        @IdRes public static final int ll_pin_texts = 0x7f0f061a;

        @IdRes public static final int ll_pt = 0x7f0f00e5;

        @IdRes public static final int ll_pthb = 0x7f0f0202;

        @IdRes public static final int ll_pwd = 0x7f0f024d;

        @IdRes public static final int ll_pwd2 = 0x7f0f02f4;

        @IdRes public static final int ll_pwd_ag = 0x7f0f0338;

        @IdRes public static final int ll_root = 0x7f0f054a;

        @IdRes public static final int ll_score = 0x7f0f01cd;

        @IdRes public static final int ll_search = 0x7f0f014d;

        @IdRes public static final int ll_see = 0x7f0f0517;

        @IdRes public static final int ll_select = 0x7f0f0283;

        @IdRes public static final int ll_shop = 0x7f0f0537;

        @IdRes public static final int ll_shop2 = 0x7f0f0539;

        @IdRes public static final int ll_sign_in_btn = 0x7f0f059a;

        /**
          * A field and its _title companion need not be numerically close. ll_sjfw is 0x04fa while
          * ll_sjfw_title is 0x0247, and ll_sjzz is 0x0248 while ll_sjzz_title is 0x0502.
          */
        @IdRes public static final int ll_sjfw = 0x7f0f04fa;

        @IdRes public static final int ll_sjfw_title = 0x7f0f0247;

        @IdRes public static final int ll_sjzz = 0x7f0f0248;

        @IdRes public static final int ll_sjzz_title = 0x7f0f0502;

        @IdRes public static final int ll_sort = 0x7f0f0173;

        @IdRes public static final int ll_sorts = 0x7f0f0166;

        @IdRes public static final int ll_status = 0x7f0f0324;

        @IdRes public static final int ll_store = 0x7f0f00e9;

        @IdRes public static final int ll_tabs = 0x7f0f00f8;

        @IdRes public static final int ll_tel = 0x7f0f021e;

        @IdRes public static final int ll_tgyh = 0x7f0f0183;

        @IdRes public static final int ll_time = 0x7f0f01fb;

        @IdRes public static final int ll_title = 0x7f0f0620;

        @IdRes public static final int ll_title_background = 0x7f0f061c;

        @IdRes public static final int ll_title_bg = 0x7f0f054d;

        @IdRes public static final int ll_top = 0x7f0f0523;

        @IdRes public static final int ll_type = 0x7f0f02f9;

        @IdRes public static final int ll_version = 0x7f0f028b;

        @IdRes public static final int ll_video = 0x7f0f04fd;

        @IdRes public static final int ll_way = 0x7f0f014c;

        @IdRes public static final int ll_wechat = 0x7f0f0206;

        @IdRes public static final int ll_wx = 0x7f0f0258;

        @IdRes public static final int ll_ye = 0x7f0f0510;

        @IdRes public static final int ll_yh = 0x7f0f031f;

        @IdRes public static final int ll_yhj = 0x7f0f0187;

        @IdRes public static final int ll_zfb = 0x7f0f0204;

        @IdRes public static final int ll_zkjj = 0x7f0f0189;

        @IdRes public static final int loPageTurningPoint = 0x7f0f0536;

        @IdRes public static final int loadMoreLayout = 0x7f0f05ce;

        @IdRes public static final int loadMoreProgressBar = 0x7f0f05d0;

        @IdRes public static final int loadMoreText = 0x7f0f05d1;

        @IdRes public static final int loading = 0x7f0f05ef;

        @IdRes public static final int loading_more = 0x7f0f04ee;

        @IdRes public static final int localCity = 0x7f0f0103;

        @IdRes public static final int localCityTag = 0x7f0f0102;

        @IdRes public static final int location_gd = 0x7f0f04ea;

        @IdRes public static final int location_img = 0x7f0f01bb;

        @IdRes public static final int logo_img = 0x7f0f025b;

        @IdRes public static final int look = 0x7f0f021b;

        @IdRes public static final int look_msg = 0x7f0f0522;

        @IdRes public static final int look_num = 0x7f0f05c9;

        @IdRes public static final int ltinfo_comment = 0x7f0f045e;

        @IdRes public static final int ltinfo_view = 0x7f0f0456;

        @IdRes public static final int lv = 0x7f0f00fc;

        @IdRes public static final int lv_comment = 0x7f0f01d1;

        @IdRes public static final int lv_shop = 0x7f0f017f;

        @IdRes public static final int main = 0x7f0f051c;

        @IdRes public static final int mapList = 0x7f0f01c8;

        /**
          * masked holds 0x7f0f0646, the largest value here. The entry just before it in value order is
          * message at 0x0645, so any range check over this table needs an upper bound of at least this
          * number.
          */
        @IdRes public static final int masked = 0x7f0f0646;

        @IdRes public static final int matrix = 0x7f0f0068;

        @IdRes public static final int mc = 0x7f0f0462;

        @IdRes public static final int media_actions = 0x7f0f0605;

        @IdRes public static final int message = 0x7f0f0645;

        @IdRes public static final int mh_line = 0x7f0f037a;

        @IdRes public static final int mh_line1 = 0x7f0f037e;

        @IdRes public static final int middle = 0x7f0f007f;

        @IdRes public static final int min = 0x7f0f0618;

        @IdRes public static final int mine_user = 0x7f0f051b;

        @IdRes public static final int mini = 0x7f0f0079;

        @IdRes public static final int mirror = 0x7f0f008f;

        /**
          * The six mlkit_camera_ entries take consecutive low halves 0x0017 through 0x001c. They sit
          * among the smallest values in the table but are declared mid-list because ordering is
          * alphabetical.
          */
        @IdRes public static final int mlkit_camera_auto_focus = 0x7f0f0017;

        @IdRes public static final int mlkit_camera_ha_quit = 0x7f0f0018;

        @IdRes public static final int mlkit_camera_picture_ha_begin = 0x7f0f0019;

        @IdRes public static final int mlkit_camera_picture_ha_end = 0x7f0f001a;

        @IdRes public static final int mlkit_camera_preview_ha_begin = 0x7f0f001b;

        @IdRes public static final int mlkit_camera_preview_ha_end = 0x7f0f001c;

        @IdRes public static final int mmmm = 0x7f0f03b5;

        @IdRes public static final int money_des = 0x7f0f0447;

        @IdRes public static final int money_rela = 0x7f0f0643;

        @IdRes public static final int money_title = 0x7f0f02e2;

        @IdRes public static final int money_type = 0x7f0f0359;

        @IdRes public static final int month = 0x7f0f0616;

        @IdRes public static final int month_num = 0x7f0f04d8;

        @IdRes public static final int month_type = 0x7f0f035c;

        @IdRes public static final int month_type_num = 0x7f0f035f;

        @IdRes public static final int more_prb = 0x7f0f04ef;

        @IdRes public static final int more_tv = 0x7f0f04f0;

        @IdRes public static final int msg_des = 0x7f0f030b;

        @IdRes public static final int msg_des_title = 0x7f0f0308;

        @IdRes public static final int msg_more = 0x7f0f03dd;

        @IdRes public static final int msg_rela = 0x7f0f03cd;

        @IdRes public static final int msg_scroll = 0x7f0f02e4;

        @IdRes public static final int msg_time = 0x7f0f05c0;

        @IdRes public static final int msg_title = 0x7f0f051d;

        @IdRes public static final int multiply = 0x7f0f0059;

        @IdRes public static final int mv = 0x7f0f00fb;

        @IdRes public static final int my_carlist = 0x7f0f0438;

        @IdRes public static final int my_home = 0x7f0f0275;

        @IdRes public static final int my_homenum = 0x7f0f026b;

        @IdRes public static final int my_manage = 0x7f0f03de;

        @IdRes public static final int mycar_add = 0x7f0f0439;

        @IdRes public static final int mycar_add_img = 0x7f0f043a;

        @IdRes public static final int mycar_del = 0x7f0f05cc;

        @IdRes public static final int mycar_fengexian = 0x7f0f043d;

        @IdRes public static final int mycar_line_list = 0x7f0f043e;

        @IdRes public static final int mycar_money = 0x7f0f0446;

        @IdRes public static final int name = 0x7f0f03a4;

        @IdRes public static final int name_phone = 0x7f0f03ac;

        @IdRes public static final int navigation_header_container = 0x7f0f046f;

        @IdRes public static final int never = 0x7f0f0089;

        @IdRes public static final int nocar = 0x7f0f042a;

        /**
          * Short generic names such as none, normal and never are ordinary view identifiers in this
          * class. They are compared as ints like any other entry and carry no special meaning in this
          * code.
          */
        @IdRes public static final int none = 0x7f0f004a;

        @IdRes public static final int normal = 0x7f0f004c;

        @IdRes public static final int noticeText = 0x7f0f0475;

        @IdRes public static final int notice_switch = 0x7f0f0282;

        @IdRes public static final int notification_background = 0x7f0f060b;

        @IdRes public static final int notification_main_column = 0x7f0f0608;

        @IdRes public static final int notification_main_column_container = 0x7f0f0607;

        @IdRes public static final int now_money = 0x7f0f0641;

        @IdRes public static final int now_signin = 0x7f0f027e;

        @IdRes public static final int now_signin_tv = 0x7f0f027f;

        @IdRes public static final int now_start = 0x7f0f013d;

        @IdRes public static final int now_xq = 0x7f0f05a1;

        @IdRes public static final int npb = 0x7f0f05fc;

        /**
          * numIndicator (0x001d) and numIndicatorInside (0x001e) sit next to each other in value.
          * parent_matrix is 0x001f, and progress_circular and progress_horizontal follow at 0x0020 and
          * 0x0021.
          */
        @IdRes public static final int numIndicator = 0x7f0f001d;

        @IdRes public static final int numIndicatorInside = 0x7f0f001e;

        @IdRes public static final int ok_btn = 0x7f0f0436;

        @IdRes public static final int old_money = 0x7f0f0642;

        @IdRes public static final int old_search_title = 0x7f0f01bd;

        @IdRes public static final int one_bottom_view = 0x7f0f02cd;

        @IdRes public static final int one_im_add = 0x7f0f02e6;

        @IdRes public static final int one_im_add_bottom = 0x7f0f02ed;

        @IdRes public static final int open_img = 0x7f0f031d;

        @IdRes public static final int oprice_group = 0x7f0f0110;

        /**
          * options1, options2 and options3 hold 0x0611, 0x0612 and 0x0613, one apart, with
          * optionspicker at 0x0610 just below. Each should still be referenced by name rather than
          * derived from optionspicker.
          */
        @IdRes public static final int options1 = 0x7f0f0611;

        @IdRes public static final int options2 = 0x7f0f0612;

        @IdRes public static final int options3 = 0x7f0f0613;

        @IdRes public static final int optionspicker = 0x7f0f0610;

        @IdRes public static final int order_location_text = 0x7f0f0313;

        @IdRes public static final int order_phone = 0x7f0f05a9;

        @IdRes public static final int order_status_text = 0x7f0f05a0;

        @IdRes public static final int order_store_logo = 0x7f0f030e;

        @IdRes public static final int order_zt_img = 0x7f0f030c;

        @IdRes public static final int order_zxkf = 0x7f0f05a8;

        @IdRes public static final int ored_map_view = 0x7f0f017e;

        @IdRes public static final int outmost_container = 0x7f0f05f5;

        @IdRes public static final int packed = 0x7f0f0045;

        @IdRes public static final int pager_bottom = 0x7f0f045c;

        @IdRes public static final int pager_bottom1 = 0x7f0f045d;

        @IdRes public static final int paixu = 0x7f0f0179;

        @IdRes public static final int paixus = 0x7f0f016c;

        @IdRes public static final int parallax = 0x7f0f0073;

        @IdRes public static final int parent = 0x7f0f0042;

        @IdRes public static final int parentPanel = 0x7f0f00ac;

        @IdRes public static final int parent_matrix = 0x7f0f001f;

        @IdRes public static final int pay_loaction = 0x7f0f01ff;

        @IdRes public static final int pay_time = 0x7f0f05c6;

        @IdRes public static final int paytype_img = 0x7f0f0332;

        @IdRes public static final int paytype_money = 0x7f0f0334;

        @IdRes public static final int paytype_text = 0x7f0f0333;

        @IdRes public static final int pb = 0x7f0f00fd;

        @IdRes public static final int pd = 0x7f0f0347;

        @IdRes public static final int phone = 0x7f0f03b9;

        @IdRes public static final int phone_numlayout = 0x7f0f0486;

        @IdRes public static final int photo = 0x7f0f02ee;

        /**
          * Because every value is a constant int, a switch over a clicked view's id can list
          * photoPagerFragment, photo_code and the others directly as case labels. Two labels with the
          * same value would be rejected at compile time.
          */
        @IdRes public static final int photoPagerFragment = 0x7f0f0096;

        @IdRes public static final int photo_code = 0x7f0f0199;

        @IdRes public static final int photo_num = 0x7f0f045b;

        @IdRes public static final int photolist = 0x7f0f0345;

        @IdRes public static final int picker_times = 0x7f0f04de;

        @IdRes public static final int pickertime = 0x7f0f0481;

        @IdRes public static final int pin = 0x7f0f0074;

        @IdRes public static final int pinView = 0x7f0f0307;

        @IdRes public static final int pj_line = 0x7f0f03e5;

        @IdRes public static final int points = 0x7f0f04e9;

        @IdRes public static final int popup_collect = 0x7f0f04b5;

        @IdRes public static final int popup_collect_iv = 0x7f0f04b6;

        @IdRes public static final int popup_error = 0x7f0f04b8;

        @IdRes public static final int popup_msg = 0x7f0f04b7;

        @IdRes public static final int popupwindow_top = 0x7f0f0172;

        @IdRes public static final int post_yyzz = 0x7f0f03f2;

        @IdRes public static final int post_yyzz_line = 0x7f0f03f3;

        @IdRes public static final int poster = 0x7f0f05e0;

        @IdRes public static final int postlist = 0x7f0f029d;

        @IdRes public static final int posttime_tv = 0x7f0f05c3;

        @IdRes public static final int preview_view = 0x7f0f04e5;

        @IdRes public static final int prgbar = 0x7f0f010c;

        @IdRes public static final int price_group = 0x7f0f010f;

        @IdRes public static final int progress_circular = 0x7f0f0020;

        @IdRes public static final int progress_horizontal = 0x7f0f0021;

        @IdRes public static final int province_tv = 0x7f0f0626;

        @IdRes public static final int px_btn = 0x7f0f05bc;

        @IdRes public static final int pximg = 0x7f0f017b;

        @IdRes public static final int pximgs = 0x7f0f016e;

        @IdRes public static final int qq = 0x7f0f047b;

        @IdRes public static final int qq_back = 0x7f0f02dd;

        @IdRes public static final int qq_money_center = 0x7f0f0303;

        @IdRes public static final int qq_msg = 0x7f0f02df;

        @IdRes public static final int qq_title = 0x7f0f02de;

        @IdRes public static final int qq_user_center = 0x7f0f02e0;

        @IdRes public static final int qqzone = 0x7f0f047c;

        @IdRes public static final int qt_line = 0x7f0f0321;

        /**
          * quit holds 0x0022, the highest of the low block that starts at 0x0014. Entries in that block
          * are scattered alphabetically through the class.
          */
        @IdRes public static final int quit = 0x7f0f0022;

        @IdRes public static final int quote_del = 0x7f0f02eb;

        @IdRes public static final int quote_msg = 0x7f0f02ec;

        @IdRes public static final int quote_name = 0x7f0f02ea;

        /**
          * radio (0x00bc) and the rating_bar entries (0x039d, 0x039e, 0x03a0) show that values skip
          * numbers. The low half 0x039f is unused among these names, so the gaps carry no meaning for
          * callers.
          */
        @IdRes public static final int radio = 0x7f0f00bc;

        @IdRes public static final int rating_bar = 0x7f0f039d;

        @IdRes public static final int rating_bar1 = 0x7f0f039e;

        @IdRes public static final int rating_bar2 = 0x7f0f03a0;

        @IdRes public static final int ratingbar = 0x7f0f0322;

        @IdRes public static final int re_address_tv = 0x7f0f0151;

        @IdRes public static final int re_location_btn = 0x7f0f0150;

        @IdRes public static final int re_lodin = 0x7f0f0244;

        @IdRes public static final int recent_city_gv = 0x7f0f062c;

        @IdRes public static final int recycler_view = 0x7f0f05cf;

        @IdRes public static final int refresh = 0x7f0f04d4;

        @IdRes public static final int rela_pj = 0x7f0f03bf;

        @IdRes public static final int rela_sh = 0x7f0f03be;

        @IdRes public static final int rela_store = 0x7f0f022c;

        @IdRes public static final int rela_view = 0x7f0f0348;

        @IdRes public static final int repeat = 0x7f0f0090;

        @IdRes public static final int replay_text = 0x7f0f05f1;

        /**
          * reply_line, at 0x0565, is the last declared entry but not the largest value. Adding an entry
          * requires a value unused elsewhere in the class, so that lookups by number still resolve to a
          * single name.
          */
        @IdRes public static final int reply_line = 0x7f0f0565;
        /**
         * Groups view-id constants, written in decimal rather than in hex like the drawables. Fields
         * are listed by name, not by value, so the numbers jump: tv_price is 2131689799 while the next
         * field, tv_price_des, is 2131690698. Finding the field for a given number therefore means
         * scanning the whole group.
         */
        @IdRes
        public static final int tv_price = 2131689799;
        @IdRes
        public static final int tv_price_des = 2131690698;
        @IdRes
        public static final int tv_price_hint = 2131690324;
        @IdRes
        public static final int tv_price_notice = 2131690846;
        @IdRes
        public static final int tv_price_old = 2131690887;
        @IdRes
        public static final int tv_private = 2131689970;
        @IdRes
        public static final int tv_pssm = 2131689967;
        @IdRes
        public static final int tv_pt = 2131689704;
        @IdRes
        public static final int tv_pt_count = 2131689703;
        @IdRes
        public static final int tv_pt_count2 = 2131690813;
        @IdRes
        public static final int tv_pt_price = 2131690808;
        @IdRes
        public static final int tv_pt_price2 = 2131690812;
        @IdRes
        public static final int tv_pthb = 2131689987;
        @IdRes
        public static final int tv_pwd = 2131690060;
        @IdRes
        public static final int tv_pwd2 = 2131690227;
        @IdRes
        public static final int tv_rate = 2131690816;
        @IdRes
        public static final int tv_register = 2131690070;
        @IdRes
        public static final int tv_renjun_num = 2131690861;
        @IdRes
        public static final int tv_reply = 2131690854;
        @IdRes
        public static final int tv_result = 2131690232;
        @IdRes
        public static final int tv_right = 2131690836;
        @IdRes
        public static final int tv_rule = 2131689801;
        /**
         * tv_score, tv_score2 and tv_score3 hold 2131689934, 2131689935 and 2131689936. Each is
         * its own literal, so the three must be referenced by name, not reached by stepping from
         * the first.
         */
        @IdRes
        public static final int tv_score = 2131689934;
        @IdRes
        public static final int tv_score2 = 2131689935;
        @IdRes
        public static final int tv_score3 = 2131689936;
        @IdRes
        public static final int tv_search = 2131689826;
        @IdRes
        public static final int tv_see = 2131690652;
        @IdRes
        public static final int tv_see_count = 2131689942;
        @IdRes
        public static final int tv_select = 2131690117;
        @IdRes
        public static final int tv_sell_count = 2131689700;
        @IdRes
        public static final int tv_sfk_th = 2131689870;
        @IdRes
        public static final int tv_sh_msg = 2131689757;
        @IdRes
        public static final int tv_speed = 2131690999;
        @IdRes
        public static final int tv_spze = 2131689858;
        @IdRes
        public static final int tv_star = 2131689759;
        @IdRes
        public static final int tv_star1 = 2131690399;
        @IdRes
        public static final int tv_star2 = 2131690401;
        @IdRes
        public static final int tv_start = 2131690671;
        /**
         * tv_statue and the following tv_status are distinct constants, 2131690253 and 2131689931,
         * whose names differ by one letter. Swapping one for the other compiles and yields a real
         * but different id.
         */
        @IdRes
        public static final int tv_statue = 2131690253;
        @IdRes
        public static final int tv_status = 2131689931;
        @IdRes
        public static final int tv_status2 = 2131690278;
        @IdRes
        public static final int tv_store = 2131689691;
        @IdRes
        public static final int tv_store_addr = 2131689706;
        @IdRes
        public static final int tv_store_count = 2131689692;
        @IdRes
        public static final int tv_store_name = 2131689969;
        @IdRes
        public static final int tv_store_time = 2131690888;
        @IdRes
        public static final int tv_store_type = 2131690863;
        @IdRes
        public static final int tv_sx = 2131690240;
        @IdRes
        public static final int tv_tdrs = 2131690197;
        @IdRes
        public static final int tv_tel = 2131689719;
        @IdRes
        public static final int tv_tgyh = 2131689860;
        @IdRes
        public static final int tv_thcx = 2131689929;
        @IdRes
        public static final int tv_time = 2131689716;
        /**
         * The numeric suffix does not predict the value. tv_time1 to tv_time3 are 2131689686 to
         * 2131689688, but tv_time4 jumps to 2131689930, so stepping by one from tv_time3 does not
         * reach tv_time4.
         */
        @IdRes
        public static final int tv_time1 = 2131689686;
        @IdRes
        public static final int tv_time2 = 2131689687;
        @IdRes
        public static final int tv_time3 = 2131689688;
        @IdRes
        public static final int tv_time4 = 2131689930;
        @IdRes
        public static final int tv_time_xx = 2131690930;
        @IdRes
        public static final int tv_tip = 2131690880;
        @IdRes
        public static final int tv_title = 2131690403;
        @IdRes
        public static final int tv_type = 2131690069;
        /**
         * The tv_typeN and tv_type_viewN fields interleave by value, not by suffix. tv_type2 is
         * 2131690016, tv_type_view2 is 2131690017, tv_type3 is 2131690018, and tv_type1 only comes
         * at 2131690020. A loop stepping by one from tv_type1 would never reach tv_type2.
         */
        @IdRes
        public static final int tv_type1 = 2131690020;
        @IdRes
        public static final int tv_type2 = 2131690016;
        @IdRes
        public static final int tv_type3 = 2131690018;
        @IdRes
        public static final int tv_type4 = 2131690022;
        @IdRes
        public static final int tv_type_view1 = 2131690021;
        @IdRes
        public static final int tv_type_view2 = 2131690017;
        @IdRes
        public static final int tv_type_view3 = 2131690019;
        @IdRes
        public static final int tv_type_view4 = 2131690023;
        @IdRes
        public static final int tv_update_info = 2131691001;
        @IdRes
        public static final int tv_version = 2131690087;
        @IdRes
        public static final int tv_volume = 2131690971;
        @IdRes
        public static final int tv_xfbz = 2131689944;
        @IdRes
        public static final int tv_xfxz = 2131689943;
        @IdRes
        public static final int tv_ye = 2131690769;
        @IdRes
        public static final int tv_yh_price = 2131689873;
        @IdRes
        public static final int tv_yh_th = 2131689869;
        @IdRes
        public static final int tv_yhj = 2131689864;
        @IdRes
        public static final int tv_yldh = 2131689985;
        @IdRes
        public static final int tv_yysj = 2131690255;
        @IdRes
        public static final int tv_zdsj = 2131689857;
        @IdRes
        public static final int tv_zk = 2131690004;
        @IdRes
        public static final int tv_zk1 = 2131690007;
        @IdRes
        public static final int tv_zk_rela = 2131690871;
        /**
         * tv_zkj and the following tv_zkjj hold unrelated values, 2131690280 and 2131689867,
         * though the names differ by one letter. tv_zk at 2131690004 and tv_zk1 at 2131690007 are
         * two more separate ids.
         */
        @IdRes
        public static final int tv_zkj = 2131690280;
        @IdRes
        public static final int tv_zkjj = 2131689867;
        @IdRes
        public static final int tv_zt = 2131690283;
        @IdRes
        public static final int tv_zt_text = 2131690282;
        @IdRes
        public static final int tv_zyj = 2131690198;
        @IdRes
        public static final int two_bottom_view = 2131690193;
        @IdRes
        public static final int type_des = 2131690851;
        @IdRes
        public static final int type_text = 2131690536;
        @IdRes
        public static final int typeimg = 2131689848;
        @IdRes
        public static final int typeimgs = 2131689835;
        @IdRes
        public static final int umeng_text = 2131690073;
        @IdRes
        public static final int uniform = 2131689567;
        /**
         * up holds 2131689535, the smallest value in this group. The largest, 2131691057, belongs
         * to viewfinderView, so the ids here span 1522 numbers while the fields are ordered by
         * name.
         */
        @IdRes
        public static final int up = 2131689535;
        @IdRes
        public static final int useLogo = 2131689555;
        @IdRes
        public static final int user_car_location = 2131690565;
        @IdRes
        public static final int user_chanquan = 2131690824;
        @IdRes
        public static final int user_code = 2131690392;
        @IdRes
        public static final int user_head1 = 2131690455;
        @IdRes
        public static final int user_head2 = 2131690456;
        @IdRes
        public static final int user_head3 = 2131690457;
        @IdRes
        public static final int user_head4 = 2131690458;
        @IdRes
        public static final int user_month = 2131690818;
        @IdRes
        public static final int user_name = 2131690250;
        @IdRes
        public static final int user_off = 2131690122;
        @IdRes
        public static final int v_line = 2131690284;
        @IdRes
        public static final int v_selected = 2131689629;
        @IdRes
        public static final int v_status_bar = 2131690830;
        @IdRes
        public static final int v_title = 2131690827;
        @IdRes
        public static final int v_top = 2131690727;
        @IdRes
        public static final int video = 2131690224;
        @IdRes
        public static final int video_back = 2131690766;
        @IdRes
        public static final int video_btn = 2131690751;
        @IdRes
        public static final int video_current_time = 2131690990;
        @IdRes
        public static final int video_img = 2131690750;
        @IdRes
        public static final int video_item = 2131690974;
        @IdRes
        public static final int video_loading = 2131690752;
        @IdRes
        public static final int video_quality_wrapper_area = 2131690973;
        @IdRes
        public static final int video_title = 2131690748;
        @IdRes
        public static final int video_view = 2131690303;
        @IdRes
        public static final int videoline = 2131690747;
        @IdRes
        public static final int view_offset_helper = 2131689536;
        @IdRes
        public static final int view_search = 2131689918;
        /**
         * viewfinderView and viewfinder_view are two separate constants, 2131691057 and
         * 2131690726, differing only in case and an underscore. Each refers to a different id, so
         * the exact spelling decides which view a lookup returns.
         */
        @IdRes
        public static final int viewfinderView = 2131691057;
        @IdRes
        public static final int viewfinder_view = 2131690726;
        @IdRes
        public static final int viewpager = 2131690728;
        @IdRes
        public static final int visible = 2131689612;
        @IdRes
        public static final int volume_image_tip = 2131690970;
        @IdRes
        public static final int volume_progressbar = 2131690972;
        @IdRes
        public static final int vp = 2131689722;
        @IdRes
        public static final int vp_photos = 2131689630;
        @IdRes
        public static final int wangjimima = 2131690068;
        @IdRes
        public static final int webtitle = 2131690310;
        @IdRes
        public static final int webview = 2131690463;
        @IdRes
        public static final int wechat = 2131690617;
        @IdRes
        public static final int wechat_circle = 2131690618;
        @IdRes
        public static final int wechat_numlayout = 2131690633;
        @IdRes
        public static final int wechat_title = 2131690634;
        @IdRes
        public static final int windowinit_progressBar = 2131690053;
        /**
         * wrap and wrap_content are distinct ids, 2131689540 and 2131689568. A name shared with a
         * layout keyword does not make the value special: each is an ordinary int like every other
         * field here.
         */
        @IdRes
        public static final int withText = 2131689610;
        @IdRes
        public static final int wrap = 2131689540;
        @IdRes
        public static final int wrap_content = 2131689568;
        @IdRes
        public static final int wu_code = 2131690099;
        @IdRes
        public static final int wuye_des = 2131690323;
        @IdRes
        public static final int wuye_name = 2131690391;
        @IdRes
        public static final int wuye_phone = 2131690320;
        @IdRes
        public static final int wuye_phone_code = 2131690393;
        @IdRes
        public static final int wuye_qiehuan = 2131690439;
        @IdRes
        public static final int wuye_time = 2131690322;
        @IdRes
        public static final int wuye_time1 = 2131690418;
        @IdRes
        public static final int wv = 2131690313;
        @IdRes
        public static final int wv_time1 = 2131690681;
        @IdRes
        public static final int wv_time2 = 2131690682;
        @IdRes
        public static final int wx_bottom = 2131690948;
        @IdRes
        public static final int wx_cg = 2131690331;
        @IdRes
        public static final int wx_cgsj = 2131690351;
        @IdRes
        public static final int wx_dh = 2131690337;
        @IdRes
        public static final int wx_fr = 2131690528;
        @IdRes
        public static final int wx_img = 2131690345;
        @IdRes
        public static final int wx_liushui = 2131690525;
        @IdRes
        public static final int wx_paino = 2131690530;
        @IdRes
        public static final int wx_paytime = 2131690520;
        @IdRes
        public static final int wx_pdsj = 2131690349;
        @IdRes
        public static final int wx_pf = 2131690355;
        @IdRes
        public static final int wx_pfs = 2131690533;
        @IdRes
        public static final int wx_phone = 2131690328;
        @IdRes
        public static final int wx_pj = 2131690341;
        @IdRes
        public static final int wx_pjinfo = 2131690357;
        @IdRes
        public static final int wx_pjsj = 2131690353;
        @IdRes
        public static final int wx_pymoney = 2131690422;
        @IdRes
        public static final int wx_sfje = 2131690339;
        @IdRes
        public static final int wx_shsj = 2131690518;
        @IdRes
        public static final int wx_vs = 2131690532;
        @IdRes
        public static final int wx_zfje = 2131690523;
        @IdRes
        public static final int wx_zkj = 2131690334;
        @IdRes
        public static final int wx_zt = 2131690343;
        @IdRes
        public static final int wxcg_img = 2131690471;
        @IdRes
        public static final int wy_add_rela = 2131690100;
        @IdRes
        public static final int wy_car_home_title = 2131690537;
        @IdRes
        public static final int wy_home_addcar = 2131690556;
        @IdRes
        public static final int wy_home_img1 = 2131690440;
        @IdRes
        public static final int wy_home_img2 = 2131690441;
        @IdRes
        public static final int wy_home_img3 = 2131690442;
        @IdRes
        public static final int wy_home_img4 = 2131690443;
        @IdRes
        public static final int wy_home_title = 2131690438;
        @IdRes
        public static final int wy_home_title_line = 2131690437;
        @IdRes
        public static final int wy_myhome_del = 2131690103;
        @IdRes
        public static final int wy_name = 2131690447;
        @IdRes
        public static final int wy_qu = 2131690104;
        @IdRes
        public static final int wyjf = 2131690241;
        @IdRes
        public static final int xfjl = 2131690084;
        @IdRes
        public static final int xia_img = 2131690475;
        @IdRes
        public static final int xianshang = 2131690923;
        @IdRes
        public static final int xianxia = 2131690926;
        @IdRes
        public static final int xiaoqu_title = 2131690446;
        @IdRes
        public static final int xinnengyuan = 2131690546;
        @IdRes
        public static final int xx_ddxq = 2131690931;
        @IdRes
        public static final int yaoqing_friend = 2131690181;
        @IdRes
        public static final int year = 2131691029;
        @IdRes
        public static final int year_nums = 2131690711;
        @IdRes
        public static final int youtu = 2131690759;
        @IdRes
        public static final int youtu_line = 2131690758;
        @IdRes
        public static final int yxq_tv = 2131689774;
        @IdRes
        public static final int yyz_text = 2131689767;
        @IdRes
        public static final int yyz_text_time = 2131689768;
        @IdRes
        public static final int zc_code = 2131690301;
        @IdRes
        public static final int zdy_line = 2131690415;
        @IdRes
        public static final int zhanwei = 2131689793;
        @IdRes
        public static final int zhanwei_img = 2131689794;
        @IdRes
        public static final int zhanwei_text = 2131690402;
        @IdRes
        public static final int zhou_default_image_tag_id = 2131689537;
        /**
         * Each zhuangxiu_fstN, zhuangxiufstN and zhuangxiu_fstN_rela trio holds three neighbouring
         * values. For N equal to 1 they are 2131690511, 2131690510 and 2131690509, the _rela field
         * being lowest. Each field is still its own literal.
         */
        @IdRes
        public static final int zhuangxiu_fst1 = 2131690511;
        @IdRes
        public static final int zhuangxiu_fst1_rela = 2131690509;
        @IdRes
        public static final int zhuangxiu_fst2 = 2131690514;
        @IdRes
        public static final int zhuangxiu_fst2_rela = 2131690512;
        @IdRes
        public static final int zhuangxiu_fst3 = 2131690517;
        @IdRes
        public static final int zhuangxiu_fst3_rela = 2131690515;
        @IdRes
        public static final int zhuangxiu_sdt1 = 2131690500;
        @IdRes
        public static final int zhuangxiu_sdt1_rela = 2131690498;
        @IdRes
        public static final int zhuangxiu_sdt2 = 2131690503;
        @IdRes
        public static final int zhuangxiu_sdt2_rela = 2131690501;
        @IdRes
        public static final int zhuangxiu_sdt3 = 2131690506;
        @IdRes
        public static final int zhuangxiu_sdt3_rela = 2131690504;
        @IdRes
        public static final int zhuangxiu_status_rela = 2131690911;
        /**
         * The style fields come in fours with consecutive values. For style1,
         * zhuangxiu_style1_rela is 2131690485, zhuangxiustyle1 2131690486, zhuangxiu_style1
         * 2131690487 and zhuangxiu_style1_del 2131690488. style2 continues at 2131690489 and
         * style3 at 2131690493.
         */
        @IdRes
        public static final int zhuangxiu_style1 = 2131690487;
        @IdRes
        public static final int zhuangxiu_style1_del = 2131690488;
        @IdRes
        public static final int zhuangxiu_style1_rela = 2131690485;
        @IdRes
        public static final int zhuangxiu_style2 = 2131690491;
        @IdRes
        public static final int zhuangxiu_style2_del = 2131690492;
        @IdRes
        public static final int zhuangxiu_style2_rela = 2131690489;
        @IdRes
        public static final int zhuangxiu_style3 = 2131690495;
        @IdRes
        public static final int zhuangxiu_style3_del = 2131690496;
        @IdRes
        public static final int zhuangxiu_style3_rela = 2131690493;
        @IdRes
        public static final int zhuangxiu_type = 2131690535;
        /**
         * Names without the underscore after zhuangxiu sort after every zhuangxiu_ name, because
         * '_' comes before lowercase letters. That is why zhuangxiufst1 appears here, well after
         * zhuangxiu_fst1, although their values 2131690510 and 2131690511 are neighbours.
         */
        @IdRes
        public static final int zhuangxiufst1 = 2131690510;
        @IdRes
        public static final int zhuangxiufst2 = 2131690513;
        @IdRes
        public static final int zhuangxiufst3 = 2131690516;
        @IdRes
        public static final int zhuangxiusdt1 = 2131690499;
        @IdRes
        public static final int zhuangxiusdt2 = 2131690502;
        @IdRes
        public static final int zhuangxiusdt3 = 2131690505;
        @IdRes
        public static final int zhuangxiustyle1 = 2131690486;
        @IdRes
        public static final int zhuangxiustyle2 = 2131690490;
        @IdRes
        public static final int zhuangxiustyle3 = 2131690494;
        @IdRes
        public static final int zhuanzeng = 2131690891;
        @IdRes
        public static final int zhuanzeng_text = 2131690897;
        @IdRes
        public static final int zizhiline = 2131690054;
        @IdRes
        public static final int zk_rela = 2131690003;
        @IdRes
        public static final int zk_text_num = 2131690246;
        /**
         * zs_style_tv holds 2131690484, one below zhuangxiu_style1_rela at 2131690485. The fields
         * sit far apart in the listing because ordering is by name.
         */
        @IdRes
        public static final int zs_style_tv = 2131690484;
        @IdRes
        public static final int zuche_money = 2131690382;
        @IdRes
        public static final int zuchewei = 2131690555;
        @IdRes
        public static final int zulin_month_title = 2131690386;
        @IdRes
        public static final int zulin_title = 2131690380;
        @IdRes
        public static final int zuling_month = 2131690387;
        @IdRes
        public static final int zuling_time = 2131690385;
        @IdRes
        public static final int zx_fst_tv = 2131690507;
        /**
         * zx_group at 2131690420 falls between zx_fst_tv at 2131690507 and zx_sdt_tv at 2131690497
         * by name, not by value. Its number is lower than both.
         */
        @IdRes
        public static final int zx_group = 2131690420;
        @IdRes
        public static final int zx_sdt_tv = 2131690497;
        @IdRes
        public static final int zyjl = 2131690381;
        @IdRes
        public static final int zz_des = 2131690915;
        @IdRes
        public static final int zz_money = 2131690916;
        @IdRes
        public static final int zz_phone = 2131690914;
        /**
         * Closes the id group. The last field by name is zz_time at 2131690917, but the largest
         * value belongs to viewfinderView at 2131691057. Position in this listing therefore says
         * nothing about the size of a value.
         */
        @IdRes
        public static final int zz_time = 2131690917;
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
    /**
     * Groups the drawable constants. Their values rise in steps of one from 0x7f020000, in the
     * same order as the field names. The 62 fields therefore end at 0x7f02003d, and a field's
     * offset from the first equals its position: the fourteenth field, __picker_photo_bg, is
     * 0x7f02000d, which is 13 past the start.
     */
    public static final class drawable {
        /*
         * Holds integer constants that name Android resources, split into a drawable group and a view-id
         * group, each a nested class of static final int fields. Nothing here runs: other code reads the
         * fields by name. Because each field is a compile-time constant, Java copies its number into every
         * class that reads it. The @DrawableRes and @IdRes annotations tag each int with its resource kind
         * so lint can flag an id passed where a drawable is expected, which plain int typing cannot catch.
         * No state is shared and no call order applies, but a number that disagrees with the packaged
         * resources would name the wrong resource or none.
         */
        /**
         * Acts only as a namespace. Every member is static, so callers write R2.drawable.name or
         * R2.id.name and never need an instance. Being final, it cannot be subclassed, so the grouping
         * stays fixed at these two nested classes.
         */
        /**
         * Like every field here, this is a static final int set from a literal, so it is a
         * constant expression. It may appear as a switch case label or an annotation argument. The
         * compiler inlines the number into callers, so a changed value reaches a caller only after
         * that caller is recompiled.
         */
        @DrawableRes
        public static final int __picker_bg_material_item = 0x7f020000;
        @DrawableRes
        public static final int __picker_camera = 0x7f020001;
        @DrawableRes
        public static final int __picker_checkbox_bg = 0x7f020002;
        @DrawableRes
        public static final int __picker_checkbox_marked = 0x7f020003;
        @DrawableRes
        public static final int __picker_checkbox_n = 0x7f020004;
        @DrawableRes
        public static final int __picker_delete = 0x7f020005;
        @DrawableRes
        public static final int __picker_ic_broken_image_black_48dp = 0x7f020006;
        /**
         * The _n and _p pairs are separate constants with adjacent values, here 0x7f020007 and
         * 0x7f020008. Using one in place of the other compiles without complaint, because both are
         * plain ints with the same annotation.
         */
        @DrawableRes
        public static final int __picker_ic_camera_n = 0x7f020007;
        @DrawableRes
        public static final int __picker_ic_camera_p = 0x7f020008;
        @DrawableRes
        public static final int __picker_ic_delete_black_24dp = 0x7f020009;
        /**
         * The delete pair follows the same pattern as the camera pair, at 0x7f02000a and
         * 0x7f02000b. Any mix-up between the two would only show up at run time, not in the
         * compiler or in lint.
         */
        @DrawableRes
        public static final int __picker_ic_delete_n = 0x7f02000a;
        @DrawableRes
        public static final int __picker_ic_delete_p = 0x7f02000b;
        @DrawableRes
        public static final int __picker_ic_photo_black_48dp = 0x7f02000c;
        @DrawableRes
        public static final int __picker_photo_bg = 0x7f02000d;
        /**
         * The abc_ names continue the numbering with no gap after the __picker_ names: 0x7f02000d
         * is followed directly by 0x7f02000e. Values follow the character order of the names, and
         * the underscore-prefixed names sort first because '_' comes before lowercase letters.
         */
        @DrawableRes
        public static final int abc_ab_share_pack_mtrl_alpha = 0x7f02000e;
        @DrawableRes
        public static final int abc_action_bar_item_background_material = 0x7f02000f;
        @DrawableRes
        public static final int abc_btn_borderless_material = 0x7f020010;
        @DrawableRes
        public static final int abc_btn_check_material = 0x7f020011;
        /**
         * The digits at the end of these names belong to the name only. The values are still
         * consecutive, 0x7f020012 and then 0x7f020013 on the next field, and bear no relation to
         * those digits.
         */
        @DrawableRes
        public static final int abc_btn_check_to_on_mtrl_000 = 0x7f020012;
        @DrawableRes
        public static final int abc_btn_check_to_on_mtrl_015 = 0x7f020013;
        @DrawableRes
        public static final int abc_btn_colored_material = 0x7f020014;
        @DrawableRes
        public static final int abc_btn_default_mtrl_shape = 0x7f020015;
        @DrawableRes
        public static final int abc_btn_radio_material = 0x7f020016;
        @DrawableRes
        public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f020017;
        @DrawableRes
        public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f020018;
        @DrawableRes
        public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f020019;
        @DrawableRes
        public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f02001a;
        @DrawableRes
        public static final int abc_cab_background_internal_bg = 0x7f02001b;
        @DrawableRes
        public static final int abc_cab_background_top_material = 0x7f02001c;
        @DrawableRes
        public static final int abc_cab_background_top_mtrl_alpha = 0x7f02001d;
        @DrawableRes
        public static final int abc_control_background_material = 0x7f02001e;
        @DrawableRes
        public static final int abc_dialog_material_background = 0x7f02001f;
        @DrawableRes
        public static final int abc_edit_text_material = 0x7f020020;
        @DrawableRes
        public static final int abc_ic_ab_back_material = 0x7f020021;
        @DrawableRes
        public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f020022;
        @DrawableRes
        public static final int abc_ic_clear_material = 0x7f020023;
        @DrawableRes
        public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f020024;
        @DrawableRes
        public static final int abc_ic_go_search_api_material = 0x7f020025;
        @DrawableRes
        public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f020026;
        @DrawableRes
        public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f020027;
        @DrawableRes
        public static final int abc_ic_menu_overflow_material = 0x7f020028;
        @DrawableRes
        public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f020029;
        @DrawableRes
        public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f02002a;
        @DrawableRes
        public static final int abc_ic_menu_share_mtrl_alpha = 0x7f02002b;
        @DrawableRes
        public static final int abc_ic_search_api_material = 0x7f02002c;
        @DrawableRes
        public static final int abc_ic_star_black_16dp = 0x7f02002d;
        @DrawableRes
        public static final int abc_ic_star_black_36dp = 0x7f02002e;
        @DrawableRes
        public static final int abc_ic_star_black_48dp = 0x7f02002f;
        @DrawableRes
        public static final int abc_ic_star_half_black_16dp = 0x7f020030;
        @DrawableRes
        public static final int abc_ic_star_half_black_36dp = 0x7f020031;
        @DrawableRes
        public static final int abc_ic_star_half_black_48dp = 0x7f020032;
        @DrawableRes
        public static final int abc_ic_voice_search_api_material = 0x7f020033;
        /**
         * The dark and light holo fields are distinct constants, 0x7f020034 and 0x7f020035.
         * Because the names differ only at the end, a search by prefix returns both, and the
         * suffix has to be checked.
         */
        @DrawableRes
        public static final int abc_item_background_holo_dark = 0x7f020034;
        @DrawableRes
        public static final int abc_item_background_holo_light = 0x7f020035;
        @DrawableRes
        public static final int abc_list_divider_mtrl_alpha = 0x7f020036;
        @DrawableRes
        public static final int abc_list_focused_holo = 0x7f020037;
        @DrawableRes
        public static final int abc_list_longpressed_holo = 0x7f020038;
        @DrawableRes
        public static final int abc_list_pressed_holo_dark = 0x7f020039;
        @DrawableRes
        public static final int abc_list_pressed_holo_light = 0x7f02003a;
        @DrawableRes
        public static final int abc_list_selector_background_transition_holo_dark = 0x7f02003b;
        @DrawableRes
        public static final int abc_list_selector_background_transition_holo_light = 0x7f02003c;
        /**
         * Ends the drawable group at 0x7f02003d, which is 61 past 0x7f020000, matching 62 fields
         * counted from zero. Each value here is its own literal and none is computed from another,
         * so code that needs a drawable should name the field, not add an offset to a neighbour.
         */
        @DrawableRes
        public static final int abc_list_selector_disabled_holo_dark = 0x7f02003d;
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
        /**
         * Final outer class that acts only as a namespace: it declares no fields or methods of its own,
         * and callers reach constants as R2.drawable.x or R2.dimen.x without creating instances.
         */
        /**
         * Drawable identifiers, listed by field name rather than by value. All share the upper half
         * 0x7f02, which separates them from the dimen block's 0x7f0a. The 87 fields take the 87 values
         * from 0x7f020152 to 0x7f0201a8, one each, so adding a field means picking a value none of
         * them already holds.
         */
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
    /**
      * The lowercase class name matches Android's name for this resource type, so R2.color.x reads
      * like a resource reference. Because the class is static it needs no R2 instance, and its fields
      * have no initialisation order to respect: constant expressions are resolved at compile time.
      */
    public static final class color {
        /*
         * Holds integer identifiers for color resources, grouped in the nested color class so callers
         * write R2.color.name. Each field is a public static final int set from a literal, which makes it
         * a constant expression. Such a value can appear in annotation arguments and switch case labels,
         * and the compiler copies it into every class that uses it. No code here reads or changes these
         * fields; a caller hands one to the Android resource system to get the actual color. The values
         * follow Android's packed resource-ID layout, so each one must match its entry in the app's
         * compiled resource table.
         */
        /**
         * Declared final so it cannot be subclassed. It has no fields of its own and only serves as the
         * outer name for the nested constant group. Java still supplies an implicit public constructor,
         * but an instance holds no state and nothing here creates one.
         */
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
        /**
         * Color resource IDs, declared so that each value is exactly one above the previous, running
         * from 0x7f0e0121 up to 0x7f0e01c4. Hex digits inside many field names are just part of the
         * identifier. The color actually returned always comes from the resource table through a
         * lookup such as ContextCompat.getColor or Resources.getColor, never from the name or from
         * this number.
         */
        @ColorRes
        public static final int text_gray_70737B = 0x7f0e0121;

        @ColorRes
        public static final int text_gray_71787c = 0x7f0e0122;

        @ColorRes
        public static final int text_gray_727683 = 0x7f0e0123;

        @ColorRes
        public static final int text_gray_737784 = 0x7f0e0124;

        @ColorRes
        public static final int text_gray_74797C = 0x7f0e0125;

        @ColorRes
        public static final int text_gray_757881 = 0x7f0e0126;

        @ColorRes
        public static final int text_gray_757981 = 0x7f0e0127;

        @ColorRes
        public static final int text_gray_835C12 = 0x7f0e0128;

        @ColorRes
        public static final int text_gray_8590a6 = 0x7f0e0129;

        @ColorRes
        public static final int text_gray_868686 = 0x7f0e012a;

        @ColorRes
        public static final int text_gray_898361 = 0x7f0e012b;

        @ColorRes
        public static final int text_gray_8C9AA4 = 0x7f0e012c;

        @ColorRes
        public static final int text_gray_8D7E7A = 0x7f0e012d;

        @ColorRes
        public static final int text_gray_939393 = 0x7f0e012e;

        @ColorRes
        public static final int text_gray_9A9A9A = 0x7f0e012f;

        @ColorRes
        public static final int text_gray_9F9F9F = 0x7f0e0130;

        @ColorRes
        public static final int text_gray_A2AEBA = 0x7f0e0131;

        @ColorRes
        public static final int text_gray_A4A7AE = 0x7f0e0132;

        @ColorRes
        public static final int text_gray_AAAAAA = 0x7f0e0133;

        @ColorRes
        public static final int text_gray_ADB3B3 = 0x7f0e0134;

        @ColorRes
        public static final int text_gray_B0B0B0 = 0x7f0e0135;

        @ColorRes
        public static final int text_gray_B1B1B1 = 0x7f0e0136;

        @ColorRes
        public static final int text_gray_B2B2B2 = 0x7f0e0137;

        @ColorRes
        public static final int text_gray_B8B8B8 = 0x7f0e0138;

        @ColorRes
        public static final int text_gray_BAC2C8 = 0x7f0e0139;

        @ColorRes
        public static final int text_gray_BCBBBB = 0x7f0e013a;

        @ColorRes
        public static final int text_gray_BFBFBF = 0x7f0e013b;

        @ColorRes
        public static final int text_gray_C1C3C9 = 0x7f0e013c;

        @ColorRes
        public static final int text_gray_C6C6C6 = 0x7f0e013d;

        @ColorRes
        public static final int text_gray_CCCCCC = 0x7f0e013e;

        @ColorRes
        public static final int text_gray_D1D1D5 = 0x7f0e013f;

        @ColorRes
        public static final int text_gray_D1D2D5 = 0x7f0e0140;

        @ColorRes
        public static final int text_gray_D5D5D5 = 0x7f0e0141;

        @ColorRes
        public static final int text_gray_D6D6D6 = 0x7f0e0142;

        @ColorRes
        public static final int text_gray_D8D8D8 = 0x7f0e0143;

        @ColorRes
        public static final int text_gray_DEDEDE = 0x7f0e0144;

        @ColorRes
        public static final int text_gray_E1E1E1 = 0x7f0e0145;

        @ColorRes
        public static final int text_gray_E4E7EB = 0x7f0e0146;

        @ColorRes
        public static final int text_gray_E9E9E9 = 0x7f0e0147;

        @ColorRes
        public static final int text_gray_EAF1FF_20 = 0x7f0e0148;

        @ColorRes
        public static final int text_gray_ECECEC = 0x7f0e0149;

        @ColorRes
        public static final int text_gray_ECF0F6 = 0x7f0e014a;

        @ColorRes
        public static final int text_gray_EDEDED = 0x7f0e014b;

        @ColorRes
        public static final int text_gray_F1F1F1 = 0x7f0e014c;

        @ColorRes
        public static final int text_gray_F2F2F2 = 0x7f0e014d;

        @ColorRes
        public static final int text_gray_F3F9F9 = 0x7f0e014e;

        @ColorRes
        public static final int text_gray_F5F5F5 = 0x7f0e014f;

        @ColorRes
        public static final int text_gray_F6F6F6 = 0x7f0e0150;

        @ColorRes
        public static final int text_gray_F8F8F8 = 0x7f0e0151;

        @ColorRes
        public static final int text_gray_FBFBFB = 0x7f0e0152;

        @ColorRes
        public static final int text_gray_FDFDFD = 0x7f0e0153;

        @ColorRes
        public static final int text_gray_FFB826 = 0x7f0e0154;

        @ColorRes
        public static final int text_gray_afb5c2 = 0x7f0e0155;

        @ColorRes
        public static final int text_gray_bfcedb = 0x7f0e0156;

        @ColorRes
        public static final int text_gray_big = 0x7f0e0157;

        @ColorRes
        public static final int text_gray_c5c8ca = 0x7f0e0158;

        @ColorRes
        public static final int text_gray_d1dee8 = 0x7f0e0159;

        @ColorRes
        public static final int text_gray_dddddd = 0x7f0e015a;

        @ColorRes
        public static final int text_gray_eeeeee = 0x7f0e015b;

        @ColorRes
        public static final int text_gray_mid = 0x7f0e015c;

        @ColorRes
        public static final int text_gray_small = 0x7f0e015d;

        @ColorRes
        public static final int text_green_12C999 = 0x7f0e015e;

        @ColorRes
        public static final int text_green_239E10 = 0x7f0e015f;

        @ColorRes
        public static final int text_green_2CC8BC = 0x7f0e0160;

        @ColorRes
        public static final int text_green_38B33B = 0x7f0e0161;

        @ColorRes
        public static final int text_green_3cb724 = 0x7f0e0162;

        @ColorRes
        public static final int text_green_4FAD68 = 0x7f0e0163;

        @ColorRes
        public static final int text_green_4da033 = 0x7f0e0164;

        @ColorRes
        public static final int text_item_6D6D6D = 0x7f0e0165;

        @ColorRes
        public static final int text_item_6F6F6F = 0x7f0e0166;

        @ColorRes
        public static final int text_item_807E7F = 0x7f0e0167;

        @ColorRes
        public static final int text_note_008ddb = 0x7f0e0168;

        @ColorRes
        public static final int text_note_22a7f0 = 0x7f0e0169;

        @ColorRes
        public static final int text_note_7ed0f6 = 0x7f0e016a;

        @ColorRes
        public static final int text_note_89abdc = 0x7f0e016b;

        @ColorRes
        public static final int text_note_89c997 = 0x7f0e016c;

        @ColorRes
        public static final int text_note_aaaaaa = 0x7f0e016d;

        @ColorRes
        public static final int text_note_bbbbbb = 0x7f0e016e;

        @ColorRes
        public static final int text_note_f19fc3 = 0x7f0e016f;

        @ColorRes
        public static final int text_note_f6b480 = 0x7f0e0170;

        @ColorRes
        public static final int text_note_fff100 = 0x7f0e0171;

        @ColorRes
        public static final int text_orange_FF6417 = 0x7f0e0172;

        @ColorRes
        public static final int text_orange_ff4800 = 0x7f0e0173;

        @ColorRes
        public static final int text_red_CB4EF2 = 0x7f0e0174;

        @ColorRes
        public static final int text_red_D6544A = 0x7f0e0175;

        @ColorRes
        public static final int text_red_E15254 = 0x7f0e0176;

        @ColorRes
        public static final int text_red_F45836 = 0x7f0e0177;

        @ColorRes
        public static final int text_red_F67E80 = 0x7f0e0178;

        @ColorRes
        public static final int text_red_F93828 = 0x7f0e0179;

        @ColorRes
        public static final int text_red_FAEAE4 = 0x7f0e017a;

        @ColorRes
        public static final int text_red_FBEAE4 = 0x7f0e017b;

        @ColorRes
        public static final int text_red_FDECE6 = 0x7f0e017c;

        @ColorRes
        public static final int text_red_FE5921 = 0x7f0e017d;

        @ColorRes
        public static final int text_red_FEC9B7 = 0x7f0e017e;

        @ColorRes
        public static final int text_red_FECFBA = 0x7f0e017f;

        @ColorRes
        public static final int text_red_FEEEE8 = 0x7f0e0180;

        @ColorRes
        public static final int text_red_FF4141 = 0x7f0e0181;

        @ColorRes
        public static final int text_red_FF4B4B = 0x7f0e0182;

        @ColorRes
        public static final int text_red_FF5151 = 0x7f0e0183;

        @ColorRes
        public static final int text_red_FF6252 = 0x7f0e0184;

        @ColorRes
        public static final int text_red_FF6417 = 0x7f0e0185;

        @ColorRes
        public static final int text_red_FFD4D2 = 0x7f0e0186;

        @ColorRes
        public static final int text_red_FFEDED = 0x7f0e0187;

        @ColorRes
        public static final int text_red_FFEEEC = 0x7f0e0188;

        @ColorRes
        public static final int text_red_ff5047 = 0x7f0e0189;

        @ColorRes
        public static final int text_red_ff8888 = 0x7f0e018a;

        @ColorRes
        public static final int text_red_ffe2e0 = 0x7f0e018b;

        /**
         * text_white at 0x7f0e018c, text_white_disabled at 0x7f0e018d and white at 0x7f0e01c1 are
         * three distinct IDs. Whether any of them resolve to the same color depends only on the
         * resource table, so changing one of those resources leaves the others untouched.
         */
        @ColorRes
        public static final int text_white = 0x7f0e018c;

        @ColorRes
        public static final int text_white_disabled = 0x7f0e018d;

        @ColorRes
        public static final int text_white_fefefe = 0x7f0e018e;

        @ColorRes
        public static final int text_yellow_52462C = 0x7f0e018f;

        @ColorRes
        public static final int text_yellow_E9BB58 = 0x7f0e0190;

        @ColorRes
        public static final int text_yellow_EBAF34 = 0x7f0e0191;

        @ColorRes
        public static final int text_yellow_EDB341 = 0x7f0e0192;

        @ColorRes
        public static final int text_yellow_F1AA38 = 0x7f0e0193;

        @ColorRes
        public static final int text_yellow_F1AA38_50 = 0x7f0e0194;

        @ColorRes
        public static final int text_yellow_F3E1BD = 0x7f0e0195;

        @ColorRes
        public static final int text_yellow_FF6417 = 0x7f0e0196;

        @ColorRes
        public static final int text_yellow_FF8143 = 0x7f0e0197;

        @ColorRes
        public static final int text_yellow_FFB928 = 0x7f0e0198;

        @ColorRes
        public static final int text_yellow_FFBA28 = 0x7f0e0199;

        @ColorRes
        public static final int text_yellow_FFEBAC = 0x7f0e019a;

        @ColorRes
        public static final int text_yellow_c5a364 = 0x7f0e019b;

        @ColorRes
        public static final int text_yellow_db710d = 0x7f0e019c;

        @ColorRes
        public static final int text_yellow_ff8110 = 0x7f0e019d;

        @ColorRes
        public static final int text_yellow_ff8a00 = 0x7f0e019e;

        @ColorRes
        public static final int text_yellow_ff9430 = 0x7f0e019f;

        @ColorRes
        public static final int text_yellow_ff9f2e = 0x7f0e01a0;

        @ColorRes
        public static final int text_yellow_ffa853 = 0x7f0e01a1;

        @ColorRes
        public static final int text_yellow_ffae06 = 0x7f0e01a2;

        @ColorRes
        public static final int text_yellow_ffdba6 = 0x7f0e01a3;

        @ColorRes
        public static final int text_yellow_ffe4b2 = 0x7f0e01a4;

        @ColorRes
        public static final int text_yellow_ffecdb = 0x7f0e01a5;

        @ColorRes
        public static final int text_yellow_fff0e2 = 0x7f0e01a6;

        @ColorRes
        public static final int textbox_pinview = 0x7f0e01a7;

        @ColorRes
        public static final int title_bg = 0x7f0e01a8;

        @ColorRes
        public static final int title_bg2 = 0x7f0e01a9;

        @ColorRes
        public static final int title_bg2s = 0x7f0e01aa;

        @ColorRes
        public static final int title_bg_10 = 0x7f0e01ab;

        @ColorRes
        public static final int title_bg_30 = 0x7f0e01ac;

        @ColorRes
        public static final int title_bg_50 = 0x7f0e01ad;

        @ColorRes
        public static final int title_bgs = 0x7f0e01ae;

        @ColorRes
        public static final int title_dec_green = 0x7f0e01af;

        @ColorRes
        public static final int title_dec_red = 0x7f0e01b0;

        @ColorRes
        public static final int tooltip_background_dark = 0x7f0e01b1;

        @ColorRes
        public static final int tooltip_background_light = 0x7f0e01b2;

        @ColorRes
        public static final int top_title_color = 0x7f0e01b3;

        @ColorRes
        public static final int toum = 0x7f0e01b4;

        /**
         * transparent is an ordinary color ID, 0x7f0e01b5, like its neighbours. It is not zero and
         * not an alpha value, so it still has to be resolved through the resources before it can
         * be used as a color.
         */
        @ColorRes
        public static final int transparent = 0x7f0e01b5;

        @ColorRes
        public static final int tv_ok = 0x7f0e01b6;

        @ColorRes
        public static final int tv_ok1 = 0x7f0e01b7;

        @ColorRes
        public static final int tv_zkj = 0x7f0e01b8;

        @ColorRes
        public static final int view_bg = 0x7f0e01b9;

        @ColorRes
        public static final int view_bg_E3E6E8 = 0x7f0e01ba;

        @ColorRes
        public static final int view_bg_E6E6E6 = 0x7f0e01bb;

        @ColorRes
        public static final int view_bg_F7F7F7 = 0x7f0e01bc;

        @ColorRes
        public static final int view_bg_eeeeee = 0x7f0e01bd;

        @ColorRes
        public static final int viewfinder_frame = 0x7f0e01be;

        @ColorRes
        public static final int viewfinder_laser = 0x7f0e01bf;

        @ColorRes
        public static final int viewfinder_mask = 0x7f0e01c0;

        @ColorRes
        public static final int white = 0x7f0e01c1;

        /**
         * The wx_status entries close the color class. wx_status4, at 0x7f0e01c4, is the highest
         * value in this file, one above wx_status3 and two above wx_status2, keeping the one-step
         * rise that holds throughout this nested class.
         */
        @ColorRes
        public static final int wx_status2 = 0x7f0e01c2;

        @ColorRes
        public static final int wx_status3 = 0x7f0e01c3;

        @ColorRes
        public static final int wx_status4 = 0x7f0e01c4;
    }
    /**
     * Boolean resource IDs: five values that run one apart, from 0x7f0c0000 to 0x7f0c0004, in
     * declaration order. A field holds only the ID. The true or false it refers to is read at
     * runtime through the platform resources, for example by passing the field to
     * Resources.getBoolean, and that result depends on the device configuration, not on these
     * numbers.
     */
    public static final class bool {
        /*
         * Holds Android resource identifiers as integer constants, grouped by resource kind into nested
         * classes for booleans, theme attributes and colors. Nothing here runs. Other code reads a field
         * such as R2.color.white, and javac copies that constant into the class that uses it. Because of
         * this, the fields also work where Java demands a constant expression, such as annotation
         * arguments or switch case labels. Each field carries a support-library resource-type annotation
         * so lint can flag an ID passed where a different kind of resource is expected. There is no shared
         * state and no required call order; the values only have to stay in step with the resource table
         * they point into.
         */
        /**
         * A final holder with no members of its own; every value sits one level down, so a caller always
         * writes two qualifiers, for example R2.bool.abc_allow_stacked_button_bar. All fields are static
         * final ints with constant initializers, so their numbers are compiled into each caller. Editing a
         * number here does not change callers that are already compiled until they are rebuilt as well.
         */
        @BoolRes
        public static final int abc_action_bar_embed_tabs = 0x7f0c0000;
        @BoolRes
        public static final int abc_allow_stacked_button_bar = 0x7f0c0001;
        @BoolRes
        public static final int abc_config_actionMenuItemAllCaps = 0x7f0c0002;
        @BoolRes
        public static final int abc_config_closeDialogWhenTouchOutside = 0x7f0c0003;
        @BoolRes
        public static final int abc_config_showMenuShortcutsWhenKeyboardPresent = 0x7f0c0004;
    }
    /**
     * Attribute IDs for theme and style lookups. Fields are declared in alphabetical order of
     * name, so their values jump around: actionBarPopupTheme, at 0x7f010074, comes after
     * actionBarItemBackground, at 0x7f01007b. Every value here begins with 0x7f01, while bool
     * values begin with 0x7f0c and color values with 0x7f0e, so an attribute ID never equals an ID
     * from the other two groups. An ID like these is what Theme.resolveAttribute takes, and the
     * value it resolves to comes from the active theme, not from this class.
     */
    public static final class attr {
        @AttrRes
        public static final int actionBarDivider = 0x7f01007a;

        @AttrRes
        public static final int actionBarItemBackground = 0x7f01007b;

        @AttrRes
        public static final int actionBarPopupTheme = 0x7f010074;

        @AttrRes
        public static final int actionBarSize = 0x7f010079;

        @AttrRes
        public static final int actionBarSplitStyle = 0x7f010076;

        @AttrRes
        public static final int actionBarStyle = 0x7f010075;

        @AttrRes
        public static final int actionBarTabBarStyle = 0x7f010070;

        @AttrRes
        public static final int actionBarTabStyle = 0x7f01006f;

        @AttrRes
        public static final int actionBarTabTextStyle = 0x7f010071;

        @AttrRes
        public static final int actionBarTheme = 0x7f010077;

        @AttrRes
        public static final int actionBarWidgetTheme = 0x7f010078;

        @AttrRes
        public static final int actionButtonStyle = 0x7f010095;

        @AttrRes
        public static final int actionDropDownStyle = 0x7f010091;

        @AttrRes
        public static final int actionLayout = 0x7f010145;

        @AttrRes
        public static final int actionMenuTextAppearance = 0x7f01007c;

        @AttrRes
        public static final int actionMenuTextColor = 0x7f01007d;

        @AttrRes
        public static final int actionModeBackground = 0x7f010080;

        @AttrRes
        public static final int actionModeCloseButtonStyle = 0x7f01007f;

        @AttrRes
        public static final int actionModeCloseDrawable = 0x7f010082;

        @AttrRes
        public static final int actionModeCopyDrawable = 0x7f010084;

        @AttrRes
        public static final int actionModeCutDrawable = 0x7f010083;

        @AttrRes
        public static final int actionModeFindDrawable = 0x7f010088;

        @AttrRes
        public static final int actionModePasteDrawable = 0x7f010085;

        @AttrRes
        public static final int actionModePopupWindowStyle = 0x7f01008a;

        @AttrRes
        public static final int actionModeSelectAllDrawable = 0x7f010086;

        @AttrRes
        public static final int actionModeShareDrawable = 0x7f010087;

        @AttrRes
        public static final int actionModeSplitBackground = 0x7f010081;

        @AttrRes
        public static final int actionModeStyle = 0x7f01007e;

        @AttrRes
        public static final int actionModeWebSearchDrawable = 0x7f010089;

        @AttrRes
        public static final int actionOverflowButtonStyle = 0x7f010072;

        @AttrRes
        public static final int actionOverflowMenuStyle = 0x7f010073;

        @AttrRes
        public static final int actionProviderClass = 0x7f010147;

        @AttrRes
        public static final int actionViewClass = 0x7f010146;

        @AttrRes
        public static final int activityChooserViewStyle = 0x7f01009d;

        @AttrRes
        public static final int alertDialogButtonGroupStyle = 0x7f0100c2;

        @AttrRes
        public static final int alertDialogCenterButtons = 0x7f0100c3;

        @AttrRes
        public static final int alertDialogStyle = 0x7f0100c1;

        @AttrRes
        public static final int alertDialogTheme = 0x7f0100c4;

        @AttrRes
        public static final int allowStacking = 0x7f0100ec;

        @AttrRes
        public static final int alpha = 0x7f010111;

        @AttrRes
        public static final int alphabeticModifiers = 0x7f010142;

        @AttrRes
        public static final int arrowHeadLength = 0x7f01012b;

        @AttrRes
        public static final int arrowShaftLength = 0x7f01012c;

        @AttrRes
        public static final int autoCompleteTextViewStyle = 0x7f0100c9;

        /**
         * The five autoSize attributes sit in one block, 0x7f01005f to 0x7f010063, but name order
         * does not match value order: autoSizeTextType is lowest at 0x7f01005f and
         * autoSizeMaxTextSize is highest at 0x7f010063. Code that walks these by number rather
         * than by field name must not assume alphabetical order.
         */
        @AttrRes
        public static final int autoSizeMaxTextSize = 0x7f010063;

        @AttrRes
        public static final int autoSizeMinTextSize = 0x7f010062;

        @AttrRes
        public static final int autoSizePresetSizes = 0x7f010061;

        @AttrRes
        public static final int autoSizeStepGranularity = 0x7f010060;

        @AttrRes
        public static final int autoSizeTextType = 0x7f01005f;

        @AttrRes
        public static final int background = 0x7f010038;

        @AttrRes
        public static final int backgroundSplit = 0x7f01003a;

        @AttrRes
        public static final int backgroundStacked = 0x7f010039;

        @AttrRes
        public static final int backgroundTint = 0x7f01020a;

        @AttrRes
        public static final int backgroundTintMode = 0x7f01020b;

        @AttrRes
        public static final int banner_default_image = 0x7f0100e7;

        @AttrRes
        public static final int banner_layout = 0x7f0100e6;

        @AttrRes
        public static final int barLength = 0x7f01012d;

        @AttrRes
        public static final int behavior_autoHide = 0x7f010134;

        @AttrRes
        public static final int behavior_hideable = 0x7f0100ea;

        @AttrRes
        public static final int behavior_overlapTop = 0x7f01019e;

        @AttrRes
        public static final int behavior_peekHeight = 0x7f0100e9;

        @AttrRes
        public static final int behavior_skipCollapsed = 0x7f0100eb;

        @AttrRes
        public static final int borderWidth = 0x7f010132;

        @AttrRes
        public static final int borderlessButtonStyle = 0x7f01009a;

        @AttrRes
        public static final int bottomSheetDialogTheme = 0x7f01011d;

        @AttrRes
        public static final int bottomSheetStyle = 0x7f01011e;

        @AttrRes
        public static final int buttonBarButtonStyle = 0x7f010097;

        @AttrRes
        public static final int buttonBarNegativeButtonStyle = 0x7f0100c7;

        @AttrRes
        public static final int buttonBarNeutralButtonStyle = 0x7f0100c8;

        @AttrRes
        public static final int buttonBarPositiveButtonStyle = 0x7f0100c6;

        @AttrRes
        public static final int buttonBarStyle = 0x7f010096;

        @AttrRes
        public static final int buttonGravity = 0x7f0101ff;

        @AttrRes
        public static final int buttonPanelSideLayout = 0x7f01004d;

        @AttrRes
        public static final int buttonStyle = 0x7f0100ca;

        @AttrRes
        public static final int buttonStyleSmall = 0x7f0100cb;

        @AttrRes
        public static final int buttonTint = 0x7f010112;

        @AttrRes
        public static final int buttonTintMode = 0x7f010113;

        @AttrRes
        public static final int canLoop = 0x7f010114;

        /**
         * The card attributes fill 0x7f0100ed to 0x7f0100f2, and the contentPadding group follows
         * directly at 0x7f0100f3 to 0x7f0100f7. Within the card block, cardPreventCornerOverlap at
         * 0x7f0100f2 is declared before cardUseCompatPadding at 0x7f0100f1, so declaration order
         * again says nothing about value order.
         */
        @AttrRes
        public static final int cardBackgroundColor = 0x7f0100ed;

        @AttrRes
        public static final int cardCornerRadius = 0x7f0100ee;

        @AttrRes
        public static final int cardElevation = 0x7f0100ef;

        @AttrRes
        public static final int cardMaxElevation = 0x7f0100f0;

        @AttrRes
        public static final int cardPreventCornerOverlap = 0x7f0100f2;

        @AttrRes
        public static final int cardUseCompatPadding = 0x7f0100f1;

        @AttrRes
        public static final int checkboxStyle = 0x7f0100cc;

        @AttrRes
        public static final int checkedTextViewStyle = 0x7f0100cd;

        /**
         * The citypicker_ attributes form a contiguous block of eight, 0x7f0100f8 to 0x7f0100ff.
         * citypicker_title_background is the lowest value and citypicker_title_action_size the
         * highest, even though the fields are listed by name.
         */
        @AttrRes
        public static final int citypicker_text_cancel_color = 0x7f0100fa;

        @AttrRes
        public static final int citypicker_text_confirm_color = 0x7f0100f9;

        @AttrRes
        public static final int citypicker_title_action_size = 0x7f0100ff;

        @AttrRes
        public static final int citypicker_title_background = 0x7f0100f8;

        @AttrRes
        public static final int citypicker_title_text_size = 0x7f0100fe;

        @AttrRes
        public static final int citypicker_wheel_color = 0x7f0100fb;

        @AttrRes
        public static final int citypicker_wheel_text_color = 0x7f0100fc;

        @AttrRes
        public static final int citypicker_wheel_text_size = 0x7f0100fd;

        @AttrRes
        public static final int closeIcon = 0x7f0101a3;

        @AttrRes
        public static final int closeItemLayout = 0x7f01004a;

        @AttrRes
        public static final int collapseContentDescription = 0x7f010201;

        @AttrRes
        public static final int collapseIcon = 0x7f010200;

        @AttrRes
        public static final int collapsedTitleGravity = 0x7f01010c;

        @AttrRes
        public static final int collapsedTitleTextAppearance = 0x7f010106;

        /**
         * Inside attr, this field named color obscures the sibling class R2.color whenever the
         * simple name appears in an expression. Any code placed in this nested class must
         * therefore write R2.color in full to reach the color IDs; a bare color there means this
         * int.
         */
        @AttrRes
        public static final int color = 0x7f010127;

        @AttrRes
        public static final int colorAccent = 0x7f0100b9;

        @AttrRes
        public static final int colorBackgroundFloating = 0x7f0100c0;

        @AttrRes
        public static final int colorButtonNormal = 0x7f0100bd;

        @AttrRes
        public static final int colorControlActivated = 0x7f0100bb;

        @AttrRes
        public static final int colorControlHighlight = 0x7f0100bc;

        @AttrRes
        public static final int colorControlNormal = 0x7f0100ba;

        @AttrRes
        public static final int colorError = 0x7f0100d9;

        @AttrRes
        public static final int colorPrimary = 0x7f0100b7;

        @AttrRes
        public static final int colorPrimaryDark = 0x7f0100b8;

        @AttrRes
        public static final int colorSplit = 0x7f010177;

        @AttrRes
        public static final int colorSwitchThumbNormal = 0x7f0100be;

        @AttrRes
        public static final int colorTextPinBox = 0x7f010175;

        @AttrRes
        public static final int colorTextTitles = 0x7f010176;

        @AttrRes
        public static final int commitIcon = 0x7f0101a8;

        /**
         * constraintSet is the lowest value in attr, at 0x7f010000. Its low half being zero does
         * not make it an empty ID. Only the whole int 0 is treated by the platform as no resource,
         * for example as the result of Resources.getIdentifier when a name is not found.
         */
        @AttrRes
        public static final int constraintSet = 0x7f010000;

        @AttrRes
        public static final int contentDescription = 0x7f010148;

        @AttrRes
        public static final int contentInsetEnd = 0x7f010043;

        @AttrRes
        public static final int contentInsetEndWithActions = 0x7f010047;

        @AttrRes
        public static final int contentInsetLeft = 0x7f010044;

        @AttrRes
        public static final int contentInsetRight = 0x7f010045;

        @AttrRes
        public static final int contentInsetStart = 0x7f010042;

        @AttrRes
        public static final int contentInsetStartWithNavigation = 0x7f010046;

        @AttrRes
        public static final int contentPadding = 0x7f0100f3;

        @AttrRes
        public static final int contentPaddingBottom = 0x7f0100f7;

        @AttrRes
        public static final int contentPaddingLeft = 0x7f0100f4;

        @AttrRes
        public static final int contentPaddingRight = 0x7f0100f5;

        @AttrRes
        public static final int contentPaddingTop = 0x7f0100f6;

        @AttrRes
        public static final int contentScrim = 0x7f010107;

        @AttrRes
        public static final int controlBackground = 0x7f0100bf;

        @AttrRes
        public static final int counterEnabled = 0x7f0101eb;

        @AttrRes
        public static final int counterMaxLength = 0x7f0101ec;

        @AttrRes
        public static final int counterOverflowTextAppearance = 0x7f0101ee;

        @AttrRes
        public static final int counterTextAppearance = 0x7f0101ed;

        @AttrRes
        public static final int customNavigationLayout = 0x7f01003b;
        /*
         * Holds a fixed table of named int constants under the nested attr class, so other code can refer
         * to each number by name instead of writing the raw value. Nothing here runs: there are no
         * methods, no instance state and no order of calls, only static final fields. Each field is a
         * static final int set from a literal, so Java treats it as a constant variable and copies its
         * value into every class that reads it. That lets callers use these names in switch case labels
         * and annotation arguments, but a changed value reaches a caller only after that caller is
         * recompiled.
         */
        /**
         * Declared final, so it cannot be subclassed. It declares no constructor, so the compiler's
         * default one applies, but every member is static and needs no instance.
         */
        /**
         * Because this class is static, fields are reached as R2.attr.name without any R2 object, and
         * final stops a subclass from adding to it. Names run alphabetically from
         * spinnerDropDownItemStyle to windowNoTitle, but the values do not follow that order.
         */
        /**
         * Each constant is set from its own literal, so reordering, inserting or removing a line
         * never changes another constant's value. For example, spinnerDropDownItemStyle is
         * 2130772115, while the next field, spinnerStyle, is 2130772180.
         */
        public static final int spinnerDropDownItemStyle = 2130772115;
        public static final int spinnerStyle = 2130772180;
        public static final int split = 2130772336;
        public static final int splitTrack = 2130772432;

        //最大星星的数量。
        public static final int srb_numberOfStars = 2130772411;
        //每颗星之间的间距。
        public static final int srb_starsSeparation = 2130772414;
        //星星的最大尺寸。
        public static final int srb_maxStarSize = 2130772413;
        //星形轮廓的宽度。
        public static final int srb_starBorderWidth = 2130772415;

        //星的圆角。
        public static final int srb_starCornerRadius = 2130772416;

        //当前分级
        public static final int srb_rating = 2130772418;

        //星星背景的颜色。
        public static final int srb_starBackgroundColor = 2130772406;
        //用户按下手指按住星星时的颜色背景色。
        public static final int srb_pressedStarBackgroundColor = 2130772410;
        //整体背景色
        public static final int srb_backgroundColor = 2130772405;
        //星形轮廓的颜色。
        public static final int srb_borderColor = 2130772403;
        //当用户按下他们的手指时，边框的颜色星。
        public static final int srb_pressedBorderColor = 2130772407;
        //星形填充的颜色。
        public static final int srb_fillColor = 2130772404;
        //填充时的颜色用户按住手指按住星星。
        public static final int srb_pressedFillColor = 2130772408;
        //背景时的颜色用户按住手指按住星星。
        public static final int srb_pressedBackgroundColor = 2130772409;

        //启用或禁用评分栏。
        public static final int srb_isIndicator = 2130772417;
        //评分的步长。
        public static final int srb_stepSize = 2130772419;
        //是否绘制星形轮廓。
        public static final int srb_drawBorderEnabled = 2130772420;
        //星星的对齐方式。
        public static final int srb_gravity = 2130772421;

        /**
         * The srb_ constants above all fall between 2130772403 and 2130772421, a block apart from
         * srcCompat at 2130772056 and its neighbours here, so names that sit next to each other do
         * not imply values that do.
         */
        public static final int srcCompat = 2130772056;
        public static final int stackFromEnd = 2130772362;
        public static final int state_above_anchor = 2130772348;
        public static final int state_collapsed = 2130772052;
        public static final int state_collapsible = 2130772053;
        public static final int statusBarBackground = 2130772246;
        public static final int statusBarScrim = 2130772232;
        public static final int subMenuArrow = 2130772301;
        public static final int submitBackground = 2130772395;
        public static final int subtitle = 2130772018;
        public static final int subtitleTextAppearance = 2130772471;
        public static final int subtitleTextColor = 2130772486;
        public static final int subtitleTextStyle = 2130772020;
        public static final int suggestionRowLayout = 2130772393;
        public static final int switchMinWidth = 2130772430;
        public static final int switchPadding = 2130772431;
        public static final int switchStyle = 2130772181;
        public static final int switchTextAppearance = 2130772429;
        //切换动画的时长。
        public static final int switcherRollingTime = 2130772436;
        //光旋转切换动画时的字体颜色
        public static final int switcherTextColor = 2130772434;
        //光旋转切换动画时的字体大小。
        public static final int switcherTextSize = 2130772435;
        /**
         * The tab constants fill one unbroken band from 2130772437 (tabIndicatorColor) to
         * 2130772452 (tabPadding), just above the switcher ones at 2130772434 to 2130772436;
         * tag_gravity follows at 2130772454.
         */
        public static final int tabBackground = 2130772440;
        public static final int tabContentStart = 2130772439;
        public static final int tabGravity = 2130772442;
        public static final int tabIndicatorColor = 2130772437;
        public static final int tabIndicatorHeight = 2130772438;
        public static final int tabMaxWidth = 2130772444;
        public static final int tabMinWidth = 2130772443;
        //设置 TabLayout 的模式。
        public static final int tabMode = 2130772441;

        //设置所有选项卡项的内边距。
        public static final int tabPadding = 2130772452;
        /**
         * These four are listed Bottom, End, Start, Top because that is alphabetical, but their
         * values run Start, Top, End, Bottom: 2130772448, 2130772449, 2130772450 and 2130772451.
         * tabPadding is a fifth constant of its own, 2130772452.
         */
        public static final int tabPaddingBottom = 2130772451;
        public static final int tabPaddingEnd = 2130772450;
        public static final int tabPaddingStart = 2130772448;
        public static final int tabPaddingTop = 2130772449;
        public static final int tabSelectedTextColor = 2130772447;
        public static final int tabTextAppearance = 2130772445;
        public static final int tabTextColor = 2130772446;
        //标签的gravity。
        public static final int tag_gravity = 2130772454;

        public static final int textAllCaps = 2130772062;
        public static final int textAppearanceLargePopupMenu = 2130772107;
        public static final int textAppearanceListItem = 2130772144;
        public static final int textAppearanceListItemSecondary = 2130772145;
        public static final int textAppearanceListItemSmall = 2130772146;
        public static final int textAppearancePopupMenuHeader = 2130772109;
        public static final int textAppearanceSearchResultSubtitle = 2130772134;
        public static final int textAppearanceSearchResultTitle = 2130772133;
        public static final int textAppearanceSmallPopupMenu = 2130772108;
        public static final int textColorAlertDialogListItem = 2130772165;
        public static final int textColorError = 2130772255;
        public static final int textColorSearchUrl = 2130772135;

        //pinboxview框中文本的大小
        public static final int textSizePinBox = 2130772344;
        //标题的大小
        public static final int textSizeTitles = 2130772345;
        public static final int theme = 2130772489;
        public static final int thickness = 2130772270;
        public static final int thumbTextPadding = 2130772428;
        public static final int thumbTint = 2130772423;
        public static final int thumbTintMode = 2130772424;
        public static final int tickMark = 2130772059;
        public static final int tickMarkTint = 2130772060;
        public static final int tickMarkTintMode = 2130772061;
        public static final int tint = 2130772057;
        public static final int tintMode = 2130772058;

        public static final int title = 2130772015;
        public static final int titleEnabled = 2130772238;
        public static final int titleMargin = 2130772472;
        public static final int titleMarginBottom = 2130772476;
        public static final int titleMarginEnd = 2130772474;
        public static final int titleMarginStart = 2130772473;
        public static final int titleMarginTop = 2130772475;
        public static final int titleMargins = 2130772477;
        public static final int titleTextAppearance = 2130772470;
        public static final int titleTextColor = 2130772485;
        public static final int titleTextStyle = 2130772019;
        /**
         * title_background, title_height, title_textcolor and title_textsize use snake_case and
         * sit between 2130772189 and 2130772192. title_textcolor (2130772190) and titleTextColor
         * (2130772485) differ only in case and underscore, yet they hold different values, so the
         * exact spelling decides which number a caller gets. The same holds for titles
         * (2130772335) against title (2130772015).
         */
        public static final int title_background = 2130772189;
        public static final int title_height = 2130772192;
        public static final int title_textcolor = 2130772190;
        public static final int title_textsize = 2130772191;
        public static final int titles = 2130772335;
        public static final int toolbarId = 2130772233;
        public static final int toolbarNavigationButtonStyle = 2130772127;
        public static final int toolbarStyle = 2130772126;
        public static final int tooltipForegroundColor = 2130772184;
        public static final int tooltipFrameBackground = 2130772183;
        public static final int tooltipText = 2130772297;
        public static final int track = 2130772425;
        public static final int trackTint = 2130772426;
        public static final int trackTintMode = 2130772427;

        /**
         * These three are listed height, padding, width, but their values are 2130772551,
         * 2130772550 and 2130772552, so padding has the lowest value of the three.
         */
        public static final int tv_drawable_height = 2130772551;
        public static final int tv_drawable_padding = 2130772550;
        public static final int tv_drawable_width = 2130772552;


        public static final int type = 2130772368;
        public static final int useCompatPadding = 2130772275;
        public static final int voiceIcon = 2130772391;
        /**
         * The wheelview_ constants take 2130772543 through 2130772549 with no gaps. In numeric
         * order they are gravity, textSize, textColorOut, textColorCenter, dividerColor,
         * dividerWidth and lineSpacingMultiplier, which is not the alphabetical order of the lines
         * here.
         */
        public static final int wheelview_dividerColor = 2130772547;
        public static final int wheelview_dividerWidth = 2130772548;
        public static final int wheelview_gravity = 2130772543;
        public static final int wheelview_lineSpacingMultiplier = 2130772549;
        public static final int wheelview_textColorCenter = 2130772546;
        public static final int wheelview_textColorOut = 2130772545;
        public static final int wheelview_textSize = 2130772544;
        /**
         * The window constants cover 2130772069 to 2130772078. Their numeric order starts
         * windowActionBar, windowNoTitle, windowActionBarOverlay, windowActionModeOverlay, then
         * the fixed sizes as WidthMajor, HeightMinor, WidthMinor, HeightMajor, and ends with
         * windowMinWidthMajor and windowMinWidthMinor.
         */
        public static final int windowActionBar = 2130772069;
        public static final int windowActionBarOverlay = 2130772071;
        public static final int windowActionModeOverlay = 2130772072;
        public static final int windowFixedHeightMajor = 2130772076;
        public static final int windowFixedHeightMinor = 2130772074;
        public static final int windowFixedWidthMajor = 2130772073;
        public static final int windowFixedWidthMinor = 2130772075;
        public static final int windowMinWidthMajor = 2130772077;
        public static final int windowMinWidthMinor = 2130772078;
        public static final int windowNoTitle = 2130772070;
    }
}

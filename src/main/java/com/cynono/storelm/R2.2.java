/*
 * Holds a flat table of integer view identifiers, one per named layout element, for code elsewhere
 * to reference by name instead of by raw number. Every entry sits in the nested id class, is
 * static and final, and carries the @IdRes annotation. As a result, the values are compile-time
 * constants that any class can read without creating an object. The class has no methods, state or
 * call order; its only rule is that each name maps to one fixed number.
 */
package com.cynono.storelm;
import android.support.annotation.IdRes;

/**
 * Acts purely as a namespace. Callers reach values through the nested class, e.g. R2.id.iv_back,
 * so nothing here needs an instance or any setup before use.
 */
public final class R2 {
  /**
   * Groups every view identifier under one nested static class, so a lookup is always written as
   * two qualified levels. Adding another identifier means adding a field here, not at the outer
   * level.
   */
  public static final class id {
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
  }
}

/*
 * Holds integer constants that name Android resources, split into a drawable group and a view-id
 * group, each a nested class of static final int fields. Nothing here runs: other code reads the
 * fields by name. Because each field is a compile-time constant, Java copies its number into every
 * class that reads it. The @DrawableRes and @IdRes annotations tag each int with its resource kind
 * so lint can flag an id passed where a drawable is expected, which plain int typing cannot catch.
 * No state is shared and no call order applies, but a number that disagrees with the packaged
 * resources would name the wrong resource or none.
 */
package com.cynono.storelm;

import android.support.annotation.DrawableRes;
import android.support.annotation.IdRes;

/**
 * Acts only as a namespace. Every member is static, so callers write R2.drawable.name or
 * R2.id.name and never need an instance. Being final, it cannot be subclassed, so the grouping
 * stays fixed at these two nested classes.
 */
public final class R2 {
    /**
     * Groups the drawable constants. Their values rise in steps of one from 0x7f020000, in the
     * same order as the field names. The 62 fields therefore end at 0x7f02003d, and a field's
     * offset from the first equals its position: the fourteenth field, __picker_photo_bg, is
     * 0x7f02000d, which is 13 past the start.
     */
    public static final class drawable {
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
    }
    /**
     * Groups view-id constants, written in decimal rather than in hex like the drawables. Fields
     * are listed by name, not by value, so the numbers jump: tv_price is 2131689799 while the next
     * field, tv_price_des, is 2131690698. Finding the field for a given number therefore means
     * scanning the whole group.
     */
    public static final class id {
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
}

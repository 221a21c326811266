package com.cynono.storelm;

import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.cynono.storelm.utils.GlideUtil;
import com.gclibrary.util.SpannableStringUtils;

import java.util.Locale;

/**
 * App-wide values: the city the user chose (read by the store and menu requests), the app's
 * version, which homeDialog sends in its AppInfoHeader, and what one screen leaves for the next
 * (category, store distance, payment state); and the small formatting and image helpers the
 * screens share.
 */
public class Const {
    /**
     * false: requests send the stored coordinates; true: they send the chosen city's CITY_LEVEL and
     * CITY_ID instead.
     */
    public static boolean CITY_CHECK = false;
    public static String CITY_ID = "";
    public static String CITY_LEVEL = "";

    // Must match versionCode and versionName in AndroidManifest.xml.
    public static final String versioncode = "1";
    public static final String versionname = "1.0";

    // 首页选的行业分类, the store lists start from it
    public static String cate_id = "";
    // 首页定位到的地址 (full text, first and second part), for the search
    public static String get_addresss = "";
    public static String get_address1 = "";
    public static String get_address2s = "";
    // 进店前点的商家距离
    public static String STORE_LOCATION = "";
    // 用户的折扣金
    public static float USER_ZK_MONEY;

    // 正在支付的订单号
    public static String ORDER_NUM = "";
    /**
     * -1: no payment app opened yet; 0 or 1: one was opened, so the payment screen asks for the
     * order's status when it shows again; 10: the status was read.
     */
    public static int pay_type = -1;
    // 10: the payment's result was read
    public static int WXPAYTYPE;
    // 评价后回到订单详情时重新加载
    public static boolean is_pj;

    // 地址标签; an address's tag is the one-based position in this list
    public static final String[] addressTypes = {"家", "公司", "学校"};

    public static String getAddressType(String tag) {
        try {
            return addressTypes[Integer.parseInt(tag) - 1];
        } catch (RuntimeException e) {
            return "";
        }
    }

    /**
     * 手机号中间四位打码: 13812345678 shows as 138****5678.
     */
    public static String hideMiddle(String phone) {
        if (phone == null || phone.length() < 8) {
            return phone;
        }
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }

    /**
     * 去掉末尾的逗号: "7,9," gives "7,9".
     */
    public static String getNoneDh(String str) {
        if (str != null && str.endsWith(",")) {
            return str.substring(0, str.length() - 1);
        }
        return str;
    }

    /**
     * 去掉 HTML 标签, for rich text shown as plain text.
     */
    public static String getNoHtml(String html) {
        if (TextUtils.isEmpty(html)) {
            return "";
        }
        return Html.fromHtml(html).toString().trim();
    }

    public static String isEmpty(String str) {
        return str == null ? "" : str;
    }

    /**
     * The url's image, or the placeholder (0: none) while it loads and when it can't be had.
     */
    public static void loadImage(String url, ImageView iv, int placeholder) {
        loadImage(url, iv, placeholder, placeholder);
    }

    public static void loadImage(String url, ImageView iv, int placeholder, int error) {
        DrawableRequestBuilder<String> request = Glide.with(iv.getContext()).load(url);
        if (placeholder != 0) {
            request = request.placeholder(placeholder);
        }
        if (error != 0) {
            request = request.error(error);
        }
        request.into(iv);
    }

    public static void loadImageCircle(String url, ImageView iv) {
        loadImageCircle(url, iv, 0);
    }

    public static void loadImageCircle(String url, ImageView iv, int placeholder) {
        DrawableRequestBuilder<String> request = Glide.with(iv.getContext()).load(url)
                .bitmapTransform(new GlideUtil.RoundTransform(iv.getContext(), -1));
        if (placeholder != 0) {
            request = request.placeholder(placeholder).error(placeholder);
        }
        request.into(iv);
    }

    /**
     * 评分: five stars, as many filled as the rounded score, then the score, e.g. ★★★★★ 4.8.
     */
    public static void setStarCount(TextView tv, double score) {
        SpannableStringUtils stars = stars(tv, (int) Math.round(score), null);
        tv.setText(stars.addString(String.format(Locale.getDefault(), " %.1f", score))
                .getSpannableString());
    }

    /**
     * Five stars to tap for a rating; a tap on the n-th star calls onClick with "n-1".
     */
    public static void editStarCount(TextView tv, double score,
                                     SpannableStringUtils.SpannableStringUtilsOnClick onClick) {
        editStarCount(tv, (int) Math.round(score), onClick, true);
    }

    /**
     * init: the stars are drawn for the first time, so the view is made to pass taps to them.
     */
    public static void editStarCount(TextView tv, int count,
                                     SpannableStringUtils.SpannableStringUtilsOnClick onClick,
                                     boolean init) {
        if (init) {
            tv.setMovementMethod(LinkMovementMethod.getInstance());
            tv.setHighlightColor(tv.getResources().getColor(R.color.transparent));
        }
        tv.setText(stars(tv, count, onClick).getSpannableString());
    }

    private static SpannableStringUtils stars(TextView tv, int filled,
                                              SpannableStringUtils.SpannableStringUtilsOnClick onClick) {
        SpannableStringUtils stars = new SpannableStringUtils(tv.getContext(), "");
        for (int i = 0; i < 5; i++) {
            stars.setOnClick("★", i < filled ? R.color.title_bg : R.color.text_gray_D6D6D6,
                    R.color.transparent, String.valueOf(i), onClick);
        }
        return stars;
    }
}

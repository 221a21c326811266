/*
 * Holds one store record with many attributes as public fields. Almost every field is a raw
 * String, including values that look numeric or flag-like; the exceptions are the nested
 * business_hours object, the new_lable array, the double coordinates and the float score. Nothing
 * is parsed or checked here. Callers that need numbers or lists must convert them, and handle
 * null, because every String field defaults to null. The only method is toString.
 */
package com.cynono.storelm.entity;

import java.io.Serializable;

public class StoreDesShopListEntity implements Serializable {
    public String id;
    /**
     * A nested HomeLietStringEntity object rather than a String. Its printed form comes from that
     * class's own toString.
     */
    public HomeLietStringEntity business_hours;
    public String crown_img;
    public String ico;
    public String not_commission;
    public String merchant_type;
    public String out_fee_limit;
    public String industry_level_end;
    public String haoda_activity_code;
    public String haoda_activity_start;
    public String addr;
    /**
     * A String array that is distinct from the comma-joined lable field. Neither field is derived
     * from the other in this class.
     */
    public String[] new_lable;
    public String set_comment;
    public String per_customer;
    /**
     * The is_ prefixed fields here are Strings, while StoreEntity holds is_im as an int. Code that
     * compares them must therefore compare string values, not numbers.
     */
    public String is_day_zero;
    public String open_zero;
    public String is_im;
    public String third_bind;
    public String is_back;
    public String effect;
    public String month_sales;
    public String subtitle;
    public String supuer_uid;
    public String is_out_fee;
    public String description;
    public String content;
    public String kefu;
    public String is_display;
    public String merchant_code;
    public String kyc_type;
    public String is_sub_config;
    public String merchant_pay_no;
    public String outMchtNo;
    /**
     * A percentage held as text. It must be parsed before any calculation, and a null or
     * non-numeric value would fail that parse.
     */
    public String return_gold_percent;
    public String video;
    public String is_return_gold;
    public String uid;
    public String sn;
    public String industry;
    public String cate_id;
    public String avg_mamount;
    public String menu_id;
    public String title;
    public String logo;
    public String images;
    public String tips;
    /**
     * bus_hours and bus_hours_1 are kept as raw text. StoreEntity.getWorkDays shows one way
     * bus_hours_1 is read, as a JSON array, but this class does not parse it.
     */
    public String bus_hours;
    public String bus_hours_1;
    public String phone;
    public String address;
    /**
     * Coordinates are doubles that default to 0.0, unlike the String coordinates in StoreKycEntity
     * and StoreTimeEntity.
     */
    public double log;
    public double lat;
    /**
     * The only float field. The other score-like values, such as a_service, are Strings.
     */
    public float a_score;//评分
    public String a_cobr;//累计拼团
    public String group_sales;//拼团销量
    public String a_service;//服务评分
    public String a_eva_nums;//累计评论
    /**
     * Distance in metres held as text. It is not recalculated from log and lat.
     */
    public String a_profit;//距离(米)
    public String worker_num;
    /**
     * Kept as one comma-separated String; no split is done here. StoreEntity.getLable handles a
     * lable of another shape, either plain text or JSON.
     */
    public String lable;//逗号分割的标签
    public String remark;//说明描述
    public String device;
    public String a_sales;
    /**
     * A String, so the two block values it notes are compared as "1" and "2" rather than as
     * numbers.
     */
    public String status;//1:板块1,2:板块2
    public String guide;
    public String assure;
    public String take;
    public String create_time;
    public String update_time;
    public String delete_time;
    public String city_id;
    public String province_id;
    public String area_id;
    public String qr_code;
    public String store_no;


    @Override
    public String toString() {
        // Puts every value in single quotes, including business_hours, the doubles and the float
        // score.
        return "StoreDesShopListEntity{" +
                "id='" + id + '\'' +
                ", business_hours='" + business_hours + '\'' +
                ", crown_img='" + crown_img + '\'' +
                ", ico='" + ico + '\'' +
                ", not_commission='" + not_commission + '\'' +
                ", merchant_type='" + merchant_type + '\'' +
                ", out_fee_limit='" + out_fee_limit + '\'' +
                ", industry_level_end='" + industry_level_end + '\'' +
                ", haoda_activity_code='" + haoda_activity_code + '\'' +
                ", haoda_activity_start='" + haoda_activity_start + '\'' +
                ", addr='" + addr + '\'' +
                ", new_lable='" + new_lable + '\'' +
                ", set_comment='" + set_comment + '\'' +
                ", per_customer='" + per_customer + '\'' +
                ", is_day_zero='" + is_day_zero + '\'' +
                ", open_zero='" + open_zero + '\'' +
                ", is_im='" + is_im + '\'' +
                ", third_bind='" + third_bind + '\'' +
                ", is_back='" + is_back + '\'' +
                ", effect='" + effect + '\'' +
                ", month_sales='" + month_sales + '\'' +
                ", subtitle='" + subtitle + '\'' +
                ", supuer_uid='" + supuer_uid + '\'' +
                ", is_out_fee='" + is_out_fee + '\'' +
                ", description='" + description + '\'' +
                ", content='" + content + '\'' +
                ", kefu='" + kefu + '\'' +
                ", is_display='" + is_display + '\'' +
                ", merchant_code='" + merchant_code + '\'' +
                ", kyc_type='" + kyc_type + '\'' +
                ", is_sub_config='" + is_sub_config + '\'' +
                ", merchant_pay_no='" + merchant_pay_no + '\'' +
                ", outMchtNo='" + outMchtNo + '\'' +
                ", return_gold_percent='" + return_gold_percent + '\'' +
                ", video='" + video + '\'' +
                ", is_return_gold='" + is_return_gold + '\'' +
                ", uid='" + uid + '\'' +
                ", sn='" + sn + '\'' +
                ", industry='" + industry + '\'' +
                ", cate_id='" + cate_id + '\'' +
                ", avg_mamount='" + avg_mamount + '\'' +
                ", menu_id='" + menu_id + '\'' +
                ", title='" + title + '\'' +
                ", logo='" + logo + '\'' +
                ", images='" + images + '\'' +
                ", tips='" + tips + '\'' +
                ", bus_hours='" + bus_hours + '\'' +
                ", bus_hours_1='" + bus_hours_1 + '\'' +
                ", phone='" + phone + '\'' +
                ", address='" + address + '\'' +
                ", log='" + log + '\'' +
                ", lat='" + lat + '\'' +
                ", a_score='" + a_score + '\'' +
                ", a_cobr='" + a_cobr + '\'' +
                ", group_sales='" + group_sales + '\'' +
                ", a_service='" + a_service + '\'' +
                ", a_eva_nums='" + a_eva_nums + '\'' +
                ", a_profit='" + a_profit + '\'' +
                ", worker_num='" + worker_num + '\'' +
                ", lable='" + lable + '\'' +
                ", remark='" + remark + '\'' +
                ", device='" + device + '\'' +
                ", a_sales='" + a_sales + '\'' +
                ", status='" + status + '\'' +
                ", guide='" + guide + '\'' +
                ", assure='" + assure + '\'' +
                ", take='" + take + '\'' +
                ", create_time='" + create_time + '\'' +
                ", update_time='" + update_time + '\'' +
                ", delete_time='" + delete_time + '\'' +
                ", city_id='" + city_id + '\'' +
                ", province_id='" + province_id + '\'' +
                ", area_id='" + area_id + '\'' +
                ", qr_code='" + qr_code + '\'' +
                ", store_no='" + store_no + '\'' +
                '}';
    }
}

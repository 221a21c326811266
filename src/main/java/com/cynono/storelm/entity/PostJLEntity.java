/*
 * Holds one service record as plain public fields; it has no logic beyond toString. Every field is
 * a String, long or int, so an instance can be written whole through Java serialization.
 */
package com.cynono.storelm.entity;

import java.io.Serializable;

/**
 * 服务记录
 */

public class PostJLEntity implements Serializable {
    public String id;//服务记录id
    /**
     * Times are held as long numbers here, while other entities keep their times as strings. This
     * class does not fix the unit.
     */
    public long create_time;//发布时间
    public long update_time;//更新时间
    public String order_sn;//流水号
    public String community_id;//小区id
    public long dispose_time;//派单时间
    public String community_name;//小区名称
    public String unit_number;//单元号
    public String room_number;//户号
    public String building_number;//楼号
    public String community_head;//小区负责人
    /**
     * Only 0 and 1 have a meaning. Because an int defaults to 0, a new instance reads as not
     * accepted until the field is set.
     */
    public int accept;//0-未接单 1-已接单

    @Override
    public String toString() {
        // Prints accept first and puts every value in single quotes, numbers too, so an accepted
        // record shows accept='1'.
        return "PostJLEntity{" +
                "accept='" + accept + '\'' +
                ", id='" + id + '\'' +
                ", dispose_time='" + dispose_time + '\'' +
                ", order_sn='" + order_sn + '\'' +
                ", create_time='" + create_time + '\'' +
                ", update_time='" + update_time + '\'' +
                ", community_id='" + community_id + '\'' +
                ", unit_number='" + unit_number + '\'' +
                ", room_number='" + room_number + '\'' +
                ", building_number='" + building_number + '\'' +
                ", community_name='" + community_name + '\'' +
                ", community_head='" + community_head + '\'' +
                '}';
    }
}

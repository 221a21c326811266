/*
 * Carries one app-update record; every field is public, and toString is its only behavior,
 * printing all eight fields.
 */
package com.cynono.storelm.entity;

import java.io.Serializable;

/**
 * 升级实体
 */

public class UpdateEntity implements Serializable {
    public String title;    		// 标题
    public String url;      		// 链接
    public int type;    		    // 类型
    public int platform;    		    // 平台
    public String version; 		// 版本号
    public String remark; 		    // 更新日志
    /**
     * version_num is an int beside the version string, so it compares numerically: 12 > 9, while
     * as strings "12" sorts before "9".
     */
    public int version_num;    		// 版本号
    public int is_force;            //是否强制更新
    @Override
    public String toString() {
        return "UpdateEntity{" +
                "title='" + title + '\'' +
                ", url='" + url + '\'' +
                ", type=" + type +
                ", platform=" + platform +
                ", version='" + version + '\'' +
                ", remark='" + remark + '\'' +
                ", version_num='" + version_num + '\'' +
                ", is_force='" + is_force + '\'' +
                '}';
    }
}

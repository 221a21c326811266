package com.cynono.storelm.entity;

import java.io.Serializable;

/**
 * 访客详情
 */
public class FangKeInfoEntity implements Serializable {
    public String house;         // 房屋
    public String username;      // 业主
    public String name;          // 访客姓名
    public String mobile;        // 访客手机号
    public String reason_text;   // 来访事由
    public String visit_time;    // 来访时间
    public String create_time;   // 提交时间
    public String process_time;  // 处理时间
    public int status;           // 1 审核中，2 已通过，3 未通过
    public String status_text;   // 状态
    public String remark;        // 备注
}

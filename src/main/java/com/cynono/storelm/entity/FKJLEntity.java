package com.cynono.storelm.entity;

import java.io.Serializable;

/**
 * 访客记录
 */
public class FKJLEntity implements Serializable {
    public String order_no;      // 访客ID
    public String house;         // 房屋
    public String name;          // 访客姓名
    public String reason_text;   // 来访事由
    public String visit_time;    // 来访时间
    public int status;           // 1 审核中，2 已通过，3 未通过，4 已取消
    public String status_text;   // 状态
    public String create_time;   // 提交时间
    public String process_time;  // 处理时间
}

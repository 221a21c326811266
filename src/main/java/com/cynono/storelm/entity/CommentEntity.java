package com.cynono.storelm.entity;

import java.io.Serializable;

/**
 * 评价
 */
public class CommentEntity implements Serializable {
    public String nickname;   // 昵称
    public String avatar;     // 头像
    public double score;      // 评分
    public String content;    // 内容
    public String images;     // 图片，以 | 分隔
    public String reply;      // 商家回复
    public long create_time;  // 评价时间（秒）
}

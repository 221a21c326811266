/*
 * Holds the full content of one post: nickname, avatar, int id, text, images, comment and like
 * counts, an is_like flag, remark and create time; one setter updates is_like in place.
 */
package com.cynono.storelm.entity;

import java.io.Serializable;

/**
 * Description: (邻趣内容)
 */
public class LTInfoEntity implements Serializable {

    /**
     * nickname : 123
     * id : 3
     * avatar : 图片
     * content : 拖磨H
     * images : ["图片路径"]
     * commits : 10
     * likes : 2
     * is_like : 1
     * remark : 你
     * create_time : 1545972621
     */

    public String nickname;
    /**
     * id is an int here, while LTEntity and LTCommentEntity keep id as a String, so converting
     * between them needs parsing.
     */
    public int id;
    public String avatar;
    public String content;
    public String[] images;
    public int commits;
    public int likes;
    public int is_like;
    public String remark;
    public String create_time;

    @Override
    public String toString() {
        return "LTInfoEntity{" +
                "nickname='" + nickname + '\'' +
                ", id='" + id + '\'' +
                ", avatar='" + avatar + '\'' +
                ", content='" + content + '\'' +
                ", images='" + images + '\'' +
                ", commits='" + commits + '\'' +
                ", likes='" + likes + '\'' +
                ", is_like='" + is_like + '\'' +
                ", remark='" + remark + '\'' +
                ", create_time='" + create_time + '\'' +
                '}';
    }

    /**
     * Changes only is_like; likes is left as is, so the caller must adjust the count if it should
     * follow.
     */
    public void setIs_like(int is_like) {
        this.is_like = is_like;
    }

}

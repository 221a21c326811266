/*
 * Holds one post: author nickname and avatar, review status and status_text, content, an image
 * array, comment, like and browse counts, create time and an is_likes flag. toString prints images
 * through Arrays.toString, and two setters change the like count and flag in place.
 */
package com.cynono.storelm.entity;

import java.io.Serializable;
import java.util.Arrays;

/**
 * Description: (邻趣帖子)
 */
public class LTEntity implements Serializable {

    /**
     * nickname : 123
     * id : 3
     * avatar : 图片
     * status : 1
     * status_text : 审核通过
     * content : 拖磨H
     * images : ["图片路径"]
     * commits : 10
     * likes : 2
     * browse : 0
     * create_time : 1545972621
     * is_likes : 1
     */

    public String nickname;
    public String id;
    public String avatar;
    public int status;
    public String status_text;
    public String content;
    /**
     * images prints as [a, b] in toString and as null when unset.
     */
    public String[] images;
    public int commits;
    public int likes;
    public int browse;
    public String create_time;
    public int is_likes;

    @Override
    public String toString() {
        return "LTEntity{" +
                "nickname='" + nickname + '\'' +
                ", id='" + id + '\'' +
                ", avatar='" + avatar + '\'' +
                ", status='" + status + '\'' +
                ", status_text='" + status_text + '\'' +
                ", content='" + content + '\'' +
                ", images='" + Arrays.toString(images) + '\'' +
                ", commits='" + commits + '\'' +
                ", likes='" + likes + '\'' +
                ", browse='" + browse + '\'' +
                ", create_time='" + create_time + '\'' +
                ", is_likes='" + is_likes + '\'' +
                '}';
    }

    /**
     * Only replaces likes; is_likes is set separately through setIs_likes, so update both when the
     * state changes.
     */
    public void setLikes(int likes) {
        this.likes = likes;
    }

    public void setIs_likes(int is_likes) {
        this.is_likes = is_likes;
    }

}

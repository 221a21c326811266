/*
 * Holds one comment: author nickname and avatar, forum_id, parent reply name and content, text,
 * reply and like counts, create time and an is_like flag. Two setters let code change the like
 * count and the flag in place.
 */
package com.cynono.storelm.entity;

import java.io.Serializable;

/**
 * Description: (邻趣评论)
 */
public class LTCommentEntity implements Serializable {

    /**
     * nickname : 呜呜呜
     * id : 6
     * avatar : 头像路径
     * forum_id : 3
     * parent_name :
     * content : 你的回复
     * parent_content :
     * commits : 0
     * likes : 0
     * create_time : 1545973621
     * is_like : 0
     */

    public String nickname;
    public String id;
    public String avatar;
    public String forum_id;
    public String parent_name;
    public String content;
    public String parent_content;
    public int commits;
    public int likes;
    public String create_time;
    public int is_like;

    @Override
    public String toString() {
        return "LTCommentEntity{" +
                "nickname='" + nickname + '\'' +
                ", id='" + id + '\'' +
                ", avatar='" + avatar + '\'' +
                ", forum_id='" + forum_id + '\'' +
                ", parent_name='" + parent_name + '\'' +
                ", content='" + content + '\'' +
                ", parent_content='" + parent_content + '\'' +
                ", commits='" + commits + '\'' +
                ", likes='" + likes + '\'' +
                ", create_time='" + create_time + '\'' +
                ", is_like='" + is_like + '\'' +
                '}';
    }

    /**
     * Replaces likes with the given value; it does not touch is_like, so callers set both to keep
     * them consistent.
     */
    public void setLikes(int likes) {
        this.likes = likes;
    }

    /**
     * Writes the is_like field even though the method is named setIs_likes, the same setter name
     * used in LTEntity.
     */
    public void setIs_likes(int is_likes) {
        this.is_like = is_likes;
    }

}

package com.cynono.storelm.entity.play;

import java.io.Serializable;

/**
 * Row in a sign-up list. As in HDBMInfoEntity, the times are strings and status has a text twin in
 * status_text.
 */
public class PlayBMEntity implements Serializable {

    public String id; //		是	string	'活动报名表主键'
    public String enroll_no; //		是	string	'报名编号'
    /**
     * create_time and enroll_time share one description, so check which one a screen expects.
     */
    public String create_time; //		是	string	'报名时间'
    public String enroll_time; //		是	string	'报名时间'
    public String doings_time; //		是	string	'开展时间'
    public String house; //		是	string	'房屋'
    public String status_text; //		是	string	'活动状态文本输出'
    public String community_title; //		是	string	'社区名'
    public String community_image; //		是	string	'社区图片'
    public String doings_title; //		是	string	'活动标题'

    public int status; //		是	int	活动状态


    @Override
    public String toString() {
        return "PlayBMEntity{" +
                "id='" + id + '\'' +
                ", enroll_no='" + enroll_no + '\'' +
                ", create_time='" + create_time + '\'' +
                ", status='" + status + '\'' +
                ", enroll_time='" + enroll_time + '\'' +
                ", doings_time='" + doings_time + '\'' +
                ", house='" + house + '\'' +
                ", status_text='" + status_text + '\'' +
                ", community_title='" + community_title + '\'' +
                ", community_image='" + community_image + '\'' +
                ", doings_title='" + doings_title + '\'' +
                '}';
    }
}

package com.cynono.storelm.entity.play;

import java.io.Serializable;
import java.util.Arrays;

/**
 * List form of PlayInfoEntity. It drops content and delete_time and adds users with avatar links.
 */
public class PlayListEntity implements Serializable {

    public String id; //		是	string	'活动ID'
    public String title; //		是	string	'活动标题'
    public String address; //		是	string	'活动地址'
    public String image_url; //		是	string	'图片链接'
    public int number;
    public long create_time; //		是	long	'创建时间'
    public String enroll_time; //		是	string	'报名时间'
    public String doings_time; //		是	string	'开展时间'
    /**
     * Avatar links of users already signed up.
     */
    public String users[]; //		是	string[]	'已报名用户头像'
    public long doings_end_time; //		是	long	'活动结束时间'
    public long doings_start_time; //		是	long	'活动开始时间'
    public long enroll_end_time; //		是	long	'报名截止时间'
    public long enroll_start_time; //		是	long	'报名开始时间'
    public int is_can;


    @Override
    public String toString() {
        return "PlayListEntity{" +
                "id='" + id + '\'' +
                ", title='" + title + '\'' +
                ", address='" + address + '\'' +
                ", image_url='" + image_url + '\'' +
                ", number='" + number + '\'' +
                ", create_time='" + create_time + '\'' +
                ", enroll_time='" + enroll_time + '\'' +
                ", doings_time='" + doings_time + '\'' +
                ", users='" + Arrays.toString(users) + '\'' +
                ", doings_end_time='" + doings_end_time + '\'' +
                ", doings_start_time='" + doings_start_time + '\'' +
                ", enroll_end_time='" + enroll_end_time + '\'' +
                ", enroll_start_time='" + enroll_start_time + '\'' +
                ", is_can='" + is_can + '\'' +
                '}';
    }
}

package com.cynono.storelm.entity.play;

import java.io.Serializable;

/**
 * Activity card for the home feed. users holds avatar links of people already signed up, and
 * enroll_time is text.
 */
public class HomePlayEntity implements Serializable {

    public String id; //		是	string	'活动ID'
    public String title; //		是	string	'活动标题'
    public String address; //		是	string	'活动地址'
    public String image_url; //		是	string	'图片链接'
    public int number;
    public String users[]; //		是	string[]	'已报名用户头像'
    public String enroll_time; //		是	string	'报名时间'

    @Override
    public String toString() {
        return "HomePlayEntity{" +
                "id='" + id + '\'' +
                ", title='" + title + '\'' +
                ", address='" + address + '\'' +
                ", image_url='" + image_url + '\'' +
                ", number='" + number + '\'' +
                ", users='" + users + '\'' +
                ", enroll_time='" + enroll_time + '\'' +
                '}';
    }
}

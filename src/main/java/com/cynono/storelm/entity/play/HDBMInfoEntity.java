package com.cynono.storelm.entity.play;

import java.io.Serializable;

/**
 * One activity sign-up together with its review. Every time field here is a string, unlike the
 * long timestamps in PlayInfoEntity.
 */
public class HDBMInfoEntity implements Serializable {


    public String id; //		是	string	'活动报名表主键'
    public String enroll_no; //		是	string	'报名编号'
    public String doings_id; //		是	string	'报名活动ID'
    /**
     * commit_snap stays raw JSON text, an array of key/label pairs, and must be parsed by the
     * caller before use.
     */
    public String commit_snap; //		是	string	'活动服务点评标签快照 json格式[{"key":"评语","label":"差"},{"key":"活动质量","label":"一般"},{"key":"活动通知及时度","label":"中"},{"key":"工作态度","label":"优"}]'
    public String commit_time; //		是	string	'点评时间'
    /**
     * create_time and enroll_time carry the same description; keep both when mapping.
     */
    public String create_time; //		是	string	'报名时间'
    public String cancel_time; //		是	string	'取消时间'
    public String status_text; //		是	string	'活动状态文本输出'
    public String enroll_time; //		是	string	'报名时间'
    public String doings_time; //		是	string	'开展时间'
    public String house; //		是	string	'房屋'
    public String remark; //		是	string	'备注'
    public String audit_time; //		是	string	'审核时间'
    public String address; //		是	string	'活动地址'
    public String title; //		是	string	'活动标题'

    /**
     * commit arrives as a nested object, whereas commit_snap is a plain string.
     */
    public HDBMCommitEntity commit; //		是	object	点评
    public int number;
    /**
     * status is the numeric form and status_text the display form; the two are separate fields.
     */
    public int status; //		是	int	活动状态

    @Override
    public String toString() {
        return "HDBMInfoEntity{" +
                "id='" + id + '\'' +
                ", enroll_no='" + enroll_no + '\'' +
                ", doings_id='" + doings_id + '\'' +
                ", number='" + number + '\'' +
                ", status='" + status + '\'' +
                ", commit_snap='" + commit_snap + '\'' +
                ", commit_time='" + commit_time + '\'' +
                ", create_time='" + create_time + '\'' +
                ", cancel_time='" + cancel_time + '\'' +
                ", status_text='" + status_text + '\'' +
                ", enroll_time='" + enroll_time + '\'' +
                ", doings_time='" + doings_time + '\'' +
                ", house='" + house + '\'' +
                ", commit='" + commit + '\'' +
                ", remark='" + remark + '\'' +
                ", audit_time='" + audit_time + '\'' +
                ", address='" + address + '\'' +
                ", title='" + title + '\'' +
                '}';
    }
}

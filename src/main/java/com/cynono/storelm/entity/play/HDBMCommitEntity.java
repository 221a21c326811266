package com.cynono.storelm.entity.play;

import java.io.Serializable;

/**
 * The four review fields correspond to the keys in HDBMInfoEntity.commit_snap. Each holds a label
 * string such as a grade word, not a number.
 */
public class HDBMCommitEntity implements Serializable {

    public String commit; //		是	string	评语
    public String notice; //		是	string	活动通知及时度
    public String quality; //		是	string	活动质量
    public String attitude; //		是	string	工作态度

    @Override
    public String toString() {
        return "HDBMCommitEntity{" +
                "commit='" + commit + '\'' +
                ", notice='" + notice + '\'' +
                ", quality='" + quality + '\'' +
                ", attitude='" + attitude + '\'' +
                '}';
    }
}

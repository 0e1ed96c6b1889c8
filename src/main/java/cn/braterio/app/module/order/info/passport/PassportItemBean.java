/*
 * Data holder for one saved traveller passport, stored by LiteOrm under its own table.
 * OrderDetailPaidBean.PassportListBean extends it for the passports attached to a paid order.
 * Besides the server fields, it keeps a selection flag with the same plain accessor pattern as the
 * rest.
 */
package cn.braterio.app.module.order.info.passport;

import cn.braterio.baseframe.model.BaseModel;

import com.litesuits.orm.db.annotation.Table;

/**
 * A saved traveller passport of GET /f/memberPassport/list, cached in FTDB; gender true is male.
 */
@Table("PassportItemBean")
public class PassportItemBean extends BaseModel {
    private static final long serialVersionUID = 117731919240835325L;
    /**
     * Server id of the passport; it is 0 until set.
     */
    private long memberPassportId;
    private String name;
    private String englishName;
    /**
     * Because boolean defaults to false, a passport whose gender was never set reads the same as
     * one set to false.
     */
    private boolean gender;
    /**
     * Birthday is kept as the text that was set; no date parsing or checking happens here.
     */
    private String birthday;
    private String nation;
    private String postCode;
    /**
     * The selection state is an ordinary non-transient field, so it is serialized along with the
     * passport. It is false until setSelected(true) is called.
     */
    private boolean isSelected;

    public long getMemberPassportId() {
        return memberPassportId;
    }

    public void setMemberPassportId(long memberPassportId) {
        this.memberPassportId = memberPassportId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEnglishName() {
        return englishName;
    }

    public void setEnglishName(String englishName) {
        this.englishName = englishName;
    }

    public boolean isGender() {
        return gender;
    }

    public void setGender(boolean gender) {
        this.gender = gender;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getNation() {
        return nation;
    }

    public void setNation(String nation) {
        this.nation = nation;
    }

    public String getPostCode() {
        return postCode;
    }

    public void setPostCode(String postCode) {
        this.postCode = postCode;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean Selected) {
        this.isSelected = Selected;
    }
}

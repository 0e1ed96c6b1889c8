/*
 * Holds one traveller's passport details as plain fields behind getters and setters, stored by
 * LiteOrm in the PassportBean table. Besides the passport data it carries the isSelected flag,
 * read through isSelected() and written through setSelected().
 */
package cn.braterio.app.model;

import cn.braterio.baseframe.model.BaseModel;

import com.litesuits.orm.db.annotation.Table;

/**
 * Traveller passport of the old order screens, cached in FTDB. gender 1 male, 0 female.
 */
@Table("PassportBean")
public class PassportBean extends BaseModel {
    private static final long serialVersionUID = 2481896458570776836L;
    private long passportId;
    private String username;
    private String englishName;
    /**
     * An unset gender reads as 0, which the class comment gives as female, so an unfilled passport
     * cannot be told from a female one by this field alone.
     */
    private int gender;
    /**
     * Birthday is text; nothing here parses it or checks its format.
     */
    private String birthday;
    private String nation;
    private String postCode;
    private boolean isSelected;

    public long getPassportId() {
        return passportId;
    }

    public void setPassportId(long passportId) {
        this.passportId = passportId;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getEnglishName() {
        return englishName;
    }

    public void setEnglishName(String englishName) {
        this.englishName = englishName;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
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

    /**
     * The parameter name differs from the field only by case; the assignment goes to
     * this.isSelected.
     */
    public void setSelected(boolean Selected) {
        this.isSelected = Selected;
    }
}

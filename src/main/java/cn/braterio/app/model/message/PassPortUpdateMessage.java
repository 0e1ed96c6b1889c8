package cn.braterio.app.model.message;

import cn.braterio.app.app.AppContext;
import cn.braterio.baseframe.model.MessageBody;

import java.util.Set;

/**
 * Changes a saved passport; gender 1 male, 0 female. Request 50105.
 */
public class PassPortUpdateMessage implements MessageBody {
    private String birthday;
    private String englishName;
    private int gender;
    private String username;
    private String nation;
    private long passportId;
    private String postCode;
    private long memberId;
    private String sessionId;

    public PassPortUpdateMessage(String birthday, String englishName, int gender, String username, String nation, long passportId, String postCode) {
        this.birthday = birthday;
        this.englishName = englishName;
        this.gender = gender;
        this.username = username;
        this.nation = nation;
        this.passportId = passportId;
        this.postCode = postCode;
        this.memberId = AppContext.getInstance().getMemberId();
        this.sessionId = AppContext.getInstance().getSessionId();
    }

    public String getBirthday() {
        return birthday;
    }

    public String getEnglishName() {
        return englishName;
    }

    public int getGender() {
        return gender;
    }

    public String getUsername() {
        return username;
    }

    public String getNation() {
        return nation;
    }

    public long getPassportId() {
        return passportId;
    }

    public String getPostCode() {
        return postCode;
    }

    public long getMemberId() {
        return memberId;
    }

    public String getSessionId() {
        return sessionId;
    }

    @Override
    public Set<String> getIgnoreFieldList() {
        return null;
    }

    @Override
    public int getRequestCode() {
        return 50105;
    }

    @Override
    public String getSurfixUrl() {
        return "/app/json.jspx";
    }
}

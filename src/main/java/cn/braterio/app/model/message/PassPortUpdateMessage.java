/*
 * Edits a saved passport by reusing the add message's fields, its member and session lookup and
 * its path. It adds a passport id and its own request code.
 */
package cn.braterio.app.model.message;

/**
 * Changes a saved passport: the fields of a new one and its passportId. Request 50105.
 */
public class PassPortUpdateMessage extends PassPortAddMessage {
    private long passportId;

    /**
     * In this argument list, passportId sits between nation and postCode.
     */
    public PassPortUpdateMessage(String birthday, String englishName, int gender, String username, String nation, long passportId, String postCode) {
        super(birthday, englishName, gender, username, nation, postCode);
        this.passportId = passportId;
    }

    public long getPassportId() {
        return passportId;
    }

    @Override
    public int getRequestCode() {
        return 50105;
    }
}

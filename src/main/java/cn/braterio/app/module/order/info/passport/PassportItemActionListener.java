/*
 * Callbacks that a passport list row fires with its record's id, on a row tap or an edit tap.
 */
package cn.braterio.app.module.order.info.passport;

public interface PassportItemActionListener {
	void clickEditBtn(long passportId);

	void clickItem(long passportId);
}

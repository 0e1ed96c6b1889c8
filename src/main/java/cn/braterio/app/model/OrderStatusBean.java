/*
 * A plain data holder for an order's status: one int code, its display name, and a set of int
 * fields whose names read as yes/no flags. Each field is read and written through a matching
 * getter and setter, with no checks or conversion. The @Table annotation lets LiteOrm store
 * instances in a table named OrderStatusBean, with columns taken from these fields.
 */
package cn.braterio.app.model;

import cn.braterio.baseframe.model.BaseModel;

import com.litesuits.orm.db.annotation.Table;

@Table("OrderStatusBean")
public class OrderStatusBean extends BaseModel{
	private static final long serialVersionUID = 6037576663776045109L;
	private  int haveDiscuss;
	private int havePassport;
	private int haveRefund;
	private int haveTravelPaper;
	private int orderStatus;
	/**
	 * Display text kept next to orderStatus. Nothing here keeps the two in step, so a caller that
	 * changes one must set the other.
	 */
	private String orderStatusName;
	private int haveCancel;
	private  int  haveInfo;
	private int havePay;
	private int canUpdate;
	private int pageType;
	private int tripInfo;
	
	public int getHaveDiscuss() {
		return haveDiscuss;
	}
	public void setHaveDiscuss(int haveDiscuss) {
		this.haveDiscuss = haveDiscuss;
	}
	public int getHavePassport() {
		return havePassport;
	}
	public void setHavePassport(int havePassport) {
		this.havePassport = havePassport;
	}
	public int getHaveRefund() {
		return haveRefund;
	}
	public void setHaveRefund(int haveRefund) {
		this.haveRefund = haveRefund;
	}
	public int getHaveTravelPaper() {
		return haveTravelPaper;
	}
	public void setHaveTravelPaper(int haveTravelPaper) {
		this.haveTravelPaper = haveTravelPaper;
	}
	public int getOrderStatus() {
		return orderStatus;
	}
	public void setOrderStatus(int orderStatus) {
		this.orderStatus = orderStatus;
	}
	public String getOrderStatusName() {
		return orderStatusName;
	}
	public void setOrderStatusName(String orderStatusName) {
		this.orderStatusName = orderStatusName;
	}
	public int getHaveCancel() {
		return haveCancel;
	}
	public void setHaveCancel(int haveCancel) {
		this.haveCancel = haveCancel;
	}
	public int getHaveInfo() {
		return haveInfo;
	}
	public void setHaveInfo(int haveInfo) {
		this.haveInfo = haveInfo;
	}
	public int getHavePay() {
		return havePay;
	}
	public void setHavePay(int havePay) {
		this.havePay = havePay;
	}
	public int getCanUpdate() {
		return canUpdate;
	}
	public void setCanUpdate(int canUpdate) {
		this.canUpdate = canUpdate;
	}
	public int getPageType() {
		return pageType;
	}
	public void setPageType(int pageType) {
		this.pageType = pageType;
	}
	public int getTripInfo() {
		return tripInfo;
	}
	public void setTripInfo(int tripInfo) {
		this.tripInfo = tripInfo;
	}
	
	

}

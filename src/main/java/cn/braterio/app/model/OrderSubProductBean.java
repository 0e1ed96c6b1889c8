/*
 * Describes one product line inside an order: names in two languages, count, price, image and page
 * links, payment codes, and four child lists. LiteOrm stores it in the OrderSubProductBean table
 * and, through the OneToMany mappings, keeps each child list as rows of its own bean type.
 * fastjson fills it from JSON by property name, with one key renamed. Accessors pass values and
 * list references straight through, without copying or validation.
 */
package cn.braterio.app.model;

import cn.braterio.baseframe.model.BaseModel;

import com.alibaba.fastjson.annotation.JSONField;
import com.litesuits.orm.db.annotation.MapCollection;
import com.litesuits.orm.db.annotation.Mapping;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.enums.Relation;

import java.util.ArrayList;
import java.util.List;

@Table("OrderSubProductBean")
public class OrderSubProductBean extends BaseModel{

	private static final long serialVersionUID = -3014127141422744579L;
	private String fashName;
	private String mealDate;
	private int productCount;
	private String productImg;
	private String productName;
	/**
	 * Kept as the double it was set to; no currency handling or rounding is applied here.
	 */
	private double productPrice;
	private String productUrl;
	/**
	 * Flag-like int kept beside collectInfolist. The setter of one never touches the other, so the
	 * two can disagree.
	 */
	private int hasCollectInfo;
	/**
	 * MapCollection tells LiteOrm to rebuild this list as an ArrayList when reading. OneToMany
	 * stores each OrderCollectInfoBean as a related row rather than in this table. A list that is
	 * never set stays null, not empty.
	 */
	@MapCollection(ArrayList.class)
	@Mapping(Relation.OneToMany)
	private List<OrderCollectInfoBean> collectInfolist;
	private long orderItemId;
	private int finishTripList;
	@MapCollection(ArrayList.class)
	@Mapping(Relation.OneToMany)
    @JSONField(name="tripList")
	private List<PassportBean> passportList;
	@MapCollection(ArrayList.class)
	@Mapping(Relation.OneToMany)
	private List<OrderCouponBean> couponList;
	/**
	 * Same ArrayList and OneToMany mapping as the lists above. The setter stores the caller's list
	 * reference, so later changes to that list show through the getter.
	 */
	@MapCollection(ArrayList.class)
	@Mapping(Relation.OneToMany)
	private List<TravelPaperInfoListBean> travelPaperInfoList;
	private String ewmUrl;
	private String onlinePayCodeUrl;
	private String productNameEn;
	/**
	 * onlinePayCode and onlinePayCodeUrl are separate fields with separate setters; setting one
	 * does not derive the other.
	 */
	private String onlinePayCode;
	private String fashNameEn;
	private int area;
	
	public String getFashName() {
		return fashName;
	}
	public void setFashName(String fashName) {
		this.fashName = fashName;
	}
	public String getMealDate() {
		return mealDate;
	}
	public void setMealDate(String mealDate) {
		this.mealDate = mealDate;
	}
	public int getProductCount() {
		return productCount;
	}
	public void setProductCount(int productCount) {
		this.productCount = productCount;
	}
	public String getProductImg() {
		return productImg;
	}
	public void setProductImg(String productImg) {
		this.productImg = productImg;
	}
	public String getProductName() {
		return productName;
	}
	public void setProductName(String productName) {
		this.productName = productName;
	}
	
	public double getProductPrice() {
		return productPrice;
	}
	public void setProductPrice(double productPrice) {
		this.productPrice = productPrice;
	}
	public String getProductUrl() {
		return productUrl;
	}
	public void setProductUrl(String productUrl) {
		this.productUrl = productUrl;
	}
	
	public int getHasCollectInfo() {
		return hasCollectInfo;
	}
	public void setHasCollectInfo(int hasCollectInfo) {
		this.hasCollectInfo = hasCollectInfo;
	}
	public List<OrderCollectInfoBean> getCollectInfolist() {
		return collectInfolist;
	}
	public void setCollectInfolist(List<OrderCollectInfoBean> collectInfolist) {
		this.collectInfolist = collectInfolist;
	}
	public long getOrderItemId() {
		return orderItemId;
	}
	public void setOrderItemId(long orderItemId) {
		this.orderItemId = orderItemId;
	}
	public int getFinishTripList() {
		return finishTripList;
	}
	public void setFinishTripList(int finishTripList) {
		this.finishTripList = finishTripList;
	}
	public List<PassportBean> getPassportList() {
		return passportList;
	}
	public void setPassportList(List<PassportBean> passportList) {
		this.passportList = passportList;
	}
	public List<OrderCouponBean> getCouponList() {
		return couponList;
	}
	public void setCouponList(List<OrderCouponBean> couponList) {
		this.couponList = couponList;
	}
	public List<TravelPaperInfoListBean> getTravelPaperInfoList() {
		return travelPaperInfoList;
	}
	public void setTravelPaperInfoList(
			List<TravelPaperInfoListBean> travelPaperInfoList) {
		this.travelPaperInfoList = travelPaperInfoList;
	}
	public String getEwmUrl() {
		return ewmUrl;
	}
	public void setEwmUrl(String ewmUrl) {
		this.ewmUrl = ewmUrl;
	}
	public String getProductNameEn() {
		return productNameEn;
	}
	public void setProductNameEn(String productNameEn) {
		this.productNameEn = productNameEn;
	}
	public String getOnlinePayCodeUrl() {
		return onlinePayCodeUrl;
	}
	public void setOnlinePayCodeUrl(String onlinePayCodeUrl) {
		this.onlinePayCodeUrl = onlinePayCodeUrl;
	}
	public String getOnlinePayCode() {
		return onlinePayCode;
	}
	public void setOnlinePayCode(String onlinePayCode) {
		this.onlinePayCode = onlinePayCode;
	}
	public String getFashNameEn() {
		return fashNameEn;
	}
	public void setFashNameEn(String fashNameEn) {
		this.fashNameEn = fashNameEn;
	}
	public int getArea() {
		return area;
	}
	public void setArea(int area) {
		this.area = area;
	}
	
}

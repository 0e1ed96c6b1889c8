package cn.braterio.app.model.events;

import cn.braterio.baseframe.model.event.BaseEvent;

public class HotelInfoSetterEvent extends BaseEvent {

	private static final long serialVersionUID = 6673825850565632831L;
	
	/**
	 * Values for setType. Each one says whether hotelInfo holds the hotel address or the hotel
	 * name.
	 */
	public final static int KEY_SET_HOTEL_ADDRESS = 0;
	public final static int KEY_SET_HOTEL_NAME = 1;
	
	private long collectSId;
	
	private long collectInfoId;
	private int setType;
	private String hotelInfo;

	public HotelInfoSetterEvent(long collectInfoId, int setType, String hotelInfo) {
		this.collectInfoId = collectInfoId;
		this.setType = setType;
		this.hotelInfo = hotelInfo;
	}
	
	/**
	 * collectSId stays 0 when the three-argument constructor is used.
	 */
	public HotelInfoSetterEvent(long collectInfoId, int setType, String hotelInfo, long collectSId) {
		this(collectInfoId, setType, hotelInfo);
		this.collectSId = collectSId;
	}

	public long getCollectInfoId() {
		return collectInfoId;
	}

	/**
	 * The setters return this for chaining, except setCollectSId.
	 */
	public HotelInfoSetterEvent setCollectInfoId(long collectInfoId) {
		this.collectInfoId = collectInfoId;
		return this;
	}

	public int getSetType() {
		return setType;
	}

	public HotelInfoSetterEvent setSetType(int setType) {
		this.setType = setType;
		return this;
	}

	public String getHotelInfo() {
		return hotelInfo;
	}

	public HotelInfoSetterEvent setHotelInfo(String hotelInfo) {
		this.hotelInfo = hotelInfo;
		return this;
	}

	public long getCollectSId() {
		return collectSId;
	}

	public void setCollectSId(long collectSId) {
		this.collectSId = collectSId;
	}
}

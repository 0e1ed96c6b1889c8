/*
 * Value object for one location's address. The constructor sets all six address strings in a
 * single call, and the class declares no setters.
 */
package cn.braterio.app.model;

import cn.braterio.baseframe.model.BaseModel;

/**
 * Address parts of a location fix, handed from the location callback to the service in a Bundle.
 */
public class AddressModel extends BaseModel {
    private static final long serialVersionUID = -3497280258836563139L;
    private String addrStr;
    private String street;
    private String district;
    private String city;
    private String province;
    private String country;

    /**
     * All six parameters are Strings, so passing them in the wrong order still compiles but
     * silently stores each part in the wrong field.
     */
    public AddressModel(String addrStr, String street, String district, String city, String province, String country) {
        this.addrStr = addrStr;
        this.street = street;
        this.district = district;
        this.city = city;
        this.province = province;
        this.country = country;
    }
}

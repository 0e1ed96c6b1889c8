/*
 * Result of the area list query. It holds the same data two ways: countryList for the countries,
 * and countryMap for looking up a country's cities by its name.
 */
package cn.braterio.app.model.result;

import cn.braterio.app.model.Area;
import cn.braterio.app.model.CountryBean;
import cn.braterio.baseframe.model.ProcessResult;

import java.util.List;
import java.util.Map;

/**
 * Countries and their cities (AreaListMessage): countryMap holds the cities under each
 * countryName.
 */
public class AreaListResult extends ProcessResult {
    private List<CountryBean> countryList;
    /**
     * Keyed by the country name string, not by CountryBean, so a lookup needs the exact name; get
     * returns null for a name that is not in the map.
     */
    private Map<String, List<Area>> countryMap;

    public List<CountryBean> getCountryList() {
        return countryList;
    }

    public void setCountryList(List<CountryBean> countryList) {
        this.countryList = countryList;
    }

    public Map<String, List<Area>> getCountryMap() {
        return countryMap;
    }

    public void setCountryMap(Map<String, List<Area>> countryMap) {
        this.countryMap = countryMap;
    }
}

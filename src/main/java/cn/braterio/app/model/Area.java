/*
 * Describes one destination, shaped for fastjson and stored with LiteOrm in the Area table, with
 * its business circles kept as a one-to-many child list. Most members are plain accessors; the
 * computed getters at the end turn stored data into lists or lookups and are marked so fastjson
 * does not write them out as properties. The hot business circle and hot keyword strings are
 * comma-separated and split on demand. Circle names are resolved to ids by scanning
 * businessCircleList, which must be set before the methods that loop over it run.
 */
package cn.braterio.app.model;

import cn.braterio.baseframe.common.utils.StringUtils;
import cn.braterio.baseframe.model.BaseModel;

import com.alibaba.fastjson.annotation.JSONField;
import com.litesuits.orm.db.annotation.Mapping;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.annotation.Unique;
import com.litesuits.orm.db.enums.Relation;

import java.util.ArrayList;
import java.util.List;

@Table("Area")
public class Area extends BaseModel {

    public static final String AREA = "area";
    private static final long serialVersionUID = -7330806826725724448L;
    /**
     * LiteOrm gives this column a unique constraint, so the Area table holds at most one row for
     * each area value; the inherited id is a separate field.
     */
    @Unique
    private int area;
    private String businessCircle;
    private double latitude;
    private double longitude;
    private String name;
    private String nameEn;
    private String url;
    private String hotBusinessCircle;    //热门商圈
    private String hotKeyWord;         //热门关键字
    private String imgUrl;             //城市的首图
    private double latitudeNorthEast;   //纬度（东北方向）
    private double longitudeNorthEast;   //经度（东北方向）
    private double latitudeSouthWest;   //纬度（西南方向）
    private double longitudeSouthWest;   //经度（西南方向）
    private String knowAreaUrl;          //了解目的地的H5
    private String prepareUrl;           //出行准备的H5
    private int radius;                       //该地区内的推荐半径
    private String videoListUrl;             //  视频api
    private String videoUrl;

    private int categoryId;
    /**
     * Its accessors are isSelected and setSelected, so under JavaBean naming the property is
     * called selected rather than isSelected.
     */
    private boolean isSelected;
    private String countryName;
    private String countryNameCn;
    private String expertUrl;                 //达人攻略链接
    private String expertImgUrl;              //达人攻略背景大图
    private String expertDesc;             //达人攻略描述
    private String wechatGroupImgUrl;     //微信群二维码
    private int hasExpert;                    //是否包含达人攻略， 0 - 无， 1 - 有
    private int hasContent;                   //是否包含内容板块中的推荐， 0 - 无， 1 - 有
    private int hasIntroduce;                 //是否包含内容板块中的目的地介绍， 0 - 无， 1 - 有

    private String lightImgUrl;             //  城市的轻图
    /**
     * LiteOrm keeps each BusinessCircle in its own table and links it to this Area through a
     * relation, instead of storing the list as a column of Area.
     */
    @Mapping(Relation.OneToMany)
    private ArrayList<BusinessCircle> businessCircleList;

    public Area() {
        super();
    }

    /**
     * Fills only the listed fields; categoryId, isSelected, the has* flags and the video, country,
     * expert, group-image and light-image fields keep their defaults of 0, false or null. The list
     * argument is stored by reference, so later changes the caller makes to it show up here.
     */
    public Area(int id, int area, String businessCircle, String hotBusinessCircle,
                String hotKeyWord, double latitude, double longitude, String name, String nameEn,
                String url, String imgUrl, double latitudeNorthEast, double longitudeNorthEast,
                double latitudeSouthWest, double longitudeSouthWest,
                String knowAreaUrl, String prepareUrl, int radius, ArrayList<BusinessCircle> businessCircleList) {
        super();
        this.id = id;
        this.area = area;
        this.businessCircle = businessCircle;
        this.hotBusinessCircle = hotBusinessCircle;
        this.hotKeyWord = hotKeyWord;
        this.latitude = latitude;
        this.longitude = longitude;
        this.name = name;
        this.nameEn = nameEn;
        this.url = url;
        this.imgUrl = imgUrl;
        this.latitudeNorthEast = latitudeNorthEast;
        this.longitudeNorthEast = longitudeNorthEast;
        this.latitudeSouthWest = latitudeSouthWest;
        this.longitudeSouthWest = longitudeSouthWest;
        this.knowAreaUrl = knowAreaUrl;
        this.prepareUrl = prepareUrl;
        this.radius = radius;
        this.businessCircleList = businessCircleList;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public String getExpertDesc() {
        return expertDesc;
    }

    public void setExpertDesc(String expertDesc) {
        this.expertDesc = expertDesc;
    }

    public String getExpertUrl() {
        return expertUrl;
    }

    public void setExpertUrl(String expertUrl) {
        this.expertUrl = expertUrl;
    }

    public String getExpertImgUrl() {
        return expertImgUrl;
    }

    public void setExpertImgUrl(String expertImgUrl) {
        this.expertImgUrl = expertImgUrl;
    }

    public int getHasExpert() {
        return hasExpert;
    }

    public void setHasExpert(int hasExpert) {
        this.hasExpert = hasExpert;
    }

    public int getHasContent() {
        return hasContent;
    }

    public void setHasContent(int hasContent) {
        this.hasContent = hasContent;
    }

    public int getHasIntroduce() {
        return hasIntroduce;
    }

    public void setHasIntroduce(int hasIntroduce) {
        this.hasIntroduce = hasIntroduce;
    }

    public int getRadius() {
        return radius;
    }

    public void setRadius(int radius) {
        this.radius = radius;
    }

    /**
     * Reads and writes the id field inherited from BaseModel directly.
     */
    @Override
    public int getId() {
        return id;
    }

    @Override
    public void setId(int id) {
        this.id = id;
    }

    public double getLongitudeSouthWest() {
        return longitudeSouthWest;
    }

    public void setLongitudeSouthWest(double longitudeSouthWest) {
        this.longitudeSouthWest = longitudeSouthWest;
    }

    public double getLongitudeNorthEast() {
        return longitudeNorthEast;
    }

    public void setLongitudeNorthEast(double longitudeNorthEast) {
        this.longitudeNorthEast = longitudeNorthEast;
    }

    public double getLatitudeSouthWest() {
        return latitudeSouthWest;
    }

    public void setLatitudeSouthWest(double latitudeSouthWest) {
        this.latitudeSouthWest = latitudeSouthWest;
    }

    public double getLatitudeNorthEast() {
        return latitudeNorthEast;
    }

    public void setLatitudeNorthEast(double latitudeNorthEast) {
        this.latitudeNorthEast = latitudeNorthEast;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public int getArea() {
        return area;
    }

    public void setArea(int area) {
        this.area = area;
    }

    public String getBusinessCircle() {
        return businessCircle;
    }

    public void setBusinessCircle(String businessCircle) {
        this.businessCircle = businessCircle;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNameEn() {
        return nameEn;
    }

    public void setNameEn(String nameEn) {
        this.nameEn = nameEn;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getHotBusinessCircle() {
        return hotBusinessCircle;
    }

    public void setHotBusinessCircle(String hotBusinessCircle) {
        this.hotBusinessCircle = hotBusinessCircle;
    }

    public String getHotKeyWord() {
        return hotKeyWord;
    }

    public void setHotKeyWord(String hotKeyWord) {
        this.hotKeyWord = hotKeyWord;
    }

    public String getKnowAreaUrl() {
        return knowAreaUrl;
    }

    public void setKnowAreaUrl(String knowAreaUrl) {
        this.knowAreaUrl = knowAreaUrl;
    }

    public String getPrepareUrl() {
        return prepareUrl;
    }

    public void setPrepareUrl(String prepareUrl) {
        this.prepareUrl = prepareUrl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getVideoListUrl() {
        return videoListUrl;
    }

    public void setVideoListUrl(String videoListUrl) {
        this.videoListUrl = videoListUrl;
    }

    /**
     * Hands back the list object itself, not a copy; it is null until set by the constructor or
     * the setter, and the computed getters below loop over it without a null check.
     */
    public ArrayList<BusinessCircle> getBusinessCircleList() {
        return businessCircleList;
    }

    public void setBusinessCircleList(ArrayList<BusinessCircle> businessCircleList) {
        this.businessCircleList = businessCircleList;
    }

    public String getCountryName() {
        return countryName;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public String getCountryNameCn() {
        return countryNameCn;
    }

    public void setCountryNameCn(String countryNameCn) {
        this.countryNameCn = countryNameCn;
    }

    public String getWechatGroupImgUrl() {
        return wechatGroupImgUrl;
    }

    public void setWechatGroupImgUrl(String wechatGroupImgUrl) {
        this.wechatGroupImgUrl = wechatGroupImgUrl;
    }

    public String getLightImgUrl() {
        return lightImgUrl;
    }

    public void setLightImgUrl(String lightImgUrl) {
        this.lightImgUrl = lightImgUrl;
    }

    /**
     * serialize = false keeps fastjson from writing this derived value as an extra property when
     * an Area is turned into JSON.
     */
    @JSONField(serialize = false)
    public List<String> getBusinessCircleListString() {
        List<String> list = new ArrayList<String>();
        // A null businessCircleList makes this for-each throw NullPointerException, so the list
        // must be set first; the result has one name per circle in list order and may contain null
        // names.
        for (BusinessCircle businessCircle : getBusinessCircleList()) {
            list.add(businessCircle.getBusinessCircleName());
        }
        return list;
    }

    /**
     * Splits hotBusinessCircle on commas without trimming: "A,B" gives [A, B], "A, B" gives [A, "
     * B"], ",A" gives ["", A], and "A,B," gives [A, B] because String.split drops trailing empty
     * parts. When StringUtils.isEmpty reports the string empty, the result is an empty list.
     */
    @JSONField(serialize = false)
    public List<String> getHotBusinessCircleList() {
        List<String> list = new ArrayList<String>();
        if (!StringUtils.isEmpty(this.hotBusinessCircle)) {
            try {
                for (String str : this.hotBusinessCircle.split(",")) {
                    list.add(str);
                }
            } catch (Exception e) {
            } finally {
                // The return inside finally ends the method with whatever was collected and
                // discards any exception from the loop, so callers get a list rather than an
                // exception.
                return list;
            }
        }
        return list;
    }

    /**
     * Same splitting rules as getHotBusinessCircleList, applied to hotKeyWord: "x,,y" gives [x,
     * "", y] because interior empty parts are kept.
     */
    @JSONField(serialize = false)
    public List<String> getHotKeyWordList() {
        List<String> list = new ArrayList<>();
        if (!StringUtils.isEmpty(this.hotKeyWord)) {
            try {
                for (String str : this.hotKeyWord.split(",")) {
                    list.add(str);
                }
            } catch (Exception e) {
            } finally {
                return list;
            }
        }
        return list;
    }

    /**
     * Resolves a circle name to its id by a linear search of businessCircleList and returns the
     * first match. Only the argument is trimmed, so " CBD " matches a stored "CBD" but "CBD" does
     * not match a stored " CBD". An empty name or no match returns 0, which serves as the
     * not-found value.
     */
    @JSONField(serialize = false)
    public int getBusinessCircleIdByName(String businessCircleName) {
        // Checked before the loop, so an empty name returns 0 without touching the list, even when
        // the list is null.
        if (StringUtils.isEmpty(businessCircleName)) {
            return 0;
        }
        // Matching is case-sensitive String.equals; as in getBusinessCircleListString, a null list
        // throws here.
        for (BusinessCircle businessCircle : getBusinessCircleList()) {
            if (businessCircleName.trim().equals(businessCircle.getBusinessCircleName())) {
                return businessCircle.getBusinessCircleId();
            }
        }
        return 0;
    }

}

package cn.braterio.app.model.result;

import cn.braterio.app.model.SpringSaleBean;
import cn.braterio.baseframe.model.ProcessResult;

import java.util.List;

/**
 * Sale activity banners; jumpType picks how jumpContent is used, as in the sample above.
 */
public class SpringSaleResult extends ProcessResult {


    /**
     * status : 0
     * code : 0
     * msg : null
     */



    /**
     * {"list": [{
     *          "activityName": "活动名称1",
     *          "pic": "",
     *          "jumpType": 0, //0 - 无跳转；1 - web跳转；2 - 站点跳转
     *          "jumpContent": "" //type为1，是跳转的URL地址，type为2，是站点URL
     *          }, {
     *          "activityName": "活动名称2",
     *          "pic": "",
     *          "jumpType": 0,
     *          "jumpContent": ""
     *      }],
     *      "status": 0,
     *      "code": 0,
     *      "msg": null
     *}
     */

    private List<SpringSaleBean> list;

    /**
     * Null when list is absent from the response.
     */
    public List<SpringSaleBean> getList() {
        return list;
    }

    public void setList(List<SpringSaleBean> list) {
        this.list = list;
    }
}

/*
 * Asks for the products named in productIds, one string passed through unchanged; the class does
 * not split or check it.
 */
package cn.braterio.app.model.message;

import cn.braterio.baseframe.model.MessageBody;

import java.util.Set;

public class LiveVideoProductListMessage implements MessageBody {

    /**
     * Held as a single string, so any joining of several ids is left to the caller.
     */
    private String productIds;

    public LiveVideoProductListMessage(String productIds) {
        this.productIds = productIds;
    }

    /**
     * Leaves productIds null until setProductIds is called.
     */
    public LiveVideoProductListMessage() {
    }

    public String getProductIds() {
        return productIds;
    }

    public void setProductIds(String productIds) {
        this.productIds = productIds;
    }

    @Override
    public Set<String> getIgnoreFieldList() {
        return null;
    }

    @Override
    public int getRequestCode() {
        return 80011;
    }

    @Override
    public String getSurfixUrl() {
        return "/app/json.jspx";
    }
}

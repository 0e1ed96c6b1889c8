package cn.braterio.app.model.result;

import cn.braterio.app.model.OrderSubProductBean;
import cn.braterio.app.model.PassportBean;
import cn.braterio.app.model.Product;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Replies whose JSON keys differ from the field names they fill, parsed as the app parses them.
 */
public class ReplyKeysTest {

    /** The envelope listener's path (MessageRequest.Listener): reply text, its body, the result class. */
    private static <T> T envelopeBody(String reply, Class<T> type) {
        JSONObject json = JSON.parseObject(reply);
        return JSON.parseObject(JSON.toJSONString(json.getJSONObject("body")), type);
    }

    @Test
    public void envelopeKeysFillTheirFields() {
        OrderDetailResult detail = envelopeBody("{\"header\":{\"msgStatus\":1},\"body\":{"
                + "\"orderInfo\":{\"orderId\":7,\"payAmount\":99.5},"
                + "\"orderItemList\":[{\"orderItemId\":70,"
                + "\"tripList\":[{\"passportId\":3,\"username\":\"Li\",\"gender\":1}],"
                + "\"couponList\":[{\"name\":\"c\",\"user\":1}]}]}}", OrderDetailResult.class);
        OrderSubProductBean item = detail.getOrderItemList().get(0);
        PassportBean passport = item.getPassportList().get(0);
        assertEquals(3L, passport.getPassportId());
        assertEquals("Li", passport.getUsername());
        assertEquals(1, item.getCouponList().get(0).getUsed());
        assertEquals(7L, detail.getOrderInfo().getOrderId());

        ContactAddResult added = envelopeBody("{\"header\":{\"msgStatus\":1},\"body\":{\"contacId\":42}}",
                ContactAddResult.class);
        assertEquals(42L, added.getContacId());
    }

    @Test
    public void okGoReplyComesBackTyped() {
        // FTBaseCallBack.convertSuccess: JSON.parseObject(text, the callback's result class)
        SearchProductResult search = JSON.parseObject("{\"err\":{\"errCode\":0},\"data\":{\"productList\":"
                + "[{\"productName\":\"Bali\",\"salePrice\":120.0,\"type\":2}]}}", SearchProductResult.class);
        Object first = search.getData().getList().get(0);
        assertTrue(first instanceof Product);
        assertEquals("Bali", ((Product) first).getProductName());

        LoginResult2 login = JSON.parseObject("{\"err\":{\"errCode\":0},\"data\":{\"JSESSIONID\":\"s1\","
                + "\"member\":{\"memberId\":9,\"isNew\":true,\"type\":8}}}", LoginResult2.class);
        assertEquals("s1", login.getData().getJSESSIONID());
        assertEquals(9L, login.getData().getMember().getMemberId());
        assertTrue(login.getData().getMember().isNew());
    }
}

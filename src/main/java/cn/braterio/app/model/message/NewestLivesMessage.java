/*
 * Paged request body with a fixed request code and URL suffix. It always asks for page 1 with 20
 * items, because the class has no setters to change either value.
 */
package cn.braterio.app.model.message;

import cn.braterio.baseframe.model.MessageBody;

import java.util.Set;

public class NewestLivesMessage implements MessageBody {
    public static final int PAGE_SIZE = 20;
    private int pageIndex = 1;
    private int pageSize = PAGE_SIZE;

    @Override
    public Set<String> getIgnoreFieldList() {
        //如果是json方式发送消息需要知道过滤那些字段，暂时不做过滤
        return null;
    }

    @Override
    public int getRequestCode() {
        return 80003;
    }

    @Override
    public String getSurfixUrl() {
        return "/app/json.jspx";
    }
}

/*
 * Shows one merged add-on entry of a cart item as a row with its name and a count-and-price line.
 * Each constructor chains to the three-argument one, which inflates adapter_shopcart_withpat into
 * this LinearLayout and binds both text views. That lets setData run straight after construction,
 * as ShopCartItemDelegate does.
 */
package cn.braterio.app.module.shopcart;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.braterio.app.R;
import cn.braterio.app.common.view.FTTextView;
import cn.braterio.app.model.OrderItemWithPatSubViewBean;
import cn.braterio.baseframe.common.utils.StringUtils;

/**
 * 加拍项sub view
 */
public class WithpatSubView extends LinearLayout {

    @Bind(R.id.withpat_name)
    TextView withpatName;
    @Bind(R.id.withpat_count)
    FTTextView withpatCount;

    private OrderItemWithPatSubViewBean subBean;

    public WithpatSubView(Context context) {
        this(context, null);
    }

    public WithpatSubView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WithpatSubView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs, defStyleAttr);
    }

    /**
     * 初始化UI
     */
    private void initView(Context context, AttributeSet attrs, int defStyleAttr) {
        //初始化布局文件
        inflate(context, R.layout.adapter_shopcart_withpat, this);
        // Binding must come after inflate, because the views it looks up exist only once the
        // layout is attached to this view.
        ButterKnife.bind(this);
    }


    /**
     * Returns this so a row can be built and added in one expression; a null bean hides the row
     * instead of clearing its text.
     */
    public WithpatSubView setData(OrderItemWithPatSubViewBean subBean) {
        this.subBean = subBean;
        if (subBean != null) {
            setVisibility(VISIBLE);
            withpatName.setText("" + subBean.getStandardName());
            // buyType 1 shows portions times price; other types show the adult part, a separator,
            // then the child part. The separator is a line break when the name is longer than 8
            // characters, so a 9-character name moves the child part to a new line.
            if (subBean.getBuyType() == 1) {
                withpatCount.setText("份数：" + subBean.getCount() + "x ￥" + StringUtils.formatPrice(subBean.getPrice()));
            } else {
                //名称较长时换行
                withpatCount.setText((subBean.getAdultCount() > 0 ? "成人：" + subBean.getAdultCount() + "x ￥"
                        + StringUtils.formatPrice(subBean.getAdultPrice()) + " " : "") +
                        (("" + subBean.getStandardName()).length() > 8 ? "\n" : " ") +
                        (subBean.getChildCount() > 0 ? "儿童：" + subBean.getChildCount() + "x ￥"
                                + StringUtils.formatPrice(subBean.getChildPrice()) + " " : "")
                );
            }
        } else {
            setVisibility(GONE);
        }
        return this;
    }

}

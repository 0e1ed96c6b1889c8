/*
 * Row of four text views that shows a Strategy's distance, read count, collect count and comment
 * count; the constructor inflates and binds the layout, and setContent fills in the values.
 */
package cn.braterio.app.common.view.stragety;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.braterio.app.R;
import cn.braterio.app.model.Strategy;
import cn.braterio.baseframe.common.utils.StringUtils;

public class StragetyExtInfoView extends RelativeLayout {

    @Bind(R.id.distance)
    TextView distance;

    @Bind(R.id.seenum)
    TextView seeNum;

    @Bind(R.id.collectnum)
    TextView collectNum;

    @Bind(R.id.commentnum)
    TextView commentNum;

    public StragetyExtInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public void initView(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.adapter_stagety_item_extinfo, this, true);
        ButterKnife.bind(this);
    }

    public void setContent(Strategy strategy) {
        // Distance is formatted through StringUtils.friendly_distance, and each value is turned
        // into a String before setText; a null strategy throws here.
        distance.setText(StringUtils.friendly_distance(strategy.getDistance()) + "");
        seeNum.setText(strategy.getRead() + "");
        collectNum.setText(strategy.getCollect() + "");
        commentNum.setText(strategy.getComment() + "");
    }
}

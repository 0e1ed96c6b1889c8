/*
 * A horizontal-or-vertical LinearLayout that inflates its own child layout and shows a pair of
 * texts. setTagText fills them, and ButterKnife binds the two TextViews after inflation.
 */
package cn.braterio.app.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.braterio.app.R;

public class HotSearchTagView extends LinearLayout{

    @Bind(R.id.chinese)
    TextView chinese;
    @Bind(R.id.english)
    TextView english;

    public HotSearchTagView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public HotSearchTagView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context){
        LayoutInflater inflater = LayoutInflater.from(context);
        // attachToRoot is true, so the layout's views become children of this view. This must
        // happen before bind, which looks those ids up among the children.
        inflater.inflate(R.layout.item_search_hot_tag,this,true);
        ButterKnife.bind(this);
    }

    /**
     * Only constructors taking attrs exist, so the bound fields are ready once any constructor has
     * run.
     */
    public void setTagText(String chinese, String english){
        this.chinese.setText(chinese);
        this.english.setText(english);
    }

}

/*
 * Filter header made of a label and a drop arrow inflated into this LinearLayout, with the label's
 * first text read from the mapFilterText attribute. setSelectText replaces the label. setDropDown
 * swaps the label colour and arrow between the closed and open looks. setClickAble enables or
 * disables the view and swaps them between the enabled and disabled looks. The popup windows call
 * setDropDown when they are shown and when they close.
 */
package cn.braterio.app.module.product.list;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.braterio.app.R;

public class MapFilterView extends LinearLayout {

    @Bind(R.id.text)
    TextView textView;

    @Bind(R.id.drop)
    ImageView drop;

    public MapFilterView(Context context) {
        // Both shorter constructors pass down to the three-argument one, so initView runs exactly
        // once whichever constructor is used.
        this(context, null);
    }

    public MapFilterView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MapFilterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs, defStyleAttr);
    }

    public void initView(Context context, AttributeSet attrs, int defStyleAttr) {
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // Inflated with attachToRoot true, so the layout's children become children of this view
        // and ButterKnife.bind(this) can find them.
        LayoutInflater.from(getContext()).inflate(R.layout.view_map_filter, this,true);
        ButterKnife.bind(this);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MapFilterView,defStyleAttr,0);
        String title = typedArray.getString(R.styleable.MapFilterView_mapFilterText);
        // The typed array is recycled right after the read; a missing mapFilterText attribute
        // gives a null title.
        typedArray.recycle();

        textView.setText(title);
    }

    public void setSelectText(String selectText) {
        this.textView.setText(selectText);
    }

    public boolean setDropDown(boolean dropDown){
        if(!dropDown){
            textView.setTextColor(ContextCompat.getColor(getContext(), R.color.slc_color_btn_text_black2green));
            drop.setImageResource(R.drawable.button_open);
        }else {
            textView.setTextColor(ContextCompat.getColor(getContext(), R.color.slc_color_btn_text_green2black));
            drop.setImageResource(R.drawable.button_open_pressed);
        }
        // Returns its argument unchanged, so a caller can use the call inline as a boolean.
        return dropDown;
    }

    public void setClickAble(boolean clickAble) {
        setEnabled(clickAble);
        if(clickAble){
            textView.setTextColor(ContextCompat.getColor(getContext(), R.color.ft_base_color_58));
            drop.setImageResource(R.drawable.common_btn_drop);
        }else {
            textView.setTextColor(ContextCompat.getColor(getContext(), R.color.ft_base_color_cf));
            drop.setImageResource(R.drawable.common_btn_drop_gray);
        }
    }
}

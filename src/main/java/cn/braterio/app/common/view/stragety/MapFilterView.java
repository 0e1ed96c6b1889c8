/*
 * Filter header that shows a text label with a drop arrow, driven by the popups above. initView
 * inflates the layout, binds both views and sets the label from the mapFilterText attribute.
 * setDropDown animates the arrow, setSelectText replaces the label, and setClickAble switches the
 * enabled state, the text color and the arrow icon.
 */
package cn.braterio.app.common.view.stragety;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.braterio.app.R;

import com.nineoldandroids.animation.ObjectAnimator;

public class MapFilterView extends LinearLayout {

    @Bind(R.id.drop)
    ImageView drop;

    @Bind(R.id.text)
    TextView textView;

    public MapFilterView(Context context) {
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
        setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        LayoutInflater.from(getContext()).inflate(R.layout.view_map_filter, this, true);
        ButterKnife.bind(this);
        // With no such attribute the string is null and the label stays empty; the TypedArray is
        // recycled as soon as the string has been read.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MapFilterView, defStyleAttr, 0);
        String textStr = a.getString(R.styleable.MapFilterView_mapFilterText);
        a.recycle();
        textView.setText(textStr);
    }

    public void setSelectText(String string) {
        textView.setText(string);
    }

    /**
     * false turns the arrow from 0 to 180 degrees and true turns it from 180 to 0, each over 200
     * ms; the argument is returned unchanged.
     */
    public boolean setDropDown(boolean isDropDown) {

        if (!isDropDown) {
            ObjectAnimator.ofFloat(drop, "rotation", 0f, 180f).setDuration(200).start();
        } else {
            ObjectAnimator.ofFloat(drop, "rotation", 180f, 0f).setDuration(200).start();
        }
        return isDropDown;
    }

    /**
     * Disabled switches to the cf text color and the gray arrow; enabled restores the 58 color and
     * the normal arrow.
     */
    public void setClickAble(boolean isClickAble) {
        setEnabled(isClickAble);
        if (isClickAble) {
            textView.setTextColor(ContextCompat.getColor(getContext(), R.color.ft_base_color_58));
            drop.setImageResource(R.drawable.common_btn_drop);
        } else {
            textView.setTextColor(ContextCompat.getColor(getContext(), R.color.ft_base_color_cf));
            drop.setImageResource(R.drawable.common_btn_drop_gray);
        }
    }
}

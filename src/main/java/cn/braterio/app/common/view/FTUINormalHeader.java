/*
 * A page header with a back button and a title, inflated from a layout and set up from XML
 * attributes that give the title text and say whether the back button appears. Clicks on the
 * button, on the title and on the header itself are each forwarded to their own listener field.
 * Those fields are read at click time, so listeners can be set or replaced at any point after
 * construction. A null listener makes that click do nothing. Setters return the header for
 * chaining.
 */
package cn.braterio.app.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import cn.braterio.app.R;

/**
 * 通用的页面头部信息；
 * 包含如下内容：<br/>
 * 1、左边一个返回按钮~！
 * 2、标题字符串
 *
 */
public class FTUINormalHeader extends RelativeLayout {

    HeaderActionListener headerActionListener;
    TitleActionListener titleActionListener;

    BtnLeftActionListener btnLeftActionListener;
    BtnRightActionListener btnRightActionListener;

    ImageButton headerLeftBtn;
    FTTextView headerTitle;

    /**
     * Receives clicks on the header background. Taps on the clickable back button or title are
     * handled by those children and go to their own listeners instead.
     */
    public interface HeaderActionListener {
        void onHeaderClick(View v);
    }

    public interface BtnLeftActionListener {
        void onHeaderBtnLeftClick(View v);
    }

    public interface BtnRightActionListener {
        void onHeaderBtnRightClick(View v);
    }

    public interface TitleActionListener {
        void onHeaderTitleClick(View v);
    }

    public FTUINormalHeader(Context context) {
        super(context);
        initView(context, null, 0);
    }

    public FTUINormalHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs, 0);
    }

    public FTUINormalHeader(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context, attrs, defStyle);
    }

    private void initView(Context context, AttributeSet attrs, int defStyle) {
        inflate(context, R.layout.ft_ui_layout_normal_header, this);

        // Lets the header take system-window insets as padding, for example so its content sits
        // below the status bar.
        setFitsSystemWindows(true);

        headerLeftBtn = (ImageButton) findViewById(R.id.header_btn_left);
        headerTitle = (FTTextView) findViewById(R.id.header_title);

        final TypedArray attributes = context.obtainStyledAttributes(
                attrs, R.styleable.FTUINormalHeader, defStyle, 0);

        // With no headerTitle attribute this passes null, which hides the title.
        setTitle(attributes.getString(R.styleable.FTUINormalHeader_headerTitle));

        // Defaults to false, so the back button shows unless the attribute is set to true.
        boolean disableBackBtn = attributes.getBoolean(R.styleable.FTUINormalHeader_headerDisableBack, false);
        headerLeftBtn.setVisibility(disableBackBtn ? GONE : VISIBLE);

        attributes.recycle();

        //添加默认事件处理；
        headerLeftBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (btnLeftActionListener != null) {
                    btnLeftActionListener.onHeaderBtnLeftClick(v);
                }
            }
        });

        headerTitle.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (titleActionListener != null) {
                    titleActionListener.onHeaderTitleClick(v);
                }
            }
        });

        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (headerActionListener != null) {
                    headerActionListener.onHeaderClick(v);
                }
            }
        });
    }

    /**
     * 获取标题；
     */
    public String getTitle() {
        // After setTitle with null or "" the title is hidden but keeps its old text, so this can
        // still return a title that is not shown.
        return headerTitle.getText().toString();
    }

    /**
     * 设置标题；为空时隐藏标题
     */
    public FTUINormalHeader setTitle(String title) {
        if (TextUtils.isEmpty(title)) {
            headerTitle.setVisibility(GONE);
        } else {
            headerTitle.setText(title == null ? "" : title);
            // Visibility is only changed when the title is not already visible.
            if (headerTitle.getVisibility() != VISIBLE) {
                headerTitle.setVisibility(VISIBLE);
            }
        }
        return this;
    }

    /**
     * 获取在左边的按钮;
     */
    public ImageButton getHeaderLeftBtn() {
        // Returns the live child view. Calling setOnClickListener on it replaces the handler that
        // forwards to btnLeftActionListener.
        return headerLeftBtn;
    }

    /**
     * 设置点击左边按钮的监听器;
     */
    public FTUINormalHeader setBtnLeftActionListener(BtnLeftActionListener listener) {
        btnLeftActionListener = listener;
        return this;
    }

    /**
     * 设置右边按钮的监听器;
     */
    public FTUINormalHeader setBtnRightActionListener(BtnRightActionListener listener) {
        btnRightActionListener = listener;
        return this;
    }

    /**
     * 设置点击整个头部的监听器;
     */
    public FTUINormalHeader setHeaderActionListener(HeaderActionListener listener) {
        headerActionListener = listener;
        return this;
    }

    /**
     * 设置点击标题的事件；
     */
    public FTUINormalHeader setTitleActionListener(TitleActionListener listener) {
        titleActionListener = listener;
        return this;
    }
}

/*
 * A menu button that opens a popup with five entries: home, search, message, IM and share. The
 * constructor inflates the button and the popup content once; the PopupWindow itself is created on
 * the first button click and reused after that. Each entry forwards its click to the registered
 * MenuClickListener and closes the popup. Tip badges for the entries live on buttons inside the
 * popup content. Each tip setter recomputes the menu button's own tip as the OR of all five, so
 * that badge shows whenever any entry has one.
 */
package cn.braterio.app.common.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import cn.braterio.app.R;
import cn.braterio.app.common.util.ToastShow;

/**
 * 主界面菜单栏
 */
public class FTUIMenuView extends RelativeLayout implements View.OnClickListener {
    FTImageView ftuimenuShape;
    LinearLayout shareLl;
    LinearLayout imLl;
    LinearLayout msgLl;
    LinearLayout searchLl;
    LinearLayout homeLl;
    FTUITipImageButton ftuimenuBtn;
    private Context context;
    private PopupWindow menuPopup;

    private MenuClickListener mMenuClickListener;
    View popView;

    FTUITipImageButton menuBtnIm;
    FTUITipImageButton menuBtnSearch;
    FTUITipImageButton menuBtnShare;

    public FTUIMenuView(Context context) {
        this(context, null);
    }

    public FTUIMenuView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FTUIMenuView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs, defStyleAttr);
    }

    public void initView(Context context, AttributeSet attrs, int defStyleAttr) {
        // The context is kept because onClick needs it later to size the popup from the screen
        // width.
        this.context = context;
        setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));

        LayoutInflater.from(getContext())
                .inflate(R.layout.ft_ui_menu_btn, this, true);
        // The button and the shape come from this view's own layout. The shape is made visible
        // while the popup is open and gone after it closes.
        ftuimenuShape = (FTImageView) findViewById(R.id.ftuimenu_shape);
        ftuimenuBtn = (FTUITipImageButton) findViewById(R.id.ftuimenu_btn);


        LayoutInflater mLayoutInflater = (LayoutInflater)context.
                getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The popup content is inflated with no parent and kept in popView; the entry rows and tip
        // buttons are all looked up from it, not from this view.
        popView = mLayoutInflater.inflate(R.layout.pop_menu, null);

        searchLl = (LinearLayout) popView.findViewById(R.id.search_ll);
        shareLl = (LinearLayout) popView.findViewById(R.id.share_ll);
        msgLl = (LinearLayout) popView.findViewById(R.id.msg_ll);
        imLl = (LinearLayout) popView.findViewById(R.id.im_ll);
        homeLl = (LinearLayout) popView.findViewById(R.id.home_ll);

        homeLl.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is closed only when a listener is set. With none, the click just shows
                // the debug message and the popup stays open.
                if (mMenuClickListener != null) {
                    mMenuClickListener.home();
                    if (menuPopup != null) {
                        menuPopup.dismiss();
                    }
                }
                ToastShow.showDebugMsg("home");
            }
        });
        searchLl.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mMenuClickListener != null) {
                    mMenuClickListener.search();
                    if (menuPopup != null) {
                        menuPopup.dismiss();
                    }
                }

                ToastShow.showDebugMsg("search");
            }
        });
        shareLl.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mMenuClickListener != null) {
                    mMenuClickListener.share();
                    if (menuPopup != null) {
                        menuPopup.dismiss();
                    }
                }

                ToastShow.showDebugMsg("share");
            }
        });
        imLl.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mMenuClickListener != null) {
                    mMenuClickListener.im();
                    if (menuPopup != null) {
                        menuPopup.dismiss();
                    }
                }
                ToastShow.showDebugMsg("im");
            }
        });
        msgLl.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mMenuClickListener != null) {
                    mMenuClickListener.msg();
                    if (menuPopup != null) {
                        menuPopup.dismiss();
                    }
                }
                ToastShow.showDebugMsg("msg");
            }
        });
        // Only the menu button uses this view as its click listener; the popup rows use their own
        // listeners set above.
        ftuimenuBtn.setOnClickListener(this);


    }

    /**
     * A null argument is ignored, so once a listener is set this method cannot clear it.
     */
    public void setMenuClickListener(MenuClickListener mMenuClickListener) {
        if (mMenuClickListener != null) {
            this.mMenuClickListener = mMenuClickListener;
        }
    }

    @Override
    public void onClick(View v) {
        //初始化PopupWindow
        if (menuPopup == null) {

            // The width is 18/50 of the screen width, with the integer division done first: 1080
            // px gives 1080 / 50 = 21, then 21 * 18 = 378 px.
            menuPopup = new PopupWindow(popView,
                    context.getResources().getDisplayMetrics().widthPixels / 50 * 18,
                    LayoutParams.WRAP_CONTENT);
            //设置为true时，键盘返回键响应;
            // 设置为false时,popupwindow不能相应返回键
            menuPopup.setFocusable(true);
            //设置点击弹窗外区域可消失
            menuPopup.setOutsideTouchable(true);

            //设置PopupWindow背景为透明色
            ColorDrawable colorDrawable = new ColorDrawable(0xffffff);
            // The colour 0xffffff has a zero alpha byte, so the popup background is fully
            // transparent.
            menuPopup.setBackgroundDrawable(colorDrawable);

            //弹窗消失监听事件
            menuPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                //该监听器提供了一个在弹出窗口关闭时（关闭）发生的回调
                @Override
                public void onDismiss() {
                    // The shape is hidden here, so it goes away however the popup is closed: an
                    // entry click, an outside touch or the back key.
                    ftuimenuShape.setVisibility(GONE);
                }
            });

        }

        // Shown on every open, including when an existing popup is reused, and hidden again by the
        // dismiss listener.
        ftuimenuShape.setVisibility(VISIBLE);
        menuPopup.showAsDropDown(this);
        menuPopup.setFocusable(true);
    }

    public void setMenuBtnGreen(boolean isGreen) {
        if (isGreen) {
            ftuimenuBtn.setImageResource(R.drawable.slc_menu_btn_green);
        } else {
            ftuimenuBtn.setImageResource(R.drawable.slc_menu_btn_white);
        }
    }

    /**
     * Changes only the share row inside the popup content; the other visibility setters below
     * follow the same pattern for their rows.
     */
    public void setShareBtnGone(boolean isGone) {
        if (isGone) {
            if (shareLl != null) {
                shareLl.setVisibility(GONE);
            }
        } else {
            if (shareLl != null) {
                shareLl.setVisibility(VISIBLE);
            }
        }
    }

    public void setHomeBtnGone(boolean isGone) {
        if (isGone) {
            if (homeLl != null) {
                homeLl.setVisibility(GONE);
            }
        } else {
            if (homeLl != null) {
                homeLl.setVisibility(VISIBLE);
            }
        }
    }

    public void setSearchBtnGone(boolean isGone) {
        if (isGone) {
            if (searchLl != null) {
                searchLl.setVisibility(GONE);
            }
        } else {
            if (searchLl != null) {
                searchLl.setVisibility(VISIBLE);
            }
        }
    }

    public void setMsgBtnGone(boolean isGone) {
        if (isGone) {
            if (msgLl != null) {
                msgLl.setVisibility(GONE);
            }
        } else {
            if (msgLl != null) {
                msgLl.setVisibility(VISIBLE);
            }
        }
    }

    public void setIMBtnGone(boolean isGone) {
        if (isGone) {
            if (imLl != null) {
                imLl.setVisibility(GONE);
            }
        } else {
            if (imLl != null) {
                imLl.setVisibility(VISIBLE);
            }
        }
    }

    public boolean isIMBtnTipOn() {
        if (popView != null) {
            // The tip button is looked up in popView by id on every call.
            return ((FTUITipImageButton) popView.findViewById(R.id.menu_btn_im)).isTipOn();
        }
        return false;
    }

    public void setIMBtnTipOn(boolean isTipOn) {
        if (popView != null) {
            ((FTUITipImageButton) popView.findViewById(R.id.menu_btn_im)).setTipOn(isTipOn);
            // After one entry's tip changes, the menu button's tip is recomputed from all five
            // entries.
            setMenuBtnTipOn();
        }
    }

    public boolean isMsgBtnTipOn() {
        if (popView != null) {
            return ((FTUITipImageButton) popView.findViewById(R.id.menu_btn_msg)).isTipOn();
        }
        return false;
    }

    public void setMsgBtnTipOn(boolean isTipOn) {
        if (popView != null) {
            ((FTUITipImageButton) popView.findViewById(R.id.menu_btn_msg)).setTipOn(isTipOn);
            setMenuBtnTipOn();
        }
    }

    public boolean isSearchBtnTipOn() {
        if (popView != null) {
            return ((FTUITipImageButton) popView.findViewById(R.id.menu_btn_search)).isTipOn();
        }
        return false;
    }

    public void setSearchBtnTipOn(boolean isTipOn) {
        if (popView != null) {
            ((FTUITipImageButton) popView.findViewById(R.id.menu_btn_search)).setTipOn(isTipOn);
            setMenuBtnTipOn();
        }
    }

    public boolean isHomeBtnTipOn() {
        if (popView != null) {
            return ((FTUITipImageButton) popView.findViewById(R.id.menu_btn_home)).isTipOn();
        }
        return false;
    }

    public void setHomeBtnTipOn(boolean isTipOn) {
        if (popView != null) {
            ((FTUITipImageButton) popView.findViewById(R.id.menu_btn_home)).setTipOn(isTipOn);
            setMenuBtnTipOn();
        }
    }

    public boolean isShareBtnTipOn() {
        if (popView != null) {
            return ((FTUITipImageButton) popView.findViewById(R.id.menu_btn_share)).isTipOn();
        }
        return false;
    }

    public void setShareBtnTipOn(boolean isTipOn) {
        if (popView != null) {
            ((FTUITipImageButton) popView.findViewById(R.id.menu_btn_share)).setTipOn(isTipOn);
            setMenuBtnTipOn();
        }
    }

    public void setMenuBtnTipOn() {
        // Short-circuit OR stops at the first entry whose tip is on; the order of the checks does
        // not change the result.
        ftuimenuBtn.setTipOn(isIMBtnTipOn()
                || isMsgBtnTipOn()
                || isSearchBtnTipOn()
                || isShareBtnTipOn()
                || isHomeBtnTipOn());
    }

    public boolean isMenuBtnTipOn() {
        return ftuimenuBtn.isTipOn();
    }

    /**
     * Does nothing until the button has been clicked once, because the popup is only created in
     * onClick. Unlike onClick, it does not show the shape.
     */
    public void showMenu() {
        if (menuPopup != null) {
            menuPopup.showAsDropDown(this);
        }
    }

    /**
     * Dismissing goes through the dismiss listener, so the shape is hidden as well.
     */
    public void hideMenu() {
        if (menuPopup != null) {
            menuPopup.dismiss();
        }
    }

    /**
     * One callback per popup entry; when a listener is set, the popup is dismissed right after the
     * callback returns.
     */
    public interface MenuClickListener {
        void home();

        void search();

        void msg();

        void im();

        void share();
    }
}

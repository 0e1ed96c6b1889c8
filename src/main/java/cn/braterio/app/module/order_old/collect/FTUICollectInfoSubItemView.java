/*
 * Shows one field of an order's collected-info form as a row: a label plus either an auto-complete
 * text box or a two-button radio group, chosen by the bean's type string.
 * setCollectInfoSubItemBean stores the bean and runs setType, which fills the label, hint and
 * value and attaches date pickers, radio clicks or hotel-name suggestions.
 * getCollectInfoSubItemBean copies the current input back into the bean before returning it. For
 * hotel fields, each text change posts a tagged hotel-list request whose reply feeds the nested
 * adapter. Picking a suggestion posts a HotelInfoSetterEvent, which other rows receive through
 * EventBus and match on smiId.
 */
package cn.braterio.app.module.order_old.collect;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatAutoCompleteTextView;
import android.support.v7.widget.AppCompatRadioButton;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.braterio.app.R;
import cn.braterio.app.common.business.BaseListener;
import cn.braterio.app.common.util.ArrayUtil;
import cn.braterio.app.common.util.NumberUtil;
import cn.braterio.app.common.util.ToastShow;
import cn.braterio.app.common.util.ViewUtils;
import cn.braterio.app.common.view.FTTextView;
import cn.braterio.app.model.HotelInfoBean;
import cn.braterio.app.model.OrderCollectInfoSubItemBean;
import cn.braterio.app.model.events.HotelInfoSetterEvent;
import cn.braterio.app.model.message.HotelListMessage;
import cn.braterio.app.model.result.HotelListResult;
import cn.braterio.baseframe.common.utils.StringUtils;
import cn.braterio.baseframe.network.FTNet;

import com.alibaba.fastjson.JSON;
import com.android.volley.toolbox.MessageRequest;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.wdullaer.materialdatetimepicker.time.RadialPickerLayout;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FTUICollectInfoSubItemView extends RelativeLayout {
    @Bind(R.id.collectinfo_name)
    FTTextView collectinfoName;
    @Bind(R.id.collectinfo_value_edt)
    AppCompatAutoCompleteTextView collectinfoValueEdt;
    @Bind(R.id.radio_btn_1)
    AppCompatRadioButton radioBtn1;
    @Bind(R.id.radio_btn_2)
    AppCompatRadioButton radioBtn2;
    @Bind(R.id.radio_group)
    RadioGroup radioGroup;
    /**
     * The bean this row edits. While it is null, setType returns at once and
     * getCollectInfoSubItemBean returns null.
     */
    private OrderCollectInfoSubItemBean collectInfoSubItemBean;
    /**
     * The constructor's context. Click and dismiss handlers cast it to Activity to dim the window
     * and reach the fragment manager, so the row must be built with an Activity context.
     */
    private Context mContext;
    /**
     * Read only while setType runs. When it is false, the value box takes no input and no picker,
     * radio or suggestion handlers are attached, so setCanUpdate must come before
     * setCollectInfoSubItemBean.
     */
    private boolean canUpdate;
    /**
     * Both dialogs are created on the first click of a date row and reused on later clicks.
     */
    private TimePickerDialog timePickerDialog;
    private DatePickerDialog datePickerDialog;
    /**
     * Text built by the pickers: year-MM-dd after a date is picked, with " HH:mm" appended after a
     * time is picked in DATETIME rows.
     */
    private String date;
    /**
     * The selected radio code as text. It starts as the bean's value, is replaced on each radio
     * click, and is written back by getCollectInfoSubItemBean for RADIO rows.
     */
    private String value;
    /**
     * Set once a date is picked in a DATETIME row, so the date dialog's dismiss handler leaves the
     * window dimmed while the time dialog opens. The time dialog's dismiss restores brightness and
     * clears the flag.
     */
    private boolean shouldChangeTime;

    /**
     * Groups the rows of one form. It is sent with hotel-list requests and in posted
     * HotelInfoSetterEvents, and incoming events are ignored unless their id equals it.
     */
    private long smiId;

    /**
     * Replaced each time setHotelInfoList runs. It reads hotelInfoList and addressList.
     */
    private ShowTipsAdapter adapter;
    /**
     * Hotel names from the latest reply. The adapter's filter reports this list and its size.
     */
    private List<String> addressList = new ArrayList<>();
    /**
     * Full hotel beans from the latest reply. These back getCount, getItem and the rows built in
     * getView.
     */
    private List<HotelInfoBean> hotelInfoList = new ArrayList<>();
    /**
     * HOTEL_NAME and HOTEL_NAME2 are matched as substrings of the bean's lower-cased name to
     * decide whether a row offers hotel suggestions. HOTEL_NAME2 also serves as the network tag
     * for those requests.
     */
    public static final String HOTEL_NAME = "rummery";
    public static final String HOTEL_NAME2 = "hotel";
    public static final String HOTEL_ADDRESS = "rummeryadds";
    public static final String HOTEL_ADDRESS2 = "address";

    /**
     * All three constructors call initView, so inflation, binding and EventBus registration happen
     * whichever one is used.
     */
    public FTUICollectInfoSubItemView(Context context) {
        super(context);
        initView(context, null, 0);
    }

    public FTUICollectInfoSubItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs, 0);
    }

    public FTUICollectInfoSubItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs, defStyleAttr);
    }

    private void initView(Context context, AttributeSet attrs, int defStyleAttr) {
        // The layout must be inflated into this view before ButterKnife.bind, because bind looks
        // up required child ids and fails if they are absent.
        inflate(context, R.layout.old_ftui_orderdetail_collectinfo_subitem_view, this);
        mContext = context;
        setBackgroundColor(ContextCompat.getColor(context, R.color.white));
        ButterKnife.bind(this);
        // Registers with EventBus for every instance. Each row unregisters when detached from its
        // window and registers again when attached.
        EventBus.getDefault().register(this);
    }

    /**
     * Registers again after an earlier detach. The isRegistered check skips the first attach,
     * which follows the constructor's registration, because EventBus refuses the same subscriber
     * twice.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Unregisters before the superclass detach, so a detached row no longer receives hotel
        // events.
        EventBus.getDefault().unregister(this);
        super.onDetachedFromWindow();
    }

    public boolean isCanUpdate() {
        return canUpdate;
    }

    /**
     * Returns this for chaining. It affects only later setType runs, not a configuration already
     * applied.
     */
    public FTUICollectInfoSubItemView setCanUpdate(boolean canUpdate) {
        this.canUpdate = canUpdate;
        return this;
    }

    /**
     * Maps the type string through TYPE.getType, so a null or unknown name becomes OTHER and hides
     * the row. Each branch copies the label, hint and value from the bean and then adds editing
     * behaviour only when canUpdate is true.
     */
    private FTUICollectInfoSubItemView setType(String type) {
        if (collectInfoSubItemBean == null) {
            return this;
        }
        switch (TYPE.getType(type)) {
            case DATETIME:
                collectinfoName.setText(collectInfoSubItemBean.getShowName() == null ? "" : collectInfoSubItemBean.getShowName());
                collectinfoValueEdt.setHint(collectInfoSubItemBean.getTip() == null ? "" : collectInfoSubItemBean.getTip());
                collectinfoValueEdt.setText(TextUtils.isEmpty(collectInfoSubItemBean.getValue()) ? "" : collectInfoSubItemBean.getValue());
                Drawable drawable = ContextCompat.getDrawable(getContext(), R.drawable.common_btn_date_normal);
                // Without explicit bounds, setCompoundDrawables would draw nothing; the bounds use
                // the drawable's minimum size.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                        drawable.getMinimumHeight());//调整rightDrawable大小，否则无法显示
                collectinfoValueEdt.setCompoundDrawables(null, null, drawable, null);
                // TYPE_NULL keeps the soft keyboard closed, so a date row's text changes only
                // through the pickers.
                collectinfoValueEdt.setInputType(InputType.TYPE_NULL);
                if (canUpdate) {
                    collectinfoValueEdt.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            collectinfoValueEdt.requestFocus();
                            // Dims the whole window to 30% opacity while a picker is open. A
                            // dismiss handler sets it back to 1.
                            WindowManager.LayoutParams lp = ((Activity) mContext).getWindow().getAttributes();
                            lp.alpha = 0.3f;
                            ((Activity) mContext).getWindow().setAttributes(lp);
                            if (datePickerDialog == null) {
                                // This Calendar is captured on the first click only. It supplies
                                // the dialogs' initial date and time and the minimum selectable
                                // date for every later click.
                                final Calendar calendar = Calendar.getInstance();
                                datePickerDialog = DatePickerDialog.newInstance(new DatePickerDialog.OnDateSetListener() {
                                    @Override
                                    public void onDateSet(DatePickerDialog dialog, int year, int monthOfYear, int dayOfMonth) {
                                        // Raised before the date dialog dismisses, so its dismiss
                                        // handler below leaves the window dimmed for the time
                                        // dialog that follows.
                                        shouldChangeTime = true;
                                        // monthOfYear is zero-based, hence the +1, and month and
                                        // day are zero-padded. For example, monthOfYear 2 and
                                        // dayOfMonth 7 give "-03-07" after the year.
                                        date = year + "-" + String.format("%02d", (monthOfYear + 1)) + "-" + String.format("%02d", dayOfMonth);
                                        if (timePickerDialog == null) {
                                            timePickerDialog = TimePickerDialog.newInstance(new TimePickerDialog.OnTimeSetListener() {
                                                @Override
                                                public void onTimeSet(RadialPickerLayout view, int hourOfDay, int minute, int second) {
                                                    // Appends a zero-padded 24-hour time (the true
                                                    // argument below selects 24-hour mode). For example,
                                                    // hour 9 and minute 5 add " 09:05" to the stored
                                                    // date.
                                                    date = date + " " + String.format("%02d", hourOfDay) + ":" + String.format("%02d", minute);
                                                    collectinfoValueEdt.setText(date);
                                                }
                                            }, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), true);
                                            timePickerDialog.setAccentColor(ContextCompat.getColor(getContext(), R.color.colorPrimary));
                                            timePickerDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                                @Override
                                                public void onDismiss(DialogInterface dialog) {
                                                    WindowManager.LayoutParams lp = ((Activity) mContext).getWindow().getAttributes();
                                                    lp.alpha = 1f;
                                                    ((Activity) mContext).getWindow().setAttributes(lp);
                                                    // Only the time dialog's dismiss clears the flag,
                                                    // ending the DATETIME sequence whether or not a time
                                                    // was chosen.
                                                    shouldChangeTime = false;
                                                }
                                            });
                                        }
                                        // The time dialog opens only from onDateSet, so a date is
                                        // always picked before a time. Cancelling the date dialog
                                        // shows no time dialog.
                                        timePickerDialog.show(((Activity) mContext).getFragmentManager(), "TIMEPICKER");
                                    }
                                }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
                                datePickerDialog.setAccentColor(ContextCompat.getColor(getContext(), R.color.colorPrimary));
                                // Days before the first click's day cannot be selected.
                                datePickerDialog.setMinDate(calendar);
                                // Keeps the dialog open when the activity pauses instead of
                                // dismissing it.
                                datePickerDialog.dismissOnPause(false);
                                datePickerDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                    @Override
                                    public void onDismiss(DialogInterface dialog) {
                                        // Restores brightness only when no date was picked.
                                        // Otherwise the time dialog is about to show and its own
                                        // dismiss restores it.
                                        if (!shouldChangeTime) {
                                            WindowManager.LayoutParams lp = ((Activity) mContext).getWindow().getAttributes();
                                            lp.alpha = 1f;
                                            ((Activity) mContext).getWindow().setAttributes(lp);
                                            shouldChangeTime = false;
                                        }
                                    }
                                });
                            }
                            datePickerDialog.show(((Activity) getContext()).getFragmentManager(), "DATEPICKER");
                        }
                    });
                }
                break;
            // Same as DATETIME but without a time step, so the date dialog's dismiss always
            // restores the window.
            case DATE:
                collectinfoName.setText(collectInfoSubItemBean.getShowName() == null ? "" : collectInfoSubItemBean.getShowName());
                collectinfoValueEdt.setHint(collectInfoSubItemBean.getTip() == null ? "" : collectInfoSubItemBean.getTip());
                Drawable drawable2 = ContextCompat.getDrawable(getContext(), R.drawable.common_btn_date_normal);
                drawable2.setBounds(0, 0, drawable2.getMinimumWidth(),
                        drawable2.getMinimumHeight());//调整rightDrawable大小，否则无法显示
                collectinfoValueEdt.setCompoundDrawables(null, null, drawable2, null);
                collectinfoValueEdt.setText(TextUtils.isEmpty(collectInfoSubItemBean.getValue()) ? "" : collectInfoSubItemBean.getValue());
                collectinfoValueEdt.setInputType(InputType.TYPE_NULL);
                if (canUpdate) {
                    collectinfoValueEdt.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            collectinfoValueEdt.requestFocus();
                            WindowManager.LayoutParams lp = ((Activity) mContext).getWindow().getAttributes();
                            lp.alpha = 0.3f;
                            ((Activity) mContext).getWindow().setAttributes(lp);
                            if (datePickerDialog == null) {
                                final Calendar calendar = Calendar.getInstance();
                                datePickerDialog = DatePickerDialog.newInstance(new DatePickerDialog.OnDateSetListener() {
                                    @Override
                                    public void onDateSet(DatePickerDialog dialog, int year, int monthOfYear, int dayOfMonth) {
                                        // Same year-MM-dd format as the DATETIME branch, with no
                                        // time part.
                                        date = year + "-" + String.format("%02d", (monthOfYear + 1)) + "-" + String.format("%02d", dayOfMonth);
                                        collectinfoValueEdt.setText(date);
                                    }
                                }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
                                datePickerDialog.setAccentColor(ContextCompat.getColor(getContext(), R.color.colorPrimary));
                                datePickerDialog.setMinDate(calendar);
                                datePickerDialog.dismissOnPause(false);
                                datePickerDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                    @Override
                                    public void onDismiss(DialogInterface dialog) {
                                        WindowManager.LayoutParams lp = ((Activity) mContext).getWindow().getAttributes();
                                        lp.alpha = 1f;
                                        ((Activity) mContext).getWindow().setAttributes(lp);
                                    }
                                });
                            }
                            datePickerDialog.show(((Activity) getContext()).getFragmentManager(), "DATEPICKER");
                        }
                    });
                }
                break;
            case RADIO:
                // Seeded from the bean so that getCollectInfoSubItemBean returns the original
                // value when no button is clicked.
                value = collectInfoSubItemBean.getValue();
                collectinfoName.setText(collectInfoSubItemBean.getShowName() == null ? "" : collectInfoSubItemBean.getShowName());
                // The extra JSON is read as a map from button label to code. The click handlers
                // cast the stored codes to Integer, so codes must parse as integers.
                HashMap<String, Integer> extraMap = JSON.parseObject(collectInfoSubItemBean.getExtra(), HashMap.class);
                if (canUpdate) {
                    radioGroup.setVisibility(VISIBLE);
                    collectinfoValueEdt.setVisibility(INVISIBLE);
                    // With no extra map, an editable radio row has nothing to offer and is hidden.
                    if (extraMap != null && extraMap.keySet() != null) {
                        for (String key : extraMap.keySet()) {
                            // A button counts as free while its text is empty. The first two keys
                            // in map iteration order fill button 1 and then button 2, and any
                            // further keys are skipped.
                            if (TextUtils.isEmpty(radioBtn1.getText())) {
                                radioBtn1.setText(key);
                                // Compares as strings so a numeric code matches a text value. For
                                // example, code 1 and value "1" both give "1" and the button is
                                // checked; a null value gives "null" and matches nothing.
                                if (("" + extraMap.get(key)).equals(collectInfoSubItemBean.getValue() + "")) {
                                    radioBtn1.setChecked(true);
                                }
                                // The code is kept on the button so the click handler can read it
                                // back.
                                radioBtn1.setTag(extraMap.get(key));
                                radioBtn1.setOnClickListener(new OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // The click writes the code into both the value field and
                                        // the bean, so the bean is current even before
                                        // getCollectInfoSubItemBean runs.
                                        value = "" + ((Integer) radioBtn1.getTag()).intValue();
                                        collectInfoSubItemBean.setValue(value);
                                        ToastShow.showDebugMsg(value);
                                    }
                                });
                            } else if (TextUtils.isEmpty(radioBtn2.getText())) {
                                radioBtn2.setText(key);
                                if (("" + extraMap.get(key)).equals(collectInfoSubItemBean.getValue() + "")) {
                                    radioBtn2.setChecked(true);
                                }
                                radioBtn2.setTag(extraMap.get(key));
                                radioBtn2.setOnClickListener(new OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        value = "" + ((Integer) radioBtn2.getTag()).intValue();
                                        collectInfoSubItemBean.setValue(value);
                                        ToastShow.showDebugMsg(value);
                                    }
                                });
                            }
                        }
                    } else {
                        setVisibility(GONE);
                    }
                } else {
                    // A read-only radio row shows the raw stored value as text. Only for the
                    // "gender" field is the value replaced by its label.
                    collectinfoValueEdt.setHint(collectInfoSubItemBean.getTip() == null ? "" : collectInfoSubItemBean.getTip());
                    collectinfoValueEdt.setText(TextUtils.isEmpty(collectInfoSubItemBean.getValue()) ? "" : collectInfoSubItemBean.getValue());
                    collectinfoValueEdt.setInputType(InputType.TYPE_NULL);
                    if ("gender".equals(collectInfoSubItemBean.getName())) {
                        if (extraMap != null && extraMap.keySet() != null) {
                            for (String key : extraMap.keySet()) {
                                // Compares the map's code with the value parsed as an int, using 0
                                // if parsing fails. For example, value "2" shows the key whose
                                // code is 2.
                                if (extraMap.get(key) == NumberUtil.convertToint(collectInfoSubItemBean.getValue(), 0)) {
                                    collectinfoValueEdt.setText("" + key);
                                }
                            }
                        }
                    }
                }
                break;
            case TEXT:
                collectinfoName.setText(collectInfoSubItemBean.getShowName() == null ? "" : collectInfoSubItemBean.getShowName());
                collectinfoValueEdt.setHint(collectInfoSubItemBean.getTip() == null ? "" : collectInfoSubItemBean.getTip());
                collectinfoValueEdt.setText(TextUtils.isEmpty(collectInfoSubItemBean.getValue()) ? "" : collectInfoSubItemBean.getValue());
                // Moves the cursor to the end of the prefilled text.
                collectinfoValueEdt.setSelection(collectinfoValueEdt.getText().toString().length());
                if (canUpdate) {
                    collectinfoValueEdt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_AUTO_COMPLETE);
                    // A name such as "Hotel_Name" lower-cases to contain "hotel", so its row gets
                    // server suggestions while typing.
                    if (collectInfoSubItemBean != null && collectInfoSubItemBean.getName() != null &&
                            (StringUtils.replaceNull(collectInfoSubItemBean.getName()).toLowerCase().contains(HOTEL_NAME)
                                    || StringUtils.replaceNull(collectInfoSubItemBean.getName()).toLowerCase().contains(HOTEL_NAME2))) {
                        setHotelInfoList(collectinfoValueEdt);
                    }
                } else {
                    // Read-only text rows take no keyboard input but still show the bean's value.
                    collectinfoValueEdt.setInputType(InputType.TYPE_NULL);
                }
                break;
            case TEXTAREA:
                collectinfoName.setText(collectInfoSubItemBean.getShowName() == null ? "" : collectInfoSubItemBean.getShowName());
                collectinfoValueEdt.setHint(collectInfoSubItemBean.getTip() == null ? "" : collectInfoSubItemBean.getTip());
                collectinfoValueEdt.setText(TextUtils.isEmpty(collectInfoSubItemBean.getValue()) ? "" : collectInfoSubItemBean.getValue());
                collectinfoValueEdt.setSelection(collectinfoValueEdt.getText().toString().length());
                if (canUpdate) {
                    // Same as TEXT but with the multi-line flag, so the box can wrap and accept
                    // line breaks.
                    collectinfoValueEdt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_AUTO_COMPLETE | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
                    if (collectInfoSubItemBean != null && collectInfoSubItemBean.getName() != null &&
                            (StringUtils.replaceNull(collectInfoSubItemBean.getName()).toLowerCase().contains(HOTEL_NAME)
                                    || StringUtils.replaceNull(collectInfoSubItemBean.getName()).toLowerCase().contains(HOTEL_NAME2))) {
                        setHotelInfoList(collectinfoValueEdt);
                    }
                } else {
                    collectinfoValueEdt.setInputType(InputType.TYPE_NULL);
                }
                break;
            // OTHER also covers unknown type names, because getType falls back to it.
            case OTHER:
                setVisibility(GONE);
                break;
            default:
                setVisibility(GONE);
                break;
        }
        return this;
    }

    /**
     * Copies the on-screen input into the bean by type and returns the same bean. RADIO rows take
     * the value field rather than the text box, OTHER rows leave the bean unchanged, and null is
     * returned when no bean is set.
     */
    public OrderCollectInfoSubItemBean getCollectInfoSubItemBean() {
        if (collectInfoSubItemBean != null)
            switch (TYPE.getType(collectInfoSubItemBean.getType())) {
                case DATETIME:
                    collectInfoSubItemBean.setValue(collectinfoValueEdt.getText().toString());
                    break;
                case DATE:
                    collectInfoSubItemBean.setValue(collectinfoValueEdt.getText().toString());
                    break;
                case RADIO:
                    collectInfoSubItemBean.setValue(value);
                    break;
                case TEXT:
                    collectInfoSubItemBean.setValue(collectinfoValueEdt.getText().toString());
                    break;
                case TEXTAREA:
                    collectInfoSubItemBean.setValue(collectinfoValueEdt.getText().toString());
                    break;
                default:
                    break;
            }
        return collectInfoSubItemBean;
    }

    /**
     * Stores the bean and configures the row once. A null bean is stored but the views keep
     * whatever they showed before.
     */
    public FTUICollectInfoSubItemView setCollectInfoSubItemBean(OrderCollectInfoSubItemBean bean) {
        this.collectInfoSubItemBean = bean;
        if (bean != null) {
            setType(bean.getType());
        }
        return this;
    }

    public long getSmiId() {
        return smiId;
    }

    /**
     * Returns this for chaining. The id is read when requests and events are built and when events
     * arrive.
     */
    public FTUICollectInfoSubItemView setSmiId(long smiId) {
        this.smiId = smiId;
        return this;
    }

    /**
     * Installs a new adapter and a TextWatcher. Each text change cancels the request still pending
     * under the HOTEL_NAME2 tag and posts one for the current text, so normally only the latest
     * query fills the list.
     */
    private void setHotelInfoList(final AppCompatAutoCompleteTextView hotelInfoET) {
        if (collectInfoSubItemBean == null) {
            return;
        }
        adapter = new ShowTipsAdapter();
        collectinfoValueEdt.setThreshold(1);//设置输入多少个字母才开始查询
        collectinfoValueEdt.setAdapter(adapter);
        collectinfoValueEdt.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                FTNet.CancelPost(HOTEL_NAME2);
                // The request carries this row's smiId and the full current text. The reply is
                // handled in success below.
                FTNet.PostToTagQueue(new MessageRequest(new HotelListMessage(smiId, collectinfoValueEdt.getText().toString()), new BaseListener<HotelListResult>() {
                    @Override
                    public void success(HotelListResult result) {
                        // Both lists are cleared before the null check, so an empty reply leaves
                        // no suggestions behind in the data.
                        addressList.clear();
                        hotelInfoList.clear();
                        if (result == null || ArrayUtil.isEmty(result.getHotelList())) {
                            return;
                        }
                        // hotelInfoList keeps whole beans for rows and clicks, while addressList
                        // gets only the names used by the filter.
                        hotelInfoList.addAll(result.getHotelList());
                        // Exceptions from the name checks or the hotel beans are logged and the
                        // adapter is still notified.
                        try {
                            if (collectInfoSubItemBean.getName() != null && (StringUtils.replaceNull(collectInfoSubItemBean.getName())
                                    .toLowerCase().contains(HOTEL_NAME) || StringUtils
                                    .replaceNull(collectInfoSubItemBean.getName())
                                    .toLowerCase().contains(HOTEL_NAME2))) {
                                for (HotelInfoBean hotelBean : result.getHotelList()) {
                                    addressList.add(hotelBean.getHotelName());
                                }
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                        adapter.notifyDataSetChanged();
                    }
                }), HOTEL_NAME2);
            }
        });
    }

    /**
     * Shows rows from hotelInfoList. Its filter does no local matching; the server reply for the
     * typed text is treated as the match list.
     */
    public class ShowTipsAdapter extends BaseAdapter implements Filterable {

        @Override
        public int getCount() {
            return hotelInfoList == null ? 0 : hotelInfoList.size();
        }

        @Override
        public Object getItem(int position) {
            // An out-of-range position is logged and yields null instead of throwing.
            try {
                return hotelInfoList.get(position);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Builds a new FTTextView for every row, ignoring convertView, with 12sp text and 15dp
            // padding on each side.
            TextView textView = new FTTextView(getContext());
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            int dp_15 = ViewUtils.dip2px(getContext(), 15);
            textView.setPadding(dp_15, dp_15, dp_15, dp_15);
            try {
                // Only rows for hotel-named fields get text and a click handler. For other fields
                // the row stays blank.
                if (collectInfoSubItemBean.getName() != null && (StringUtils.replaceNull(collectInfoSubItemBean.getName())
                        .toLowerCase().contains(HOTEL_NAME) || StringUtils.replaceNull(collectInfoSubItemBean.getName())
                        .toLowerCase().contains(HOTEL_NAME2))) {
                    textView.setText(hotelInfoList.get(position).getHotelName());
                    textView.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // setText also fires the TextWatcher, so the chosen name is sent as a
                            // new query.
                            collectinfoValueEdt.setText("" + hotelInfoList.get(position).getHotelName());
                            collectinfoValueEdt.dismissDropDown();
                            collectinfoValueEdt.setSelection(collectinfoValueEdt.getText().length());
                            // Sends the chosen hotel's address with set type 0 to the row of the
                            // same smiId whose collectSId is one higher. For example, a pick in
                            // row 4 fills row 5.
                            EventBus.getDefault().post(new HotelInfoSetterEvent(smiId, 0, hotelInfoList.get(position).getHotelAddress(), collectInfoSubItemBean.getCollectSId() + 1));
                        }
                    });
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return textView;
        }

        @Override
        public Filter getFilter() {
            return new Filter() {
                @Override
                protected FilterResults performFiltering(CharSequence constraint) {
                    FilterResults results = new FilterResults();
                    // Ignores the constraint and returns the current addressList, so results
                    // depend only on the last server reply.
                    results.values = addressList;
                    results.count = addressList.size();
                    return results;
                }

                @Override
                protected void publishResults(CharSequence constraint, FilterResults results) {
                    // Decides by addressList's size rather than by the results argument. An empty
                    // list invalidates the adapter, which hides the dropdown.
                    if (addressList.size() > 0) {
                        ShowTipsAdapter.this.notifyDataSetChanged();
                    } else {
                        ShowTipsAdapter.this.notifyDataSetInvalidated();
                    }
                }
            };
        }
    }

    /**
     * Field kinds keyed by the exact type strings the bean carries.
     */
    public enum TYPE {
        DATETIME("dateTime"),
        DATE("date"),
        TEXTAREA("textArea"),
        RADIO("radio"),
        TEXT("text"),
        OTHER("other");

        private String typeName;

        TYPE(String name) {
            typeName = name;
        }

        /**
         * Scans the constants in declaration order using a case-sensitive equals. A null or
         * unmatched name, such as "Date", returns OTHER.
         */
        public static TYPE getType(String name) {
            for (TYPE type : TYPE.values()) {
                if (type.getTypeName().equals(name)) {
                    return type;
                }
            }
            return OTHER;
        }

        public String getTypeName() {
            return typeName;
        }

        /**
         * Enum constants are single shared instances, so renaming one changes what getType matches
         * for every caller.
         */
        public TYPE setTypeName(String typeName) {
            this.typeName = typeName;
            return this;
        }
    }

    /**
     * Delivered on the main thread because it updates the text box. Only a row with matching smiId
     * and collectSId, set type 0 and non-null hotel info accepts the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setHotelInfo(HotelInfoSetterEvent event) {
        if (event != null && event.getCollectInfoId() == smiId && collectInfoSubItemBean != null) {
            if (event.getHotelInfo() != null && event.getCollectSId() == collectInfoSubItemBean.getCollectSId() && event.getSetType() == 0) {
                collectinfoValueEdt.setText("" + event.getHotelInfo() == null ? "" : event.getHotelInfo());
            }
        }
    }
}

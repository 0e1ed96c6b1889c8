/*
 * Edits or creates a traveller's passport record on a single form. onCreate reads an optional
 * PassportBean from the intent. If it is present, initView fills the fields and a save goes out as
 * an update carrying its passport id. If it is absent, the form starts blank and a save goes out
 * as an add. onClick checks the required fields in order, copies them into the *Txt fields and
 * posts the request. The matching listener then builds the returned bean from those same fields,
 * sets KEY_RESULT_OK with EXTRA_PASSPORT_INFO and finishes.
 */
package cn.braterio.app.module.order_old.collect;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatRadioButton;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.braterio.app.R;
import cn.braterio.app.common.business.BaseListener;
import cn.braterio.app.common.util.ToastShow;
import cn.braterio.app.common.view.FTEditText;
import cn.braterio.app.common.view.FTTextView;
import cn.braterio.app.model.PassportBean;
import cn.braterio.app.model.message.PassPortAddMessage;
import cn.braterio.app.model.message.PassPortUpdateMessage;
import cn.braterio.app.model.result.PassPortAddResult;
import cn.braterio.app.model.result.PassPortUpdateResult;
import cn.braterio.baseframe.BaseActivity;
import cn.braterio.baseframe.common.utils.AndroidBugSolutionAboutInputMethod;
import cn.braterio.baseframe.model.ProcessResult;
import cn.braterio.baseframe.network.FTNet;

import com.android.volley.toolbox.MessageRequest;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.util.Calendar;

public class PassPortUpdateActivity extends BaseActivity {

    /**
     * These are the request and result codes for callers that start this screen for a result. A
     * successful save replies with KEY_RESULT_OK.
     */
    public static final int KEY_REQUEST_CODE = 4;
    public static final int KEY_RESULT_OK = 65;
    public static final int KEY_RESULT_ERR = 66;

    /**
     * The same key carries the incoming bean and the saved bean placed in the result intent.
     */
    public static final String EXTRA_PASSPORT_INFO = "EXTRA_PASSPORT_INFO";



    @Bind(R.id.header_back)
    ImageButton headerBack;
    @Bind(R.id.header_title)
    FTTextView headerTitle;
    @Bind(R.id.contact_info_save)
    FTTextView contactInfoSave;
    @Bind(R.id.header)
    RelativeLayout header;
    @Bind(R.id.name_label)
    FTTextView nameLabel;
    @Bind(R.id.name)
    FTEditText name;
    @Bind(R.id.enname_label)
    FTTextView ennameLabel;
    @Bind(R.id.pinyin)
    FTEditText pinyin;
    @Bind(R.id.pass_code_label)
    FTTextView passCodeLabel;
    @Bind(R.id.pass_code)
    FTEditText passCode;
    @Bind(R.id.birth_label)
    FTTextView birthLabel;
    @Bind(R.id.birth)
    FTTextView birth;
    @Bind(R.id.sex_label)
    FTTextView sexLabel;
    @Bind(R.id.sex_male)
    AppCompatRadioButton sexMale;
    @Bind(R.id.sex_female)
    AppCompatRadioButton sexFemale;
    @Bind(R.id.sex_rg)
    RadioGroup sexRg;
    @Bind(R.id.national_label)
    FTTextView nationalLabel;
    @Bind(R.id.national)
    FTEditText national;

    /**
     * This is null in add mode until the add request succeeds. In edit mode it is the bean from
     * the intent, and the update listener writes the saved values onto it.
     */
    private PassportBean infoBean;


    /**
     * These hold the form values captured at save time. The listeners read them instead of the
     * views, so the returned bean matches what was sent.
     */
    private String cnNameTxt;
    private String enNameTxt;
    private String passCodeTxt;
    private String birthTxt;
    /**
     * Holds 1 for male and 0 otherwise, the same gender codes that initView reads from the bean.
     */
    private int sexTxt;
    private String nationalTxt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_passport_updateinfo);
        // Binding must follow setContentView, because every lookup is required and would fail
        // before the layout exists.
        ButterKnife.bind(this);

        AndroidBugSolutionAboutInputMethod.assistActivity(this, null);

        setTopViewByTopPadding(header);
        // A missing extra yields null, which puts the screen in add mode.
        infoBean = (PassportBean) getIntent().getSerializableExtra(EXTRA_PASSPORT_INFO);
        initView();
    }

    private void initView() {

        // In add mode the title is left as the layout set it and every field stays empty.
        if (null != infoBean) {
            headerTitle.setText("修改出行人护照信息");
            // Null or empty values are replaced by "" so that StringBuilder never appends the text
            // "null".
            name.setText(new StringBuilder().append("").append(TextUtils.isEmpty(infoBean.getUsername()) ? "" : infoBean.getUsername()).toString());
            pinyin.setText(new StringBuilder().append("").append(TextUtils.isEmpty(infoBean.getEnglishName()) ? "" : infoBean.getEnglishName()).toString());
            passCode.setText(new StringBuilder().append("").append(TextUtils.isEmpty(infoBean.getPostCode()) ? "" : infoBean.getPostCode()).toString());
            birth.setText(new StringBuilder().append("").append(TextUtils.isEmpty(infoBean.getBirthday()) ? "" : infoBean.getBirthday()).toString());
            national.setText(new StringBuilder().append("").append(TextUtils.isEmpty(infoBean.getNation()) ? "" : infoBean.getNation()).toString());
            // A gender of 1 checks male and 0 checks female. Any other value leaves both
            // unchecked, and a save then sends 0.
            sexMale.setChecked(infoBean.getGender() == 1);
            sexFemale.setChecked(infoBean.getGender() == 0);
        }
    }


    @OnClick({R.id.header_back, R.id.contact_info_save, R.id.birth})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.header_back:
                finish();
                break;
            case R.id.contact_info_save:
                // The checks run in form order and stop at the first empty field: focus moves
                // there, a toast appears and the field's label turns red. For example, with name
                // filled and pinyin empty, focus goes to pinyin, ennameLabel turns red and no
                // request is sent.
                if (TextUtils.isEmpty(name.getText())) {
                    name.requestFocus();
                    ToastShow.showMsg("此项不能为空");
                    nameLabel.setTextColor(ContextCompat.getColor(this, R.color.ft_base_color_red2));
                    return;
                } else if (TextUtils.isEmpty(pinyin.getText())) {
                    pinyin.requestFocus();
                    ToastShow.showMsg("此项不能为空");
                    ennameLabel.setTextColor(ContextCompat.getColor(this, R.color.ft_base_color_red2));
                    return;
                } else if (TextUtils.isEmpty(passCode.getText())) {
                    passCode.requestFocus();
                    ToastShow.showMsg("此项不能为空");
                    passCodeLabel.setTextColor(ContextCompat.getColor(this, R.color.ft_base_color_red2));
                    return;
                } else if (TextUtils.isEmpty(birth.getText())) {
                    birth.requestFocus();
                    ToastShow.showMsg("此项不能为空");
                    birthLabel.setTextColor(ContextCompat.getColor(this, R.color.ft_base_color_red2));
                    return;
                } else if (TextUtils.isEmpty(national.getText())) {
                    national.requestFocus();
                    ToastShow.showMsg("此项不能为空");
                    nationalLabel.setTextColor(ContextCompat.getColor(this, R.color.ft_base_color_red2));
                    return;
                }

                cnNameTxt = name.getText().toString();
                enNameTxt = pinyin.getText().toString();
                passCodeTxt = passCode.getText().toString();
                birthTxt = birth.getText().toString();
                nationalTxt = national.getText().toString();
                // Any state other than male checked, including neither button checked, is sent as
                // 0.
                if (sexMale.isChecked()) {
                    sexTxt = 1;
                } else {
                    sexTxt = 0;
                }


                // The passport id of the incoming bean is what turns the request into an update
                // rather than an add.
                if (null != infoBean) {   //修改信息
                    FTNet.PostToTagQueue(new MessageRequest(new PassPortUpdateMessage(birthTxt, enNameTxt, sexTxt, cnNameTxt, nationalTxt, infoBean.getPassportId(), passCodeTxt), new updatePassPortInfoListener()));
                } else {   //添加信息
                    FTNet.PostToTagQueue(new MessageRequest(new PassPortAddMessage(birthTxt, enNameTxt, sexTxt, cnNameTxt, nationalTxt, passCodeTxt), new addPassPortListener()));
                }


                break;
            case R.id.birth:
                // Dims the window to 0.3 alpha while the picker is open. The dismiss listener set
                // below restores it to 1.0.
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 0.3f;
                getWindow().setAttributes(lp);
                // The dialog and its dismiss listener are built only on the first tap and reused
                // after that. Its starting date and its max date come from the Calendar taken at
                // that moment.
                if (null == datePickerDialog) {
                    final Calendar calendar = Calendar.getInstance();
                    datePickerDialog = DatePickerDialog.newInstance(
                            new DatePickerDialog.OnDateSetListener() {
                                @Override
                                public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
                                    // monthOfYear is zero-based, like the Calendar.MONTH value
                                    // passed below, so it is shifted by one and zero-padded. Year
                                    // 1990, monthOfYear 0 and day 5 give "1990-01-05".
                                    birthTxt = year + "-" + String.format("%02d", monthOfYear + 1) + "-" + String.format("%02d", dayOfMonth);
                                    birth.setText(birthTxt);
                                }
                            },
                            calendar.get(Calendar.YEAR),
                            calendar.get(Calendar.MONTH),
                            calendar.get(Calendar.DAY_OF_MONTH)
                    );
                    datePickerDialog.setAccentColor(ContextCompat.getColor(this, R.color.colorPrimary));
                    //设置生日不能大于当前时间
                    datePickerDialog.setMaxDate(calendar);
                    // With dismissOnPause(false), the dialog stays open when the activity pauses
                    // instead of being closed.
                    datePickerDialog.dismissOnPause(false);
                    datePickerDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            WindowManager.LayoutParams lp = getWindow().getAttributes();
                            lp.alpha = 1.0f;
                            getWindow().setAttributes(lp);
                        }
                    });
                }
                datePickerDialog.show(getFragmentManager(), "DATEPICKER");

                break;
        }
    }


    /**
     * Kept across taps so that each tap shows the same picker with the same listeners.
     */
    private DatePickerDialog datePickerDialog;


    /**
     * Handles the reply to an update request. On a non-null result it copies the submitted values
     * onto the incoming bean and returns that bean. On error or failure the screen stays open and
     * shows a toast.
     */
    private class updatePassPortInfoListener extends BaseListener<PassPortUpdateResult> {

        @Override
        public void success(PassPortUpdateResult result) {
            // A null result returns without setting a result or finishing, so the form stays on
            // screen.
            if (null == result) {
                return;
            }
            infoBean.setBirthday(birthTxt);
            infoBean.setEnglishName(enNameTxt);
            infoBean.setGender(sexTxt);
            infoBean.setNation(nationalTxt);
            infoBean.setPostCode(passCodeTxt);
            infoBean.setUsername(cnNameTxt);
            Intent intent = new Intent();
            intent.putExtra(EXTRA_PASSPORT_INFO, infoBean);
            setResult(KEY_RESULT_OK, intent);
            PassPortUpdateActivity.this.finish();
        }

        @Override
        public void error(String errMsg) {
            // The base handling runs first, then the update-specific toast.
            super.error(errMsg);
            ToastShow.showMsg("更新失败");
        }

        @Override
        public void failure(ProcessResult failureResult) {
            super.failure(failureResult);
            ToastShow.showMsg("更新失败");
        }
    }

    /**
     * Handles the reply to an add request. It creates the bean that the caller receives, because
     * infoBean is null in add mode.
     */
    private class addPassPortListener extends BaseListener<PassPortAddResult> {

        @Override
        public void success(PassPortAddResult result) {
            if (null == result) {
                return;
            }
            if (null == result) {
                return;
            }
            // The new bean takes the id from the response together with the submitted values, so
            // the caller gets a record it can later pass back here to edit.
            infoBean = new PassportBean();
            infoBean.setPassportId(result.getPassportId());
            infoBean.setBirthday(birthTxt);
            infoBean.setEnglishName(enNameTxt);
            infoBean.setGender(sexTxt);
            infoBean.setNation(nationalTxt);
            infoBean.setPostCode(passCodeTxt);
            infoBean.setUsername(cnNameTxt);
            Intent intent = new Intent();
            intent.putExtra(EXTRA_PASSPORT_INFO, infoBean);
            setResult(KEY_RESULT_OK, intent);
            PassPortUpdateActivity.this.finish();
        }

        @Override
        public void error(String errMsg) {
            // The base handling runs first, then the add-specific toast. The form stays open so
            // the user can try again.
            super.error(errMsg);
            ToastShow.showMsg("保存失败");
        }

        @Override
        public void failure(ProcessResult failureResult) {
            super.failure(failureResult);
            ToastShow.showMsg("保存失败");
        }
    }
}

/*
 * Creates or edits a traveller's passport record. onCreate reads an optional PassportItemBean from
 * the intent, and initView fills the form from it. A save tap checks the fields in a fixed order,
 * copies the text into the *Txt fields, and posts them to the save endpoint when there is no bean
 * or to the update endpoint when there is one. On success the bean is built or updated from those
 * same fields and returned with KEY_RESULT_OK, and the activity finishes. Tapping the birth field
 * dims the window and opens a date picker that writes its result back into the field.
 */
package cn.braterio.app.module.order.info.passport;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatRadioButton;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.braterio.app.R;
import cn.braterio.app.common.util.ToastShow;
import cn.braterio.app.common.view.FTEditText;
import cn.braterio.app.common.view.FTTextView;
import cn.braterio.app.net.FTBaseCallBack;
import cn.braterio.baseframe.BaseActivity;
import cn.braterio.baseframe.common.utils.AndroidBugSolutionAboutInputMethod;
import cn.braterio.baseframe.common.utils.StringUtils;
import cn.braterio.baseframe.network2.FTBaseResult;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.util.Calendar;

import okhttp3.Call;
import okhttp3.Response;

public class PassPortUpdateActivity extends BaseActivity {

	/**
	 * The same key carries the bean in the incoming intent and in the result intent.
	 */
	public static final String EXTRA_PASSPORT_INFO = "EXTRA_PASSPORT_INFO";

	public static final int KEY_REQUEST_CODE = 4;
	/**
	 * This result code is set together with the updated bean once the server reply is non-null.
	 */
	public static final int KEY_RESULT_OK = 65;
	public static final int KEY_RESULT_ERR = 66;

	@Bind(R.id.header_title)
	FTTextView headerTitle;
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
	@Bind(R.id.sex_male)
	AppCompatRadioButton sexMale;
	@Bind(R.id.sex_female)
	AppCompatRadioButton sexFemale;
	@Bind(R.id.national_label)
	FTTextView nationalLabel;
	@Bind(R.id.national)
	FTEditText national;

	/**
	 * These fields are snapshots of the form taken on save. The network callback reads them rather
	 * than the views.
	 */
	private String cnNameTxt;
	private String enNameTxt;
	private String passCodeTxt;
	private String birthTxt;
	/**
	 * 1 means male and 0 means female; it is sent as "gender" and mapped back to a boolean with
	 * sexTxt == 1.
	 */
	private int sexTxt;
	private String nationalTxt;

	/**
	 * Null means a new record is being created. That chooses the save endpoint and leaves the
	 * memberPassportId parameter out.
	 */
	private PassportItemBean infoBean;
	/**
	 * The dialog is created on the first birth tap and reused after that.
	 */
	private DatePickerDialog datePickerDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_passport_updateinfo);
		// Binding has to follow setContentView, or the views would not be found.
		ButterKnife.bind(this);
		AndroidBugSolutionAboutInputMethod.assistActivity(PassPortUpdateActivity.this, null);
		setTopViewByTopPadding(header);

		// The extra may be absent, and then infoBean is null and the screen creates a new record.
		infoBean = (PassportItemBean) getIntent().getSerializableExtra(EXTRA_PASSPORT_INFO);

		initView();
	}

	private void initView() {
		// With no bean the form keeps the layout's own title and blank fields.
		if (infoBean != null) {
			headerTitle.setText("修改出行人护照信息");
			name.setText(StringUtils.replaceNull(infoBean.getName()));
			// The ternary turns a null or empty value into "" before it is shown.
			pinyin.setText("" + (TextUtils.isEmpty(infoBean.getEnglishName()) ? "" : infoBean.getEnglishName()));
			passCode.setText("" + (TextUtils.isEmpty(infoBean.getPostCode()) ? "" : infoBean.getPostCode()));
			birth.setText("" + (TextUtils.isEmpty(infoBean.getBirthday()) ? "" : infoBean.getBirthday()));
			national.setText("" + (TextUtils.isEmpty(infoBean.getNation()) ? "" : infoBean.getNation()));
			// A true gender checks the male button and unchecks the female one; false does the
			// reverse.
			sexMale.setChecked(infoBean.isGender());
			sexFemale.setChecked(!infoBean.isGender());
		}
	}

	/**
	 * Binding the header back button here makes it behave exactly like the system back key.
	 */
	@Override
	@OnClick(R.id.header_back)
	public void onBackPressed() {
		super.onBackPressed();
	}

	@OnClick({R.id.contact_info_save, R.id.birth})
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.contact_info_save:
			// Checks run top to bottom and stop at the first empty field. That field takes focus,
			// a toast is shown, and its label turns red.
			if (TextUtils.isEmpty(name.getText())) {
				name.requestFocus();
				ToastShow.showMsg("此项不能为空");
				nameLabel.setTextColor(ContextCompat.getColor(PassPortUpdateActivity.this, R.color.ft_base_color_red2));
				return;
			}

			if (TextUtils.isEmpty(pinyin.getText())) {
				pinyin.requestFocus();
				ToastShow.showMsg("此项不能为空");
				ennameLabel.setTextColor(ContextCompat.getColor(PassPortUpdateActivity.this, R.color.ft_base_color_red2));
				return;
			}

			if (TextUtils.isEmpty(passCode.getText())) {
				passCode.requestFocus();
				ToastShow.showMsg("此项不能为空");
				passCodeLabel.setTextColor(ContextCompat.getColor(PassPortUpdateActivity.this, R.color.ft_base_color_red2));
				return;
			}

			// Birth is a text view that only the date picker fills, so an empty value means no
			// date was chosen.
			if (TextUtils.isEmpty(birth.getText())) {
				birth.requestFocus();
				ToastShow.showMsg("此项不能为空");
				birthLabel.setTextColor(ContextCompat.getColor(PassPortUpdateActivity.this, R.color.ft_base_color_red2));
				return;
			}

			if (TextUtils.isEmpty(national.getText())) {
				national.requestFocus();
				ToastShow.showMsg("此项不能为空");
				nationalLabel.setTextColor(ContextCompat.getColor(PassPortUpdateActivity.this, R.color.ft_base_color_red2));
				return;
			}

			cnNameTxt = name.getText().toString();
			enNameTxt = pinyin.getText().toString();
			passCodeTxt = passCode.getText().toString();
			birthTxt = birth.getText().toString();
			nationalTxt = national.getText().toString();
			// Any state other than male checked, including neither button checked, is saved as 0.
			if (sexMale.isChecked()) {
				sexTxt = 1;
			}else{
				sexTxt = 0;
			}

			// An argument of true sends a create request and false sends an update of infoBean.
			savePassportInfo(infoBean == null);

			break;
		case R.id.birth:
			// The window is dimmed to 0.3 alpha while the picker is open, and the dismiss listener
			// below restores it to 1.
			WindowManager.LayoutParams lp = getWindow().getAttributes();
			lp.alpha = 0.3f;
			getWindow().setAttributes(lp);
			if (datePickerDialog == null) {
				Calendar now = Calendar.getInstance();
				// The dialog's initial date is today, read once when the dialog is first built.
				datePickerDialog = DatePickerDialog.newInstance(
						new DatePickerDialog.OnDateSetListener() {

							@Override
							public void onDateSet(DatePickerDialog view, int year, int monthOfYear,
									int dayOfMonth) {
								// monthOfYear is zero-based, so 1 is added and both parts are
								// zero-padded. For example, monthOfYear 0 and dayOfMonth 5 give
								// "...-01-05".
								birthTxt = year + "-"
								        + String.format("%02d", monthOfYear+1) + "-"
								        + String.format("%02d", dayOfMonth);
								birth.setText(birthTxt);
							}
						}, now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));
				datePickerDialog.setAccentColor(ContextCompat.getColor(PassPortUpdateActivity.this, R.color.colorPrimary));
				// Capping the date at today rules out future birth dates.
				datePickerDialog.setMaxDate(now);
				// The dialog is kept open when the activity pauses instead of being dismissed.
				datePickerDialog.dismissOnPause(false);
				datePickerDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
					@Override
					public void onDismiss(DialogInterface dialog) {
						WindowManager.LayoutParams lp = getWindow().getAttributes();
						lp.alpha = 1f;
						getWindow().setAttributes(lp);
					}
				});

			}
			datePickerDialog.show(getFragmentManager(), "DATEPICKER");
			break;
		}
	}

	private void savePassportInfo(final boolean isSave) {
		HttpParams httpParams = new HttpParams();
		if (!isSave) {
			// An update identifies its record by memberPassportId, so this is sent only when
			// editing.
			httpParams.put("memberPassportId", infoBean.getMemberPassportId(), false);
		}

		httpParams.put("name", cnNameTxt, false);
		httpParams.put("postCode", passCodeTxt, false);
		httpParams.put("birthday", birthTxt, false);
		httpParams.put("englishName", enNameTxt, false);
		httpParams.put("nation", nationalTxt, false);
		httpParams.put("gender", sexTxt, false);

		// .tag(this) labels the request with this activity so OkGo can find it by tag, and
		// isMultipart(true) sends the parameters as a multipart form.
		OkGo.post(isSave ? "https://m.travelapp.example/f/memberPassport/save"
				: "https://m.travelapp.example/f/memberPassport/update")
		    .params(httpParams)
		    .tag(this)
		    .isMultipart(true)
		    .execute(new FTBaseCallBack<FTBaseResult>() {
			    @Override
			    public void onSuccess(FTBaseResult response, Call call, Response result) {
				    // A null reply ends the callback, so no result is set and the screen stays
				    // open.
				    if (response == null) {
					    return;
				    }

				    if (isSave) {
					    // The new bean gets only the form values; no memberPassportId is set on it
					    // here.
					    infoBean = new PassportItemBean();
					    infoBean.setBirthday(birthTxt);
					    infoBean.setEnglishName(enNameTxt);
					    infoBean.setGender(sexTxt == 1);
					    infoBean.setNation(nationalTxt);
					    infoBean.setPostCode(passCodeTxt);
					    infoBean.setName(cnNameTxt);

				    }else{
					    infoBean.setBirthday(birthTxt);
					    infoBean.setEnglishName(enNameTxt);
					    infoBean.setGender(sexTxt == 1);
					    infoBean.setNation(nationalTxt);
					    infoBean.setPostCode(passCodeTxt);
					    infoBean.setName(cnNameTxt);
				    }

				    Intent data = new Intent();
				    data.putExtra(EXTRA_PASSPORT_INFO, infoBean);

				    // The caller gets the created or edited bean under EXTRA_PASSPORT_INFO.
				    setResult(KEY_RESULT_OK, data);
				    finish();
			    }
		    });
	}
}

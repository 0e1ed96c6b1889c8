/*
 * Edits an existing contact or creates a new one. onCreate binds the views, reads an optional
 * ContactInfoBean from the intent, and initView pre-fills the five inputs when a bean was passed.
 * Save validates the fields in order and stops at the first empty one. It then snapshots the texts
 * into the *Txt fields and posts an update request if a bean is present, or an add request if not.
 * On success the matching listener writes the snapshot into infoBean, returns it as the result and
 * finishes. On error or failure it only shows a toast and keeps the screen open.
 */
package cn.braterio.app.module.order_old.collect;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.braterio.app.R;
import cn.braterio.app.common.business.BaseListener;
import cn.braterio.app.common.util.ToastShow;
import cn.braterio.app.common.view.FTEditText;
import cn.braterio.app.common.view.FTTextView;
import cn.braterio.app.model.ContactInfoBean;
import cn.braterio.app.model.message.ContactAddMessage;
import cn.braterio.app.model.message.ContactUpdateMessage;
import cn.braterio.app.model.result.ContactAddResult;
import cn.braterio.app.model.result.ContactUpdateResult;
import cn.braterio.baseframe.BaseActivity;
import cn.braterio.baseframe.common.utils.AndroidBugSolutionAboutInputMethod;
import cn.braterio.baseframe.model.ProcessResult;
import cn.braterio.baseframe.network.FTNet;

import com.android.volley.toolbox.MessageRequest;

public class ContactUpdateActivity extends BaseActivity {

    /**
     * Request code for callers using startActivityForResult; on a successful save this activity
     * sets KEY_RESULT_OK.
     */
    public static final int KEY_REQUEST_CODE = 0x201;
    public static final int KEY_RESULT_OK = 0x202;
    public static final int KEY_RESULT_ERR = 0x203;
    /**
     * One key serves both directions: the caller passes the contact to edit under it, and the
     * saved contact comes back under it in the result intent.
     */
    public static final String EXTRA_CONTACT_INFO = "EXTRA_CONTACT_INFO";

    @Bind(R.id.header_title)
    FTTextView headerTitle;
    @Bind(R.id.contact_info_save)
    FTTextView contactInfoSave;
    @Bind(R.id.header)
    RelativeLayout header;
    @Bind(R.id.name)
    FTEditText name;
    @Bind(R.id.pinyin)
    FTEditText pinyin;
    @Bind(R.id.phone)
    FTEditText phone;
    @Bind(R.id.email)
    FTEditText email;
    @Bind(R.id.wechatid)
    FTEditText wechatid;
    @Bind(R.id.name_label)
    FTTextView nameLabel;
    @Bind(R.id.enname_label)
    FTTextView ennameLabel;
    @Bind(R.id.phone_label)
    FTTextView phoneLabel;
    @Bind(R.id.email_label)
    FTTextView emailLabel;
    @Bind(R.id.wechat_label)
    FTTextView wechatLabel;

    /**
     * Null means add mode and non-null means update mode. The add listener replaces it with a bean
     * carrying the id returned by the server.
     */
    private ContactInfoBean infoBean;
    /**
     * The five *Txt fields are filled on save, just before the request is posted. The listeners
     * read them instead of the edit fields, so the returned bean holds exactly what was sent.
     */
    private String emailTxt;
    private String phoneTxt;
    private String cnNameTxt;
    private String enNameTxt;
    private String wechatIdTxt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_orderdetail_updatecontact);
        // Must come before setTopViewByTopPadding and initView, which use the bound fields.
        ButterKnife.bind(this);
        AndroidBugSolutionAboutInputMethod.assistActivity(this, null);
        setTopViewByTopPadding(header);
        // getSerializableExtra returns null when the extra is absent, which puts the screen in add
        // mode.
        infoBean = (ContactInfoBean) getIntent().getSerializableExtra(EXTRA_CONTACT_INFO);
        initView();
    }

    private void initView() {
        if (infoBean != null) {
            // The title is only replaced in edit mode; add mode keeps whatever the layout defines.
            headerTitle.setText("修改联系人信息");
            // The emptiness check keeps a null value from being concatenated. For example, a null
            // getContactName() gives "", not the text "null".
            name.setText("" + (TextUtils.isEmpty(infoBean.getContactName()) ? "" : infoBean.getContactName()));
            phone.setText("" + (TextUtils.isEmpty(infoBean.getContactTel()) ? "" : infoBean.getContactTel()));
            email.setText("" + (TextUtils.isEmpty(infoBean.getContactEmail()) ? "" : infoBean.getContactEmail()));
            wechatid.setText("" + (TextUtils.isEmpty(infoBean.getContactWX()) ? "" : infoBean.getContactWX()));
            // The English name goes into the pinyin field, matching how pinyin is read back into
            // enNameTxt on save.
            pinyin.setText("" + (TextUtils.isEmpty(infoBean.getContactEnName()) ? "" : infoBean.getContactEnName()));

        }
    }

    @OnClick({R.id.contact_info_save, R.id.header_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.header_back:
                finish();
                break;
            case R.id.contact_info_save:
                // A failure to hide the keyboard is only logged, so it never blocks the save.
                try {
                    hideSoftKeyboard();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Fields are checked in the order name, pinyin, phone, email, wechat. Only the
                // first empty one gets focus, a toast and a red label, and the method returns
                // without sending anything.
                if (TextUtils.isEmpty(name.getText())) {
                    name.requestFocus();
                    ToastShow.showMsg("此项不能为空");
                    nameLabel.setTextColor(ContextCompat.getColor(this, R.color.ft_base_color_red2));
                    return;
                }
                if (TextUtils.isEmpty(pinyin.getText())) {
                    pinyin.requestFocus();
                    ToastShow.showMsg("此项不能为空");
                    ennameLabel.setTextColor(ContextCompat.getColor(this, R.color.ft_base_color_red2));
                    return;
                }
                if (TextUtils.isEmpty(phone.getText())) {
                    phone.requestFocus();
                    ToastShow.showMsg("此项不能为空");
                    phoneLabel.setTextColor(ContextCompat.getColor(this, R.color.ft_base_color_red2));
                    return;
                }
                if (TextUtils.isEmpty(email.getText())) {
                    email.requestFocus();
                    ToastShow.showMsg("此项不能为空");
                    emailLabel.setTextColor(ContextCompat.getColor(this, R.color.ft_base_color_red2));
                    return;
                }
                if (TextUtils.isEmpty(wechatid.getText())) {
                    wechatid.requestFocus();
                    ToastShow.showMsg("此项不能为空");
                    wechatLabel.setTextColor(ContextCompat.getColor(this, R.color.ft_base_color_red2));
                    return;
                }
                // All five inputs are non-empty at this point. Their texts are taken now, before
                // the asynchronous request, for the listeners to use.
                emailTxt = email.getText().toString();
                phoneTxt = phone.getText().toString();
                cnNameTxt = name.getText().toString();
                enNameTxt = pinyin.getText().toString();
                wechatIdTxt = wechatid.getText().toString();
                // An existing contact is updated, otherwise a new one is added
                if (infoBean != null) {
                    // The update carries the existing contact id, and the constant 1 is the same
                    // value the listeners store through setContactDefault.
                    FTNet.PostToTagQueue(new MessageRequest(new ContactUpdateMessage(
                            infoBean.getContactId(),
                            1,
                            emailTxt,
                            enNameTxt,
                            cnNameTxt,
                            phoneTxt,
                            wechatIdTxt
                    ), new updateContactInfoListener()));
                } else {
                    // The add message has no id; the id comes back in the response and is read
                    // through getContacId.
                    FTNet.PostToTagQueue(new MessageRequest(new ContactAddMessage(
                            1,
                            emailTxt,
                            enNameTxt,
                            cnNameTxt,
                            phoneTxt,
                            wechatIdTxt
                    ), new addContactInfoListener()));
                }
                break;
            default:

                break;
        }
    }

    private class addContactInfoListener extends BaseListener<ContactAddResult> {

        @Override
        public void success(ContactAddResult result) {
            // A null result ends here: the screen stays open and no toast or result is produced.
            if (result == null) {
                return;
            }
            if (result == null)
                return;
            // Only the id comes from the response; every other field is filled from the texts
            // saved at submit time.
            infoBean = new ContactInfoBean();
            infoBean.setContactId(result.getContacId());
            infoBean.setContactDefault(1);
            infoBean.setContactEmail(emailTxt);
            infoBean.setContactEnName(enNameTxt);
            infoBean.setContactName(cnNameTxt);
            infoBean.setContactTel(phoneTxt);
            infoBean.setContactWX(wechatIdTxt);
            Intent intent = new Intent();
            // ContactInfoBean is Serializable, as the cast in onCreate relies on, so it can travel
            // as an intent extra.
            intent.putExtra(EXTRA_CONTACT_INFO, infoBean);

            // The result has to be set before finish so the caller receives it.
            setResult(KEY_RESULT_OK, intent);
            ContactUpdateActivity.this.finish();
        }

        @Override
        public void error(String errorMsg) {
            super.error(errorMsg);
            // The base handling runs first, then the same fixed toast shown for failure.
            ToastShow.showMsg("更新失败");
        }

        @Override
        public void failure(ProcessResult errorResult) {
            super.failure(errorResult);
            ToastShow.showMsg("更新失败");
        }
    }

    /**
     * Modifies the bean passed in by the caller in place and sends it back, so its contact id is
     * kept unchanged.
     */
    private class updateContactInfoListener extends BaseListener<ContactUpdateResult> {

        @Override
        public void success(ContactUpdateResult result) {
            if (result == null)
                return;
            // Fields are overwritten from the saved texts, not from the response.
            infoBean.setContactDefault(1);
            infoBean.setContactEmail(emailTxt);
            infoBean.setContactEnName(enNameTxt);
            infoBean.setContactName(cnNameTxt);
            infoBean.setContactTel(phoneTxt);
            infoBean.setContactWX(wechatIdTxt);
            Intent intent = new Intent();
            intent.putExtra(EXTRA_CONTACT_INFO, infoBean);

            setResult(KEY_RESULT_OK, intent);
            ContactUpdateActivity.this.finish();
        }

        @Override
        public void error(String errorMsg) {
            super.error(errorMsg);
            ToastShow.showMsg("更新失败");
        }

        @Override
        public void failure(ProcessResult errorResult) {
            super.failure(errorResult);
            ToastShow.showMsg("更新失败");
        }
    }
}

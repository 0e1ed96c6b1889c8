/*
 * Lets the user create a contact or edit an existing one, then posts the result to the server. A
 * ContactItemBean passed in the launching intent selects edit mode and fills the inputs; with no
 * bean the screen creates a new contact. On save, all five inputs are checked in order and copied
 * into String fields, and saveContactInfo sends them to the save or update endpoint. When a
 * non-null result arrives, the bean is returned to the caller with KEY_RESULT_OK and the screen
 * finishes.
 */
package cn.braterio.app.module.order.info.contact;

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
import com.lzy.okgo.request.PostRequest;

import okhttp3.Call;
import okhttp3.Response;

public class ContactUpdateActivity extends BaseActivity {

    public static final int KEY_REQUEST_CODE = 0x201;
    /**
     * This is the only result code set in this class, and it always comes with the bean under
     * EXTRA_CONTACT_INFO.
     */
    public static final int KEY_RESULT_OK = 0x202;
    public static final int KEY_RESULT_ERR = 0X203;
    /**
     * The same key carries the contact in the launching intent and in the result intent.
     */
    public static final String EXTRA_CONTACT_INFO="EXTRA_CONTACT_INFO";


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
     * Null means create mode. In edit mode it is the bean from the intent, which is changed in
     * place once the update succeeds.
     */
    private ContactItemBean infoBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_orderdetail_updatecontact);
        // Binding has to follow setContentView, because the binder looks views up in the inflated
        // layout.
        ButterKnife.bind(this);

        AndroidBugSolutionAboutInputMethod.assistActivity(this,null);
        setTopViewByTopPadding(header);
        // Returns null when the caller passes no contact, and that selects create mode.
        infoBean= (ContactItemBean) getIntent().getSerializableExtra(EXTRA_CONTACT_INFO);
        initView();

    }

    /**
     * 初始化view
     */
    private void initView(){
        // In create mode the title keeps its layout default and the inputs start empty.
        if(infoBean!=null){
            headerTitle.setText("修改联系人信息");
            this.name.setText(StringUtils.replaceNull(infoBean.getContactName()));
            this.phone.setText(StringUtils.replaceNull(infoBean.getContactTel()));
            this.email.setText(StringUtils.replaceNull(infoBean.getContactEmail()));
            this.wechatid.setText(StringUtils.replaceNull(infoBean.getContactWechat()));
            pinyin.setText(StringUtils.replaceNull(infoBean.getContactPinYin()));
        }
    }

    @OnClick({R.id.contact_info_save})
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.contact_info_save:
                // A failure while hiding the keyboard is only logged, so it cannot stop validation
                // or saving.
                try {
                    hideSoftKeyboard();
                }catch (Exception e){
                    e.printStackTrace();
                }
                // The checks run in the order name, pinyin, phone, email, WeChat, and the first
                // empty field ends the click. For example, if the name is filled and pinyin is
                // blank, pinyin gets focus, a toast appears, ennameLabel turns red and no request
                // is sent.
                if (TextUtils.isEmpty(name.getText())){
                    name.requestFocus();
                    ToastShow.showMsg("此项不能为空");
                    nameLabel.setTextColor(ContextCompat.getColor(this,R.color.ft_base_color_red2));
                    return;
                }else if (TextUtils.isEmpty(pinyin.getText())){
                    pinyin.requestFocus();
                    ToastShow.showMsg("此项不能为空");
                    ennameLabel.setTextColor(ContextCompat.getColor(this,R.color.ft_base_color_red2));
                    return;
                }else if (TextUtils.isEmpty(phone.getText())){
                    phone.requestFocus();
                    ToastShow.showMsg("此项不能为空");
                    phoneLabel.setTextColor(ContextCompat.getColor(this,R.color.ft_base_color_red2));
                    return;
                }else if (TextUtils.isEmpty(email.getText())){
                    email.requestFocus();
                    ToastShow.showMsg("此项不能为空");
                    emailLabel.setTextColor(ContextCompat.getColor(this,R.color.ft_base_color_red2));
                    return;
                }else if (TextUtils.isEmpty(wechatid.getText())){
                    wechatid.requestFocus();
                    ToastShow.showMsg("此项不能为空");
                    wechatLabel.setTextColor(ContextCompat.getColor(this,R.color.ft_base_color_red2));
                    return;
                }

                 // These values are saved into fields because saveContactInfo and its asynchronous
                 // callback read them later, after the inputs might have changed.
                 emailTxt=email.getText().toString();
                 phoneTxt=phone.getText().toString();
                 cnNameTxt=name.getText().toString();
                 enNameTxt=pinyin.getText().toString();
                 wechatIdTxt=wechatid.getText().toString();
                //为空则为新建联系人
                saveContactInfo(infoBean==null);
                break;

        }
    }

    /**
     * These hold the last validated input values, which are sent in the request and copied into
     * the returned bean.
     */
    private String cnNameTxt;
    private String enNameTxt;
    private String phoneTxt;
    private String emailTxt;
    private String wechatIdTxt;

    @Override
    @OnClick(R.id.header_back)
    public void onBackPressed() {
        super.onBackPressed();
    }


    /**
     * isSave is true when no bean was passed in, so true means create and false means update.
     */
    private void saveContactInfo(final boolean isSave) {

        HttpParams params = new HttpParams();
        // Only an update sends the existing contact id; in that case infoBean is non-null.
        if(!isSave)
            params.put("memberContactId",infoBean.getMemberContactId(),false);
        params.put("contactName", cnNameTxt, false);
        params.put("contactPinYin", enNameTxt, false);
        params.put("contactTel", phoneTxt, false);
        params.put("contactEmail", emailTxt, false);
        params.put("contactWechat", wechatIdTxt, false);
        // New contacts are sent with defaults=true and updates with defaults=false.
        params.put("defaults", isSave, false);
        // The request is tagged with this activity so that OkGo can cancel it by tag, and
        // isMultipart(true) sends the parameters as a multipart form.
        PostRequest request=OkGo.post(isSave?"https://m.travelapp.example/f/memberContact/save":"https://m.travelapp.example/f/memberContact/update")
                .params(params)
                .tag(this)
                .isMultipart(true);
        request.execute(new FTBaseCallBack<FTBaseResult>() {
            @Override
            public void onSuccess(FTBaseResult Tbean, Call call, Response response) {
                // With a null result the screen stays open and no result is set.
                if (Tbean == null) return;
                // The new bean gets the submitted values and defaults=true, but no
                // memberContactId, because the response is not read for one.
                if(isSave){
                    infoBean = new ContactItemBean();
                    infoBean.setDefaults(true);
                    infoBean.setContactEmail(emailTxt);
                    infoBean.setContactPinYin(enNameTxt);
                    infoBean.setContactName(cnNameTxt);
                    infoBean.setContactTel(phoneTxt);
                    infoBean.setContactWechat(wechatIdTxt);
                    Intent data = new Intent();
                    data.putExtra(EXTRA_CONTACT_INFO,infoBean);
                    setResult(KEY_RESULT_OK,data);
                    finish();
                }else {
                    // Editing the received bean in place keeps its id and any fields that are not
                    // shown on this screen.
                    infoBean.setContactEmail(emailTxt);
                    infoBean.setContactPinYin(enNameTxt);
                    infoBean.setContactName(cnNameTxt);
                    infoBean.setContactTel(phoneTxt);
                    infoBean.setContactWechat(wechatIdTxt);
                    Intent data = new Intent();
                    data.putExtra(EXTRA_CONTACT_INFO, infoBean);
                    setResult(KEY_RESULT_OK, data);
                    finish();
                }
            }
       });
    }


}

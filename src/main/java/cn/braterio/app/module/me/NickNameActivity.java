/*
 * Nickname editor, prefilled with the current user's nickname. Save trims the text, rejects an
 * empty result with a toast, and returns it to the caller. Back finishes with no result set.
 */
package cn.braterio.app.module.me;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import cn.braterio.app.R;
import cn.braterio.app.app.AppContext;
import cn.braterio.app.common.util.ToastShow;
import cn.braterio.app.model.User;
import cn.braterio.baseframe.BaseActivity;
import cn.braterio.baseframe.common.utils.StringUtils;

/**
 * 修改昵称: returns RESULT_NICKNAME with the new name in EXTRA_NICKANME; the profile editor saves it.
 */
public class NickNameActivity extends BaseActivity {

    /**
     * A custom result code, not RESULT_OK; the caller must compare against 11.
     */
    public static final int RESULT_NICKNAME = 11;
    public static final String EXTRA_NICKANME = "EXTRA_NICKANME";

    private EditText edtNickName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nickname);
        setTopViewByTopPadding(findViewById(R.id.header));
        edtNickName = (EditText) findViewById(R.id.nickname_edt);
        User user = AppContext.getInstance().getUser_2();
        // Prefilled only when a user with a non-empty nickname exists; the cursor is put at the
        // end.
        if (user != null && StringUtils.isNotEmpty(user.getNickName())) {
            edtNickName.setText(user.getNickName());
            edtNickName.setSelection(edtNickName.length());
        }
        findViewById(R.id.header_btn_back).setOnClickListener(v -> finish());
        findViewById(R.id.nickname_btn_save).setOnClickListener(v -> save());
        // The keyboard is requested 400 ms after creation rather than at once.
        edtNickName.postDelayed(() -> showSoftKeyboard(edtNickName), 400);
    }

    private void save() {
        // Trimmed, so text of only spaces counts as empty, and the returned name has no outer
        // spaces.
        String nickName = edtNickName.getText().toString().trim();
        if (StringUtils.isEmpty(nickName)) {
            ToastShow.showMsg("昵称不能为空");
            return;
        }
        setResult(RESULT_NICKNAME, new Intent().putExtra(EXTRA_NICKANME, nickName));
        finish();
    }
}

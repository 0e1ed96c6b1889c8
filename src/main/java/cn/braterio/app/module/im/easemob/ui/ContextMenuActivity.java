/*
 * Offers copy only: the click returns the position extra it was started with, or -1 if absent, and
 * closes. Leaving any other way gives the default cancelled result, which ChatActivity ignores.
 */
package cn.braterio.app.module.im.easemob.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.braterio.app.R;
import cn.braterio.baseframe.BaseActivity;

/** The long-press menu of a chat message: answers RESULT_CODE_COPY with the message's position. */
public class ContextMenuActivity extends BaseActivity {
    /**
     * Equals Activity.RESULT_FIRST_USER, so it cannot be taken for an OK or cancelled result.
     */
    public static final int RESULT_CODE_COPY = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_context_menu);
        findViewById(R.id.context_menu_copy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_CODE_COPY, new Intent().putExtra("position", getIntent().getIntExtra("position", -1)));
                finish();
            }
        });
    }
}

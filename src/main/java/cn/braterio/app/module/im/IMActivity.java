/*
 * Declares an activity that adds no behaviour of its own beyond BaseActivity.
 */
package cn.braterio.app.module.im;

import cn.braterio.baseframe.BaseActivity;

public class IMActivity extends BaseActivity {
}

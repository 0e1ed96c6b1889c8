/*
 * Lets the user pick a local video and passes its file path on to the video info editor. On first
 * creation the system video picker opens at once. onActivityResult then either starts the editor
 * with the path and the caller's extras, or shows an error, and closes this activity in every
 * case.
 */
package cn.braterio.app.module.live;

import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;

import cn.braterio.app.R;
import cn.braterio.app.common.util.FileUtils;
import cn.braterio.app.common.util.ToastShow;
import cn.braterio.app.common.view.FTTextView;
import cn.braterio.app.module.live.edit.EditVideoInfoActivity;
import cn.braterio.baseframe.BaseActivity;
import cn.braterio.baseframe.common.utils.StringUtils;

public class VideoTypeActivity extends BaseActivity {
    FTTextView tvLiveNow;
    ImageView imvUpload;
    ImageView imvLiveNow;
    FTTextView tvUpload;
    private boolean isLandPlan;
    /**
     * Only LOCAL_RECORD_REQUEST is used in the result check. A result for any other code closes
     * the screen.
     */
    private static int LOCAL_RECORD_REQUEST = 1124;
    private static int QUPAI_RECORD_REQUEST = 1123;

    public VideoTypeActivity() {
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This flag is passed on to the editor along with the picked path.
        this.isLandPlan = this.getIntent().getBooleanExtra("EXTRA_FROMISLANDPLAN", false);
        // The picker opens straight away on first creation, so this activity only waits for its
        // result.
        if (savedInstanceState == null) {
            this.getVideoFromLocal(LOCAL_RECORD_REQUEST);
        }
    }

    public void finish() {
        super.finish();
    }

    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * All four controls are disabled before any action, so a second tap cannot start the picker
     * twice.
     */
    public void onClick(View v) {
        this.imvLiveNow.setEnabled(false);
        this.tvLiveNow.setEnabled(false);
        this.imvUpload.setEnabled(false);
        this.tvUpload.setEnabled(false);
        switch(v.getId()) {
            case R.id.imv_upload:
            case R.id.tv_upload:
                this.getVideoFromLocal(LOCAL_RECORD_REQUEST);
                break;
            case R.id.main_fr:
            case R.id.close_btn:
                this.finish();
                break;
            default:
        }
    }

    protected void onResume() {
        super.onResume();
    }

    private void startRecordActivity(int requestCode) {
    }

    public void getVideoFromLocal(int requestCode) {
        // GET_CONTENT with the video type lets any app that offers videos answer the request.
        Intent intent = new Intent("android.intent.action.GET_CONTENT", MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
        intent.setType("video/*");
        this.startActivityForResult(intent, requestCode);
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Minus one is RESULT_OK, so a cancelled pick ends up in the final else and closes the
        // screen.
        if (resultCode == -1 && requestCode == LOCAL_RECORD_REQUEST) {
            if (data != null) {
                // The content URI is turned into a file path through its "_data" column. An empty
                // result counts as a failure.
                String path = FileUtils.getRealFilePath(this, data.getData(), "_data");
                if (StringUtils.isEmpty(path)) {
                    this.finish();
                    ToastShow.showMsg("获取视频失败");
                    return;
                }

                Intent intent = new Intent(this, EditVideoInfoActivity.class);
                intent.putExtra("EXTRA_VIDEO_PATH", path);
                intent.putExtra("EXTRA_FROMISLANDPLAN", this.isLandPlan);
                // The caller's extras are copied after the two puts, so a same-named extra from
                // the caller replaces them.
                intent.putExtras(this.getIntent());
                this.startActivity(intent);
                this.finish();
            } else {
                ToastShow.showMsg("获取视频失败");
                ToastShow.showDebugMsg("choose none video");
                this.finish();
            }
        } else {
            this.finish();
        }

    }
}

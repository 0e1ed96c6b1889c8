/*
 * Collects a title, shooting location, topic and cover for a local video, then hands everything to
 * a background upload service. `onCreate` reads the video path and optional cover and topic from
 * the launching intent, names the output files after the current time, and stops at once when
 * there is no video path. `initView` probes the video's duration and size in the background to
 * fill the shared upload model, then shows the given cover or saves a generated thumbnail.
 * Replacing the cover runs popup, camera or gallery, crop and `dealThePhoto`, each step linked
 * through request codes in `onActivityResult`; location and topic come back the same way. Upload
 * checks the fields, fills the model, starts the service and shows a dialog that EventBus progress
 * events, matched by video path, keep updated.
 */
package cn.braterio.app.module.live.edit;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.braterio.app.R;
import cn.braterio.app.app.AppContext;
import cn.braterio.app.common.options.ImageDisplayOptions;
import cn.braterio.app.common.util.NumberUtil;
import cn.braterio.app.common.util.ToastShow;
import cn.braterio.app.common.view.FTEditText;
import cn.braterio.app.common.view.FTImageView;
import cn.braterio.app.common.view.FTTextView;
import cn.braterio.app.model.UploadVideoRecordModel;
import cn.braterio.app.model.events.UploadVideoProgressEvent;
import cn.braterio.app.module.live.VideoTypeActivity;
import cn.braterio.app.service.UploadVideoBackgroundService;
import cn.braterio.baseframe.BaseActivity;
import cn.braterio.baseframe.common.utils.AndroidBugSolutionAboutInputMethod;
import cn.braterio.baseframe.common.utils.StringUtils;
import cn.braterio.baseframe.common.utils.logger.Logger;

import com.SweetAlert.SweetAlertDialog;
import com.alibaba.fastjson.JSON;
import com.litesuits.android.async.SimpleTask;
import com.litesuits.android.async.TaskExecutor;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EditVideoInfoActivity extends BaseActivity {

    /**
     * The five request codes are told apart only in `onActivityResult`, so they must stay distinct
     * from each other.
     */
    private static final int PHOTO_REQUEST_CAREMA = 2321;// 拍照
    private static final int PHOTO_REQUEST_GALLERY = 2337;// 从相册中选择
    private static final int PHOTO_REQUEST_CUT = 2353;// 结果

    private static final int LOCTION_REQUEST = 2369;// 选择拍摄地

    private static final int TOPIC_REQUEST = 2385;// 选择话题

    /**
     * Camera output file, set in `getBitmapByCamera` and used when the camera result arrives. It
     * is deleted once a cropped cover has been saved.
     */
    private File tempFile;
    /**
     * Starts as the caller's cover path and is replaced whenever a bitmap is saved. It can become
     * "" or null when saving fails, and that value is what the upload model receives.
     */
    private String videoCoverPath;
    private String videoPath;
    private long videoDuration;
    private String topicTitle;
    /**
     * A value of 0 means no topic. It is set from the intent or from a topic result and is sent
     * unchanged on upload.
     */
    private long topicId;
    /**
     * Holds either the generated thumbnail or the cropped bitmap, and is recycled in `onDestroy`.
     */
    private Bitmap coverBmp;
    /**
     * Built on first use in `showChooseCoverPop` and reused after that.
     */
    private PopupWindow headPopupWindow;

    @Bind(R.id.header_btn_back)
    ImageButton headerBtnBack;
    @Bind(R.id.header_title)
    FTTextView headerTitle;
    @Bind(R.id.header)
    RelativeLayout header;
    @Bind(R.id.video_edit_cover_imv)
    FTImageView videoEditCoverImv;
    @Bind(R.id.video_edit_choose_cover)
    FTTextView videoEditChooseCover;
    @Bind(R.id.video_edit_edt)
    FTEditText videoEditEdt;
    @Bind(R.id.video_edit_location)
    FTTextView videoEditLocation;
    @Bind(R.id.video_upload_btn)
    FTTextView videoUploadBtn;
    @Bind(R.id.video_edit_topic)
    FTTextView videoEditTopic;
    /**
     * One timestamp names both files so they pair up: for example, 1234 gives "1234.mp4" and
     * "1234.jpg".
     */
    private long timeStamp;
    private String videoName = "";
    private String coverName = "";
    /**
     * One shared instance: the background probe sets its duration and size, and the upload click
     * sets the rest before passing it to the service.
     */
    private UploadVideoRecordModel model = new UploadVideoRecordModel();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_editinfo);
        ButterKnife.bind(this);
        setTopViewByTopPadding(header);
        timeStamp = System.currentTimeMillis();
        videoName = timeStamp + ".mp4";
        coverName = timeStamp + ".jpg";
        AndroidBugSolutionAboutInputMethod.assistActivity(this, null);
        videoCoverPath = getIntent().getStringExtra(EXTRA_COVER_PATH);
        videoPath = getIntent().getStringExtra(EXTRA_VIDEO_PATH);
        videoDuration = getIntent().getLongExtra(EXTRA_VIDEO_DURATION, 0);
        topicTitle = getIntent().getStringExtra("topic_title");
        topicId = getIntent().getLongExtra("topic_id", 0);


        // Returning here skips `initView`, which would otherwise try to build a thumbnail from a
        // missing path.
        if (StringUtils.isEmpty(videoPath)) {
            finish();
            return;
        }
        initView();
    }

    private void initView() {
        // The task returns 1 when the probe succeeds and 0 otherwise. Nothing reads that result;
        // its real effects are the model fields it sets and the warning toasts.
        SimpleTask<Integer> clearTask = new SimpleTask<Integer>() {
            @Override
            protected Integer doInBackground() {
                if (StringUtils.isEmpty(videoPath)) {
                    return 0;
                }
                File f = new File(videoPath);
                String[] playtimeArray = AvcEncoder.getPlayTime(videoPath);
                try {
                    // When the probe returns null or fewer than three entries, duration and size
                    // stay at the model's defaults.
                    if (playtimeArray == null || playtimeArray.length < 3) {
                        return 0;
                    }
                    System.out.println("\n\n\n\n文件大小：  " + f.length() + "  时长：：" + playtimeArray[0] + "\n\n" + playtimeArray[1] + "\n" + playtimeArray[2] + "\n");

                    // `convertTolong` falls back to 0, so a non-numeric first entry is stored as a
                    // duration of 0.
                    model.setDuracation(NumberUtil.convertTolong(playtimeArray[0], 0));
                    model.setVideoSize(f.length());
                    // 300 * 1000 = 300000, which the toast treats as five minutes. 50 * 1024 *
                    // 1024 = 52428800 bytes. Because this is an else-if, a file over both limits
                    // gets only the duration warning. Neither check changes the model; they only
                    // warn.
                    if (NumberUtil.convertToint(playtimeArray[0], 0) > 300 * 1000) {
                        ToastShow.showMsg("视频时长不能超过五分钟哦，超出的部分将会自动裁剪为前五分钟啦...\n若需请选择合适的视频上传哦");
                    } else if (f.length() > 50 * 1024 * 1024) {
                        ToastShow.showMsg("视频超过 50M 大小啦，将会自动进行适当的压缩哟");
                    }
                    return 1;
                } catch (Exception e) {
                    System.err.println("video:   " + videoPath + "\n" + e);
                }
                return 0;
            }
        };
        // A new ordered executor is made on each call and runs the probe off the main thread.
        TaskExecutor.newOrderedExecutor().put(clearTask).start();

        // A supplied cover is only displayed, not copied, so `videoCoverPath` keeps the caller's
        // path.
        if (StringUtils.isNotEmpty(videoCoverPath)) {
            ImageLoader.getInstance().displayImage("file:///" + videoCoverPath, videoEditCoverImv, ImageDisplayOptions.getLargeImgDisplayImageOptions());
        } else {
            // `createVideoThumbnail` returns null when the file cannot be decoded; in that case
            // the user is sent back to choose a video.
            coverBmp = ThumbnailUtils.createVideoThumbnail(videoPath, MediaStore.Images.Thumbnails.MINI_KIND);
            if (coverBmp == null) {
                ToastShow.showMsg("请选择一个正常的视频进行操作");
                startActivity(new Intent(this, VideoTypeActivity.class));
                finish();
                return;
            }
            // The thumbnail is saved so the service receives a file path. The bitmap is still
            // shown even when saving returns "" or null.
            videoCoverPath = saveBitmap2file(coverBmp, coverName);
            videoEditCoverImv.setImageBitmap(coverBmp);
        }
        // The topic is shown only when both the title is non-empty and the id is positive.
        if (StringUtils.isNotEmpty(topicTitle) && topicId > 0) {
            videoEditTopic.setText(topicTitle);
        }
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    protected void onDestroy() {
        // Unbinding clears the view fields before the base class runs its own teardown.
        ButterKnife.unbind(this);
        if (coverBmp != null) {
            coverBmp.recycle();
        }
        super.onDestroy();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Click handlers disable a control before opening another screen or the popup. Coming back
        // to this screen re-enables all five controls.
        videoEditChooseCover.setEnabled(true);
        videoEditCoverImv.setEnabled(true);
        videoUploadBtn.setEnabled(true);
        videoEditLocation.setEnabled(true);
        videoEditTopic.setEnabled(true);
    }


    /**
     * The `header` id is listed but has no case in the switch, so taps on the header itself do
     * nothing.
     */
    @OnClick({R.id.header_btn_back, R.id.header, R.id.video_edit_choose_cover, R.id.video_edit_topic, R.id.video_edit_cover_imv, R.id.video_edit_location, R.id.video_upload_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.video_edit_cover_imv:
            case R.id.video_edit_choose_cover:
                // Both cover triggers are disabled so a second tap cannot reopen the popup. The
                // popup's dismiss listener or `onResume` turns them back on.
                videoEditChooseCover.setEnabled(false);
                videoEditCoverImv.setEnabled(false);
                showChooseCoverPop();
                break;
            case R.id.video_upload_btn:
                // Checks run in order: video path, then title, then location, and the first one
                // that fails stops the upload. A missing location opens the location picker
                // directly, so the user must tap upload again afterwards.
                if (StringUtils.isEmpty(videoPath)) {
                    ToastShow.showMsg("找不到视频");
                    return;
                }

                if (StringUtils.isEmpty(videoEditEdt.getText().toString())) {
                    ToastShow.showMsg("标题不能不填啊");
                    videoEditEdt.requestFocus();
                    return;
                }

                if (StringUtils.isEmpty(videoEditLocation.getText().toString())) {
                    ToastShow.showMsg("填一下视频拍摄地吧");
                    videoEditLocation.requestFocus();
                    videoEditLocation.setEnabled(false);
                    startActivityForResult(new Intent(this, EditLocationActivity.class), LOCTION_REQUEST);
                    return;
                }
                showLoadingDialog();
                model.setStatus(5);
                // Altitude and longitude of the app's current position, 0 without a fix.
                model.setAltitude(AppContext.getInstance().getLatLng() == null ? 0 : AppContext.getInstance().getLatLng().getAltitude());
                model.setLongtitude(AppContext.getInstance().getLatLng() == null ? 0 : AppContext.getInstance().getLatLng().getLongitude());
                // This may be "" or null if the cover could not be saved.
                model.setCoverLocalPath(videoCoverPath);
                model.setCoverName(coverName);
                model.setVideoName(videoName);
                model.setCreateTimeStamp(timeStamp);
                model.setVideoLocalPath(videoPath);
                model.setVideoTitle(videoEditEdt.getText().toString());
                model.setLocationTxt(videoEditLocation.getText().toString());
                model.setTopicId(topicId);
                // The island-plan flag is read from the launching intent at the moment of upload.
                model.setIslandPlan(getIntent().getBooleanExtra(EXTRA_FROMISLANDPLAN, false));

                Intent upload_intent = new Intent(this, UploadVideoBackgroundService.class);
                // The service receives the model under "EXTRA_UPLOAD_INFO". Progress comes back as
                // events, which `setUploadProgress` matches against `videoPath`.
                upload_intent.putExtra("EXTRA_UPLOAD_INFO", model);
                startService(upload_intent);

                // The activity stays open after starting the service; the loading dialog tracks
                // progress and decides when to finish.
                break;
            case R.id.video_edit_location:
                ToastShow.showDebugMsg("choose location click");
                videoEditLocation.setEnabled(false);
                startActivityForResult(new Intent(this, EditLocationActivity.class), LOCTION_REQUEST);
                break;
            case R.id.video_edit_topic:
                ToastShow.showDebugMsg("choose location click");
                videoEditTopic.setEnabled(false);
                startActivityForResult(new Intent(this, EditTopicActivity.class), TOPIC_REQUEST);
                break;
            case R.id.header_btn_back:
                showBackWindow();
                break;

        }

    }

    private void compressByFfmpeg() {
        long lastTime = System.currentTimeMillis();

        System.out.println("\n视频信息\n" + JSON.toJSONString(AvcEncoder.getPlayTime(videoPath)));

        long newTime = System.currentTimeMillis();
        System.out.println(newTime - lastTime);
    }


    /**
     * Picks any image; its URI is passed to `crop` in `onActivityResult`.
     */
    public void getBitmapByGallery() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        startActivityForResult(intent, PHOTO_REQUEST_GALLERY);
    }

    public void getBitmapByCamera() {
        Intent camera = new Intent(
                MediaStore.ACTION_IMAGE_CAPTURE);
        // When storage is not mounted, no output file is requested. `onActivityResult` checks
        // `hasSdcard` again before cropping `tempFile`.
        if (hasSdcard()) {
            // The current time in the name keeps successive captures apart, for example
            // "tmp_video_cover_1234.jpg".
            tempFile = new File(
                    Environment.getExternalStorageDirectory(), "tmp_video_cover_"
                    + System.currentTimeMillis() + ".jpg");
            camera.putExtra(MediaStore.EXTRA_OUTPUT,
                    Uri.fromFile(tempFile));
        }
        startActivityForResult(camera, PHOTO_REQUEST_CAREMA);
    }

    private boolean hasSdcard() {
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            return true;
        } else {
            return false;
        }

    }

    private void crop(Uri uri) {
        // The 3:2 aspect matches the 300 × 200 output, since 300 / 200 = 3 / 2. "return-data"
        // makes the crop return its bitmap in the "data" extra, which `dealThePhoto` reads; the
        // result arrives as `PHOTO_REQUEST_CUT`.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 3);
        intent.putExtra("aspectY", 2);
        intent.putExtra("outputX", 300);
        intent.putExtra("outputY", 200);
        intent.putExtra("outputFormat", "JPEG");
        intent.putExtra("noFaceDetection", true);
        intent.putExtra("return-data", true);
        startActivityForResult(intent, PHOTO_REQUEST_CUT);
    }


    public void showChooseCoverPop() {
        if (headPopupWindow == null) {
            LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
            final View layout = inflater.inflate(R.layout.popup_get_pic_menu, null);

            // Tapping the layout's root, outside the menu items, closes the popup.
            layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (headPopupWindow != null) {
                        headPopupWindow.dismiss();
                    }
                }
            });
            layout.findViewById(R.id.information_tv_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (headPopupWindow != null) {
                        headPopupWindow.dismiss();
                    }
                }
            });
            // The camera and gallery items do not close the popup. It stays open until the crop
            // result dismisses it or the user cancels.
            layout.findViewById(R.id.information_tv_camera).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    getBitmapByCamera();
                }
            });
            layout.findViewById(R.id.information_tv_grally).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    getBitmapByGallery();
                }
            });

            headPopupWindow = new PopupWindow(layout, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            headPopupWindow.setAnimationStyle(R.style.anim_from_bottom);
            headPopupWindow.setFocusable(true);
            headPopupWindow.setOutsideTouchable(true);
            ColorDrawable dw = new ColorDrawable(0x0B000000);
            headPopupWindow.setBackgroundDrawable(dw);
            // Dismissing restores full window opacity and re-enables the controls that were
            // disabled while the popup was open.
            headPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    WindowManager.LayoutParams lp = getWindow().getAttributes();
                    lp.alpha = 1f;

                    getWindow().setAttributes(lp);

                    videoEditChooseCover.setEnabled(true);
                    videoEditCoverImv.setEnabled(true);
                    videoUploadBtn.setEnabled(true);
                    videoEditLocation.setEnabled(true);
                }
            });
        }

        // The window is dimmed to 0.3 on every show, and `onDismiss` restores it.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.3f;

        getWindow().setAttributes(lp);
        // The upload button only supplies a window for the popup. Bottom gravity with zero offsets
        // places the popup at the bottom edge of the screen.
        headPopupWindow.showAtLocation(videoUploadBtn, Gravity.BOTTOM | Gravity.RIGHT,
                0,
                0);
        headPopupWindow.setFocusable(true);

    }

    @Override
    protected void onActivityResult(final int requestCode, int resultCode,
                                    final Intent data) {
        // A gallery result with null data, such as after a cancel, does nothing.
        if (requestCode == PHOTO_REQUEST_GALLERY) {
            if (data != null)
                crop(data.getData());
        } else if (requestCode == PHOTO_REQUEST_CAREMA) {
            // The mount check is repeated because `tempFile` is set only when storage was mounted
            // at capture time.
            if (hasSdcard()) {
                crop(Uri.fromFile(tempFile));
            } else {
                ToastShow.showMsg(getApplicationContext(),
                        "未找到存储卡，无法存储照片！");
            }

        } else if (resultCode == RESULT_OK
                && requestCode == PHOTO_REQUEST_CUT) {

            // A crop result is handled only when it is RESULT_OK and carries data.
            if (data != null) {
                // The popup stayed open through the pick and the crop, so it is closed only now.
                if (headPopupWindow != null) {
                    headPopupWindow.dismiss();
                }
                dealThePhoto(data);

            }

        } else if (requestCode == LOCTION_REQUEST && resultCode == RESULT_OK) {
            // Without a location extra, the old location text is kept.
            if (data != null && data.getStringExtra(EXTRA_VIDEO_LOCATION) != null) {
                String location = data.getStringExtra(EXTRA_VIDEO_LOCATION);
                videoEditLocation.setText(location);
                try {
                    hideSoftKeyboard();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (requestCode == TOPIC_REQUEST && resultCode == RESULT_OK) {
            // A topic result needs both a title and an id above 0. Only `topicId` and the view
            // text change; the `topicTitle` field is not updated.
            if (data != null && data.getStringExtra("topic_title") != null && data.getLongExtra("topic_id", 0) > 0) {
                topicId = data.getLongExtra("topic_id", 0);
                String location = data.getStringExtra("topic_title");
                videoEditTopic.setText(location);
                try {
                    // Any exception from hiding the keyboard is printed and ignored, so the picked
                    // value is kept.
                    hideSoftKeyboard();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }


    /**
     * In the background this reads the "data" bitmap, saves it and removes the camera temp file;
     * `onPostExecute` then shows the bitmap on the main thread.
     */
    private void dealThePhoto(final Intent data) {
        SimpleTask<Bitmap> task = new SimpleTask<Bitmap>() {
            @Override
            protected Bitmap doInBackground() {
                coverBmp = data.getParcelableExtra("data");
                // Reusing `coverName` overwrites any thumbnail saved earlier under the same name,
                // so the model always points at the latest cover.
                videoCoverPath = saveBitmap2file(coverBmp, coverName);
                try {
                    if (tempFile != null)
                        tempFile.delete();
                } catch (Exception e) {
                    e.printStackTrace();
                }


                return coverBmp;
            }

            @Override
            protected void onPostExecute(Bitmap bitmap) {
                if (coverBmp != null)
                    videoEditCoverImv.setImageBitmap(coverBmp);
                super.onPostExecute(bitmap);
            }
        };
        TaskExecutor.newOrderedExecutor().put(task).start();
    }


    /**
     * "Give up" finishes the activity; "cancel" just closes the dialog.
     */
    private void showBackWindow() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.FTBaseDialog);
        builder.setMessage("放弃上传此视频？")
                .setCancelable(true)
                .setPositiveButton("放弃", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        finish();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                    }
                });
        AlertDialog alertDialog = builder.create();

        alertDialog.show();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back presses go through the same confirmation as the header back button instead of
        // leaving at once.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showBackWindow();
            return true;
        }
        return super.onKeyDown(keyCode, event);

    }

    /**
     * Keys for the launching intent's extras; `EXTRA_VIDEO_LOCATION` is also the key the location
     * result is read from.
     */
    public static final String EXTRA_VIDEO_PATH = "EXTRA_VIDEO_PATH";
    public static final String EXTRA_FROMISLANDPLAN = "EXTRA_FROMISLANDPLAN";
    public static final String EXTRA_VIDEO_DURATION = "EXTRA_VIDEO_DURATION";
    public static final String EXTRA_VIDEO_LOCATION = "EXTRA_VIDEO_LOCATION";
    public static final String EXTRA_COVER_PATH = "EXTRA_COVER_PATH";

    /**
     * Returns null for a null bitmap or an empty name. It returns "" when storage is not mounted,
     * free space is below 10000 bytes, the file cannot be opened, or compression fails. Otherwise
     * it returns the absolute path of a JPEG written at quality 100.
     */
    public String saveBitmap2file(Bitmap bmp, String filename) {
        if (bmp == null || StringUtils.isEmpty(filename)) {
            return null;
        }
        Bitmap.CompressFormat format = Bitmap.CompressFormat.JPEG;
        int quality = 100;
        try {
            String sdStatus = Environment.getExternalStorageState();
            if (!sdStatus.equals(Environment.MEDIA_MOUNTED)) {
                return "";
            }

            File path = Environment.getExternalStorageDirectory();

            if (path.getFreeSpace() < 10000) {
                Logger.e("BitmapUtils", "存储空间不够");
                return "";
            }

            // Saves to BrateRio/images under external storage; mkdirs makes the folder on first
            // use.
            File file = new File(path.getAbsolutePath() + "/BrateRio/images/" + filename);
            file.getParentFile().mkdirs();
            FileOutputStream stream = new FileOutputStream(file);
            if (bmp.compress(format, quality, stream)) {
                return file.getAbsolutePath();
            }

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        return "";
    }

    private SweetAlertDialog mLoadingDialog;

    /**
     * The dialog is built once and cannot be cancelled by touch. Its confirm button closes the
     * screen and leaves the upload to the service.
     */
    public void showLoadingDialog() {
        if (mLoadingDialog == null) {
            mLoadingDialog = new SweetAlertDialog(this, 7);
            mLoadingDialog.setCancelable(false);
            mLoadingDialog.setConfirmText("后台继续上传");
            mLoadingDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                @Override
                public void onClick(SweetAlertDialog sDialog) {
                    dismissLoadingDialog();
                    finish();
                }
            });
            // Back in the dialog also finishes the activity; the toast tells the user the upload
            // goes on in the background.
            mLoadingDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        ToastShow.showMsg("视频将从后台继续上传");
                        finish();
                        return true;
                    }
                    return false;
                }
            });
            // The title starts at 0% until the first progress event replaces it.
            mLoadingDialog.setTitleText("Uploading...(0%)");
        }
        if (mLoadingDialog != null) {
            mLoadingDialog.show();
        }
    }

    @Override
    public void dismissLoadingDialog() {
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
    }

    /**
     * Delivered on the main thread, so the dialog can be updated directly here. Events for other
     * videos, compared by path ignoring case, are dropped, as are all events before the dialog
     * exists.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setUploadProgress(UploadVideoProgressEvent event) {
        if (event == null || !event.getVideo().equalsIgnoreCase(videoPath) || mLoadingDialog == null) {
            return;
        }
        // Progress -1 marks a processing stage, shown as a message instead of a percentage.
        if (event.getProgress() == -1) {
            mLoadingDialog.setTitleText("视频处理中,可后台继续操作...");
            return;
        }
        mLoadingDialog.setTitleText("Uploading...(" + event.getProgress() + "%)");

        System.out.print("" + event.getVideoCreateTime() + "UU upload progress " + event.getProgress() + "+  \n");

        // At 100 or above, the dialog switches to its finished state. The handler, created on the
        // main thread, then closes the dialog and the activity 3000 ms later.
        if (event.getProgress() >= 100) {
            mLoadingDialog.changeAlertType(2);
            mLoadingDialog.setTitleText("上传完成");
            mLoadingDialog.setConfirmText("确定");
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    dismissLoadingDialog();
                    finish();
                }
            }, 3000);
        }
    }
}

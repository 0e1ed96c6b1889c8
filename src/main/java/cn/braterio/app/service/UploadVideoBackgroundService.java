/*
 * Runs video uploads in the background: each start intent that carries an upload record with
 * status 5 becomes an UploadThread. The thread may re-encode the file with ffmpeg, fetches a Qiniu
 * token for the cover image and another for the video, uploads both, and then registers the pair
 * with the server. The threads report back by sending Messages to the handler, whose what codes
 * mean: 0 remove the task, 1 progress or completion, 2 compressing, 3 processing failed, 4 upload
 * failed. The static uploadMap holds the live tasks, keyed by each record's path at start. It
 * blocks duplicate starts, and once it is empty the handler stops the service. Progress and
 * completion reach the app as EventBus events, and the record is saved through FTDB before
 * uploading and again after success.
 */
package cn.braterio.app.service;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Binder;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.v4.app.NotificationCompat;
import android.view.WindowManager;

import cn.braterio.app.R;
import cn.braterio.app.app.AppContext;
import cn.braterio.app.common.business.BaseListener;
import cn.braterio.app.common.util.NumberUtil;
import cn.braterio.app.common.util.ToastShow;
import cn.braterio.app.model.UploadVideoRecordModel;
import cn.braterio.app.model.enums.FileType;
import cn.braterio.app.model.events.CompleteUploadVideoEvent;
import cn.braterio.app.model.events.UploadVideoProgressEvent;
import cn.braterio.app.model.message.GetUploadQiniuTokenMessage;
import cn.braterio.app.model.message.UploadVideoMessage;
import cn.braterio.app.model.result.GetUploadQiniuTokenResult;
import cn.braterio.app.model.result.UploadVideoResult;
import cn.braterio.app.module.live.edit.AvcEncoder;
import cn.braterio.baseframe.FTDB;
import cn.braterio.baseframe.common.utils.StringUtils;
import cn.braterio.baseframe.common.utils.logger.Logger;
import cn.braterio.baseframe.model.ProcessResult;
import cn.braterio.baseframe.network.FTNet;

import com.android.volley.toolbox.MessageRequest;
import com.leixiaohua1020.sffmpegandroidtranscoder.MainActivity;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCancellationSignal;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UpProgressHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * A started service: each upload runs on its own UploadThread, while notifications, dialogs and
 * task bookkeeping happen in the handler.
 */
public class UploadVideoBackgroundService extends Service {

    /**
     * Intent extra key under which callers put the serializable UploadVideoRecordModel to upload;
     * onStartCommand and both retry buttons use it.
     */
    public static final String EXTRA_UPLOAD_INFO = "EXTRA_UPLOAD_INFO";

    private UploadBinder binder = new UploadBinder();
    private NotificationManager mNotificationManager;

    /**
     * Static, so it outlives any single service instance, but it is cleared when the process dies.
     * Every put and remove shown here runs in onStartCommand, in the handler or in dialog click
     * listeners, so all changes happen on the thread that created the service.
     */
    public static Map<String, UploadThread> uploadMap = new HashMap<>();

    private static final int NOTIFY_ID = 10;
    /**
     * Reset to 0 by UploadBinder.start and returned by getProgress; no upload thread writes it.
     */
    private int progress;
    /**
     * Set by UploadBinder.cancel and onDestroy, and read back by UploadBinder.isCancelled.
     */
    private boolean cancelled;

    /*
      * 获取系统的通知管理器     服务一开始就调用
      * @see android.app.Service#onCreate()
      */
    @Override
    public void onCreate() {
        super.onCreate();
        mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * 调用的是这个onStartCommand方法
     * @see android.app.Service#onStartCommand(Intent, int, int)
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        System.out.println(intent + " \nflags  " + flags + " \nstartId " + startId);
        // The record is read twice, once to test it and once to keep it; an intent without the
        // extra, or a redelivered null intent, starts nothing.
        if (intent != null && ((UploadVideoRecordModel)intent.getSerializableExtra(EXTRA_UPLOAD_INFO)) != null){
              UploadVideoRecordModel info = ( UploadVideoRecordModel ) intent.getSerializableExtra(EXTRA_UPLOAD_INFO);
              // Only records in status 5 are started, and only when no task is registered under
              // the same path, so a repeated or redelivered intent for a running upload is
              // ignored.
              if (  info.getStatus() == 5  && !uploadMap.containsKey(info.getVideoLocalPath())  ){
                  // 创建通知
                  Notification	notification = new NotificationCompat.Builder(getApplicationContext())
						  .setTicker("开始上传视频")
						  .setWhen(System.currentTimeMillis())   //设置通知时间
						  .setShowWhen(true)   //设置是否显示时间
						  .setContentText("开始处理视频...")   //下拉下拉列显示的文字描
						  .setContentTitle("开始上传视频")  //设置下拉后的标题
						  .setDefaults(Notification.DEFAULT_ALL)   //设置默认声音和震动(Notification.DEFAULT_ALL)
						  .setSmallIcon(R.drawable.head_logo)  //设置通知的图标
						  .setOngoing(true)    //ture设置他为一个正在进行的通知。 他们通常是用来表示一个后台任务,用户积极参与(如播放音乐)或以某种方式正在等待,因此占用设备(如一个文件下载,同步操作,主动网络连接)
						  .setAutoCancel(false)   //设置用户单击面板时通知是否自动取消
						  .build();
                  // The startId doubles as the notification id; the thread stores it in the record
                  // as flagsId, so the handler's later notify and cancel calls replace this same
                  // notification.
                  mNotificationManager.notify(startId, notification);

                  //开启上传线程
                  UploadThread uploadThread = new UploadThread(notification, info, startId, startId);
                  // The task is registered before the thread starts, so a second intent for this
                  // path arriving meanwhile is rejected by the check above.
                  uploadMap.put(info.getVideoLocalPath(), uploadThread);
                  uploadThread.start();
              }
          }

		// 设置Service的状态(服务被终止后会被重新创建并重新投递Intent)
		return Service.START_REDELIVER_INTENT;

    }

    /**
     * Clients that bind get the shared UploadBinder; binding does not start an upload, only
     * onStartCommand does.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only the flag is set; running UploadThreads are not interrupted here.
        cancelled = true;

    }

    public void progressLog() {

    }

    //消息携带的上传记录和通知
    private class Holder{
        /**
         * The record travels with every Message; the handler reads its progress, flagsId, video
         * URL and timestamp when it updates the UI.
         */
        private UploadVideoRecordModel mode;
        private Notification notification;
        // the uploadMap key: the video's path when the task started (compression changes the mode's path)
        private final String key;
        /**
         * The key is captured here, before run can replace the record's path with the compressed
         * file, so later removals from uploadMap still hit the entry that onStartCommand put.
         */
        public Holder(UploadVideoRecordModel mode, Notification notification) {
            super();
            this.mode = mode;
            this.notification = notification;
            this.key = mode.getVideoLocalPath();
        }
        public UploadVideoRecordModel getMode() {
            return mode;
        }
        public void setMode(UploadVideoRecordModel mode) {
            this.mode = mode;
        }
        public Notification getNotification() {
            return notification;
        }
        public void setNotification(Notification notification) {
            this.notification = notification;
        }
    }

    /**
     * Created when the service object is built, so messages are handled on that thread's looper;
     * this is where worker threads hand off notifications, dialogs, EventBus posts and uploadMap
     * changes.
     */
    private Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            final Holder holder = (Holder) msg.obj;
            if (holder == null) {
                return;
            }

            // Upload progress is stored as a 0–100 float percentage, or as 101 once the server has
            // accepted the video; the cast drops the fraction.
            int progressInt = (int) holder.getMode().getUploadProgress();
            NotificationCompat.Builder builder = new NotificationCompat.Builder(getApplicationContext());

            // The progress sent is one less than the stored value, floored at 0. For example, a
            // stored 100 after the bytes finish reaches listeners as 99, so 100 or more is seen
            // only after the server confirms.
            final UploadVideoProgressEvent event = new UploadVideoProgressEvent(Math.max(0, progressInt -1), holder.key, holder.getMode().getCreateTimeStamp() );

            switch (msg.what) {
                case 0:  //删除
                    // Cancels by the record's flagsId, the startId the first notification was
                    // shown under.
                    mNotificationManager.cancel(holder.getMode().getFlagsId());   //取消通知栏
                    uploadMap.remove(holder.key);
                    // The service stops itself only when no task is left; this covers both the
                    // Cancel button and a failed token request.
                    if (uploadMap.size() < 1) {
                        //停止 自己
                        UploadVideoBackgroundService.this.stopSelf();
                    }
                    break;
                case 1: //上传进度

                    event.setProgress( Math.max(0, progressInt -1));
                    // Any value up to 100 is a transfer in progress. Only 101, set by
                    // doCompleteAction after the server accepts the video, reaches the completion
                    // branch; for example, 100 shows a 99% bar, and 101 shows the done
                    // notification.
                    if (progressInt < 100 + 1) {
                        builder.setTicker("")
                                .setWhen(System.currentTimeMillis())
                                .setShowWhen(true)
                                .setContentTitle("正在上传视频")
                                .setProgress(100, Math.max(0, progressInt -1), false)
                                .setSmallIcon(R.drawable.head_logo)
                                .setOngoing(false)
                                .setAutoCancel(false);
                    } else {
                        builder.setTicker("视频上传完成").setWhen(System.currentTimeMillis())
                                .setShowWhen(true)
                                .setPriority(Notification.PRIORITY_HIGH)
                                .setContentText("上传完成")
                                .setContentTitle("视频上传完成")
                                .setDefaults(Notification.DEFAULT_ALL)
                                .setSmallIcon(R.drawable.head_logo)
                                .setOngoing(false)
                                .setAutoCancel(true);

                        // Completion ends the task, so its key is freed, and a new start intent
                        // for the same path is accepted again.
                        uploadMap.remove(holder.key);
                        // 102 marks completion for event listeners, above the largest in-progress
                        // value of 99; the video URL is attached only here.
                        event.setProgress(102);
                        event.setVideoUrl(holder.getMode().getVideoUrl());
                    }

                    {   //通知上传进度
                        EventBus.getDefault().post(event);
                    }

                    // The same notification id is used for progress and completion, so each update
                    // replaces the previous one.
                    mNotificationManager.notify(holder.getMode().getFlagsId(), builder.build());
                    if (uploadMap.size() <1) {
                        //停止 自己
                        UploadVideoBackgroundService.this.stopSelf();
                    }
                    break;
                case 2: // 视频压缩中
                    builder.setTicker("视频压缩中..").setWhen(System.currentTimeMillis())
                            .setShowWhen(true)
                            .setContentText("视频压缩中，请耐心等待..完成后将通知您哦")
                            .setContentTitle("视频压缩中....")
                            .setDefaults(Notification.DEFAULT_ALL)
                            .setSmallIcon(R.drawable.head_logo)
                            .setOngoing(false)
                            .setAutoCancel(true);

                    // -1 tells listeners that compression has started and no upload percentage
                    // exists yet.
                    event.setProgress(-1);
                    EventBus.getDefault().post(event); //通知压缩中
                    mNotificationManager.notify(holder.getMode().getFlagsId(), builder.build());
                    break;
                case 3: //操作失败。
                    // Built on the application context because a service has no activity window.
                    AlertDialog.Builder builderoperateErr = new AlertDialog.Builder(UploadVideoBackgroundService.this.getApplicationContext(), R.style.FTBaseDialog);
                    builderoperateErr.setTitle("视频操作失败...");
                    builderoperateErr.setMessage("可能由于视频格式、或者视频太大了、或者压缩的时候出错了...~~~~(>_<)~~~~")
                            .setCancelable(true)
                            .setPositiveButton("重试", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Retry sends the mode as it is now; after a what 4 failure
                                    // its path is already the compressed file, so the new task is
                                    // keyed by, and re-processes, that file.
                                    Intent startIntent = new Intent(getApplicationContext(), UploadVideoBackgroundService.class);
                                    // Retry sends the same record back to onStartCommand, which
                                    // starts it only when no task is registered under its path.
                                    uploadMap.remove(holder.key);
                                    startIntent.putExtra(UploadVideoBackgroundService.EXTRA_UPLOAD_INFO, holder.getMode());

                                    UploadVideoBackgroundService.this.startService(startIntent);
                                }
                            }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Cancel goes through the same handler path as what 0, which removes
                            // the task, clears the notification and may stop the service.
                            Message message = new Message();
                            message.obj = holder;
                            message.what = 0;
                            handler.sendMessage( message );
                        }
                    });

                    AlertDialog article_dialog_show_operateErr = builderoperateErr.create();
                    // Without an activity token, the dialog is shown as a system alert window,
                    // which needs the system alert window permission.
                    article_dialog_show_operateErr.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
                    article_dialog_show_operateErr.show();
                    break;
                case 4: //上传失败

                    // Raised for upload failures: a failed Qiniu put, or a failed final
                    // registration call in doCompleteAction.
                    AlertDialog.Builder builderUploadErr = new AlertDialog.Builder(UploadVideoBackgroundService.this.getApplicationContext(), R.style.FTBaseDialog);
                    builderUploadErr.setTitle("视频上传失败...");
                    builderUploadErr.setMessage("视频上传的时候出错了...~~~~(>_<)~~~~")
                            .setCancelable(true)
                            .setPositiveButton("重试", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    Intent startIntent = new Intent(getApplicationContext(), UploadVideoBackgroundService.class);
                                    // As in the what 3 dialog, the key is freed first, so
                                    // onStartCommand's duplicate check does not drop the retry.
                                    uploadMap.remove(holder.key);
                                    startIntent.putExtra(UploadVideoBackgroundService.EXTRA_UPLOAD_INFO, holder.getMode());

                                    UploadVideoBackgroundService.this.startService(startIntent);
                                }
                            }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Message message = new Message();
                            message.obj = holder;
                            message.what = 0;
                            handler.sendMessage(message);
                        }
                    });

                    AlertDialog article_dialog_show_UploadErr = builderUploadErr.create();
                    article_dialog_show_UploadErr.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
                    article_dialog_show_UploadErr.show();

                    break;
            }
        };
    };

    /**
     * Result of compressVideo. nowUrl is the file to upload. run treats the task as failed only
     * when needCompress and compressFailed are both true; every other combination uploads nowUrl.
     */
    public class CompressInfo{
        private String nowUrl;
        private boolean compressFailed;
        private boolean needCompress;
        public CompressInfo(String newURL, boolean failed, boolean needCompress){
            this.nowUrl = newURL;
            this.compressFailed = failed;
            this.needCompress = needCompress;
        }

        public boolean isNeedCompress() {
            return needCompress;
        }
        public void setNeedCompress(boolean needCompress) {
            this.needCompress = needCompress;
        }
        public boolean isCompressFailed() {
            return compressFailed;
        }
        public void setCompressFailed(boolean compressFailed) {
            this.compressFailed = compressFailed;
        }
        public String getNowUrl() {
            return nowUrl;
        }
        public void setNowUrl(String nowUrl) {
            this.nowUrl = nowUrl;
        }
    }

    /**
     * One upload task: it compresses if needed, uploads the cover and the video through Qiniu,
     * then registers both URLs with the server. Each task keeps its own UploadManager and the URLs
     * gathered so far.
     */
    public class UploadThread extends Thread {
        private Notification notification;
        private boolean isDealVideo;
        private boolean isStop;		//标志位，判断当前是否需要执行中断操作
        private String newVideoUrl;
        String workFolder = null;
        String vkLogPath = null;
        private UploadVideoRecordModel mUploadVideoRecordModel;
        private Holder mHolder;
        /**
         * Duration limit in the same unit as the first value from AvcEncoder.getPlayTime: 300000,
         * divided by 1000 to give the 300 seconds used as ffmpeg's -t.
         */
        private int liimtTime = 1000 * 60 * 5;
        /**
         * Size limit in bytes: 52428800, that is 50 MiB; a file twice this size whose compression
         * fails is rejected instead of being uploaded.
         */
        private int liimtSize = 1024 * 1024 * 50;
        /**
         * Created on the first successful token response and reused for the second upload of this
         * task.
         */
        private UploadManager uploadManager;

        /**
         * startId arrives as flags and is written into the record as its flagsId before the Holder
         * is built, so every Message can find the notification id.
         */
        public UploadThread(Notification notification, UploadVideoRecordModel info, int downloadSizereal, int flags) {
            this.notification = notification;
            this.mUploadVideoRecordModel = info;
            mUploadVideoRecordModel.setFlagsId(flags);
            this.mHolder = new Holder(mUploadVideoRecordModel, this.notification);
        }
        @Override
        public void run() {
            // Runs on this thread, so a long ffmpeg run does not block the service's main thread.
            CompressInfo videoInfo = compressVideo(mUploadVideoRecordModel.getVideoLocalPath());
            //判断视频压缩，失败的话也不删除任务
            if (videoInfo == null  || (videoInfo.isNeedCompress() && videoInfo.isCompressFailed()) ){
                // The task stays in uploadMap, so the failure dialog's Retry or Cancel decides
                // whether it ends.
                Message msg = new Message();
                msg.obj = mHolder;
                msg.what = 3;
                handler.sendMessage(msg);
                //上传视频操作失败
                return;
            }

            // From here on the record points at the file actually uploaded, which is the
            // compressed copy when one was made.
            mUploadVideoRecordModel.setVideoLocalPath(videoInfo.nowUrl); //将视频的路径设成压缩后的路径
            mUploadVideoRecordModel.setStatus(5); //更新视频状态

            // Saves status 5 and the new path before any network work starts.
            FTDB.create(getApplicationContext(), AppContext.getInstance().getDbName(), false).save(mUploadVideoRecordModel);

            //获取了token然后上传图片
            {
                // The cover and video token requests are queued back to back; each uploads
                // independently, and doCompleteAction waits until both URLs have arrived.
                getQiniuToken(FileType.IMAGE, mUploadVideoRecordModel.getCoverName());
            }

            // Only the video upload reports progress, so the notification bar follows the video
            // alone.
            getQiniuToken(FileType.VIDEO, mUploadVideoRecordModel.getVideoName());
        }

        public boolean isStop() {
            return isStop;
        }

        public void setStop(boolean isStop) {
            this.isStop = isStop;
        }

        /**
         * 视频压缩   利用ffmpeg压缩视频码率  超过时长或大小限制就处理
         * @return  压缩结果信息
         */
        private CompressInfo compressVideo(String videoPath) {

            long s =  System.currentTimeMillis();
            // A null result makes run show the processing-failed dialog.
            if (StringUtils.isEmpty(videoPath )) {
                return null;
            }
            // Compressed output goes to the public Movies directory; mkdirs creates it if it is
            // absent.
            workFolder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES).getAbsolutePath();//存放压缩视频的目录
            File recordfilePath = new File(workFolder);
            recordfilePath.mkdirs();
            File uri = null;
            String pat = "";
            uri = new File(videoPath.trim());
            // Values read from the file: index 0 is compared with liimtTime and index 1 is used as
            // the source width.
            String[] info = AvcEncoder.getPlayTime(videoPath);
            // Fewer than three values is treated as no need to compress, and the original is
            // uploaded unchanged.
            if (info == null || info.length < 3){  //时长提取为0
                return new CompressInfo(videoPath, false, false);
            }

            try {


                // An empty file name gives compressFailed with needCompress false, which run does
                // not treat as failure, so the original path is uploaded.
                if (StringUtils.isEmpty(uri.getName())  ) {
                    return new CompressInfo(videoPath, true, false);
                }
                // The output name is the video name with every dot turned into an underscore, plus
                // _cut.mp4. For example, clip.mp4 becomes clip_mp4_cut.mp4 in the Movies folder.
                pat = workFolder + File.separator + mUploadVideoRecordModel.getVideoName().replaceAll("\\Q"+"."+"\\E", "_") + "_cut.mp4" ;
                // Duration and byte size are written into the record whether or not compression
                // follows; the duration falls back to 0 if it cannot be parsed.
                mUploadVideoRecordModel.setDuracation(NumberUtil.convertTolong(info[0], 0l));
                mUploadVideoRecordModel.setVideoSize(uri.length());
                // Compression runs only when the duration is over 300000 or the size is over 50
                // MiB. For example, a 120000-long file of 30 MiB takes the else branch and is
                // uploaded as it is.
                if (NumberUtil.convertToint(info[0], 0) > liimtTime || uri.length() >liimtSize  ) {

                    //时长或者超过了 5分钟。过程稍长

                    System.out.println("\n\n\n\n判断文件大小：  " + uri.length() + "  时长：：" + info[0] + "\n\n" + info[1] + "\n" + info[2] + "\n" + info[3] + "\n" + liimtTime );


                    // Tells the handler to show the compressing notification and post progress -1
                    // before ffmpeg starts.
                    Message msg = new Message();
                    msg.obj = mHolder;
                    msg.what = 2;
                    handler.sendMessage( msg );
                } else {
                    //不用压缩
                    return new CompressInfo(videoPath, false, true);
                }


                // ffmpeg's status is stored here, then flipped below so that 1 means success.
                int isSuccess = 0;
                long duration = 384;
                long bit_rate = 32000;
                long source_fps = 15;
                long video_width = 600;
                long video_height = 0;

                try {
                    if (AppContext.getInstance().getUser_2() != null) {
                        source_fps = AppContext.getInstance().getUser_2().getConfiguration().getVideoConf().getFps();
                        if (source_fps == 0) {
                            source_fps = 15;
                        }
                        // Despite its name, duration holds the target bitrate in kbps: a
                        // configured 256000 becomes 256, and anything above 384000 is capped to
                        // 384.
                        duration = AppContext.getInstance().getUser_2().getConfiguration().getVideoConf().getVideoFps();	//码率

                        if (duration == 0) {
                            duration = 384;
                        } else {
                            duration = duration / 1000;
                        }
                        duration = Math.min(duration, 384);
                        // bit_rate is only logged; the ffmpeg commands below do not use it.
                        bit_rate = AppContext.getInstance().getUser_2().getConfiguration().getVideoConf().getSourceFps();    //原始视频fps
                        if (bit_rate == 0) {
                            bit_rate = 32000;
                        }
                        video_width = AppContext.getInstance().getUser_2().getConfiguration().getVideoConf().getResolutionX();        //分辩率  宽
                        if (video_width == 0) {
                            video_width = 600;
                        }
                        // The configured width is overridden by the source width, capped at 600.
                        // For example, 1080 gives 600 and 480 gives 480; an unparsable value gives
                        // 600.
                        video_width = Math.min(600, NumberUtil.convertToint(info[1], 600));    //分辩率  宽
                        // video_height is only logged; the commands scale with -1 for height,
                        // which keeps the aspect ratio.
                        video_height = AppContext.getInstance().getUser_2().getConfiguration().getVideoConf().getResolutionY();        //分辩率  高
                        if (video_height == 0) {
                            video_height = 800;
                        }
                    } else {
                        source_fps = 15;
                        duration = 384;	//码率
                        bit_rate = 32 * 1000;	//原始视频fps
                        video_width = 600;	//分辩率  宽
                        video_height = 800;	//分辩率  高
                    }
                } catch (Exception e) {

                    Logger.e("从服务器获取视频参数错误啦....", new Object[0]);
                    // 其余参数保留出错前已取得的值
                    video_height = 800;	//分辩率  高
                }

                // Logs the final parameters: fps, bitrate in kbps, the unused bit_rate, width and
                // height.
                Logger.d(source_fps + "  " + duration + "  " + bit_rate + "  " + video_width + "  " + video_height + "  ", new Object[0]);

                try {

                    String[] commandStr = null;
                    // Over the duration limit, the command adds -ss 0 and -t with liimtTime in seconds.
                    // Otherwise it re-encodes only when the file is over 50 MiB.
                    if (NumberUtil.convertToint(info[0], 0) >= liimtTime)//假如超过了时长限制

                    {
                        // Keeps only the first liimtTime/1000 seconds from the start, re-encoded
                        // to H.264 and AAC at crf 28. The target bitrate is 80 below the cap; for
                        // example, 384 gives -b 304k with -maxrate 384k.
                        commandStr = new String[]{"ffmpeg", "-y", "-threads", "4", "-i", videoPath, "-ss", 0 + "" , "-t" , liimtTime / 1000 +"" ,"-strict", "experimental", "-vf", "scale=" + video_width + ":-1", "-vcodec" ,"libx264", "-c:a", "aac", "-preset", "veryfast", "-crf", "28", "-b", (duration - 80) + "k", "-maxrate", duration + "k", pat};


                        // Runs ffmpeg in-process through the transcoder library's native call and
                        // returns its exit status.
                        int status = new MainActivity().runFFmpegCmd(commandStr.length, commandStr);    //threads 4 是 压缩的线程数
                        System.out.println(commandStr.toString());
                        isSuccess = status;
                    } else {
                        // 大于 50M
                        if(uri.length() >liimtSize ){
                            // Same encoding as the trimming command, but over the whole file, for
                            // files under the duration limit that exceed 50 MiB.
                            commandStr = new String[]{"ffmpeg", "-y", "-threads", "4", "-i", videoPath, "-strict", "experimental", "-vf", "scale=" + video_width + ":-1", "-vcodec" ,"libx264", "-c:a", "aac", "-preset", "veryfast", "-crf", "28", "-b", (duration - 80) + "k", "-maxrate", duration + "k", pat};
                            System.out.println(commandStr.toString());

                            int status = new   MainActivity().runFFmpegCmd(commandStr.length, commandStr);    //threads 4 是 压缩的线程数
                            isSuccess = status;

                        }
                    }
                    System.err.println(isSuccess);
                    // ffmpeg 返回 0 表示成功
                    isSuccess = isSuccess ==0 ?1:0;

                    // The elapsed time is measured from the start of compressVideo, so it includes
                    // reading the duration.
                    long s2 =  System.currentTimeMillis();
                    System.out.println("压缩时长 :"+(s2 - s));

                    // pat is always set by this point, so success returns the compressed file as
                    // the new upload path.
                    if (isSuccess != 0) {
                        if (StringUtils.isEmpty(pat)) {
                            return new CompressInfo(videoPath,true, true);
                        } else {
                            return new CompressInfo(pat,false, true);
                        }
                    } else {
                        System.err.println("视频压缩/失败");
                        // A failed compression rejects files larger than 100 MiB; a smaller one
                        // falls through to the final return and its original is uploaded.
                        if(uri.length() > liimtSize *2 )
                            return new CompressInfo(videoPath, true, true);

                    }

                } catch (Throwable e) {
                    // 压缩出错时按原视频处理
                }

            } catch (Exception e) {
                System.err.println("video 处理失败:   "+videoPath+"\n"+e);
                // Any exception before ffmpeg, including parsing or logging the probe values,
                // falls back to uploading the original file.
                return new CompressInfo(videoPath,false, true);
            }
            return new   CompressInfo(videoPath, false, true);
        }

        /*根据上传的类型获取 七牛的token*/
        private void getQiniuToken(final FileType fileType, final String fileName) {
            //根据需要上传的类型
            final GetUploadQiniuTokenMessage message = new GetUploadQiniuTokenMessage(fileType, fileName);
            // The token request is posted to a tag queue, and its listener runs the upload once
            // the token arrives.
            FTNet.PostToTagQueue(
                    new MessageRequest(message, new BaseListener<GetUploadQiniuTokenResult>() {
                        @Override
                        public void success(final GetUploadQiniuTokenResult result) {
                            // A null result does nothing at all: no upload and no message, so the
                            // task stays registered.
                            if (result != null) {
                                String path = "";
                                switch (fileType) {
                                    case IMAGE:
                                        // Both paths are read when the token arrives, so the video
                                        // path is already the one run set after compression.
                                        path = mUploadVideoRecordModel.getCoverLocalPath();
                                        break;

                                    case VIDEO:
                                        path = mUploadVideoRecordModel.getVideoLocalPath();
                                        break;

                                    default:
                                        break;
                                }
                                if ( uploadManager == null)
                                    uploadManager = new UploadManager(AppContext.getUploadConfiguration());
                                // The object key comes from the token request message, so the
                                // stored name matches the one the token was issued for.
                                uploadManager.put(path, message.getKey(), result.getToken(), new UpCompletionHandler() {

                                            @Override
                                            public void complete(String key, ResponseInfo info, JSONObject response) {
                                                // A missing or non-OK response from either the cover
                                                // or the video upload raises the upload-failed
                                                // dialog.
                                                if (info == null || !info.isOK()) {
                                                    Message failMsg = new Message();
                                                    failMsg.obj = mHolder;
                                                    failMsg.what = 4;
                                                    handler.sendMessage(failMsg);
                                                    return;
                                                }
                                                System.out.println("key &   upload  suc:  "+key);
                                                // When the callback key is empty, the key field of
                                                // the JSON response is used instead, and failing
                                                // that an empty string.
                                                if (StringUtils.isEmpty(key)){
                                                    if (!StringUtils.isEmpty(response.optString("key"))){
                                                        key = response.optString("key");
                                                    }  else {
                                                        key = "";
                                                    }
                                                }
                                                // Each upload stores its own key, then passes its
                                                // URL to doCompleteAction; the second call to arrive
                                                // triggers registration.
                                                switch (fileType) {
                                                    case IMAGE:
                                                        mUploadVideoRecordModel.setCoverKey(key);
                                                        doCompleteAction(mUploadVideoRecordModel.getCoverUrl(), null);
                                                        break;

                                                    case VIDEO:
                                                        mUploadVideoRecordModel.setVideoKey(key);
                                                        doCompleteAction(null, mUploadVideoRecordModel.getVideoUrl());
                                                        break;

                                                    default:
                                                        break;
                                                }
                                            }
                                        }, new UploadOptions(null, null, false,
                                                new UpProgressHandler() {
                                                    public void progress(String key, double percent) {
                                                        System.out.print(key + "   : " + percent + "\n");
                                                        if (fileType == FileType.VIDEO) {
                                                            Message msg = new Message();
                                                            // percent runs from 0 to 1, so it is scaled to
                                                            // 0–100. For example, 0.42 is stored as 42, and the
                                                            // handler shows 41.
                                                            mUploadVideoRecordModel.setUploadProgress((float) percent * 100);	//设置上传进度
                                                            msg.obj = mHolder;
                                                            msg.what = 1;
                                                            handler.sendMessage(msg);
                                                        }
                                                    }

                                                }, new UpCancellationSignal() {
                                                    // The upload is cancelled when this task's isStop
                                                    // flag is set through setStop.
                                                    public boolean isCancelled() {
                                                        return isStop;
                                                    }

                                                }));
                            }
                        }

                        @Override
                        public void failure(ProcessResult processResult) {
                            // A failed token request ends the task without a dialog: what 0
                            // removes it, clears the notification and may stop the service.
                            super.failure(processResult);
                            ToastShow.showMsg("上传视频时出现错误");
                            System.out.println("err_   :   " + processResult);
                            // the task ends here: remove it, so the service can stop and a new upload start
                            Message msg = new Message();
                            msg.obj = mHolder;
                            msg.what = 0;
                            handler.sendMessage(msg);
                        }

                        @Override
                        public void error(String e) {
                            super.error(e);
                            // A network error only shows a toast; no message is sent, so the task
                            // stays in uploadMap.
                            ToastShow.showMsg("上传视频时出现网络错误");
                            System.out.println("err_   :   " + e);
                        }
                    }));
        }

        /**
         * Per-task cache of the two uploaded URLs; it fills as each upload completes.
         */
        private String coverUrl;
        private String videoUrl;
        /**
         * Each call supplies one URL, and null or empty values leave the stored one unchanged, so
         * the order in which the uploads finish does not matter.
         */
        private void doCompleteAction(String coverUrl, String videoUrl) {
            if (StringUtils.isNotEmpty(coverUrl))
                this.coverUrl = coverUrl;
            if (StringUtils.isNotEmpty(videoUrl))
                this.videoUrl = videoUrl;
            // Nothing is posted until both the cover and the video URLs are known.
            if (StringUtils.isEmpty(this.coverUrl) || StringUtils.isEmpty(this.videoUrl)) {
                return;
            }
            System.out.println("\n" + this.coverUrl + "\n\n" + this.videoUrl + "\n================");
            final UploadVideoMessage mUploadVideoMessage = new UploadVideoMessage();
            mUploadVideoMessage.setImgUrl(this.coverUrl);
            mUploadVideoMessage.setVideoUrl(this.videoUrl);
            mUploadVideoMessage.setPosition(mUploadVideoRecordModel.getLocationTxt());
            mUploadVideoMessage.setTitle(mUploadVideoRecordModel.getVideoTitle());
            mUploadVideoMessage.setIslandPlan(mUploadVideoRecordModel.islandPlan() ? 1 : 0);
            mUploadVideoMessage.setShare2016(mUploadVideoRecordModel.getShare2016());
            // A topic id of 0 or less is sent as null, so the video is not tied to a topic.
            if (mUploadVideoRecordModel.getTopicId() > 0) {
                mUploadVideoMessage.setTopicId(mUploadVideoRecordModel.getTopicId());
            } else {
                mUploadVideoMessage.setTopicId(null);
            }
            // Registers the uploaded cover and video with the server, together with the title,
            // location, islandPlan flag, share flag and optional topic.
            FTNet.Post(new MessageRequest(mUploadVideoMessage, new BaseListener<UploadVideoResult>() {
                @Override
                public void success(UploadVideoResult result) {
                    //更新视频的状态(上传完成的状态)
                    if (null != result && null != result.getVideo()) {
                        // Nothing here runs if the result or its video is null, so the task stays
                        // registered with no notification update.
                        mUploadVideoRecordModel.setStatus(0);//  status==0 说明视频上传完毕
                        // 101 is the value the handler reads as completion: it removes the task,
                        // posts progress 102 and shows the done notification.
                        mUploadVideoRecordModel.setUploadProgress(101);

                     {    //移除这个上传任务
                        Message msg = new Message();
                        msg.obj = mHolder;
                        msg.what = 1;
                        handler.sendMessage(msg);
                    }
                    {   //发送事件给全局观察员
                        // The global completion event carries the server's video id and the URLs
                        // and title that were sent.
                        CompleteUploadVideoEvent videoEvent = new CompleteUploadVideoEvent();
                        videoEvent.setVideoId(result.getVideo().getVideoId());
                        videoEvent.setDiscountUrl("http://travel-app.example/commonhtml.jspx?dir=oneYear&name=videoRedPackets");
                        videoEvent.setVideoThum(""+mUploadVideoMessage.getImgUrl());
                        videoEvent.setVideoTitle(""+mUploadVideoMessage.getTitle());
                        videoEvent.setVideoUrl(""+mUploadVideoMessage.getVideoUrl());
                        EventBus.getDefault().post(videoEvent);
                    }
                    {// 更新数据库记录
                        // Saves status 0 and progress 101, so the stored record is marked as
                        // finished.
                        FTDB.create(getApplicationContext(), AppContext.getInstance().getDbName(), false).save( mUploadVideoRecordModel);	//保存道数据库
                    }
                    }
                }

				@Override
                public void failure(ProcessResult processResult) {
                    super.failure(processResult);

                    // A rejected registration shows the upload-failed dialog, whose Retry
                    // re-submits the whole record.
                    Message msg = new Message();
                    msg.obj = mHolder;
                    msg.what = 4;
                    handler.sendMessage(msg);
                }
            }));
        }


    }

    /**
     * 上传服务的Binder
     */
    public class UploadBinder extends Binder {


        /**
         * Resets progress to 0 and starts a thread whose run method is empty.
         */
        public void start() {

            progress = 0;
            new Thread() {
                public void run() {

                };
            }.start();
        }

        //获取进度的方法
        public int getProgress() {
            // Returns the progress field, which only start() writes, with 0.
            return progress;
        }

        //取消上传
        public void cancel() {
            // Sets the same flag as onDestroy; isCancelled reports it.
            cancelled = true;
        }

        //获取状态
        public boolean isCancelled() {
            return cancelled;
        }
    }

}

/*
 * Checks a server for a newer app build and drives the download of its APK through the system
 * DownloadManager. checkUpdate posts an UpdateAppMessage tagged "UpdateApp". Its listener then
 * does one of three things: reports that nothing is new, silently starts a Wi-Fi download, or
 * shows a confirmation dialog whose button leads to a Wi-Fi check and possibly a second no-Wi-Fi
 * prompt. Every download path ends in startDownload, which first asks getDownloadStatus whether a
 * download with the same file name already exists. A running one is left alone, and a finished one
 * is offered for install instead of being fetched again.
 */
package cn.braterio.app.common.util;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.view.WindowManager;

import cn.braterio.app.R;
import cn.braterio.app.common.business.BaseListener;
import cn.braterio.app.model.message.UpdateAppMessage;
import cn.braterio.app.model.result.UpdateAppResult;
import cn.braterio.baseframe.common.utils.StringUtils;
import cn.braterio.baseframe.model.ProcessResult;
import cn.braterio.baseframe.network.FTNet;

import com.android.volley.toolbox.MessageRequest;

public class UpdateUtils {

    /**
     * Results of getDownloadStatus; only NEED_LOAD lets startDownload enqueue a new request.
     */
    public static final int DOWNLOAD_STATUS_NEED_LOAD = 1;
    public static final int DOWNLOAD_STATUS_RUNNING  = 2;
    public static final int DOWNLOAD_STATUS_LOADED = 3;

    /**
     * 检测有无新版本
     */
    public static void checkUpdate(Activity context,final boolean isForceCheck) {

        // With no connection it returns before any request and shows no message, even when
        // isForceCheck is false.
        if (!Network.isConnected(context)) {
            return;
        } else {
            FTNet.PostToTagQueue(new MessageRequest(new UpdateAppMessage(), new BaseListener<UpdateAppResult>() {

                @Override
                public void success(UpdateAppResult data) {

                    // A null result ends the check silently.
                    if(data == null){
                        return;
                    }

                    // A hasUpdate of 0 means no newer build; only the non-forced check tells the
                    // user so, and a forced check stays silent.
                    if(data.getHasUpdate() == 0){
                        if(!isForceCheck) {
                            ToastShow.showMsg("当前已经是最新版本");
                        }
                    }else{
                        // An update without a download URL is dropped silently, since nothing
                        // could be enqueued.
                        if(StringUtils.isEmpty(data.getDownloadUrl())){
                            return;
                        }

                        // Argument order follows the constructor: appVersion becomes the int
                        // version, the server's version becomes versionName (used in the APK file
                        // name), then title, desc as updateInfo, and downloadUrl as fileUrl.
                        AppUpdateInfo updateInfo = new AppUpdateInfo(data.getAppVersion(),data.getVersion(),data.getTitle(),data.getDesc(),data.getDownloadUrl());
                        try {
                            // A forced check never asks the user: it downloads only on Wi-Fi and
                            // otherwise does nothing, while a non-forced check always shows the
                            // confirm dialog.
                            if(isForceCheck){
                                if(Network.isWifiConnected(context)){
                                    startDownload(context,updateInfo);
                                }
                            }else{
                                showUpdateConfirmDialog(context,updateInfo);
                            }
                        } catch (Exception e) {
                            // Any exception from starting the download or building the dialog is
                            // only printed, so the check ends without feedback to the user.
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void failure(ProcessResult result) {
                    // A failed request is reported to the user with the same up-to-date text as a
                    // real no-update answer.
                    super.failure(result);
                    if(!isForceCheck) {
                        ToastShow.showMsg("当前已经是最新版本");
                    }
                }
            }),"UpdateApp");
        }
    }

    /**
     * Second prompt for the no-Wi-Fi case: the download starts only if the user confirms this
     * common dialog.
     */
    private static void showNoWifiConfirmDialog(final Activity context,final AppUpdateInfo updateInfo ){
        DialogUtils.showCommonDialog(context,  "没有wifi连接，是否继续选择更新？", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                startDownload(context,updateInfo);
            }
        });
    }

    //版本确认对话框
    private static void showUpdateConfirmDialog(final Activity context,final AppUpdateInfo updateInfo){
        // An empty title or description falls back to default texts; the negative button has no
        // listener and only dismisses the dialog.
        AlertDialog dialog = new AlertDialog.Builder(context, R.style.FTBaseDialog)
                .setTitle(StringUtils.isEmpty(updateInfo.getTitle())?"发现新版本":updateInfo.getTitle())
                .setMessage(StringUtils.isEmpty(updateInfo.getUpdateInfo())?"快下载体验新版本吧":updateInfo.getUpdateInfo())
                .setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {

                        if(Network.isWifiConnected(context)) {
                            startDownload(context,updateInfo);
                        }else {
                            showNoWifiConfirmDialog(context,updateInfo);
                        }
                    }
                })
                .setNegativeButton("以后再说",null).create();
        // The window type is set before show(), since a window's type is fixed once it has been
        // added.
        dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
        dialog.show();
    }

    /**
     * Shared end point of every download path; the status check both prevents a second enqueue of
     * the same file and, for a finished download, triggers the install prompt itself.
     */
    private static void startDownload(Context context,AppUpdateInfo updateInfo){

        if(getDownloadStatus(context,updateInfo) == DOWNLOAD_STATUS_NEED_LOAD){
           ToastShow.showMsg("开始下载更新包...");
        }else{
            return;
        }

        Uri downloadUri = Uri.parse(updateInfo.getFileUrl());

        DownloadManager.Request request = new  DownloadManager.Request(downloadUri);
        String apkName = getDownloadApkName(context,updateInfo);
        // The file goes to the public Downloads directory under the name from getDownloadApkName,
        // the same name getDownloadStatus later compares against.
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS,apkName);
        request.setNotificationVisibility(1);
        DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        request.setMimeType("application/vnd.android.package-archive");
        // The returned download id is not kept; later lookups match downloads by title instead.
        downloadManager.enqueue(request);
    }

    @NonNull
    private static String getDownloadApkName(Context context, AppUpdateInfo updateInfo) {
        // With app_name "Foo" and versionName "2.3.0" the name is "Foo_2.3.0.apk"; a null
        // versionName gives "Foo_null.apk".
        return   context.getString(R.string.app_name)+"_"+updateInfo.getVersionName()+".apk";
    }


    /**
     * Scans every download known to DownloadManager, with no filter, and decides from the first
     * row whose title equals the expected APK name; with no rows or no match it returns NEED_LOAD.
     */
    private static int getDownloadStatus(Context context,AppUpdateInfo updateInfo){
        DownloadManager.Query query = new DownloadManager.Query();
        DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        Cursor cursor;
        cursor = downloadManager.query(query);
        if (!cursor.moveToFirst()) {
            return DOWNLOAD_STATUS_NEED_LOAD;
        }
        do {
            int state = cursor.getInt(cursor.getColumnIndex("status"));
            String name = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_TITLE));
            // Only the first row with a matching title is examined; later rows with the same title
            // are never reached.
            if(name.equals(getDownloadApkName(context,updateInfo))){
                if( DownloadManager.STATUS_SUCCESSFUL == state) {//已下载
                    //下载完成安装APK
                    Uri downloadUri = Uri.parse(cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI)));
                    // A completed download is not fetched again: the user is prompted to install
                    // the existing file, and LOADED makes startDownload return.
                    AppUtil.promptInstall(context, downloadUri);
                    return DOWNLOAD_STATUS_LOADED;
                } else if ((DownloadManager.STATUS_PAUSED == state) ||  (DownloadManager.STATUS_PENDING == state)
                        || (DownloadManager.STATUS_RUNNING == state)) {//下载未完成
                    // Paused, pending and running all count as in progress, so no second request
                    // is queued.
                    return DOWNLOAD_STATUS_RUNNING;
                } else {
                    // Any other status, such as a failed download, lets the caller queue a fresh
                    // request.
                    return DOWNLOAD_STATUS_NEED_LOAD;
                }

            }
        } while (cursor.moveToNext());

        return DOWNLOAD_STATUS_NEED_LOAD;
    }



    /**
     * Looks up one download by id and returns its local file URI only when that download finished
     * successfully; an unknown id or any other status gives null.
     */
    public static Uri getDownloadUriById(Context context,long downloadId){
        DownloadManager.Query query = new DownloadManager.Query();
        query.setFilterById(downloadId);
        DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        Cursor cursor = downloadManager.query(query);
        if (cursor.moveToFirst() && DownloadManager.STATUS_SUCCESSFUL == cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS))) {
            return Uri.parse(cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI)));
        }else{
            return null;
        }
    }

    /**
     * Carries the server's update fields from the check to the dialog and the download.
     */
    public static class AppUpdateInfo {
        private int    version;
        private String versionName;
        private String fileUrl;
        private String updateInfo;
        private String title;

        public AppUpdateInfo() {

        }

        /**
         * @param version 版本号
         * @param versionName 版本名
         * @param fileUrl 下载地址
         * @param updateInfo 更新内容
         */
        public AppUpdateInfo(int version,String  versionName,String title,String updateInfo, String fileUrl) {
            // The constructor takes title before updateInfo and fileUrl last, which differs from
            // the field order.
            this.version =version;
            this.versionName = versionName;
            this.title = title;
            this.updateInfo = updateInfo;
            this.fileUrl = fileUrl;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getVersion() {
            return version;
        }

        public void setVersion(int version) {
            this.version = version;
        }

        public String getVersionName() {
            return versionName;
        }

        public void setVersionName(String versionName) {
            this.versionName = versionName;
        }

        public String getFileUrl() {
            return fileUrl;
        }

        public void setFileUrl(String fileUrl) {
            this.fileUrl = fileUrl;
        }

        public String getUpdateInfo() {
            return updateInfo;
        }

        public void setUpdateInfo(String updateInfo) {
            this.updateInfo = updateInfo;
        }
    }

}

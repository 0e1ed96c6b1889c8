/*
 * Static helpers that start the app's screens from any Context, each returning quietly when the
 * context is null. The web-view helpers need a URL or a bundle. With neither, they show a debug
 * toast and start nothing. Otherwise the URL and optional title travel inside one nested bundle
 * under "has_WebView_Bundle_Extra", while the strategy helper copies its bundle's entries straight
 * onto the intent. Every launch carries FLAG_ACTIVITY_NEW_TASK, so a non-activity context such as
 * the application can start it.
 */
package cn.braterio.app.module;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.braterio.app.common.util.ToastShow;
import cn.braterio.app.module.login.LoginActivity;
import cn.braterio.app.module.stragety.StragetyActivity;
import cn.braterio.app.module.topic.TopicActivity;
import cn.braterio.app.module.webview.WebViewActivity;
import cn.braterio.baseframe.common.utils.StringUtils;
import cn.braterio.baseframe.common.utils.logger.Logger;

public class IntentUtils {

   /**
    * When the caller passes a bundle, the URL is written into that same object, so the caller's
    * bundle gains the "has_Extra_Url" key. Example: url "" with a non-null bundle launches with
    * the bundle unchanged.
    */
   public static void openWebView(Context context,String url, Bundle extraBundle) {
      if (context == null) {
         return;
      }
      Logger.d("debug_intent", "from   " + context.getClass());
      // The launch stops only when both are missing; an empty URL with a bundle still goes ahead.
      if (StringUtils.isEmpty(url) && extraBundle == null) {
         ToastShow.showDebugMsg(context,"数据为空不跳转");
         return;
      }
      Intent intent = new Intent(context, WebViewActivity.class);
      if (extraBundle == null) {
         extraBundle = new Bundle();
      }
      if (!StringUtils.isEmpty(url)) {
         extraBundle.putString("has_Extra_Url",url);
      }
      intent.putExtra("has_WebView_Bundle_Extra",extraBundle);
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      context.startActivity(intent);
   }

   /**
    * Same flow as the three-argument version, plus an optional title; an empty title is simply not
    * put.
    */
   public static void openWebView(Context context,String url,String title, Bundle extraBundle) {
      if (context == null) {
         return;
      }
      Logger.d("debug_intent", "from   " + context.getClass());
      if (StringUtils.isEmpty(url) && extraBundle == null) {
         ToastShow.showDebugMsg(context,"数据为空不跳转");
         return;
      }
      Intent intent = new Intent(context, WebViewActivity.class);
      if (extraBundle == null) {
         extraBundle = new Bundle();
      }
      if (!StringUtils.isEmpty(url)) {
         extraBundle.putString("has_Extra_Url", url);
      }
      if (!StringUtils.isEmpty(title)) {
         extraBundle.putString("has_Extra_Title", title);
      }
      intent.putExtra("has_WebView_Bundle_Extra",extraBundle);
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      context.startActivity(intent);
   }

   public static void openWebViewByNewTask(Context context,String url, Bundle extraBundle) {
      if (context == null) {
         return;
      }
      Logger.d("debug_intent", "from   " + context.getClass());
      if (StringUtils.isEmpty(url) && extraBundle == null) {
         ToastShow.showDebugMsg(context,"数据为空不跳转");
         return;
      }
      Intent intent = new Intent(context, WebViewActivity.class);
      if (extraBundle == null) {
         extraBundle = new Bundle();
      }
      if (!StringUtils.isEmpty(url)) {
         extraBundle.putString("has_Extra_Url",url);
      }
      intent.putExtra("has_WebView_Bundle_Extra",extraBundle);
      // setFlags replaces the whole flag set rather than adding to it; on this freshly made intent
      // the result equals addFlags.
      intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      context.startActivity(intent);
   }

   /**
    * A contentType of -1 means none: it is not put, and only -1 together with a null bundle
    * aborts. Example: (ctx, 3, null) starts StragetyActivity with a new bundle whose
    * EXTRA_CONTENT_TYPE is 3.
    */
   public static void openStragetyClassView(Context context,int contentType, Bundle extraBundle){
      if (context == null) {
         return;
      }
      if (extraBundle == null && contentType == -1) {
         ToastShow.showDebugMsg(context,"数据为空不跳转");
         return;
      }
      if (extraBundle==null){
         extraBundle = new Bundle();
      }
      if (contentType != -1){
         extraBundle.putInt("EXTRA_CONTENT_TYPE", contentType);
      }
      Intent intent = new Intent(context, StragetyActivity.class);
      intent.putExtras(extraBundle);
      intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      context.startActivity(intent);
   }

   public static void openTopicView(Context context){
      if (context == null) {
         return;
      }
      Intent intent = new Intent(context, TopicActivity.class);
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      context.startActivity(intent);
   }

   public static void openLoginViewByNewTask(Context context){
      if (context == null) {
         return;
      }
      Intent intent = new Intent(context, LoginActivity.class);
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      context.startActivity(intent);
   }
}

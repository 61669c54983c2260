package com.sellevan.leying.rongcloud;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.widget.Toast;

import com.sellevan.leying.R;

import java.lang.reflect.Field;

public class RongCloudRedDotHelper {
    private Context context;

    public RongCloudRedDotHelper(Context context) {
        this.context = context;
    }

    /**
     * 设置Badge
     * 适用于小米、三星、Sony Xperia系列手机
     * @param number
     */
    public void setBadgeNumber(int number) {
        // Counts of zero or less are ignored, and counts are capped at 99, so 150 shows as "99".
        // Only Xiaomi, Samsung and Sony get a badge; any other maker gets a toast.
        if(number <= 0)return;

        int redDotNum = Math.min(number, 99);
        String numText = String.valueOf(redDotNum);

        if(Build.MANUFACTURER.equalsIgnoreCase("Xiaomi"))sendToXiaoMi(numText);
        else if(Build.MANUFACTURER.equalsIgnoreCase("samsung"))sendToSamsumg(numText);
        else if(Build.MANUFACTURER.toLowerCase().contains("sony"))sendToSony(numText);
        else Toast.makeText(context, "Not Support",Toast.LENGTH_LONG).show();
    }

    /**
     * 小米桌面图标角标：先尝试 MIUI 通知方式，失败时改发广播。
     */
    private void sendToXiaoMi(String num) {
        NotificationManager nm = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
        boolean isMiuiV6 = true;
        Notification notification = null;
        try {
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
            builder.setContentTitle("您有" + num + "未读消息");
            builder.setTicker("您有" + num + "未读消息");
            builder.setAutoCancel(true);
            builder.setSmallIcon(R.mipmap.ic_launcher);
            builder.setDefaults(Notification.DEFAULT_LIGHTS);
            notification = builder.build();
            // MiuiNotification is reached by reflection. If any step throws, the update broadcast
            // is sent instead and no notification is posted.
            Class miuiNotificationClass = Class.forName("android.app.MiuiNotification");
            Object miuiNotification = miuiNotificationClass.newInstance();
            Field field = miuiNotification.getClass().getDeclaredField("messageCount");
            field.setAccessible(true);
            field.set(miuiNotification, num);// 设置信息数
            field = notification.getClass().getField("extraNotification");
            field.setAccessible(true);
            field.set(notification, miuiNotification);
            Toast.makeText(context, "Xiaomi=>isSendOk=>1", Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            e.printStackTrace();
            isMiuiV6 = false;
            Intent localIntent = new Intent("android.intent.action.APPLICATION_MESSAGE_UPDATE");
            // The component is given as "package/launcher class".
            localIntent.putExtra("android.intent.extra.update_application_component_name", context.getPackageName() + "/" + getLauncherClassName(context)); // 包名
            localIntent.putExtra("android.intent.extra.update_application_message_text", num);
            context.sendBroadcast(localIntent);
        }finally{
            // A fixed id is used, so repeated calls replace the same notification rather than
            // stacking new ones.
            if(notification != null && isMiuiV6){
                //MIUI 通知方式设置成功时才发出通知
                nm.notify(101010, notification);
            }
        }
    }

    /**
     * 支持Sony Xperia主屏Badge显示的Launcher
     * @param num
     */
    @SuppressLint("NewApi")
    private void sendToSony(String num) {
        boolean isShow = true;
        if ("0".equals(num)) {
            isShow = false;
        }
        Intent localIntent = new Intent();
        localIntent.putExtra("com.sonyericsson.home.intent.extra.badge.SHOW_MESSAGE", isShow);// 是否显示
        localIntent.setAction("com.sonyericsson.home.action.UPDATE_BADGE");
        localIntent.putExtra("com.sonyericsson.home.intent.extra.badge.ACTIVITY_NAME", getLauncherClassName(context));// 启动页
        localIntent.putExtra("com.sonyericsson.home.intent.extra.badge.MESSAGE", num);// 数字
        localIntent.putExtra("com.sonyericsson.home.intent.extra.badge.PACKAGE_NAME", context.getPackageName());// 包名
        context.sendBroadcast(localIntent);
        Toast.makeText(context, "Sony,isSendOk", Toast.LENGTH_LONG).show();
    }

    /**
     * 支持Samsumg主屏Badge显示的Launcher<br/>
     * 注意此方法并不是通知消息的显示，而是普通图标的显示
     * @param num 要显示的数字
     */
    @SuppressLint("InlinedApi")
    private void sendToSamsumg(String num) {
        Intent localIntent = new Intent("android.intent.action.BADGE_COUNT_UPDATE");
        localIntent.putExtra("badge_count", num);// 数字
        localIntent.putExtra("badge_count_package_name", context.getPackageName());// 包名
        localIntent.putExtra("badge_count_class_name", getLauncherClassName(context));// 启动页
        context.sendBroadcast(localIntent);
        Toast.makeText(context, "Samsumg,isSendOk", Toast.LENGTH_LONG).show();
    }

    /**
     * 通过 PackageManager 获取桌面主Activity名字<br/>
     * 有的获取不到
     * @param context
     * @return
     */
    private static String getLauncherClassName(Context context) {
        PackageManager localPackageManager = context.getPackageManager();
        Intent intent = new Intent("android.intent.action.MAIN");
        intent.setPackage(context.getPackageName());
        intent.addCategory("android.intent.category.LAUNCHER");
        // When default-only matching finds no launcher activity, a second resolve is tried with no
        // flags.
        ResolveInfo localResolveInfo = localPackageManager.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
        if (localResolveInfo == null) {
            localResolveInfo = localPackageManager.resolveActivity(intent, 0);
        }
        return localResolveInfo.activityInfo.name;
    }
}

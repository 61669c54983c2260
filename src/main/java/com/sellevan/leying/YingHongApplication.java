/*
 * Runs once when the process starts: builds the Dagger component, adds logging, picks the HTTP
 * base address, starts push, hooks Auth to activities, prepares the gift helpers and sets up
 * RongIM with its custom gift messages. The instance and component are reachable through static
 * getters, which return null until onCreate has run.
 */
package com.sellevan.leying;

import android.app.Activity;
import android.os.Bundle;

import com.sellevan.leying.auth.Auth;
import com.sellevan.leying.constant.URL;
import com.sellevan.leying.di.component.ApplicationComponent;
import com.sellevan.leying.di.component.DaggerApplicationComponent;
import com.sellevan.leying.di.module.ApplicationModule;
import com.sellevan.leying.helper.GiftHelper;
import com.sellevan.leying.helper.SendGiftCacheHelper;
import com.sellevan.leying.http.EasyHttp;
import com.sellevan.leying.rong.provider.RongGiftMessageProvider;
import com.sellevan.leying.rongcloud.RongCloudEvent;
import com.sellevan.leying.rongcloud.RongMyContext;
import com.sellevan.leying.rongcloud.message.GiftConfirmMessage;
import com.sellevan.leying.rongcloud.message.RongGiftMessage;
import com.sellevan.leying.utils.JpushUtil;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;
import com.tornerio.frame.FrameApplication;

import io.rong.imkit.RongIM;

/**
 * 应用入口: 屏幕尺寸 (FrameApplication), 依赖注入, 网络地址, 登录信息, 礼物和融云的初始化.
 */
public class YingHongApplication extends FrameApplication {

    /**
     * Set in onCreate and static, so code without a Context can reach the application.
     */
    private static YingHongApplication instance;

    private static ApplicationComponent applicationComponent;

    /**
     * 引导登录页注册按钮的文字; 为空时用布局里的文字.
     */
    public static String personRegisterHint;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // Built with this application passed to the module; getApplicationComponent hands out this
        // one instance.
        applicationComponent = DaggerApplicationComponent.builder()
                .applicationModule(new ApplicationModule(this))
                .build();

        Logger.addLogAdapter(new AndroidLogAdapter());

        // The system property leying.server (e.g. http://127.0.0.1:8090) points the app at
        // another server; unset, the app's own address is used.
        String server = System.getProperty("leying.server");
        EasyHttp.setBaseUrl(server == null || server.isEmpty() ? URL.API_HOST : server + "/index.php/apiv2/");

        JpushUtil.init(this);
        // Auth shows its dialogs on an activity: the first one created gives it its context.
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            // This callback runs for every activity created, so Auth.init is called again with
            // each new activity.
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                Auth.init(activity);
            }
            public void onActivityStarted(Activity activity) {}
            public void onActivityResumed(Activity activity) {}
            public void onActivityPaused(Activity activity) {}
            public void onActivityStopped(Activity activity) {}
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}
            public void onActivityDestroyed(Activity activity) {}
        });
        GiftHelper.init(this);
        SendGiftCacheHelper.init(this);

        RongIM.init(this);
        // Both custom message types are registered, then the provider for gift messages, all
        // before RongCloudEvent.init further down.
        RongIM.registerMessageType(RongGiftMessage.class);
        RongIM.registerMessageType(GiftConfirmMessage.class);
        RongIM.registerMessageTemplate(new RongGiftMessageProvider());
        RongMyContext.init(this);
        // Needs RongIM ready: it installs its listeners and providers there.
        RongCloudEvent.init(this);
    }

    public static YingHongApplication getInstance() {
        return instance;
    }

    public static ApplicationComponent getApplicationComponent() {
        return applicationComponent;
    }
}

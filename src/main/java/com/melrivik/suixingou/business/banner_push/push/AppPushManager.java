/*
 * Configures the push component, routes each arriving notification either straight to its target
 * page or to a confirmation dialog, and starts or stops push delivery. init must run first: it
 * sets the icons and registers the callback, then starts the controller. bindClientId then sets
 * the alias and enables push. Arriving notifications go from onNotificationArrived to
 * openTargetPage or dispatchNotification. dispatchNotification reads the ready flag set by
 * markReady and the lastTimeMs timestamp kept by isNewTimeSlot. openTargetPage passes the type,
 * title, url and id to BannerRouter through a context that adds FLAG_ACTIVITY_NEW_TASK to each
 * start.
 */
package com.melrivik.suixingou.business.banner_push.push;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;

import com.gx.easttv.core_framework.log.AppLog;
import com.gx.easttv.core_framework.utils.text.StringUtils;
import com.igexin.sdk.message.GTTransmitMessage;
import com.melrivik.core.common.base.EventCarrier;
import com.melrivik.core.common.base.bean.enumparams.EventEnum;
import com.melrivik.core.common.util.ActivityUtils;
import com.melrivik.core.common.util.ValidateUtils;
import com.melrivik.core.sdk.GsonJsonHelper;
import com.melrivik.core.cache.CoreApplication;
import com.melrivik.core.lifecycle.ActivityStateAdapter;
import com.melrivik.suixingou.R;
import com.melrivik.suixingou.business.banner_push.BannerRouter;
import com.melrivik.suixingou.business.statistics.report.builder.StatisticsLogFactory;
import com.melrivik.suixingou.common.util.CommodityUtils;
import com.melrivik.suixingou.common.util.ServerBeanConverter;
import com.cyralin.components.push.business.NotificationMsg;
import com.cyralin.components.push.business.PushNotificationManager;
import com.cyralin.components.push.config.PushComponentConfig;
import com.cyralin.components.push.config.PushController;
import com.cyralin.components.push.config.callback.PushCallback;
import com.cyralin.components.push.config.dispatch.ResultCallback;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class AppPushManager {
    private static AppPushManager instance;

    private AppPushManager() {
    }

    /**
     * Lazily creates the single instance; the second null check inside the lock stops two threads
     * that both passed the first check from each building one.
     */
    public static AppPushManager getInstance() {
        if (instance == null) {
            synchronized (AppPushManager.class) {
                if (instance == null) {
                    instance = new AppPushManager();
                }
            }
        }

        return instance;
    }

    /**
     * Selects the dispatch path in dispatchNotification: false posts the jump event and opens the
     * page directly, true shows the dialog activity; only markReady changes it, and nothing here
     * sets it back to false.
     */
    private boolean ready = false;

    /**
     * 准备就绪
     */
    public void markReady() {
        this.ready = true;
    }

    /**
     * With a zero minimum, isNewTimeSlot rejects a notification only when it arrives in the same
     * millisecond as the last accepted one.
     */
    private static final long MIN_INTERVAL_MS = 0;

    /**
     * Time of the last accepted notification; it starts at 0, so the first check passes.
     */
    private long lastTimeMs = 0;

    /**
     * 初始化推送组件
     */
    public void init(Application application, String appName, boolean debugMode) {
        // Auto-init and icons are set on the config, and the callback is added, before
        // pushController.init at the end of this method, so they are in place when the service
        // starts.
        PushComponentConfig.getInstance()
                .setAutoInitPushService(true)
                .setSmallLauncherIcon(R.drawable.push_small) //设置小图标
                .setLargeLauncherIcon(R.drawable.push); //设置大图标

        PushController pushController = PushController.getInstance();
        GsonJsonHelper gsonJsonHelper = new GsonJsonHelper();
        pushController.setAutoWakeup(false);
        pushController.addComponentListener(gsonJsonHelper);


        pushController.addPushCallback(new PushCallback() {
            /**
             * 透传消息到达回调
             */
            @Override
            public void onTransmitMessage(Context context, GTTransmitMessage transmitMessage, String needExpendNotReal) {
                AppLog.logVerboseObject(needExpendNotReal);
            }

            /**
             * 消息到达回调
             */
            @Override
            public void onNotificationArrived(Context context, NotificationMsg notificationMsg) {
                AppLog.logVerboseObject(notificationMsg);
                // ORDER notifications open their page at once and skip the foreground and
                // time-slot checks that dispatchNotification applies to every other type.
                if (!ValidateUtils.isEmpty(notificationMsg)) {

                    String type = ServerBeanConverter.toOpenType(notificationMsg.getType());
                    if (StringUtils.equalsText(type, "ORDER")) {
                        //推送商品订单信息
                        openTargetPage(notificationMsg);
                    } else {
                        dispatchNotification(context, notificationMsg);
                    }

                }
            }

            /**
             * 消息关闭回调
             */
            @Override
            public void onNotificationCancelled(Context context, NotificationMsg notificationMsg) {
                AppLog.logVerboseObject(notificationMsg);
            }

            /**
             * 解析推送内容
             *
             * @param notification 数据
             * @param callBack     返回回调
             */
            @Override
            public void requestNotification(String notification, ResultCallback<NotificationMsg> callBack) {
                //解析notification
                NotificationMsg msgContent = PushNotificationManager.getInstance().parseNotification(notification);

                //这里采用JSONObject来解析notification
                try {
                    // If the payload is not valid JSON, the exception is caught and msgContent is
                    // returned as parsed, with its id untouched; a missing key gives an empty
                    // string from optString.
                    JSONObject js = new JSONObject(notification);
                    String id = js.optString("goodsid");
                    String subjectId = js.optString("subject_id");
                    String bigPic = js.optString("push_img");
                    applyIds(msgContent, id, subjectId);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                //返回msgContent
                callBack.onResult(msgContent);
            }

            // goodsid takes precedence over subject_id. A value of only spaces counts as empty,
            // but the untrimmed value is what gets stored. Example: goodsid of a single space and
            // subject_id "42" set the id to "42"; if both are blank, the parsed id is kept.
            private void applyIds(NotificationMsg msgContent, String id, String subjectId) {
                if (!ValidateUtils.isEmpty(msgContent)) {
                    if (!StringUtils.isEmpty(StringUtils.trimToEmpty(id))) {
                        msgContent.setId(id);
                    } else if (!StringUtils.isEmpty(StringUtils.trimToEmpty(subjectId))) {
                        msgContent.setId(subjectId);
                    }
                }
            }

            /**
             * clientId和deviceId回调
             */
            @Override
            public void onIdsReceived(String clientId, String deviceId) {
                AppLog.logVerboseObject("ime" + ">>" + clientId + "\n" + "clientId" + ">>" + deviceId);
            }

        });

        pushController.init(application, debugMode);

        //注册Activity生命周期回调
        CoreApplication.reserved().addActivityListener(new ActivityStateAdapter() {
            @Override
            public void onActivityVisibilityChanged(boolean visible, Activity activity) {
            }
        });
    }

    /**
     * The alias is set before push is enabled, so the service starts with this client id.
     */
    public void bindClientId(String clientId) {
        PushComponentConfig.getInstance().setAlias(clientId);
        //启动推送服务
        PushController.getInstance().enablePush();
        AppLog.logVerboseObject("ime" + ">>" + clientId);
    }

    /**
     * 停止接收服务
     */
    public void stopPush() {
        PushController.getInstance().disablePush();
    }

    private void dispatchNotification(Context context, NotificationMsg notificationMsg) {
        // All three conditions must hold: a message, the app in the foreground, and a new time
        // slot; otherwise the notification is dropped here. isNewTimeSlot is evaluated last, so
        // lastTimeMs only moves when the first two conditions pass.
        if (!ValidateUtils.isEmpty(notificationMsg) && ActivityUtils.isAppInForeground(context) && isNewTimeSlot()) {
            if (!ready) {
                // The EventCarrier comes from getInstance and is reused, so payload and extra are
                // cleared to keep values from an earlier use from going out with PUSH_HELP_JUMP.
                EventCarrier buffer = EventCarrier.getInstance();
                EventBus eventBus = EventBus.getDefault();
                buffer.payload = null;
                buffer.extra = null;
                buffer.eventType = EventEnum.PUSH_HELP_JUMP;
                eventBus.post(buffer);

                openTargetPage(notificationMsg);
            } else {
                //使用对话框处理
                launchPushDialog(notificationMsg);
                AppLog.logVerboseObject(notificationMsg);
            }
        }
    }

    /**
     * Starts PushSimpleActivity with the message as an extra. FLAG_ACTIVITY_NEW_TASK is needed
     * because the start comes from the application context, not an activity. Nothing is started if
     * either the context or the message is empty.
     */
    public void launchPushDialog(NotificationMsg notificationMsg) {
        Context appContext = CommodityUtils.getAppContext();
        if (!ValidateUtils.isEmpty(appContext) && !ValidateUtils.isEmpty(notificationMsg)) {
            Intent intent = new Intent(appContext, PushSimpleActivity.class);
            intent.putExtra(PushSimpleActivity.EXTRA_NOTIFICATION_MSG, notificationMsg);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            appContext.startActivity(intent);
        }
    }

    public void openTargetPage(NotificationMsg notificationMsg) {
        Context appContext = newTaskContext(CommodityUtils.getAppContext());
        if (!ValidateUtils.isEmpty(notificationMsg) && !ValidateUtils.isEmpty(appContext)) {
            // An empty mapped type stops routing altogether. The url is passed only for WEB and
            // WEB_OUTER, otherwise null. Example: a message mapped to WEB passes its url, one
            // mapped to ORDER passes null.
            String type = ServerBeanConverter.toOpenType(notificationMsg.getType());
            if (!StringUtils.isEmpty(type)) {
                BannerRouter.dispatchBanner(appContext,
                        type, //类型
                        notificationMsg.getTitle(),
                        StringUtils.equalsText(type, "WEB_OUTER") || StringUtils.equalsText(type, "WEB") ? notificationMsg.getUrl() : null, //Url
                        notificationMsg.getId(),
                        StatisticsLogFactory.buildShareLog());

            }
        }
    }

    /**
     * Pages opened from the application context need FLAG_ACTIVITY_NEW_TASK, as in launchPushDialog.
     */
    private static Context newTaskContext(Context context) {
        return context == null ? null : new ContextWrapper(context) {
            @Override
            public void startActivity(Intent intent) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                super.startActivity(intent);
            }
        };
    }

    /**
     * Accepts when more than MIN_INTERVAL_MS separates now from the last accepted time, and
     * records now only on acceptance; Math.abs also accepts a clock that moved backwards. Example:
     * last 1000, now 1000 gives 0 and is rejected; now 1001 gives 1, is accepted, and last becomes
     * 1001.
     */
    public boolean isNewTimeSlot() {
        long curTimeMs = System.currentTimeMillis();
        boolean ok;

        if (Math.abs(curTimeMs - lastTimeMs) > MIN_INTERVAL_MS) {
            lastTimeMs = curTimeMs;
            ok = true;
        } else {
            ok = false;
        }

        return ok;
    }
}

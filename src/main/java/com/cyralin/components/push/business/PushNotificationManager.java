/*
 * Singleton that turns NotificationMsg objects into system notifications and forwards events to
 * PushMessageDispatcher. show checks the message, resolves and caches a channel ID, and derives
 * the notification ID from the current time. It then builds either a RemoteViews layout or a
 * NotificationCompat notification, with click and delete PendingIntents that open activities
 * carrying the message. parseNotification converts a JSON payload into a NotificationMsg through
 * the shared converter. The dispatch and request methods delegate to the dispatcher without
 * changing anything.
 */
package com.cyralin.components.push.business;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.widget.RemoteViews;

import com.gx.dfttsdk.components.json.JsonConverter;
import com.gx.easttv.core_framework.utils.DeviceUtils;
import com.gx.easttv.core_framework.utils.ObjectUtils;
import com.gx.easttv.core_framework.utils.text.StringUtils;
import com.igexin.sdk.message.GTTransmitMessage;
import com.cyralin.components.push.ResourceIds;
import com.cyralin.components.push.business.dispatch.PushMessageDispatcher;
import com.cyralin.components.push.business.serverbean.ServerNotification;
import com.cyralin.components.push.business.ui.DfttPushCancelActivity;
import com.cyralin.components.push.business.ui.DfttPushClickActivity;
import com.cyralin.components.push.config.PushComponentConfig;
import com.cyralin.components.push.config.PushConverterHolder;
import com.cyralin.components.push.config.dispatch.ResultCallback;
import com.cyralin.components.push.util.ActivityUtils;
import com.cyralin.components.push.util.PushLog;

public class PushNotificationManager {
    /**
     * volatile is needed for the double-checked locking in getInstance, so that other threads see
     * a fully built instance.
     */
    private static volatile PushNotificationManager instance;
    /**
     * Modulus for the notification IDs. It keeps them below one billion, which fits in an int.
     */
    private int maxNotificationId = 1000000000;
    private String channelId;
    /**
     * Holds the ID of the most recent show call. show overwrites it each time, and it also serves
     * as the PendingIntent request code.
     */
    private int notificationCount = 0;
    /**
     * When true, show takes the RemoteViews layout path instead of the builder path.
     */
    private static boolean useRemoteViews = false;

    private PushNotificationManager() {
        notificationCount = 0;
    }

    public static PushNotificationManager getInstance() {
        if (instance == null) {
            synchronized (PushNotificationManager.class) {
                if (instance == null) {
                    instance = new PushNotificationManager();
                }
            }
        }
        return instance;
    }

    /**
     * 使用自己的通知器展示通知.
     */
    public void show(Context context, NotificationMsg notificationMsg) {
        // Check
        if (context == null || notificationMsg == null || StringUtils.isEmpty(notificationMsg.getType())) {
            return;
        }
        if (StringUtils.isEmpty(channelId)) {
            // Resolved once from the app's launcher activity and cached. If the lookup returns
            // empty, it repeats on the next show.
            channelId = ActivityUtils.findLauncherActivity(context, context.getPackageName());
        }
        // Prepare
        long currentTimeMillis = System.currentTimeMillis();
        // For example, 5,000,000,123 ms gives ID 123. Two shows in the same millisecond, or
        // 1,000,000,000 ms apart, get the same ID, so the later one replaces the earlier one.
        notificationCount = (int) (currentTimeMillis % maxNotificationId);
        PushLog.warn("currentTimeMillis>>" + currentTimeMillis + "\nnotificationCount>>" + notificationCount);
        // Send
        if (useRemoteViews) {
            // The custom path derives its own ID and ignores the one computed above.
            showCustomNotification(context, notificationMsg);
            return;
        }
        PushComponentConfig pushComponentConfig = PushComponentConfig.getInstance();
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        PendingIntent clickIntent = getClickIntent(context, notificationCount, notificationMsg);
        // 8.0起通知必须属于一个渠道
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Runs on every show. Creating a channel again with the same ID does not add a second
            // channel.
            notificationManager.createNotificationChannel(new NotificationChannel(channelId,
                    context.getApplicationInfo().loadLabel(context.getPackageManager()), NotificationManager.IMPORTANCE_HIGH));
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId);
        if (clickIntent != null) {
            builder.setContentIntent(clickIntent);
        }
        // The same ID is the request code for both PendingIntents. They target different
        // activities, so they stay distinct.
        PendingIntent cancelIntent = getCancelIntent(context, notificationCount, notificationMsg);
        if (cancelIntent != null) {
            builder.setDeleteIntent(cancelIntent);
        }
        builder.setContentTitle(notificationMsg.getTitle())
               .setContentText(notificationMsg.getContent())
               .setTicker(notificationMsg.getContent())//设置状态栏滚动提示.
               .setWhen(System.currentTimeMillis())//通知产生的时间
               .setPriority(Notification.PRIORITY_MAX)//设置优先级
               .setAutoCancel(false)//不自动取消.
               .setDefaults(Notification.DEFAULT_ALL)//设置声音、震动、灯光效果.
               .setSmallIcon(pushComponentConfig.getSmallLauncherIcon())//设置小图标
               .setLargeIcon(loadLargeIcon(context, pushComponentConfig.getLargeLauncherIcon()));//设置大图标

        // The flags set on the built notification take effect last, so FLAG_AUTO_CANCEL dismisses
        // the notification on click despite setAutoCancel(false).
        Notification notification = builder.build();
        notification.flags |= Notification.FLAG_AUTO_CANCEL;//点击通知后取消通知.
        notification.flags |= Notification.FLAG_SHOW_LIGHTS;//设置闪灯.
        notification.flags |= Notification.FLAG_SHOW_LIGHTS;//设置闪灯.
        notification.defaults = Notification.DEFAULT_ALL;//声音、闪灯、震动兼备

        // Posting again with an ID already in use replaces that notification.
        notificationManager.notify(notificationCount, notification);
    }

    /**
     * 自定义通知内容.
     */
    private void showCustomNotification(Context context, NotificationMsg notificationMsg) {
        PushComponentConfig pushComponentConfig = PushComponentConfig.getInstance();
        // The cast keeps the low 32 bits of the milliseconds, so the ID can be negative. For
        // example, 4,294,967,396 gives 100.
        int mid = (int) System.currentTimeMillis();
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);//创建通知对象。
        Notification notification = new Notification(pushComponentConfig.getLargeLauncherIcon(), DeviceUtils.getAppName(context), System.currentTimeMillis());
        notification.flags |= Notification.FLAG_AUTO_CANCEL;//点击通知后取消通知.
        notification.flags |= Notification.FLAG_SHOW_LIGHTS;//设置闪灯.
        notification.flags |= Notification.FLAG_SHOW_LIGHTS;//设置闪灯.
        notification.defaults = Notification.DEFAULT_ALL;
        RemoteViews remoteView = new RemoteViews(context.getPackageName(), ResourceIds.LayoutIds.components_push_layout_notification_view);
        remoteView.setTextViewText(ResourceIds.ViewIds.components_push_notification_title, notificationMsg.getTitle());
        remoteView.setTextViewText(ResourceIds.ViewIds.components_push_notification_text, notificationMsg.getContent());
        // The same icon resource feeds the notification's status icon and this bitmap; the small
        // icon goes into its own image view.
        remoteView.setImageViewBitmap(ResourceIds.ViewIds.components_push_notification_large_icon, loadLargeIcon(context, pushComponentConfig.getLargeLauncherIcon()));
        remoteView.setImageViewResource(ResourceIds.ViewIds.components_push_notification_small_icon, pushComponentConfig.getSmallLauncherIcon());
        notification.contentView = remoteView;
        // Setting Intent
        notification.contentIntent = getClickIntent(context, mid, notificationMsg);
        notification.deleteIntent = getCancelIntent(context, mid, notificationMsg);
        nm.notify(mid, notification);
    }

    /**
     * decodeResource returns null if the resource cannot be decoded as a bitmap, and the
     * notification then has no large icon.
     */
    private Bitmap loadLargeIcon(Context context, int resId) {
        Resources resources = context.getResources();
        return BitmapFactory.decodeResource(resources, resId);
    }

    public PendingIntent getClickIntent(Context context, int notificationId, NotificationMsg notificationMsg) {
        // The message travels as a Parcelable extra under NOTIFICATION_INFO; the cancel intent
        // uses the same key.
        Intent mClickIntent = new Intent(context, DfttPushClickActivity.class);
        mClickIntent.putExtra("NOTIFICATION_INFO", notificationMsg);
        // FLAG_ACTIVITY_NEW_TASK is required because the activity is started from outside an
        // activity context.
        mClickIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // With FLAG_UPDATE_CURRENT, an existing PendingIntent that has the same request code and
        // target gets its extras replaced by this message.
        return PendingIntent.getActivity(context, notificationId, mClickIntent, PendingIntent.FLAG_UPDATE_CURRENT | immutableFlag());
    }

    /**
     * 12起PendingIntent须声明可变性; 这里的Intent不需要被改写.
     */
    private static int immutableFlag() {
        // FLAG_IMMUTABLE exists from API 23, so earlier versions add no flag.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE : 0;
    }

    private PendingIntent getCancelIntent(Context context, int notificationId, NotificationMsg notificationMsg) {
        Intent mCancelIntent = new Intent(context, DfttPushCancelActivity.class);
        mCancelIntent.putExtra("NOTIFICATION_INFO", notificationMsg);
        mCancelIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return PendingIntent.getActivity(context, notificationId, mCancelIntent, PendingIntent.FLAG_UPDATE_CURRENT | immutableFlag());
    }

    /**
     * 解析消息
     */
    public NotificationMsg parseNotification(Object data) {
        NotificationMsg msg = null;
        // Null data returns null. Non-null data that is not a String returns an empty message
        // whose type is null, so show ignores it.
        if (!ObjectUtils.isNull(data)) {
            msg = new NotificationMsg();
            if (data instanceof String) {
                try {
                    String s = (String) data;
                    // Set before parsing, so a missing converter or a JSON error still returns a
                    // message that carries the raw text but has no type.
                    msg.setOriginData(s);
                    JsonConverter jsonConverter = PushConverterHolder.getInstance().getConverter();
                    if (jsonConverter != null) {
                        ServerNotification serverNotification = jsonConverter.fromJson(s, ServerNotification.class);
                        if (serverNotification != null) {
                            fillFromServer(msg, serverNotification);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return msg;
    }

    /**
     * 对自己的后台服务器传递的消息进行适配.
     */
    private void fillFromServer(NotificationMsg msg, ServerNotification serverNotification) {
        // Only these seven fields are mapped; id, ticker, picUrl and createTime stay unset.
        msg.setType(serverNotification.push_type);
        msg.setUrl(serverNotification.url);
        msg.setTitle(serverNotification.title);    // 标题
        msg.setContent(serverNotification.content);   // 内容
        msg.setIspush(serverNotification.ispush);
        msg.setPushts(serverNotification.pushts);
        msg.setPushLabel(serverNotification.pushlabel);
    }


    /**
     * 传递事件.
     */
    public void dispatchNotification(Context context, NotificationMsg msg) {
        // The dispatch methods and requestNotification below pass their arguments to
        // PushMessageDispatcher unchanged.
        PushMessageDispatcher.getInstance().dispatchNotification(context, msg);
    }

    public void dispatchCancellation(Context context, NotificationMsg msg) {
        PushMessageDispatcher.getInstance().dispatchCancellation(context, msg);
    }

    public void dispatchTransmitMessage(Context context, GTTransmitMessage message, String content) {
        PushMessageDispatcher.getInstance().dispatchTransmitMessage(context, message, content);
    }

    public void requestNotification(String msg, ResultCallback<NotificationMsg> callback) {
        // The dispatcher decides when the callback runs and whether it runs at all.
        PushMessageDispatcher.getInstance().requestNotification(msg,callback);
    }
}

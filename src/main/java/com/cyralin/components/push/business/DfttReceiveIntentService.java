/*
 * Receives the push SDK's callbacks and routes them into the push component. When a client ID
 * arrives, it tags the device with the configured push tag, binds the configured alias if one is
 * set, and registers the client ID with PushMessageDispatcher once per service instance. Each
 * transmitted message is acknowledged with feedback and handed to the dispatcher. If pushing is
 * enabled and the payload is non-empty, the message also becomes a notification, either by parsing
 * it locally when autoWakeup is on or by asking the dispatcher for it asynchronously. Command
 * results are logged and routed by action code, and the remaining callbacks do nothing.
 */
package com.cyralin.components.push.business;

import android.content.Context;

import com.gx.easttv.core_framework.utils.ObjectUtils;
import com.gx.easttv.core_framework.utils.text.StringUtils;
import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.PushManager;
import com.igexin.sdk.Tag;
import com.igexin.sdk.message.FeedbackCmdMessage;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;
import com.igexin.sdk.message.SetTagCmdMessage;
import com.cyralin.components.push.business.dispatch.PushMessageDispatcher;
import com.cyralin.components.push.config.PushComponentConfig;
import com.cyralin.components.push.config.PushController;
import com.cyralin.components.push.config.dispatch.ResultCallback;
import com.cyralin.components.push.util.PushLog;

public class DfttReceiveIntentService extends GTIntentService {
    public static final String TAG = DfttReceiveIntentService.class.getSimpleName();
    /**
     * Makes sure registerClient runs only for the first non-empty client ID this service instance
     * sees. The flag lives in the instance and is not persisted, so a new instance registers
     * again.
     */
    private boolean clientIdBound = false;

    public DfttReceiveIntentService() {
    }

    @Override
    public void onReceiveServicePid(Context context, int pid) {
        //NO-OP
    }

    @Override
    public void onReceiveClientId(Context context, String clientId) {
        PushLog.info("clientid>> " + clientId);
        // Any exception from tagging, alias binding or registration ends the method quietly, so a
        // failure in setTag also skips the alias and registration steps.
        try {
            String appId = PushComponentConfig.getInstance().getPushTag();
            // The tag array holds exactly one name, the configured push tag; the loop wraps each
            // name in an SDK Tag.
            String[] tags = {appId};
            Tag[] tTag = new Tag[tags.length];
            for (int i = 0, len = tags.length; i < len; i++) {
                Tag tag = new Tag();
                tag.setName(tags[i]);
                tTag[i] = tag;
            }
            // The serial-number argument is the current time in milliseconds as a string, so each
            // call gets a different value.
            PushManager.getInstance().setTag(context, tTag, System.currentTimeMillis() + "");
            String alias = PushController.getInstance().getAlias();
            // The alias is bound only when it is non-null and non-empty, but registerClient below
            // still receives it when it is null or empty.
            if (null != alias && !alias.equals("")) {
                PushManager.getInstance().bindAlias(context, alias);
                PushLog.info("ime>> " + alias);
            }
            // The flag is set before registerClient, so if registration throws, the catch swallows
            // the error and later client IDs are not registered.
            if (!StringUtils.isEmpty(clientId) && !clientIdBound) {
                clientIdBound = true;
                PushMessageDispatcher.getInstance().registerClient(alias, clientId);
            }
        } catch (Exception e) {
            // 忽略异常.
        }
    }

    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage msg) {
        String appid = msg.getAppid();
        String taskId = msg.getTaskId();
        String messageId = msg.getMessageId();
        byte[] payload = msg.getPayload();
        String pkgName = msg.getPkgName();
        String cid = msg.getClientId();
        String data = null;
        // data stays null when there is no payload; the empty check further down then stops
        // notification handling.
        if (payload == null) {
            PushLog.info("receiver payload = null");
        } else {
            // Decodes the bytes with the platform default charset.
            data = new String(payload);
            PushLog.info("receiver payload = " + data);
        }
        // Feedback is sent for every transmitted message, before dispatch, whatever the payload or
        // the enabled setting.
        boolean result = PushManager.getInstance().sendFeedbackMessage(context, taskId, messageId, 90001);
        PushLog.info("call sendFeedbackMessage = " + (result ? "success" : "failed"));
        PushLog.info("onReceiveMessageData -> " + "appid = " + appid + "\ntaskid = " + taskId + "\nmessageid = " + messageId + "\npkg = "
                + pkgName + "\ncid = " + cid);
        // 先交给分发器处理透传消息.
        PushNotificationManager.getInstance().dispatchTransmitMessage(context, msg, data);
        // The dispatcher call above runs even when pushing is disabled; only the notification
        // display depends on this flag.
        if (PushController.getInstance().getEnabled()) {
            if (StringUtils.isEmpty(data)) {
                return;
            }
            dispatchPayload(context, data);
        }
    }

    /**
     * <p>autoWakeup 开启时直接解析数据并展示通知.</p>
     * <p>否则交由分发器请求通知数据, 在回调中展示.</p>
     */
    private void dispatchPayload(Context context, String data) {
        // A null context stops both paths, so neither parsing nor the dispatcher request happens.
        if (context == null) {
            return;
        }
        boolean autoWakeup = PushController.getInstance().getAutoWakeup();
        if (autoWakeup) {
            // Parsing can return a message without a type, for example when the JSON lacks
            // push_type; showNotification then drops it.
            NotificationMsg notificationMsg = PushNotificationManager.getInstance().parseNotification(data);
            showNotification(context, notificationMsg);
        } else {
            PushNotificationManager.getInstance().requestNotification(data, new ResultCallback<NotificationMsg>() {

                @Override
                public void onResult(NotificationMsg notificationMsg) {
                    // The dispatcher may answer with null, and that produces no notification.
                    if (!ObjectUtils.isNull(notificationMsg)) {
                        PushLog.error(notificationMsg.toString());
                        showNotification(context, notificationMsg);
                    }
                }
            });
        }
    }

    /**
     * 用于接管展示通知.
     */
    private void showNotification(final Context context, NotificationMsg msg) {
        if (context != null) {
            if (!ObjectUtils.isNull(msg) && !ObjectUtils.isNull(msg.getType())) {
                // Passes the service itself as the Context, so the context argument is only
                // checked for null. show repeats the type check and also rejects an empty type.
                PushNotificationManager.getInstance().show(this, msg);
            }
        }
    }


    @Override
    public void onReceiveOnlineState(Context context, boolean online) {

    }

    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage message) {
        int action = message.getAction();
        PushLog.info("action>> " + action);

        // Each handled action code goes to a handler that casts the message to the matching
        // subclass; other codes are only logged.
        if (action == 10009) {
            handleSetTagResult((SetTagCmdMessage) message);
        } else if (action == 10006) {
            handleFeedbackResult((FeedbackCmdMessage) message);
        }

    }

    @Override
    public void onNotificationMessageArrived(Context context, GTNotificationMessage message) {

    }

    @Override
    public void onNotificationMessageClicked(Context context, GTNotificationMessage message) {

    }


    private void handleSetTagResult(SetTagCmdMessage setTagCmdMsg) {
        String sn = setTagCmdMsg.getSn();
        String code = setTagCmdMsg.getCode();

        switch (Integer.valueOf(code)) {
            default:
                break;
        }
    }

    private void handleFeedbackResult(FeedbackCmdMessage feedbackCmdMsg) {
        String appid = feedbackCmdMsg.getAppid();
        String taskid = feedbackCmdMsg.getTaskId();
        String actionid = feedbackCmdMsg.getActionId();
        String result = feedbackCmdMsg.getResult();
        long timestamp = feedbackCmdMsg.getTimeStamp();
        String cid = feedbackCmdMsg.getClientId();
    }

}

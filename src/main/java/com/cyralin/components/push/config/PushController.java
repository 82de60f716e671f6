/*
 * Wires the push component to the push SDK through one shared controller. init stores the
 * Application, sets logging, reads three meta-data values and, when PushComponentConfig allows
 * auto-init, registers both SDK services once. Later calls turn pushing on or off and bind or
 * unbind the alias, and each does nothing until init has stored an Application. Listener and JSON
 * converter calls pass straight to the PushDispatcher singleton, which destroy empties.
 */
package com.cyralin.components.push.config;

import android.app.Application;

import com.gx.dfttsdk.components.json.JsonConverter;
import com.gx.easttv.core_framework.utils.DeviceUtils;
import com.gx.easttv.core_framework.utils.MetaDataUtils;
import com.gx.easttv.core_framework.utils.ObjectUtils;
import com.gx.easttv.core_framework.utils.text.StringUtils;
import com.igexin.sdk.PushManager;
import com.cyralin.components.push.business.DfttPushService;
import com.cyralin.components.push.business.DfttReceiveIntentService;
import com.cyralin.components.push.util.PushLog;
import com.cyralin.components.push.config.listener.PushListener;

public class PushController {
    private static volatile PushController instance;
    /**
     * 初始化了推送服务SDK
     */
    private boolean initialized = false;
    /**
     * 是否自动唤醒启动类
     */
    private boolean autoWakeup = true;
    /**
     * 推送是否可用
     */
    private boolean enabled = true;
    /**
     * Keys handed to MetaDataUtils.getMetaData in loadAppConfig. appId, appKey and appSecret take
     * whatever that call returns for them, and stay null if init was never called.
     */
    private static final String APP_ID_KEY = "PUSH_APPID";
    private static final String APP_KEY_KEY = "PUSH_APPKEY";
    private static final String APP_SECRET_KEY = "PUSH_APPSECRET";

    private String appId;
    private String appKey;
    private String appSecret;

    /**
     * Set only by init. Every SDK-facing method below checks it for null, so before init those
     * methods return without effect.
     */
    private Application application;

    private PushController() {
    }


    public static PushController getInstance() {
        if (instance == null) {
            synchronized (PushController.class) {
                if (instance == null) {
                    instance = new PushController();
                }
            }
        }
        return instance;
    }

    /**
     * 初始化推送组件
     *
     * @param application 上下文
     * @param enableLog   是否启用日志
     */
    public void init(Application application, boolean enableLog) {
        // An empty Application is rejected before any state changes, so a failed init leaves any
        // earlier Application and settings in place.
        if (ObjectUtils.isEmpty(application)) {
            throw new IllegalArgumentException("application maybe empty!!!");
        }
        this.application = application;
        // 增加日志标识
        PushLog.setEnabled(enableLog);
        // Must follow the assignment above, because loadAppConfig reads the stored Application and
        // may call initPushService, which needs it too.
        loadAppConfig();
        getAlias();
    }

    /**
     * Returns the configured alias unless it is blank after trimming, in which case it falls back
     * to the device ID. For example, an alias of "  " trims to empty, so bindAlias and unbindAlias
     * use the device ID instead.
     */
    public String getAlias() {
        String alias = PushComponentConfig.getInstance().getAlias();
        if (StringUtils.isEmpty(StringUtils.trim(alias))) {
            alias = DeviceUtils.getDeviceId(application);
        }
        return alias;
    }

    private void loadAppConfig() {
        if (!ObjectUtils.isEmpty(application)) {
            appId = MetaDataUtils.getMetaData(application, APP_ID_KEY);
            appKey = MetaDataUtils.getMetaData(application, APP_KEY_KEY);
            appSecret = MetaDataUtils.getMetaData(application, APP_SECRET_KEY);

            // 不输出密钥明文
            PushLog.info("GETUI_APP_ID>>" + appId + "\n" +
                    "GETUI_APP_KEY>>" + appKey + "\n" +
                    "GETUI_APP_SECRET>>" + (appSecret == null ? null : "******"));
        }

        // Read once per init, so changing the auto-init setting afterwards has no effect until
        // init runs again.
        boolean autoInit = PushComponentConfig.getInstance().getAutoInitPushService();
        if (autoInit) {
            getInstance().initPushService();
        }
    }

    public String getAppId() {
        return appId;
    }

    public String getAppKey() {
        return appKey;
    }

    public String getAppSecret() {
        return appSecret;
    }

    /**
     * destroy resources
     */
    public void destroy() {
        // Clears the JSON converter and every listener from the dispatcher. It neither stops the
        // SDK service nor unbinds the alias.
        resetDispatcher();
        clearListeners();
    }


    /**
     * 暴露Json解析规则
     *
     * @param dftttJsonConverter JSON解析器
     */
    public void addComponentListener(JsonConverter dftttJsonConverter) {
        PushDispatcher.getInstance().setConverter(dftttJsonConverter);
    }

    /**
     * {@link #destroy()}
     */
    public void resetDispatcher() {
        PushDispatcher.getInstance().clearConverter();
    }


    /**
     * 增加推送回调
     *
     * @param pushListener 推送事件回调
     */
    public void addPushCallback(PushListener pushListener) {
        PushDispatcher.getInstance().addListener(pushListener);
    }

    /**
     * 移除推送回调
     *
     * @param pushListener 推送事件回调
     */
    public void removePushCallback(PushListener pushListener) {
        PushDispatcher.getInstance().removeListener(pushListener);
    }

    private void clearListeners() {
        PushDispatcher.getInstance().clearListeners();
    }

    /**
     * 初始化推送SDK, Push服务的注册
     *
     * @return {@link PushController}
     */
    public PushController initPushService() {
        // initialized is set only after both services register and is never reset in this class.
        // Repeat calls, including ones after stopPushService, therefore return without touching
        // the SDK.
        if (!initialized && application != null) {
            PushManager.getInstance().initialize(application.getApplicationContext(), DfttPushService.class);
            registerIntentService();
            initialized = true;
        }
        return this;
    }

    /**
     * 注册透传消息服务
     *
     * @return {@link PushController}
     */
    private PushController registerIntentService() {
        if (application != null) {
            PushManager.getInstance().registerPushIntentService(application.getApplicationContext(), DfttReceiveIntentService.class);
        }
        return this;
    }

    /**
     * 关闭推送SDK
     *
     * @return {@link PushController}
     */
    public PushController stopPushService() {
        // The unbind uses getAlias at call time, so if the alias changed since binding, the new
        // value is unbound rather than the one bound earlier.
        if (application != null) {
            PushManager.getInstance().stopService(application);
            unbindAlias();
        }
        return this;
    }

    /**
     * 开启推送
     *
     * @return {@link PushController}
     */
    public PushController enablePush() {
        if (application != null) {
            PushManager.getInstance().turnOnPush(application);
            bindAlias();
        }
        return this;
    }

    /**
     * 关闭推送
     *
     * @return {@link PushController}
     */
    public PushController disablePush() {
        // Unlike stopPushService, turning push off leaves the alias bound, and enablePush binds it
        // again.
        if (application != null) {
            PushManager.getInstance().turnOffPush(application);
        }
        return this;
    }

    /**
     * 更新别名
     *
     * @return {@link PushController}
     */
    public PushController bindAlias() {
        if (application != null) {
            // The SDK's success flag is only logged at warn level; the method returns this
            // whatever the result.
            boolean result = PushManager.getInstance().bindAlias(application, getAlias());
            PushLog.warn("bindAlias--isSuccess>>" + result);
        }
        return this;
    }

    /**
     * 解除别名
     *
     * @return {@link PushController}
     */
    public PushController unbindAlias() {
        if (application != null) {
            boolean result = PushManager.getInstance().unBindAlias(application, getAlias(), true);
            PushLog.warn("unBindAlias--isSuccess>>" + result);
        }
        return this;
    }


    /**
     * enabled and autoWakeup are only stored and returned here; no method in this class reads
     * them.
     */
    public PushController setEnabled(boolean enabled) {
        this.enabled = enabled;
        return this;
    }

    public PushController setAutoWakeup(boolean autoWakeup) {
        this.autoWakeup = autoWakeup;
        return this;
    }

    public boolean getEnabled() {
        return enabled;
    }

    public boolean getAutoWakeup() {
        return autoWakeup;
    }
}

/*
 * Serves as the base class for the app's screens. onCreate runs a fixed setup sequence: portrait
 * lock, theme, font-size preferences, layout, view binding, status bar, optional swipe-back and
 * title bar. It then calls the subclass hooks initView, initData and initListener in that order.
 * Subclasses shape the setup by overriding small hooks such as getLayoutId, getThemeResId,
 * getStatusBarColor and isSwipeBackEnabled. The title bar views are looked up once by fixed ids
 * and most start hidden; the setter methods then show and fill them, and each setter skips any
 * view that is null. Back presses and title-back clicks go through finishSafely, which runs
 * ActivityHelper.release and the activity stack manager before finish.
 */
package com.melrivik.core.common.base._activity_fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.SpannableString;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.gx.easttv.core.common.infrastructure.expansion._activity_fragment._BeamBaseActivity;
import com.gx.easttv.core_framework.log.AppLog;
import com.gx.easttv.core_framework.utils.ActivityStackManager;
import com.gx.easttv.core_framework.utils.DisplayUtils;
import com.gx.easttv.core_framework.utils.ObjectUtils;
import com.gx.easttv.core_framework.utils.text.StringUtils;
import com.melrivik.core.R;
import com.melrivik.core.common.base.EventCarrier;
import com.melrivik.core.common.util.ActivityHelper;
import com.melrivik.core.common.util.PrefKeys;
import com.melrivik.core.common.widget.swipebacklayout.SwipeBackLayout;
import com.melrivik.core.common.widget.swipebacklayout.SwipeBackUtils;
import com.melrivik.core.common.widget.swipebacklayout.helper.SwipeBackHelper;
import com.melrivik.core.common.widget.swipebacklayout.helper.SwipeBackable;
import com.melrivik.core.common.widget.systembar.SystemBarHelper;
import com.melrivik.core.sdk.AppConfig;
import com.melrivik.core.cache.SdkConfig;

import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 项目里的 activity 基类
 */

public abstract class BaseActivity<T extends LoadHintBeamFragment> extends _BeamBaseActivity<T> implements SwipeBackable {

    public static final String TAG = BaseActivity.class.getSimpleName();
    /**
     * Set to this activity in onCreate before initFontScale, which reads resources through it.
     */
    public Context context;
    /**
     * Created only when isSwipeBackEnabled returns true and stays null otherwise. onPostCreate,
     * findViewById and onDestroy check it for null first.
     */
    protected SwipeBackHelper swipeBackHelper;
    /**
     * Binding handle from ButterKnife.bind in onCreate, released in onDestroy.
     */
    private Unbinder unbinder;
    /**
     * The title bar fields below are filled in initTitleBar, and the title setters treat each of
     * them as possibly null.
     */
    protected View titleBarLayout;
    protected TextView titleText;
    protected TextView titleBackText;
    protected TextView titleOptionsText;
    protected ImageView titleCenterIcon;
    protected ImageView titleBackIcon;
    protected ImageView titleOptionsIcon;
    protected TextView promText;
    protected View titleBackLayout; // 标题栏后退按钮
    protected View titleOptionsLayout; // 标题栏右边按钮
    protected View titleOptionsPromLayout; // 标题栏右边小红点
    /**
     * Created on first use by setStatusBarColor and destroyed in onDestroy.
     */
    protected SystemBarHelper systemBarHelper;
    protected EventCarrier eventCarrier = EventCarrier.getInstance();
    protected EventBus eventBus = EventBus.getDefault();

    /**
     * Returning 0 or -1 makes onCreate skip setContentView.
     */
    protected abstract int getLayoutId();

    /**
     * The three init hooks run at the end of onCreate in the order initView, initData,
     * initListener, after the layout, view binding, status bar and title bar are set up.
     */
    protected abstract void initView(Bundle savedInstanceState);

    protected abstract void initData(Bundle savedInstanceState);

    protected abstract void initListener();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //设置布局不可旋转
        if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        // Must be assigned before initFontScale, which reads dimensions through context.
        context = this;
        // The theme is applied before setContentView so that the inflated views pick it up.
        applyTheme();
        initFontScale();
        int layoutId = getLayoutId();
        if (layoutId != -1 && layoutId != 0) {
            setContentView(getLayoutId());
        }
        // Binding must follow setContentView so that the annotated views already exist.
        unbinder = ButterKnife.bind(this);
        initStatusBar();
        if (isSwipeBackEnabled()) {
            swipeBackHelper = new SwipeBackHelper(this);
            swipeBackHelper.onActivityCreate();
        }
        // The title bar is initialised before the subclass hooks, so initView can already call the
        // title setters.
        initTitleBar();
        initView(savedInstanceState);
        initData(savedInstanceState);
        initListener();
    }

    protected boolean isSwipeBackEnabled() {
        return false;
    }

    @Override
    protected void onDestroy() {
        // Both helpers are optional, hence the checks. Errors from unbind are swallowed so that
        // super.onDestroy still runs.
        if (!ObjectUtils.isEmpty(swipeBackHelper)) {
            swipeBackHelper.onDestroy();
        }
        if (!ObjectUtils.isEmpty(systemBarHelper)) {
            systemBarHelper.destroy();
        }
        try {
            if (!ObjectUtils.isEmpty(unbinder)) {
                unbinder.unbind();
            }
        } catch (Exception e) {
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        // Theme, font-size preferences and the portrait lock are reapplied on every resume, before
        // super.onResume.
        applyTheme();
        initFontScale();
        //设置布局不可旋转
        if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        super.onResume();
    }

    @Override
    protected void onPause() {
        // The release step runs on every pause, not only when the activity finishes.
        releaseActivity(getPausedView());
        super.onPause();
    }

    @Override
    public Resources getResources() {
        // Each call resets a configuration to defaults, sets its locale to Locale.TAIWAN and
        // pushes it into the resources, so strings resolve for that locale whatever the device
        // setting. Because setToDefaults is the starting point, settings such as font scale are
        // reset as well. If any step throws, the plain resources are returned.
        Resources resource = null;
        try {
            resource = super.getResources();
            Configuration config = new Configuration();
            config.setToDefaults();
            config.locale = Locale.TAIWAN;
            resource.updateConfiguration(config, resource.getDisplayMetrics());
        } catch (Exception e) {
            e.printStackTrace();
            resource = super.getResources();
        }
        return resource;
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // The helper exists only when swipe-back was enabled in onCreate.
        if (!ObjectUtils.isEmpty(swipeBackHelper)) {
            swipeBackHelper.onPostCreate();
        }
    }

    @Override
    public View findViewById(int id) {
        // When the normal lookup finds nothing and swipe-back is on, the lookup falls back to the
        // swipe-back helper.
        View v = super.findViewById(id);
        if (v == null && swipeBackHelper != null)
            return swipeBackHelper.findViewById(id);
        return v;
    }

    @Override
    public SwipeBackLayout getSwipeBackLayout() {
        // Assumes swipeBackHelper exists, so call this method and the two swipe methods below only
        // when isSwipeBackEnabled returns true.
        return swipeBackHelper.getSwipeBackLayout();
    }


    @Override
    public void setSwipeGestureEnabled(boolean enabled) {
        getSwipeBackLayout().setEnableGesture(enabled);
    }

    @Override
    public void scrollToFinishActivity() {
        AppLog.debug("scrollToFinishActivity");
        SwipeBackUtils.prepareForFinish(this);
        getSwipeBackLayout().scrollToFinishActivity();
    }

    /**
     * 返回主题id
     *
     * @return >0 时，使用该主题<p>
     * -1 时，不统一设置主题<p>
     * 0 时，使用 super 的主题
     */
    public int getThemeResId() {
        // applyTheme skips setTheme for both -1 and 0, so only other ids are applied.
        return -1;
    }

    /**
     * Converts two dimension resources from pixels to sp and stores them under fixed preference
     * keys, so code reading those keys gets sizes that match this device's density. It runs in
     * onCreate and again on every resume.
     */
    private void initFontScale() {
        float scaledDensityValue = context.getResources().getDimension(R.dimen.news_item_ts_title);
        PrefKeys.put(context, "gxcoreframework_font_size_news_title", DisplayUtils.px2sp(context, scaledDensityValue));

        scaledDensityValue = context.getResources().getDimension(R.dimen.news_item_ts_tag);
        PrefKeys.put(context, "gxcoreframework_font_size_news_tag", DisplayUtils.px2sp(context, scaledDensityValue));
    }

    /**
     * Chooses the status bar color. The value from getStatusBarColor is used unless it is 0 or -1.
     * In that case the channel id from SdkConfig is used as the color, or AppConfig.titleColor
     * when no channel id is set. For example, with the default getStatusBarColor of -1 and a null
     * channel id, the color is AppConfig.titleColor.
     */
    protected void initStatusBar() {
        if (isStatusBarEnabled()) {
            // 默认的渠道Id
            int defaultChannelId = AppConfig.titleColor;
            Integer channelId = SdkConfig.getInstance().getChannelId();
            Integer colorId = getStatusBarColor();
            if (channelId != null) {
                defaultChannelId = channelId;
            }
            // 如果颜色为默认值或者无效值,则采用channel颜色值
            if (colorId == 0 || colorId == -1) {
                colorId = defaultChannelId;
            }
            setStatusBarColor(colorId);
        }
    }

    /**
     * Creates the SystemBarHelper on first use and reuses it afterwards. The color is applied only
     * when isStatusBarFitting is true, while the status bar font setting and the non-dark
     * navigation bar font are applied either way. The method does nothing when the status bar is
     * disabled or the color is null.
     */
    protected void setStatusBarColor(Integer color) {
        if (isStatusBarEnabled() && color != null) {
            if (systemBarHelper == null) {
                systemBarHelper = SystemBarHelper.with(this);
            }
            // 适应状态栏
            systemBarHelper.fitsSystemWindows(isStatusBarFitting());
            if (isStatusBarFitting()) {
                systemBarHelper.statusBarColor(color.intValue());
            }
            systemBarHelper
                    // status bar font color
                    .statusBarDarkFont(isStatusBarDarkFont())
                    .enable(true)
                    // navigation bar font color
                    .navigationBarDarkFont(false)
                    .init();
        }
    }

    private void applyTheme() {
        // 0 and -1 both leave the current theme in place.
        int themeId = getThemeResId();
        if (themeId != -1 && themeId != 0) {
            setTheme(themeId);
        }
    }

    /**
     * The default -1 makes initStatusBar fall back to the channel or app color. Return a color int
     * to override it.
     */
    public Integer getStatusBarColor() {
        return -1;
    }

    /**
     * These three hooks are read by initStatusBar and setStatusBarColor. Override them to turn the
     * tinted bar off, switch to light status bar fonts, or stop fitting system windows.
     */
    protected boolean isStatusBarEnabled() {
        return true;
    }

    protected boolean isStatusBarDarkFont() {
        return true;
    }

    protected boolean isStatusBarFitting() {
        return true;
    }

    /**
     * <p>Method: initTitleBar</p>
     * <p>Description: 初始化标题栏（只做初始化，不做逻辑操作）</p>
     */
    public void initTitleBar() {
        //标题栏
        titleBarLayout = findView(R.id.titleBar);
        titleBackIcon = findView(R.id.iv_title_back);
        titleText = findView(R.id.tv_title_content);
        titleOptionsText = findView(R.id.tv_title_options);
        titleCenterIcon = findView(R.id.iv_title_center);
        titleBackText = findView(R.id.tv_title_back_content);

        titleBackLayout = findView(R.id.ll_title_back);
        titleOptionsLayout = findView(R.id.fl_title_options);
        titleOptionsPromLayout = findView(R.id.rl_title_options_prom);

        titleOptionsIcon = findView(R.id.iv_title_options);

        promText = findView(R.id.tv_title_prom);

        // Title text, options text, options icon, center icon and the options layout start hidden,
        // and the setters below show them when given content. The back layout keeps the visibility
        // set in the layout.
        if (!ObjectUtils.isEmpty(titleText))
            titleText.setVisibility(View.GONE);

        if (!ObjectUtils.isEmpty(titleOptionsText))
            titleOptionsText.setVisibility(View.GONE);

        if (!ObjectUtils.isEmpty(titleOptionsIcon))
            titleOptionsIcon.setVisibility(View.GONE);

        if (!ObjectUtils.isEmpty(titleCenterIcon))
            titleCenterIcon.setVisibility(View.GONE);

        if (!ObjectUtils.isEmpty(titleOptionsLayout))
            titleOptionsLayout.setVisibility(View.GONE);

        // Clicks are routed to overridable hooks, so a subclass can change the behavior by
        // overriding onTitleBackClick and onTitleOptionsClick.
        if (!ObjectUtils.isEmpty(titleBackLayout))
            titleBackLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    BaseActivity.this.onTitleBackClick();
                }
            });
        if (!ObjectUtils.isEmpty(titleOptionsLayout))
            titleOptionsLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    BaseActivity.this.onTitleOptionsClick();
                }
            });

        // Called last, so a subclass's title setup sees every field already looked up and the
        // default visibility already applied.
        onTitleBarInit();
    }

    /**
     * Empty by default, so an options click does nothing unless a subclass overrides this.
     */
    protected void onTitleOptionsClick() {

    }

    /**
     * Finishes only when the back icon exists and is VISIBLE. A layout whose back icon is missing
     * or hidden keeps the activity open when the back layout is clicked.
     */
    protected void onTitleBackClick() {
        boolean isFinish = false;

        if (!ObjectUtils.isEmpty(titleBackIcon) && titleBackIcon.getVisibility() == View.VISIBLE) {
            isFinish = true;
        }
        finishSafely(isFinish);
    }

    /**
     * Does nothing when isFinish is false or the activity is already finishing, so a repeated
     * press does not release or finish a second time. Otherwise it releases, passes the activity
     * to ActivityStackManager.finishActivity, and then calls finish.
     */
    public void finishSafely(boolean isFinish) {
        if (!this.isFinishing() && isFinish) {
            releaseActivity(getPausedView());

            ActivityStackManager.getInstance().finishActivity(this);
            finish();
        }
    }

    /**
     * <p>Method: getPausedView</p>
     * <p>Description: 获得当前Activity的主布局View（子类可复写）</p>
     *
     * @return
     */
    protected View getPausedView() {
        // The default is null. The returned value is passed to releaseActivity on pause and before
        // finishing.
        return null;
    }

    /**
     * <p>Method: releaseActivity</p>
     * <p>Description: activity暂停或关闭时的释放操作</p>
     */
    private void releaseActivity(View rootView) {
        // Shared by onPause, finishSafely and release, so the same cleanup runs on pause and
        // before finish.
        ActivityHelper.release(BaseActivity.this);
    }

    /**
     * Runs the release step on demand without finishing the activity.
     */
    public void release() {
        releaseActivity(null);
    }

    /**
     * 由子类初始化标题栏,调用本类初始化后
     */
    protected void onTitleBarInit() {

    }

    /**
     * <p>Method: setTitleBarTransparent</p>
     * <p>Description: 设置标题栏透明</p>
     */
    @SuppressLint("NewApi")
    public void setTitleBarTransparent() {
        if (!ObjectUtils.isEmpty(titleBarLayout)) {
            titleBarLayout.setBackgroundColor(android.graphics.Color.TRANSPARENT);
        }
    }

    /**
     * <p>Method: setTitleBarBackground</p>
     * <p>Description: 设置标题栏颜色</p>
     */
    public void setTitleBarBackground(int colorResId) {
        if (!ObjectUtils.isEmpty(titleBarLayout)) {
            // The argument is used directly as a color value, so pass a resolved color int, not a
            // resource id.
            titleBarLayout.setBackgroundColor(colorResId);
        }
    }

    /**
     * <p>Method: setTitleTextRes</p>
     * <p>Description: 标题栏标题</p>
     *
     * @param title
     */
    public void setTitleTextRes(int title) {
        if (!ObjectUtils.isEmpty(titleText)) {
            titleText.setVisibility(View.VISIBLE);
            // The string is read through the overridden getResources, so it resolves in the forced
            // locale.
            titleText.setText(getResources().getString(title));
        }
    }

    /**
     * <p>Method: setTitleText</p>
     * <p>Description: 标题栏标题</p>
     */
    public void setTitleText(String title) {
        if (!ObjectUtils.isEmpty(titleText)) {
            titleText.setVisibility(View.VISIBLE);
            titleText.setText(title);
        }
    }

    /**
     * <p>Method: setTitleTextColor</p>
     * <p>Description: 标题栏标题颜色</p>
     */
    public void setTitleTextColor(int color) {
        if (!ObjectUtils.isEmpty(titleText)) {
            titleText.setTextColor(color);
        }
    }

    /**
     * <p>Method: setTitleCenterIcon</p>
     * <p>Description: 标题栏中间小图标</p>
     */
    public void setTitleCenterIcon(int resId) {
        if (!ObjectUtils.isEmpty(titleCenterIcon)) {
            titleCenterIcon.setVisibility(View.VISIBLE);
            titleCenterIcon.setImageResource(resId);
        }
    }

    /**
     * <p>Method: setTitleOptionsTextRes</p>
     * <p>Description: 标题栏文字</p>
     *
     * @param optionsText
     */
    public void setTitleOptionsTextRes(int optionsText) {
        // Showing the options text also shows the options layout that initTitleBar hid.
        if (!ObjectUtils.isEmpty(titleOptionsLayout)) {
            titleOptionsLayout.setVisibility(View.VISIBLE);
        }

        if (!ObjectUtils.isEmpty(titleOptionsText)) {
            titleOptionsText.setVisibility(View.VISIBLE);
            titleOptionsText.setText(getResources().getString(optionsText));
        }
    }

    /**
     * 设置title字体颜色
     *
     * @param color
     */
    public void setTitleOptionsTextColor(int color) {
        if (!ObjectUtils.isEmpty(titleOptionsText)) {
            titleOptionsText.setTextColor(color);
        }
    }

    /**
     * <p>Method: setTitleOptionsText</p>
     * <p>Description: 标题栏文字</p>
     *
     * @param optionsText
     */
    public void setTitleOptionsText(String optionsText) {
        if (!ObjectUtils.isEmpty(titleOptionsLayout)) {
            titleOptionsLayout.setVisibility(View.VISIBLE);
        }

        if (!ObjectUtils.isEmpty(titleOptionsText)) {
            titleOptionsText.setVisibility(View.VISIBLE);
            titleOptionsText.setText(optionsText);
        }
    }

    /**
     * <p>Method: setTitleOptionsIcon</p>
     * <p>Description: 标题栏右边 -- 自定义图标</p>
     *
     * @param iconId
     */
    public void setTitleOptionsIcon(int iconId) {
        // Shows the layout, the badge container and the icon together. The badge count itself is
        // set separately with setPromText.
        if (!ObjectUtils.isEmpty(titleOptionsLayout)) {
            titleOptionsLayout.setVisibility(View.VISIBLE);
        }

        if (!ObjectUtils.isEmpty(titleOptionsPromLayout)) {
            titleOptionsPromLayout.setVisibility(View.VISIBLE);
        }

        if (!ObjectUtils.isEmpty(titleOptionsIcon)) {
            titleOptionsIcon.setVisibility(View.VISIBLE);
            titleOptionsIcon.setImageResource(iconId);
        }
    }

    /**
     * 控制右边按钮是否显示
     *
     * @param isVisible
     */
    public void setTitleOptionsVisible(boolean isVisible) {
        // Toggles the layout, the badge container and the icon, but leaves the visibility of
        // titleOptionsText and promText unchanged.
        if (!ObjectUtils.isEmpty(titleOptionsLayout)) {
            titleOptionsLayout.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        }

        if (!ObjectUtils.isEmpty(titleOptionsPromLayout)) {
            titleOptionsPromLayout.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        }

        if (!ObjectUtils.isEmpty(titleOptionsIcon)) {
            titleOptionsIcon.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * <p>Method: setTitleOptionsIconWithBadge</p>
     * <p>Description: 标题栏右边 -- 带红点的自定义图标</p>
     *
     * @param iconId
     */
    public void setTitleOptionsIconWithBadge(int iconId) {
        if (!ObjectUtils.isEmpty(titleOptionsLayout)) {
            titleOptionsLayout.setVisibility(View.VISIBLE);
        }

        if (!ObjectUtils.isEmpty(titleOptionsPromLayout)) {
            titleOptionsPromLayout.setVisibility(View.VISIBLE);
        }

        if (!ObjectUtils.isEmpty(titleOptionsIcon)) {
            titleOptionsIcon.setVisibility(View.VISIBLE);
            titleOptionsIcon.setImageResource(iconId);
        }
    }

    /**
     * <p>Method: setPromText</p>
     * <p>Description: 标题栏右边 -- 角标</p>
     */
    public void setPromText(String count) {
        if (!ObjectUtils.isEmpty(titleOptionsLayout)) {
            titleOptionsLayout.setVisibility(View.VISIBLE);
        }

        if (!ObjectUtils.isEmpty(titleOptionsPromLayout)) {
            titleOptionsPromLayout.setVisibility(View.VISIBLE);
        }

        if (!ObjectUtils.isEmpty(titleOptionsIcon)) {
            titleOptionsIcon.setVisibility(View.VISIBLE);
        }

        if (!ObjectUtils.isEmpty(promText)) {
            // A null or empty count, or "0", hides the badge text, and any other value is shown as
            // given. For example, "3" shows 3 and "0" hides it. The icon and containers above stay
            // visible in both cases.
            if (StringUtils.isEmpty(count) || StringUtils.equals(count, "0")) {
                promText.setVisibility(View.GONE);
            } else {
                promText.setVisibility(View.VISIBLE);
                promText.setText(count);
            }
        }
    }

    /**
     * <p>Method: setTitleOptionsIconSelected</p>
     * <p>Description: 设置标题右边图标是否选中</p>
     *
     * @param isSelected
     */
    public void setTitleOptionsIconSelected(boolean isSelected) {
        if (!ObjectUtils.isEmpty(titleOptionsLayout)) {
            titleOptionsLayout.setVisibility(View.VISIBLE);
        }

        if (!ObjectUtils.isEmpty(titleOptionsPromLayout)) {
            titleOptionsPromLayout.setVisibility(View.VISIBLE);
        }

        if (!ObjectUtils.isEmpty(titleOptionsIcon)) {
            titleOptionsIcon.setVisibility(View.VISIBLE);
            // Setting the selected state lets a selector drawable on the icon switch its image.
            titleOptionsIcon.setSelected(isSelected);
        }
    }

    /**
     * <p>Method: setTitleBackIcon</p>
     * <p>Description: 标题栏左边图标 -- 自定义图标</p>
     *
     * @param iconId
     */
    public void setTitleBackIcon(int iconId) {
        if (!ObjectUtils.isEmpty(titleBackLayout)) {
            titleBackLayout.setVisibility(View.VISIBLE);
        }

        if (!ObjectUtils.isEmpty(titleBackIcon)) {
            titleBackIcon.setVisibility(View.VISIBLE);
            titleBackIcon.setImageResource(iconId);
        }
    }

    /**
     * 控制左侧按钮是否显示
     *
     * @param isVisible
     */
    public void setTitleBackVisible(boolean isVisible) {
        if (!ObjectUtils.isEmpty(titleBackLayout)) {
            titleBackLayout.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        }

        if (!ObjectUtils.isEmpty(titleBackIcon)) {
            titleBackIcon.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        }

    }

    /**
     * Also makes the back icon visible, so onTitleBackClick will then finish the activity. The
     * back text view's own visibility is left unchanged.
     */
    public void setTitleBackTextRes(int title) {
        if (!ObjectUtils.isEmpty(titleBackLayout)) {
            titleBackLayout.setVisibility(View.VISIBLE);
        }

        if (!ObjectUtils.isEmpty(titleBackIcon)) {
            titleBackIcon.setVisibility(View.VISIBLE);
        }

        if (!ObjectUtils.isEmpty(titleBackText)) {
            titleBackText.setText(getResources().getString(title));
        }
    }

    public void setTitleBackText(String title) {
        if (!ObjectUtils.isEmpty(titleBackLayout)) {
            titleBackLayout.setVisibility(View.VISIBLE);
        }

        if (!ObjectUtils.isEmpty(titleBackIcon)) {
            titleBackIcon.setVisibility(View.VISIBLE);
        }

        if (!ObjectUtils.isEmpty(titleBackText)) {
            titleBackText.setText(title);
        }
    }

    /**
     * <p>Method: setEditTextOrHint</p>
     * <p>Description: 设置EditText内容/Hint</p>
     *
     * @param editText
     * @param text
     * @param hintId
     */
    public static void setEditTextOrHint(EditText editText, String text, int hintId) {
        // A null or empty text clears the field and shows the hint from hintId. Otherwise the text
        // is set and the hint is left as it was.
        if (!ObjectUtils.isEmpty(editText)) {
            if (StringUtils.isEmpty(text)) {
                editText.setText("");
                editText.setHint(editText.getContext().getString(hintId));
            } else {
                editText.setText(text);
            }
        }
    }

    /**
     * <p>Method: setTextSafely</p>
     * <p>Description: 安全设置TextView的显示内容</p>
     *
     * @param text
     */
    public static void setTextSafely(TextView textView, String text) {
        // A null or empty text leaves the previous content in place instead of clearing it.
        if (!ObjectUtils.isEmpty(textView) && !StringUtils.isEmpty(text)) {
            textView.setText(text);
        }
    }

    /**
     * <p>Method: setTextResSafely</p>
     * <p>Description: 安全设置TextView的文字资源</p>
     *
     * @param textResId
     */
    public static void setTextResSafely(TextView textView, int textResId) {
        if (!ObjectUtils.isEmpty(textView)) {
            textView.setText(textResId);
        }
    }

    /**
     * <p>Method: setSpannableText</p>
     * <p>Description: 安全设置TextView的显示内容</p>
     *
     * @param textView
     * @param sp
     */
    public void setSpannableText(TextView textView, SpannableString sp) {
        if (!ObjectUtils.isEmpty(textView) && !ObjectUtils.isEmpty(sp)) {
            textView.setText(sp);
        }
    }

    /**
     * <p>Method: setTextResCompat</p>
     * <p>Description: 兼容的设置text资源（子类需要的，请使用静态方法setTextResSafely）</p>
     *
     * @param text
     * @param textResId
     */
    protected void setTextResCompat(TextView text, int textResId) {
        if (!ObjectUtils.isEmpty(text)) {
            text.setText(textResId);
        }
    }

    /**
     * 获取标题栏右边按钮
     */
    public View getTitleOptionsLayout() {
        return titleOptionsLayout;
    }


    @Override
    public void onBackPressed() {
        // Replaces the default back handling with finishSafely(true), so back always goes through
        // release and the activity stack, and a press while finishing does nothing.
        finishSafely(true);
    }

    /**
     * Empty sticky subscribers, one for each EventBus thread mode, for subclasses to override.
     * They receive EventCarrier posts only while the instance is registered with the bus, and
     * sticky delivery hands over the last sticky event at registration.
     */
    @Subscribe(threadMode = ThreadMode.POSTING, sticky = true)
    public void onEvent(EventCarrier event) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onStickyEventMain(EventCarrier EventCarrier) {

    }


    @Subscribe(threadMode = ThreadMode.BACKGROUND, sticky = true)
    public void onStickyEventBackground(EventCarrier event) {

    }


    @Subscribe(threadMode = ThreadMode.ASYNC, sticky = true)
    public void onStickyEventAsync(EventCarrier event) {

    }

}

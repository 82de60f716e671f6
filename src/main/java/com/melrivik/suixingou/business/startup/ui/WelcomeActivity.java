/*
 * Runs the welcome sequence. initData asks the presenter for banners, and onBannersLoaded stores
 * them and shows the startup image. Two seconds later showNextScreen picks either the one-time
 * user guide or the splash countdown. The exits (skip text, splash tap, countdown reaching zero,
 * guide jump button, a presenter event, or missing content) all end in openMain, which stops the
 * timers, marks push ready, opens the main screen and finishes. The delayed handler post and the
 * one-thread splashExecutor are the timers that stopCountdown tears down.
 */
package com.melrivik.suixingou.business.startup.ui;

import android.os.Bundle;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.gx.easttv.core.common.infrastructure.bijection.base.RequiresPresenter;
import com.gx.easttv.core_framework.utils.MainThreadHandler;
import com.gx.easttv.core_framework.utils.text.StringUtils;
import com.melrivik.core.common.base._activity_fragment.BaseActivity;
import com.melrivik.core.common.util.ValidateUtils;
import com.melrivik.core.common.widget.toastcompat.helper.ToastHelper;
import com.melrivik.suixingou.R;
import com.melrivik.suixingou.business.banner_push.push.AppPushManager;
import com.melrivik.suixingou.business.startup.presenter.WelcomePresenter;
import com.melrivik.suixingou.business.statistics.report.ClickLogReporter;
import com.melrivik.suixingou.common.bean.Banner;
import com.melrivik.suixingou.common.image.ImageLoader;
import com.melrivik.suixingou.common.util.AppPrefs;
import com.melrivik.suixingou.common.util.Navigator;
import com.melrivik.suixingou.common.widget.mutithemebanner.SimpleGuideBanner;

import java.util.ArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * 欢迎页
 */
@RequiresPresenter(WelcomePresenter.class)
public class WelcomeActivity extends BaseActivity<WelcomePresenter> {
    @BindView(R.id.sgb_user_guide) protected SimpleGuideBanner sgbUserGuide;
    @BindView(R.id.iv_startup)     protected ImageView ivStartup;

    @BindView(R.id.fl_splash)      protected FrameLayout flSplash;
    @BindView(R.id.iv_splash)      protected ImageView   ivSplash;
    @BindView(R.id.tv_splash)      protected TextView    tvSplash;

    /** 初始的引导页的图片 */
    private ArrayList<Banner> guideBanners = new ArrayList<>();
    /**闪屏页显示的倒计时*/
    private int countdownSeconds = 5;
    /** 主线程handle*/
    private MainThreadHandler handler = new MainThreadHandler(Looper.getMainLooper());

    /**
     * A new executor is created by each startSplashCountdown call, and stopCountdown shuts it down
     * and clears the field.
     */
    private ScheduledExecutorService splashExecutor;
    /** 广告 */
    private ArrayList<Banner> splashBanners = new ArrayList<>();
    /**
     * Set only in onBannersLoaded, and the presenter passes null, so showStartupImage falls back
     * to the bundled bg_splash drawable.
     */
    private Banner            startupBanner;
    /**
     * Holds the first entry of the loaded splash list. It is left unchanged when a load brings no
     * splash banners, and null means the countdown is skipped.
     */
    private Banner            splashBanner;

    /**
     * 最后一次按back键的时间
     */
    private long lastBackPressTime = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_welcome;
    }

    @Override
    protected boolean isStatusBarFitting() {
        return false;
    }

    @Override
    protected boolean isStatusBarDarkFont() {
        return true;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        /* 拉取初始广告图，并在响应的回调中刷新ui */
        getPresenter().loadBanners();
    }

    @Override
    protected void initListener() {
        // The jump button goes through JumpClickListener, so its click passes the OnceClickAspectJ
        // aspect before openMain can run.
        sgbUserGuide.setOnJumpClickL(new JumpClickListener(this));
        tvSplash.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openMain();
            }
        });
        flSplash.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openMain();
                // The column id falls back to null when there is no splash banner, and the same
                // value fills both id arguments of the report.
                String columnId = ValidateUtils.isNullOrEmpty(splashBanner) ? null : splashBanner.getParentId();
                ClickLogReporter.reportClick(context, "10900", columnId, columnId);
                // A null banner is fine here because openBanner ignores it.
                getPresenter().openBanner(splashBanner);
            }
        });
    }

    /**
     * 当广告图加载完成
     */
    public void onBannersLoaded(Banner startupBanner, ArrayList<Banner> guideBanners, ArrayList<Banner> splashBanners) {
        // Both lists are cleared first, so a repeated load replaces earlier banners rather than
        // appending to them.
        this.guideBanners.clear();
        this.splashBanners.clear();
        this.startupBanner = startupBanner;
        if (!ValidateUtils.isNullOrEmpty(guideBanners)) {
            this.guideBanners.addAll(guideBanners);
        }
        if (!ValidateUtils.isNullOrEmpty(splashBanners)) {
            this.splashBanners.addAll(splashBanners);
            splashBanner = this.splashBanners.get(0);
        }

        // 加载完广告页之后，显示启动页的内容
        showStartupImage();
    }

    /**
     * 显示启动图，2秒后进入下一屏
     */
    public void showStartupImage() {
        // 启动图
        String startup = "";
        if (!ValidateUtils.isNullOrEmpty(startupBanner) && !StringUtils.isEmpty(startupBanner.getPicUrl())) {
            startup = startupBanner.getPicUrl();
        }
        ImageLoader.load(context, ivStartup, StringUtils.isEmpty(StringUtils.nullToEmpty(startup)) ? R.drawable.bg_splash : startup);

        // showNextScreen runs 2000 ms after the startup image is requested, not after it finishes
        // loading.
        if (!ValidateUtils.isNullOrEmpty(handler)) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    showNextScreen();
                }
            }, 2000L);
        }
    }

    /**
     * 先显示用户引导页，之后显示闪屏页
     */
    private void showNextScreen() {
        // The flag defaults to true, so a fresh install takes the guide path. showUserGuide clears
        // the flag, so later launches go to the splash countdown.
        if (AppPrefs.getBoolean(context, "com_cyralin_melrivik__welcome_user_guide", true)) {
            showUserGuide();
        } else {
            startSplashCountdown();
        }
    }

    /**
     * 执行开屏页倒计时
     */
    private void startSplashCountdown() {
        if (ValidateUtils.isNullOrEmpty(flSplash)) {
            return;
        }
        // Hidden first so it stays hidden when there is no splash banner and the screen goes
        // straight to main.
        flSplash.setVisibility(View.GONE);

        if (ValidateUtils.isNullOrEmpty(splashBanner)) {
            openMain();
        } else {
            ivStartup.setVisibility(View.GONE);
            flSplash.setVisibility(View.VISIBLE);
            // Loads the banner's picture URL, or its resource id when the URL is empty.
            ImageLoader.load(context, ivSplash, StringUtils.isEmpty(splashBanner.getPicUrl()) ? splashBanner.getResId() : splashBanner.getPicUrl());

            splashExecutor = Executors.newScheduledThreadPool(1);
            // Initial delay is 0 and the period is 1 s. Each tick is posted to the UI thread
            // because tickCountdown changes views.
            splashExecutor.scheduleAtFixedRate(new Runnable() {
                @Override
                public void run() {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            tickCountdown();
                        }
                    });
                }
            }, 0, 1, TimeUnit.SECONDS);
        }
    }

    /**
     * 闪屏页的倒计时
     */
    private void tickCountdown() {
        if (ValidateUtils.isNullOrEmpty(tvSplash)) {
            return;
        }

        // Decrements before displaying. Starting from 5, the first tick at 0 s shows 4, then 3, 2
        // and 1 follow, and the fifth tick at about 4 s shows 0 and opens main.
        countdownSeconds--;
        if (countdownSeconds == 0) {
            tvSplash.setText(String.format(context.getString(R.string.welcome_skip), countdownSeconds + ""));
            openMain();
        } else {
            tvSplash.setText(String.format(context.getString(R.string.welcome_skip), countdownSeconds + ""));
        }
    }

    /**
     * 停止任何倒计时
     */
    private void stopCountdown() {
        // Any exception is swallowed, so openMain, the back-key exit and onDestroy always go on
        // after this call.
        try {
            handler.cancelAll(null);
            // Returns early when the executor was never created or is already stopped, so repeated
            // calls do nothing more.
            if (ValidateUtils.isNullOrEmpty(splashExecutor) || splashExecutor.isShutdown()) {
                return;
            }
            // shutdownNow stops further ticks, and clearing the field means a later call sees no
            // running countdown.
            splashExecutor.shutdownNow();
            splashExecutor = null;
        } catch (Exception e) {
            // 忽略
        }
    }

    /**
     * 显示用户引导页
     */
    private void showUserGuide() {
        if (ValidateUtils.isNullOrEmpty(sgbUserGuide)) {
            return;
        }

        // Reads the flag again, so the guide shows only while the flag is still true, and clears
        // it before showing.
        boolean showGuide = AppPrefs.getBoolean(context, "com_cyralin_melrivik__welcome_user_guide", true);
        sgbUserGuide.setVisibility(ValidateUtils.isNullOrEmpty(guideBanners) ? View.GONE : View.VISIBLE);
        if (!ValidateUtils.isNullOrEmpty(guideBanners) && showGuide) {
            AppPrefs.putBoolean(context, "com_cyralin_melrivik__welcome_user_guide", false);
            ivStartup.setVisibility(View.GONE);
            // Auto scroll is off, so the user pages through the guide by hand.
            sgbUserGuide.setBanners(guideBanners).setAutoScroll(false).start();
        } else {
            // With no guide banners or a guide already seen, the guide is hidden and main opens
            // directly, without the splash countdown.
            sgbUserGuide.hide();
            openMain();
        }
    }

    /**
     * 跳转到主页
     */
    public void openMain() {
        // Returns early without a context. Otherwise it stops the timers before navigating, so no
        // later tick calls openMain again after finish.
        if (ValidateUtils.isNullOrEmpty(context)) {
            return;
        }
        // 停止倒计时
        stopCountdown();
        AppPushManager.getInstance().markReady();
        Navigator.openMain(context);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    // lastBackPressTime starts at 0, so the first press always shows the toast. A
                    // second press within 2000 ms (e.g. at 1.5 s) exits, while one at 2.5 s shows
                    // the toast again.
                    if (System.currentTimeMillis() - lastBackPressTime > 2000L) {
                        ToastHelper.show(context, "再按一次退出程序");
                        lastBackPressTime = System.currentTimeMillis();
                    } else {
                        stopCountdown();
                        finishSafely(true);
                    }
                    // Only the ACTION_DOWN of back is consumed. Other keys, and back events
                    // without ACTION_DOWN, fall through to super.
                    return true;
                }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // Stops the executor so ticks do not keep running after the activity is destroyed.
        stopCountdown();
        super.onDestroy();
    }

    /**
     * Jump-button listener whose click is handed to the OnceClickAspectJ aspect as a closure. The
     * aspect decides whether dispatchJump, and with it openMain, runs.
     */
    static class JumpClickListener implements SimpleGuideBanner.OnJumpClickL {
        private static org.aspectj.lang.JoinPoint.StaticPart clickJoinPoint;

        static {
            initJoinPoints();
        }

        /**
         * Builds the static join point for onJumpClick's execution once, in the static
         * initializer, and every click reuses it.
         */
        private static void initJoinPoints() {
            org.aspectj.runtime.reflect.Factory factory = new org.aspectj.runtime.reflect.Factory(
                    "WelcomeActivity.java", JumpClickListener.class
            );

            clickJoinPoint=factory.makeSJP(
                    "method-execution",
                    factory.makeMethodSig(
                            "1",
                            "onJumpClick",
                            "com.melrivik.suixingou.business.startup.ui.WelcomeActivity$JumpClickListener",
                            "", "", "",
                            "void"
                    ), 90
            );
        }

        final WelcomeActivity outerActivity;

        JumpClickListener(WelcomeActivity outerActivity) {
            this.outerActivity = outerActivity;
        }

        @Override
        @com.lanbenix.onceclick.aop.AOnceClick
        public void onJumpClick() {
            // Any Throwable from the aspect is rethrown unchanged through sneakyThrow, because
            // onJumpClick declares no checked exceptions.
            try {

                // Uses this listener as both this and target. The join point and the listener
                // become the closure's state in the order the casts in JumpClickClosure.run
                // expect.
                org.aspectj.lang.JoinPoint joinPoint = org.aspectj.runtime.reflect.Factory.makeJP(clickJoinPoint, this, this);
                com.lanbenix.onceclick.aop.OnceClickAspectJ aspect = com.lanbenix.onceclick.aop.OnceClickAspectJ.aspectOf();
                org.aspectj.lang.ProceedingJoinPoint closure = new com.melrivik.suixingou.business.startup.ui.JumpClickClosure(
                        new Object[]{this, joinPoint}
                ).linkClosureAndJoinPoint(69648);

                // Whether openMain runs is left to the aspect, which proceeds through the closure.
                aspect.onceClick(closure);

            } catch (Throwable thrown) { throw com.melrivik.suixingou.business.startup.ui.WelcomeActivity.JumpClickListener.sneakyThrow(thrown); }
        }

        static final void dispatchJump(com.melrivik.suixingou.business.startup.ui.WelcomeActivity.JumpClickListener listener, org.aspectj.lang.JoinPoint joinPoint) {
            listener.outerActivity.openMain();
        }

        /**
         * The unchecked generic cast lets a checked Throwable leave without being wrapped, and the
         * declared RuntimeException is never actually returned.
         */
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T { throw (T) thrown; }
    }
}

/*
 * A view for entering a four-digit SMS verification code. sendCode asks SmsPresenter to send the
 * code, shows the last digits of the number and starts a 60-second countdown. A one-thread
 * scheduler fires once a second and posts each tick to the main thread, where the seconds left go
 * down and the text is updated; at zero the resend text is offered and the scheduler is shut down.
 * When the code field reports a complete code, it is handed to the listener and reset() stops the
 * countdown. initVariables and initListeners use the views found in inflateLayout, so they rely on
 * it running first.
 */
package com.melrivik.suixingou.business.account.ui;

import android.content.Context;
import android.os.Build;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gx.easttv.core.common.infrastructure.bijection.base.RequiresPresenter;
import com.gx.easttv.core_framework.log.AppLog;
import com.gx.easttv.core_framework.utils.ObjectUtils;
import com.gx.easttv.core_framework.utils.MainThreadHandler;
import com.gx.easttv.core_framework.utils.text.StringUtils;
import com.melrivik.core.common.base._view.FrameLayoutWrapper;
import com.melrivik.core.common.widget.toastcompat.helper.ToastHelper;
import com.melrivik.core.common.widget.vercode.VerCodeEditText;
import com.melrivik.core.common.widget.vercode.listener.OnVerificationCodeChangedListener;
import com.melrivik.suixingou.R;
import com.melrivik.suixingou.business.account.presenter.SmsPresenter;
import com.melrivik.suixingou.serverbean.ServerStateAndMsg;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * 短信验证码的输入窗口
 */
@RequiresPresenter(SmsPresenter.class)
public class SmsView extends FrameLayoutWrapper<SmsPresenter> {
    //var
    private static final int CODE_LENGTH = 4; //用一个常量表示验证码的位数
    //var
    private ScheduledExecutorService scheduler;
    /**
     * Seconds left in the countdown. startCountdown and reset both set it back to 60, and onTick
     * receives its current value when the user leaves or cancels.
     */
    private long countdown = 60L; //倒计时时间(秒)
    /**
     * Blocks sendCode and startCountdown from starting a second countdown while one is running.
     * onCountdownFinished and reset clear it.
     */
    private boolean isCounting = false;

    /**
     * Kept so that resendCode can call sendCode again for the same number.
     */
    private String mobile;
    /**
     * The last complete code, passed to the listener by submitCode; reset empties it.
     */
    private String code;

    //interface
    private VerCodeListener listener;

    //ui
    private TextView tvResend;

    private LinearLayout llContent;
    private View llBack;
    private TextView tvMobile;
    private TextView tvMobileProm;
    private VerCodeEditText codeEdit;
    private TextView tvCutDown;

    //utils
    private MainThreadHandler mainHandler;

    /**
     * 是否显示头部
     */
    boolean showHead = true;

    /**
     * 是否显示重新发送
     */
    boolean showResend = true;

    public SmsView(Context context) {
        super(context);
    }

    public SmsView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SmsView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public SmsView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * 填充布局
     */
    @Override
    protected void inflateLayout() {
        layoutInflater.inflate(R.layout.view_sms, this);

        llContent = findView(this, R.id.ll_content);
        tvResend = findView(this, R.id.tv_resend);
        llBack = findView(this, R.id.ll_back);
        tvMobile = findView(this, R.id.tv_mobile);
        tvMobileProm = findView(this, R.id.tv_mobile_prom);
        codeEdit = findView(this, R.id.vet_code);
        tvCutDown = findView(this, R.id.tv_cut_down);
    }

    /**
     * 初始化变量
     */
    @Override
    protected void initVariables() {
        // Bound to the main looper so that ticks from the scheduler thread can safely change
        // views.
        mainHandler = new MainThreadHandler(Looper.getMainLooper());

        // Also the minimum length that onInputCompleted requires before it treats the input as a
        // code.
        codeEdit.setFigures(CODE_LENGTH);
    }


    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) llBack.getLayoutParams();
    }

    /**
     * 设置监听
     */
    @Override
    protected void initListeners() {
        codeEdit.setOnVerificationCodeChangedListener(new OnVerificationCodeChangedListener() {
            @Override
            public void onVerCodeChanged(CharSequence sequence, int start, int before, int count) {

            }

            @Override
            public void onInputCompleted(CharSequence sequence) {
                AppLog.logVerboseObject(sequence);
                //完成输入
                if (!ObjectUtils.isEmpty(sequence) && sequence.length() >= CODE_LENGTH) {
                    // Only input that is non-empty and at least CODE_LENGTH characters long is
                    // stored and submitted; shorter input is ignored.
                    code = sequence.toString();
                    onCodeComplete();
                }
            }
        });

        llBack.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reports the seconds left to the listener but does not stop the countdown.
                if (!ObjectUtils.isEmpty(listener)) {
                    listener.onTick(countdown);
                }
            }
        });

        tvResend.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                resendCode();
            }
        });
    }

    //methods

    /**
     * 发送验证码
     *
     * @param mobile 接收验证码的手机号码
     */
    public void sendCode(String mobile) {
        // The request is sent before the empty-number and countdown checks below. The success
        // toast uses a string resource; the error toast shows the server's message.
        getPresenter().sendSmsCode(mobile, new SmsPresenter.SendSmsCallback() {
            @Override
            public void onSuccess(ServerStateAndMsg msg) {
                ToastHelper.show(context, context.getResources().getString(R.string.ver_code_send_success));
            }

            @Override
            public void onError(String message) {
                ToastHelper.show(context, message);
            }
        });

        // refreshVisibility shows the resend text whenever showResend is true, so
        // setResendVisible(false) must come after it to hide that text while the code is awaited.
        refreshVisibility();

        //隐藏重新发送的提示
        setResendVisible(false);

        // For an empty number, or while a countdown runs, the prompt and timer stay as they are,
        // even though the request above has already gone out.
        if (StringUtils.isEmpty(mobile)) return;
        //已经在倒计时状态中不重新开始倒计时
        if (isCounting) return;

        this.mobile = mobile;
        // Takes the last four characters of the number for the prompt, e.g. "13800001234" gives
        // "1234".
        String substring = StringUtils.substring(mobile, mobile.length() - 4, mobile.length());
        tvMobile.setText(String.format(context.getString(R.string.ver_code_prom), substring));
        startCountdown();
    }

    /**
     * 重新发送
     */
    public void resendCode() {
        refreshVisibility();

        // Stops the running timer and clears isCounting, so the guard in sendCode lets a new
        // countdown start.
        reset();

        codeEdit.setText("");

        // Sends again to the number saved by the last sendCode that got past its checks.
        sendCode(mobile);
    }

    //private method

    /**
     * 开始倒计时
     */
    private void startCountdown() {
        if (StringUtils.isEmpty(mobile)) return;
        if (isCounting) return;
        isCounting = true;
        // Every countdown starts from 60 seconds, whatever value was left before.
        countdown = 60L;

        if (scheduler == null) {
            scheduler = Executors.newScheduledThreadPool(1);
        }

        scheduler = Executors.newScheduledThreadPool(1);

        // The first tick runs at once with no delay, then one runs every second. So the text shows
        // 59 right away, and the count reaches 0 on about the 59th second.
        scheduler.scheduleWithFixedDelay(new Runnable() {
            @Override
            public void run() {
                // Posted to the main thread so that countdown and the views are only changed
                // there.
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Ticks still queued after the scheduler is stopped are skipped.
                        if (scheduler == null) {
                            return;
                        }
                        --countdown;
                        updateCountdownText();
                        if (countdown == 0) {
                            onCountdownFinished();
                            stopCountdown();
                        }
                    }
                });
            }
        }, 0, 1, TimeUnit.SECONDS);
    }

    /**
     * Shows resend only when showResend allows it. When resend is hidden, onResend lets the
     * listener trigger a new send itself.
     */
    private void onCountdownFinished() {
        isCounting = false;
        setResendVisible(true);
        tvCutDown.setText(R.string.ver_code_resend);
        if (!showResend && !ObjectUtils.isEmpty(listener)) {
            listener.onResend();
        }
    }

    /**
     * 更新倒计时文本状态
     */
    private void updateCountdownText() {
        // Clears the selected state that onCodeError sets to style the error text.
        tvCutDown.setSelected(false);
        tvCutDown.setText(String.format(context.getString(R.string.ver_code_cut_down_prom), countdown + ""));
    }

    /**
     * 停止倒计时
     */
    private void stopCountdown() {
        if (scheduler != null) {
            // shutdownNow drops the pending scheduled runs. Setting the field to null lets
            // stopCountdown be called again without harm.
            scheduler.shutdownNow();
            scheduler = null;
        }
    }

    /**
     * 设置验证码重新发送的图标显示状态
     *
     * @param visible true:显示重发文本，false:隐藏重发文本
     */
    private void setResendVisible(boolean visible) {
        // Visible only if both showResend and the argument are true.
        tvResend.setVisibility(showResend && visible ? View.VISIBLE : View.GONE);
    }

    private void onCodeComplete() {
        //提交验证码
        submitCode();

        // Runs after the listener has received the code, so the code is cleared and the countdown
        // stopped once the code is submitted.
        reset();
    }

    private void submitCode() {
        if (!ObjectUtils.isEmpty(listener)) {
            listener.onSubmit(code);
        }
    }

    /**
     * Shows resend, reports failure with an empty message and switches the countdown text to its
     * selected error look. cancel() then reports the seconds left and resets.
     */
    private void onCodeError() {
        setResendVisible(true);
        if (!ObjectUtils.isEmpty(listener)) {
            listener.onFail("");
        }
        tvCutDown.setSelected(true);
        tvCutDown.setText(R.string.ver_code_error);
        cancel();
    }

    public void cancel() {
        cancelAndNotify(true);
    }

    /**
     * With notify false, the state is reset silently. When true, onTick gets the seconds left
     * before reset puts the count back to 60.
     */
    public void cancelAndNotify(boolean notify) {
        if (!ObjectUtils.isEmpty(listener) && notify) {
            listener.onTick(countdown);
        }
        reset();
    }

    private void reset() {
        // Leaves the text in the code field as it is; resendCode and clearCode clear that text
        // separately.
        code = "";
        countdown = 60L;
        isCounting = false;
        stopCountdown();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Resetting on detach stops the scheduler thread once the view leaves the window.
        reset();
    }

    //setter

    /**
     * 清空短信验证码内容
     */
    public void clearCode() {
        // Only empties the input; the countdown keeps running.
        codeEdit.setText("");
    }

    /**
     * 设置监听回调
     *
     * @param listener 监听器
     */
    public void setOnVreCodeListener(VerCodeListener listener) {
        this.listener = listener;
    }

    /**
     * 是否显示头部
     */
    public void setShowHead(boolean showHead) {
        this.showHead = showHead;

        // Applies the new flag to the views at once.
        refreshVisibility();
    }

    /**
     * 设置是否显示重新发送
     */
    public void setShowResend(boolean showResend) {
        this.showResend = showResend;

        refreshVisibility();
    }

    /**
     * 设置外层的margin
     */
    public void setMargin(int margin) {
        setContentMargins(margin, margin, margin, margin);
    }


    /**
     * 设置外层的margins
     */
    public void setContentMargins(int left, int top, int right, int bottom) {
        // Changes llContent's current params in place; the cast requires llContent to sit inside a
        // LinearLayout.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) llContent.getLayoutParams();
        params.setMargins(left, top, right, bottom);
    }

    /**
     * 设置显示
     */
    private void refreshVisibility() {
        // showHead controls the back area, the number and its prompt together.
        llBack.setVisibility(showHead ? VISIBLE : GONE);
        tvMobile.setVisibility(showHead ? VISIBLE : GONE);
        tvMobileProm.setVisibility(showHead ? VISIBLE : GONE);

        // Here resend follows only showResend, whether or not a countdown is running.
        tvResend.setVisibility(showResend ? VISIBLE : GONE);
    }

    //interface

    /**
     * 验证码事件监听
     */
    public abstract static class VerCodeListener {
        /**
         * 倒计时结束且不显示重新发送时的回调
         */
        public void onResend() {

        }

        /**
         * 完成输入并提交
         */
        public abstract void onSubmit(String code);

        /**
         * 返回或取消时回调剩余的倒计时
         */
        public abstract void onTick(long time);

        /**
         * 验证码错误
         */
        public abstract void onFail(String message);
    }
}

/*
 * Resets a password by mobile number. The user enters a number, requests a verification code, then
 * submits the code with a new password through ForgetPwdPresenter. A tap on the code button sends
 * the request with codeCallback and starts a 60-second countdown on a one-thread scheduled
 * executor. Each tick is posted to a main-thread handler, so isCountingDown, countDownSeconds and
 * the label change only on the UI thread. When the count reaches zero, or the activity is
 * destroyed, the executor is shut down and nulled.
 */
package com.melrivik.suixingou.business.account.ui;

import android.os.Bundle;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.gx.easttv.core.common.infrastructure.bijection.base.RequiresPresenter;
import com.gx.easttv.core_framework.utils.HandlerWrapper;
import com.gx.easttv.core_framework.utils.text.StringUtils;
import com.gx.easttv.core_framework.utils.text.CharSequenceUtils;
import com.melrivik.core.common.base._activity_fragment.BaseActivity;
import com.melrivik.core.common.util.ActivityHelper;
import com.melrivik.core.common.widget.toastcompat.helper.ToastHelper;
import com.melrivik.suixingou.R;
import com.melrivik.suixingou.business.account.presenter.ForgetPwdPresenter;
import com.melrivik.suixingou.common.listener.DecimalInputWatcher;
import com.melrivik.suixingou.serverbean.ServerStateAndMsg;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

@RequiresPresenter(ForgetPwdPresenter.class)
public class ForgetPwdActivity extends BaseActivity<ForgetPwdPresenter> {
    /**
     * Intent extra key whose string pre-fills the mobile field in initData.
     */
    public static final String KEY_MOBILE = "MOBILE";
    @BindView(R.id.et_mobile)
    protected EditText etMobile;
    @BindView(R.id.et_vercode)
    protected EditText etVercode;
    @BindView(R.id.tv_bt_vercode)
    protected TextView tvCutDown;
    @BindView(R.id.et_new_pwd)
    protected EditText etNewPwd;
    @BindView(R.id.tv_bt)
    protected TextView tvBt;
    /**
     * These three are read from the fields at click time, not while typing; startCountDown checks
     * mobile, so the click handler sets it before calling it.
     */
    private String mobile;
    private String vercode;
    private String newPwd;

    /**
     * Checked both in the click handler and in startCountDown, so a tap during a countdown sends
     * no second request.
     */
    private boolean isCountingDown = false;  //是否处于倒计时状态的标识
    /**
     * Decremented before each display and put back to 60 by resetCountDown.
     */
    private long countDownSeconds = 60;
    /**
     * Created in initView on the main looper; the executor thread posts every tick through it.
     */
    private HandlerWrapper handler;
    /**
     * Created lazily in startCountDown and nulled in stopCountDown; queued ticks also treat null
     * as "stopped".
     */
    private ScheduledExecutorService countDownExecutor;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_forget_pwd;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        handler = new HandlerWrapper(Looper.getMainLooper());
        ActivityHelper.showSoftInput(this, etMobile);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setTitleBackIcon(R.drawable.ic_order_back);
        etMobile.setText(getIntent().getStringExtra(KEY_MOBILE));
    }

    @Override
    protected void initListener() {
        tvCutDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mobile = etMobile.getText().toString();
                // With an empty number or a countdown already running, nothing is sent and no
                // countdown starts.
                if (CharSequenceUtils.isEmpty(mobile) || isCountingDown) {
                    return;
                }
                getPresenter().sendResetCode(mobile, codeCallback);
                // The countdown starts at once and does not wait for the reply delivered to
                // codeCallback.
                startCountDown();
            }
        });

        tvBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mobile = etMobile.getText().toString();
                vercode = etVercode.getText().toString();
                newPwd = etNewPwd.getText().toString();
                // Values go to the presenter as typed; the only gate here is the submit button's
                // enabled state, set by the password watchers.
                getPresenter().resetPassword(mobile, vercode, newPwd);
            }
        });
        // 密码长度超过5位时才允许提交
        etNewPwd.addTextChangedListener(new DecimalInputWatcher(etNewPwd, 12, this) {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                // More than 5 means six or more characters: "abc123" (6) enables the button,
                // "abc12" (5) disables it.
                if (s != null && s.length() > 5) {
                    tvBt.setEnabled(true);
                    tvBt.setClickable(true);
                } else {
                    tvBt.setEnabled(false);
                    tvBt.setClickable(false);
                }

            }
        });
        etNewPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s != null && s.length() > 5) {
                    tvBt.setEnabled(true);
                    tvBt.setClickable(true);
                } else {
                    tvBt.setEnabled(false);
                    tvBt.setClickable(false);
                }
            }
        });
    }

    /**
     * Stat 0 shows the success string; any other stat shows the server message only when it is
     * non-empty, and otherwise shows nothing. A failed send shows errMsg as given.
     */
    ForgetPwdPresenter.ResetCallback codeCallback = new ForgetPwdPresenter.ResetCallback() {
        @Override
        public void onCodeSent(ServerStateAndMsg serverStateAndMsg) {
            if (serverStateAndMsg.getStat() == 0) {
                ToastHelper.show(context, context.getResources().getString(R.string.ver_code_send_success));
            } else if (!StringUtils.isEmpty(serverStateAndMsg.getMsg())) {
                ToastHelper.show(context, serverStateAndMsg.getMsg());
            }
        }

        @Override
        public void onCodeSendFailed(String errMsg) {
            ToastHelper.show(context, errMsg);
        }

    };

    /**
     * 开始倒计时
     */
    private void startCountDown() {
        // Repeats the click guard, so a direct call cannot schedule a second countdown.
        if (CharSequenceUtils.isEmpty(mobile) || isCountingDown) {
            return;
        }
        // Set before scheduling, so a tap arriving before the first tick is already rejected.
        isCountingDown = true;
        //单线程的线程池
        if (countDownExecutor == null) {
            // After stopCountDown the field is null, so a new executor is made; a shut-down
            // executor rejects new tasks.
            countDownExecutor = Executors.newScheduledThreadPool(1);
        }
        // The first run is immediate and later runs follow 1 second after the previous one ends.
        // Each run only posts to the handler, so the timing does not wait for the UI update.
        countDownExecutor.scheduleWithFixedDelay(new Runnable() {
            @Override
            public void run() {
                // Moves the decrement and view updates onto the main thread.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Ticks still queued after the executor is stopped are skipped.
                        if (countDownExecutor == null) {
                            return;
                        }
                        // Trace: the first tick turns 60 into 59 and shows 59. The sixtieth tick
                        // turns 1 into 0, then the reset below replaces the label with the resend
                        // text.
                        countDownSeconds--;
                        updateCountDownText();
                        if (countDownSeconds == 0) {
                            // Reset restores the label, flag and count. Stop then nulls the
                            // executor so any tick still queued returns at the null check.
                            resetCountDown();
                            stopCountDown();
                        }
                    }
                });
            }
        }, 0, 1, TimeUnit.SECONDS);//initialDelay: 0 , delay: 1 , unit：SECONDS
    }

    /**
     * 更新界面显示
     */
    private void updateCountDownText() {
        // Unselected while counting; resetCountDown selects it again, so the two states can be
        // styled apart.
        tvCutDown.setSelected(false);
        // The count is passed as a string, for example 42 becomes "42".
        tvCutDown.setText(String.format(context.getString(R.string.ver_code_cut_down_prom), countDownSeconds + ""));
    }

    /**
     * 结束倒计时
     */
    private void stopCountDown() {
        if (countDownExecutor != null) {
            // shutdownNow cancels future scheduled runs, but posts already in the handler queue
            // can still run.
            countDownExecutor.shutdownNow();
            // Nulling lets the next startCountDown build a fresh executor.
            countDownExecutor = null;
        }
    }

    /**
     * 重置倒计时
     */
    private void resetCountDown() {
        // Clears the guard so the code button works again and sets the count back to 60 for the
        // next round; it does not stop the executor itself.
        isCountingDown = false;
        tvCutDown.setSelected(true);
        tvCutDown.setText(R.string.ver_code_resend);
        countDownSeconds = 60;
    }

    @Override
    protected void onDestroy() {
        // Stops the executor before the base teardown, so its thread posts no more ticks after
        // destruction.
        stopCountDown();
        super.onDestroy();
    }

}

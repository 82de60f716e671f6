/*
 * Builds an SMS send button in code. On a tap it asks its SmsSendChecker whether sending may
 * start, and if so it runs a countdown that disables the button and shows the seconds left. A
 * single-thread scheduled executor fires once a second and posts each tick to the main thread, so
 * the counter and the button are only changed there. When the count reaches zero, or the view is
 * detached during a run, the executor is shut down and set to null. The button text, the count and
 * the enabled state are then restored.
 */
package com.melrivik.suixingou.business.mine.ui.simpleInput;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gx.easttv.core.common.infrastructure.bijection.base.RequiresPresenter;
import com.gx.easttv.core_framework.utils.MainThreadHandler;
import com.melrivik.core.common.base._view.FrameLayoutWrapper;
import com.melrivik.suixingou.R;
import com.melrivik.suixingou.business.mine.presenter.EmptyPresenter;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * 短信发送按钮
 */

@RequiresPresenter(EmptyPresenter.class)
public class SimpleSmsView extends FrameLayoutWrapper<EmptyPresenter> {
    private TextView sendButton;
    /**
     * Seconds left in the current run. It is set back to 60 whenever a run ends, so the next tap
     * starts from the full count.
     */
    private int countdown = 60;
    /**
     * True from an accepted tap until the countdown ends or the view detaches. While it is true,
     * further taps are ignored.
     */
    private boolean sending;
    private MainThreadHandler handler;
    /**
     * Created lazily for each run and set back to null by stopCountdown. Posted ticks test it for
     * null to tell whether the run has ended.
     */
    private ScheduledExecutorService executor;
    /**
     * Without a checker, taps do nothing.
     */
    private SmsSendChecker listener;

    public SimpleSmsView(Context context) {
        super(context);
    }

    public SimpleSmsView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SimpleSmsView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public SimpleSmsView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @SuppressLint("ResourceType")
    @Override
    protected void initView() {
        sendButton = new TextView(getContext());
        sendButton.setPadding(com.scwang.smart.refresh.layout.util.SmartUtil.dp2px(8.0F),
                com.scwang.smart.refresh.layout.util.SmartUtil.dp2px(4.0F),
                com.scwang.smart.refresh.layout.util.SmartUtil.dp2px(8.0F),
                com.scwang.smart.refresh.layout.util.SmartUtil.dp2px(4.0F));
        sendButton.setEnabled(true);
        sendButton.setBackgroundResource(R.drawable.selector_send_sms);
        sendButton.setTextColor(ContextCompat.getColorStateList(getContext(), R.drawable.selected_send_sms_color));
        sendButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        sendButton.setText(R.string.text_modify_sms);
        sendButton.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        addView(sendButton);
    }

    @Override
    protected void initData() {
        handler = new MainThreadHandler(Looper.getMainLooper());
    }

    @Override
    protected void initListener() {
        sendButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startCountdown();
            }
        });
    }

    private void startCountdown() {
        // The checker is asked only when no run is active and a checker is set. A false answer
        // leaves the button unchanged.
        if (!sending && null != listener && listener.canSendSms()) {
            sending = true;
            if (executor == null) {
                executor = Executors.newScheduledThreadPool(1);
            }
            // 每秒在主线程倒计时一次,到 0 时恢复按钮并停止计时
            executor.scheduleWithFixedDelay(new Runnable() {
                @Override
                public void run() {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // Ticks still queued after the executor is stopped are skipped.
                            if (executor == null) {
                                return;
                            }
                            --countdown;
                            sendButton.setEnabled(false);
                            sendButton.setText(String.format(context.getString(R.string.ver_code_cut_down_prom), "" + countdown));
                            // At zero the button is restored before stopCountdown, and the next
                            // tap builds a fresh executor.
                            if (countdown == 0) {
                                sending = false;
                                sendButton.setText(R.string.text_modify_sms);
                                countdown = 60;
                                sendButton.setEnabled(true);
                                stopCountdown();
                            }
                        }
                    });

                }
            }, 0, 1, TimeUnit.SECONDS);
        }
    }

    /**
     * A second call does nothing because of the null check. Setting the field to null is what
     * makes ticks that are already posted return early.
     */
    private void stopCountdown() {
        if (null != executor) {
            executor.shutdownNow();
            executor = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // A run cut short by detaching is cancelled and the button reset at once, so a view that
        // is attached again starts in the ready state.
        if (sending) {
            stopCountdown();
            sending = false;
            countdown = 60;
            sendButton.setText(R.string.text_modify_sms);
            sendButton.setEnabled(true);
        }
    }

    public void setSimpleSmsListener(SmsSendChecker listener) {
        this.listener = listener;
    }
}

/*
 * Shows toasts one at a time on the main looper by driving the system Toast's internal
 * notification object through reflection, so display does not rely on the platform's own toast
 * scheduling. The builder methods (withText, withView, withGravity, withDuration) configure a
 * wrapped Toast. show() appends the toast to a static queue, binds the reflective handles and
 * starts the dispatch loop if it is idle. dispatchNext() shows the queue head and, after its
 * duration, posts its hide (which removes it from the queue) followed by the next dispatch. The
 * queue, the handler and showingCount are static, so every instance shares them.
 */
package com.melrivik.core.common.widget.toastcompat;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.IBinder;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.gx.easttv.core_framework.utils.LooperHandler;
import com.melrivik.core.R;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * @description 模仿的的<code>Toast.java</code>
 *
 */
public class CustomToast implements ToastApi {
    /**
     * Every show, hide and dispatch runnable is posted to this one main-looper handler, so they
     * run on the UI thread in the order they are posted.
     */
    private static LooperHandler handler  = new LooperHandler(Looper.getMainLooper());
    /**
     * FIFO of toasts shared by all instances. The head is the toast currently shown, and it stays
     * in the queue until invokeHide() removes it. Being a blocking queue, it accepts offers from
     * show() on any thread.
     */
    private static BlockingQueue<CustomToast> queue = new LinkedBlockingQueue<>();

    /**
     * Acts as the running flag of the dispatch loop. show() raises it from 0 to 1 and starts the
     * loop. dispatchNext() lowers it again when it finds the queue empty, so a later show() starts
     * a new loop.
     */
    protected static AtomicInteger showingCount = new AtomicInteger(0);

    /**
     * Context
     */
    private Context context;
    /**
     * Toast
     */
    private Toast toast;
    /**
     * 是否正在显示
     */
    private boolean showing = false;

    private final Runnable showRunnable = new Runnable() {
        @Override
        public void run() {
            invokeShow();
        }
    };
    /**
     * Kept per instance so that cancel() can remove exactly this toast's delayed hide from the
     * handler, without touching other toasts.
     */
    private final Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            invokeHide();
        }
    };
    /**
     * Static because the dispatch loop is shared. Removing it in cancel() drops the loop's pending
     * step, which cancel() then reposts to run at once.
     */
    private final static Runnable dispatchRunnable = new Runnable() {// 分发
        @Override
        public void run() {
            dispatchNext();
        }
    };

    /**
     * Toast.mTN
     */
    private Object transientNotification;
    /**
     * Filled by bindTransientNotification(). If binding fails they stay null, and invokeShow() and
     * invokeHide() then end in a caught NullPointerException.
     */
    private Method showMethod;
    private Method hideMethod;
    private WindowManager.LayoutParams layoutParams;

    /**
     * 背景，默认和系统的COPY一致
     */
    private Drawable background;

    /**
     * Inflated by the first withText() call and reused, so later withText() calls only change its
     * message text.
     */
    private View contentView;

    //显示时间
    long duration;

    @Override
    public ToastApi setGravity(int gravity, int xOffset, int yOffset) {
        return withGravity(gravity, xOffset, yOffset);
    }

    @Override
    public ToastApi setDuration(long duration) {
        return withDuration(duration);
    }

    @Override
    public ToastApi setView(View view) {
        return withView(view);
    }

    @Override
    public ToastApi setText(String str) {
        return withText(str);
    }

    /**
     * Starts with a view-less Toast. A view only comes from withText() or withView(), and it must
     * be set before show() copies it into the internal notification.
     */
    public CustomToast(Context context) {
        this.context = context;

        //获取系统传递对象背景
        if(background == null) {
            // A throwaway system toast is made only to borrow its default background drawable. If
            // getView() returns null, background stays null.
            View view = Toast.makeText(context, "", Toast.LENGTH_SHORT).getView();
            if (view != null) {
                background = view.getBackground();
            }
        }

        if (toast == null) {
            toast = new Toast(this.context);
        }
    }

    public Drawable getBackground() {
        return background;
    }

    public void setShowing(boolean showing) {
        this.showing = showing;
    }


    /**
     * Toast.LENGTH_SHORT (0) and LENGTH_LONG (1) become 2000 and 3500 ms in withDuration(). Every
     * toast made here is centred with no offset.
     */
    public static CustomToast makeText(Context context, String text, long duration) {
        return new CustomToast(context).withText(text).withDuration(duration).withGravity(Gravity.CENTER, 0, 0);
    }

    public static CustomToast makeText(Context context, View view,  long duration) {
        return new CustomToast(context).withView(view).withDuration(duration).withGravity(Gravity.CENTER, 0, 0);
    }

    public  CustomToast withGravity(int gravity, int xOffset, int yOffset) {
        toast.setGravity(gravity, xOffset, yOffset);
        return this;
    }

    /**
     * 入参 {@Link Toast.LENGTH_SHORT LENGTH_LONG}
     * 自定义 增加 0（默认最短），1（默认最长）
     */
    public  CustomToast withDuration(long duration) {
        if(duration < 0 ) {
            this.duration = 0;;
        }
        // Example: 0 gives 2000 ms, 1 gives 3500 ms, and 5000 stays 5000 ms. The value is the
        // delay before this toast's hide and the next dispatch run.
        if(duration == 0) {
            this.duration = 2000; // 默认
        } else if(duration == 1) {
            this.duration = 3500;
        } else {
            this.duration = duration;
        }
        return this;
    }

    public  CustomToast withView(View view) {
        if(toast != null) {
            toast.setView(view);
        }
        return this;
    }

    @Override
    public ToastApi setMargin(float horizontalMargin, float verticalMargin) {
        if(toast != null) {
            toast.setMargin(horizontalMargin, verticalMargin);
        }
        return this;
    }

    public CustomToast withText(String text) {
        // Does nothing without a context or toast. Otherwise it writes white text into the reused
        // content view and makes that the toast's view, replacing any view set by withView().
        if(context != null &&  toast != null) {
            if(contentView == null) {
                LayoutInflater inflate = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                contentView =  inflate.inflate(R.layout.layout_toast_title_bottom, null);
            }
            TextView textView = contentView.findViewById(R.id.gx_framework_message);
            textView.setTextColor(Color.WHITE);
            textView.setText(text);
            toast.setView(contentView);
        }
        return this;
    }

    /**
     * Returns null until withText() or withView() has set a view.
     */
    public View getToastView() {
        return toast.getView();
    }

    @Override
    public void show() {
        //线程安全的队列
        queue.offer(CustomToast.this);
        // The toast stays at the head of the queue while it is shown; invokeHide() removes it.
        setShowing(true);
        // Binding at show time copies the view set most recently into the internal notification,
        // so the view has to be in place before this call.
        bindTransientNotification();

        // Only starts a loop when none is running; otherwise the toast waits in the queue.
        // Example: A and B are shown back to back at 2000 ms each. A is visible from 0 to 2000 ms
        // and B from 2000 to 4000 ms. Then dispatch finds the queue empty and the count returns to
        // 0.
        if(showingCount.get() <= 0) {
            showingCount.incrementAndGet();
            handler.post(dispatchRunnable);
        }

    }

    @Override
    public void cancel() {
        // No queued toast and no running loop means there is nothing to hide.
        if(showingCount.get() == 0 && queue.isEmpty()) {
            return;
        }

        // Only the toast on screen, which is the queue head, reacts. Its pending hide and dispatch
        // are dropped and reposted to run now, hide first, so the next queued toast shows
        // immediately.
        if (this.equals(queue.peek())) {
            handler.removeCallbacks(dispatchRunnable);
            handler.removeCallbacks(hideRunnable);
            handler.post(hideRunnable);
            handler.post(dispatchRunnable);
        }
    }

    /**
     * 调用 TN 的 handleShow 显示
     */
    private void invokeShow() {
        try {
            if(showMethod == null) {
                bindTransientNotification();
            }
            // From API 25, handleShow takes a window token. The argument is wrapped in an array so
            // that invoke receives one null argument rather than a null argument list.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
                showMethod.invoke(transientNotification, new Object[]{null});
            } else {
                showMethod.invoke(transientNotification);
            }
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch(NullPointerException e) {
            e.printStackTrace();
        }
    }

    private void invokeHide() {
        try {
            // Hiding also removes this toast from the queue; it is the head dispatchNext() peeked.
            if(queue.remove(this)) {
                setShowing(false);
            }
            if(hideMethod == null) {
                bindTransientNotification();
            }
            hideMethod.invoke(transientNotification);
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch(NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs on the main looper. Hide and the next dispatch are posted with the same delay, hide
     * first. The handler runs equal-time messages in the order they were posted, so the head is
     * removed before the next peek.
     */
    private static void dispatchNext() {
        CustomToast ct = queue.peek();
        if(ct == null) {
            if(showingCount.get() > 0) {
                showingCount.decrementAndGet();
            }
        } else {
            handler.post(ct.showRunnable);
            handler.postDelayed(ct.hideRunnable, ct.duration);
            handler.postDelayed(dispatchRunnable, ct.duration);
        }
    }

    public boolean isShowing() {
        return showing;
    }

    public static void cancelAll(Context context) {
        //如果手动释放掉此 handler ，说有的消息都不会再处理，包括延时消息。
        handler.removeCallbacksAndMessages(null);

        // The head's cancel() posts a fresh hide and dispatch after the handler wipe above, so the
        // visible toast still gets hidden. When this runs on the main thread, those runnables
        // execute after the queue is cleared, so the dispatch finds nothing and the loop ends.
        CustomToast ct = queue.peek();
        if (ct != null) {
            ct.cancel();
        }

        queue.clear();

        // The loop's delayed dispatch was removed above, so the flag is lowered here. The context
        // argument is not used.
        if(showingCount.get() > 0) {
            showingCount.decrementAndGet();
        }
    }

    private void bindTransientNotification() {
        // A failure at any step prints the exception and skips the remaining steps.
        try {
            if (toast == null) {
                toast = new Toast(this.context);
            }
            // 获取到Toast的mTN变量
            Field mTNField = toast.getClass().getDeclaredField("mTN");
            mTNField.setAccessible(true);
            transientNotification = mTNField.get(toast);

            // 获取到mTN的show和hide方法
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
                // The handleShow signature differs by API level: from API 25 it takes an IBinder,
                // before that it takes no arguments. invokeShow() picks the matching call with the
                // same check.
                showMethod = transientNotification.getClass().getMethod("handleShow", IBinder.class);
            } else {
                showMethod = transientNotification.getClass().getMethod("handleShow");
            }
            hideMethod = transientNotification.getClass().getMethod("handleHide");

            // 获取到TN下的mParams变量
            Field mParamsField = transientNotification.getClass().getDeclaredField("mParams");
            mParamsField.setAccessible(true);
            layoutParams = (WindowManager.LayoutParams) mParamsField.get(transientNotification);

            // 设置flag：不获取焦点、不可触摸、保持屏幕常亮
            layoutParams.flags = 152;

            // 设置窗口动画
            layoutParams.windowAnimations = android.R.style.Animation_Toast;

            // 获取TN下的mNextView变量
            Field mNextViewField = transientNotification.getClass().getDeclaredField("mNextView");
            mNextViewField.setAccessible(true);
            // Installs the toast's current view as the view handleShow() will add to the window.
            mNextViewField.set(transientNotification, toast.getView());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

/*
 * Shows a notification prompt dialog with an image, a title and confirm and cancel buttons for one
 * NotificationMsg. The shorter constructors fill in a default icon or leave okText null, and all
 * of them end in the full constructor. createView finds the views, then initView uses them to set
 * the icon, the texts and the click handlers. The buttons only forward to the listener and do not
 * close the dialog.
 */
package com.melrivik.suixingou.common.dialog;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.gx.easttv.core_framework.utils.ObjectUtils;
import com.gx.easttv.core_framework.utils.text.StringUtils;
import com.melrivik.suixingou.R;
import com.melrivik.suixingou.common.dialog.listener.PushDialogListener;
import com.cyralin.components.push.business.NotificationMsg;

public class NotifyDialog extends SimpleBaseDialog<NotifyDialog> {

    private ImageView bgImage;
    private TextView titleView;
    private TextView cancelView;
    private TextView okView;

    private String title;
    private String okText;
    /**
     * Default icon, used when no icon is given or the given value is 0 or -1.
     */
    @DrawableRes private int iconResId = R.drawable.ic_notify_dialog_commssion;
    private NotificationMsg msg;

    public NotifyDialog(Context context, String title, String okText, @DrawableRes int iconResId, NotificationMsg msg) {
        super(context);
        this.title = title;
        this.okText = okText;
        this.msg = msg;
        // Both 0 and -1 fall back to the default drawable, so passing 0 shows
        // ic_notify_dialog_commssion.
        this.iconResId = iconResId == 0 || iconResId == -1 ? R.drawable.ic_notify_dialog_commssion : iconResId;
    }

    public NotifyDialog(Context context, String title, NotificationMsg msg) {
        // okText stays null here, so bindText shows the default confirm string from resources.
        this(context, title, null, R.drawable.ic_notify_dialog_commssion, msg);
    }

    public NotifyDialog(Context context, String title, @DrawableRes int iconResId, NotificationMsg msg) {
        this(context, title, null, iconResId, msg);
    }

    public NotifyDialog(Context context, String title, String okText, NotificationMsg msg) {
        this(context, title, okText, R.drawable.ic_notify_dialog_commssion, msg);
    }

    @Override
    public View createView() {
        View view = View.inflate(getContext(), R.layout.dialog_notify, null);
        titleView = findChildView(view, R.id.tv_title);
        cancelView = findChildView(view, R.id.tv_cancel);
        okView = findChildView(view, R.id.tv_ok);
        bgImage = findChildView(view, R.id.iv_bg);
        return view;
    }

    @Override
    public void initView() {
        // The icon is set as the image view's background, not its image source.
        bgImage.setBackgroundResource(iconResId);
        setCanceledOnTouchOutside(true);// 失去焦点是否关闭
        setShowAnim(null);
        setDismissAnim(null);
        setDimEnabled(true);

        bindText();
        bindClicks();
    }

    private void bindText() {
        titleView.setText(StringUtils.isEmpty(title) ? "" : title);
        // A null or empty okText falls back to the notify_dialog_sure_prom string resource.
        okView.setText(StringUtils.isEmpty(okText) ? getContext().getString(R.string.notify_dialog_sure_prom) : okText);
    }

    /**
     * Neither handler dismisses the dialog. Without a listener, taps do nothing.
     */
    private void bindClicks() {
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                if (!ObjectUtils.isEmpty(listener)) {
                    listener.onCancel();
                }
            }
        });
        okView.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                if (!ObjectUtils.isEmpty(listener)) {
                    // Confirm passes back the same NotificationMsg that was given to the
                    // constructor.
                    listener.onConfirm(msg);
                }
            }
        });
    }

    private PushDialogListener<NotificationMsg> listener;

    public void setOnActionListener(PushDialogListener<NotificationMsg> listener) {
        this.listener = listener;
    }
}

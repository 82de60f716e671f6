package com.melrivik.core.common.widget.toastcompat;

import android.view.View;

/**
 * @description Toast 接口
 */

public interface ToastApi {

    /**
     * 设置位置
     * @param xOffset x方向的偏移.
     * @param yOffset y方向的偏移.
     */
    ToastApi setGravity(int gravity, int xOffset, int yOffset);

    /**
     * @param duration 显示时长
     */
    ToastApi setDuration(long duration);

    /**
     * Setters return a ToastApi for chaining. ToastCompat returns its delegate rather than itself.
     */
    ToastApi setView(View view);


    ToastApi setMargin(float horizontalMargin, float verticalMargin);

    ToastApi setText(String text);

    void show();

    void cancel();
}

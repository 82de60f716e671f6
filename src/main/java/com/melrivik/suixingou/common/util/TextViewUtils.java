package com.melrivik.suixingou.common.util;

import android.graphics.Paint;
import android.support.annotation.DrawableRes;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.widget.TextView;

import com.gx.easttv.core_framework.utils.DisplayUtils;
import com.melrivik.core.common.util.ValidateUtils;

/**
 * 字符相关
 *
 */

public class TextViewUtils {


    /**
     * 添加划线
     */
    public static void applyStrikeThrough(TextView textView) {
        // setFlags replaces every paint flag, so anti-aliasing must be passed along with
        // strike-through or it is lost.
        setPaintFlags(textView,
                Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
    }

    /**
     * 设置特定样式
     */
    public static void setPaintFlags(TextView textView, int flags) {
        if (ValidateUtils.isNull(textView)) {
            return;
        }

        // Existing flags are overwritten rather than combined with the new ones.
        textView.getPaint().setFlags(flags);
    }

    /**
     * 添加前置表签
     *
     * @param textView   the text view
     * @param text       the text
     * @param drawableId the drawable id
     */
    public static void setTextWithIcon(TextView textView, String text, @DrawableRes int drawableId) {
        setTextWithIcon(textView, text, drawableId, 1.0f);
    }

    /**
     * 添加前置表签
     *
     * @param textView   the text view
     * @param text       the text
     * @param drawableId the drawable id
     * @param scale      the text size scale
     */
    public static void setTextWithIcon(TextView textView, String text, @DrawableRes int drawableId, float scale) {
        if (ValidateUtils.isNull(textView)) {
            return;
        }

        // 0或-1时不显示图标，直接设置文本
        if (drawableId == 0 || drawableId == -1) {
            textView.setText(text);
        } else {
            // A non-positive scale falls back to 1.0, the unscaled size.
            if (scale <= 0) {
                scale = 1.0f;
            }
            // The three characters of "def" are only a placeholder that the image span draws over.
            // The span end must equal the placeholder length.
            SpannableString spannableString = new SpannableString("def" + text);
            CenteredImageSpan imageSpan = new CenteredImageSpan(textView.getContext(), drawableId, ImageSpan.ALIGN_BASELINE, scale);
            spannableString.setSpan(imageSpan, 0, "def".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            textView.setText(spannableString);
        }
    }

    /**
     * 添加前置表签
     *
     * @param textView the text view
     * @param tag      the tag
     * @param text     the text
     */
    public static void setTextWithPrefix(TextView textView, String tag, String text) {
        if (ValidateUtils.isNull(textView)) {
            return;
        }

        if (TextUtils.isEmpty(tag)) {
            // 去空格处理
            textView.setText(text.replace(" ", ""));
        } else {
            // TagSpan covers only the tag characters. The text after them keeps the view's normal
            // style. The 6dp value is converted to pixels first.
            SpannableString spannableString = new SpannableString(tag + text);
            spannableString.setSpan(
                    new TagSpan(textView.getContext(), DisplayUtils.dp2px(6.0F)),
                    0, tag.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            textView.setText(spannableString);
        }
    }
}

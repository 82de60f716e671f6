/*
 * Copies text to the system clipboard and reads the first clipboard item back as text. Each method
 * returns quietly when the context or clipboard service is missing. Each copy is also stored
 * through SearchHistoryStore as the app's last copy.
 */
package com.melrivik.suixingou.common.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.melrivik.suixingou.business.search.history.SearchHistoryStore;

/**
 * 剪切板工具
 */
public class ClipboardUtils {

    /**
     * 复制文本到剪切板; the text is kept as the app's last copy, which the clipboard search prompt
     * does not offer.
     */
    public static void copyToClipboard(Context context, String text) {
        if (null == context) {
            return;
        }
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (null == clipboard) {
            return;
        }
        // A null text is placed on the clipboard as an empty string, but saveLastCopyData still
        // receives the original value, null included; the clip label is null.
        clipboard.setPrimaryClip(ClipData.newPlainText(null, null == text ? "" : text));
        SearchHistoryStore.saveLastCopyData(context, text);
    }

    /**
     * 剪切板中的文本, 没有时返回null
     */
    public static String getClipboardText(Context context) {
        if (null == context) {
            return null;
        }
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (null == clipboard || !clipboard.hasPrimaryClip()) {
            return null;
        }
        ClipData clip = clipboard.getPrimaryClip();
        if (null == clip || clip.getItemCount() == 0) {
            return null;
        }
        // coerceToText turns a non-text item, such as a URI or an intent, into text, so such a
        // clip still gives a string; any items after the first are ignored.
        CharSequence text = clip.getItemAt(0).coerceToText(context);
        return null == text ? null : text.toString();
    }
}

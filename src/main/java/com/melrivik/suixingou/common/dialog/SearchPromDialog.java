/*
 * Offers to search for text the user has copied to the clipboard. showIfNeeded reads the clipboard
 * and rejects short text or text already seen, then records the text and shows this dialog. Both
 * buttons close the dialog before calling the listener: search opens the search results for the
 * text and cancel only reports the click. A click report is sent when the dialog appears and again
 * on each button.
 */
package com.melrivik.suixingou.common.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.gx.easttv.core_framework.utils.ObjectUtils;
import com.gx.easttv.core_framework.utils.text.StringUtils;
import com.melrivik.suixingou.R;
import com.melrivik.suixingou.business.search.history.SearchHistoryStore;
import com.melrivik.suixingou.business.statistics.report.ClickLogReporter;
import com.melrivik.suixingou.business.statistics.report.builder.StatisticsLogFactory;
import com.melrivik.suixingou.common.bean.StatisticsLogCommodity;
import com.melrivik.suixingou.common.dialog.listener.PushDialogListener;
import com.melrivik.suixingou.common.util.ClipboardUtils;
import com.melrivik.suixingou.common.util.Navigator;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 剪切板内容搜索提示框
 */

public class SearchPromDialog extends SimpleBaseDialog<SearchPromDialog> {

    /**
     * The clipboard text to show and to hand to the search listener, which may be null.
     */
    private String keyword;
    private TextView contentView;
    private TextView searchView;
    private TextView cancelView;

    public SearchPromDialog(Context context, String keyword) {
        super(context);
        this.keyword = keyword;
    }

    @Override public View createView() {
        View view = View.inflate(getContext(), R.layout.dialog_search_prom, null);
        contentView = findChildView(view, R.id.tv_content);
        searchView = findChildView(view, R.id.tv_search);
        cancelView = findChildView(view, R.id.tv_cancel);
        return view;

    }

    @Override public void initView() {
        // The background is dimmed to 0.8, and outside touches do not close the dialog, so the
        // user has to pick one of the buttons.
        setDimAmount(0.8f);// 背景透明度 0-1 之间
        setCanceledOnTouchOutside(false);// 失去焦点是否关闭
        setShowAnim(null);
        setDismissAnim(null);
        setDimEnabled(true);

        bindText();
        bindClicks();
    }

    private void bindText() {
        contentView.setText(StringUtils.isEmpty(keyword) ? "" : keyword);
    }

    private void bindClicks() {
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                // The dialog is dismissed before the listener runs, so the listener can start a
                // new screen without this dialog still showing.
                dismiss();
                if (!ObjectUtils.isEmpty(listener)) {
                    listener.onCancel();
                }
            }
        });
        searchView.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                dismiss();
                if (!ObjectUtils.isEmpty(listener)) {
                    listener.onConfirm(keyword);
                }
            }
        });
    }

    private PushDialogListener<String> listener;

    public SearchPromDialog setOnSearchListener(PushDialogListener<String> listener) {
        this.listener = listener;
        return this;
    }

    /**
     * 剪切板文案不少于15个字符, 且与已保存的剪切板内容不同时才弹出提示
     */
    public static void showIfNeeded(final Context context) {
        // A null context shows nothing.
        if (null == context) {
            return;
        }
        String copyText = ClipboardUtils.getClipboardText(context);
        // The length is checked before whitespace is removed, so spaces count. A 20-character copy
        // made of 10 letters and 10 spaces passes this check.
        if (TextUtils.isEmpty(copyText) || copyText.length() < 15) {
            return;
        }

        String clipData = SearchHistoryStore.getClipData(context);
        String lastClipData = SearchHistoryStore.getLastCopyData(context);

        // Texts are compared by the hash of their whitespace-stripped form, so text that differs
        // from a saved entry only in spaces or line breaks counts as already seen. Stored values
        // that are null become empty strings before hashing.
        int copyTextHash = stripWhitespace(copyText).hashCode();
        int clipDataHash = stripWhitespace(clipData).hashCode();
        int lastClipDataHash = stripWhitespace(lastClipData).hashCode();

        if (copyTextHash == clipDataHash || copyTextHash == lastClipDataHash) {
            return;
        }

        // The text is saved before the dialog is shown, so the next call with the same copy
        // returns early even if the user ignores the dialog.
        SearchHistoryStore.saveClipData(context, copyText);
        // The same code is reported here, again with 10101 on search and with 10102 on cancel.
        ClickLogReporter.reportClick(context, "10100", null);
        new SearchPromDialog(context, copyText).setOnSearchListener(new PushDialogListener<String>() {
            @Override public void onConfirm(String key) {
                ClickLogReporter.reportClick(context, "10100", "10101");
                StatisticsLogCommodity statisticsCommodity = StatisticsLogFactory.buildPayLog();
                Navigator.openSearchResult(context, key, statisticsCommodity);
            }

            @Override public void onCancel() {
                ClickLogReporter.reportClick(context, "10100", "10102");
            }
        }).show();
    }

    /**
     * Removes tabs, carriage returns, newlines and any other whitespace, so "a b\nc" becomes
     * "abc". A null input gives an empty string so the caller can hash it safely.
     */
    private static String stripWhitespace(String str) {
        if (str != null) {
            Pattern p = Pattern.compile("\t|\r|\n|\\s*");
            Matcher m = p.matcher(str);
            return m.replaceAll("");
        }
        return "";
    }
}

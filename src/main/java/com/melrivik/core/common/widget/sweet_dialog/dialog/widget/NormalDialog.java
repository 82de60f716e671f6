/*
 * Builds an alert-style dialog in code: a rounded white panel with an optional title, a message, a
 * divider and a row of equal-width buttons. The chained setters only store values. createView
 * builds the views, and initView copies the stored values into them and rebuilds the button row,
 * so values set after that show only if initView runs again. A button looks up its listener by
 * index at click time, so listeners may be set after showing. The window is 88% of the screen
 * width.
 */
package com.melrivik.core.common.widget.sweet_dialog.dialog.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melrivik.core.common.widget.sweet_dialog.dialog.listener.OnBtnClickListener;
import com.melrivik.core.common.widget.sweet_dialog.dialog.widget.base.BaseDialog;

/**
 * A title, a message and one to three buttons in a row. Button i calls the i-th listener of
 * {@link #setOnBtnClickListeners}; a button without a listener dismisses the dialog.
 */
public class NormalDialog extends BaseDialog<NormalDialog> {
    /** title on the left */
    public static final int STYLE_ONE = 0;
    /** title in the middle */
    public static final int STYLE_TWO = 1;

    /**
     * STYLE_TWO centres title and message; any other value aligns them to the start.
     */
    private int style = STYLE_ONE;
    private String title;
    private int titleTextColor = Color.BLACK;
    private float titleTextSize = 17f;
    private String content;
    /**
     * Two buttons by default; without texts each shows the platform OK string.
     */
    private int btnNum = 2;
    /**
     * Empty arrays rather than null, so the length checks in initView and the click handler work
     * before any setter is called.
     */
    private String[] btnTexts = new String[0];
    private int[] btnTextColors = new int[0];
    private OnBtnClickListener[] listeners = new OnBtnClickListener[0];

    private TextView titleView;
    private TextView contentView;
    private LinearLayout buttonBar;

    public NormalDialog(Context context) {
        super(context);
    }

    public NormalDialog style(int style) {
        this.style = style;
        return this;
    }

    public NormalDialog title(String title) {
        this.title = title;
        return this;
    }

    public NormalDialog titleTextColor(int color) {
        this.titleTextColor = color;
        return this;
    }

    /**
     * @param size in sp
     */
    public NormalDialog titleTextSize(float size) {
        this.titleTextSize = size;
        return this;
    }

    public NormalDialog content(String content) {
        this.content = content;
        return this;
    }

    /**
     * @param num 1 to 3
     */
    public NormalDialog btnNum(int num) {
        // Clamped: 0 becomes 1 and 5 becomes 3.
        this.btnNum = Math.max(1, Math.min(3, num));
        return this;
    }

    public NormalDialog btnText(String... texts) {
        // Texts beyond btnNum are ignored; missing ones fall back to OK.
        this.btnTexts = texts;
        return this;
    }

    public NormalDialog btnTextColor(int... colors) {
        this.btnTextColors = colors;
        return this;
    }

    public void setOnBtnClickListeners(OnBtnClickListener... listeners) {
        // Stored as given and read only when a button is clicked.
        this.listeners = listeners;
    }

    @Override
    public View createView() {
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        // 5dp corners; BaseDialog makes the window background transparent, so the rounded corners
        // show.
        background.setCornerRadius(dp2px(5));
        root.setBackground(background);

        int padding = dp2px(15);
        titleView = new TextView(context);
        // No bottom padding; the message's top padding separates the two.
        titleView.setPadding(padding, padding, padding, 0);
        root.addView(titleView);

        contentView = new TextView(context);
        contentView.setPadding(padding, padding, padding, padding);
        contentView.setTextColor(0xFF383838);
        contentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        root.addView(contentView);

        // 1px-high horizontal divider above the buttons.
        root.addView(newDivider(), new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        buttonBar = new LinearLayout(context);
        // Fixed 45dp-high button row.
        root.addView(buttonBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp2px(45)));
        return root;
    }

    @Override
    public void initView() {
        // A null or empty title hides the view entirely, so the message moves to the top.
        titleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        titleView.setText(title);
        titleView.setTextColor(titleTextColor);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, titleTextSize);
        titleView.setGravity(style == STYLE_TWO ? Gravity.CENTER : Gravity.START | Gravity.CENTER_VERTICAL);
        contentView.setText(content);
        contentView.setGravity(style == STYLE_TWO ? Gravity.CENTER : Gravity.START | Gravity.CENTER_VERTICAL);

        // Cleared first so that running initView again does not add a second set of buttons.
        buttonBar.removeAllViews();
        for (int i = 0; i < btnNum; i++) {
            if (i > 0) {
                // 1px vertical divider between buttons: 3 buttons get 2 dividers.
                buttonBar.addView(newDivider(), new LinearLayout.LayoutParams(1, ViewGroup.LayoutParams.MATCH_PARENT));
            }
            TextView button = new TextView(context);
            button.setGravity(Gravity.CENTER);
            button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            button.setText(i < btnTexts.length ? btnTexts[i] : context.getString(android.R.string.ok));
            // Button colours fall back to blue per index, like the texts.
            button.setTextColor(i < btnTextColors.length ? btnTextColors[i] : 0xFF468ED0);
            // Final copy of i for the listener; each button keeps its own index.
            final int index = i;
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A missing entry or a null one dismisses the dialog; a given listener
                    // replaces that, so the dialog stays open unless the listener closes it.
                    if (index < listeners.length && listeners[index] != null) {
                        listeners[index].onBtnClick();
                    } else {
                        dismiss();
                    }
                }
            });
            // Width 0 with weight 1 shares the row equally among the buttons.
            buttonBar.addView(button, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        }
    }

    @Override
    protected void setWindowSize(Window window) {
        // E.g. a 1080px-wide screen gives 1080 × 0.88 = 950.4, cut to 950px.
        window.setLayout((int) (displayMetrics.widthPixels * 0.88f), WindowManager.LayoutParams.WRAP_CONTENT);
    }

    private View newDivider() {
        View divider = new View(context);
        divider.setBackgroundColor(0xFFE3E3E3);
        return divider;
    }

    private int dp2px(float dp) {
        // Adds 0.5 before truncating to round, e.g. 15dp at density 2.75 gives 41.25 + 0.5, so
        // 41px.
        return (int) (dp * displayMetrics.density + 0.5f);
    }
}

package com.melrivik.core.common.widget.systembar;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * Colours the status bar of an activity and picks dark or light bar icons. Collect the settings
 * through the chain, then apply them with {@link #init()}.
 */
public class SystemBarHelper {
    private Activity activity;
    private boolean fitsSystemWindows = true;
    private int statusBarColor = Color.BLACK;
    private boolean statusBarDarkFont;
    private boolean navigationBarDarkFont;
    private boolean enable = true;

    private SystemBarHelper(Activity activity) {
        this.activity = activity;
    }

    public static SystemBarHelper with(Activity activity) {
        return new SystemBarHelper(activity);
    }

    /**
     * true: the content starts under the status bar, which gets the status bar colour; false:
     * the content is drawn behind a transparent status bar.
     */
    public SystemBarHelper fitsSystemWindows(boolean fits) {
        this.fitsSystemWindows = fits;
        return this;
    }

    public SystemBarHelper statusBarColor(int color) {
        this.statusBarColor = color;
        return this;
    }

    public SystemBarHelper statusBarDarkFont(boolean dark) {
        this.statusBarDarkFont = dark;
        return this;
    }

    public SystemBarHelper navigationBarDarkFont(boolean dark) {
        this.navigationBarDarkFont = dark;
        return this;
    }

    /**
     * false leaves the bars as the theme has them.
     */
    public SystemBarHelper enable(boolean enable) {
        this.enable = enable;
        return this;
    }

    public void init() {
        if (activity == null || !enable || Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

        int flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        if (fitsSystemWindows) {
            window.setStatusBarColor(statusBarColor);
        } else {
            flags |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            window.setStatusBarColor(Color.TRANSPARENT);
        }
        if (statusBarDarkFont && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        if (navigationBarDarkFont && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
        }
        window.getDecorView().setSystemUiVisibility(flags);

        ViewGroup content = window.findViewById(android.R.id.content);
        View root = content == null ? null : content.getChildAt(0);
        if (root != null) {
            root.setFitsSystemWindows(fitsSystemWindows);
            root.requestApplyInsets();
        }
    }

    public void destroy() {
        activity = null;
    }
}

/*
 * Hosts four bottom tabs in one container and switches them through a RadioGroup. Each tab's
 * fragment is created on first use and then reused: a switch hides the current fragment and adds
 * or shows the target. checkedId records the tab last switched to, selectTab keeps the group's
 * checked button in line with it, and the Mine tab opens only after the presenter's login check.
 * Each switch re-applies the status bar for the visible fragment, and Back goes to home first,
 * then exits on a second press within two seconds.
 */
package com.melrivik.suixingou.business.main.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;

import com.gx.easttv.core.common.infrastructure.bijection.base.RequiresPresenter;
import com.melrivik.core.common.base._activity_fragment.BaseActivity;
import com.melrivik.core.common.util.ValidateUtils;
import com.melrivik.core.common.widget.toastcompat.helper.ToastHelper;
import com.melrivik.suixingou.R;
import com.melrivik.suixingou.business.category.ui.CategoryFragment;
import com.melrivik.suixingou.business.community.ui.CommunityAllChannelFragment;
import com.melrivik.suixingou.business.home.ui.HomeFragment;
import com.melrivik.suixingou.business.main.presenter.MainPresenter;
import com.melrivik.suixingou.business.mine.ui.MineFragment;
import com.melrivik.suixingou.business.statistics.report.ClickLogReporter;
import com.melrivik.suixingou.business.updateapp.AppUpdater;
import com.melrivik.suixingou.global.AppConstants;

@RequiresPresenter(MainPresenter.class)
public class MainActivity extends BaseActivity<MainPresenter> {

    @BindView(R.id.rg)
    protected RadioGroup rg;

    @BindView(R.id.rb_home)
    protected RadioButton rbHome;

    @BindView(R.id.rb_category)
    protected RadioButton rbCategory;

    @BindView(R.id.rb_community)
    protected RadioButton rbCommunity;

    @BindView(R.id.rb_mine)
    protected RadioButton rbMine;

    private FragmentManager fragmentManager;
    private FragmentTransaction fragmentTransaction;
    private HomeFragment homeFragment;
    private CategoryFragment categoryFragment;
    private CommunityAllChannelFragment communityFragment;
    private MineFragment mineFragment;
    /**
     * Null until the first switch, so the first transaction hides nothing; the status-bar
     * overrides and Back handling branch on its type.
     */
    private Fragment currentFragment;
    private int checkedId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Set before showHome, whose showFragment begins a transaction on it.
        fragmentManager = getSupportFragmentManager();
        showHome();
        AppUpdater.checkUpdate(this);
    }

    @Override
    protected void initListener() {
        rbHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickLogReporter.reportClick(context, "10500", null);
                showHome();
            }
        });

        rbCategory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickLogReporter.reportClick(context, "10600", null);
                showCategory();
            }
        });

        rbCommunity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClickLogReporter.reportClick(context, "10700", null);
                showCommunity();
            }
        });

        rbMine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClickLogReporter.reportClick(context, "10800", null);
                showMine();
            }
        });
    }

    /**
     * Public for MainPresenter. Does nothing when home is already the recorded tab, since checkTab
     * only succeeds for an id other than checkedId.
     */
    public void showHome() {
        if (checkTab(rbHome.getId())) {
            if (ValidateUtils.isNull(homeFragment)) {
                homeFragment = new HomeFragment();
            }
            showFragment(homeFragment);
        }
    }

    /**
     * Same pattern as showHome, for the category tab.
     */
    private void showCategory() {
        if (checkTab(rbCategory.getId())) {
            if (ValidateUtils.isNull(categoryFragment)) {
                categoryFragment = new CategoryFragment();
            }
            showFragment(categoryFragment);
        }
    }

    private void showCommunity() {
        if (checkTab(rbCommunity.getId())) {
            if (ValidateUtils.isNull(communityFragment)) {
                communityFragment = new CommunityAllChannelFragment();
            }
            showFragment(communityFragment);
        }
    }

    private void showMine() {
        // The tap has already checked Mine, so the recorded tab is forced back first. If the login
        // check then fails and opens the prompt, the bar still marks the tab on screen. Example:
        // on category, tapping Mine while logged out re-checks category, and category stays
        // visible.
        selectTab(checkedId, true);
        if (getPresenter().checkLogin() && checkTab(rbMine.getId())) {
            if (ValidateUtils.isNull(mineFragment)) {
                mineFragment = new MineFragment();
            }
            showFragment(mineFragment);
        }
    }

    private boolean checkTab(int tabId) {
        return selectTab(tabId, false);
    }

    /**
     * True only when the group was re-checked: the id must be neither 0 nor -1 and must differ
     * from checkedId unless enforce is set. Example: with checkedId = home, selectTab(home, false)
     * is false and changes nothing, while selectTab(home, true) re-checks home and is true.
     */
    private boolean selectTab(int newTabId, boolean enforce) {
        boolean enabled = false;
        if ((0 != newTabId) && (-1 != newTabId)) {
            if ((checkedId != newTabId) || enforce) {
                checkedId = newTabId;
                rg.clearCheck();
                rg.check(newTabId);
                enabled = true;
            }
        }
        return enabled;
    }

    public void showHomeUnlessMine() {
        if (!rbMine.isChecked()) {
            showHome();
        }
    }

    /**
     * commitAllowingStateLoss lets the switch commit even after the activity's state has been
     * saved; such a transaction may be lost if the activity is recreated.
     */
    private void showFragment(Fragment fragment) {
        fragmentTransaction = fragmentManager.beginTransaction();
        if (!ValidateUtils.isNull(currentFragment)) {
            fragmentTransaction.hide(currentFragment);
        }

        if (!fragment.isAdded()) {
            fragmentTransaction.add(R.id.fl_container, fragment);
        } else {
            fragmentTransaction.show(fragment);
        }

        fragmentTransaction.commitAllowingStateLoss();
        // Assigned before initStatusBar so that getStatusBarColor and isStatusBarDarkFont, which
        // branch on it, describe the new tab.
        currentFragment = fragment;
        initStatusBar();
    }

    @Override
    public Integer getStatusBarColor() {
        Integer result;
        // Community gets the secondary theme color and Mine the primary one; home and category get
        // opaque white (ARGB 0xffffffff).
        if (currentFragment instanceof CommunityAllChannelFragment) {
            result = AppConstants.THEME_COLOR_SECONDARY;
        } else if (currentFragment instanceof MineFragment) {
            result = AppConstants.THEME_COLOR_PRIMARY;
        } else {
            result = 0xffffffff;
        }
        return result;
    }

    @Override
    protected boolean isStatusBarDarkFont() {
        return !(currentFragment instanceof MineFragment);
    }

    /**
     * 0 at start, so the first Back on home always shows the hint.
     */
    private long lastBackPressTime = 0;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = true;
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
            if (!(currentFragment instanceof HomeFragment)) {
                showHome();
            } else {
                // Example: the hint shows at t=10000. A press at 11500 (1500 ms later) finishes,
                // while one at 12500 (2500 ms later) shows the hint again and resets the time.
                if (System.currentTimeMillis() - lastBackPressTime > 2000) {
                    ToastHelper.show(context, "再按一次退出程序");
                    lastBackPressTime = System.currentTimeMillis();
                } else {
                    finishSafely(true);
                }
            }
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }

}

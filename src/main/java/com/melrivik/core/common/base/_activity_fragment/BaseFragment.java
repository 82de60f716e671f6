/*
 * Base fragment whose onCreateView records the host activity, applies an optional theme and stores
 * two news font sizes in preferences. It then builds the root view through createView and binds
 * ButterKnife fields on it. Last, it runs the view, data and event hooks in that order. The theme
 * and font sizes are applied again on resume and whenever the fragment becomes visible. The
 * destroyed flag, together with whether a presenter exists, drives isInvalid, which
 * LoadHintBeamFragment.isFragmentInvalid consults before its presenter touches this fragment.
 */
package com.melrivik.core.common.base._activity_fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.gx.easttv.core.common.infrastructure.bijection._activity_fragment.BeamFragment;
import com.gx.easttv.core_framework.log.AppLog;
import com.gx.easttv.core_framework.utils.DensityUtils;
import com.gx.easttv.core_framework.utils.ObjectUtils;
import com.melrivik.core.R;
import com.melrivik.core.common.base.bean.enumparams.RequestViewExpansionEnum;
import com.melrivik.core.common.util.PrefKeys;

public abstract class BaseFragment<T extends LoadHintBeamFragment> extends BeamFragment<T> {
    protected FragmentActivity activity;
    protected View rootView;
    protected LayoutInflater layoutInflater;
    protected boolean attached = false;
    private Unbinder unbinder;
    private boolean destroyed = false;

    private RequestViewExpansionEnum requestViewExpansion;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reset here because the same instance can create a new view after onDestroyView set the
        // flag.
        destroyed = false;

        // Must be assigned before applyTheme and applyFontSizes, which both dereference activity.
        activity = getActivity();

        applyTheme();
        applyFontSizes();

        // Themed copy of the inflater, stored in the field so createView can inflate with the
        // theme from getThemeRes().
        layoutInflater = inflater.cloneInContext(new ContextThemeWrapper(getActivity(), getThemeRes()));
        rootView = createView(container, savedInstanceState);

        // Binding needs rootView, so it follows createView; the returned Unbinder is released in
        // onDestroyView.
        unbinder = ButterKnife.bind(this, rootView);

        // The hooks run after binding, so bound fields are already set when initView runs.
        initView(rootView);
        initData(savedInstanceState);
        initEvents();

        return rootView;
    }

    @Override
    public void onDestroyView() {
        destroyed = true;

        // Any exception from unbinding is swallowed so super.onDestroyView still runs.
        try {
            if (!ObjectUtils.isNull(unbinder)) {
                unbinder.unbind();
            }
        } catch (Exception ex) {
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Set again here so isInvalid reports true once the fragment itself is destroyed.
        destroyed = true;
        super.onDestroy();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // True from onAttach until onDetach, for subclasses to check.
        attached = true;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        attached = false;
    }

    @Override
    public void onResume() {
        // Reapplied on every resume so the theme and stored sizes follow the current resources.
        applyTheme();
        applyFontSizes();
        super.onResume();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only on becoming visible; hiding leaves the theme and preferences as they are.
        if (!hidden) {
            applyTheme();
            applyFontSizes();
        }
        AppLog.logDebug("hidden>>" + hidden);
    }

    private void applyTheme() {
        int themeRes = getThemeRes();
        // Both -1, the default from getThemeRes, and 0 mean no theme, and the activity keeps its
        // current one.
        if (themeRes != -1) {
            if (themeRes != 0) {
                activity.setTheme(themeRes);
            }
        }
    }

    /**
     * Subclasses override to return a style resource; -1 means none.
     */
    public int getThemeRes() {
        return -1;
    }

    private void applyFontSizes() {
        // Each dimension is read in pixels and converted to sp before it is stored under its fixed
        // preference key.
        float newsTitleSize = activity.getResources().getDimension(R.dimen.news_item_ts_title);
        PrefKeys.put(activity, "gxcoreframework_font_size_news_title", DensityUtils.pxToSp(activity, newsTitleSize));

        float newsTagSize = activity.getResources().getDimension(R.dimen.news_item_ts_tag);
        PrefKeys.put(activity, "gxcoreframework_font_size_news_tag", DensityUtils.pxToSp(activity, newsTagSize));
    }

    protected abstract View createView(ViewGroup container, Bundle savedInstanceState);

    protected abstract void initData(Bundle savedInstanceState);

    protected abstract void initView(View view);

    protected abstract void initEvents();

    /**
     * True after onDestroyView or onDestroy has run, or when no presenter is attached.
     */
    public boolean isInvalid() {
        return destroyed || ObjectUtils.isNull(getPresenter());
    }
}

/*
 * Load-more footer for a SmartRefreshLayout that shows a text hint and a progress bar. initView
 * builds the row, inflates mlv_footer and starts hidden. onInitialized reveals it with the pull-up
 * hint. After that, onStateChanged maps each refresh state to a text and spinner visibility.
 * setNoMoreData and showFooterResult write the final messages. The inherited noMoreData flag is
 * shared state: once set, it stops onStateChanged from overwriting the no-data text. hintText and
 * progressBar exist only after initView runs, so every method that touches them relies on that
 * order.
 */
package com.melrivik.core.common.refresh_load;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.gx.easttv.core_framework.utils.DensityUtils;
import com.melrivik.core.R;
import com.melrivik.core.common.refresh_load.abs.AbsFooter;
import com.melrivik.core.common.refresh_load.code.ResponseCode;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshKernel;
import com.scwang.smart.refresh.layout.constant.RefreshState;

public class NormalFooter extends AbsFooter<NormalFooter> {

    /** 描述刷新状态的文字提示 */
    private TextView hintText;
    private Animation rotateUpAnimation;
    private Animation rotateDownAnimation;
    /** 正在加载的旋转图标 */
    private ProgressBar progressBar;

    private static final String TAG = NormalFooter.class.getSimpleName();

    public NormalFooter(Context context) {
        super(context);
    }

    public NormalFooter(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public NormalFooter(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onAttached() {
    }

    @Override
    protected void onDetached() {
    }

    @Override
    protected void initView() {
        setOrientation(LinearLayout.HORIZONTAL);
        setGravity(Gravity.CENTER);
        int padding = DensityUtils.dpToPx(12);
        setPadding(padding, padding, padding, padding);
        // The padding is 12dp on every side. The height is then fixed at 90dp, replacing the
        // WRAP_CONTENT passed to the constructor.
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        lp.height = DensityUtils.dpToPx(90);
        setLayoutParams(lp);

        //初始化箭头向上的动画
        rotateUpAnimation = new RotateAnimation(0.0F, 180.0F,
                RotateAnimation.RELATIVE_TO_SELF, 0.5F, RotateAnimation.RELATIVE_TO_SELF, 0.5F);
        // Both rotations pivot on the view's centre, last 180 ms, and keep their end angle through
        // setFillAfter.
        rotateUpAnimation.setDuration(180L);
        rotateUpAnimation.setFillAfter(true);
        //初始化箭头向下的动画
        rotateDownAnimation = new RotateAnimation(180.0F, 0.0F,
                RotateAnimation.RELATIVE_TO_SELF, 0.5F, RotateAnimation.RELATIVE_TO_SELF, 0.5F);
        rotateDownAnimation.setDuration(180L);
        rotateDownAnimation.setFillAfter(true);

        // The layout is inflated with this footer as parent, so its children attach directly to it
        // and the findViewById calls below can find them.
        LayoutInflater.from(context).inflate(R.layout.mlv_footer, this);

        this.progressBar = findViewById(R.id.footer_progressbar);
        this.hintText = findViewById(R.id.footer_hint_text);
        // The footer starts invisible, and showPullUpHint makes it visible once the refresh kernel
        // calls onInitialized.
        setVisibility(View.INVISIBLE);
    }

    private void prepare()
    {
    }

    @Override
    public void onInitialized(@NonNull RefreshKernel kernel, int height, int extendHeight) {
        super.onInitialized(kernel, height, extendHeight);
        // Runs after the super call so that the inherited setup finishes before the hint is shown.
        showPullUpHint();
    }

    @Override
    public void onMoving(boolean rightSide, float offset, int horizontalOffset, int footerHeight, int extendHeight) {
    }

    @NonNull
    @Override
    public View getView() {
        prepare();
        return this;//真实的视图就是自己，不能返回null
    }

    /**
     * 显示上拉加载更多
     */
    public void showPullUpHint() {
        hintText.setText("上拉加载更多");
        // Makes the whole footer visible, undoing the INVISIBLE set in initView, and hides the
        // spinner so only the text shows.
        setVisibility(View.VISIBLE);
        hintText.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onStateChanged(RefreshLayout event, RefreshState oldState, RefreshState newState) {
        super.onStateChanged(event, oldState, newState);
        // While noMoreData is set, state changes leave the text written by setNoMoreData
        // untouched.
        if (!noMoreData) {
            hintText.setVisibility(View.VISIBLE);
            switch (newState) {
                case None:
                    // This case falls through, so the VISIBLE set here is immediately replaced by
                    // GONE below. None therefore ends with the pull-up text and no spinner.
                    progressBar.setVisibility(View.VISIBLE);
                    // 继续执行上拉提示的处理
                case PullUpToLoad:
                    hintText.setText(R.string.shdsn_pull_up_load_more);
                    progressBar.setVisibility(View.GONE);
                    break;
                case Loading:
                case LoadReleased:
                    hintText.setText(R.string.shdsn_header_hint_loading);
                    progressBar.setVisibility(View.VISIBLE);
                    break;
                case ReleaseToLoad:
                    // Only the text changes, so the spinner keeps whatever visibility the previous
                    // state left it with.
                    hintText.setText(R.string.shdsn_footer_hint_load_ready);
                    break;
                case LoadFinish:
                    // The text is left as is, so a message set by showFooterResult for this load
                    // stays on screen.
                    progressBar.setVisibility(View.GONE);
                    break;
                case Refreshing:
                    hintText.setText(R.string.shdsn_header_hint_refresh_loading);
                    progressBar.setVisibility(View.GONE);
                    break;
            }
        }
    }

    @Override
    public boolean setNoMoreData(boolean noMoreData) {
        // The flag is stored before the null check, so a call made before initView still reaches
        // onStateChanged. It returns false in that case and true otherwise. Passing false changes
        // no text; the next state change restores the normal hints.
        this.noMoreData = noMoreData;
        if (hintText == null) {
            return false;
        }
        if (noMoreData) {
            hintText.setText(R.string.shdsn_load_more_no_data);
            progressBar.setVisibility(View.GONE);
            hintText.setVisibility(View.VISIBLE);
        }

        return true;
    }

    @Override
    public void showFooterResult(int count, ResponseCode code) {
        // Every listed code hides the spinner and sets a message. On SUCCESS, a count of 0 or less
        // shows the no-data text. A count of 5 passes "5" as a string into the shdsn_refresh_prom
        // format. Any other code leaves the footer unchanged.
        super.showFooterResult(count, code);
        switch (code) {
            case SUCCESS:
                progressBar.setVisibility(View.GONE);
                if (count <= 0) {
                    hintText.setText(R.string.shdsn_load_more_no_data);
                } else {
                    hintText.setText(String.format(context.getString(R.string.shdsn_refresh_prom), count + ""));
                }
                break;
            case ERROR:
                progressBar.setVisibility(View.GONE);
                hintText.setText(context.getString(R.string.shdsn_footer_hint_load_error));
                break;
            case NO_NET:
                progressBar.setVisibility(View.GONE);
                hintText.setText(context.getString(R.string.shdsn_no_net_hint));
                break;
            case TIME_OUT:
                progressBar.setVisibility(View.GONE);
                hintText.setText(context.getString(R.string.shdsn_net_timeout_hint));
                break;
            default:
                break;
        }
    }
}

/*
 * Screen with a title bar and a single to_withdrawals button. The left title action just closes
 * the screen. The button first calls the presenter's handleReload with 19 and then finishes, so
 * the presenter is invoked while the activity is still alive.
 */
package com.melrivik.suixingou.business.mine.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.gx.easttv.core.common.infrastructure.bijection.base.RequiresPresenter;
import com.melrivik.core.common.base._activity_fragment.BaseActivity;
import com.melrivik.suixingou.R;
import com.melrivik.suixingou.business.mine.presenter.AlipayModifyPresenter;
import com.melrivik.suixingou.common.widget.CommonTitleView;

@RequiresPresenter(AlipayModifyPresenter.class)
public class AlipayModifyActivity extends BaseActivity<AlipayModifyPresenter> {
    @BindView(R.id.title_view)
    CommonTitleView title_view;
    @BindView(R.id.to_withdrawals)
    TextView to_withdrawals;

    @Override
    protected int getLayoutId() {
        return R.layout.activiy_alipay_modify;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        title_view.setTitle(getString(R.string.titile_alipay_modify_suc));
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initListener() {
        title_view.setLeftOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // handleReload runs before finish so the call reaches the presenter before the activity
        // starts closing.
        to_withdrawals.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getPresenter().handleReload(19);
                finish();
            }
        });
    }
}

/*
 * Collects a withdrawal amount and passes it on to WithdrawalsPresenter. initData asks the
 * presenter to show the form. Confirming the SimpleInputView sends the current account id and the
 * entered value to requestWithdraw.
 */
package com.melrivik.suixingou.business.income.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.gx.easttv.core.common.infrastructure.bijection.base.RequiresPresenter;
import com.melrivik.core.common.base._activity_fragment.BaseActivity;
import com.melrivik.suixingou.R;
import com.melrivik.suixingou.business.income.presenter.WithdrawalsPresenter;
import com.melrivik.suixingou.business.manager.UserManager;
import com.melrivik.suixingou.business.mine.ui.simpleInput.SimpleInputView;
import com.melrivik.suixingou.business.mine.ui.simpleInput.InputListener;
import com.melrivik.suixingou.common.bean.temp.InputData;

import java.util.List;

@RequiresPresenter(WithdrawalsPresenter.class)
public class WithdrawalsActivity extends BaseActivity<WithdrawalsPresenter> {

    /**
     * Package-private so the binding class in this package can set these fields and later clear
     * them.
     */
    @BindView(R.id.container_ll)
    LinearLayout container_ll;
    @BindView(R.id.withdrawal_input)
    SimpleInputView withdrawal_input;

    /**
     * The last confirmed value, set just before each requestWithdraw call.
     */
    private String inputValue;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_withdrawals;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
    }

    @Override
    protected void initData(Bundle arguments) {
        setTitleBackIcon(R.drawable.ic_order_back);
        setTitleTextRes(R.string.withdrawals);
        getPresenter().showWithdrawalForm();
    }

    @Override
    protected void initListener() {
        withdrawal_input.setListener(new InputListener() {

            @Override
            public void onInputsConfirmed(List<InputData> inputData) {
                // Reads the second input entry. The form must supply at least two entries,
                // otherwise get(1) throws IndexOutOfBoundsException.
                inputValue = inputData.get(1).getOutput();
                getPresenter().requestWithdraw(UserManager.getInstance().getAccountId(), inputValue);
            }

            // Selecting an output needs no action here.
            @Override
            public void onOutputSelected(String output) {
            }
        });
    }

    public SimpleInputView getInputView() {
        return withdrawal_input;
    }

    public LinearLayout getLoadHintTarget() {
        return container_ll;
    }

    @Override
    protected View getPausedView() {
        return withdrawal_input;
    }
}

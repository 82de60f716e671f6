/*
 * Shows a list of InputData rows in a RecyclerView, with an optional tips line and a confirm
 * button whose label comes from the first row's type. The adapter is built with this view as both
 * the NextStateListener and the SmsSendChecker, so it can enable the button and can ask whether an
 * SMS may be sent. showInputs must run before the button is tapped or canSendSms is called,
 * because both read the stored list. setListener must also be called first, because both paths
 * call the listener without checking it.
 */
package com.melrivik.suixingou.business.mine.ui.simpleInput;

import android.content.Context;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.gx.easttv.core.common.infrastructure.bijection.base.RequiresPresenter;
import com.melrivik.core.common.base._view.FrameLayoutWrapper;
import com.melrivik.core.common.util.ActivityHelper;
import com.melrivik.core.common.util.ValidateUtils;
import com.melrivik.suixingou.R;
import com.melrivik.suixingou.business.adapter.SimpleInputAdapter;
import com.melrivik.suixingou.business.mine.presenter.BindPhonePresenter;
import com.melrivik.suixingou.common.bean.temp.InputData;

import java.util.ArrayList;
import java.util.List;

@RequiresPresenter(BindPhonePresenter.class)
public class SimpleInputView extends FrameLayoutWrapper<BindPhonePresenter> implements NextStateListener, SmsSendChecker {
    private RecyclerView recyclerView;
    private TextView okButton, tipsView;
    private List<InputData> inputs;
    private SimpleInputAdapter adapter;
    private InputListener listener;


    public SimpleInputView(Context context) {
        super(context);
    }

    public SimpleInputView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SimpleInputView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public SimpleInputView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void initView() {
        layoutInflater.inflate(R.layout.simple_input_view, this);
        recyclerView = findView(R.id.input_list);
        okButton = findView(R.id.tv_ok);
        tipsView = findView(R.id.tips);
    }

    @Override
    protected void initData() {
        adapter = new SimpleInputAdapter(this, this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initListener() {
        okButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onInputsConfirmed(inputs);
            }
        });
    }

    /**
     * Expects a non-empty list. Only the first entry supplies the tips text and the button label,
     * and an empty list throws at get(0).
     */
    public void showInputs(List<InputData> inputs) {
        this.inputs = inputs;
        adapter.setNewData(inputs);
        // An empty or null tips text hides the tips line instead of showing a blank one.
        if (TextUtils.isEmpty(inputs.get(0).getShowTips())) {
            tipsView.setVisibility(GONE);
        } else {
            tipsView.setVisibility(VISIBLE);
            tipsView.setText(inputs.get(0).getShowTips());
        }
        okButton.setText(inputs.get(0).getType());
        // The keyboard request is posted so it runs after the view's pending work, giving the new
        // rows a chance to be bound before the first enabled field is looked up.
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                if (adapter.getFirstEnabledEdit() != null) {
                    ActivityHelper.showSoftInput(getContext(), adapter.getFirstEnabledEdit());
                }
            }
        });
    }

    public void showBindPhoneInput() {
        getPresenter().showBindPhoneInput();
    }

    public void showNewPhoneInput() {
        getPresenter().showNewPhoneInput();
    }

    public void setCanNext(boolean canNext) {
        okButton.setEnabled(canNext);
    }

    @Override
    public void setNextEnabled(boolean enabled) {
        setCanNext(enabled);
    }

    /**
     * Collects every row whose label equals 手机号码 and uses only the first of them. A non-empty
     * output on that row is reported to onOutputSelected and allows the send. If no row has that
     * label, get(0) on the empty list throws.
     */
    @Override
    public boolean canSendSms() {
        boolean canSend = false;
        List<InputData> phoneNums = new ArrayList<>();
        for (int i = 0; i < inputs.size(); i++) {
            if (TextUtils.equals("手机号码", inputs.get(i).getTvName())) {
                phoneNums.add(inputs.get(i));
            }
        }
        // An empty phone field returns false, so the SMS button does not start its countdown.
        if (!TextUtils.isEmpty(phoneNums.get(0).getOutput())) {
            listener.onOutputSelected(phoneNums.get(0).getOutput());
            canSend = true;
        }
        return canSend;
    }

    public InputListener getListener() {
        return listener;
    }

    public void setListener(InputListener listener) {
        this.listener = listener;
    }


    /**
     * Returns the ed_name EditText of the row at this position. It returns null when there is no
     * adapter or when the lookup finds no EditText there.
     */
    public EditText getEditText(int position) {
        EditText ed = null;
        if (!ValidateUtils.isEmpty(adapter)) {
            View nameView = adapter.getViewByPosition(recyclerView, position, R.id.ed_name);
            if (!ValidateUtils.isEmpty(nameView) && nameView instanceof EditText) {
                ed = (EditText) nameView;
            }
        }
        return ed;
    }
}

/*
 * Drives a form made of input rows. Each row has a label, an edit field, and an optional send-SMS
 * view. Binding copies any preset content into the item's output and enables or locks the field.
 * It also attaches a TextWatcher that saves typed text into the item's output. After each edit,
 * every required row in mData is checked, and the result is reported to the NextStateListener as
 * whether the next step may be enabled. The first enabled field bound is kept so callers can reach
 * it, for example to focus it.
 */
package com.melrivik.suixingou.business.adapter;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.melrivik.core.common.widget.base_recyclerview_adapter_helper.BaseQuickAdapter;
import com.melrivik.core.common.widget.base_recyclerview_adapter_helper.BaseViewHolder;
import com.melrivik.core.common.widget.et_password.PwdEditText;
import com.melrivik.suixingou.R;
import com.melrivik.suixingou.business.mine.ui.simpleInput.NextStateListener;
import com.melrivik.suixingou.business.mine.ui.simpleInput.SimpleSmsView;
import com.melrivik.suixingou.business.mine.ui.simpleInput.SmsSendChecker;
import com.melrivik.suixingou.common.bean.temp.InputData;

public class SimpleInputAdapter extends BaseQuickAdapter<InputData, BaseViewHolder> {

    /**
     * Passed to each visible SMS view. It is null when the no-argument constructor is used.
     */
    private SmsSendChecker smsListener;
    /**
     * Null unless the two-argument constructor is used. The text watcher checks for null before
     * calling it.
     */
    private NextStateListener inputCallback;

    /**
     * Set only once, by the first bind whose row is enabled, and never reset afterwards.
     */
    private EditText firstEnabledEdit;

    public SimpleInputAdapter() {
        super(R.layout.item_simple_input);
    }

    @Override
    protected void convert(BaseViewHolder helper, InputData item) {
        bindInput(helper, item);
    }

    public SimpleInputAdapter(SmsSendChecker smsListener) {
        this();
        this.smsListener = smsListener;
    }

    /**
     * Chains through the one-listener constructor, which calls the layout-only one, so all three
     * use item_simple_input.
     */
    public SimpleInputAdapter(SmsSendChecker smsListener,NextStateListener inputCallback) {
        this(smsListener);
        this.inputCallback = inputCallback;
    }

    protected void bindInput(BaseViewHolder helper, final InputData item) {
        final TextView tvName = helper.getView(R.id.tv_name);
        final PwdEditText edName = helper.getView(R.id.ed_name);
        SimpleSmsView smsView = helper.getView(R.id.tv_send_sms);

        tvName.setText(item.getTvName());
        edName.setHint(item.getEdHint());

        // Preset content also goes into output, so a required row that comes pre-filled counts as
        // answered even if the user never types in it.
        if (!TextUtils.isEmpty(item.getEdContent())) {
            edName.setTextEx(item.getEdContent());
            item.setOutput(item.getEdContent());
        }

        // Only the first enabled field that is bound becomes firstEnabledEdit. Later enabled rows
        // leave it as it is.
        if (item.isEdEnable()) {
            if(firstEnabledEdit==null) {
                this.firstEnabledEdit=edName;
            }
            edName.setEnabled(true);
        } else {
            // A disabled row also loses focusability and any focus it had, so the user cannot
            // reach it by focus either.
            edName.setEnabled(false);
            edName.setFocusable(false);
            edName.clearFocus();
        }

        edName.setInputType(item.getInputType());

        // The SMS view shows only for rows that ask for it. There it gets the send listener, which
        // may be null.
        if (item.isShowRight()) {
            smsView.setVisibility(View.VISIBLE);
            smsView.setSimpleSmsListener(smsListener);
        } else {
            smsView.setVisibility(View.GONE);
        }

        edName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The output is saved before the scan below, so the row being edited counts with
                // its new text.
                item.setOutput(editable.toString());
                boolean isNext =true;

                // next step is enabled only when every required field has input
                for (int i = 0; i < mData.size(); i++) {
                    // The loop does not stop early. With two required rows where one holds "abc"
                    // and the other is empty, isNext ends false. Rows that are not required never
                    // affect the result.
                    if (mData.get(i).isMust() && TextUtils.isEmpty(mData.get(i).getOutput())) {
                        isNext = false;
                    }
                }

                if (inputCallback!=null) {
                    inputCallback.setNextEnabled(isNext);
                }
            }
        });
    }

    /**
     * Returns null until an enabled row has been bound.
     */
    public EditText getFirstEnabledEdit() {
        return firstEnabledEdit;
    }
}

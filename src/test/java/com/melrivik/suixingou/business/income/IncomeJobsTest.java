/*
 * Drives the income screens end to end under Robolectric. Each test calls mineTabOf first, which
 * starts a fresh server, logs a test account in and opens the Mine tab. The test then clicks
 * through to the income overview, the withdrawal form and its records, or the commission list.
 * Server answers arrive asynchronously, so every check on loaded data goes through waitFor.
 * stopServer stops the server that mineTabOf started, so no test may skip that call.
 */
package com.melrivik.suixingou.business.income;

import static com.melrivik.suixingou.AppTestSupport.next;
import static com.melrivik.suixingou.AppTestSupport.text;
import static com.melrivik.suixingou.AppTestSupport.toastShows;
import static com.melrivik.suixingou.AppTestSupport.shows;
import static com.melrivik.suixingou.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.melrivik.stubserver.StubServer;
import com.melrivik.suixingou.AppTestSupport;
import com.melrivik.suixingou.R;
import com.melrivik.suixingou.business.income.ui.IncomeActivity;
import com.melrivik.suixingou.business.income.ui.SettlementCommissionActivity;
import com.melrivik.suixingou.business.income.ui.WithdrawalsActivity;
import com.melrivik.suixingou.business.income.ui.WithdrawalsRecordActivity;
import com.melrivik.suixingou.business.main.ui.MainActivity;
import com.melrivik.suixingou.business.manager.UserManager;
import com.melrivik.suixingou.business.mine.ui.simpleInput.SimpleInputView;
import com.melrivik.suixingou.common.util.Navigator;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Income jobs from the Mine tab against the stand-in server: the overview, the payout-account
 * authorization (which ends at the absent payment client), withdrawing with its records, and the
 * settlement commissions.
 */
@RunWith(RobolectricTestRunner.class)
public class IncomeJobsTest {

    private StubServer server;

    /** The server's data afresh, the user logged in, the Mine tab shown with its data. */
    private View mineTabOf(String mobile) throws Exception {
        server = AppTestSupport.startServer();
        AppTestSupport.logIn(mobile);
        // setup() takes the activity through create, start and resume, so its views exist and its
        // first loads are started.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rb_mine).performClick();
        View mine = main.getWindow().getDecorView();
        // An empty balance means the tab has not received its data yet; later clicks wait for it
        // here.
        waitFor(() -> !text(mine, R.id.tv_balance).isEmpty());
        return mine;
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Counts the adapter's items rather than laid-out children, so rows scrolled off screen are
     * counted too.
     */
    private static int rows(Activity activity) {
        return ((RecyclerView) activity.findViewById(R.id.rv_content)).getAdapter().getItemCount();
    }

    @Test
    public void incomeOverviewShowsTheServersFigures() throws Exception {
        mineTabOf("13800000001").findViewById(R.id.ll_income).performClick();
        IncomeActivity income = next(IncomeActivity.class);
        View root = income.getWindow().getDecorView();
        // Only the balance is awaited, so the other figures asserted below must be filled by the
        // time the balance shows.
        waitFor(() -> text(root, R.id.tv_balance).contains("128.50"));
        assertEquals("356.20", text(root, R.id.tv_total_settlement_income));
        assertEquals("88.40", text(root, R.id.tv_settlement_commission_up_month));
        assertEquals("45.30", text(root, R.id.tv_estimated_commission_current_month));
        assertEquals("2", text(root, R.id.tv_payment_count_today));
    }

    @Test
    public void withdrawingWithoutPayoutAccountAsksTheAbsentPaymentClientAndFails() throws Exception {
        mineTabOf("13800000002").findViewById(R.id.ll_income).performClick();
        IncomeActivity income = next(IncomeActivity.class);
        // This account's wallet has no payout account (asserted below), so the click must wait
        // until the wallet is loaded to take the authorization path.
        waitFor(() -> UserManager.getInstance().getCurrentUser().getWallet() != null);
        income.findViewById(R.id.tv_withdrawal).performClick();
        waitFor(() -> toastShows(income.getString(R.string.text_auth_failed)));
        assertTrue(UserManager.getInstance().getCurrentUser().getWallet().getAccountList().isEmpty());
        // A null here means the failed authorization started no activity, neither the form nor
        // anything else.
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
    }

    @Test
    public void withdrawalWithinTheBalanceLowersItAndIsRecorded() throws Exception {
        View mine = mineTabOf("13800000001");
        // Clicking before a payout account is loaded could take the authorization path of the
        // previous test.
        waitFor(() -> UserManager.getInstance().getCurrentUser().getWallet() != null
                && !UserManager.getInstance().getCurrentUser().getWallet().getAccountList().isEmpty());
        mine.findViewById(R.id.tv_withdraw).performClick();
        WithdrawalsActivity withdraw = next(WithdrawalsActivity.class);
        SimpleInputView form = (SimpleInputView) withdraw.findViewById(R.id.withdrawal_input);
        View root = withdraw.getWindow().getDecorView();
        // Form rows are built after the data arrives: row 0 shows the masked holder, row 1 takes
        // the amount and row 2's hint shows the withdrawable balance.
        waitFor(() -> form.getEditText(1) != null);
        assertEquals("王小明**", form.getEditText(0).getText().toString());
        assertEquals("￥128.50", form.getEditText(2).getHint().toString());

        // 200 is above the 128.50 balance, so the toast is expected at once, with no wait.
        form.getEditText(1).setText("200");
        withdraw.findViewById(R.id.tv_ok).performClick();
        assertTrue(toastShows("输入金额不可大于可提现金额"));

        form.getEditText(1).setText("28.50");
        withdraw.findViewById(R.id.tv_ok).performClick();
        waitFor(() -> shows(root, "提现申请已提交"));

        // A new income screen reloads the balance: 128.50 minus 28.50 gives 100.00.
        Navigator.openIncome(RuntimeEnvironment.getApplication());
        IncomeActivity income = next(IncomeActivity.class);
        waitFor(() -> text(income.getWindow().getDecorView(), R.id.tv_balance).contains("100.00"));
        income.findViewById(R.id.tv_withdrawals_record).performClick();
        WithdrawalsRecordActivity records = next(WithdrawalsRecordActivity.class);
        waitFor(() -> shows(records.getWindow().getDecorView(), "28.50"));
        // The records hold only the withdrawal just made, because mineTabOf started the server's
        // data afresh.
        assertEquals(1, rows(records));
    }

    @Test
    public void settlementCommissionsLoadPageByPage() throws Exception {
        mineTabOf("13800000001").findViewById(R.id.ll_income).performClick();
        next(IncomeActivity.class).findViewById(R.id.tv_settlement_commission_details).performClick();
        SettlementCommissionActivity commissions = next(SettlementCommissionActivity.class);
        // At least 20 rows from the first load and exactly 25 after loading more means the second
        // page adds the last 5.
        waitFor(() -> rows(commissions) >= 20);
        assertTrue(shows(commissions.getWindow().getDecorView(), "收到结算佣金"));

        SmartRefreshLayout srl = (SmartRefreshLayout) commissions.findViewById(R.id.srl);
        // Loading more is triggered only once the layout is back to RefreshState.None, after the
        // first load has finished.
        waitFor(() -> srl.getState() == RefreshState.None);
        srl.autoLoadMore();
        waitFor(() -> rows(commissions) >= 25);
        assertEquals(25, rows(commissions));
    }
}

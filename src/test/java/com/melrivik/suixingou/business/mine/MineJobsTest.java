/*
 * Exercises the Mine tab and the screens it opens under Robolectric. Each test starts from
 * openMineTab, which starts a fresh server and logs the first test account in. It then waits until
 * the tab shows that user's nickname and a balance. Tests click through to settings, nickname,
 * password, logout, cache, chat-app binding, avatar picking, reminders, fans, invitations and the
 * guide. waitFor guards every point where a server answer or main-thread work must arrive first.
 * The helpers visible, type and buttonsOf locate views in forms and dialogs whose layout is built
 * at run time. stopServer ends the server after each test.
 */
package com.melrivik.suixingou.business.mine;

import static com.melrivik.suixingou.AppTestSupport.next;
import static com.melrivik.suixingou.AppTestSupport.text;
import static com.melrivik.suixingou.AppTestSupport.toastShows;
import static com.melrivik.suixingou.AppTestSupport.shows;
import static com.melrivik.suixingou.AppTestSupport.smsCode;
import static com.melrivik.suixingou.AppTestSupport.waitFor;
import static com.melrivik.suixingou.AppTestSupport.watchServerLog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.Manifest;
import android.content.ContentValues;
import android.content.pm.PackageManager;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.GridView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.gx.easttv.core_framework.common.net.listener.SimpleResultListener;
import com.melrivik.core.common.widget.imagepicker.ui.ImageGridActivity;
import com.melrivik.stubserver.StubServer;
import com.melrivik.suixingou.AppTestSupport;
import com.melrivik.suixingou.R;
import com.melrivik.suixingou.business.account.api.AccountApi;
import com.melrivik.suixingou.business.main.ui.MainActivity;
import com.melrivik.suixingou.business.manager.UserManager;
import com.melrivik.suixingou.business.mine.ui.FansActivity;
import com.melrivik.suixingou.business.mine.ui.InvitationActivity;
import com.melrivik.suixingou.business.mine.ui.MessageRemindActivity;
import com.melrivik.suixingou.business.mine.ui.NicknameActivity;
import com.melrivik.suixingou.business.mine.ui.PwdModifyActivity;
import com.melrivik.suixingou.business.mine.ui.SettingActivity;
import com.melrivik.suixingou.business.mine.ui.simpleInput.SimpleInputView;
import com.melrivik.suixingou.business.preview.ui.InvitationPreviewActivity;
import com.melrivik.suixingou.business.web.ui.CommonWebSimpleActivity;
import com.melrivik.suixingou.common.bean.User;
import com.melrivik.suixingou.common.util.ImageUtils;
import com.melrivik.suixingou.serverbean.ServerUserBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import okhttp3.Response;

/**
 * Jobs of the Mine tab and the screens it opens, as the logged-in user 13800000001 (小明), against the
 * stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class MineJobsTest {

    /**
     * Set anew in openMineTab before every test; main is the activity the tests start from and
     * mine its decor view that they click in.
     */
    private StubServer server;
    private MainActivity main;
    private View mine;

    /** The server's data afresh, logged in, on the main screen's Mine tab. */
    @Before
    public void openMineTab() throws Exception {
        server = AppTestSupport.startServer();
        AppTestSupport.logIn("13800000001");
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rb_mine).performClick();
        mine = main.getWindow().getDecorView();
        // Comparing with the current user's nickname waits for the profile to reach the view; the
        // balance check also waits for the income data.
        waitFor(() -> text(mine, R.id.tv_name).equals(UserManager.getInstance().getCurrentUser().getNickName())
                && !text(mine, R.id.tv_balance).isEmpty());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Clicks the Mine tab's settings control and returns the SettingActivity started by that
     * click.
     */
    private static SettingActivity openSettings(View mine) throws Exception {
        mine.findViewById(R.id.iv_setting).performClick();
        return next(SettingActivity.class);
    }

    /** The first visible view with the id under root. */
    private static View visible(View root, int id) {
        // A hidden view hides its whole subtree, so the search returns null there instead of
        // finding a match inside it.
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root.getId() == id) {
            return root;
        }
        // Searches depth first in child order, so the first visible match in layout order is
        // returned.
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = visible(((ViewGroup) root).getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Types into row i of a form. */
    private static void type(SimpleInputView input, int row, String text) throws Exception {
        // Form rows can appear after the activity, and getEditText gives null until they do, so
        // the row is awaited before typing.
        waitFor(() -> input.getEditText(row) != null);
        input.getEditText(row).setText(text);
    }

    @Test
    public void mineTabShowsProfileFansAndIncome() throws Exception {
        // openMineTab only waited for a non-empty balance, so the exact balance and the fans count
        // are awaited here.
        waitFor(() -> "128.50".equals(text(mine, R.id.tv_balance)) && text(mine, R.id.tv_fans).contains("2"));
        assertEquals("小明", text(mine, R.id.tv_name));
        assertTrue(text(mine, R.id.tv_invite_code).contains("SXG0001"));
        assertEquals("45.30", text(mine, R.id.tv_estimated_current_month));
    }

    @Test
    public void changedNicknameIsSavedShownAndKept() throws Exception {
        SettingActivity settings = openSettings(mine);
        settings.findViewById(R.id.tv_nickname).performClick();
        NicknameActivity nickname = next(NicknameActivity.class);
        assertEquals("小明", text(nickname.getWindow().getDecorView(), R.id.nick_name));
        ((TextView) nickname.findViewById(R.id.nick_name)).setText("明明");
        // Saving is asynchronous, so the test waits for the nickname screen to finish before
        // reading the stored user.
        nickname.findViewById(R.id.tv_right).performClick();

        waitFor(() -> nickname.isFinishing());
        assertEquals("明明", UserManager.getInstance().getCurrentUser().getNickName());
        // The save also finishes the settings screen, returning straight to the Mine tab.
        assertTrue(settings.isFinishing());
        // the server keeps it: the Mine tab shows it after its next load
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        again.findViewById(R.id.rb_mine).performClick();
        View root = again.getWindow().getDecorView();
        waitFor(() -> "明明".equals(text(root, R.id.tv_name)));
    }

    @Test
    public void changedPasswordLogsIn() throws Exception {
        // Started before the code is requested, ahead of the smsCode lookup below that reads it.
        watchServerLog();
        openSettings(mine).findViewById(R.id.tv_pwd).performClick();
        PwdModifyActivity pwd = next(PwdModifyActivity.class);
        SimpleInputView input = (SimpleInputView) pwd.findViewById(R.id.input);
        // The account's number is shown masked, with its middle four digits starred.
        assertEquals("138****0001", text(pwd.getWindow().getDecorView(), R.id.ed_name));
        // The send-code control is taken only once visible, and its first child is what receives
        // the click.
        waitFor(() -> visible(input, R.id.tv_send_sms) != null);
        ((ViewGroup) visible(input, R.id.tv_send_sms)).getChildAt(0).performClick();
        type(input, 1, smsCode("13800000001"));
        // The countdown started by the send click is stopped before the new password is typed and
        // the form sent.
        AppTestSupport.stopCountdown(visible(input, R.id.tv_send_sms));
        type(input, 2, "newpwd66");
        pwd.findViewById(R.id.tv_ok).performClick();
        waitFor(() -> pwd.isFinishing());

        // A one-slot array lets the anonymous listener hand the user back. Logging in with the new
        // password only returns a user if the change reached the server.
        final User[] user = new User[1];
        AccountApi.getInstance().loginByPassword("test", "13800000001", "newpwd66", new SimpleResultListener<ServerUserBean, User>() {
            @Override
            public void onResult(User data, ServerUserBean bean, Response response) {
                user[0] = data;
            }
        });
        waitFor(() -> user[0] != null);
        assertEquals("10001", user[0].getId());
    }

    @Test
    public void logOutAfterConfirmingInTheDialog() throws Exception {
        SettingActivity settings = openSettings(mine);
        settings.findViewById(R.id.tv_logout).performClick();
        // getLatestDialog returns the dialog opened by the logout click just before.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // first button: cancel, the dialog closes and the user stays
        buttonsOf(dialog).getChildAt(0).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(UserManager.getInstance().isLoggedIn());

        settings.findViewById(R.id.tv_logout).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        ViewGroup bar = buttonsOf(confirm);
        // The last button in the bar confirms, unlike the first, which cancelled above.
        bar.getChildAt(bar.getChildCount() - 1).performClick();
        assertFalse(UserManager.getInstance().isLoggedIn());
        assertTrue(settings.isFinishing());
        // After logout the main screen switches back to its home tab.
        waitFor(() -> ((RadioButton) main.findViewById(R.id.rb_home)).isChecked());
    }

    private static ViewGroup buttonsOf(Dialog dialog) {
        ViewGroup root = (ViewGroup) dialog.findViewById(android.R.id.content);
        ViewGroup v = root;
        // Descends through the last child while it is a ViewGroup, so the result is the innermost
        // trailing group, taken to hold the dialog's buttons in order.
        while (v.getChildCount() > 0 && v.getChildAt(v.getChildCount() - 1) instanceof ViewGroup) {
            v = (ViewGroup) v.getChildAt(v.getChildCount() - 1);
        }
        return v;
    }

    @Test
    public void clearCacheEmptiesTheCacheDirectory() throws Exception {
        SettingActivity settings = openSettings(mine);
        // A file placed in the app's cache directory must be gone once clearing is done.
        File junk = new File(settings.getCacheDir(), "junk.tmp");
        assertTrue(junk.createNewFile());
        settings.findViewById(R.id.tv_clear_cache).performClick();
        // Clearing ends asynchronously; its toast marks the point to check the file.
        waitFor(() -> toastShows(settings.getString(R.string.text_cleaned)));
        assertFalse(junk.exists());
    }

    @Test
    public void bindingTheChatAppWithoutItsClientLeavesTheSwitchOff() throws Exception {
        SettingActivity settings = openSettings(mine);
        CompoundButton sw = (CompoundButton) settings.findViewById(R.id.sw_wechat);
        // Without the chat client the bind fails; any toast marks the end, and the switch must
        // then be off again.
        sw.performClick();
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertFalse(sw.isChecked());
    }

    @Test
    public void boundChatAppIsUnboundAfterConfirmingInTheDialog() throws Exception {
        // Switches to an account that has the chat app bound after openMineTab; the settings
        // opened next show its switch on.
        AppTestSupport.logIn("13800000003");
        SettingActivity settings = openSettings(mine);
        CompoundButton sw = (CompoundButton) settings.findViewById(R.id.sw_wechat);
        waitFor(() -> sw.isChecked());

        sw.performClick();
        ViewGroup bar = buttonsOf(ShadowDialog.getLatestDialog());
        bar.getChildAt(bar.getChildCount() - 1).performClick();
        waitFor(() -> !sw.isChecked());
        // No third-platform entry under 2 remains once the unbind is confirmed.
        assertNull(UserManager.getInstance().getThirdPlatform(2));
    }

    @Test
    public void avatarPickerAsksToReadThePicturesListsThemAndClosesOnAPick() throws Exception {
        SettingActivity settings = openSettings(mine);
        settings.findViewById(R.id.tv_avatar).performClick();
        ImageGridActivity picker = next(ImageGridActivity.class);
        // Opening the picker requests READ_EXTERNAL_STORAGE before any picture is listed.
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE, shadowOf(picker).getLastRequestedPermission().requestedPermissions[0]);

        // the device holds two pictures, and the user grants the permission
        for (String name : new String[]{"a.png", "b.png"}) {
            ContentValues picture = new ContentValues();
            picture.put(MediaStore.Images.Media.DISPLAY_NAME, name);
            picture.put(MediaStore.Images.Media.RELATIVE_PATH, "DCIM/");
            picture.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
            picker.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, picture);
        }
        // The grant is delivered by calling the result callback directly with request code 1; the
        // picker then lists the two pictures inserted above.
        picker.onRequestPermissionsResult(1, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_GRANTED});
        // The grid is the first child of the picker's content view.
        GridView grid = (GridView) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(2, grid.getAdapter().getCount());
        // Clicking position 1 picks the second picture; the pick finishes the picker but leaves
        // settings open.
        grid.performItemClick(grid.getAdapter().getView(1, null, grid), 1, 1);
        assertTrue(picker.isFinishing());
        assertFalse(settings.isFinishing());
    }

    @Test
    public void messageReminderSwitchesReportTheirState() throws Exception {
        openSettings(mine).findViewById(R.id.tv_msg_remind).performClick();
        MessageRemindActivity remind = next(MessageRemindActivity.class);
        ((CompoundButton) remind.findViewById(R.id.come_swith)).setChecked(true);
        assertTrue(toastShows("true"));
        ((CompoundButton) remind.findViewById(R.id.fans_swith)).setChecked(true);
        ((CompoundButton) remind.findViewById(R.id.fans_swith)).setChecked(false);
        assertTrue(toastShows("false"));
    }

    @Test
    public void fansListShowsTheInvitees() throws Exception {
        mine.findViewById(R.id.ll_fans).performClick();
        FansActivity fans = next(FansActivity.class);
        View root = fans.getWindow().getDecorView();
        waitFor(() -> shows(root, "小红") && shows(root, "阿强"));
    }

    @Test
    public void fansListWithoutInviteesShowsTheEmptyHint() throws Exception {
        // An account without invitees is logged in, and the Mine tab opened by openMineTab is
        // reused for the click.
        AppTestSupport.logIn("13800000002");
        mine.findViewById(R.id.ll_fans).performClick();
        View root = next(FansActivity.class).getWindow().getDecorView();
        waitFor(() -> shows(root, "暂无粉丝"));
    }

    @Test
    public void invitationCardsLoadAndOpenInThePreviewWhichSavesTheCard() throws Exception {
        mine.findViewById(R.id.ll_invites).performClick();
        InvitationActivity invitation = next(InvitationActivity.class);
        RecyclerView loop = (RecyclerView) invitation.findViewById(R.id.loop);
        // Cards are added once their data loads, so the first child exists only after the wait.
        waitFor(() -> loop.getChildCount() > 0);
        loop.getChildAt(0).performClick();
        InvitationPreviewActivity preview = next(InvitationPreviewActivity.class);

        // the card on screen is saved as a picture
        preview.findViewById(R.id.tv_save_img).performClick();
        File dir = new File(ImageUtils.getSaveDirectory());
        // The save is asynchronous; the directory must end with exactly one non-empty file, so it
        // has to hold no file beforehand.
        waitFor(() -> dir.listFiles() != null && dir.listFiles().length == 1 && dir.listFiles()[0].length() > 0);
    }

    @Test
    public void guidePageOpensInTheWebScreen() throws Exception {
        // Only the opening of the web screen is checked, not the page it loads.
        mine.findViewById(R.id.ll_guide).performClick();
        CommonWebSimpleActivity web = next(CommonWebSimpleActivity.class);
        assertNotNull(web);
    }
}

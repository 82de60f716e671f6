/*
 * Centralizes screen navigation: each static method builds an explicit Intent for one activity,
 * copies its arguments into extras under string keys, and starts the activity at once. The target
 * screen must read each key back with exactly the same spelling. The only shared state touched is
 * CommodityCache, which openCommodityDetail clears first. Most methods return silently when the
 * context is empty, but the search result, commodity detail, category, main, browser and preview
 * methods do not check it. Only some add FLAG_ACTIVITY_NEW_TASK; the others need an Activity
 * context, because the platform can refuse to start an activity from a non-Activity context
 * outside a new task.
 */
package com.melrivik.suixingou.common.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.gx.easttv.core_framework.utils.text.StringUtils;
import com.melrivik.core.common.util.ValidateUtils;
import com.melrivik.suixingou.business.account.ui.ForgetPwdActivity;
import com.melrivik.suixingou.business.account.ui.LoginMobileActivity;
import com.melrivik.suixingou.business.account.ui.LoginPromActivity;
import com.melrivik.suixingou.business.account.ui.LoginSmsActivity;
import com.melrivik.suixingou.business.account.ui.LoginSmsPromActivity;
import com.melrivik.suixingou.business.account.ui.RegisterInviteCodeActivity;
import com.melrivik.suixingou.business.account.ui.RegisterMobileActivity;
import com.melrivik.suixingou.business.account.ui.SetPwdActivity;
import com.melrivik.suixingou.business.activity_topic.ui.TopicActivity;
import com.melrivik.suixingou.business.category.ui.CategoryDetailActivity;
import com.melrivik.suixingou.business.commodity.helper.CommodityCache;
import com.melrivik.suixingou.business.commodity.ui.CommodityDetailActivity;
import com.melrivik.suixingou.business.commodity.ui.CreateShareActivity;
import com.melrivik.suixingou.business.home.ui.FeaturedTabActivity;
import com.melrivik.suixingou.business.income.ui.IncomeActivity;
import com.melrivik.suixingou.business.income.ui.SettlementCommissionActivity;
import com.melrivik.suixingou.business.income.ui.WithdrawalsActivity;
import com.melrivik.suixingou.business.income.ui.WithdrawalsRecordActivity;
import com.melrivik.suixingou.business.main.ui.MainActivity;
import com.melrivik.suixingou.business.mine.ui.AlipayModifyActivity;
import com.melrivik.suixingou.business.mine.ui.FansActivity;
import com.melrivik.suixingou.business.mine.ui.InvitationActivity;
import com.melrivik.suixingou.business.mine.ui.LabelActivity;
import com.melrivik.suixingou.business.mine.ui.MessageRemindActivity;
import com.melrivik.suixingou.business.mine.ui.NicknameActivity;
import com.melrivik.suixingou.business.mine.ui.PhoneModifyFirstActivity;
import com.melrivik.suixingou.business.mine.ui.PhoneModifySecondActivity;
import com.melrivik.suixingou.business.mine.ui.PwdModifyActivity;
import com.melrivik.suixingou.business.mine.ui.SettingActivity;
import com.melrivik.suixingou.business.msg.ui.MsgActivity;
import com.melrivik.suixingou.business.order.ui.OrderActivity;
import com.melrivik.suixingou.business.preview.ui.InvitationPreviewActivity;
import com.melrivik.suixingou.business.preview.ui.PreviewActivity;
import com.melrivik.suixingou.business.search.ui.SearchActivity;
import com.melrivik.suixingou.business.search.ui.SearchResultActivity;
import com.melrivik.suixingou.business.web.ui.CommonWebSimpleActivity;
import com.melrivik.suixingou.common.bean.ColumnTag;
import com.melrivik.suixingou.common.bean.Commodity;
import com.melrivik.suixingou.common.bean.Pic;
import com.melrivik.suixingou.common.bean.StatisticsLog;
import com.melrivik.suixingou.common.bean.StatisticsLogCommodity;
import com.melrivik.suixingou.common.bean.Type;
import com.melrivik.suixingou.common.bean.User;

import java.util.ArrayList;

/**
 * 页面跳转工具类
 */
public class Navigator {

    /**
     * Sends the type under "featured_tab_type"; FLAG_ACTIVITY_NEW_TASK lets this start even from
     * an application or service context.
     */
    public static void openFeaturedTab(Context context, Type type) {
        if (ValidateUtils.isEmpty(context)) {
            return;
        }
        Intent intent = new Intent(context, FeaturedTabActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("featured_tab_type", type);
        context.startActivity(intent);
    }

    public static void openSettings(Context context) {
        if (ValidateUtils.isEmpty(context)) {
            return;
        }
        Intent intent = new Intent(context, SettingActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Unlike the income and order openers, adds no FLAG_ACTIVITY_NEW_TASK, so the context should
     * be an Activity.
     */
    public static void openMessages(Context context) {
        if (ValidateUtils.isEmpty(context)) {
            return;
        }
        Intent intent = new Intent(context, MsgActivity.class);
        context.startActivity(intent);
    }

    /**
     * The income, withdrawal, settlement, withdrawal-record, order, fans and invitation openers
     * from here on share one pattern: a context check, the NEW_TASK flag and no extras.
     */
    public static void openIncome(Context context) {
        if (ValidateUtils.isEmpty(context)) {
            return;
        }
        Intent intent = new Intent(context, IncomeActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void openWithdrawals(Context context) {
        if (ValidateUtils.isEmpty(context)) {
            return;
        }
        Intent intent = new Intent(context, WithdrawalsActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void openSettlementCommission(Context context) {
        if (ValidateUtils.isEmpty(context)) {
            return;
        }
        Intent intent = new Intent(context, SettlementCommissionActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void openWithdrawalsRecord(Context context) {
        if (ValidateUtils.isEmpty(context)) {
            return;
        }
        Intent intent = new Intent(context, WithdrawalsRecordActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void openOrders(Context context) {
        if (ValidateUtils.isEmpty(context)) {
            return;
        }
        Intent intent = new Intent(context, OrderActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void openFans(Context context) {
        if (ValidateUtils.isEmpty(context)) {
            return;
        }
        Intent intent = new Intent(context, FansActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void openInvitation(Context context) {
        if (ValidateUtils.isEmpty(context)) {
            return;
        }
        Intent intent = new Intent(context, InvitationActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Reuses the generic web screen with a fixed title and page URL, under the same "TITLE" and
     * "URL" keys that openCommonWeb fills from its arguments.
     */
    public static void openNoviceGuide(Context context) {
        if (ValidateUtils.isEmpty(context)) {
            return;
        }
        Intent intent = new Intent(context, CommonWebSimpleActivity.class);
        intent.putExtra("TITLE", "新手指引");
        intent.putExtra("URL", "https://web.shopapp.example/appfe/glist.html");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Same as openNoviceGuide except for the two extra values.
     */
    public static void openCommonQuestions(Context context) {
        if (ValidateUtils.isEmpty(context)) {
            return;
        }
        Intent intent = new Intent(context, CommonWebSimpleActivity.class);
        intent.putExtra("TITLE", "常见问题");
        intent.putExtra("URL", "https://web.shopapp.example/appfe/qlist.html");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Same as openNoviceGuide, with the customer-service title and page.
     */
    public static void openCustomerService(Context context) {
        if (ValidateUtils.isEmpty(context)) {
            return;
        }
        Intent intent = new Intent(context, CommonWebSimpleActivity.class);
        intent.putExtra("TITLE", "专属客服");
        intent.putExtra("URL", "https://web.shopapp.example/appfe/service.html");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Opens the search input screen with no extras and no NEW_TASK flag.
     */
    public static void openSearch(Context context) {
        if (ValidateUtils.isEmpty(context)) {
            return;
        }
        Intent intent = new Intent(context, SearchActivity.class);
        context.startActivity(intent);
    }

    /**
     * Does not check the context. The keyword is written into the caller's statistics object
     * before that object is attached, so the caller sees the setSearchWords change too. When the
     * statistics object is empty, only "key_word" is sent.
     */
    public static void openSearchResult(Context context, String keyWord, StatisticsLogCommodity statisticsLogCommodity) {
        Intent intent = new Intent(context, SearchResultActivity.class);
        intent.putExtra("key_word", keyWord);
        if (!ValidateUtils.isEmpty(statisticsLogCommodity)) {
            statisticsLogCommodity.setSearchWords(keyWord);
            intent.putExtra("statistics_log_commodity", statisticsLogCommodity);
        }
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Builds a Commodity that holds only the id and sets "should_request_commodity" to true. The
     * other detail openers instead send a full item with false. A StatisticsLog is always
     * attached, and it carries the given statistics only when that argument is not empty.
     */
    public static void openCommodityDetailById(Context context, String id, StatisticsLogCommodity statisticsLogCommodity) {
        Commodity item = new Commodity();
        item.setId(id);

        StatisticsLog statisticsLog = new StatisticsLog();
        if (!ValidateUtils.isEmpty(statisticsLogCommodity)) {
            statisticsLog.setStatisticsLogCommodity(statisticsLogCommodity);
        }

        item.setStatisticsLog(statisticsLog);

        Intent intent = new Intent(context, CommodityDetailActivity.class);
        intent.putExtra("commodity_info", item);
        intent.putExtra("should_request_commodity", true);
        context.startActivity(intent);
    }

    /**
     * Clears the shared CommodityCache singleton before delegating with the guess-view flag set to
     * false, so the detail screen starts against an empty cache.
     */
    public static void openCommodityDetail(Context context, Commodity item) {
        CommodityCache.getInstance().clear();
        openCommodityDetailFromGuess(context, item, false);
    }

    /**
     * Leaves CommodityCache untouched, so a direct call keeps whatever is cached; the item is sent
     * as given, with "should_request_commodity" set to false.
     */
    public static void openCommodityDetailFromGuess(Context context, Commodity item, boolean isFromGuessYouLikeView) {
        Intent intent = new Intent(context, CommodityDetailActivity.class);
        intent.putExtra("commodity_info", item);
        intent.putExtra("should_request_commodity", false);
        intent.putExtra("is_from_guessyoulikeview", isFromGuessYouLikeView);
        context.startActivity(intent);
    }

    /**
     * The key is spelled "columTag_info" and the detail screen must read it that way; openTopic
     * sends a ColumnTag under a different key.
     */
    public static void openCategoryDetail(Context context, ColumnTag tag) {
        Intent intent = new Intent(context, CategoryDetailActivity.class);
        intent.putExtra("columTag_info", tag);

        context.startActivity(intent);
    }

    /**
     * Opens the invite-code screen without a user extra; openRegisterInviteCodeForUser does the
     * same but adds one.
     */
    public static void openRegisterInviteCode(Context context) {
        if (ValidateUtils.isEmpty(context)) {
            return;
        }
        Intent intent = new Intent(context, RegisterInviteCodeActivity.class);
        context.startActivity(intent);
    }

    /**
     * Stores the user under the key constant owned by LoginPromActivity, so both screens rely on
     * that one key.
     */
    public static void openRegisterInviteCodeForUser(Context context, User otherUser) {
        if (ValidateUtils.isEmpty(context)) {
            return;
        }
        Intent intent = new Intent(context, RegisterInviteCodeActivity.class);
        intent.putExtra(LoginPromActivity.KEY_OTHER_USER, otherUser);
        context.startActivity(intent);
    }


    /**
     * Returns without navigating unless the context and guide user are non-empty and the invite
     * code still has text after trimming; otherUser may be empty. The untrimmed code is what gets
     * sent: " AB12 " passes the check and arrives with its spaces, while "   " is rejected.
     */
    public static void openRegisterMobile(Context context, User userGuide, User otherUser, String inviteCode) {
        if (ValidateUtils.isEmpty(context) || ValidateUtils.isEmpty(userGuide)
                || StringUtils.isEmpty(StringUtils.trim(inviteCode))) {
            return;
        }
        Intent intent = new Intent(context, RegisterMobileActivity.class);
        intent.putExtra("INVITE_CODE", inviteCode);
        intent.putExtra("USER_GUIDE", userGuide);
        intent.putExtra("USER_OTHER", otherUser);

        context.startActivity(intent);
    }

    /**
     * Applies the same checks as openRegisterMobile plus a non-blank mobile and verification code.
     * It reuses the "INVITE_CODE", "USER_GUIDE" and "USER_OTHER" keys, so those values carry
     * through registration unchanged.
     */
    public static void openSetPassword(Context context, User userGuide, User otherUser, String inviteCode, String mobile, String verCode) {
        if (ValidateUtils.isEmpty(context) || ValidateUtils.isEmpty(userGuide)
                || StringUtils.isEmpty(StringUtils.trim(inviteCode))
                || StringUtils.isEmpty(StringUtils.trim(mobile))
                || StringUtils.isEmpty(StringUtils.trim(verCode))) {
            return;
        }
        Intent intent = new Intent(context, SetPwdActivity.class);
        intent.putExtra("INVITE_CODE", inviteCode);
        intent.putExtra("USER_GUIDE", userGuide);
        intent.putExtra("MOBILE", mobile);
        intent.putExtra("VER_CODE", verCode);
        intent.putExtra("USER_OTHER", otherUser);
        context.startActivity(intent);
    }

    public static void openLoginMobile(Context context) {
        if (ValidateUtils.isEmpty(context)) {
            return;
        }

        Intent intent = new Intent(context, LoginMobileActivity.class);
        context.startActivity(intent);
    }

    /**
     * The mobile is not validated and may be null; openLoginSms and openForgetPassword send it
     * under the same "MOBILE" key to their own screens.
     */
    public static void openLoginSmsProm(Context context, String mobile) {
        if (ValidateUtils.isEmpty(context)) {
            return;
        }

        Intent intent = new Intent(context, LoginSmsPromActivity.class);
        intent.putExtra("MOBILE", mobile);
        context.startActivity(intent);
    }

    public static void openLoginSms(Context context, String mobile) {
        if (ValidateUtils.isEmpty(context)) {
            return;
        }

        Intent intent = new Intent(context, LoginSmsActivity.class);
        intent.putExtra("MOBILE", mobile);
        context.startActivity(intent);
    }

    public static void openForgetPassword(Context context, String mobile) {
        if (ValidateUtils.isEmpty(context)) {
            return;
        }

        Intent intent = new Intent(context, ForgetPwdActivity.class);
        intent.putExtra("MOBILE", mobile);
        context.startActivity(intent);
    }

    /**
     * The caller chooses the title and URL, and neither is checked. Unlike the fixed-page openers
     * above, no NEW_TASK flag is added here.
     */
    public static void openCommonWeb(Context context, String title, String url) {
        if (ValidateUtils.isEmpty(context)) {
            return;
        }

        Intent intent = new Intent(context, CommonWebSimpleActivity.class);
        intent.putExtra("TITLE", title);
        intent.putExtra("URL", url);
        context.startActivity(intent);
    }

    /**
     * Hands the URL to whatever app handles ACTION_VIEW for it. Any exception, such as no matching
     * app or a null URL or context, is caught and only printed, so the caller cannot tell whether
     * anything opened.
     */
    public static void openUrlInBrowser(Context context, String url) {
        try {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * All four values use key constants defined on CreateShareActivity; the Type goes under
     * EXTRA_SHARE_TXT_TKL.
     */
    public static void openCreateShare(Context context, Commodity commodity, Pic mainPic, ArrayList<Pic> picList, Type type) {
        if (ValidateUtils.isEmpty(context)) {
            return;
        }
        Intent intent = new Intent(context, CreateShareActivity.class);
        intent.putExtra(CreateShareActivity.EXTRA_COMMODITY_INFO, commodity);
        intent.putExtra(CreateShareActivity.EXTRA_SHARE_PIC_MAIN, mainPic);
        intent.putExtra(CreateShareActivity.EXTRA_SHARE_PIC_SUB_LIST, picList);
        intent.putExtra(CreateShareActivity.EXTRA_SHARE_TXT_TKL, type);
        context.startActivity(intent);
    }

    /**
     * Performs no checks and sets no flags.
     */
    public static void openMain(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        context.startActivity(intent);
    }

    /**
     * Returns when the list is empty but not when the context is; the index is passed through
     * without being checked against the list size.
     */
    public static void openPreview(Context context, ArrayList<Pic> picList, int index) {
        if (ValidateUtils.isEmpty(picList)) {
            return;
        }
        Intent intent = new Intent(context, PreviewActivity.class);
        intent.putParcelableArrayListExtra("pic_list", picList);
        intent.putExtra("index", index);
        context.startActivity(intent);
    }

    /**
     * Uses the same "pic_list" and "index" keys as openPreview, but targets the invitation preview
     * screen.
     */
    public static void openInvitationPreview(Context context, ArrayList<Pic> picList, int index) {
        if (ValidateUtils.isEmpty(picList)) {
            return;
        }
        Intent intent = new Intent(context, InvitationPreviewActivity.class);
        intent.putParcelableArrayListExtra("pic_list", picList);
        intent.putExtra("index", index);
        context.startActivity(intent);
    }

    /**
     * The nickname, label, Alipay, phone and password openers take only the context and send no
     * extras or flags.
     */
    public static void openNickname(Context context) {
        if (ValidateUtils.isEmpty(context)) {
            return;
        }
        Intent intent = new Intent(context, NicknameActivity.class);
        context.startActivity(intent);
    }

    public static void openLabel(Context context) {
        if (ValidateUtils.isEmpty(context)) {
            return;
        }
        Intent intent = new Intent(context, LabelActivity.class);
        context.startActivity(intent);
    }

    public static void openAlipayModify(Context context) {
        if (ValidateUtils.isEmpty(context)) {
            return;
        }
        Intent intent = new Intent(context, AlipayModifyActivity.class);
        context.startActivity(intent);
    }

    public static void openPhoneModifyFirst(Context context) {
        if (ValidateUtils.isEmpty(context)) {
            return;
        }
        Intent intent = new Intent(context, PhoneModifyFirstActivity.class);
        context.startActivity(intent);
    }

    public static void openPasswordModify(Context context) {
        if (ValidateUtils.isEmpty(context)) {
            return;
        }
        Intent intent = new Intent(context, PwdModifyActivity.class);
        context.startActivity(intent);
    }

    public static void openMessageRemind(Context context) {
        if (ValidateUtils.isEmpty(context)) {
            return;
        }
        Intent intent = new Intent(context, MessageRemindActivity.class);
        context.startActivity(intent);
    }

    /**
     * Combines NEW_TASK with CLEAR_TOP: if a LoginPromActivity already sits in the task, the
     * activities above it are closed instead of another login screen being stacked on top.
     */
    public static void openLoginProm(Context context) {
        if (ValidateUtils.isEmpty(context)) {
            return;
        }
        Intent intent = new Intent(context, LoginPromActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    /**
     * Second step of the phone change; nothing from openPhoneModifyFirst carries over through this
     * intent.
     */
    public static void openPhoneModifySecond(Context context) {
        if (ValidateUtils.isEmpty(context)) {
            return;
        }
        Intent intent = new Intent(context, PhoneModifySecondActivity.class);
        context.startActivity(intent);
    }

    /**
     * Sends the tag under "COLUMN_TAG" with NEW_TASK; openCategoryDetail uses "columTag_info" for
     * the same type, so the two keys are not interchangeable.
     */
    public static void openTopic(Context context, ColumnTag columnTag) {
        if (ValidateUtils.isEmpty(context)) {
            return;
        }
        Intent intent = new Intent(context, TopicActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("COLUMN_TAG", columnTag);
        context.startActivity(intent);
    }
}

/*
 * Shows the signed-in user's profile (name, fans count, level, invite code and avatar), four
 * income figures and a recommendation banner, and passes taps on to MineViewPresenter. initView
 * inflates the layout and binds the fields, initData creates the banner list and fills in the user
 * info, and initListeners turns each tap into a numeric action code or a presenter call. The
 * presenter pushes data back through setRecommendBanners, showIncome, refreshUserInfo and
 * setFansText. The banners field is shared by the banner widget and its click handler, and
 * unbindViews releases the bindings.
 */
package com.melrivik.suixingou.business.mine.ui;

import android.content.Context;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.gx.easttv.core.common.infrastructure.bijection.base.RequiresPresenter;
import com.gx.easttv.core_framework.utils.lang.DateUtils;
import com.melrivik.core.common.util.ValidateUtils;
import com.melrivik.core.common.base._activity_fragment.BaseActivity;
import com.melrivik.core.common.base._view.FrameLayoutWrapper;
import de.hdodenhof.circleimageview.CircleImageView;
import com.melrivik.core.common.widget.mutithemebanner.base.BaseBanner;
import com.melrivik.core.common.widget.toastcompat.helper.ToastHelper;
import com.melrivik.suixingou.R;
import com.melrivik.suixingou.business.statistics.report.ClickLogReporter;
import com.melrivik.suixingou.business.manager.UserManager;
import com.melrivik.suixingou.business.manager.auth.AuthManager;
import com.melrivik.suixingou.business.mine.presenter.MineViewPresenter;
import com.melrivik.suixingou.common.bean.Banner;
import com.melrivik.suixingou.common.bean.User;
import com.melrivik.suixingou.common.bean.enumparams.AccountType;
import com.melrivik.suixingou.common.bean.temp.Income;
import com.melrivik.suixingou.common.image.ImageLoader;
import com.melrivik.suixingou.common.util.ClipboardUtils;
import com.melrivik.suixingou.common.widget.mutithemebanner.SimpleImageBanner;

import java.util.ArrayList;

/**
 * <p>description：我的界面<p/>
 */
@RequiresPresenter(MineViewPresenter.class)
public class MineView extends FrameLayoutWrapper<MineViewPresenter> {

    /**
     * Handle returned by ButterKnife.bind in initView; unbindViews releases it.
     */
    protected Unbinder unbinder;

    @BindView(R.id.iv_setting)
    protected ImageView ivSetting;
    @BindView(R.id.iv_msg)
    protected ImageView ivMsg;

    @BindView(R.id.civ_pic)
    protected CircleImageView civPic;
    @BindView(R.id.tv_name)
    protected TextView tvName;
    @BindView(R.id.iv_level)
    protected ImageView ivLevel;
    @BindView(R.id.tv_level)
    protected TextView tvLevel;
    @BindView(R.id.tv_fans)
    protected TextView tvFans;
    @BindView(R.id.tv_invite_code)
    protected TextView tvInviteCode;
    @BindView(R.id.tv_copy)
    protected TextView tvCopy;

    @BindView(R.id.tv_balance)
    protected TextView tvBalance;
    @BindView(R.id.tv_withdraw)
    protected TextView tvWithdraw;

    @BindView(R.id.tv_estimated_current_month)
    protected TextView tvEstimatedCurrentMonth;
    @BindView(R.id.tv_today_income)
    protected TextView tvTodayIncome;
    @BindView(R.id.tv_settlement_up_month)
    protected TextView tvSettlementUpMonth;

    @BindView(R.id.siv_recommend)
    protected SimpleImageBanner sivRecommend;

    @BindView(R.id.ll_income)
    protected View llIncome;
    @BindView(R.id.ll_order)
    protected View llOrder;
    @BindView(R.id.ll_fans)
    protected View llFans;
    @BindView(R.id.ll_invites)
    protected View llInvites;
    @BindView(R.id.ll_guide)
    protected View llGuide;
    @BindView(R.id.ll_problems)
    protected View llProblems;
    @BindView(R.id.ll_services)
    protected View llServices;

    /**
     * Copy of the last non-empty banner list. It is the very list handed to the banner widget, so
     * a click position indexes straight into it. It is created in initData, so setRecommendBanners
     * must not run before initData.
     */
    private ArrayList<Banner> banners;
    @BindView(R.id.bg_level)
    public LinearLayout bg_level;
    @BindView(R.id.tv_invite_text)
    TextView inviteText;
    @BindView(R.id.total_income)
    LinearLayout totalIncome;

    public MineView(Context ctx) {
        super(ctx);
    }

    public MineView(Context ctx, @Nullable AttributeSet attrs) {
        super(ctx, attrs);
    }

    public MineView(Context ctx, @Nullable AttributeSet attrs, int defStyle) {
        super(ctx, attrs, defStyle);
    }

    /**
     * Only available from Lollipop, because the four-argument View constructor starts at API 21.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public MineView(Context ctx, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(ctx, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void initView() {
        // The layout is inflated into this view itself, and the next line binds fields against
        // this same view. Every bound field stays null until both lines have run.
        layoutInflater.inflate(R.layout.view_mine, this);
        unbinder = ButterKnife.bind(this, this);
    }

    @Override
    protected void initData() {
        banners = new ArrayList<>();
        // refreshUserInfo writes to bound views, so it depends on initView having bound them
        // first.
        refreshUserInfo();
    }

    @Override
    protected void initListeners() {
        // Each tap becomes a numeric action code for the presenter. Some views share a code: the
        // avatar and the settings icon both send 10, the total-income block and the income row
        // both send 12, and the fans text and fans row both send 14.
        ivSetting.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                getPresenter().handleMenuAction(10);
            }
        });
        ivMsg.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                getPresenter().handleMenuAction(11);
            }
        });
        tvWithdraw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The Alipay bind status picks the path. A status of 0 goes on through action 19,
                // -1 starts real-name authentication, and any other value only shows an error
                // toast.
                int authStatus = AuthManager.getBindStatus(AccountType.ALIPAY);
                if (authStatus == 0) {
                    getPresenter().handleMenuAction(19);
                } else if (authStatus == -1) {
                    getPresenter().startRealNameAuth();
                } else {
                    ToastHelper.show(getCtx(), getCtx().getString(R.string.text_bind_data_expection));
                }
            }
        });
        sivRecommend.setOnItemClickL(new BaseBanner.OnItemClickL() {
            @Override
            public void onItemClick(int position) {
                // The position indexes this.banners, which is the list given to the widget in
                // setRecommendBanners. A tap on an empty list is ignored.
                if (!ValidateUtils.isEmpty(banners)) {
                    Banner banner = banners.get(position);
                    // The click report passes the banner's parent id as both id arguments. It
                    // passes null when the banner itself is reported empty.
                    String buttonID = ValidateUtils.isEmpty(banner) ? null : banner.getParentId();
                    ClickLogReporter.reportClick(context, "10900", buttonID, buttonID);
                    getPresenter().openBanner(banners.get(position));
                }
            }
        });

        totalIncome.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                getPresenter().handleMenuAction(12);
            }
        });
        llIncome.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                getPresenter().handleMenuAction(12);
            }
        });
        llOrder.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                getPresenter().handleMenuAction(13);
            }
        });
        llFans.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                getPresenter().handleMenuAction(14);
            }
        });
        llInvites.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                getPresenter().handleMenuAction(15);
            }
        });
        llGuide.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                getPresenter().handleMenuAction(16);
            }
        });
        llProblems.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                getPresenter().handleMenuAction(17);
            }
        });
        llServices.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                getPresenter().handleMenuAction(18);
            }
        });

        civPic.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                getPresenter().handleMenuAction(10);
            }
        });

        inviteText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The label, the copy button and the code text all behave the same way: each
                // copies UserManager's invite code to the clipboard and confirms with a toast.
                ClipboardUtils.copyToClipboard(getContext(), UserManager.getInstance().getInviteCode());
                ToastHelper.show(getCtx(), getContext().getString(R.string.text_invitation_code_copy));

            }
        });

        tvCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardUtils.copyToClipboard(getContext(), UserManager.getInstance().getInviteCode());
                ToastHelper.show(getCtx(), getContext().getString(R.string.text_invitation_code_copy));

            }
        });


        tvInviteCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardUtils.copyToClipboard(getContext(), UserManager.getInstance().getInviteCode());
                ToastHelper.show(getCtx(), getContext().getString(R.string.text_invitation_code_copy));

            }
        });


        tvFans.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getPresenter().handleMenuAction(14);
            }
        });
    }

    /**
     * The banner is shown only when the list has entries. An empty or null list hides it and
     * pauses scrolling, and the earlier entries stay in this.banners.
     */
    public void setRecommendBanners(ArrayList<Banner> banners) {
        // Returns early when the banner view is reported empty, for example after unbind has
        // nulled it.
        if (ValidateUtils.isEmpty(sivRecommend)) {
            return;
        }

        sivRecommend.setVisibility(ValidateUtils.isEmpty(banners) ? GONE : VISIBLE);
        if (ValidateUtils.isEmpty(banners)) {
            sivRecommend.pauseScroll();
        } else {
            // The caller's list is copied rather than kept, so later changes to it cannot shift
            // click positions.
            this.banners.clear();
            this.banners.addAll(banners);
            // Auto scroll is turned on only for more than one banner. A single banner stays still,
            // while three rotate.
            sivRecommend.setSource(this.banners)
                    .setAutoScrollEnable(!ValidateUtils.isEmpty(this.banners) && this.banners.size() > 1)
                    .startScroll();
        }
    }

    /**
     * Does nothing when there is no current user. The name, fans count and level come from the
     * User object, while the invite code and avatar URL are read from UserManager.
     */
    public void refreshUserInfo() {
        User user = UserManager.getInstance().getCurrentUser();
        if (user != null) {
            tvName.setText(user.getNickName());
            tvFans.setText(String.format(getContext().getString(R.string.text_mine_fans), user.getFansNum()));
            setLevel(user);
            // The null check is on the user's own invite code, but the text shown is
            // UserManager's. When the check fails, the label keeps its previous text.
            if (user.getInviteCode() != null) {
                tvInviteCode.setText(String.format(getContext().getString(R.string.text_mine_invitation_code), UserManager.getInstance().getInviteCode()));
            }
            ImageLoader.load(getContext(), civPic, UserManager.getInstance().getAvatarUrl());
        }
    }

    /**
     * Starts from the top-level text and image level 2. A non-empty level string is parsed: 1 sets
     * the agent text with a grey background and white text, and 2 sets the top-level text with its
     * own colours. Any other parsed value keeps the top-level text and the current background but
     * still becomes the image level, so "3" gives image level 3. An empty level leaves the
     * background as laid out.
     */
    private void setLevel(User user) {
        String currentLevel = getContext().getString(R.string.text_level_top);
        int imageLevel = 2;
        if (!TextUtils.isEmpty(UserManager.getInstance().getLevel())) {
            imageLevel = DateUtils.parseInt(UserManager.getInstance().getLevel());
            switch (imageLevel) {
                case 1:
                    bg_level.setBackgroundResource(R.drawable.shape_rectangle_grey);
                    tvLevel.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
                    currentLevel = getContext().getString(R.string.text_level_agent);
                    break;
                case 2:
                    bg_level.setBackgroundResource(R.drawable.shape_rectangle_181718_25);
                    tvLevel.setTextColor(ContextCompat.getColor(getContext(), R.color._ffdf8c));
                    currentLevel = getContext().getString(R.string.text_level_top);
                    break;

            }
        }

        tvLevel.setText(currentLevel);
        ivLevel.setImageLevel(imageLevel);
    }

    /**
     * The parent's unbinding runs first, then the ButterKnife bindings are released. unbinder is
     * never reset, so a second call makes the binding throw its already-cleared exception, which
     * is caught and printed here.
     */
    @Override
    public void unbindViews() {
        super.unbindViews();
        try {
            if (unbinder != null) {
                unbinder.unbind();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * income must be non-null. Each of the four figures goes to its text view through
     * BaseActivity.setTextSafely.
     */
    public void showIncome(Income income) {
        BaseActivity.setTextSafely(tvBalance, income.getBalance());
        BaseActivity.setTextSafely(tvEstimatedCurrentMonth, income.getEstimatedCurrentMonth());
        BaseActivity.setTextSafely(tvTodayIncome, income.getTodayIncome());
        BaseActivity.setTextSafely(tvSettlementUpMonth, income.getSettlementUpMonth());
    }

    /**
     * Writes the same view as refreshUserInfo, but with a fixed Chinese prefix instead of the
     * text_mine_fans format. Whichever of the two runs last decides the text.
     */
    public void setFansText(User user) {
        tvFans.setText("粉丝 " + user.getFansNum());
    }
}

/*
 * Shows a fans list: each User becomes an item_fans row with a circular avatar, a nickname, and a
 * line combining a masked phone number with the join date. Text resources come from the
 * application context, not the row's view.
 */
package com.melrivik.suixingou.business.adapter;

import android.content.Context;

import com.gx.easttv.core_framework.utils.ObjectUtils;
import com.gx.easttv.core_framework.utils.TimeUtils;
import com.gx.easttv.core_framework.utils.text.StringUtils;
import de.hdodenhof.circleimageview.CircleImageView;
import com.melrivik.core.common.widget.base_recyclerview_adapter_helper.BaseQuickAdapter;
import com.melrivik.core.common.widget.base_recyclerview_adapter_helper.BaseViewHolder;
import com.melrivik.suixingou.R;
import com.melrivik.suixingou.common.bean.User;
import com.melrivik.suixingou.common.image.ImageLoader;
import com.melrivik.suixingou.common.util.CommodityUtils;

/**
 * 粉丝 适配器
 */
public class FansAdapter extends BaseQuickAdapter {

    public FansAdapter() {
        super(R.layout.item_fans);
    }

    @Override
    protected void convert(BaseViewHolder holder, Object item) {
        bindUser(holder, (User) item);
    }

    protected void bindUser(BaseViewHolder holder, User user) {
        Context context = CommodityUtils.getAppContext();

        CircleImageView civHead = holder.getView(R.id.civ_pic);
        // A null, empty or whitespace-only avatar URL is replaced by a fixed default image URL.
        // The drawable resource is passed to the loader as its placeholder.
        String avatarUrl = StringUtils.isEmpty(StringUtils.trim(user.getAvatarUrl()))
                ? "http://h5.example/appfe/static/img/default-avstor.png" : user.getAvatarUrl();
        ImageLoader.loadWithPlaceholder(civHead.getContext(), civHead, avatarUrl, R.drawable.ic_default_head);

        // Users with no nickname get a fixed placeholder name instead of an empty title.
        holder.setText(R.id.tv_title, ObjectUtils.isEmpty(user.getNickName())
                ? "木有昵称" : user.getNickName());
        // Read as a regex replacement, the pattern keeps the first three and last four digits of
        // an eleven-digit run and masks the middle four, so 12345678901 becomes 123****8901.
        String mobile = StringUtils.replace(user.getMobile(), "(\\d{3})\\d{4}(\\d{4})", "$1****$2");
        // The format resource takes two string arguments in this order: the masked mobile, then
        // the creation time formatted as year/month/day with slashes.
        holder.setText(R.id.tv_content, String.format(context.getString(R.string.fans_mobile_create_time),
                mobile, TimeUtils.format(user.getCreateTime(), "yyyy/MM/dd")));
    }
}

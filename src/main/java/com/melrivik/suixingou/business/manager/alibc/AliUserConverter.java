/*
 * Copies the login fields of an Alibc SDK Session into a new AliUser, one setter per field. It
 * returns null when ValidateUtils reports the session empty. AliTradeManager.login passes the
 * result straight to its listener, so a listener can receive a null user.
 */
package com.melrivik.suixingou.business.manager.alibc;

import com.ali.auth.third.core.model.Session;
import com.melrivik.core.common.util.ValidateUtils;
import com.melrivik.suixingou.business.manager.alibc.bean.AliUser;

/**
 * 阿里授权会话用户的转换类
 *
 */
public class AliUserConverter {

    public static AliUser fromSession(Session session){
        AliUser alibcUser = null;
        if(ValidateUtils.isEmpty(session)) {
            alibcUser = null;
        }else {
            alibcUser = new AliUser();
            alibcUser.setUserId(session.userid);
            alibcUser.setNick(session.nick);
            alibcUser.setAvatarUrl(session.avatarUrl);
            alibcUser.setOpenId(session.openId);
            alibcUser.setOpenSid(session.openSid);
            alibcUser.setTopAccessToken(session.topAccessToken);
            alibcUser.setTopAuthCode(session.topAuthCode);
            alibcUser.setTopExpireTime(session.topExpireTime);
        }

        return alibcUser;
    }
}

/*
 * Login callback: onUserLoaded receives the loaded AliUser, and failures arrive through the
 * inherited onError.
 */
package com.melrivik.suixingou.business.manager.alibc.api;

import com.melrivik.suixingou.business.manager.alibc.bean.AliUser;

public interface AliLoginListener extends AliBaseListener{
    void onUserLoaded(AliUser aliUser);
}

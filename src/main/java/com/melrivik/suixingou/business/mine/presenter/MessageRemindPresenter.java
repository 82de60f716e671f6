package com.melrivik.suixingou.business.mine.presenter;

import com.melrivik.core.common.base._activity_fragment.LoadHintBeamFragment;
import com.melrivik.suixingou.business.mine.ui.MessageRemindActivity;

/**
 * 消息提醒
 */
public class MessageRemindPresenter extends LoadHintBeamFragment<MessageRemindActivity> {

}

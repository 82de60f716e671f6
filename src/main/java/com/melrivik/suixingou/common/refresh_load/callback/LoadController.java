package com.melrivik.suixingou.common.refresh_load.callback;

/*
 * 自动刷新的控制
 * */
public interface LoadController extends LoadCompleteListener {

    void startLoad();//第一次开始加载

    void resumeLoading();//恢复计时器

    void pauseLoading();//暂停计时器

    void checkLoadEnd();//检测流程是否结束

    void cancelLoad();//记录刷新时间

    void stopLoading();//停止计时器

    void restartLoad();//重新开始

    void onTagChanged();//栏目变化

    void setAutoRefresh(boolean isAutoRefresh);//自动刷新开关
}

/*
 * Decides per key when a full refresh is due and notifies a listener on the main thread. The
 * interval, in seconds, comes from a stored preference or a cloud-control fetch, defaults to
 * "86400", and is kept in milliseconds; each key stores its own last refresh time. setKey must
 * come first: saving the first interval marks the timer initialized and starts a repeating task
 * that posts an isDue check to the main thread. recordRefreshTime, refreshIfDue and reset stamp,
 * check or restart the countdown.
 */
package com.melrivik.suixingou.common.refresh_load.presenter;

import android.content.Context;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.gx.easttv.core_framework.common.net.listener.SimpleResultListener;
import com.gx.easttv.core_framework.utils.MainThreadHandler;
import com.gx.easttv.core_framework.utils.ObjectUtils;
import com.gx.easttv.core_framework.utils.lang.DateUtils;
import com.gx.easttv.core_framework.utils.text.StringUtils;
import com.melrivik.suixingou.business.cloudctrl.CloudCtrlApi;
import com.melrivik.suixingou.common.util.AppPrefs;
import com.melrivik.suixingou.common.util.CommodityUtils;
import com.melrivik.suixingou.serverbean.ServerCloudCtrl;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import okhttp3.Response;

public class RefreshTimer {
	/**
	 * Stays 0 until an interval is set, and isDue never reports due while it is 0.
	 */
	private long intervalMillis = 0;

	private long intervalUnit = 1000L;

	private boolean initialized = false;

	/**
	 * True once an interval came from preferences or a successful fetch, after which loadInterval
	 * does nothing. A failed fetch leaves it false so the next call tries again.
	 */
	private boolean fullRefreshed = false;

	private OnRefreshListener listener;

	private RefreshTimer() {}

	public static RefreshTimer create() {
		return new RefreshTimer();
	}

	public void setKey(String key, OnIntervalListener onIntervalListener) {
		this.key = key;
		// This default holds until loadInterval finishes: 86400 × 1000 = 86,400,000 ms. The int
		// from parseInt is widened to long before multiplying.
		intervalMillis = DateUtils.parseInt("86400") * intervalUnit;
		loadInterval(onIntervalListener);
	}

	public void setKeyOnly(String key) {
		this.key = key;
		// Runs isDue only for its effect on the stored refresh time. The result is ignored and no
		// listener fires.
		isDue();
	}

	private String key;

	@NonNull
	private String refreshTimeKey() {
		return ("com_cyralin_melrivik_cache_full_refresh_time_" + key);
	}

	/** 获取刷新间隔时间 */
	private void loadInterval(final OnIntervalListener onIntervalListener) {
		if (!fullRefreshed) {
			final Context context = CommodityUtils.getAppContext();
			String refreshTimeIntervalSeconds = AppPrefs.getString(context, "com_cyralin_melrivik_sdk_full_refresh_time");
			// A positive stored value wins and no request is made. Fetched values are saved by
			// saveInterval, so later calls take this path.
			boolean validTime = DateUtils.parseLong(refreshTimeIntervalSeconds) > 0;
			if (validTime) {
				saveInterval(refreshTimeIntervalSeconds, onIntervalListener);
				fullRefreshed = true;
				return;
			}
			CloudCtrlApi.getInstance().fetchCloudCtrl(hashCode(), new SimpleResultListener<ServerCloudCtrl, String>() {
				@Override
				public void onResult(String url, ServerCloudCtrl t, @Nullable Response response) {
					// A missing response or a blank refreshTime falls back to "86400".
					String intervalSeconds = ObjectUtils.isEmpty(t) || StringUtils.isEmpty(StringUtils.trim(t.refreshTime)) ? "86400" : t.refreshTime;
					saveInterval(intervalSeconds,onIntervalListener);
					fullRefreshed = true;
				}

				@Override
				public void onFailure(String url, String bodyString, @Nullable Response response,
						@Nullable Exception e) {
					String refreshTimeInterval = AppPrefs.getString(context, "com_cyralin_melrivik_sdk_full_refresh_time");
					if (StringUtils.isEmpty(refreshTimeInterval)) {
						refreshTimeInterval = "86400";
					}
					saveInterval(refreshTimeInterval,onIntervalListener);
					fullRefreshed = false;
				}
			});
		}
	}

	/** 保存刷新间隔 */
	private void saveInterval(String intervalSeconds, OnIntervalListener onIntervalListener) {
		Context context = CommodityUtils.getAppContext();
		AppPrefs.putString(context, "com_cyralin_melrivik_sdk_full_refresh_time", intervalSeconds);
		// Updated on every call, so "600" gives 600,000 ms. Only the first call notifies
		// onIntervalListener and starts the timer through reset().
		intervalMillis = DateUtils.parseInt(intervalSeconds) * intervalUnit;
		if (!initialized) {
			if (onIntervalListener!=null){
				onIntervalListener.onInterval(DateUtils.parseLong(intervalSeconds));
			}
			initialized = true;
			reset();
		}
	}

	private ScheduledExecutorService scheduler;

	/** 开始定时器 */
	public void schedule() {
		try {
			// Does nothing before the first interval is saved or while a task is already
			// scheduled.
			if (!initialized || running) {
				return;
			}
			if (scheduler == null) {
				scheduler = Executors.newSingleThreadScheduledExecutor();
			}
			Runnable command = new Runnable() {
				@Override
				public void run() {
					// The executor thread only posts; isDue and notifyRefresh run on the main
					// looper.
					handler = getHandler();
					handler.post(new Runnable() {
						@Override
						public void run() {
							if (isDue()) {
								notifyRefresh();
							}
						}
					});
				}
			};
			scheduler.scheduleAtFixedRate(command, intervalMillis, intervalMillis, TimeUnit.MILLISECONDS);
		} catch (Exception e) {}
		running = true;
	}

	private MainThreadHandler handler;

	private MainThreadHandler getHandler() {
		if (handler == null) {
			handler = new MainThreadHandler(Looper.getMainLooper());
		}
		return handler;
	}

	private boolean running = false;

	/** 取消定时器 */
	public void cancel() {
		if (!initialized) {
			return;
		}
		if (scheduler == null) {
			return;
		}
		try {
			if (!scheduler.isShutdown()) {
				// A shut-down executor rejects new tasks, so it is dropped and schedule builds a
				// new one.
				scheduler.shutdownNow();
				scheduler = null;
			}
		} catch (Exception e) {}
		if (!ObjectUtils.isEmpty(handler)) {
			handler.removeCallbacksAndMessages(null);
			handler = null;
		}
		initialized = true;
		running = false;
	}

	/** 重置刷新定时器，重新开始倒计时 */
	public void reset() {
		cancel();
		schedule();
	}

	/**
	 * Stamps now as the last refresh and stops the timer without restarting it. reset or
	 * refreshIfDue starts it again.
	 */
	public void recordRefreshTime() {
		loadInterval(null);
		cancel();
		Context context = CommodityUtils.getAppContext();
		if (!ObjectUtils.isEmpty(context)) {
			AppPrefs.putString(context, refreshTimeKey(), System.currentTimeMillis() + "");
		}
	}

	/**
	 * Restarts the countdown, then checks at once. When due, it returns true and posts onRefresh.
	 */
	public boolean refreshIfDue() {
		loadInterval(null);
		reset();
		if (isDue()) {
			notifyRefresh();
			return true;
		}
		return false;
	}

	public synchronized boolean isDue() {
		long now = System.currentTimeMillis();
		Context context = CommodityUtils.getAppContext();
		if (!ObjectUtils.isEmpty(context)) {
			String refreshTime = AppPrefs.getString(context, refreshTimeKey());
			long refreshTimeValue = DateUtils.parseLong(refreshTime);
			// With no stored time, this stamps now but still returns false, because
			// refreshTimeValue keeps the old value.
			if (refreshTimeValue <= 0) {
				AppPrefs.putString(context, refreshTimeKey(), System.currentTimeMillis() + "");
			}
			// With interval 86,400,000, stored 1,000,000 and now 90,000,000, the difference is
			// 89,000,000, which reaches the interval, so it is due. The stamp then moves to now so
			// the next period starts here.
			boolean isDue = (now - refreshTimeValue >= intervalMillis) && intervalMillis > 0 && refreshTimeValue > 0;
			if (isDue) {
				AppPrefs.putString(context, refreshTimeKey(), System.currentTimeMillis() + "");
			}
			return isDue;
		}
		return false;
	}

	private synchronized void notifyRefresh() {
		if (listener != null) {
			handler = getHandler();
			handler.post(new Runnable() {
				@Override
				public void run() {
					listener.onRefresh();
				}
			});
		}
	}

	public static interface OnRefreshListener {
		void onRefresh();
	}

	public static interface OnIntervalListener{
		void onInterval(long intervalSeconds);
	}

	public void setListener(OnRefreshListener listener) {
		this.listener = listener;
	}
}

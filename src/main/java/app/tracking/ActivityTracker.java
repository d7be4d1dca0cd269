/*
 * Records page sessions from activity lifecycle callbacks through SessionSdk. On resume it records
 * an open session (duration -1) named after the activity class and tagged with the previous page
 * name. On pause it records a copy stamped with the pause time and elapsed duration, then clears
 * it. Static state shared by the callbacks links them: created-activity hash codes decide the
 * coldStart value, and the start count decides when the last page name and pause time are
 * forgotten.
 */
package app.tracking;

import session.Session;
import app.sdk.SessionSdk;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Window;

import java.util.HashMap;
import java.util.HashSet;

/**
 * Activity生命周期回调
 */
public class ActivityTracker implements Application.ActivityLifecycleCallbacks {
	/**
	 * Holds the hash codes of activities that have been created but not yet resumed or destroyed.
	 * A resume removes the entry to choose coldStart, and onActivityDestroyed drops any entry left
	 * behind.
	 */
	public static final HashSet<Integer> createdActivityIds = new HashSet<>(8);
	/** Activity 正在前台时，进行时长监控 */
	public static Session resumedSession = null;
	public static Session primarySession = null;

	public static int activityStartCount = 0;

	public static String lastPageName = null;

	/**
	 * 上一次上后台的时间
	 */
	public static long lastPausedTime = 0;

	/**
	 * primarySession takes precedence over resumedSession, and the method returns null when
	 * neither is set.
	 */
	public static Session getForegroundSession() {
		Session ses = resumedSession;
		if (primarySession != null) {
			ses = primarySession;
		} else if (ses != null) {
		} else {
			ses = null;
		}
		return ses;
	}

	/**
	 * For example, name "a.Main" with subName "list" gives "a.Main:list", while an empty subName
	 * keeps "a.Main". A duration of -1 marks the session as open, and a null extra is stored as
	 * "".
	 */
	public static Session createSession(String name, String subName,
	                                    long time, String extra) {
		Session ses = new Session();
		if (!TextUtils.isEmpty(subName)) {
			ses.name = name + ":" + subName;
		} else {
			ses.name = name;
		}
		ses.setStartTime(time);
		ses.duration = -1;
		ses.extra = extra == null ? "" : extra;
		SessionSdk.recordSession(ses);
		return ses;
	}

	static {
		new HashMap<>();
	}

	@Override
	public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
		createdActivityIds.add(activity.hashCode());
	}

	@Override
	public void onActivityStarted(Activity activity) {
		++activityStartCount;
	}

	@Override
	public void onActivityResumed(Activity activity) {
		final long nowTime = System.currentTimeMillis();
		resumedSession = ActivityTracker.createSession(activity.getClass().getName(), "", nowTime, lastPageName);
		// 已在 onActivityCreated 中记录过的 Activity 记为 0，否则记为 1
		if (createdActivityIds.remove(activity.hashCode())) {
			resumedSession.coldStart = 0;
		} else {
			resumedSession.coldStart = 1;
		}
		if (!activity.isChild()) {
			final Window window = activity.getWindow();
			if (window != null && window.getDecorView() != null) {
				// 仅读取 DecorView 的 hashCode，结果未使用
				window.getDecorView().hashCode();
			}
		}
	}

	@Override
	public void onActivityPaused(Activity activity) {
		// 结束之前 Activity 上报
		if (resumedSession != null) {
			// Stop Record
			lastPageName = resumedSession.name;
			final long nowTime = System.currentTimeMillis();
			lastPausedTime = nowTime;
			Session newSession = (Session) resumedSession.clone();
			newSession.setStartTime(nowTime);
			// For example, a session resumed at 1000 ms and paused at 4500 ms gets 3500. A zero or
			// negative difference is stored as 1000.
			long duration = nowTime - resumedSession.startTime;
			newSession.duration = duration <= 0 ? 1000 : duration;
			SessionSdk.recordSession(newSession);
			// Prepare for next session
			resumedSession = null;
			if (activity != null) {
				activity.isChild();
			}
		}
	}

	@Override
	public void onActivityStopped(Activity activity) {
		// The count drops only while a last page name is set. Once it reaches zero or below,
		// clearing the name and pause time gives the next resumed session an empty extra.
		if (lastPageName != null) {
			--activityStartCount;
			if (activityStartCount <= 0) {
				lastPageName = null;
				lastPausedTime = 0;
			}
		}
	}

	@Override
	public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

	}

	@Override
	public void onActivityDestroyed(Activity activity) {
		createdActivityIds.remove(activity.hashCode());
	}
}

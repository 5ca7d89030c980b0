/*
 * Decides whether the push message held in the "op_push" config should be shown now.
 * parsePushMessage copies the non-empty fields into a PushMessage. getPendingPush counts how often
 * that id appears in the push history and how long ago the newest record was written, then returns
 * the message or null.
 */
package app.render;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.smartads.plugin.GameApplication;

import java.util.List;
import java.util.Map;

public class PushChecker {
	protected SharedPreferences preferences = null;

	private Context context = null;

	public PushChecker(Context context) {
		this.context = context;
		preferences = PreferenceManager.getDefaultSharedPreferences(this.context.getApplicationContext());
	}

	/**
	 * 解析推送消息内容 (reads the "op_push" config values)
	 */
	public PushMessage parsePushMessage() {
		PushMessage msg = new PushMessage();
		Map<String, String> values = ResourceUtil.getConfigMap(context,"op_push");
		if(values!=null && values.size()>0){
			if(!TextUtils.isEmpty(values.get("id"))){
				msg.id = values.get("id");
			}
			if(!TextUtils.isEmpty(values.get("type"))){
				msg.type=values.get("type");
				// The remaining fields are filled only when type is "op", in any case. For other
				// types only id and type are set here.
				if(msg.type.equalsIgnoreCase("op")){
					if(!TextUtils.isEmpty(values.get("pname"))){
						msg.packageName=values.get("pname");
					}
					if(!TextUtils.isEmpty(values.get("action"))){
						msg.action=values.get("action");
					}
					if(!TextUtils.isEmpty(values.get("icon"))){
						msg.icon=values.get("icon");
					}
					if(!TextUtils.isEmpty(values.get("img"))){
						msg.img=values.get("img");
					}
					if(!TextUtils.isEmpty(values.get("title"))){
						msg.title=values.get("title");
					}
					if(!TextUtils.isEmpty(values.get("message"))){
						msg.message=values.get("message");
					}
				}
			}
		}
		return msg;
	}

	public PushMessage getPendingPush() {
		// 如果所安装的包名存在于push消息的pname中，则进行屏蔽

		PushMessage ret = null;
		PushMessage op = parsePushMessage();
		PushHistory history = new PushHistory(context);
		List<String> ret_id = history.loadSavedIds(context);
		// Milliseconds since the newest history record of any id. With no history the latest
		// timestamp is 0, so this value is very large.
		long lastShown = System.currentTimeMillis() - history.getLatestTimestamp();
		int repeatCount = 0;
		for (String s : ret_id) {
			if (s.equalsIgnoreCase(op.id)) {
				repeatCount++;
			}
		}

		// 安装则不推送
		boolean shouldMask = ResourceUtil.isAppInstalled(GameApplication.getInstance(), op.packageName);
		if (shouldMask) {
			// An installed target app maps to -1, which falls to the final branch and returns
			// null.
			repeatCount = -1;
		}

		// A config without a push id holds no push.
		if (repeatCount == 0 && op.id != null) {
			ret = op;
		} else if (repeatCount == 1) {
			// A second showing waits for more than 3 days after the newest record, and a third for
			// more than 5 days. For example, one record 2 days old gives null. Three or more
			// records always give null.
			if (lastShown > (24 * 60 * 60 * 1000 * 3)) {
				ret = op;
			}
		} else if (repeatCount == 2) {
			if (lastShown > (24 * 60 * 60 * 1000 * 5)) {
				ret = op;
			}
		} else {
			ret = null;
		}
		return ret;
	}
}

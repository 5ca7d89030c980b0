/*
 * Gives the app small platform lookups: getConfigMap turns an online parameter holding a JSON
 * object into a flat string map, isAppInstalled asks the package manager about one package, and
 * the last three resolve a resource name of one type in this app's own package to its id.
 */
package app.render;

import android.content.Context;
import android.content.pm.PackageManager;

import com.umeng.analytics.game.UMGameAgent;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Online parameters, installed packages and resource ids looked up by name.
 */
public class ResourceUtil {

	/**
	 * The online parameter key, a JSON object, as a map; empty when it is missing or not JSON.
	 */
	public static Map<String, String> getConfigMap(Context context, String key) {
		Map<String, String> map = new HashMap<String, String>();
		String value = UMGameAgent.getConfigParams(context, key);
		if (value == null) {
			return map;
		}
		try {
			// Every value goes in through optString, so a number or nested object arrives as its
			// text; on any parse error the map is cleared, so a caller gets all the keys or none.
			JSONObject json = new JSONObject(value);
			Iterator<String> keys = json.keys();
			while (keys.hasNext()) {
				String k = keys.next();
				map.put(k, json.optString(k));
			}
		} catch (Exception e) {
			map.clear();
		}
		return map;
	}

	public static boolean isAppInstalled(Context context, String packageName) {
		if (packageName == null) {
			return false;
		}
		try {
			// getPackageInfo throws NameNotFoundException for a package that is not installed,
			// which is the false case.
			context.getPackageManager().getPackageInfo(packageName, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	public static int getDrawableId(Context context, String name) {
		// getIdentifier returns 0 when no resource of that name and type exists, and so do the two
		// helpers below.
		return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
	}

	public static int getLayoutId(Context context, String name) {
		return context.getResources().getIdentifier(name, "layout", context.getPackageName());
	}

	public static int getViewId(Context context, String name) {
		return context.getResources().getIdentifier(name, "id", context.getPackageName());
	}
}

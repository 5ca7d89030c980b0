/*
 * Writes an ad message to Android's debug log under the caller's tag; note the message comes
 * first.
 */
package app.render;

import android.util.Log;

public class AdLogger {
	public static void log(String message, String tag) {
		Log.d(tag, message);
	}
}

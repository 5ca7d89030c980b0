/*
 * Reads the push record file "slen" in the GameApplication.CONFIG directory. Each property key is
 * a show time in milliseconds and each value is a push id. loadSavedIds returns all ids and keeps
 * the newest parseable time for getLatestTimestamp. It empties the file once that time is more
 * than 10 days old.
 */
package app.render;

import android.content.Context;

import com.smartads.plugin.GameApplication;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.Set;

public class PushHistory {
	private List<String> savedIds = new ArrayList<String>();

	/**
	 * Stays 0 until loadSavedIds reads an existing file that has at least one numeric key.
	 */
	private long latestTimestamp = 0;

	public long getLatestTimestamp() {
		return latestTimestamp;
	}

	public PushHistory(Context context) {
		savedIds = loadSavedIds(context);
	}

	public List<String> loadSavedIds(Context context) {
		List<String> ret = new ArrayList<String>();
		File saveFile = new File(GameApplication.CONFIG + File.separator + "slen");
		try {
			if (saveFile.exists()) {
				InputStream is = new FileInputStream(saveFile);
				Properties p = new Properties();
				p.load(is);
				is.close();

				Set<Object> keys = p.keySet();
				latestTimestamp = 0;
				if (keys != null) {					
					for(Object object : keys) {
						try {
							// A key that is not a number still adds its id but does not count as a
							// time. If no key parses, the latest time stays 0 and the list is
							// reset.
							long currentTimestamp = Long.parseLong(object.toString());
							if (latestTimestamp < currentTimestamp) {
								latestTimestamp = currentTimestamp;
							}
						} catch (Exception e) {
						}						
						String value = p.getProperty(object.toString());
						ret.add(value);
					}
				}
				// 超过10天重置列表
				if (System.currentTimeMillis() - latestTimestamp > 10 * 24 * 60 * 60 * 1000L) {
					p.clear();
					ret.clear();
				}
				// The file is written back on every load, whether or not it was emptied.
				OutputStream os = new FileOutputStream(saveFile);
				p.save(os, "");
				os.close();
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return ret;
	}
}

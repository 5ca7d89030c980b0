// Stand-in for the AdColony SDK: a rewarded video of the configured zone.
package com.jirbo.adcolony;

public class AdColonyV4VCAd {
	/**
	 * Counts as a finished, rewarded video at once.
	 */
	public void show() {
		AdColony.played();
	}
}

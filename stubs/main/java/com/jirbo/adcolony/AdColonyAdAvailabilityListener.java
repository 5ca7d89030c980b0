// Stand-in for the AdColony SDK: told when a zone's video becomes ready or not.
package com.jirbo.adcolony;

public interface AdColonyAdAvailabilityListener {
	void onAdColonyAdAvailabilityChange(boolean available, String zone);
}

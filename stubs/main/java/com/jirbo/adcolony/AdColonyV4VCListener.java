// Stand-in for the AdColony SDK: told when a rewarded video ends.
package com.jirbo.adcolony;

public interface AdColonyV4VCListener {
	void onAdColonyV4VCReward(boolean success);
}

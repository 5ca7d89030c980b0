// Stand-in for the Vungle SDK: told when a video ends.
package com.vungle.publisher;

public interface EventListener {
	void onAdEnd(boolean completed);
}

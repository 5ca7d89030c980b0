// Stand-in for the ad-mediation SDK: where the banner sits.
package com.smartads.ads;

public enum AdBannerType {
	CENTER_BOTTOM
}

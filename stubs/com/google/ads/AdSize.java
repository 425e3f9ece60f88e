// Stand-in for the ad network's banner size: not the real SDK.
package com.google.ads;

public class AdSize {
	/**
	 * This BANNER has no dimensions here, unlike the SDK's 320x50 banner.
	 */
	public static final AdSize BANNER = new AdSize();
}

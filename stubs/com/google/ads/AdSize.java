/*
 * Stand-in for the ad service's banner sizes: only the BANNER size that the screens ask for.
 */
package com.google.ads;

public final class AdSize {

	/**
	 * Carries no size, unlike the real 320 by 50 banner.
	 */
	public static final AdSize BANNER = new AdSize();

	private AdSize() {
	}
}

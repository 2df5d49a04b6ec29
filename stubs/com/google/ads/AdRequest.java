/*
 * Stand-in for the ad service's request. The ad service is not rebuilt here: nothing is sent,
 * so the test flag changes nothing.
 */
package com.google.ads;

public class AdRequest {

	public void setTesting(boolean testing) {
	}
}

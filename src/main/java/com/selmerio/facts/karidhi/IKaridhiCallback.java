/*
 * Callback through which service setup reports success or failure to its listener.
 */
package com.selmerio.facts.karidhi;

public interface IKaridhiCallback {

	/**
	 * Karidhi service created (or not)
	 * 
	 * @param isServiceCreated true/false
	 */
	public void mServiceCreated(boolean isServiceCreated);

}

/*
 * Holds one session's MSISDN, request payload and timestamp. storedTime starts at construction
 * time, is reset by storeSessionObject, and is compared by SessionManager's cleaner against its
 * expiry period.
 */
package com.evdelia.session;

public class SessionObject {
	
	private long storedTime = System.currentTimeMillis();
	private String msisdn = null;
	private Object request;
	
	public long getStoredTime() {
		return storedTime;
	}
	public void setStoredTime(long storedTime) {
		this.storedTime = storedTime;
	}
	public String getMsisdn() {
		return msisdn;
	}
	public void setMsisdn(String msisdn) {
		this.msisdn = msisdn;
	}
	public Object getRequest() {
		return request;
	}
	public void setRequest(Object request) {
		this.request = request;
	}

}

/*
 * Two alarm states, each holding the status text sent with an alarm.
 */
package com.evdelia.oam;

public enum AlaramStatus {
	
clear("CLEARED"),raise("ALARM");
	
	private String status;
	
	private AlaramStatus(String alaram) {
		this.status = alaram;
	}
	
	public String getStatus(){
		return status;
	}

}

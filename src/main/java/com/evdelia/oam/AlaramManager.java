/*
 * Lazily creates one shared OAMSendAlarm, configured from the conf directory of the first
 * application name given, and forwards each Alaram's component, id, status text and message to it.
 * getInstance must run before sendAlarmMessage, because sendAlarmMessage uses that static sender.
 */
package com.evdelia.oam;

import com.evdelia.util.Utils;

import java.io.Serializable;

import oamAlarmClient.OAMSendAlarm;

public class AlaramManager implements Serializable{
	
	private static final long serialVersionUID = 1607030401244749310L;
	private static  OAMSendAlarm alaram=null;
	private static AlaramManager alaramManager = null;
	
	private AlaramManager(){
		
	}
	/**
	 * Only the first call creates the sender, and later calls ignore their appName.
	 */
	public static AlaramManager getInstance(String appName){
		if(alaramManager==null){
			alaram = new OAMSendAlarm(Utils.getConfDirectoryPath(appName));
			alaramManager =  new AlaramManager();
		}
		return alaramManager;
	}
	
	public void sendAlarmMessage(Alaram alm) throws Exception{
		try {
			alaram.SendAlarm(alm.getComponentName(), alm.getAlarmId(),alm.getAlarmStatus().getStatus(), alm.getAlarmMessage());
		} catch (Exception e) {
		    throw e;
		}
		
	}
	

}

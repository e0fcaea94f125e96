/*
 * Serializable alarm record holding an id, a raise-or-clear status, a message and the reporting
 * component name. AlaramManager reads all four fields when it sends the alarm, and each read of
 * the message also prints it to standard output.
 */
package com.evdelia.oam;

import java.io.Serializable;

public class Alaram  implements Serializable{

	private static final long serialVersionUID = 8504795305452546829L;
	private int alarmId;
	private AlaramStatus alarmStatus;
	private String alarmMessage;
	private String componentName;

	public int getAlarmId() {
		return alarmId;
	}

	public void setAlarmId(int alarmId) {
		this.alarmId = alarmId;
	}

	public AlaramStatus getAlarmStatus() {
		return alarmStatus;
	}

	public void setAlarmStatus(AlaramStatus alarmStatus) {
		this.alarmStatus = alarmStatus;
	}

	public String getAlarmMessage() {
		System.out.println(this.alarmMessage);
		return alarmMessage;
	}

	public void setAlarmMessage(String alarmMessage) {
		this.alarmMessage = alarmMessage;
	}

	public String getComponentName() {
		return componentName;
	}

	public void setComponentName(String componentName) {
		this.componentName = componentName;
	}
	
}

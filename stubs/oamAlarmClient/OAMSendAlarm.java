package oamAlarmClient;

import java.io.FileWriter;
import java.io.IOException;

/**
 * Stand-in for the outside OAM alarm client, which cannot be had here. Each alarm is appended as
 * one line componentName,alarmId,status,message to alarms.log in the app's conf directory.
 */
public class OAMSendAlarm {

	private String confDirectoryPath;

	public OAMSendAlarm(String confDirectoryPath) {
		this.confDirectoryPath = confDirectoryPath;
	}

	public void SendAlarm(String componentName, int alarmId, String status, String message) throws IOException {
		FileWriter writer = new FileWriter(confDirectoryPath + "/alarms.log", true);
		try {
			writer.write(componentName + "," + alarmId + "," + status + "," + message + "\n");
		} finally {
			writer.close();
		}
	}
}

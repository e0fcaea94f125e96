package com.evdelia.tests;

import com.evdelia.oam.Alaram;
import com.evdelia.oam.AlaramManager;
import com.evdelia.oam.AlaramStatus;
import com.evdelia.util.ApplicationLogger;
import com.evdelia.util.CdrDateUtils;
import com.evdelia.util.CdrWriter;
import com.evdelia.util.Utils;

public class Example {

	/**
	 * Logs each message, writes one EDR, raises one alarm with the first message and sends one
	 * CDR, with the settings in conf/example.
	 */
	public static void main(String[] args) throws Exception {
		ApplicationLogger.getInstance("example", "log4j.properties", "logserver.properties");
		for (String message : args) {
			ApplicationLogger.writeLog(message, "INFO");
		}
		String record = Utils.concatenate(",", CdrDateUtils.getCDRDateAndTime(), Utils.concatenate(",", args));
		ApplicationLogger.writeEdr(record);
		Alaram alaram = new Alaram();
		alaram.setComponentName("example");
		alaram.setAlarmId(1);
		alaram.setAlarmStatus(AlaramStatus.raise);
		alaram.setAlarmMessage(args[0]);
		AlaramManager.getInstance("example").sendAlarmMessage(alaram);
		CdrWriter.getInstance("localhost", 5002, "33", "1").writeToCDRServer(record);
	}
}

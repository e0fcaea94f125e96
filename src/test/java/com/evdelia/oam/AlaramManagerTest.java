/*
 * Checks that the alarm manager for "app" delivers raised and cleared alarms as lines of
 * alarms.log in the temporary install's conf/app directory, and that sending an alarm with no
 * status throws NullPointerException.
 */
package com.evdelia.oam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class AlaramManagerTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private static Alaram alaram(AlaramStatus status, String message) {
		Alaram alaram = new Alaram();
		alaram.setComponentName("comp");
		alaram.setAlarmId(7);
		alaram.setAlarmStatus(status);
		alaram.setAlarmMessage(message);
		return alaram;
	}

	@Test
	public void sendsRaisedAndClearedAlarmsAndRefusesOneWithoutStatus() throws Exception {
		System.setProperty("app.install.path", folder.getRoot().getPath());
		// The directory must exist before sending, because OAMSendAlarm opens conf/app/alarms.log
		// with a FileWriter, which does not create missing directories.
		File confDir = folder.newFolder("conf", "app");
		AlaramManager manager = AlaramManager.getInstance("app");
		manager.sendAlarmMessage(alaram(AlaramStatus.raise, "disk full"));
		manager.sendAlarmMessage(alaram(AlaramStatus.clear, "disk ok"));
		// Fields come in the order component, id, status, message; raise is written as ALARM and
		// clear as CLEARED.
		assertEquals(Arrays.asList("comp,7,ALARM,disk full", "comp,7,CLEARED,disk ok"),
				Files.readAllLines(new File(confDir, "alarms.log").toPath()));
		try {
			manager.sendAlarmMessage(alaram(null, "no status"));
			fail("an alarm with no status was sent");
		} catch (NullPointerException expected) {
		}
	}
}

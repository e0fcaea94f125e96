/*
 * Tests the helpers in Utils and IniUtils. These cover INI parsing by section, sequence numbers
 * that wrap and stay distinct under concurrent first use, and text, IP, URI, Base64 and hex
 * conversions. They also cover typed property look-ups with defaults, and the file, date and
 * conf-path helpers. Tests that build conf paths first point app.install.path at the temporary
 * folder or at a fixed path.
 */
package com.evdelia.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Date;
import java.util.Properties;
import java.util.concurrent.CyclicBarrier;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class UtilsTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void iniFilesAreReadBySection() throws Exception {
		// The comment line, the blank line and the commented-out port are skipped, so only top and
		// server.port are stored, giving size 2.
		String ini = "; comment\ntop = 1\n\n[server]\n# port = 1\nport=9000\n";
		IniUtils read = Utils.readIniFile(Files.write(folder.newFile("a.ini").toPath(), ini.getBytes()).toString());
		assertEquals("1", read.getProperty("top"));
		assertEquals("9000", read.getProperty("server.port"));
		assertEquals(2, read.size());

		System.setProperty("app.install.path", folder.getRoot().getPath());
		// getOamIni reads oam.ini from conf/app under the install path.
		Files.write(new File(folder.newFolder("conf", "app"), "oam.ini").toPath(), ini.getBytes());
		assertEquals("9000", Utils.getOamIni("app").getProperty("server.port"));
	}

	@Test(timeout = 30000)
	public void sequenceIdsCountFromMinAndWrapAfterMax() throws Exception {
		String dir = new File(folder.getRoot(), "seq").getPath();
		String ids = "";
		for (int i = 0; i < 4; i++) {
			// The directory does not exist yet; with min 5 and max 7, the four calls give 5, 6 and
			// 7 and then wrap to 5.
			ids += Utils.generateSequenceID(dir, "ids.txt", "5", "7");
		}
		assertEquals("5675", ids);
		assertFalse(Utils.validateFilename("../ids"));
		try {
			// A file name starting with a digit is refused with the INVALID_FILENAME message.
			Utils.generateSequenceID(dir, "1ids", "5", "7");
			fail("a file name starting with a digit was accepted");
		} catch (Exception expected) {
			assertEquals(Constants.INVALID_FILENAME, expected.getMessage());
		}
		try {
			// A directory cannot be made under a plain file, so an IOException is expected.
			Utils.generateSequenceID(new File(folder.newFile("plain"), "seq").getPath(), "ids.txt", "5", "7");
			fail("a directory under a plain file was accepted");
		} catch (IOException expected) {
		}
		// Two threads asking at once for a path not seen before get different numbers.
		for (int round = 0; round < 1000; round++) {
			// A fresh path each round means both threads always meet the first-use case, and the
			// barrier releases them together.
			final String shared = new File(folder.getRoot(), "race" + round).getPath();
			final String[] got = new String[2];
			final CyclicBarrier start = new CyclicBarrier(2);
			Thread other = new Thread() {
				public void run() {
					try {
						start.await();
						got[1] = Utils.generateSequenceID(shared, "ids.txt", "1", "9");
					} catch (Exception e) {
					}
				}
			};
			other.start();
			start.await();
			got[0] = Utils.generateSequenceID(shared, "ids.txt", "1", "9");
			other.join();
			assertFalse(got[0].equals(got[1]));
		}
	}

	@Test
	public void textNetworkAndEncodings() throws Exception {
		assertEquals(Arrays.asList("a", "b", "c"), Utils.split("|", "a|b|c"));
		assertEquals("a-b-c", Utils.concatenate("-", "a", "b", "c"));
		assertTrue(Utils.isValidIp("10.0.0.255"));
		assertFalse(Utils.isValidIp("10.0.0.256"));
		assertFalse(Utils.isValidIp(""));
		assertEquals("/a/b", Utils.getURI("http://host:80/a/b?c=d"));
		String text = "h\u00e9llo \u20ac";
		assertEquals(text, Utils.base64Decode(Utils.base64Encode(text, null), null));
		assertArrayEquals(new byte[] { 0x0A, -1 }, Utils.parseHexString("0A FF"));
		assertEquals("FF01", Utils.hexifyShort((byte) -1, (byte) 1));
		// The two bytes come out in reverse order, behind a leading zero byte.
		assertArrayEquals(new byte[] { 0, 0x1B, 0x0A }, Utils.parseLittleEndianHexString("0A1B"));
	}

	@Test
	public void typedPropertyLookUps() throws Exception {
		Properties properties = new Properties();
		properties.setProperty("n", " 12 ");
		properties.setProperty("bad", "x");
		assertEquals(12, Utils.getIntPropertyValue(properties, "n", "0"));
		assertEquals(7L, Utils.getLongPropertyValue(properties, "missing", "7"));
		// An unparsable int gives 0 rather than the default, while the short look-up below throws
		// instead.
		assertEquals(0, Utils.getIntPropertyValue(properties, "bad", "1"));
		// A blank key gives null even when a default is given.
		assertNull(Utils.getPropertyValue(properties, " ", "1"));
		assertTrue(Utils.getBooleanPropertyValue(new Properties(), "on", "true"));
		assertEquals(7, Utils.getIntPropertyValue(null, "n", "7"));
		try {
			Utils.getShortPropertyValue(properties, "bad", "1");
			fail("a bad short was accepted");
		} catch (NumberFormatException expected) {
		}
	}

	@Test
	public void filesDatesAndPaths() throws Exception {
		File file = Files.write(folder.newFile("f.txt").toPath(), " a \n b\n".getBytes()).toFile();
		// Each line is trimmed and the lines are joined with nothing between them, so " a \n b\n"
		// reads as "ab".
		assertEquals("ab", Utils.getFileContent(file.getPath()));
		assertEquals(file.lastModified(), Utils.getFileLastModifiedTime(file.getPath()).longValue());
		try {
			Utils.getFileLastModifiedTime(folder.getRoot().getPath());
			fail("a directory was taken for a file");
		} catch (Exception expected) {
		}
		Date date = Utils.convertStringToDate("yyyyMMddHHmmss", "20261217103000");
		assertEquals("2026-12-17 10:30", Utils.formatDateTime("yyyy-MM-dd HH:mm", date));
		System.setProperty("app.install.path", "/opt/x");
		assertEquals("/opt/x/conf/app", Utils.getConfDirectoryPath("app"));
		// getAppConfPath appends the file name to the same conf directory.
		assertEquals("/opt/x/conf/app/log.properties", ApplicationLogger.getAppConfPath("app", "log.properties"));
	}
}

/*
 * Checks the UDP output of ApplicationLogger and CdrWriter against two local sockets bound in
 * setUp. The settings file points LOG_PORT and CDR_PORT at those sockets. Log datagrams are
 * expected to start with the big-endian ints APPLICATION_ID and APP_PROCESS_NAME, and EDRs with
 * APPLICATION_ID and CDR_PROCESS_NAME, each followed by the UTF-8 text; a CDR starts with one int
 * for its process name. An appender on the "app" logger records the level of each logged event.
 */
package com.evdelia.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.File;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketTimeoutException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.AppenderSkeleton;
import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.apache.log4j.spi.LoggingEvent;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class UdpWritersTest {

	@ClassRule
	public static TemporaryFolder folder = new TemporaryFolder();
	private static DatagramSocket logServer;
	private static DatagramSocket edrServer;
	private static final List<Level> levels = new ArrayList<Level>();

	private static DatagramSocket server() throws Exception {
		// Port 0 takes any free port, and the two-second timeout makes receive throw
		// SocketTimeoutException instead of blocking when nothing arrives.
		DatagramSocket socket = new DatagramSocket(0, InetAddress.getByName("localhost"));
		socket.setSoTimeout(2000);
		return socket;
	}

	@BeforeClass
	public static void setUp() throws Exception {
		logServer = server();
		edrServer = server();
		System.setProperty("app.install.path", folder.getRoot().getPath());
		File confDir = folder.newFolder("conf", "app");
		Files.write(new File(confDir, "log4j.properties").toPath(), "log4j.rootLogger=INFO\n".getBytes());
		String settings = "LOG_IP=localhost\nLOG_PORT=" + logServer.getLocalPort()
				+ "\nAPP_MAX_LOG_SIZE=10\nAPP_PROCESS_NAME=11\nAPPLICATION_ID=5\nCDR_IP=localhost\nCDR_PORT="
				+ edrServer.getLocalPort() + "\nCDR_MAX_LOG_SIZE=500\n";
		// These settings have no CDR_PROCESS_NAME, so getInstance must fail with them; the good
		// file adds it as 22.
		Files.write(new File(confDir, "broken.properties").toPath(), settings.getBytes());
		Files.write(new File(confDir, "logserver.properties").toPath(), (settings + "CDR_PROCESS_NAME=22\n").getBytes());
		try {
			ApplicationLogger.getInstance("app", "log4j.properties", "broken.properties");
			fail("a missing CDR_PROCESS_NAME must stop getInstance");
		} catch (Exception expected) {
		}
		ApplicationLogger.getInstance("app", "log4j.properties", "logserver.properties");
		Logger.getLogger("app").addAppender(new AppenderSkeleton() {
			protected void append(LoggingEvent event) {
				levels.add(event.getLevel());
			}

			public void close() {
			}

			public boolean requiresLayout() {
				return false;
			}
		});
	}

	@AfterClass
	public static void tearDown() {
		logServer.close();
		edrServer.close();
	}

	private static DataInputStream receive(DatagramSocket socket) throws Exception {
		DatagramPacket packet = new DatagramPacket(new byte[1000], 1000);
		socket.receive(packet);
		// Only the received length is wrapped, so rest reads just the payload and none of the
		// unused buffer.
		return new DataInputStream(new ByteArrayInputStream(packet.getData(), 0, packet.getLength()));
	}

	private static String rest(DataInputStream in) throws Exception {
		byte[] text = new byte[in.available()];
		in.readFully(text);
		return new String(text, "UTF-8");
	}

	@Test
	public void logMessagesReachTheLogServerCutToMaxSize() throws Exception {
		// A blank level is recorded as INFO.
		ApplicationLogger.writeLog("short", " ");
		DataInputStream in = receive(logServer);
		assertEquals(5, in.readInt());
		assertEquals(11, in.readInt());
		assertEquals("short", rest(in));
		assertEquals(Level.INFO, levels.get(0));
		ApplicationLogger.writeLog("0123456789abc", "ERROR");
		in = receive(logServer);
		// readLong skips both header ints together.
		in.readLong();
		// With APP_MAX_LOG_SIZE at 10, the 13-character message arrives as its first nine
		// characters.
		assertEquals("012345678", rest(in));
	}

	@Test
	public void edrsReachTheEdrServerOnly() throws Exception {
		ApplicationLogger.writeEdr("edr-1,2,3");
		DataInputStream in = receive(edrServer);
		assertEquals(5, in.readInt());
		assertEquals(22, in.readInt());
		assertEquals("edr-1,2,3", rest(in));
		// The shared log socket gets a short timeout to show that no datagram arrives, and is set
		// back to two seconds for the other tests.
		logServer.setSoTimeout(300);
		try {
			receive(logServer);
			fail("the EDR reached the log server");
		} catch (SocketTimeoutException expected) {
		} finally {
			logServer.setSoTimeout(2000);
		}
	}

	@Test
	public void cdrsCarryProcessNameThenMachineIdAndRecord() throws Exception {
		DatagramSocket cdrServer = server();
		try {
			CdrWriter.getInstance("localhost", cdrServer.getLocalPort(), "33", "9").writeToCDRServer("rec,1");
			DataInputStream in = receive(cdrServer);
			assertEquals(33, in.readInt());
			// The text is the machine id after an asterisk, then a comma, then the record.
			assertEquals("*9,rec,1", rest(in));
		} finally {
			cdrServer.close();
		}
	}
}

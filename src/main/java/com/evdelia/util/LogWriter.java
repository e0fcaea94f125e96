package com.evdelia.util;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.Serializable;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;

/**
 * 
 * LogWriter.java description: LogWriter, sends log messages to the central
 * log server over UDP.
 */
public class LogWriter implements Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * Public, so callers can read or change the target after creation.
	 */
	public String logHost = null;
	public int logPort = 0;
	private String processName = null;
	private String machineId = null;
	private int logMsgSize = 500;
	private static DatagramSocket socket = null;
	private static final Object locker = new Object();// Used while
														// synchronized
	private static LogWriter log = null;

	static {

		// If this fails, socket stays null; the first send then fails and closeAndCreateSocket
		// builds a new one.
		try {
			synchronized (locker) {

				socket = new DatagramSocket();
			}
		} catch (SocketException e) {
		}
	}

	LogWriter(String logHost, int logPort, String processName, String machineId, int logMsgSize) {
		this.logHost = logHost;
		this.logPort = logPort;
		this.processName = processName;
		this.machineId = machineId;
		this.logMsgSize = logMsgSize;
	}

	/**
	 * Gets the instance of singleton LogWriter object
	 * 
	 * @return
	 */
	public static LogWriter getInstance(String logHost, int logPort, String processName, String machineId,
			int logMsgSize) {
		// Only the first call's settings are kept; later arguments, including a different host or
		// port, are ignored.
		if (log == null) {
			log = new LogWriter(logHost, logPort, processName, machineId, logMsgSize);
		}
		return log;
	}

	/**
	 * write to the central log server
	 * 
	 * @param logBuffer
	 * @throws Exception
	 */
	public void writeToLogServer(String logBuffer) throws Exception {
		DatagramPacket packet;
		try {
			byte[] buffer = this.getBytes(logBuffer);
			packet = new DatagramPacket(buffer, buffer.length, InetAddress.getByName(this.logHost), this.logPort);
			synchronized (locker) {
				socket.send(packet);
			}
		} catch (Exception e) {
			// After a send failure the socket is replaced and the message is dropped silently. The
			// original exception reaches the caller only if recreating the socket fails.
			try {
				this.closeAndCreateSocket();
			} catch (Exception e1) {
				throw e;
			}
		}
	}

	/**
	 * Close and recreate the socket for any exception
	 * 
	 * @throws Exception
	 */
	private void closeAndCreateSocket() throws Exception {
		synchronized (locker) {
			try {
				if (socket != null)
					socket.close();
			} catch (Exception e) {
				throw e;
			}
			try {
				socket = new DatagramSocket();
			} catch (Exception e) {
				throw e;
			}
		}

	}

	/***
	 * returns the log message
	 * 
	 * @param logMsg
	 * @return
	 * @throws Exception
	 */
	private byte[] getBytes(String logMsg) throws Exception {
		byte[] bytes = null;
		ByteArrayOutputStream baos = null;
		DataOutputStream dos = null;
		try {
			baos = new ByteArrayOutputStream(); // Construct byte array stream
			dos = new DataOutputStream(baos); // Construct data output stream
			// The header is two 4-byte big-endian ints, machine id then process name, so both must
			// parse as ints.
			dos.writeInt(Integer.parseInt(this.machineId));
			dos.writeInt(Integer.parseInt(this.processName));
			byte[] logBuff = logMsg.getBytes("UTF-8");
			// Messages of logMsgSize bytes or more are cut to logMsgSize - 1. With 500, a 600-byte
			// message sends 499 bytes, and the cut may split a multi-byte UTF-8 character.
			if (logBuff.length < this.logMsgSize) {
				dos.write(logBuff);
			} else {
				dos.write(logBuff, 0, this.logMsgSize - 1);
			}
			bytes = baos.toByteArray();
			if (dos != null) {
				dos.flush();
				dos.close();
			}
			if (baos != null) {
				baos.flush();
				baos.close();
			}
		} catch (Exception e) {
			throw e;
		}
		return bytes;
	}

}

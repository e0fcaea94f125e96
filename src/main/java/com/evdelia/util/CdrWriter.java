/*
 * Sends CDR text as UDP datagrams to the host and port fixed by the first getInstance call. Each
 * write turns the text into a packet through getBytes and sends it on a socket that all instances
 * share, guarded by the static locker. When building or sending throws, the socket is closed and
 * replaced and the failed record is not resent. The original exception reaches the caller only if
 * replacing the socket also fails.
 */
package com.evdelia.util;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.Serializable;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;

public class CdrWriter implements Serializable {

	private static final long serialVersionUID = 1L;
	private static final String ASTERISK = "*";
	private String cdrHost = null;
	private int cdrPort = 0;
	private String processName = null;
	private String machineId = null;
	/**
	 * Created once in the static block; it stays null if that creation throws, and
	 * closeAndCreateSocket replaces it.
	 */
	private static DatagramSocket socket = null;
	private static final Object locker = new Object();

	static {

		try {
			synchronized (locker) {
				socket = new DatagramSocket();
			}
		} catch (SocketException e) {
		}
	}
	private static CdrWriter cdr = null;

	private CdrWriter(String cdrHost, int cdrPort, String processName, String machineId) {
		this.cdrHost = cdrHost;
		this.cdrPort = cdrPort;
		this.processName = processName;
		this.machineId = machineId;
	}

	/**
	 * Gets the instance of singleton CdrWriter object
	 * 
	 * @return
	 */
	public static CdrWriter getInstance(String cdrHost, int cdrPort, String processName, String machineId) {
		// Later calls return the first instance and ignore their arguments.
		if (cdr == null) {
			cdr = new CdrWriter(cdrHost, cdrPort, processName, machineId);
		}
		return cdr;
	}

	/**
	 * write to the central CDR server
	 * 
	 * @param cdrBuffer
	 * @throws Exception
	 */
	public void writeToCDRServer(String cdrBuffer) throws Exception {
		DatagramPacket packet;
		try {
			byte[] buffer = this.getBytes(cdrBuffer);
			packet = new DatagramPacket(buffer, buffer.length, InetAddress.getByName(this.cdrHost), this.cdrPort);
			synchronized (locker) {
				socket.send(packet);
			}
		} catch (Exception e) {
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
	 * returns the CDR packet bytes
	 * 
	 * @param cdrBuff
	 * @return
	 * @throws Exception
	 */
	private byte[] getBytes(String cdrBuff) throws Exception {
		byte[] bytes = null;
		ByteArrayOutputStream baos = null;
		DataOutputStream dos = null;
		try {
			baos = new ByteArrayOutputStream(); // Construct byte array stream
			dos = new DataOutputStream(baos); // Construct data output stream
			// The packet starts with processName parsed as a 4-byte big-endian int, so processName
			// must be numeric or NumberFormatException is thrown.
			dos.writeInt(Integer.parseInt(this.processName));
			StringBuilder cdrBuffer = new StringBuilder();
			cdrBuffer.append(ASTERISK).append(this.machineId).append(",").append(cdrBuff);
			// writeBytes keeps only the low byte of each char. For example, processName "7",
			// machineId "m1" and record "a,b" give bytes 00 00 00 07 followed by "*m1,a,b".
			dos.writeBytes(cdrBuffer.toString());
			// DataOutputStream writes straight through to the byte array stream, so the array is
			// complete before the flush and close below.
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

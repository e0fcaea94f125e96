package logserver;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;

/**
 * Stand-in for the central log server and the CDR server, which cannot be had here. Usage:
 * LogServer port headerInts. For each datagram it prints the leading big-endian ints, then the
 * rest as text.
 */
public class LogServer {

	public static void main(String[] args) throws Exception {
		int headerInts = Integer.parseInt(args[1]);
		DatagramSocket socket = new DatagramSocket(Integer.parseInt(args[0]), InetAddress.getByName("localhost"));
		byte[] buffer = new byte[65535];
		while (true) {
			DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
			socket.receive(packet);
			DataInputStream in = new DataInputStream(new ByteArrayInputStream(buffer, 0, packet.getLength()));
			StringBuilder line = new StringBuilder();
			for (int i = 0; i < headerInts; i++) {
				line.append(in.readInt()).append(' ');
			}
			byte[] text = new byte[in.available()];
			in.readFully(text);
			System.out.println(line.append(new String(text, "UTF-8")));
		}
	}
}

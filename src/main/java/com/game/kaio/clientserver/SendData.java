/*
 * Encodes client requests to the server in the same frame as the replies: command byte, int
 * payload length, payload. Every send is a no-op until ReadData.connect sets out, and again after
 * any write error.
 */
package com.game.kaio.clientserver;

import java.io.DataOutputStream;
import java.io.IOException;

public class SendData {

	public static final byte INFO_SLOT = 1, START_SLOT = 2, TOP_SLOT = 3, MESSAGE = 4;
	static DataOutputStream out;

	public static void startSlot(byte typeBet, byte[] lines) {
		byte[] data = new byte[lines.length + 1];
		data[0] = typeBet;
		System.arraycopy(lines, 0, data, 1, lines.length);
		send(START_SLOT, data);
	}

	public static void onGetInfoSlot() {
		send(INFO_SLOT, new byte[0]);
	}

	public static void onGetTopSlot() {
		send(TOP_SLOT, new byte[0]);
	}

	private static void send(byte command, byte[] data) {
		if (out == null) {
			return;
		}
		try {
			out.writeByte(command);
			out.writeInt(data.length);
			out.write(data);
			out.flush();
		} catch (IOException e) {
			out = null;
		}
	}
}

// Stand-in for the game's server, not the real one: plays the slot plainly for one or more clients on this machine.
// Frames both ways: command byte, int length, payload. Run: java stubs/SlotServer.java [port]
import java.io.*;
import java.net.*;
import java.text.SimpleDateFormat;
import java.util.*;

public class SlotServer {

	static final String[] LINES = {"111", "000", "222", "012", "210", "010", "212", "101", "121", "001", "221", "100", "122", "011", "211", "110", "112", "020", "202", "002"};
	static final int[] STAKES = {20, 100, 200, 1000}, PAYS = {3, 5, 10, 30, 80};
	static final int HE_SO = 100, JACKPOT = 5;
	static final int[] pots = new int[4];
	static final List<Object[]> top = new ArrayList<>();
	static final Random random = new Random();
	static long idMatch = 1000;

	public static void main(String[] args) throws IOException {
		ServerSocket server = new ServerSocket(args.length > 0 ? Integer.parseInt(args[0]) : 9000, 50, InetAddress.getLoopbackAddress());
		for (int i = 0; i < 4; i++) pots[i] = STAKES[i] * HE_SO * 500;
		for (int player = 1; ; player++) {
			Socket socket = server.accept();
			String name = "Người chơi " + player;
			new Thread(() -> serve(socket, name)).start();
		}
	}

	static void serve(Socket socket, String name) {
		int money = 5_000_000;
		try (DataInputStream in = new DataInputStream(socket.getInputStream()); DataOutputStream out = new DataOutputStream(socket.getOutputStream())) {
			while (true) {
				byte command = in.readByte();
				byte[] data = new byte[in.readInt()];
				in.readFully(data);
				ByteArrayOutputStream buffer = new ByteArrayOutputStream();
				DataOutputStream reply = new DataOutputStream(buffer);
				synchronized (SlotServer.class) {
					if (command == 1) {
						for (int pot : pots) reply.writeInt(pot);
					} else if (command == 3) {
						reply.writeByte(top.size());
						for (Object[] win : top) {
							reply.writeUTF((String) win[0]);
							reply.writeInt((Integer) win[1]);
							reply.writeUTF((String) win[2]);
						}
					} else if (command == 2) {
						int bet = data[0], stake = STAKES[bet] * HE_SO;
						if (stake * (data.length - 1) > money) {
							command = 4;
							reply.writeUTF("Bạn không đủ tiền để quay!");
						} else {
							money -= stake * (data.length - 1);
							pots[bet] += stake * (data.length - 1) / 10;
							byte[][] rows = new byte[3][3];
							for (byte[] row : rows) for (int c = 0; c < 3; c++) row[c] = (byte) (random.nextInt(16) / 3);
							int win = 0, cardType = 0;
							ByteArrayOutputStream lineWin = new ByteArrayOutputStream();
							for (int i = 1; i < data.length; i++) {
								String line = LINES[data[i]];
								int symbol = rows[line.charAt(0) - '0'][0];
								if (symbol != rows[line.charAt(1) - '0'][1] || symbol != rows[line.charAt(2) - '0'][2]) continue;
								lineWin.write(data[i]);
								if (symbol == JACKPOT) {
									win += pots[bet];
									pots[bet] = STAKES[bet] * HE_SO * 500;
									cardType = 9;
								} else {
									win += stake * PAYS[symbol];
								}
							}
							money += win;
							if (win > 0) {
								top.add(new Object[] {name, win, new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(new Date())});
								top.sort((a, b) -> (Integer) b[1] - (Integer) a[1]);
								if (top.size() > 10) top.remove(10);
							}
							for (byte[] row : rows) reply.write(row);
							reply.writeByte(cardType);
							reply.writeInt(win);
							reply.writeInt(money);
							reply.writeUTF("");
							reply.writeByte(bet);
							reply.writeLong(++idMatch);
							reply.writeByte(lineWin.size());
							lineWin.writeTo(reply);
						}
					}
				}
				out.writeByte(command);
				out.writeInt(buffer.size());
				buffer.writeTo(out);
				out.flush();
			}
		} catch (IOException e) {
		}
	}
}

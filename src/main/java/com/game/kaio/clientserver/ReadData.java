/*
 * Connects to the game server and turns its framed replies into slot, ranking and toast updates.
 * connect opens the socket, hands the output side to SendData and starts a daemon reader thread.
 * Each frame is a command byte, an int length and that many payload bytes. The reader thread only
 * reads whole frames and posts each one to the libGDX render thread. There onMessage parses the
 * payload and changes the widgets, so every UI change happens on the thread that draws.
 */
package com.game.kaio.clientserver;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.game.kaio.MainGame;
import com.game.kaio.dialog.minigame.slot3row.GroupSlot;
import com.game.kaio.screen.MainScreen;
import com.game.kaio.statics.BaseInfo;

import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.Socket;

public class ReadData implements Runnable {

	private MainGame mainGame;
	private DataInputStream in;

	private ReadData(MainGame mainGame, DataInputStream in) {
		this.mainGame = mainGame;
		this.in = in;
	}

	public static void connect(MainGame mainGame, String host, int port) {
		try {
			Socket socket = new Socket(host, port);
			SendData.out = new DataOutputStream(new BufferedOutputStream(socket.getOutputStream()));
			Thread reader = new Thread(new ReadData(mainGame, new DataInputStream(socket.getInputStream())));
			// Daemon, so the open socket never keeps the JVM alive after the window closes.
			reader.setDaemon(true);
			reader.start();
		} catch (IOException e) {
			// SendData.out is not replaced here, so on a first failed connect every later send is
			// dropped while out stays null.
			mainGame.mainScreen.toast.showToast("Không kết nối được máy chủ " + host + ":" + port);
		}
	}

	@Override
	public void run() {
		try {
			while (true) {
				final byte command = in.readByte();
				// The whole payload is read before it is posted, so the stream stays aligned on
				// frame boundaries even when onMessage fails to parse one.
				final byte[] data = new byte[in.readInt()];
				in.readFully(data);
				Gdx.app.postRunnable(new Runnable() {

					@Override
					public void run() {
						try {
							onMessage(command, new DataInputStream(new ByteArrayInputStream(data)));
						} catch (IOException e) {
							Gdx.app.error("ReadData", "bad message " + command, e);
						}
					}
				});
			}
		} catch (IOException e) {
			// Any read error or end of stream ends the loop, and no reconnection is tried.
			Gdx.app.log("ReadData", "disconnected", e);
		}
	}

	private void onMessage(byte command, DataInputStream message) throws IOException {
		MainScreen mainScreen = mainGame.mainScreen;
		// Final so the delayed auto-spin runnable below can use it.
		final GroupSlot groupSlot = mainScreen.groupSlot;
		switch (command) {
		case SendData.INFO_SLOT:
			// The payload holds four int pot values, read in order.
			int[] moneyPot = new int[4];
			for (int i = 0; i < moneyPot.length; i++) {
				moneyPot[i] = message.readInt();
			}
			groupSlot.onInfo(moneyPot);
			break;
		case SendData.START_SLOT:
			byte[][] rows = new byte[3][3];
			for (byte[] row : rows) {
				message.readFully(row);
			}
			byte cardType = message.readByte();
			int moneyWin = message.readInt();
			int moneyPlayer = message.readInt();
			String mess = message.readUTF();
			byte betType = message.readByte();
			long idMatch = message.readLong();
			// A count byte, then that many winning line ids.
			byte[] lineWin = new byte[message.readByte()];
			message.readFully(lineWin);
			// The shared money value is set to the server's figure before the spin animation
			// starts.
			BaseInfo.gI().mainInfo.money = moneyPlayer;
			groupSlot.spine(rows, cardType, moneyWin, moneyPlayer, mess, betType, idMatch, lineWin);
			if (groupSlot.cb_tuQuay.isChecked()) {
				groupSlot.addAction(Actions.delay(groupSlot.timeDelay(), Actions.run(new Runnable() {

					@Override
					public void run() {
						// Checked again when the delay ends, because the player may untick auto
						// spin while it runs.
						if (groupSlot.cb_tuQuay.isChecked()) {
							groupSlot.startSlot();
						}
					}
				})));
			}
			break;
		case SendData.TOP_SLOT:
			StringBuilder content = new StringBuilder();
			// A count byte, then for each entry a string, an int amount and a string, joined into
			// one text line each.
			for (int i = message.readByte(); i > 0; i--) {
				content.append(message.readUTF() + "   " + BaseInfo.formatMoneyDetail(message.readInt()) + "   " + message.readUTF() + "\n");
			}
			mainScreen.dialogWaitting.onHide();
			mainScreen.dialogLichSu.setContent("Vinh danh", content.toString());
			break;
		case SendData.MESSAGE:
			mainScreen.toast.showToast(message.readUTF());
			break;
		}
	}
}


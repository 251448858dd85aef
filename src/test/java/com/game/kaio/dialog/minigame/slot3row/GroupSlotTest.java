/*
 * Drives the whole client headless against a loopback server socket played by the test itself.
 * start replaces GL with a proxy, launches the game, accepts its connection and queues every
 * request frame the client sends. Tests then script replies with reply and spinResult and check
 * the UI. Every UI read or click goes through onRender, which runs it on the render thread and
 * waits for the result. All tests share one game and one connection, so each must leave the slot
 * usable for the others, and request skips frames of other commands.
 */
package com.game.kaio.dialog.minigame.slot3row;

import static org.junit.Assert.*;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.*;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.game.kaio.MainGame;
import com.game.kaio.clientserver.ReadData;
import com.game.kaio.dialog.BaseDialog;
import com.game.kaio.screen.MainScreen;
import com.game.kaio.utils.MyButton;
import org.junit.*;

import java.io.*;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.net.*;
import java.nio.IntBuffer;
import java.util.concurrent.*;

public class GroupSlotTest {

	static MainGame game;
	static MainScreen screen;
	static GroupSlot slot;
	static DataOutputStream server;
	static String linesAtStart;
	static BlockingQueue<byte[]> requests = new LinkedBlockingQueue<byte[]>();

	@BeforeClass
	public static void start() throws Exception {
		// The proxy answers every GL call with 1, true, an empty string or null, and writes 1 into
		// any IntBuffer argument, so ids and status checks read 1.
		Gdx.gl = Gdx.gl20 = (GL20) Proxy.newProxyInstance(GL20.class.getClassLoader(), new Class[] {GL20.class}, (proxy, method, args) -> {
			for (Object arg : args == null ? new Object[0] : args) if (arg instanceof IntBuffer) ((IntBuffer) arg).put(0, 1);
			Class<?> type = method.getReturnType();
			return type == int.class ? 1 : type == boolean.class ? true : type == String.class ? "" : null;
		});
		// Port 0 picks a free port, bound to loopback only, with a backlog of 1 for the single
		// client.
		ServerSocket listener = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
		game = new MainGame("localhost", listener.getLocalPort());
		// The headless loop runs create on its own thread, and create connects, so accept below
		// returns once the client socket is open.
		new HeadlessApplication(game);
		Socket socket = listener.accept();
		server = new DataOutputStream(socket.getOutputStream());
		DataInputStream in = new DataInputStream(socket.getInputStream());
		// Stores each client frame as its command byte followed by its payload, with the length
		// dropped, so a test can compare a whole request with one array.
		new Thread(() -> {
			try {
				while (true) {
					byte command = in.readByte();
					byte[] frame = new byte[in.readInt() + 1];
					frame[0] = command;
					in.readFully(frame, 1, frame.length - 1);
					requests.add(frame);
				}
			} catch (IOException e) {
			}
		}).start();
		// Posted runnables run after create, so mainScreen is already set here.
		screen = onRender(() -> game.mainScreen);
		slot = screen.groupSlot;
		// Captured once, before any test changes the line choice.
		linesAtStart = onRender(() -> button(slot, "btn_dong").label.getText().toString());
	}

	static <T> T onRender(Callable<T> call) throws Exception {
		FutureTask<T> task = new FutureTask<T>(call);
		Gdx.app.postRunnable(task);
		// The five-second cap turns a stuck render loop into a TimeoutException instead of a hang.
		return task.get(5, TimeUnit.SECONDS);
	}

	static void await(Callable<Boolean> condition) throws Exception {
		// Polls up to 100 times, 50 ms apart (about 5 s), then asserts once more, so a timeout
		// fails as an assertion.
		for (int i = 0; i < 100 && !onRender(condition); i++) Thread.sleep(50);
		assertTrue(onRender(condition));
	}

	static byte[] request(int command) throws InterruptedException {
		long end = System.currentTimeMillis() + 5000;
		// Frames of other commands are discarded while waiting, and the result is null if none of
		// the wanted command arrives within 5 s in total.
		for (byte[] frame; (frame = requests.poll(end - System.currentTimeMillis(), TimeUnit.MILLISECONDS)) != null; ) {
			if (frame[0] == command) return frame;
		}
		return null;
	}

	interface Payload {
		void write(DataOutputStream out) throws IOException;
	}

	static void reply(int command, Payload payload) throws IOException {
		// The payload is built in memory first, so its length can be written before it.
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		payload.write(new DataOutputStream(bytes));
		server.writeByte(command);
		server.writeInt(bytes.size());
		bytes.writeTo(server);
	}

	static void spinResult(long idMatch, int cardType, int win, int money, byte... lineWin) throws IOException {
		reply(2, out -> {
			// Fixed 3 by 3 grid followed by bet type 0 and an empty message.
			out.write(new byte[] {0, 1, 2, 3, 4, 5, 0, 1, 2});
			out.writeByte(cardType);
			out.writeInt(win);
			out.writeInt(money);
			out.writeUTF("");
			out.writeByte(0);
			out.writeLong(idMatch);
			out.writeByte(lineWin.length);
			out.write(lineWin);
		});
	}

	static Label label(Object owner, String name) throws Exception {
		// Any owner that is not a GroupSlot is looked up on BaseDialog, so names such as
		// lb_content must be declared there.
		Field field = (owner instanceof GroupSlot ? GroupSlot.class : BaseDialog.class).getDeclaredField(name);
		field.setAccessible(true);
		return (Label) field.get(owner);
	}

	static String text(Object owner, String name) throws Exception {
		return label(owner, name).getText().toString();
	}

	static MyButton button(Group group, String region) {
		for (Actor actor : group.getChildren()) {
			// Matches direct children only, by atlas region name, and a miss fails with that name.
			if (actor instanceof MyButton && ((AtlasRegion) ((TextureRegionDrawable) ((MyButton) actor).image.getDrawable()).getRegion()).name.equals(region)) return (MyButton) actor;
		}
		throw new AssertionError(region);
	}

	static void click(Actor actor) throws Exception {
		onRender(() -> {
			// A touch down then a touch up at local point (1, 1) is what ClickListener needs to
			// report a click.
			for (InputEvent.Type type : new InputEvent.Type[] {InputEvent.Type.touchDown, InputEvent.Type.touchUp}) {
				InputEvent event = new InputEvent();
				event.setType(type);
				Vector2 point = actor.localToStageCoordinates(new Vector2(1, 1));
				event.setStageX(point.x);
				event.setStageY(point.y);
				actor.fire(event);
			}
			return null;
		});
	}

	static void spin() throws Exception {
		// Waits until the previous spin animation has ended before clicking.
		await(() -> !slot.threeRow.isSpine);
		click(button(slot, "btn_quay_ps"));
	}

	static void setAutoSpin(boolean checked) throws Exception {
		onRender(() -> {
			slot.cb_tuQuay.setChecked(checked);
			return null;
		});
	}

	@Test
	public void startShowsTheSlotWithTwentyLines() throws Exception {
		assertTrue(onRender(() -> screen.dialogSlot.isVisible() && slot.getStage() != null));
		// 20 is the count with every line chosen.
		assertEquals("20", linesAtStart);
	}

	@Test
	public void spinShowsTheServerResultAndKeepsIt() throws Exception {
		spin();
		byte[] start = request(2);
		// Command 2, bet type 0, then all 20 line ids 0 to 19.
		assertArrayEquals(new byte[] {2, 0, 0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19}, start);
		spinResult(77, 9, 5000, 123456, (byte) 3, (byte) 7);
		await(() -> label(slot, "lb_myMoney").hasParent() && text(slot, "lb_myMoney").equals("123.456") && text(slot, "lb_phien").equals("#77"));
		await(() -> slot.img_line[3].isVisible() && slot.img_line[7].isVisible() && slot.nohuEff.isVisible() && !slot.threeRow.isSpine);
		click(button(slot, "btn_info"));
		await(() -> screen.dialogLichSu.isVisible() && text(screen.dialogLichSu, "lb_content").startsWith("#77 "));
	}

	@Test
	public void potLabelFollowsTheServer() throws Exception {
		// Waits for an info request from the client before replying.
		assertNotNull(request(1));
		reply(1, out -> {
			for (int pot : new int[] {1500000, 2, 3, 4}) out.writeInt(pot);
		});
		// Only the first of the four pots is expected on the label, formatted with dots.
		await(() -> text(slot, "lb_quythuong").equals("1.500.000"));
	}

	@Test
	public void autoSpinRepeatsUntilUnchecked() throws Exception {
		await(() -> !slot.threeRow.isSpine);
		// Ticking the box starts a spin, and each result then schedules the next one while the box
		// stays ticked.
		click(slot.cb_tuQuay);
		assertNotNull(request(2));
		spinResult(1, 0, 0, 1000);
		assertNotNull(request(2));
		// Unticked before the second result arrives, so the delayed re-spin finds the box off and
		// no third request comes within 5 s.
		click(slot.cb_tuQuay);
		spinResult(2, 0, 0, 1000);
		assertNull(request(2));
	}

	@Test
	public void historyButtonShowsTheTopList() throws Exception {
		click(button(slot, "btn_lichsu"));
		// The waiting dialog stays up until the top list arrives.
		assertTrue(onRender(() -> screen.dialogWaitting.isVisible()));
		assertNotNull(request(3));
		reply(3, out -> {
			// One entry: a string, an amount and a time string.
			out.writeByte(1);
			out.writeUTF("An");
			out.writeInt(90000);
			out.writeUTF("2026/12/17 10:00:00");
		});
		await(() -> !screen.dialogWaitting.isVisible() && text(screen.dialogLichSu, "lb_content").startsWith("An   90.000 Xu   2026/12/17"));
	}

	@Test
	public void lineChoiceSetsTheLinesOfTheNextSpin() throws Exception {
		DialogChonDong dialog = screen.dialogChonDongPhucSinh;
		click(button(slot, "btn_dong"));
		// Turns off every line but 5 and 12, whose ids are 4 and 11.
		for (int i = 1; i <= 20; i++) if (i != 5 && i != 12) click(button(dialog, "dot" + i));
		click(button(dialog, "btn_dong"));
		assertEquals("2", onRender(() -> button(slot, "btn_dong").label.getText().toString()));
		spin();
		// Bet type 0 and the two line ids.
		assertArrayEquals(new byte[] {2, 0, 4, 11}, request(2));
		// Turning these two off as well leaves no line chosen, so the next spin must be refused
		// and auto spin turned off.
		click(button(dialog, "dot5"));
		click(button(dialog, "dot12"));
		click(button(dialog, "btn_dong"));
		setAutoSpin(true);
		spin();
		await(() -> screen.toast.getText().toString().equals("Bạn phải chọn ít nhất 1 dòng để quay!") && !slot.cb_tuQuay.isChecked());
		// Restores all 20 lines for the other tests.
		for (int i = 1; i <= 20; i++) click(button(dialog, "dot" + i));
		click(button(dialog, "btn_dong"));
	}

	@Test
	public void helpShowsTheSlotRules() throws Exception {
		click(button(slot, "btn_help_tx"));
		assertTrue(onRender(() -> screen.dialogHuongDan.isVisible() && text(screen.dialogHuongDan, "lb_content").contains("20 dòng")));
	}

	@Test
	public void closingWithAutoSpinWarnsAndTheButtonReopens() throws Exception {
		setAutoSpin(true);
		// Closing with auto spin on shows a warning toast.
		click(button(slot, "cancel"));
		assertTrue(onRender(() -> !screen.dialogSlot.isVisible() && screen.toast.getText().toString().startsWith("Bạn đã đóng Trứng Phục Sinh")));
		setAutoSpin(false);
		// The open button is a direct child of the stage root.
		click(button(screen.stage.getRoot(), "btn_trungphucsinh"));
		assertTrue(onRender(() -> screen.dialogSlot.isVisible()));
	}

	@Test
	public void serverTroubleIsToasted() throws Exception {
		reply(4, out -> out.writeUTF("Bạn không đủ tiền để quay!"));
		await(() -> screen.toast.getText().toString().equals("Bạn không đủ tiền để quay!"));
		// A socket bound and then closed leaves a port with nothing listening, so connect fails.
		ServerSocket closed = new ServerSocket(0);
		closed.close();
		onRender(() -> {
			// Runs on the render thread because the failure path shows a toast.
			ReadData.connect(game, "localhost", closed.getLocalPort());
			return null;
		});
		assertTrue(onRender(() -> screen.toast.getText().toString().startsWith("Không kết nối được máy chủ")));
	}
}

/*
 * Text popup that keeps the play history newest first and writes it out as one text block when
 * asked.
 */
package com.game.kaio.dialog;

import com.badlogic.gdx.utils.Array;
import com.game.kaio.MainGame;
import com.game.kaio.dialog.minigame.slot3row.HistorySlot;
import com.game.kaio.statics.BaseInfo;

public class DialogLichSu extends BaseDialog {

	private Array<HistorySlot> itemSlots = new Array<HistorySlot>();

	public DialogLichSu(MainGame mainGame) {
		super(mainGame, 640, 420, "Lịch sử");
	}

	public void addItemSlot(HistorySlot item) {
		// Inserting at index 0 keeps the newest round at the top of the list.
		itemSlots.insert(0, item);
	}

	/**
	 * Rebuilds the whole text on every call, one line per round with its id, time, bet, win and
	 * line count.
	 */
	public void onShowSlot() {
		StringBuilder content = new StringBuilder();
		for (HistorySlot item : itemSlots) {
			content.append("#" + item.idMatch + "   " + item.time + "   Cược: " + BaseInfo.formatMoneyDetailNoUnit(item.bet)
					+ "   Thắng: " + BaseInfo.formatMoneyDetailNoUnit(item.win) + "   Dòng: " + item.lineBet + "\n");
		}
		setContent("Lịch sử chơi", content.toString());
	}
}

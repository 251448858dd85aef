/*
 * Popup of 20 toggle buttons, one per line, all chosen at start. A click flips that line's flag
 * and dims the button while the line is off. The OK button passes the flag array to the slot group
 * and closes the dialog.
 */
package com.game.kaio.dialog.minigame.slot3row;

import com.badlogic.gdx.graphics.Color;
import com.game.kaio.MainGame;
import com.game.kaio.dialog.BaseDialog;
import com.game.kaio.manager.ResourceManager;
import com.game.kaio.utils.MyButton;

public class DialogChonDong extends BaseDialog {

	private boolean[] isChooseLine = new boolean[20];

	public DialogChonDong(MainGame mainGame) {
		super(mainGame, 420, 300, "Chọn dòng");
		for (int i = 0; i < isChooseLine.length; i++) {
			final int id = i;
			isChooseLine[i] = true;
			MyButton dot = new MyButton(ResourceManager.shared().atlasMain.findRegion("dot" + (i + 1)), (i + 1) + "", ResourceManager.shared().font, Color.WHITE) {

				@Override
				public void precessClicked() {
					isChooseLine[id] = !isChooseLine[id];
					image.setColor(isChooseLine[id] ? Color.WHITE : Color.DARK_GRAY);
				}
			};
			// Five buttons per row, 70 apart. For example i 7 goes to x 190, y 165, and the last
			// row, from i 15, sits at y 95.
			dot.setPosition(50 + (i % 5) * 70, 200 - (i / 5) * 35);
			addActor(dot);
		}

		MyButton btnOk = new MyButton(ResourceManager.shared().atlasMain.findRegion("btn_dong"), "Đồng ý", ResourceManager.shared().font, Color.WHITE) {

			@Override
			public void precessClicked() {
				// Passes this dialog's own array object on each OK.
				mainGame.mainScreen.groupSlot.setChooseline(isChooseLine);
				onHide();
			}
		};
		btnOk.setPosition((getWidth() - btnOk.getWidth()) / 2, 20);
		addActor(btnOk);
	}
}

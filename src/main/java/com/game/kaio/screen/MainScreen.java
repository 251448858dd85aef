/*
 * Single screen that owns the stage and every popup. It builds the open-slot button, then the slot
 * dialog with its group, the line choice, waiting, history and help dialogs and the toast, and
 * opens the slot dialog at once. Actors are added in that order, so later ones draw above earlier
 * ones. render clears the screen, then acts and draws the stage. changeMoney animates a label from
 * one amount to another.
 */
package com.game.kaio.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.ScreenAdapter;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.TemporalAction;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.ScreenUtils;
import com.badlogic.gdx.utils.viewport.FitViewport;
import com.game.kaio.MainGame;
import com.game.kaio.dialog.BaseDialog;
import com.game.kaio.dialog.DialogHuongDan;
import com.game.kaio.dialog.DialogLichSu;
import com.game.kaio.dialog.minigame.slot3row.DialogChonDong;
import com.game.kaio.dialog.minigame.slot3row.GroupSlot;
import com.game.kaio.group.Toast;
import com.game.kaio.manager.ResourceManager;
import com.game.kaio.statics.BaseInfo;
import com.game.kaio.utils.MyButton;

public class MainScreen extends ScreenAdapter {

	public Stage stage;
	public BaseDialog dialogSlot, dialogWaitting;
	public GroupSlot groupSlot;
	public DialogChonDong dialogChonDongPhucSinh;
	public DialogLichSu dialogLichSu;
	public DialogHuongDan dialogHuongDan;
	public Toast toast;

	public MainScreen(MainGame mainGame) {
		stage = new Stage(new FitViewport(960, 600));
		// From here on the stage receives all input.
		Gdx.input.setInputProcessor(stage);

		MyButton btnSlot = new MyButton(ResourceManager.shared().atlasMain.findRegion("btn_trungphucsinh"), "Trứng Phục Sinh", ResourceManager.shared().font, Color.WHITE) {

			@Override
			public void precessClicked() {
				dialogSlot.onShow();
			}
		};
		btnSlot.setPosition(10, 10);
		stage.addActor(btnSlot);

		dialogSlot = new BaseDialog(mainGame);
		// Built right after dialogSlot, because BaseGroup attaches itself to the dialog it is
		// given and takes its size from it.
		groupSlot = new GroupSlot(mainGame, dialogSlot);
		dialogChonDongPhucSinh = new DialogChonDong(mainGame);
		dialogWaitting = new BaseDialog(mainGame, 300, 120, "Đang tải...");
		dialogLichSu = new DialogLichSu(mainGame);
		dialogHuongDan = new DialogHuongDan(mainGame);
		toast = new Toast();
		stage.addActor(dialogSlot);
		stage.addActor(dialogChonDongPhucSinh);
		stage.addActor(dialogWaitting);
		stage.addActor(dialogLichSu);
		stage.addActor(dialogHuongDan);
		stage.addActor(toast);
		// Comes after addActor, since onShow needs the dialog on a stage.
		dialogSlot.onShow();
	}

	@Override
	public void render(float delta) {
		ScreenUtils.clear(0.1f, 0.1f, 0.15f, 1);
		stage.act(delta);
		stage.draw();
	}

	@Override
	public void resize(int width, int height) {
		// true recentres the camera, so the 960 by 600 world stays fitted in the window.
		stage.getViewport().update(width, height, true);
	}

	public static void changeMoney(final int from, final int to, final Label label) {
		// Clearing stops an earlier tween from overwriting this one.
		label.clearActions();
		label.addAction(new TemporalAction(1) {

			@Override
			protected void update(float percent) {
				// Linear over 1 s: from 1000 to 2000 at percent 0.25 shows 1.250 with Vietnamese
				// grouping.
				label.setText(BaseInfo.formatMoneyDetailNoUnit(Math.round(from + (to - from) * (double) percent)));
			}
		});
	}
}

/*
 * Popup group that starts hidden. The titled constructor adds a background, a title label, a
 * scrolling content label and a cancel button, while the plain one leaves the dialog empty for a
 * BaseGroup to fill. onShow centres it on the stage and raises it; onHide hides it and tells any
 * attached group.
 */
package com.game.kaio.dialog;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.utils.Align;
import com.game.kaio.MainGame;
import com.game.kaio.manager.ResourceManager;
import com.game.kaio.utils.MyButton;

public class BaseDialog extends Group {

	protected MainGame mainGame;
	/**
	 * Set by BaseGroup's constructor, and null for dialogs built without one.
	 */
	BaseGroup group;
	protected Label lb_title, lb_content;

	public BaseDialog(MainGame mainGame) {
		this.mainGame = mainGame;
		setVisible(false);
	}

	public BaseDialog(MainGame mainGame, float width, float height, String title) {
		this(mainGame);
		setSize(width, height);
		Image bkg = new Image(ResourceManager.shared().atlasMain.findRegion("khung_dialog"));
		bkg.setSize(width, height);
		addActor(bkg);

		lb_title = new Label(title, new LabelStyle(ResourceManager.shared().fontMoney, Color.YELLOW));
		lb_title.setPosition(20, height - 40);
		addActor(lb_title);

		lb_content = new Label("", new LabelStyle(ResourceManager.shared().font, Color.WHITE));
		lb_content.setAlignment(Align.topLeft);
		ScrollPane scroll = new ScrollPane(lb_content);
		// The scroll area runs from 20 up to 50 below the top edge, clear of the title placed at
		// height minus 40.
		scroll.setBounds(20, 20, width - 40, height - 70);
		addActor(scroll);

		MyButton btnCancel = new MyButton(ResourceManager.shared().atlasMain.findRegion("cancel")) {

			@Override
			public void precessClicked() {
				onHide();
			}
		};
		btnCancel.setPosition(width - btnCancel.getWidth() - 10, height - btnCancel.getHeight() - 10);
		addActor(btnCancel);
	}

	public void onShow() {
		// Needs the dialog to be on a stage already, because getStage() returns null before it is
		// added.
		setPosition((getStage().getWidth() - getWidth()) / 2, (getStage().getHeight() - getHeight()) / 2);
		setVisible(true);
		toFront();
	}

	public void onHide() {
		setVisible(false);
		if (group != null) {
			group.hide();
		}
	}

	/**
	 * Only the titled constructor creates both labels, so this needs a dialog built with it.
	 */
	public void setContent(String title, String content) {
		lb_title.setText(title);
		lb_content.setText(content);
		onShow();
	}
}

/*
 * Short message label drawn on the dialog frame. showToast sizes it to the text plus padding,
 * centres it across the stage at mid height and hides it after 2.5 s.
 */
package com.game.kaio.group;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.game.kaio.manager.ResourceManager;

public class Toast extends Label {

	public Toast() {
		super("", new LabelStyle(ResourceManager.shared().font, Color.WHITE));
		getStyle().background = ResourceManager.shared().skinMain.getDrawable("khung_dialog");
		setAlignment(Align.center);
		setTouchable(Touchable.disabled);
		setVisible(false);
	}

	public void showToast(String text) {
		setText(text);
		setSize(getPrefWidth() + 40, getPrefHeight() + 20);
		// Needs the toast to be on a stage.
		setPosition((getStage().getWidth() - getWidth()) / 2, getStage().getHeight() / 2);
		toFront();
		setVisible(true);
		// Cleared first, so the hide timer of an earlier message cannot cut a new one short.
		clearActions();
		addAction(Actions.delay(2.5f, Actions.visible(false)));
	}
}

/*
 * Touch-ignoring image centred on the group's origin. startEff makes it pop in by scaling from 0
 * over 0.5 s, stay for 2 s, fade out over 0.5 s and hide.
 */
package com.game.kaio.group;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.game.kaio.manager.ResourceManager;

public class NoHuEff extends Group {

	public NoHuEff() {
		Image image = new Image(ResourceManager.shared().atlasMain.findRegion("nohu"));
		image.setPosition(-image.getWidth() / 2, -image.getHeight() / 2);
		addActor(image);
		setTouchable(Touchable.disabled);
		setVisible(false);
	}

	public void startEff() {
		// Clearing actions and resetting scale and alpha makes a new start replay from the
		// beginning, even while an earlier one is running.
		clearActions();
		setScale(0);
		getColor().a = 1;
		addAction(Actions.sequence(Actions.visible(true), Actions.scaleTo(1, 1, 0.5f), Actions.delay(2), Actions.fadeOut(0.5f), Actions.visible(false)));
	}
}

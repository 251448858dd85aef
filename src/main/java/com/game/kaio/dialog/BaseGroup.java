/*
 * Content panel that builds itself through initGroup inside this constructor. It then links into
 * the given dialog, gives the dialog its own size and adds itself as the dialog's child.
 */
package com.game.kaio.dialog;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.game.kaio.MainGame;

public abstract class BaseGroup extends Group {

	protected MainGame mainGame;
	protected BaseDialog dialog;

	public BaseGroup(MainGame mainGame, BaseDialog dialog) {
		this.mainGame = mainGame;
		this.dialog = dialog;
		initGroup();
		dialog.group = this;
		dialog.setSize(getWidth(), getHeight());
		dialog.addActor(this);
	}

	public abstract void initGroup();

	public void hide() {
	}
}

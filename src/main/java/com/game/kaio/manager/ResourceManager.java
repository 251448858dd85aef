/*
 * Lazily built single holder of the main atlas, three default bitmap fonts and a skin over the
 * atlas. The first call to shared loads textures, so it must run where the GL context exists, as
 * MainGame.create does.
 */
package com.game.kaio.manager;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.ui.CheckBox.CheckBoxStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;

public class ResourceManager {

	private static ResourceManager instance;
	public TextureAtlas atlasMain;
	public BitmapFont font, fontMoney, fontMoneyDo;
	public Skin skinMain;

	public static ResourceManager shared() {
		if (instance == null) {
			instance = new ResourceManager();
		}
		return instance;
	}

	private ResourceManager() {
		atlasMain = new TextureAtlas("main.atlas");
		font = new BitmapFont();
		fontMoney = new BitmapFont();
		fontMoneyDo = new BitmapFont();
		// The third font is drawn at twice the default size.
		fontMoneyDo.getData().setScale(2);
		skinMain = new Skin(atlasMain);
		// Registers the check box style under the name default, so a CheckBox built from skinMain
		// finds it.
		skinMain.add("default", new CheckBoxStyle(skinMain.getDrawable("checkbox_off"), skinMain.getDrawable("checkbox_on"), font, Color.WHITE));
	}
}

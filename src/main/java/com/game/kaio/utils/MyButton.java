/*
 * Clickable group made of an image with a centred label on top, sized to the image. Each click
 * calls precessClicked, which every subclass must supply.
 */
package com.game.kaio.utils;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.game.kaio.manager.ResourceManager;

public abstract class MyButton extends Group {

	public Image image;
	public Label label;

	public MyButton(TextureRegion region) {
		// Button without text, using the shared default font.
		this(region, "", ResourceManager.shared().font, Color.WHITE);
	}

	public MyButton(TextureRegion region, String text, BitmapFont font, Color color) {
		this(region, text, font, color, 1);
	}

	public MyButton(TextureRegion region, String text, BitmapFont font, Color color, float fontScale) {
		image = new Image(region);
		addActor(image);
		// The size comes from the region, so the label and the click area cover exactly the image.
		setSize(image.getWidth(), image.getHeight());

		label = new Label(text, new LabelStyle(font, color));
		label.setFontScale(fontScale);
		label.setSize(getWidth(), getHeight());
		label.setAlignment(Align.center);
		label.setTouchable(Touchable.disabled);
		addActor(label);

		// ClickListener reports a click only when a touch down is followed by a touch up over the
		// button.
		addListener(new ClickListener() {

			@Override
			public void clicked(InputEvent event, float x, float y) {
				precessClicked();
			}
		});
	}

	public abstract void precessClicked();

	public void setText(String text) {
		label.setText(text);
	}
}

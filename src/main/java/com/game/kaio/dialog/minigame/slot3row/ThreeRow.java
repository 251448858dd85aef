/*
 * Three-by-three reel grid that shows random symbols while it spins, then settles on the given
 * result. spine stores the rows and restarts the clock. act then redraws every cell each frame,
 * stopping the columns left to right.
 */
package com.game.kaio.dialog.minigame.slot3row;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.game.kaio.manager.ResourceManager;

public class ThreeRow extends Group {

	public boolean isSpine;
	private Image[][] items = new Image[3][3];
	private TextureRegionDrawable[] symbols = new TextureRegionDrawable[6];
	private byte[][] rows;
	private float time;

	public ThreeRow() {
		for (int i = 0; i < symbols.length; i++) {
			symbols[i] = new TextureRegionDrawable(ResourceManager.shared().atlasMain.findRegion("item" + i));
		}
		for (int r = 0; r < 3; r++) {
			for (int c = 0; c < 3; c++) {
				items[r][c] = new Image(symbols[MathUtils.random(symbols.length - 1)]);
				// Row 0 is drawn at the top, at y 160, and row 2 at the bottom.
				items[r][c].setPosition(c * 80, (2 - r) * 80);
				addActor(items[r][c]);
			}
		}
	}

	public void spine(byte[][] rows) {
		this.rows = rows;
		time = 0;
		isSpine = true;
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		if (!isSpine) {
			return;
		}
		time += delta;
		for (int c = 0; c < 3; c++) {
			// Column 0 stops after 1 s, column 1 after 1.4 s and column 2 after 1.8 s.
			boolean stopped = time >= 1 + c * 0.4f;
			for (int r = 0; r < 3; r++) {
				// Result values must be 0 to 5 to index the six symbols.
				items[r][c].setDrawable(symbols[stopped ? rows[r][c] : MathUtils.random(symbols.length - 1)]);
			}
		}
		// Spinning ends at 1.8 s, once the last column has stopped.
		isSpine = time < 1.8f;
	}
}

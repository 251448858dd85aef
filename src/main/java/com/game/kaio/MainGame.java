/*
 * Game entry object: create loads the shared resources, builds and shows the main screen, and only
 * then opens the server connection, because a failed connection toasts through mainScreen.
 */
package com.game.kaio;

import com.badlogic.gdx.Game;
import com.game.kaio.clientserver.ReadData;
import com.game.kaio.manager.ResourceManager;
import com.game.kaio.screen.MainScreen;

public class MainGame extends Game {

	public MainScreen mainScreen;
	private final String host;
	private final int port;

	public MainGame(String host, int port) {
		this.host = host;
		this.port = port;
	}

	@Override
	public void create() {
		ResourceManager.shared();
		mainScreen = new MainScreen(this);
		setScreen(mainScreen);
		ReadData.connect(this, host, port);
	}
}

/*
 * Opens the desktop window at 960 by 600 and takes the server address from the host and port
 * system properties, which default to localhost and 9000.
 */
package com.game.kaio.desktop;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.game.kaio.MainGame;

public class DesktopLauncher {

	public static void main(String[] args) {
		Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
		config.setTitle("Trứng Phục Sinh");
		config.setWindowedMode(960, 600);
		new Lwjgl3Application(new MainGame(System.getProperty("host", "localhost"), Integer.getInteger("port", 9000)), config);
	}
}

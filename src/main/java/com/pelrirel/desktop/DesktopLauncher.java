package com.pelrirel.desktop;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.pelrirel.popstar2.SceneManager;
import com.pelrirel.store.StoreStandIn;

/**
 * The start: the game in a 360x640 window (the 720x1280 screen at half size) on LWJGL3.
 */
public class DesktopLauncher {
	public static void main(String[] args) {
		Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
		config.setTitle("PopStar 2");
		config.setWindowedMode(360, 640);
		config.setResizable(false);
		new Lwjgl3Application(new SceneManager(new StoreStandIn()), config);
	}
}

/*
 * A group with the rules picture centred on the 720x1280 screen and a close image. Clicking close
 * plays the button sound, takes the group off its parent and then calls the listener's onLoaded.
 */
package com.pelrirel.popstar2;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.pelrirel.common.ImageLoader;
import com.pelrirel.common.SoundManager;
import com.pelrirel.popstar2.listener.LoadListener;

/**
 * The rules picture; its close removes it and calls the listener.
 */
final class HelpDialog extends Group {
	HelpDialog(final LoadListener listener) {
		Image bg = ImageLoader.loadImage("help_bg.png");
		bg.setPosition(360 - bg.getWidth() / 2, 640 - bg.getHeight() / 2);
		addActor(bg);
		Image close = ImageLoader.loadImage("taskclose.png");
		close.setPosition(560, 900);
		addActor(close);
		close.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				SoundManager.getInstance().play("button_down");
				// The dialog is removed before onLoaded, so the callback finds it already gone.
				remove();
				listener.onLoaded();
			}
		});
	}
}

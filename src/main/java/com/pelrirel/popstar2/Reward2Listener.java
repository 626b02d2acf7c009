/*
 * Claims the reward for slot 2: it adds reward2Star to the star total, swaps the slot's get button
 * for its done image, and saves the claimed flag under the key TaskPanel reads at startup.
 */
package com.pelrirel.popstar2;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.pelrirel.common.ImageLoader;

final class Reward2Listener extends ClickListener {
	final TaskPanel panel;

	Reward2Listener(TaskPanel panel) {
		super();
		this.panel = panel;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		super.clicked(event, x, y);
		ImageLoader.setStarNum(ImageLoader.getStarNum() + TaskPanel.reward2Star);
		panel.updateNumber();
		panel.getButtons[2].setVisible(false);
		panel.lockedImages[2].setVisible(false);
		panel.doneImages[2].setVisible(true);
		// Set in memory too, so TaskPanel.refresh keeps this slot in the done state.
		panel.rewardDone[2]=true;
		ImageLoader.putPref("isRewardsDone2",panel.rewardDone[2]);
		ImageLoader.flushPrefs();
	}
}

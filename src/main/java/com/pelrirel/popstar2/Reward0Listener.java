/*
 * Claims the reward for slot 0: it adds reward0Star to the star total, swaps the slot's get button
 * for its done image, and saves the claimed flag under the key TaskPanel reads at startup.
 */
package com.pelrirel.popstar2;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.pelrirel.common.ImageLoader;

final class Reward0Listener extends ClickListener {
	final TaskPanel panel;

	Reward0Listener(TaskPanel panel) {
		super();
		this.panel = panel;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		super.clicked(event, x, y);
		ImageLoader.setStarNum(ImageLoader.getStarNum() + TaskPanel.reward0Star);
		panel.updateNumber();
		panel.getButtons[0].setVisible(false);
		panel.lockedImages[0].setVisible(false);
		panel.doneImages[0].setVisible(true);
		// Set in memory too, so TaskPanel.refresh keeps this slot in the done state.
		panel.rewardDone[0]=true;
		ImageLoader.putPref("isRewardsDone0",panel.rewardDone[0]);
		ImageLoader.flushPrefs();
	}
}

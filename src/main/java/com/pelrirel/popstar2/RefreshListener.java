/*
 * Handles the refresh button: it rerolls the daily tasks for one star or, when the player has too
 * few stars, starts a star-pack purchase.
 */
package com.pelrirel.popstar2;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.pelrirel.common.ImageLoader;
import com.pelrirel.popstar2.billing.GameFlow;

final class RefreshListener extends ClickListener {
	
	final TaskPanel panel;
	
	RefreshListener(TaskPanel panel){
		super();
		this.panel=panel;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		int curStarNum=ImageLoader.getStarNum();
		// Needs at least two stars and spends one, so 5 becomes 4. Otherwise close stays locked
		// until the purchase result arrives.
		if(curStarNum>=2){
		super.clicked(event, x, y);
		curStarNum--;
		ImageLoader.setStarNum(curStarNum);
		panel.updateNumber();
		panel.reset();
		} else {
		panel.closeButton.setTouchable(Touchable.disabled);
		BillingHelper.pay(GameFlow.starPackId, new RefreshPurchaseHandler(this));
		}
	}
	
}

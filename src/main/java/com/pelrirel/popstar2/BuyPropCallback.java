package com.pelrirel.popstar2;

import com.pelrirel.popstar2.billing.GameFlow;
import com.pelrirel.popstar2.billing.PurchaseListener;

/**
 * Answer to a prop purchase: paid adds the props; touch comes back either way.
 */
final class BuyPropCallback implements PurchaseListener {
	final FightStage stage;

	BuyPropCallback(FightStage stage) {
		this.stage = stage;
	}

	@Override
	public final void onPurchaseResult(int status, String code) {
		if (status == 1) {
			GameFlow.recordPurchase(code);
			stage.updatePropsNumUI();
			stage.updateStarNum();
		}
		stage.isTouchable = true;
	}
}

package com.pelrirel.popstar2;

import com.pelrirel.popstar2.billing.GameFlow;
import com.pelrirel.popstar2.billing.PurchaseListener;

/**
 * Answer to the pass-level purchase after a timed level: paid credits it; the next level starts
 * either way.
 */
final class BuyPassLevelCallback implements PurchaseListener {
	final FightStage stage;

	BuyPassLevelCallback(FightStage stage) {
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
		stage.initLevelGroup(true);
	}
}

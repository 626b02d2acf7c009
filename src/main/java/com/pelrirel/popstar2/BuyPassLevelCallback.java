package com.pelrirel.popstar2;

import com.pelrirel.popstar2.billing.PurchaseListener;

/**
 * Answer to the pass-level purchase after a timed level: credited like a prop purchase, then the
 * next level starts either way.
 */
final class BuyPassLevelCallback implements PurchaseListener {
	final FightStage stage;

	BuyPassLevelCallback(FightStage stage) {
		this.stage = stage;
	}

	@Override
	public final void onPurchaseResult(int status, String code) {
		new BuyPropCallback(stage).onPurchaseResult(status, code);
		stage.initLevelGroup(true);
	}
}

/*
 * Handles a purchase result. On success (state 1) it records the item through GameFlow, refreshes
 * the star count and the prop counts, then runs the optional follow-up callback.
 */
package com.pelrirel.popstar2;

import com.pelrirel.popstar2.billing.PurchaseListener;
import com.pelrirel.popstar2.billing.GameFlow;

/**
 * 购买结果回调，成功后刷新星星和道具数量
 */
final class ItemUseCallback implements PurchaseListener {
	final FightStage stage;
    private final Callback callback;

	@Override
	public final void onPurchaseResult(int state, String itemId) {
		// Touch and back are restored before the state check, so a failed purchase does not leave
		// the stage locked.
		stage.isTouchable = true;
		stage.isCanBack = true;
		// state 为 1 表示成功
		if (state == 1) { 
			GameFlow.recordPurchase(itemId);
			stage.updateStarNum();
			stage.updatePropsNumUI();
			if (callback != null) {
		        callback.call();
		    }
		} else if (callback != null) {
			// 失败时不做处理
		}
	}
	ItemUseCallback(FightStage fightstage, Callback callback2) {
		stage = fightstage;
		callback = callback2;
	}
}

package com.pelrirel.popstar2;

import com.pelrirel.popstar2.billing.PurchaseListener;

/**
 * Sends item codes to the store that the launcher handed to SceneManager, and hands its answer on.
 * The stage bound last shows its grey background while a payment with grey waits.
 */
public final class BillingHelper {
	private static SceneManager manager;
	private static BaseStage stage;

	public static void bind(SceneManager sceneManager, BaseStage baseStage) {
		manager = sceneManager;
		stage = baseStage;
	}

	public static void pay(String code, PurchaseListener listener) {
		payWithGreyBg(code, listener, false);
	}

	public static void payWithGreyBg(String code, final PurchaseListener listener, final boolean grey) {
		final BaseStage payingStage = stage;
		if (grey) {
			payingStage.setGreyBg();
		}
		manager.getStage().pay(code, new PurchaseListener() {
			@Override
			public void onPurchaseResult(int status, String itemCode) {
				if (grey) {
					payingStage.delGreyBg();
				}
				listener.onPurchaseResult(status, itemCode);
			}
		});
	}
}

package com.pelrirel.store;

import com.pelrirel.base.BaseScreen;
import com.pelrirel.popstar2.billing.PurchaseListener;

/**
 * Stand-in for the platform's app store (billing), which can't be had here. Every payment is
 * answered unpaid (status 0); only a test's own call to setPaidForTest makes it answer paid.
 */
public class StoreStandIn implements BaseScreen {
	private boolean paid;

	public void setPaidForTest(boolean paid) {
		this.paid = paid;
	}

	@Override
	public void pay(String code, PurchaseListener listener) {
		System.out.println("store stand-in: payment for " + code + (paid ? " paid" : " not paid"));
		listener.onPurchaseResult(paid ? 1 : 0, code);
	}
}

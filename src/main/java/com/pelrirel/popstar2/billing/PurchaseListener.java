package com.pelrirel.popstar2.billing;

/**
 * Answer of the store to one payment: status 1 is paid, any other status is not.
 */
public interface PurchaseListener {
	void onPurchaseResult(int status, String code);
}

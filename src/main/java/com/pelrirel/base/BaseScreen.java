package com.pelrirel.base;

import com.pelrirel.popstar2.billing.PurchaseListener;

/**
 * The platform's store, handed by the launcher to SceneManager. A payment for an item code is
 * answered through the listener, status 1 meaning paid.
 */
public interface BaseScreen {
	void pay(String code, PurchaseListener listener);
}

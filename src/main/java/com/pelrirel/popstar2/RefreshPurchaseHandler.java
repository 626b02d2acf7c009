/*
 * Receives the result of the star-pack purchase started by RefreshListener. Status 1 records the
 * purchase and refreshes the star count, and every result re-enables the panel's close image.
 */
package com.pelrirel.popstar2;

import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.pelrirel.popstar2.billing.GameFlow;
import com.pelrirel.popstar2.billing.PurchaseListener;

final class RefreshPurchaseHandler implements PurchaseListener {

	final RefreshListener listener;
	
	RefreshPurchaseHandler(RefreshListener listener){
		this.listener=listener;
	}
	
	@Override
	public void onPurchaseResult(int status, String id) {
		switch (status) {
		case 1:
			GameFlow.recordPurchase(id);
			listener.panel.updateNumber();
			break;
		}
		listener.panel.closeButton.setTouchable(Touchable.enabled);
	}

}

package com.pelrirel.popstar2;

import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.pelrirel.popstar2.b.GameFlow;
import com.pelrirel.popstar2.b.PurchaseListener;

/**
 * Status 1 credits the purchase and updates the count, but does not redraw tasks. Close is
 * re-enabled for every status.
 */
final class RefreshPurchaseHandler implements PurchaseListener {

	final RefreshListener listener;
	
	RefreshPurchaseHandler(RefreshListener listener){
		this.listener=listener;
	}
	
	@Override
	public void onResult(int status, String id) {
		switch (status) {
		case 1:
			GameFlow.applyPurchase(id);
			listener.panel.updateNumber();
			break;
		}
		listener.panel.closeButton.setTouchable(Touchable.enabled);
	}

}

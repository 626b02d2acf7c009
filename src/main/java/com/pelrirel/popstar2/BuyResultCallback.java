/*
 * Receives a payment outcome. Only result code 1 counts as a purchase: the item code is recorded,
 * then the owning shop's stage refreshes its star count. Other codes are ignored.
 */
package com.pelrirel.popstar2;

import com.pelrirel.popstar2.billing.GameFlow;
import com.pelrirel.popstar2.billing.PurchaseListener;

final class BuyResultCallback implements PurchaseListener {
    final BuyButtonListener owner;

    BuyResultCallback(BuyButtonListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onPurchaseResult(int result, String itemCode) {
        if (result == 1) {
            System.out.println("购买成功");
            GameFlow.recordPurchase(itemCode);
            owner.shop.stage.updateStarNum();
        }
    }
}

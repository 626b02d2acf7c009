package com.pelrirel.popstar2;

import com.pelrirel.popstar2.billing.GameFlow;
import com.pelrirel.popstar2.billing.PurchaseListener;

/**
 * Answers the payment requested at the end of a spin. It always finishes the spin through the
 * reel's callback first, then records the purchase when the status is 1.
 */
final class ReelResultListener implements PurchaseListener {
    final ReelGroup reel;

    ReelResultListener(ReelGroup reelGroup) {
        this.reel = reelGroup;
    }

    @Override
    public final void onPurchaseResult(int status, String result) {
        this.reel.callback.onFinish();
        if (status == 1) {
            GameFlow.recordPurchase(result);
        }
    }
}

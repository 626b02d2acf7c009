package com.pelrirel.popstar2;

import com.pelrirel.popstar2.billing.GameFlow;
import com.pelrirel.popstar2.billing.PurchaseListener;

/**
 * Handles the answer to the lottery payment request. It re-adds the number button that startSpin
 * removed, then removes and re-adds the cost label so the label is drawn above the button. A
 * status of 1 records the purchase and refreshes the labels.
 */
final class LotteryResultListener implements PurchaseListener {
    final LotteryPanel lottery;
    
    LotteryResultListener(LotteryPanel lotteryPanel) {
        this.lottery = lotteryPanel;
    }
    
    @Override
    public final void onPurchaseResult(int status, String result) {
        this.lottery.addActor(this.lottery.numButton);
        if (this.lottery.numLabel != null) {
            this.lottery.numLabel.remove();
        }
        this.lottery.addActor(this.lottery.numLabel);
        if (status == 1) {
            GameFlow.recordPurchase(result);
            this.lottery.refreshLabels();
        }
    }
}

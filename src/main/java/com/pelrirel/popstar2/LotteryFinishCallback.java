/*
 * Ends a lottery spin. It clears the panel's busy flag, then stops and removes the animation that
 * startSpin added. It turns touch back on for the start button, number button and cost label, and
 * finally rebuilds the button layout and labels.
 */
package com.pelrirel.popstar2;

import com.badlogic.gdx.scenes.scene2d.Touchable;

final class LotteryFinishCallback implements StepCallback {
    final LotteryPanel lottery;
    private final AnimatedImage spinAnim;

    LotteryFinishCallback(LotteryPanel lotteryPanel, AnimatedImage anim) {
        this.lottery = lotteryPanel;
        this.spinAnim = anim;
    }

    @Override
    public final void onFinish() {
        this.lottery.busy = false;
        this.spinAnim.stop();
        this.spinAnim.remove();
        this.lottery.startButton.setTouchable(Touchable.enabled);
        this.lottery.numButton.setTouchable(Touchable.enabled);
        this.lottery.numLabel.setTouchable(Touchable.enabled);
        this.lottery.updateStartButton();
        this.lottery.refreshLabels();
    }
}

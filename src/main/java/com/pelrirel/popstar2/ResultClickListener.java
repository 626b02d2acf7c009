package com.pelrirel.popstar2;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.pelrirel.common.SoundManager;

/**
 * Handles clicks on the cost label beside the number button. It plays the button sound and asks
 * the lottery panel to start a spin; startSpin ignores the request while busy.
 */
final class ResultClickListener extends ClickListener {
    final LotteryPanel lottery;
    
    ResultClickListener(LotteryPanel lotteryPanel) {
        this.lottery = lotteryPanel;
    }
    
    @Override
    public final void clicked(InputEvent event, float x, float y) {
        super.clicked(event, x, y);
        SoundManager.getInstance().play("button_down");
        this.lottery.startSpin();
    }
}

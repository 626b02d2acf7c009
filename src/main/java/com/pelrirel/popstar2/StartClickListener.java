/*
 * Handles clicks on the number button, which is shown when a spin has a star cost. It prints a
 * debug line, plays the button sound and calls startSpin, which either charges stars or requests
 * payment.
 */
package com.pelrirel.popstar2;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.pelrirel.common.SoundManager;

final class StartClickListener extends ClickListener {
    final LotteryPanel lottery;
    
    StartClickListener(LotteryPanel lotteryPanel) {
        this.lottery = lotteryPanel;
    }
    
    @Override
    public final void clicked(InputEvent event, float x, float y) {
        super.clicked(event, x, y);
        System.out.println("startBg");
        SoundManager.getInstance().play("button_down");
        this.lottery.startSpin();
    }
}

/*
 * Handles clicks on the free start button, which is shown when a spin costs nothing. It prints a
 * debug line, plays the button sound and calls startSpin on the lottery panel.
 */
package com.pelrirel.popstar2;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.pelrirel.common.SoundManager;

final class StartButtonClickListener extends ClickListener {
    final LotteryPanel lottery;
    
    StartButtonClickListener(LotteryPanel lotteryPanel) {
        this.lottery = lotteryPanel;
    }
    
    @Override
    public final void clicked(InputEvent event, float x, float y) {
        super.clicked(event, x, y);
        System.out.println("btnStart22");
        SoundManager.getInstance().play("button_down");
        this.lottery.startSpin();
    }
}

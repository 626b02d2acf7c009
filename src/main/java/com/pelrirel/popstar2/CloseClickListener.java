/*
 * Closes the lottery panel on click, unless a spin is running. It plays the button sound, removes
 * the panel from its parent and then notifies the LoadListener given at construction.
 */
package com.pelrirel.popstar2;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.pelrirel.common.SoundManager;
import com.pelrirel.popstar2.listener.LoadListener;

final class CloseClickListener extends ClickListener {
    final LotteryPanel lottery;
    private final LoadListener listener;
    
    CloseClickListener(LotteryPanel lotteryPanel, LoadListener loadListener) {
        this.lottery = lotteryPanel;
        this.listener = loadListener;
    }
    
    @Override
    public final void clicked(InputEvent event, float x, float y) {
        super.clicked(event, x, y);
        // The busy flag stays set from an accepted startSpin until LotteryFinishCallback runs, so
        // the panel cannot be closed while the reels move.
        if (!this.lottery.busy) {
            SoundManager.getInstance().play("button_down");
            this.lottery.remove();
            this.listener.onLoaded();
        }
    }
}

/*
 * Shows the star animation at the given index at a random scale from 1 to 2.5. It is centred
 * horizontally on a random x within 720 and placed at a random y within 1280. The animation loops,
 * with flashEnd for the same index attached as its follow-up action, before playback starts.
 */
package com.pelrirel.popstar2;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

final class StarShowTask implements Runnable {
    final LoadStage stage;
    private final int index;
    
    StarShowTask(LoadStage loadStage, int idx) {
        this.stage = loadStage;
        this.index = idx;
    }
    
    @Override
    public final void run() {
        this.stage.starAnimations[this.index].setVisible(true);
        this.stage.starAnimations[this.index].setScale(MathUtils.random(1.0f, 2.5f));
        this.stage.starAnimations[this.index].setPosition(MathUtils.random(0.0f, 720.0f)
                - this.stage.starAnimations[this.index].getWidth() / 2.0f, MathUtils.random(0.0f, 1280.0f));
        this.stage.starAnimations[this.index].setPlayMode(Animation.PlayMode.LOOP);
        this.stage.starAnimations[this.index].playThen(Actions.run(this.stage.flashEnd[this.index]));
        this.stage.starAnimations[this.index].play();
    }
}

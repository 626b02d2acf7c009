/*
 * Forwards each click on its actor to LoadStage.clickedContinueButton, after the base
 * ClickListener has processed the event.
 */
package com.pelrirel.popstar2;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class ContinueClickListener extends ClickListener {
    final LoadStage stage;
    
    ContinueClickListener(LoadStage loadStage) {
        this.stage = loadStage;
    }
    
    @Override
    public final void clicked(InputEvent event, float x, float y) {
        super.clicked(event, x, y);
        this.stage.clickedContinueButton();
    }
}

/*
 * Restores the load stage after the lottery panel closes. It refreshes the star count, removes the
 * grey background and sets isCanback and isTouch back to true.
 */
package com.pelrirel.popstar2;

import com.pelrirel.popstar2.listener.LoadListener;

final class StageReadyCallback implements LoadListener {
    final LoadStage stage;
    
    StageReadyCallback(LoadStage loadStage) {
        this.stage = loadStage;
    }
    
    @Override
    public final void onLoaded() {
        this.stage.updateStarNum();
        this.stage.delGreyBg();
        this.stage.isCanback = true;
        this.stage.isTouch = true;
    }
}

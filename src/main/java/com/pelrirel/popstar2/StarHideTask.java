/*
 * Stops the star animation at the given index and hides it, leaving the actor in place for a later
 * StarShowTask.
 */
package com.pelrirel.popstar2;

final class StarHideTask implements Runnable {
    final LoadStage stage;
    private final int index;
    
    StarHideTask(LoadStage loadStage, int idx) {
        this.stage = loadStage;
        this.index = idx;
    }
    
    @Override
    public final void run() {
        this.stage.starAnimations[this.index].stop();
        this.stage.starAnimations[this.index].setVisible(false);
    }
}

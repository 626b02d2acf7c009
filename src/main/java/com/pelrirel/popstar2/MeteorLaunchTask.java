/*
 * Launches one meteor flight. It picks a random path index, shows the meteor at that path's start
 * and rotates it to face the end using the angle of the start-to-end delta. It then moves the
 * meteor to the end over one second and runs meteorMoveEnd.
 */
package com.pelrirel.popstar2;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.pelrirel.common.ImageLoader;

final class MeteorLaunchTask implements Runnable {
    final LoadStage stage;
    
    MeteorLaunchTask(LoadStage loadStage) {
        this.stage = loadStage;
    }
    
    @Override
    public final void run() {
        // MathUtils.random with two ints includes both ends, so the upper bound is length - 1.
        // meteorEndPos is read with the same index and needs at least as many rows.
        this.stage.meteorIndex = MathUtils.random(0, this.stage.meteorStartPos.length - 1);
        this.stage.meteor.setVisible(true);
        this.stage.meteor.setPosition(this.stage.meteorStartPos[this.stage.meteorIndex][0],
                this.stage.meteorStartPos[this.stage.meteorIndex][1]);
        this.stage.meteor.setRotation(ImageLoader.angleBetween(
                this.stage.meteorEndPos[this.stage.meteorIndex][0] - this.stage.meteorStartPos[this.stage.meteorIndex][0],
                this.stage.meteorEndPos[this.stage.meteorIndex][1] - this.stage.meteorStartPos[this.stage.meteorIndex][1]));
        this.stage.meteor.addAction(Actions.sequence(Actions.moveTo(this.stage.meteorEndPos[this.stage.meteorIndex][0],
                this.stage.meteorEndPos[this.stage.meteorIndex][1], 1.0f), Actions.run(this.stage.meteorMoveEnd)));
    }
}

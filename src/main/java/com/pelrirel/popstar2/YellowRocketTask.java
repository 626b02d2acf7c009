/*
 * First visible part of the rocket skill. It plays the rocket sound, places the yellow rocket at
 * the left edge at the point's height, and grows it horizontally from 0.1 to full width over 0.2
 * s. PurpleRocketShowTask later removes this actor.
 */
package com.pelrirel.popstar2;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.pelrirel.common.Point2;
import com.pelrirel.common.SoundManager;

/**
 * 黄色箭头
 */
final class YellowRocketTask implements Runnable {
	final FightStage stage;
	private final Point2 point;

	 YellowRocketTask(FightStage fightstage, Point2 point) {
		stage = fightstage;
		this.point = point;
	}

	@Override
	public final void run(){
        SoundManager.getInstance().play("skillrocket");
        // With the origin at the right edge and middle height, the x-scale growth from 0.1 extends
        // the image leftward from that edge.
        stage.yellow.setOrigin(stage.yellow.getWidth(), stage.yellow.getHeight() / 2.0f);
        stage.yellow.setPosition(0.0f, point.y);
        stage.addActor(stage.yellow);
        stage.yellow.setScale(0.1F, 1.0F);
        stage.yellow.setName("both");
        stage.yellow.addAction(Actions.scaleTo(1.0F, 1.0F, 0.2F));
	}

}

/*
 * Keeps four frame animations at the same spot, idle and three moves, and shows one at a time.
 * playMove stops and hides idle, shows the move and plays it once. The move's end action returns
 * to looping idle and then runs the follow-up. The attack's follow-up sends STATE_ACTIVE to the
 * fight stage; the yellow and blue skills take their follow-up from the caller.
 */
package com.pelrirel.popstar2;

import com.badlogic.gdx.graphics.g2d.Animation.PlayMode;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.pelrirel.common.ImageLoader;

/**
 * The hero beside the boss. Each move plays its frames once, then the hero is idle again and the
 * move's follow-up runs: after the attack the boss takes the queued hit.
 */
final class DaBaiActor extends Group {
	private static final float X = 200.0F;
	private static final float Y = 1000.0F;
	final FightStage stage;
	private final AnimatedImage idle;
	private final AnimatedImage attack;
	private final AnimatedImage yellowSkill;
	private final AnimatedImage blueSkill;

	DaBaiActor(FightStage stage) {
		this.stage = stage;
		idle = ImageLoader.createAnimation(X, Y, 0.3F, 2, "dabai_idle_");
		attack = ImageLoader.createAnimation(X, Y, 0.08F, 4, "dabai_attack_");
		yellowSkill = ImageLoader.createAnimation(X, Y, 0.1F, 4, "dabai_yellow_");
		blueSkill = ImageLoader.createAnimation(X, Y, 0.1F, 4, "dabai_blue_");
		addActor(idle);
		addActor(attack);
		addActor(yellowSkill);
		addActor(blueSkill);
		playIdle();
	}

	private void playIdle() {
		attack.setVisible(false);
		yellowSkill.setVisible(false);
		blueSkill.setVisible(false);
		idle.setVisible(true);
		idle.setPlayMode(PlayMode.LOOP);
		// Restarts idle from its first frame each time; moves are only hidden, not stopped.
		idle.play();
	}

	private void playMove(AnimatedImage move, final Runnable then) {
		idle.stop();
		idle.setVisible(false);
		move.setVisible(true);
		// playIdle runs before then, so the follow-up finds the hero already idle.
		move.playThen(Actions.run(new Runnable() {
			@Override
			public void run() {
				playIdle();
				then.run();
			}
		}));
		move.play();
	}

	final void playAttack() {
		playMove(attack, new Runnable() {
			@Override
			public void run() {
				stage.onChange(StarBox.STATE_ACTIVE);
			}
		});
	}

	final void playYellowSkill(Runnable then) {
		playMove(yellowSkill, then);
	}

	final void playBlueSkill(Runnable then) {
		playMove(blueSkill, then);
	}
}

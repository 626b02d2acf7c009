package com.pelrirel.popstar2;

/**
 * Puts the boss back to its idle animation.
 */
final class BossPraiseAction implements Runnable {
	final BossActor boss;

	BossPraiseAction(BossActor boss) {
		this.boss = boss;
	}

	@Override
	public final void run() {
		boss.playIdle();
	}
}

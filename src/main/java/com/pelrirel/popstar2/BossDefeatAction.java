package com.pelrirel.popstar2;

/**
 * Runs after the defeat slide and reports the boss as beaten.
 */
final class BossDefeatAction implements Runnable {
	final BossActor boss;
	private final BossCallback callback;

	BossDefeatAction(BossActor boss, BossCallback callback) {
		this.boss = boss;
		this.callback = callback;
	}

	@Override
	public final void run() {
		callback.onCallback(1);
	}
}

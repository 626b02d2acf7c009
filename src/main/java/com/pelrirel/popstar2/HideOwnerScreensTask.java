package com.pelrirel.popstar2;

final class HideOwnerScreensTask implements Runnable {
	HideOwnerScreensTask(AttackEffect attackEffect) {
		owner = attackEffect;
	}

	final AttackEffect	owner;

	@Override
	public final void run() {
		// Hides both of the owner's stages together when run, e.g. at the end of an action
		// sequence.
		owner.frontStage.setVisible(false);
		owner.backStage.setVisible(false);
	}
}

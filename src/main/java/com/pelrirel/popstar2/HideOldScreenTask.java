/*
 * Hides whichever stage SceneManager.inactiveScreen holds at the moment the task runs, not the one
 * held when it was built.
 */
package com.pelrirel.popstar2;

final class HideOldScreenTask implements Runnable {
	HideOldScreenTask(SceneManager sceneManager) {
		owner = sceneManager;
	}

	final SceneManager	owner;

	@Override
	public final void run() {
			SceneManager.inactiveScreen.setVisible(false);
	}
}

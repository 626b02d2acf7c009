package com.pelrirel.popstar2;

/**
 * Runs after the result popup's display delay. It removes the popup, then ends the spin through
 * the reel's StepCallback.
 */
final class RemoveResultTask implements Runnable {
    final ReelGroup reel;
    private final ResultPopup popup;

    RemoveResultTask(ReelGroup reelGroup, ResultPopup resultPopup) {
        this.reel = reelGroup;
        this.popup = resultPopup;
    }

    @Override
    public final void run() {
        this.popup.remove();
        this.reel.callback.onFinish();
    }
}

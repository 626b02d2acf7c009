/*
 * Runs after each step of the right reel. It advances the reel's rowIndex and scrolls again until
 * the index passes maxColumn, and then settles the spin.
 */
package com.pelrirel.popstar2;

import com.pelrirel.common.ImageLoader;

final class ColumnStopTask implements Runnable {
    final ReelGroup reel;

    ColumnStopTask(ReelGroup reelGroup) {
        this.reel = reelGroup;
    }

    @Override
    public final void run() {
        this.reel.rowIndex++;
        if (this.reel.rowIndex >= 0 && this.reel.rowIndex <= this.reel.maxColumn) {
            this.reel.scrollBottom();
            return;
        }
        int level = ImageLoader.getLevel();
        // Past the last step, a level of 3, 6, 9 and so on leads to a payment request instead of
        // the result popup.
        if (level < 3 || level % 3 != 0) {
            this.reel.showResult();
        } else {
            this.reel.requestSpin();
        }
    }
}

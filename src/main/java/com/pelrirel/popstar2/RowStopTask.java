/*
 * Steps the left reel: it advances colIndex and scrolls again while the index stays within maxRow.
 * After the last step the left reel stops, and only the right reel settles the spin.
 */
package com.pelrirel.popstar2;

final class RowStopTask implements Runnable {
    final ReelGroup reel;
    
    RowStopTask(ReelGroup reelGroup) {
        this.reel = reelGroup;
    }
    
    @Override
    public final void run() {
        this.reel.colIndex++;
        if (this.reel.colIndex >= 0 && this.reel.colIndex <= this.reel.maxRow) {
            this.reel.scrollTop();
        }
    }
}

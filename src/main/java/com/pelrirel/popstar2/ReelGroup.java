package com.pelrirel.popstar2;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.pelrirel.common.ImageLoader;
import com.pelrirel.popstar2.billing.GameFlow;

/**
 * Animates two reels, props on the left and numbers on the right, and picks the prize. start draws
 * a weighted entry from GameConfig.eventTable and then runs scrollTop and scrollBottom. Each step
 * rebuilds a column's two symbols and slides them down 214 units, and RowStopTask or
 * ColumnStopTask schedules the next step until the index passes maxRow or maxColumn. Only the
 * right reel's end leads on, to showResult or a payment request, and both paths end with the
 * StepCallback given to start.
 */
final class ReelGroup extends Group {
    /**
     * maxColumn bounds rowIndex for the right reel; maxRow bounds colIndex for the left reel.
     */
    int maxColumn;
    int colIndex;
    int rowIndex;
    int maxRow;
    private ReelSymbol[] topColumns;
    private ReelSymbol[] bottomColumns;
    /**
     * Callback passed to start. It is invoked once the result popup is removed or the payment
     * answer arrives.
     */
    StepCallback callback;
    private int resultType;
    private int resultIndex;
    final LotteryPanel lottery;

    public ReelGroup(LotteryPanel lotteryPanel) {
        this.lottery = lotteryPanel;
        setColumn(LEFT, 0);
        setColumn(RIGHT, 0);
    }

    /**
     * Replaces a column's pair of symbols. startIndex sits at the slot and startIndex + 1 sits 214
     * units above, so a 214-unit downward slide brings the second symbol into the slot.
     */
    private void setColumn(int columnType, int startIndex) {
        if (columnType == LEFT) {
            if (this.topColumns != null) {
                this.topColumns[0].remove();
                this.topColumns[1].remove();
            }
            this.topColumns = new ReelSymbol[2];
            this.topColumns[0] = new ReelSymbol(this.lottery, LEFT, startIndex);
            this.topColumns[0].setPosition(this.lottery.leftSlot.x, this.lottery.leftSlot.y);
            addActor(this.topColumns[0]);
            this.topColumns[1] = new ReelSymbol(this.lottery, LEFT, startIndex + 1);
            this.topColumns[1].setPosition(this.lottery.leftSlot.x, this.lottery.leftSlot.y + 214.0f);
            addActor(this.topColumns[1]);
        } else {
            if (this.bottomColumns != null) {
                this.bottomColumns[0].remove();
                this.bottomColumns[1].remove();
            }
            this.bottomColumns = new ReelSymbol[2];
            this.bottomColumns[0] = new ReelSymbol(this.lottery, RIGHT, startIndex);
            this.bottomColumns[0].setPosition(this.lottery.rightSlot.x, this.lottery.rightSlot.y);
            addActor(this.bottomColumns[0]);
            this.bottomColumns[1] = new ReelSymbol(this.lottery, RIGHT, startIndex + 1);
            this.bottomColumns[1].setPosition(this.lottery.rightSlot.x, this.lottery.rightSlot.y + 214.0f);
            addActor(this.bottomColumns[1]);
        }
    }

    /**
     * Example with five level numbers and resultIndex 0, so maxColumn is 19: rowIndex 0–1 takes
     * 0.1 s, 2–8 take 0.2 s, 9–17 take 0.3 s and 18–19 take 0.8 s, so the reel slows near its end.
     * The 0.08 s branch needs a maxColumn of 23 or more.
     */
    final void scrollBottom() {
        float animDuration;
        setColumn(RIGHT, this.rowIndex);
        if (this.rowIndex > this.maxColumn - 2 && this.rowIndex <= this.maxColumn) {
            animDuration = 0.8f;
        } else if (this.rowIndex <= this.maxColumn - 11 || this.rowIndex > this.maxColumn - 2) {
            if (this.rowIndex > this.maxColumn - 18 && this.rowIndex <= this.maxColumn - 11) {
                animDuration = 0.2f;
            } else if (this.rowIndex > this.maxColumn - 23 && this.rowIndex <= this.maxColumn - 18) {
                animDuration = 0.1f;
            } else if (this.rowIndex >= 0 && this.rowIndex <= this.maxColumn - 23) {
                animDuration = 0.08f;
            } else {
                animDuration = 0.3f;
            }
        } else {
            animDuration = 0.3f;
        }
        this.bottomColumns[0].addAction(Actions.moveBy(0.0f, -214.0f, animDuration));
        // Only the second symbol's move schedules the next step, so one ColumnStopTask runs per
        // step.
        this.bottomColumns[1].addAction(Actions.sequence(Actions.moveBy(0.0f, -214.0f, animDuration),
                Actions.run(new ColumnStopTask(this))));
    }

    /**
     * Same scheme for the left reel with three speeds. With maxRow 19, colIndex 0–8 takes 0.1 s,
     * 9–17 take 0.2 s and 18–19 take 0.8 s.
     */
    final void scrollTop() {
        float animDuration;
        setColumn(LEFT, this.colIndex);
        if (this.colIndex > this.maxRow - 2 && this.colIndex <= this.maxRow) {
            animDuration = 0.8f;
        } else if (this.colIndex <= this.maxRow - 11 || this.colIndex > this.maxRow - 2) {
            if (this.colIndex >= 0 && this.colIndex <= this.maxRow - 11) {
                animDuration = 0.1f;
            } else {
                animDuration = 0.3f;
            }
        } else {
            animDuration = 0.2f;
        }
        this.topColumns[0].addAction(Actions.moveBy(0.0f, -214.0f, animDuration));
        this.topColumns[1].addAction(Actions.sequence(Actions.moveBy(0.0f, -214.0f, animDuration),
                Actions.run(new RowStopTask(this))));
    }

    protected final void requestSpin() {
        BillingHelper.pay(GameFlow.REEL_EVENT, new ReelResultListener(this));
    }

    public final void start(StepCallback cb) {
        this.callback = cb;
        // Base lengths are four laps of each table minus one. After the result offset is added,
        // the last step's second symbol has index 4 × size + offset, which ReelSymbol wraps back
        // to the offset, so the reel stops on the chosen symbol.
        this.maxColumn = (GameConfig.levelNumbers.size * 4) - 1;
        this.colIndex = 0;
        this.rowIndex = 0;
        this.maxRow = (GameConfig.propNames.length * 4) - 1;
        this.resultType = 0;
        this.resultIndex = 0;
        // weighted pick: the third field of each entry is its weight, and the draw stays below
        // their total, so only a table of zero weights matches no entry and keeps matchIdx 0.
        float total = 0.0f;
        for (int i = 0; i < GameConfig.eventTable.size; i++) {
            total += Float.valueOf(((String) GameConfig.eventTable.get(i)).split("&")[2]).floatValue();
        }
        // Example with the default table, total 692: a draw of 610 passes the cumulative sums 150,
        // 300, 450 and 600 and stops at 620. That picks entry 4, "0&3&20", so resultType is 0 and
        // the number 3 gives resultIndex 1.
        float randVal = MathUtils.random(total);
        float cumulative = 0.0f;
        int matchIdx = 0;
        for (int i = 0; i < GameConfig.eventTable.size; i++) {
            String[] parts = ((String) GameConfig.eventTable.get(i)).split("&");
            cumulative += Float.valueOf(parts[2]).floatValue();
            if (randVal < cumulative) {
                matchIdx = i;
                break;
            }
        }
        String[] resultParts = ((String) GameConfig.eventTable.get(matchIdx)).split("&");
        this.resultType = Integer.valueOf(resultParts[0]).intValue();
        int numVal = Integer.valueOf(resultParts[1]).intValue();
        for (int j = 0; j < GameConfig.levelNumbers.size; j++) {
            if (((Integer) GameConfig.levelNumbers.get(j)).intValue() == numVal) {
                this.resultIndex = j;
                break;
            }
        }
        this.maxRow += this.resultType;
        this.maxColumn += this.resultIndex;
        scrollTop();
        scrollBottom();
    }

    /**
     * Type 4 is saved through saveNumResult with the number alone; other types are saved with both
     * type and number. The popup stays for 2 s before RemoveResultTask removes it and finishes the
     * spin.
     */
    protected final void showResult() {
        if (this.resultType == 4) {
            ImageLoader.saveNumResult(((Integer) GameConfig.levelNumbers.get(this.resultIndex)).intValue());
        } else {
            ImageLoader.saveResult(this.resultType, ((Integer) GameConfig.levelNumbers.get(this.resultIndex)).intValue());
        }
        ResultPopup popup = new ResultPopup(this.lottery, this.resultType, this.resultIndex);
        this.lottery.addActor(popup);
        addAction(Actions.sequence(Actions.delay(2.0f), Actions.run(new RemoveResultTask(this, popup))));
    }

    static final int LEFT = 1;
    static final int RIGHT = 2;
}

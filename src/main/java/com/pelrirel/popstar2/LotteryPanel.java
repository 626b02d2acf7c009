/*
 * Builds the lottery popup: a background, a two-reel ReelGroup, a text image, a close button, and
 * either a free start button or a number button showing the star cost. Button listeners reach
 * startSpin. When stars suffice, it charges them and raises the level held by ImageLoader; when
 * they are short, it falls back to a billing request. The busy flag blocks a second spin and the
 * close button while the reels run; startSpin sets it and LotteryFinishCallback clears it.
 * refreshLabels and updateStartButton re-read the level and star count after each change.
 */
package com.pelrirel.popstar2;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.utils.Array;
import com.pelrirel.common.ImageLoader;
import com.pelrirel.common.NumberLabel;
import com.pelrirel.common.Point2;
import com.pelrirel.popstar2.listener.LoadListener;
import com.pelrirel.popstar2.billing.GameFlow;

public final class LotteryPanel extends Group {
    /**
     * Resting positions of the left and right reel symbols. ReelGroup places each column's first
     * symbol here and the second symbol 214 units above it.
     */
    Point2 leftSlot = new Point2(150.0f, 514.0f);
    Point2 rightSlot = new Point2(330.0f, 514.0f);
    LoadStage stage;
    private ReelGroup reel;
    private Image freeText;
    private Point2 freshPos;
    ImageButton startButton;
    ImageButton numButton;
    /**
     * True from the moment startSpin accepts a spin until LotteryFinishCallback runs. On the
     * billing path it is reset before the payment request is made.
     */
    boolean busy;
    private TextureRegion numRegion;
    NumberLabel numLabel;
    private NumberLabel taskNumLabel;

    public LotteryPanel(LoadListener listener, LoadStage loadStage) {
        // The stage is assigned first because refreshLabels, called later in this constructor,
        // calls updateStarNum and updateItems on it.
        this.stage = loadStage;
        // The default reel tables are seeded only when GameConfig has none. Each eventTable entry
        // reads type&number&weight; a number missing from levelNumbers leaves ReelGroup's result
        // index at 0.
        if (GameConfig.levelNumbers == null) {
            GameConfig.levelNumbers = new Array();
            GameConfig.levelNumbers.add(1);
            GameConfig.levelNumbers.add(3);
            GameConfig.levelNumbers.add(5);
            GameConfig.levelNumbers.add(7);
            GameConfig.levelNumbers.add(9);
        }
        if (GameConfig.eventTable == null) {
            GameConfig.eventTable = new Array();
            GameConfig.eventTable.add("0&1&150");
            GameConfig.eventTable.add("1&1&150");
            GameConfig.eventTable.add("2&1&150");
            GameConfig.eventTable.add("3&1&150");
            GameConfig.eventTable.add("0&3&20");
            GameConfig.eventTable.add("1&3&20");
            GameConfig.eventTable.add("2&3&20");
            GameConfig.eventTable.add("3&3&20");
            GameConfig.eventTable.add("0&5&1");
            GameConfig.eventTable.add("1&5&1");
            GameConfig.eventTable.add("2&5&1");
            GameConfig.eventTable.add("3&5&1");
            GameConfig.eventTable.add("0&7&1");
            GameConfig.eventTable.add("1&7&1");
            GameConfig.eventTable.add("2&7&1");
            GameConfig.eventTable.add("3&7&1");
            GameConfig.eventTable.add("0&9&1");
            GameConfig.eventTable.add("1&9&1");
            GameConfig.eventTable.add("2&9&1");
            GameConfig.eventTable.add("3&9&1");
        }
        Image scaledBg = ImageLoader.loadImage("l_bg_small.png");
        scaledBg.setPosition(360.0f - scaledBg.getWidth() / 2.0f - 32.0f, 640.0f - scaledBg.getHeight() / 2.0f - 20.0f);
        scaledBg.setOrigin(scaledBg.getWidth() / 2.0f, scaledBg.getHeight() / 2.0f);
        scaledBg.setScale(1.0f, 1.1f);
        addActor(scaledBg);
        this.reel = new ReelGroup(this);
        this.reel.setPosition(15.0f, 40.0f);
        addActor(this.reel);
        Image topBar = ImageLoader.loadImage("l_bg.png");
        topBar.setPosition(5.0f, 640.0f - topBar.getHeight() / 2.0f);
        addActor(topBar);
        this.freeText = ImageLoader.loadImage("text_free_1.png");
        this.freeText.setPosition(360.0f - this.freeText.getWidth() / 2.0f - 10.0f, 365.0f);
        addActor(this.freeText);
        Image freshImg = ImageLoader.loadImage("l_frash_1.png");
        this.freshPos = new Point2(60.0f, 640.0f - freshImg.getHeight() / 2.0f - 15.0f);
        freshImg.setPosition(this.freshPos.x, this.freshPos.y);
        addActor(freshImg);
        Image closeButton = ImageLoader.loadImage("l_close_btn.png");
        closeButton.setPosition(560.0f, 900.0f);
        addActor(closeButton);
        closeButton.addListener(new CloseClickListener(this, listener));
        this.startButton = ImageLoader.loadButton("l_start_btn_0.png", "l_start_btn_0_1.png");
        this.numButton = ImageLoader.loadButton("l_num_bg.png", "l_num_bg_2.png");
        this.busy = false;
        this.numRegion = ImageLoader.loadRegion("l_num.png");
        this.numLabel = new NumberLabel(this.numRegion);
        TextureRegion taskRegion = ImageLoader.loadRegion("tasknum.png");
        this.taskNumLabel = new NumberLabel(taskRegion);
        // refreshLabels reads freeText and taskNumLabel, so it runs only after both have been
        // created.
        refreshLabels();
        addActor(this.taskNumLabel);
        updateStartButton();
    }

    /**
     * From level 2 on, shows the star-count label and text_star.png. Below level 2, it hides the
     * count and shows text_free_<level>.png, for example text_free_1.png at level 1. It then
     * refreshes the stage's star count and items.
     */
    final void refreshLabels() {
        if (ImageLoader.getLevel() >= 2) {
            this.taskNumLabel.setVisible(true);
            this.taskNumLabel.setNumber(ImageLoader.getStarNum());
            this.taskNumLabel.setPosition(355.0f, 370.0f);
        } else {
            this.taskNumLabel.setVisible(false);
        }
        // The offset uses the current image's width, read before the drawable is swapped, so the
        // position follows the image shown before this call.
        float offsetX = 360.0f - this.freeText.getWidth() / 2.0f - 70.0f;
        int level = ImageLoader.getLevel();
        String imgName = level >= 2 ? "text_star.png" : ("text_free_" + level + ".png");
        if (level < 2) {
            offsetX = 360.0f - this.freeText.getWidth() / 2.0f - 50.0f;
        }
        this.freeText.setDrawable(ImageLoader.loadDrawable(imgName));
        this.freeText.setPosition(offsetX, 365.0f);
        this.stage.updateStarNum();
        this.stage.updateItems();
    }

    /**
     * Takes the spin cost from GameConfig.stageCounts by level, using maxStage once the level runs
     * past the array. A cost of 0 shows the free start button; any other cost shows the number
     * button with the cost beside it.
     */
    final void updateStartButton() {
        int cost;
        int level = ImageLoader.getLevel();
        if (level >= GameConfig.stageCounts.length) {
            cost = GameConfig.maxStage;
        } else {
            cost = GameConfig.stageCounts[level];
        }
        if (cost == 0) {
            this.startButton.setVisible(true);
            this.numButton.setVisible(false);
            this.numLabel.setVisible(false);
            this.startButton.setPosition(150.0f, 260.0f);
            addActor(this.startButton);
            this.startButton.addListener(new StartButtonClickListener(this));
        } else {
            this.startButton.setVisible(false);
            this.numButton.setVisible(true);
            this.numButton.setDisabled(false);
            this.numLabel.setVisible(true);
            this.numButton.setPosition(150.0f, 260.0f);
            addActor(this.numButton);
            this.numButton.addListener(new StartClickListener(this));
            this.numLabel.setNumber(cost);
            // Places the cost label about 22 units right of the button's horizontal centre, at the
            // button's vertical middle.
            this.numLabel.placeAt(152.0f + this.numButton.getWidth() / 2.0f + 20.0f,
                    this.numButton.getHeight() / 2.0f + 260.0f);
            addActor(this.numLabel);
            this.numLabel.addListener(new ResultClickListener(this));
        }
    }

    /**
     * Example: with 50 stars and a cost of 20, the stars drop to 30, the level rises by one and
     * the reels start. With 10 stars, the busy flag is reset, the number button is taken off the
     * panel and a payment for LOTTERY_EVENT is requested.
     */
    protected final void startSpin() {
        if (!this.busy) {
            this.busy = true;
            int cost;
            int level = ImageLoader.getLevel();
            if (level >= GameConfig.stageCounts.length) {
                cost = GameConfig.maxStage;
            } else {
                cost = GameConfig.stageCounts[level];
            }
            if (cost <= ImageLoader.getStarNum()) {
                ImageLoader.setStarNum(ImageLoader.getStarNum() - cost);
                // The level is raised before the reels run, so ColumnStopTask sees the new level
                // when it chooses between showing the result and asking for payment.
                ImageLoader.setLevel(level + 1);
                refreshLabels();
                AnimatedImage loadingAnim = ImageLoader.createAnimation(this.freshPos.x, this.freshPos.y, 0.1f, 2,
                        "l_frash_");
                loadingAnim.play();
                loadingAnim.setScale(1.0f, 1.0f);
                addActor(loadingAnim);
                // Touch stays disabled on all three controls until LotteryFinishCallback turns it
                // back on.
                this.startButton.setTouchable(Touchable.disabled);
                this.numButton.setTouchable(Touchable.disabled);
                this.numLabel.setTouchable(Touchable.disabled);
                this.reel.start(new LotteryFinishCallback(this, loadingAnim));
            } else {
                this.busy = false;
                if (this.numButton != null) {
                    // LotteryResultListener adds the button back when the payment answer arrives.
                    this.numButton.remove();
                }
                BillingHelper.pay(GameFlow.LOTTERY_EVENT, new LotteryResultListener(this));
            }
        }
    }
}

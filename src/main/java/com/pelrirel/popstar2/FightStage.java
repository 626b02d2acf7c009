/*
 * Runs the boss-fight screen of a tap-to-clear star game on a 10 by 10 grid of StarBox cells. The
 * grid is dropped in row by row, a tapped group of same-coloured neighbours is gathered and
 * destroyed, and its damage is applied to a BossActor. The grid is then refilled repeatedly until
 * a pass changes nothing. Around that loop sit an automatic skill bar, paid props, a timed "white"
 * rampage mode that saves and later restores the board, and JSON save data kept in preferences.
 * isTouchable gates input while animations run. The bossHurts and bossHurtsDouble queues carry
 * each hit from destroyStar to onChange in strict pairs, and staticInit must fill starsPool before
 * any star is obtained.
 */
package com.pelrirel.popstar2;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.RunnableAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Pool;
import com.badlogic.gdx.utils.Timer;
import com.dataeye.DCEvent;
import com.pelrirel.common.HealthBar;
import com.pelrirel.common.ImageLoader;
import com.pelrirel.common.NumberLabel;
import com.pelrirel.common.Point2;
import com.pelrirel.common.SoundManager;
import com.pelrirel.particle.TimedActor;
import com.pelrirel.popstar2.billing.GameFlow;
import com.pelrirel.popstar2.json.JsonArray;
import com.pelrirel.popstar2.json.JsonException;
import com.pelrirel.popstar2.json.JsonObject;
import com.pelrirel.popstar2.listener.StageEventListener;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;
import java.util.Queue;

/**
 * Also acts as the StageEventListener whose onChange turns star-box events into boss hits, so
 * every StarBox built here is given this stage as its listener.
 */
public class FightStage extends BaseStage implements StageEventListener {
    private static final float PROPS_HEIGHT = 35.0F;
    private static final String TAG_REVIVE = "TAG_REVIVE";
    private static final float autoSkillX = 120.0F;
    private static final float autoSkillY = 965.0F;
    /**
     * Star image pools indexed by star id (0 to 7) and then by state (0 normal, 1 special). They
     * are static, so they outlive a single stage and are built once by staticInit.
     */
    public static Pool[][] starsPool;
    /**
     * Kept so removeReviveGroup can detach the dialog. The TAG_REVIVE name lets back() and
     * removeReviveGroup also find it among topStage actors.
     */
    protected ReviveDialog mReviveGroup;
    /**
     * Four progress bars, one per skill colour. Only the one picked by whichSkillID is on screen
     * at a time.
     */
    private HealthBar[] autoSkills;
    private Image[] autoSkillsIcon;
    private Image[] skillsBigIcon;
    private Image[] skillsLightBg;
    BossActor mboss;
    /**
     * Grid of cells indexed [row][column]. Row 0 is drawn at the bottom, because a star's y is row
     * times its height.
     */
    StarBox[][] boxs;

    /**
     * Boss HP carried between sessions: it is read from save data, reset to maxBossBloods when a
     * level starts fresh, and passed to the BossActor in initBossAndDaBai.
     */
    private int curBossBloods;

    /**
     * Skill flags set by the auto skill bar. destroyStar reads them to override the normal damage
     * and pick the DaBai animation.
     */
    boolean isBuleUsing;

    /**
     * While false, back() does nothing. It is cleared during purchases, revive dialogs, rampage
     * and level transitions, and set again only by endWhiteBz here.
     */
    boolean isCanBack;
    boolean isPassEggLevel;
    boolean isRedUsing;
    boolean isTouchable;
    boolean isWhiteUsing;
    /**
     * Once set by the first yellow-skill chain, a yellow skill no longer replaces the damage or
     * replays the yellow animation.
     */
    boolean isYellowHurt;
    boolean isYellowUsing;
    LevelGroup levelGroup;
    BitmapFont levelWord0;
    BitmapFont levelWord1;
    /**
     * Number of boxes in the last chain whose colour matches the current skill. It is the amount
     * added to the skill bar, either at once in destroyStar or later in relayout.
     */
    private int linkedSize;
    private int maxBossBloods;
    private Image[] propGreys;
    private Image[] props;
    /**
     * Countdown timer used only in time mode (gameMode 0). destroyStar and back() stop it.
     */
    Timer stepTimer;

    /**
     * Star currency shown in the top bar. It is refreshed from ImageLoader when the stage starts
     * or restarts.
     */
    public int starNum;

    /**
     * These three helpers only raise a flag. The effect happens on the next destroyStar, which
     * reads the flag when it computes damage.
     */
    private void callBlueSkill() {
        this.isBuleUsing = true;
    }

    private void callRedHurt() {
        this.isRedUsing = true;
    }

    private void callYellowBoom() {
        this.isYellowUsing = true;
    }
    /**
     * Points collected toward the current auto skill. frushSkillBar clamps it to
     * GameConfig.maxSkillPoint, and firing or rerolling a skill resets it to 0.
     */
    private int curAutoSkillPoint;

    private boolean isFirst = true;
    /**
     * Level layout from json/<n>.txt. Each entry at row*10+column gives an id, a state and a super
     * flag. When it is null, downBoxes fills the board at random.
     */
    private JsonArray jsonStars;
    /**
     * Fixed board from json/bz.txt that is loaded when the white rampage starts.
     */
    private JsonArray bzJsonStars;

    private HealthBar curAutoSkill;
    private Image curIcon;
    private Image curBigIcon;
    /**
     * Index 0 to 3 of the active auto skill. It selects the entry in colorMathchSkillArray,
     * skillBarsColor and bigIconPath, so those three arrays must stay in the same order.
     */
    private int whichSkillID;
    private final static Point2 iconBigBgPos = new Point2(0, 1000);

    /**
     * Maps a skill index to the star colour that charges it: 0 yellow, 1 blue, 2 red, 3 white.
     */
    private static final int[] colorMathchSkillArray = {StarBox.STAR_YELLOW, StarBox.STAR_BLUE, StarBox.STAR_RED, StarBox.STAR_WHITE};
    private static final String[] skillBarsColor = new String[]{"yellow","blue","red","white"};
    private static final String[] bigIconPath = new String[]{"star11","star31","star01","star41"};

    /**
     * Binds billing to this stage right away. reStart binds it again because a stage can be
     * re-entered.
     */
    public FightStage(SceneManager popStar2, Object param) {
        super(param);
        this.popStar2 = popStar2;
        BillingHelper.bind(popStar2, this);
    }

    /**
     * Locks touches and the back key before the purchase. The ItemUseCallback is then responsible
     * for the rest of the flow.
     */
    final void buyStar(Callback callback) {
        this.isTouchable = false;
        this.isCanBack = false;
        SoundManager.getInstance().play("button_down");
        BillingHelper.pay(GameFlow.buyStarCode, new ItemUseCallback(this, callback));
    }

    final void buyStarNoGreyBg(Callback callback) {
        this.isTouchable = false;
        this.isCanBack = false;
        SoundManager.getInstance().play("button_down");
        BillingHelper.payWithGreyBg(GameFlow.buyStarNoBgCode, new ItemUseCallback(this, callback), false);
    }

    /**
     * Builds a fresh ReviveDialog on the top stage and routes input to it. Its close and confirm
     * callbacks carry timeType, which reviveFail and reviveSucc later branch on.
     */
    final void callReviveGroup(int timeType) {
        this.isTouchable = false;
        this.isReviveCall = true;
        this.isCanBack = false;
        this.mReviveGroup = new ReviveDialog(timeType, new ReviveCloseCallback(this, timeType));
        setGreyBg();
        this.mReviveGroup.setName(TAG_REVIVE);
        topStage.addActor(this.mReviveGroup);
        SceneManager.addInput(topStage);
        this.mReviveGroup.addConfirmListener(new ReviveConfirmCallback(this, timeType));
    }

    /**
     * Starts the white rampage once the BzGroup intro has finished. Props are greyed, super stars
     * are cleared, a one-second countdown from GameConfig.bonusSeconds is started and a pulsing
     * ring is shown. The current board is saved before the rampage board is loaded, so that
     * endWhiteBz(true) can restore the saved board through readData.
     */
    final void callWhiteBzAfterBzGroup() {
        this.isTouchable = true;
        for (int i = 0; i < this.props.length; i++) {
            this.propGreys[i].setVisible(true);
            this.props[i].setVisible(false);
        }
        dimissAllStarSuperStatus();
        this.isCanBack = false;
        this.isWhiteUsing = true;
        this.bzSecond = GameConfig.bonusSeconds;
        this.bzTimer = new Timer();
        // The first tick comes after 1 second and then every second. BzTimerTask handles the
        // countdown using bzSecond.
        this.bzTimer.scheduleTask(new BzTimerTask(this), 1.0F, 1.0F);
        this.bzTimer.start();
        this.timeImage.setVisible(true);
        this.stepImage.setVisible(false);
        updateStepNum(this.bzSecond);
        this.bzImage.clearActions();
        this.bzImage.setVisible(true);
        this.bzImage.addAction(Actions.forever(Actions.sequence(Actions.scaleTo(1.02F, 1.02F, 0.5F),Actions.scaleTo(1.0F, 1.0F, 0.5F))));
        // Must run before setStars: saveData records the pre-rampage grid, while setStars below
        // replaces every star.
        saveData();
        setStars(this.bzJsonStars);
    }



    /**
     * Used when the white auto skill fires. It only plays the intro and locks input.
     * callWhiteBzAfterBzGroup does the actual switch to rampage mode.
     */
    private void callWhiteBZ() {
        if (this.isTouchable) {
            this.isTouchable = false;
            this.isCanBack = false;
            this.isWhiteUsing = true;
            this.bzGroup.setVisible(true);
            dimissAllStarSuperStatus();
            this.bzGroup.play();
        }
    }


    /**
     * Id of the first box in the last destroyed chain. relayout reads it after the board settles
     * so that red and white chains charge the skill bar only then.
     */
    private int curDestroyBoxId = 0;
    private NumberLabel starNumLabel;
    NumberLabel stepNumLabel;
    private NumberLabel levelNumLabel;
    private Image starNumBg;
    private Image stepImage;
    private Image timeImage;
    /**
     * Seconds left in the white rampage. While the rampage runs it is shown in place of the step
     * count.
     */
    int bzSecond;
    private Timer bzTimer;
    private Image bzImage;
    private BzGroup bzGroup;
    private SceneManager popStar2;

    boolean isReviveCall = false;

    public int curStep;
    /**
     * FIFO of damage values, one per destroyStar call, drained by onChange. Each entry must be
     * matched by an entry in bossHurtsDouble.
     */
    private Queue bossHurts;
    /**
     * FIFO of flags telling whether the hit at the same position in bossHurts was doubled by the
     * strong prop.
     */
    private Queue bossHurtsDouble;
    /**
     * Groups of boxes queued by removeBoxs, one group per scheduled DestroyBoxesTask.
     */
    Queue destroyBoxs;

    private Image bg;
    private boolean isNewGame;
    private boolean isShowReviveGroup;
    PassAwardDialog awardGroup;
    /**
     * The chain being built by getLinkedBox or usePropWipeOutStar. Its boxes stay selected until
     * unSelectLinkedBox clears them.
     */
    Array linkedBoxs;
    SkillTextTip mSkillTextTip;
    private SkillNumLabel[] skillNum;

    private Image iconBigBg;
    /**
     * Strong prop is active: the next skill hit does double damage. While it is set, prop 3 is
     * greyed and iconBigBg pulses.
     */
    private boolean isUsingStrong = false;
    /**
     * Set by the wipe-out prop so that, once the board settles, relayout schedules a colour flush
     * 0.4 s later.
     */
    private boolean isWarpStar;
    private DaBaiActor mDaBai;
    /**
     * Fills the 8 by 2 pool table only on the first call, so later stages reuse the same pools.
     */
    public static void staticInit() {
        if (starsPool == null) {
            starsPool = new Pool[8][2];
            starsPool[0][0] = new Star00Pool();
            starsPool[0][1] = new Star01Pool();
            starsPool[1][0] = new Star10Pool();
            starsPool[1][1] = new Star11Pool();
            starsPool[2][0] = new Star20Pool();
            starsPool[2][1] = new Star21Pool();
            starsPool[3][0] = new Star30Pool();
            starsPool[3][1] = new Star31Pool();
            starsPool[4][0] = new Star40Pool();
            starsPool[4][1] = new Star41Pool();
            starsPool[5][0] = new Star50Pool();
            starsPool[5][1] = new Star51Pool();
            starsPool[6][0] = new Star60Pool();
            starsPool[6][1] = new Star61Pool();
            starsPool[7][0] = new Star70Pool();
            starsPool[7][1] = new Star71Pool();
        }
    }
    int starBoxIndex = 0;
    Image purple = ImageLoader.loadImage("rocket_zs.png");
    Image yellow = ImageLoader.loadImage("rocket_yellow.png");

    /**
     * Fires the charged skill. Yellow, blue and red only set their flag for the next destroyStar.
     * White starts the rampage intro, and only when input is enabled. The bar is emptied in every
     * case.
     */
    private void freeAutoSkill() {
        switch (this.whichSkillID) {
            case 0:
                this.isYellowUsing = true;
                break;
            case 1:
                this.isBuleUsing = true;
                break;
            case 2:
                this.isRedUsing = true;
                break;
            case 3:
                this.callWhiteBZ();
                break;
        }
        this.curAutoSkillPoint = 0;
    }

    /**
     * Only chains of the colour that matches the current skill add points. For example, with
     * maxSkillPoint 20, 17 points plus a 5-star matching chain gives 22, which is clamped to 20
     * and fires the skill.
     */
    private void frushSkillBar(int eliminStarId, int skillPoints) {
        if (eliminStarId == colorMathchSkillArray[this.whichSkillID]) {
            this.curAutoSkillPoint += skillPoints;
            if (this.curAutoSkillPoint > GameConfig.maxSkillPoint) {
                this.curAutoSkillPoint = GameConfig.maxSkillPoint;
            }
            updateAutoSkillPoint();
            triggerAutoSkill();
        }
    }

    /**
     * A full bar fires only while the boss is alive and steps remain. After a yellow, blue or red
     * skill a new skill is rolled at once. For white, that roll is left to endWhiteBz.
     */
    private void triggerAutoSkill() {
        if (this.curAutoSkillPoint >= GameConfig.maxSkillPoint && mboss.getRemainingHp() > 0 && curStep > 0) {
            freeAutoSkill();
            updateAutoSkillPoint();
            if (this.isBuleUsing || this.isYellowUsing || this.isRedUsing) {
                this.createRadomAutoSkill();
            }
        }
    }

    /**
     * Clears super state 1 in every row and column and hides the effect.
     */
    private void dimissAllStarSuperStatus() {
        // Bounds are fixed at 10, so this assumes the grid is 10 by 10 and that every cell has
        // been created.
        for (int i = 0; i < 10; i++) {
            for (int j = 0; j < 10; j++) {
                StarBox box = boxs[i][j];
                if (box.getSuperState() == 1) {
                    box.setSuperState(0);
                    box.hideSuperEffect();
                }
            }
        }
    }

    /**
     * Fills one row (stageNum is the row index) and drops its stars in from above the board. With
     * a level layout, the JSON decides which cells are empty and which are super. In step mode
     * each non-empty cell gets a random colour from 0 to 4. In time mode each cell gets colour 5
     * or 6. The last cell of the last row schedules downBoxesEnd.
     */
    final void downBoxes(final int stageNum) {
        if (this.downBoxesEnd == null) {
            this.downBoxesEnd = new SkillTextTipTask(this);
        }
        for (int i = 0; i < GameConfig.boxColumns; i++) {
            int starId = 0;
            int starState = 0;
            int isSuper = 0;

            try {
                // Random defaults: a colour from 0 to 4, and a 1 in 10 chance of the special
                // state. They stay in effect when there is no layout, and for cells the layout
                // marks as empty.
                starId = MathUtils.random(0, 4);
                if (MathUtils.random(0, 9) == 0) {
                    starState = StarBox.MODE_SPECIAL;
                } else {
                    starState = StarBox.MODE_NORMAL;
                }
                if (this.jsonStars != null) {
                    JsonObject jo = (JsonObject) this.jsonStars.get((stageNum * 10) + i);
                    starId = jo.getInt("id");
                    if (GameConfig.gameMode == 1) {
                        if (starId != StarBox.STATE_NONE) {
                            starId = MathUtils.random(0, 4);
                            if (MathUtils.random(0, 9) == 0) {
                                starState = StarBox.MODE_SPECIAL;
                            } else {
                                starState = StarBox.MODE_NORMAL;
                            }
                        }
                        isSuper = jo.getInt("super");
                    } else {
                        starId = MathUtils.random(0, 1) + 5;
                        if (MathUtils.random(0, 9) == 0) {
                            starState = StarBox.MODE_SPECIAL;
                        } else {
                            starState = StarBox.MODE_NORMAL;
                        }
                        isSuper = jo.getInt("super");
                    }
                }
            } catch (JsonException e) {
                e.printStackTrace();
                isSuper = 0;
            }
            if (this.boxs[stageNum][i] == null) {
                this.boxs[stageNum][i] = new StarBox(this, starId, starState, stageNum, i, this);
            }
            Image star = this.boxs[stageNum][i].getStar();
            if (star == null) {
                star = (Image) starsPool[starId][starState].obtain();
                star.clearActions();
                // The origin is raised by 185 because the box itself sits at y 185 (set below), so
                // scaling centres on the star as it is drawn.
                star.setOrigin(star.getWidth() / 2.0F, (star.getHeight() / 2.0F) + 185.0F);
                star.setPosition(i * star.getWidth(), stageNum * star.getHeight());
                star.setVisible(false);
                this.boxs[stageNum][i].setStar(star, starId, isSuper);
            }
            float oriX = star.getX();
            float oriY = star.getY();
            this.boxs[stageNum][i].setId(starId);
            this.boxs[stageNum][i].setState(starState);
            this.boxs[stageNum][i].setSelected(false);
            this.boxs[stageNum][i].setVisible(true);
            this.boxs[stageNum][i].setPosition(0.0F, 185.0F);
            this.boxs[stageNum][i].hideSuperEffect();
            this.boxs[stageNum][i].setSuperState(isSuper);
            this.boxs[stageNum][i].showSuperEffect();
            // Each star starts one board-height plus 10 above the grid, with a random offset of
            // -70 to +60 so the stars do not land in lockstep.
            star.setPosition(this.boxs[stageNum][i].getCol() * star.getWidth(), GameConfig.boxColumns * star.getHeight() + 10.0F + MathUtils.random(-70, 60));
            star.setVisible(true);
            // The duration grows toward the right and toward lower rows. Row 0, column 9 takes
            // 9*0.015+10*0.03 = 0.435 s. Row 9, column 9 takes 9*0.01+1*0.03 = 0.12 s.
            star.addAction(Actions.moveTo(oriX, oriY, (stageNum < 7 ? i * 0.0150F : i * 0.0100F) + (10 - stageNum) * 0.0300F));
            // Only the final cell schedules the end callback, 0.1 s after its drop starts, not
            // after every drop has landed.
            if (stageNum == GameConfig.boxRows - 1 && i == GameConfig.boxColumns - 1) {
                addAction(Actions.sequence(Actions.delay(0.1F), Actions.run(this.downBoxesEnd)));
            }
            addActor(this.boxs[stageNum][i]);
        }
    }

    /**
     * Leaves the white rampage. It restores props and the step display and consumes the strong
     * prop, because white hits double without clearing it. It then rolls a new auto skill. With
     * isBoom it reloads the board saved by callWhiteBzAfterBzGroup. relayout passes false when the
     * boss died, which keeps the rampage board.
     */
    final void endWhiteBz(boolean isBoom) {
        updatePropsState();
        this.bzImage.setVisible(false);
        this.isWhiteUsing = false;
        this.isCanBack = true;
        if (this.isUsingStrong) {
            this.isUsingStrong = false;
            updateIconBigBg();
        }
        this.createRadomAutoSkill();
        if (this.bzTimer != null) {
            this.bzTimer.stop();
        }
        for (int i = 0; i < this.props.length; i++) {
            this.propGreys[i].setVisible(false);
            this.props[i].setVisible(true);
        }
        // The step image comes back only while the boss lives, so the timer image stays up after a
        // kill.
        if (this.mboss.getRemainingHp() > 0) {
            this.timeImage.setVisible(false);
            this.stepImage.setVisible(true);
        }
        updateStepNum(this.curStep);
        if (isBoom) {
            readData();
            setStars(this.jsonStars);
        }
    }

    /**
     * Removes the previous bar, icon and big icon, then rolls until it gets an index that differs
     * from whichSkillID. The new skill therefore never repeats the old one, and because
     * whichSkillID starts at 0, the first skill is never yellow.
     */
    private void createRadomAutoSkill() {
        if (this.curAutoSkill != null) {
            this.curAutoSkill.remove();
            this.curAutoSkill = null;
        }
        if (this.curIcon != null) {
            this.curIcon.remove();
            this.curIcon = null;
        }
        if (this.curBigIcon != null) {
            this.curBigIcon.remove();
            this.curBigIcon = null;
        }

        boolean rolling = true;
        int skillId = this.whichSkillID;
        while(rolling){
            // The remainder by 4 maps the roll 0 to 1000 onto a skill index 0 to 3.
            int roll = MathUtils.random(0,1000)%4;
            if(roll != skillId){
                skillId = roll;
                rolling = false;
            }
        }
        this.whichSkillID = skillId;
        this.curAutoSkill = this.autoSkills[this.whichSkillID];
        this.curAutoSkill.setPosition(autoSkillX, autoSkillY);
        addActor(this.curAutoSkill);
        this.curIcon = this.autoSkillsIcon[this.whichSkillID];
        this.curIcon.setPosition(autoSkillX - 35.0F, autoSkillY);
        addActor(this.curIcon);

        this.curBigIcon = this.skillsBigIcon[this.whichSkillID];
        this.curBigIcon.setOrigin(this.curBigIcon.getWidth() / 2.0F, this.curBigIcon.getHeight() / 2.0F);
        this.curBigIcon.setPosition(iconBigBgPos.x+8, iconBigBgPos.y+11);
        addActor(this.curBigIcon);
        this.curAutoSkillPoint = 0;
        updateAutoSkillPoint();
    }

    /**
     * Destroys the chain in linkedBoxs. Chains of fewer than 2 boxes do nothing, but the 0.46 s
     * follow-up task is still scheduled.
     */
    final void destroyStar(boolean skillAutoBZ, int addStep) {
        int temp;
        int bossHurtNum = 0;
        Runnable destroyStarEnd = new RelayoutStageTask(this);
        if (this.linkedBoxs.size >= 2) {
            int i;
            this.curDestroyBoxId = ((StarBox) this.linkedBoxs.get(0)).getId();
            // Only boxes of the current skill colour count, so a mixed chain from the wipe-out
            // prop counts just its matching stars.
            this.linkedSize = getSkillPointSize(colorMathchSkillArray[this.whichSkillID], this.linkedBoxs);
            // Yellow and blue chains charge the skill bar here. Chains of STAR_WHITE or
            // STAR_RED (the red and white skill colours) are charged in relayout once the
            // board has settled. STATE_NONE never charges.
            if (((StarBox) this.linkedBoxs.get(0)).getId() != StarBox.STATE_NONE
                    && ((StarBox) this.linkedBoxs.get(0)).getId() != StarBox.STAR_WHITE
                    && ((StarBox) this.linkedBoxs.get(0)).getId() != StarBox.STAR_RED) {
                frushSkillBar(this.curDestroyBoxId, this.linkedSize);
            }
            for (i = 0; i < this.linkedBoxs.size; i++) {
                if (1 == ((StarBox) this.linkedBoxs.get(i)).getSuperState()) {
                    ((StarBox) this.linkedBoxs.get(i)).setSuperState(0);
                    ((StarBox) this.linkedBoxs.get(i)).hideSuperEffect();
                }
            }
            // Base damage. In time mode it is size times baseHurt times timeHurtRate, truncated.
            // In rampage it is size times bzHurt. Otherwise it is size times baseHurt up to 3
            // boxes, a flat 90 for 4, and (2*size-4) times baseHurt from 5 up, so 6 boxes give 8
            // times baseHurt.
            if (GameConfig.gameMode == 0) {
                bossHurtNum = (int) ((((float) this.linkedBoxs.size) * GameConfig.baseHurt) * GameConfig.timeHurtRate);
            } else if (this.isWhiteUsing) {
                bossHurtNum = this.linkedBoxs.size * GameConfig.bzHurt;
            } else if (this.linkedBoxs.size <= 3) {
                bossHurtNum = this.linkedBoxs.size * GameConfig.baseHurt;
            } else if (this.linkedBoxs.size == 4) {
                bossHurtNum = 90;
            } else {
                bossHurtNum = ((this.linkedBoxs.size * 2) - 4) * GameConfig.baseHurt;
            }
            // Skill overrides are applied in order, so the last active one wins: yellow (first hit
            // only), then red (per box), then blue (flat).
            if (this.isYellowUsing && !this.isYellowHurt) {
                bossHurtNum = GameConfig.yellowHurt;
            }
            if (this.isRedUsing) {
                bossHurtNum = GameConfig.redHurt * this.linkedBoxs.size;
            }
            if (this.isBuleUsing) {
                bossHurtNum = GameConfig.blueHurt;
            }
            // Strong doubling. The yellow, blue and red cases clear isUsingStrong, so at most one
            // of them doubles a hit. The white case keeps it set for the whole rampage.
            boolean showStrongEffect = false;
            if (this.isYellowUsing && isUsingStrong) {
                isUsingStrong = false;
                updatePropsState();
                bossHurtNum *= 2;
                showStrongEffect = true;
            }
            if (this.isBuleUsing && isUsingStrong) {
                bossHurtNum *= 2;
                isUsingStrong = false;
                updatePropsState();
                showStrongEffect = true;
            }
            if (this.isRedUsing && isUsingStrong) {
                bossHurtNum *= 2;
                isUsingStrong = false;
                updatePropsState();
                showStrongEffect = true;
            }
            if (this.isWhiteUsing && isUsingStrong) {
                bossHurtNum *= 2;
                showStrongEffect = true;
            }
            // Both queues must be offered together and in this order. onChange polls them as a
            // pair for each hit.
            bossHurtsDouble.offer(showStrongEffect);
            this.bossHurts.offer(bossHurtNum);
            // The boss HP is lowered now, while the animated hit follows later through onChange. A
            // result at or below 0 stops the time-mode countdown.
            temp = mboss.applyDamage(bossHurtNum);
            updateBreakTask();
            if (temp <= 0) {
                if (this.stepTimer != null) {
                    this.stepTimer.stop();
                }
                this.isTouchable = false;
            }
            this.isTouchable = false;
            // Only the first box chooses the DaBai animation: the yellow skill once, then blue,
            // otherwise a plain attack. Every box plays its removal.
            for (i = 0; i < this.linkedBoxs.size; i++) {
                if (i == 0) {
                    if (this.isYellowUsing && !this.isYellowHurt) {
                        this.isYellowHurt = true;
                        this.mDaBai.playYellowSkill(new DaBaiStartTask(this));
                    } else if (this.isBuleUsing) {
                        this.mDaBai.playBlueSkill(new DaBaiBlueTask(this));
                    } else {
                        this.mDaBai.playAttack();
                    }
                }
                ((StarBox) this.linkedBoxs.get(i)).playRemoveAnimation(false);
            }
            // In step mode outside the rampage, a tip is shown at exactly 5 steps left. Otherwise
            // a chain of 5 shows tip 1, a chain of 6 shows tip 2 and a chain of 7 or more shows
            // tip 3.
            if (GameConfig.gameMode == 1 && !this.isWhiteUsing) {
                if (this.curStep == 5) {
                    ImageLoader.showTip(topStage, 4);
                } else if (this.linkedBoxs.size >= 5) {
                    temp = this.linkedBoxs.size == 5 ? 1 : this.linkedBoxs.size == 6 ? 2 : 3;
                    ImageLoader.showTip(topStage, temp);
                }
            }
        }
        // The delay of 0.46 s gives the removal animations time to run before the follow-up task
        // starts.
        addAction(Actions.sequence(Actions.delay(0.46F), Actions.run(destroyStarEnd)));
    }

    /**
     * Returns the first cell in row-major order whose visible star contains the point. The point
     * is converted to the star's local space by subtracting both the star's and the box's offsets,
     * because stars are positioned inside their box.
     */
    final StarBox getClickedBox(float x, float y) {
        for (int i = 0; i < 10; i++) {
            for (int j = 0; j < 10; j++) {
                Image star = this.boxs[i][j].getStar();
                if (this.boxs[i][j].isVisible() && star != null && star.isVisible()
                        && star.hit(x - star.getX() - this.boxs[i][j].getX(), y - star.getY() - this.boxs[i][j].getY(), true) != null) {
                    return this.boxs[i][j];
                }
            }
        }
        return null;
    }

    //递归收集与该星星相连的同色星星
    final void getLinkedBox(StarBox box) {
        // Depth-first flood fill over the four orthogonal neighbours with the same id. Empty,
        // hidden and STATE_NONE boxes stop the search. Marking a box selected before recursing
        // keeps each box from being added twice, so linkedBoxs must be cleared with
        // unSelectLinkedBox before the next search.
        if (box == null || !box.isVisible() || box.getStar() == null || !box.getStar().isVisible()
                || box.getId() == StarBox.STATE_NONE) {
            return;
        }
        box.setSelected(true);
        this.linkedBoxs.add(box);
        int left = box.getCol() - 1;
        int up = box.getRow() + 1;
        int right = box.getCol() + 1;
        int down = box.getRow() - 1;
        if (left >= 0) {
            StarBox neighbor = this.boxs[box.getRow()][left];
            if (neighbor.getId() == box.getId() && !neighbor.isSelected()) {
                getLinkedBox(neighbor);
            }
        }
        if (up < GameConfig.boxColumns) {
            StarBox neighbor = this.boxs[up][box.getCol()];
            if (neighbor.getId() == box.getId() && !neighbor.isSelected()) {
                getLinkedBox(neighbor);
            }
        }
        if (right < GameConfig.boxRows) {
            StarBox neighbor = this.boxs[box.getRow()][right];
            if (neighbor.getId() == box.getId() && !neighbor.isSelected()) {
                getLinkedBox(neighbor);
            }
        }
        if (down >= 0) {
            StarBox neighbor = this.boxs[down][box.getCol()];
            if (neighbor.getId() == box.getId() && !neighbor.isSelected()) {
                getLinkedBox(neighbor);
            }
        }
    }

    /**
     * Counts the entries whose id equals starId. An empty array gives 0.
     */
    private int getSkillPointSize(int starId, Array array) {
        int count = 0;
        for (int i = 0; i < array.size; i++) {
            if (starId == ((StarBox) array.get(i)).getId()) {
                count++;
            }
        }
        return count;
    }


    /**
     * Builds the skill bar frame, four bars with their icons and the pulsing strong-prop halo,
     * then rolls the first skill. It runs once, from initBossAndDaBai.
     */
    private void initAutoSkill(){
        Image skillBar = ImageLoader.loadImage("skillbar.png");
        skillBar.setPosition(autoSkillX, autoSkillY);
        addActor(skillBar);

        Image skillIconBg = ImageLoader.loadImage("f_icon_bg.png");
        skillIconBg.setPosition(iconBigBgPos.x, iconBigBgPos.y);
        addActor(skillIconBg);

        this.autoSkills = new HealthBar[4];
        this.autoSkillsIcon = new Image[4];
        this.skillsBigIcon = new Image[4];
        for(int i=0;i<4;i++){
            this.autoSkills[i] = new HealthBar("skill"+skillBarsColor[i]+"bar.png");
            this.autoSkillsIcon[i] = ImageLoader.loadImage("skill_icon_"+skillBarsColor[i]+".png");
            this.skillsBigIcon[i] = ImageLoader.loadImage(bigIconPath[i]+".png");
        }

        // The halo starts hidden. updateIconBigBg shows it only while the strong prop is active.
        iconBigBg = ImageLoader.loadImage("f_icon_bg_2.png");
        iconBigBg.setPosition(-25, 977);
        iconBigBg.setOrigin(iconBigBg.getWidth()/2.0F, iconBigBg.getHeight()/2.0F);
        addActor(iconBigBg);

        iconBigBg.addAction(Actions.forever(Actions.sequence(Actions.scaleTo(1.05F,1.05F,0.2F), Actions.scaleTo(1.0F,1.0F,0.2F))));
        iconBigBg.setVisible(false);
        this.createRadomAutoSkill();
    }


    /**
     * Boss and DaBai are created once and reused on later levels. Each call resets the boss HP
     * from maxBossBloods and curBossBloods, so initLevelGroup must have set both first.
     */
    final void initBossAndDaBai() {
        if (this.mboss == null) {
            this.mboss = new BossActor(this.maxBossBloods, this.curBossBloods);
            addActor(this.mboss);
        }
        this.mboss.setVisible(true);
        this.mboss.resetHp(this.maxBossBloods, this.curBossBloods);
        this.mboss.setEffectStage(topStage);
        this.mboss.playIdle();
        if (this.mDaBai == null) {
            this.mDaBai = new DaBaiActor(this);
            addActor(this.mDaBai);
        }
        this.mDaBai.setVisible(true);
        if (this.isFirst) {
            this.isFirst = false;
            this.initAutoSkill();
        }
    }

    /**
     * The grid array is allocated only once. The per-row drop is started through DelayedRunTask
     * instead of being run inline.
     */
    final void initBoxs() {
        if (this.boxs == null) {
            this.boxs = new StarBox[GameConfig.boxRows][GameConfig.boxColumns];
        }
        this.starBoxIndex = 0;
        clearPatricle();
        Runnable downBoxesStart = new DownBoxesTask(this);
        addAction(Actions.run(new DelayedRunTask(this,downBoxesStart)));
    }

    /**
     * Every fourth level is a time level (gameMode 0) with greyed props. The others are step
     * levels. With isSetStep, steps or seconds and a full boss HP are loaded from the tables.
     * Without it, the values restored from save data are kept and only the start task runs.
     */
    final void initLevelGroup(boolean isSetStep) {
        if (GameConfig.level % 4 == 0) {
            GameConfig.gameMode = 0;
            this.timeImage.setVisible(true);
            this.stepImage.setVisible(false);
            for (int i = 0; i < this.props.length; i++) {
                this.propGreys[i].setVisible(true);
                this.props[i].setVisible(false);
            }
        } else {
            GameConfig.gameMode = 1;
            this.timeImage.setVisible(false);
            this.stepImage.setVisible(true);
            for (int i = 0; i < this.props.length; i++) {
                this.propGreys[i].setVisible(false);
                this.props[i].setVisible(true);
            }
            updatePropsState();
        }
        this.levelNumLabel.setNumber(GameConfig.level);
        this.levelNumLabel.setCenterPosition(90.0F, 1233.0F);
        if (this.levelGroup != null) {
            this.levelGroup.remove();
        }
        if (isSetStep) {
            if (GameConfig.gameMode == 1) {
                // Tables are indexed by level-1 up to level 31, and later levels reuse index 30.
                // For example, level 8 is a time level and uses levelTimes[7].
                this.curStep = GameConfig.level > 31 ? GameConfig.levelSteps[30] : GameConfig.levelSteps[GameConfig.level - 1];
            } else {
                this.curStep = GameConfig.level > 31 ? GameConfig.levelTimes[30] : GameConfig.levelTimes[GameConfig.level - 1];
            }
        }
        reStartTimer();
        if (this.levelGroup == null) {
            this.levelGroup = new LevelGroup(this, GameConfig.gameMode);
        } else {
            this.levelGroup.setMode(GameConfig.gameMode);
        }
        // LevelGroup is parked off-screen on the left. After 0.5 s it slides to x 220 in 0.5 s,
        // holds for 1.5 s, leaves toward x 1020, and then RestartLevelTask runs.
        this.levelGroup.setPosition(-720.0F, 640.0F);
        this.levelGroup.setVisible(false);
        addActor(this.levelGroup);

        // The level is capped at 31 before the lookup. A capped time level uses levelScores[27],
        // and every other level uses levelScores[min(level,31)-1]. Level 40 therefore takes index
        // 27, and level 33, a step level, takes index 30.
        this.maxBossBloods = ((GameConfig.level > 31 ? 31 : GameConfig.level) >= 31) && (GameConfig.gameMode == 0) ? GameConfig.levelScores[27] : GameConfig.levelScores[(GameConfig.level > 31 ? 31 : GameConfig.level) - 1];
        if (isSetStep) {
            this.curBossBloods = this.maxBossBloods;
        }

        RunnableAction setStart = Actions.run(new RestartLevelTask(this));
        Runnable levelEnter = new LevelEnterTask(this);

        if (isSetStep) {
            this.levelGroup.addAction(Actions.sequence(Actions.delay(0.5F), Actions.run(levelEnter), Actions.moveTo(220.0F, 640.0F, 0.5F), Actions.delay(1.5F), Actions.moveTo(1020.0F, 640.0F, 0.5F), setStart));
        } else {
            addAction(Actions.sequence(Actions.delay(0.5F), setStart));
        }
        updateIconBigBg();
    }

    /**
     * Builds four pulsing glow images that start hidden, and the four prop buttons with grey twins
     * at the same spots. Index 0 is wipe-out, 1 is colour flush, 2 is skill reroll and 3 is
     * strong.
     */
    private void initProps() {
        skillsLightBg = new Image[4];
        for (int i = 0; i < 4; i++) {
            skillsLightBg[i] = ImageLoader.loadImage("skill_light_bg.png");
            skillsLightBg[i].setPosition(5 + i * 176.0F,-4F);
            skillsLightBg[i].setOrigin(skillsLightBg[i].getWidth() / 2.0F, skillsLightBg[i].getHeight() / 2.0F);
            addActor(skillsLightBg[i]);
            skillsLightBg[i].addAction(Actions.forever(Actions.sequence(Actions.scaleTo(1.1F, 1.1F, 0.5F), Actions.scaleTo(1.0F, 1.0F, 0.5F))));


            // Runs alongside the scale loop, so the glow pulses in size and fades in and out at
            // once.
            skillsLightBg[i].addAction(Actions.forever(Actions.sequence(Actions.alpha(0.0F, 0.5F), Actions.alpha(1.0F, 0.5F))));
            skillsLightBg[i].setVisible(false);
		}
        this.props = new Image[4];
        this.propGreys = new Image[4];
        this.props[0] = ImageLoader.loadImage("f_prop_1.png");
        this.props[0].setPosition(45.0F, PROPS_HEIGHT);
        addActor(this.props[0]);
        this.props[0].addListener(new WipeOutPropListener(this));

        this.props[1] = ImageLoader.loadImage("f_prop_2.png");
        this.props[1].setPosition(225.0F, PROPS_HEIGHT);
        addActor(this.props[1]);
        this.props[1].addListener(new FrushPropListener(this));

        this.props[2] = ImageLoader.loadImage("f_prop_3.png");
        this.props[2].setPosition(395.0F, PROPS_HEIGHT);
        addActor(this.props[2]);
        this.props[2].addListener(new AutoSkillPropListener(this));

        this.props[3] = ImageLoader.loadImage("f_prop_4.png");
        this.props[3].setPosition(570.0F, PROPS_HEIGHT);
        addActor(this.props[3]);
        this.props[3].addListener(new StrongPropListener(this));

        for (int i = 0; i < this.props.length; i++) {
            this.propGreys[i] = ImageLoader.loadImage("f_prop_grey" + (i + 1) + ".png");
            this.propGreys[i].setPosition(this.props[i].getX(), this.props[i].getY());
            this.propGreys[i].setVisible(false);
            addActor(this.propGreys[i]);
        }
    }

    /**
     * True when no cell from this row upward in the column holds a real star, so nothing above can
     * fall into this cell. The top row is always true.
     */
    private boolean isTopStar(StarBox middleBox) {
        int row = middleBox.getRow();
        int column = middleBox.getCol();
        if (row == GameConfig.boxColumns - 1) {
            return true;
        }
        for (int i = row; i < GameConfig.boxColumns; i++) {
            if (!(this.boxs[i][column].getStar() == null || this.boxs[i][column].getId() == StarBox.STATE_NONE)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Fills one empty cell. If something lies above, or the rampage is on, the nearest real star
     * above slides down with its super state, and the source is left with super state 0. Otherwise
     * a fresh random star for the current mode is taken from the pool and dropped in from above
     * the board.
     */
    private void patchStar(StarBox middleBox) {
        if (!isTopStar(middleBox) || this.isWhiteUsing) {
            for (int i = middleBox.getRow() + 1; i < GameConfig.boxColumns; i++) {
                if (this.boxs[i][middleBox.getCol()].getStar() != null && this.boxs[i][middleBox.getCol()].getId() != StarBox.STATE_NONE) {
                    this.boxs[i][middleBox.getCol()].hideSuperEffect();
                    this.boxs[i][middleBox.getCol()].getStar().clearActions();
                    // setStar receives the source box's state as its third argument, the same slot
                    // downBoxes uses for the super flag.
                    middleBox.setStar(this.boxs[i][middleBox.getCol()].clearStar(), this.boxs[i][middleBox.getCol()].getId(), this.boxs[i][middleBox.getCol()].getState());
                    middleBox.setSuperState(this.boxs[i][middleBox.getCol()].getSuperState());
                    this.boxs[i][middleBox.getCol()].setSuperState(0);
                    patchStarAction(middleBox);
                    return;
                }
            }
            return;
        }
        int starId = 0;
        int starState = 0;
        if (GameConfig.gameMode == 1) {
            starId = MathUtils.random(0, 4);
            if (MathUtils.random(0, 9) == 0) {
                starState = StarBox.MODE_SPECIAL;
            } else {
                starState = StarBox.MODE_NORMAL;
            }
        } else {
            starId = MathUtils.random(0, 1) + 5;
            if (MathUtils.random(0, 9) == 0) {
                starState = StarBox.MODE_SPECIAL;
            } else {
                starState = StarBox.MODE_NORMAL;
            }
        }
        Image star = (Image) starsPool[starId][starState].obtain();
        star.clearActions();
        star.setOrigin(star.getWidth() / 2.0F, star.getHeight() / 2.0F);
        star.setPosition(middleBox.getCol() * star.getWidth(), (GameConfig.boxColumns * star.getHeight()) + 10.0F);
        star.setVisible(true);
        middleBox.setStar(star, starId, starState);
        patchStarAction(middleBox);
    }

    /**
     * Slides the star to the cell's grid position in 0.2 s, then runs PatchStarTask for this box.
     */
    private void patchStarAction(StarBox boxInstance) {
        Image countStar = boxInstance.getStar();
        RunnableAction destroyStarEnd = Actions.run(new PatchStarTask(this, boxInstance));
        countStar.addAction(Actions.sequence(Actions.moveTo(boxInstance.getCol() * countStar.getWidth(), boxInstance.getRow() * countStar.getHeight(), 0.2F), destroyStarEnd));
    }

    //道具 - 刷新星星颜色
    final void propFrushStar() {
        // A prop is used only when input is open. The stock at index 1 is used first, and a stock
        // of zero falls through to buyProps.
        if (this.isTouchable) {
            this.dimissAllStarSuperStatus();
            int propNum = ImageLoader.getPropNum(1);
            if (propNum > 0) {
                propNum--;
                ImageLoader.setPropNum(1, propNum);
                usePropFrushStar();
                if (TaskPanel.skillType == 1) {
                    TaskPanel.skillNum++;
                    TaskPanel.saveValue("taskSkillNum");
                }
            } else {
                buyProps(1);
            }
        }
    }

    //道具 - 消除当前技能颜色的所有星星
    final void propWipeOutStar() {
        // Blocked when no steps remain. Input is locked before the stock check.
        if (this.isTouchable && this.curStep != 0) {
            this.isTouchable = false;
            int propNum = ImageLoader.getPropNum(0);
            if (propNum > 0) {
                propNum--;
                ImageLoader.setPropNum(0, propNum);
                usePropWipeOutStar();
                if (TaskPanel.skillType == 0) {
                    TaskPanel.skillNum++;
                    TaskPanel.saveValue("taskSkillNum");
                }
            } else {
                buyProps(0);
            }
        }
    }

    private void readJsonMap() {
        // Levels 1 to 3 always load their own file and levels above 31 always load file 31. In
        // between, a random cut-off from 3 to 31 decides: for level 10, a roll of 10 or more loads
        // 10.txt and a lower roll loads 31.txt. A read or parse failure leaves jsonStars null.
        int gl = GameConfig.level <= MathUtils.random(3, 31) ? GameConfig.level : 31;
        FileHandle file = Gdx.files.internal("json/" + gl + ".txt");
        try {
            this.jsonStars = (JsonArray) ImageLoader.parseJson(file.readString()).get("stars");
        } catch (Exception e) {
            this.jsonStars = null;
        }
    }

    /**
     * Failure leaves bzJsonStars null, and setStars then does nothing for the rampage.
     */
    private void readRampageJsonMap() {
        FileHandle file = Gdx.files.internal("json/bz.txt");
        try {
            this.bzJsonStars = (JsonArray) ImageLoader.parseJson(file.readString()).get("stars");
        } catch (Exception e) {
            this.bzJsonStars = null;
        }
    }

    /**
     * One pass of gravity and refill. Rows are scanned from top (9) to bottom, so a cell changed
     * above the current one is only seen on a later pass. Any change schedules another pass 0.03 s
     * later, and input opens only after a pass changes nothing.
     */
    final void relayout() {
        boolean isStarsUpdate = false;
        for (int i = 9; i >= 0; i--) {
            for (int j = 9; j >= 0; j--) {
                // During the rampage, empty cells with nothing above them are left empty. Outside
                // the rampage every empty cell is filled.
                if (this.boxs[i][j].getStar() == null && (!isTopStar(this.boxs[i][j]) || !this.isWhiteUsing)) {
                    this.isTouchable = false;
                    patchStar(this.boxs[i][j]);
                    isStarsUpdate = true;
                }
            }
        }
        Runnable relayoutStageEnd = new RelayoutStageTask(this);
        if (isStarsUpdate) {
            addAction(Actions.sequence(Actions.delay(0.03F), Actions.run(relayoutStageEnd)));
        } else {
            this.isTouchable = true;
            // Red and white chains charge the skill bar here, after the board settles, using the
            // values stored by destroyStar.
            if (this.curDestroyBoxId != StarBox.STATE_NONE && (this.curDestroyBoxId == StarBox.STAR_WHITE || this.curDestroyBoxId == StarBox.STAR_RED)) {
                frushSkillBar(this.curDestroyBoxId, this.linkedSize);
            }
            if (this.mboss.getRemainingHp() <= 0 && this.isWhiteUsing) {
                endWhiteBz(false);
            }
            if (this.isRedUsing) {
                skillRedAnim(new Point2(720.0F, 178.0F), new DestroyLinkedStarsCallback(this));
            }
            // The flag is cleared before scheduling, so the wipe-out prop's follow-up flush runs
            // only once.
            if (this.isWarpStar) {
                this.isWarpStar = false;
                addAction(Actions.sequence(Actions.delay(0.4F), Actions.run(new UsePropFlushStarTask(this))));
            }
        }
    }

    /**
     * Clears the board at the end of a level. On a 10-row board, rows 9 to 6 are queued one group
     * each at 0.3, 0.6, 0.9 and 1.2 s. Rows 5 to 0 go as one group at 1.5 s, and the award task
     * follows 0.5 s later.
     */
    private void removeBoxs() {
        Runnable destroyBoxesEnd = new DestroyBoxesTask(this);
        Runnable awardEnd = new AwardGroupTask(this);
        int i = GameConfig.boxRows - 1;
        while (i > 5) {
            Array<Actor> array = new Array<Actor>();
            for (int j = 0; j < GameConfig.boxColumns; j++) {
                array.add(this.boxs[i][j]);
            }
            this.destroyBoxs.offer(array);
            // Each scheduled DestroyBoxesTask matches one group offered to destroyBoxs, so the two
            // counts must stay equal.
            addAction(Actions.sequence(Actions.delay((GameConfig.boxRows - i) * 0.3F), Actions.run(destroyBoxesEnd)));
            i--;
        }
        Array<Actor> lowerRows = new Array<Actor>();
        for (int row = 5; row >= 0; row--) {
            for (int col = 0; col < GameConfig.boxColumns; col++) {
                lowerRows.add(this.boxs[row][col]);
            }
        }
        this.destroyBoxs.offer(lowerRows);
        addAction(Actions.sequence(Actions.delay(1.5F), Actions.run(destroyBoxesEnd), Actions.delay(0.5F), Actions.run(awardEnd)));
    }

    /**
     * Detaches the dialog and its input routing. Any other actor still tagged TAG_REVIVE is
     * removed too, then the revive lock is released.
     */
    final void removeReviveGroup() {
        delGreyBg();
        this.mReviveGroup.remove();
        SceneManager.removeInput(topStage);
        Array<Actor> actors = topStage.getActors();
        if (actors != null && actors.size > 0) {
            for (int i = 0; i < actors.size; i++) {
                Actor actor = actors.get(i);
                if (actor != null && actor.getName() != null && actor.getName().equals(TAG_REVIVE)) {
                    actor.remove();
                    System.out.println("去掉复活");
                }
            }
        }
        this.isReviveCall = false;
    }

    /**
     * With timeType 0 the level is skipped forward. Otherwise a game-over flag is saved and the
     * scene switches to LoadStage with code 10.
     */
    final void reviveFail(int timeType) {
        if (timeType == 0) {
            this.isPassEggLevel = false;
            nextLevel();
        } else {
            ImageLoader.setGameOver(true);
            saveData();
            this.popStar2.switchTo(LoadStage.class, null, 10);
        }
    }

    final void reviveSucc(int timeType) {
        if (timeType == 0) {
            ImageLoader.setGameOver(false);
            reStartTimer();
        } else {
            saveData();
        }
    }

    /**
     * Replaces every cell's star with the one described at index row*10+column. The old star goes
     * back to the pool keyed by the box's id and state before setStar changes them. A null array
     * changes nothing, and an exception stops the rebuild at the failing cell with the earlier
     * cells already replaced.
     */
    private void setStars(JsonArray array) {
        int i = 0;
        try {
            while (i < GameConfig.boxRows) {
                int j = 0;
                while (j < GameConfig.boxColumns) {
                    if (array != null) {
                        StarBox starBox = this.boxs[i][j];
                        JsonObject jo = (JsonObject) array.get((i * 10) + j);
                        int starId = jo.getInt("id");
                        int starState = jo.getInt("state");
                        Image oldStar = starBox.clearStar();
                        if (oldStar != null) {
                            oldStar.setVisible(false);
                            starsPool[starBox.getId()][starBox.getState()].free(oldStar);
                        }
                        Image newStar = (Image) starsPool[starId][starState].obtain();
                        newStar.clearActions();
                        newStar.setVisible(true);
                        newStar.setOrigin(newStar.getWidth() / 2.0F, newStar.getHeight() / 2.0F);
                        newStar.setPosition(j * newStar.getWidth(), i * newStar.getHeight());
                        starBox.setStar(newStar, starId, starState);
                    }
                    j++;
                }
                i++;
            }
        } catch (Exception e) {
        }
    }

    /**
     * Clears the selection flags that getLinkedBox relies on and empties the chain.
     */
    final void unSelectLinkedBox() {
        if (this.linkedBoxs.size > 0) {
            Iterator it = this.linkedBoxs.iterator();
            while (it.hasNext()) {
                ((StarBox) it.next()).setSelected(false);
            }
            this.linkedBoxs.clear();
        }
    }

    private void updateAutoSkillPoint() {
        if (this.curAutoSkill != null) {
            // The width is scaled before dividing, so integer division does not round small fills
            // to 0. With maxWidth 300, 7 points and a maximum of 20, the width is 2100/20 = 105.
            int curWidth = this.curAutoSkill.getMaxWidth() * this.curAutoSkillPoint / GameConfig.maxSkillPoint;
            this.curAutoSkill.setCurrentWidth(curWidth);
        }
    }

    private void updateIconBigBg(){
        if(iconBigBg != null){
            if(this.isUsingStrong){
                iconBigBg.setVisible(true);
            } else{
                iconBigBg.setVisible(false);
            }
        }
    }

    /**
     * The strong prop's button shows grey while the prop is active and in colour otherwise. The
     * halo follows the same flag.
     */
    private void updatePropsState() {
        if (!this.isUsingStrong) {
            this.props[3].setVisible(true);
            this.propGreys[3].setVisible(false);
        } else {
            this.props[3].setVisible(false);
            this.propGreys[3].setVisible(true);
        }
        updateIconBigBg();
    }

    /**
     * Adds GameConfig.bonusSteps. A floating label showing the new total slides up beside the
     * counter while the old label hides.
     */
    private void usePropAddSteps() {
        updatePropsNumUI();
        this.stepNumLabel.addAction(Actions.sequence(Actions.moveTo(585.0F - (this.stepNumLabel.getWidth() / 2.0F), 1257.0F, 0.2F), Actions.run(new HideStepNumLabel(this))));
        this.curStep += GameConfig.bonusSteps;
        NumberLabel effectLabel = new NumberLabel(ImageLoader.loadRegion("numstar.png"));
        effectLabel.setOrigin(effectLabel.getWidth() / 2.0F, effectLabel.getHeight() / 2.0F);
        effectLabel.setNumber(this.curStep);
        effectLabel.setCenterPosition(585.0F, 1217F);
        addActor(effectLabel);
        Runnable setStepNumLabelCall = new SetStepNumLabel(this, effectLabel);
        effectLabel.addAction(Actions.sequence(Actions.moveTo((585.0F - (effectLabel.getWidth() / 2.0F)), 1237.0F - (effectLabel.getHeight() / 2.0F), 0.2F), Actions.run(setStepNumLabelCall)));
    }

    private void usePropAutoSkill() {
        updatePropsNumUI();
        this.createRadomAutoSkill();
    }

    /**
     * Gives every non-empty cell a random colour from 0 to 4 that differs from its current one,
     * with a 1 in 10 chance of the special state. The old image is returned to the pool before a
     * new one is taken.
     */
    final void usePropFrushStar() {
        updatePropsNumUI();
        for (int i = 0; i <= 9; i++) {
            for (int j = 0; j <= 9; j++) {
                StarBox box = this.boxs[i][j];
                if (!(box == null || box.getId() == StarBox.STATE_NONE)) {
                    int starId = MathUtils.random(0, 4);
                    int starState = MathUtils.random(0, 9) == 0 ? StarBox.MODE_SPECIAL : StarBox.MODE_NORMAL;
                    // Rerolls until the colour changes. A current id outside 0 to 4 never matches,
                    // so the first roll stands.
                    while (starId == box.getId()) {
                        starId = MathUtils.random(0, 4);
                    }
                    if (!(starId == box.getId() && starState == box.getState())) {
                        Image oldStar = box.clearStar();
                        if (oldStar != null) {
                            oldStar.setVisible(false);
                            starsPool[box.getId()][box.getState()].free(oldStar);
                            Image newStar = (Image) starsPool[starId][starState].obtain();
                            newStar.setOrigin(newStar.getWidth() / 2.0F, newStar.getHeight() / 2.0F);
                            newStar.setPosition(box.getCol() * newStar.getWidth(), box.getRow() * newStar.getHeight());
                            box.setStar(newStar, starId, starState);
                        }
                    }
                }
            }
        }
    }

    /**
     * The next skill hit is doubled. It is cleared in destroyStar or endWhiteBz.
     */
    private void usePropSkillStrong() {
        this.isUsingStrong = true;
        updatePropsNumUI();
        updatePropsState();
        updateIconBigBg();
    }

    /**
     * Collects every box of the current skill colour, joined or not, and destroys them as one
     * chain. isWarpStar makes relayout run a colour flush once the board settles.
     */
    private void usePropWipeOutStar() {
        this.isWarpStar = true;
        updatePropsNumUI();
        unSelectLinkedBox();
        for (int i = 0; i < GameConfig.boxColumns; i++) {
            for (int j = 0; j < GameConfig.boxRows; j++) {
                int matchedColorId = colorMathchSkillArray[this.whichSkillID];
                if (this.boxs[i][j].getId() == matchedColorId) {
                    this.linkedBoxs.add(this.boxs[i][j]);
                }
            }
        }
        destroyStar(true, 3);
    }

    @Override
    public void back() {
        // Leaves only when no revive dialog is up and back is enabled. It saves first, so the
        // board can be resumed later, then goes to LoadStage with code 11.
        if (!this.isReviveCall && this.isCanBack) {
            saveData();
            if (this.stepTimer != null) {
                this.stepTimer.stop();
            }
            try {
                Array<Actor> actors = topStage.getActors();
                if (actors != null && actors.size > 0) {
                    for (int i = 0; i < actors.size; i++) {
                        if (!(actors.get(i) == null || actors.get(i).getName() == null || !actors.get(i).getName().equals(TAG_REVIVE))) {
                            actors.get(i).remove();
                        }
                    }
                }
            } catch (Exception e) {
            }
            this.popStar2.switchTo(LoadStage.class, null, 11);
        }
    }

    /**
     * Locks input and starts a purchase that passes the level. BuyPassLevelCallback handles the
     * result.
     */
    public void buyPassLevel() {
        this.isTouchable = false;
        BillingHelper.pay(GameFlow.passLevelCode, new BuyPassLevelCallback(this));
    }

    /**
     * Pays for a missing prop with 10 stars. With 25 stars, 15 remain and the prop is applied at
     * once, then input opens. Below 10 stars the billing flow starts and input stays locked.
     */
    public void buyProps(int propId) {
        this.isTouchable = false;
        System.out.println("buyProps--isTouchable:" + this.isTouchable);
        int curStar = ImageLoader.getStarNum();
        if (curStar >= 10) {
            ImageLoader.setStarNum(curStar - 10);
            curStar -= 10;
            updateStarNumByCount(curStar);
            if (TaskPanel.skillType == 2) {
                TaskPanel.skillNum++;
                TaskPanel.saveValue("taskSkillNum");
            }
            switch (propId) {
                case 0:
                    usePropWipeOutStar();
                    break;
                case 1:
                    usePropFrushStar();
                    break;
                case 2:
                    usePropAutoSkill();
                    break;
                case 3:
                    usePropSkillStrong();
                    break;
            }
            this.isTouchable = true;
            return;
        }
        goBuyProp();
    }

    private void goBuyProp() {
        BillingHelper.pay(GameFlow.buyPropCode, new BuyPropCallback(this));
    }

    /**
     * Waits 0.6 s and then runs ReviveCheckTask.
     */
    public void checkIfRevive() {
        Runnable checkRevive = new ReviveCheckTask(this);
        addAction(Actions.sequence(Actions.delay(0.6F), Actions.run(checkRevive)));
    }

    /**
     * Hides every cell's super effect and releases its star through StarBox.releaseStar before a
     * new game or reloaded level. Cells that were never created are skipped.
     */
    public void cleanBoxs() {
        if (this.boxs != null && this.boxs.length > 0) {
            for (int i = 0; i < this.boxs.length; i++) {
                for (int j = 0; j < this.boxs[i].length; j++) {
                    if (this.boxs[i][j] != null) {
                        this.boxs[i][j].hideSuperEffect();
                        this.boxs[i][j].releaseStar();
                    }
                }
            }
        }
    }

    /**
     * Particles are drawn after the scene graph, so they appear on top. Each one is advanced and
     * drawn inside a batch of its own every frame.
     */
    @Override
    public void draw() {
        super.draw();
        Batch batch = getBatch();
        if (batch != null) {
            batch.begin();
            for (int i = 0; i < this.particles.size(); i++) {
                TimedActor particle = (TimedActor) this.particles.get(i);
                if (particle != null) {
                    particle.update();
                    particle.draw(batch);
                }
            }
            batch.end();
        }
    }

    /**
     * A revive costs 30 stars. timeType 1 adds 10 steps, any other value adds 5, and each case is
     * reported to DCEvent as revive_count with a type of step or time.
     */
    protected void handleDataReviveSucc(int timeType) {
        ImageLoader.setStarNum(ImageLoader.getStarNum() - 30);
        Map<String, String> eventParams = null;
        if (timeType == 1) {
            this.curStep += 10;
            updateStepNum(10);
            TaskPanel.isResurrection = true;
            TaskPanel.saveValue("taskIsResurrection");
            eventParams = new HashMap<String, String>();
            eventParams.put("type", "step");
            DCEvent.onEvent("revive_count", eventParams);
        } else {
            this.curStep += 5;
            updateStepNum(5);
            eventParams = new HashMap<String, String>();
            eventParams.put("type", "time");
            DCEvent.onEvent("revive_count", eventParams);
        }
    }

    /**
     * The param must be a Boolean: true starts at level 1 with a level layout, and false resumes
     * from save data. A saved game-over state resets steps and boss HP to the level's full values.
     * The HUD, props, rampage ring and touch listener are built after that, and staticInit and
     * StarBox.initPools run first so the pools exist.
     */
    @Override
    public void init(Object param) {
        FightStage.staticInit();
        StarBox.initPools();
        this.isCanBack = false;
        this.isPassEggLevel = false;
        this.isNewGame = ((Boolean) param).booleanValue();
        this.isShowReviveGroup = false;
        this.levelWord0 = new BitmapFont(Gdx.files.internal("font/level0.fnt"), Gdx.files.internal("font/level0.png"), false);
        this.levelWord1 = new BitmapFont(Gdx.files.internal("font/level1.fnt"), Gdx.files.internal("font/level1.png"), false);
        if (this.isNewGame) {
            TaskPanel.levelNum = 0;
            GameConfig.level = 1;
            readJsonMap();
        } else {
            readData();
            if (GameConfig.level % 4 == 0) {
                GameConfig.gameMode = 0;
            } else {
                GameConfig.gameMode = 1;
            }
            // gameMode at this point only picks the steps or times table. It is forced to 1
            // further down, and initLevelGroup recomputes it from the level.
            if (ImageLoader.isGameOver()) {
                if (GameConfig.gameMode == 1) {
                    this.curStep = GameConfig.levelSteps[(GameConfig.level > 31 ? 31 : GameConfig.level) - 1];
                } else {
                    this.curStep = GameConfig.levelTimes[(GameConfig.level > 31 ? 31 : GameConfig.level) - 1];
                }
                this.maxBossBloods = ((GameConfig.level > 31 ? 31 : GameConfig.level) >= 31) && (GameConfig.gameMode == 0) ? GameConfig.levelScores[27] : GameConfig.levelScores[(GameConfig.level > 31 ? 31 : GameConfig.level) - 1];
                this.curBossBloods = this.maxBossBloods;
            }
        }
        // The game-over flag is cleared after being read, so it affects only this start.
        ImageLoader.setGameOver(false);
        this.bossHurts = new LinkedList();
        this.bossHurtsDouble = new LinkedList();
        this.destroyBoxs = new LinkedList();
        this.bg = ImageLoader.loadImage("fightbg.jpg");
        addActor(this.bg);
        SoundManager.getInstance().playMusic();
        this.starNumBg = ImageLoader.loadImage("f_star_num_bg.png");
        this.starNumBg.setPosition(180.0F, 1200F);
        addActor(this.starNumBg);
        this.starNumBg.addListener(new TouchBuyStarListener(this));
        readRampageJsonMap();
        this.stepImage = ImageLoader.loadImage("stepimg.png");
        this.stepImage.setPosition(430.0F, 1223.00F);
        this.stepImage.setVisible(false);
        addActor(this.stepImage);
        this.timeImage = ImageLoader.loadImage("timeimg.png");
        this.timeImage.setPosition(430.0F, 1223.00F);
        this.timeImage.setVisible(false);
        addActor(this.timeImage);
        GameConfig.gameMode = 1;
        TaskPanel.levelNum = GameConfig.level - 1 > 0 ? GameConfig.level - 1 : 0;
        TaskPanel.saveValue("taskLevelNum");
        this.levelNumLabel = new NumberLabel(ImageLoader.loadRegion("numlevel.png"));
        this.levelNumLabel.setNumber(GameConfig.level);
        this.levelNumLabel.setCenterPosition(90.0F, 1233F);
        addActor(this.levelNumLabel);
        this.starNumLabel = new NumberLabel(ImageLoader.loadRegion("numstar.png"));
        this.starNum = ImageLoader.getStarNum();
        this.starNumLabel.setNumber(this.starNum);
        this.starNumLabel.setCenterPosition(305F, 1235.0F);
        addActor(this.starNumLabel);
        this.starNumLabel.addListener(new BuyStarListener(this));
        this.stepNumLabel = new NumberLabel(ImageLoader.loadRegion("numstar.png"));
        this.stepNumLabel.setOrigin(this.stepNumLabel.getWidth() / 2.0F, this.stepNumLabel.getHeight() / 2.0F);
        updateStepNum(this.curStep);
        addActor(this.stepNumLabel);
        this.bzImage = ImageLoader.loadImage("bzcircle.png");
        this.bzImage.setVisible(false);
        this.bzImage.setOrigin(this.bzImage.getWidth() / 2.0F, this.bzImage.getHeight() / 2.0F);
        this.bzImage.setPosition(0.0F, 140.0F);
        topStage.addActor(this.bzImage);
        this.linkedBoxs = new Array();
        initProps();
        this.updatePropsNumUI();
        // initLevelGroup is given isNewGame as isSetStep: a new game loads full steps and HP,
        // while a resumed game keeps the values readData restored.
        initLevelGroup(this.isNewGame);
        this.bzGroup = new BzGroup(this);
        this.bzGroup.setPosition(210.0F, 540.0F);
        this.bzGroup.setVisible(false);
        topStage.addActor(this.bzGroup);
        addListener(new BoxTouchListener(this));
    }

    /**
     * Moves to the next level. It clears the pending hit and row queues, raises the level, loads
     * its layout and starts the row-by-row clearing.
     */
    public void nextLevel() {
        this.bossHurts.clear();
        this.bossHurtsDouble.clear();
        this.destroyBoxs.clear();
        GameConfig.level++;
        this.isWhiteUsing = false;
        this.isTouchable = false;
        this.isCanBack = false;
        this.bossHurts.clear();
        readJsonMap();
        TaskPanel.levelNum = GameConfig.level - 1 > 0 ? GameConfig.level - 1 : 0;
        TaskPanel.saveValue("taskLevelNum");
        TaskPanel.saveValue("taskLevel");
        removeBoxs();
    }

    /**
     * StarBox events drive the boss. STATE_SELECTED takes the next queued hit unconditionally, so
     * an entry must already be queued. STATE_ACTIVE makes the boss attack only when a hit is
     * waiting. Both take one value from each queue.
     */
    @Override
    public void onChange(int stateFlag) {
        if (stateFlag == StarBox.STATE_SELECTED) {
            int temp = ((Integer) this.bossHurts.poll()).intValue();
            boolean isDouble = ((Boolean) this.bossHurtsDouble.poll()).booleanValue();
            PassEggCallback hurtcall = new PassEggCallback(this);
            this.mboss.takeHit(hurtcall, temp, isDouble);
        } else if (stateFlag == StarBox.STATE_EFFECT) {
            this.mboss.playStarEffect();
        } else if (stateFlag == StarBox.STATE_ACTIVE) {
            StepResultCallback hurtcall = new StepResultCallback(this);
            System.out.println("bossHurts:" + this.bossHurts);
            if (this.bossHurts.size() > 0) {
                int temp = ((Integer) this.bossHurts.poll()).intValue();
                boolean isDouble = ((Boolean) this.bossHurtsDouble.poll()).booleanValue();
                this.mboss.attack(temp, isDouble, hurtcall);
            }
        }
    }

    @Override
    public void pause() {
    }

    /**
     * A strong prop already in effect cannot be stacked. Stock index 3 is used first, then
     * buyProps.
     */
    protected void propDaBaiAutoSkillStrong() {
        if (this.isTouchable && !this.isUsingStrong) {
            int propNum = ImageLoader.getPropNum(3);
            if (propNum > 0) {
                propNum--;
                ImageLoader.setPropNum(3, propNum);
                usePropSkillStrong();
                if (TaskPanel.skillType == 3) {
                    TaskPanel.skillNum++;
                    TaskPanel.saveValue("taskSkillNum");
                }
            } else {
                buyProps(3);
            }
        }
    }

    /**
     * Rerolls the auto skill from stock index 2, falling back to buyProps.
     */
    protected void propFlushDaBaiAutoSkill() {
        if (this.isTouchable) {
            int propNum = ImageLoader.getPropNum(2);
            if (propNum > 0) {
                propNum--;
                ImageLoader.setPropNum(2, propNum);
                usePropAutoSkill();
                if (TaskPanel.skillType == 2) {
                    TaskPanel.skillNum++;
                    TaskPanel.saveValue("taskSkillNum");
                }
            } else {
                buyProps(2);
            }
        }
    }

    /**
     * Re-entry point. A new game resets to level 1 with a fresh layout. A resume refreshes the
     * stars counter and reloads the level only when the game-over flag was set. When the flag was
     * not set, a time level gets a new countdown timer and a revive check is scheduled.
     */
    @Override
    public void reStart(Object param) {
        BillingHelper.bind(this.popStar2, this);
        this.isNewGame = ((Boolean) param).booleanValue();
        boolean hasSaveData = ImageLoader.isGameOver();
        if (this.isNewGame) {
            this.bossHurts.clear();
            this.bossHurtsDouble.clear();
            this.destroyBoxs.clear();
            ImageLoader.setGameOver(false);
            this.isTouchable = false;
            this.isCanBack = false;
            this.isUsingStrong = false;
            cleanBoxs();
            TaskPanel.levelNum = 0;
            GameConfig.level = 1;
            GameConfig.gameMode = 1;
            TaskPanel.levelNum = GameConfig.level - 1 > 0 ? GameConfig.level - 1 : 0;
            TaskPanel.saveValue("taskLevelNum");
            readJsonMap();
            this.starNum = ImageLoader.getStarNum();
            this.levelNumLabel.setNumber(GameConfig.level);
            this.levelNumLabel.setCenterPosition(90.0F, 1233F);
            this.starNumLabel.setNumber(this.starNum);
            this.starNumLabel.setCenterPosition(305F, 1235.0F);
            updateStepNum(this.curStep);
            initLevelGroup(true);
            this.linkedBoxs = new Array();
            // Adding zero points only refreshes the bar for whichever index matches the current
            // skill colour, and fires the skill if the bar is already full.
            for (int i = 0; i < 4; i++) {
                frushSkillBar(i, 0);
            }
            updatePropsNumUI();
        } else {
            this.bossHurts.clear();
            this.bossHurtsDouble.clear();
            this.destroyBoxs.clear();
            this.starNum = ImageLoader.getStarNum();
            this.starNumLabel.setNumber(this.starNum);
            this.starNumLabel.setCenterPosition(305F, 1235.0F);
            if (hasSaveData) {
                this.isTouchable = false;
                this.isCanBack = false;
                cleanBoxs();
                readJsonMap();
                this.levelNumLabel.setNumber(GameConfig.level);
                this.levelNumLabel.setCenterPosition(90.0F, 1233F);
                updateStepNum(this.curStep);
                initLevelGroup(true);
            }
        }
        if (!hasSaveData) {
            if (GameConfig.gameMode == 0) {
                this.stepTimer = new Timer();
                this.stepTimer.scheduleTask(new StepTimerTask(this), 1.0F, 1.0F);
            }
            checkIfRevive();
        }
        ImageLoader.setGameOver(false);
        this.updatePropsNumUI();
        updateIconBigBg();
    }

    /**
     * Creates a new countdown timer only on time levels. It ticks StepTimerTask every second after
     * a one-second delay.
     */
    public void reStartTimer() {
        if (GameConfig.gameMode == 0) {
            this.stepTimer = new Timer();
            this.stepTimer.scheduleTask(new StepTimerTask(this), 1.0F, 1.0F);
        }
    }

    /**
     * Restores the layout, level, step count and boss HP from the "data" preference. An empty
     * preference, or any parse error, returns false. Fields set before a failure keep their new
     * values.
     */
    public boolean readData() {
        boolean result = false;
        String dataInfoStr = (String) ImageLoader.getPref("data", "");
        if (dataInfoStr == null || dataInfoStr.equals("")) {
            return false;
        }
        try {
            JsonObject jo = new JsonObject(dataInfoStr);
            this.jsonStars = jo.getArray("stars");
            GameConfig.level = jo.getInt("level");
            this.curStep = jo.getInt("curStep");
            this.curBossBloods = jo.getInt("bloods");
            result = true;
        } catch (Exception e) {
            result = false;
        }
        return result;
    }

    @Override
    public void resume() {
    }

    /**
     * Stores KEY_LEVEL first, so it is written even if building the board JSON fails. The board is
     * written as boxs.length times row length entries of id, state and super, together with
     * curStep, level and the boss's current HP. A null box or boss makes the save stop and print
     * the error.
     */
    public void saveData() {
        ImageLoader.putPref("KEY_LEVEL", Integer.valueOf(GameConfig.level));
        try {
            JsonObject jo = new JsonObject();
            JsonArray array = new JsonArray();
            if (this.boxs != null && this.boxs.length > 0) {
                for (int i = 0; i < this.boxs.length; i++) {
                    for (int j = 0; j < this.boxs[i].length; j++) {
                        JsonObject jo2 = new JsonObject();
                        jo2.putInt("id", this.boxs[i][j].getId());
                        jo2.putInt("state", this.boxs[i][j].getState());
                        jo2.putInt("super", this.boxs[i][j].getSuperState());
                        array.add(jo2);
                    }
                }
                jo.putArray("stars", array);
                jo.putInt("curStep", this.curStep);
                jo.putInt("level", GameConfig.level);
                jo.putInt("bloods", this.mboss.getHp());
                ImageLoader.putPref("data", jo.toString());
                ImageLoader.putPref("isDataSaved", Boolean.valueOf(true));
                ImageLoader.flushPrefs();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * After 0.2 s the yellow rocket task and then the purple rocket task run back to back. The
     * callback is passed only to the purple one.
     */
    public void skillRedAnim(Point2 target, BossCallback callback) {
        RunnableAction yellowRocket = Actions.run(new YellowRocketTask(this, target));
        RunnableAction purpleRocket = Actions.run(new PurpleRocketTask(this, callback, target));
        addAction(Actions.sequence(Actions.delay(0.2F), yellowRocket, purpleRocket));
    }

    /**
     * Each box in the chain whose id equals the task colour adds one to TaskPanel.breakBoxNum, and
     * the count is saved after every addition.
     */
    public void updateBreakTask() {
        for (int i = 0; i < this.linkedBoxs.size; i++) {
            if (((StarBox) this.linkedBoxs.get(i)).getId() == TaskPanel.boxColor) {
                TaskPanel.breakBoxNum++;
                TaskPanel.saveValue("taskBreakBoxNum");
            }
        }
    }

    /**
     * Creates the four count labels on first use, then refreshes each one. Label i shows the stock
     * for GameConfig.indexOrder[i] and sits under the prop at the matching x position.
     */
    public void updatePropsNumUI() {
        //更新道具个数UI
        if(skillNum == null){
            skillNum = new SkillNumLabel[4];
        }
        final int[] propPos = new int[]{64, 245, 417, 595};
        for (int i = 0; i < this.skillNum.length; i++) {
            int elem = ImageLoader.getPropNum(GameConfig.indexOrder[i]);
            if(skillNum[i] == null){
                skillNum[i] = new SkillNumLabel(elem);
                skillNum[i].setPosition(propPos[i], 7.0F);
                addActor(skillNum[i]);
            }
            skillNum[i].setCount(elem);
        }
    }

    public void updateStarNum() {
        updateStarNumByCount(ImageLoader.getStarNum());
    }

    public void updateStarNumByCount(int count) {
        this.starNumLabel.setNumber(count);
        this.starNumLabel.setCenterPosition(305F, 1235.0F);
    }

    /**
     * Shows count at the fixed step position. Callers pass either the current total or an amount
     * to display.
     */
    public void updateStepNum(int count) {
        this.stepNumLabel.setNumber(count);
        this.stepNumLabel.setCenterPosition(585F, 1237.0F);
    }

    /**
     * Built lazily in downBoxes and reused, so every refill reuses one SkillTextTipTask.
     */
    private Runnable downBoxesEnd;
}

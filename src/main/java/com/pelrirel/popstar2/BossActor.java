/*
 * Runs a boss character as a scene2d Group: a looping happy animation while idle, an angry
 * animation played once per hit, and a health bar image, a HealthBar fill and an "hp/max" label
 * above it. attack and takeHit push each hit onto two parallel queues, one damage and one special
 * flag. updateHud takes one pair at a time and shows an AttackEffect on the stage given to
 * setEffectStage. At zero hp the HUD is hidden and the happy animation slides right before a
 * BossDefeatAction runs with the caller's callback; otherwise a follow-up action runs with it.
 */
package com.pelrirel.popstar2;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Animation.PlayMode;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.RepeatAction;
import com.badlogic.gdx.scenes.scene2d.actions.RotateByAction;
import com.badlogic.gdx.scenes.scene2d.actions.RunnableAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.pelrirel.common.HealthBar;
import com.pelrirel.common.ImageLoader;
import com.pelrirel.common.Point2;
import com.pelrirel.common.SoundManager;

import java.util.LinkedList;
import java.util.Queue;

public final class BossActor extends Group {
    /**
     * Indices into the parts array, used by takeHit (arm) and playStarEffect (leg).
     */
    static int PART_BODY = 0;
    static int PART_HEAD = 1;
    static int PART_ARM = 2;
    static int PART_LEG = 3;
    static int PART_HAND = 4;
    private static String ACTOR_NAME = "animationActor";
    private float centerY = 0.0F;
    private float centerX = 0.0F;
    /**
     * Parallel to damageQueue: one Boolean special-attack flag per queued damage, offered and
     * polled together so the two queues stay the same length.
     */
    private Queue flagQueue;
    private int hp;
    private Image[] parts;
    private int counter = 0;
    private AttackEffect effect;
    private Stage stage;
    private Image bloodBar;
    private HealthBar bloodBarHealth;
    private Label hpLabel;
    /**
     * Queued damage amounts. updateHud takes at most one per call, so each hit is shown once.
     */
    private Queue damageQueue;
    private BitmapFont font;
    private int maxHp;
    AnimatedImage happyBoss;
    AnimatedImage angryBoss;
    /**
     * Shifts the bar and the label 100 px right of centerX.
     */
    private float bloodOffsetX = 100.0F;
    private Image leftEffect;
    private Image starEffect;
    /**
     * The two x positions the attack effect can appear at, picked at random per hit.
     */
    private int[] EFFECT_X_OFFSETS = new int[]{430, 580};

    /**
     * The centre is fixed at (480, 1000). Both animations start hidden until playIdle or attack
     * makes one visible.
     */
    public BossActor(int maxHp, int hp) {
        this.centerX = 480.0F;
        this.centerY = 1000.0F;
        this.maxHp = maxHp;
        this.hp = hp;

        this.happyBoss = ImageLoader.createAnimation(480.0F, 1000.0F, 0.15F, 8, "boss/boss_happy_");
        // The origin is centred so scaling or rotation acts around the middle of the frame.
        this.happyBoss.setOrigin(this.happyBoss.getWidth() / 2.0F, this.happyBoss.getHeight() / 2.0F);
        this.addActor(this.happyBoss);
        this.happyBoss.setVisible(false);

        this.angryBoss = ImageLoader.createAnimation(480.0F, 1000.0F, 0.15F, 7, "boss/boss_angry_");
        this.addActor(this.angryBoss);
        this.angryBoss.setOrigin(this.angryBoss.getWidth() / 2.0F, this.angryBoss.getHeight() / 2.0F);
        this.angryBoss.setVisible(false);

        this.damageQueue = new LinkedList();
        this.flagQueue = new LinkedList();
        this.bloodBar = ImageLoader.loadImage("bossblood1.png");
        this.bloodBarHealth = new HealthBar("bossblood.png");
        // The bar is centred on 580 and nudged 5 px left. For example, a 300 px wide bar gives x =
        // 480 - 150 - 5 + 100 = 425. The fill uses the same position so it lines up with the
        // frame.
        this.bloodBar.setPosition(480.0F - this.bloodBar.getWidth() / 2.0F - 5.0F + this.bloodOffsetX, 965.0F);
        this.bloodBarHealth.setPosition(480.0F - this.bloodBar.getWidth() / 2.0F - 5.0F + this.bloodOffsetX, 965.0F);
        this.addActor(this.bloodBar);
        this.addActor(this.bloodBarHealth);
        this.font = new BitmapFont(Gdx.files.internal("font/taskword.fnt"), Gdx.files.internal("font/taskword.png"), false);
        Label.LabelStyle style = new Label.LabelStyle(this.font, Color.WHITE);
        this.hpLabel = new Label("" + hp + "/" + maxHp, style);
        // Centred on 580 by the label's preferred width. updateHud below re-places it at centerY -
        // 30, which is the same y of 970.
        this.hpLabel.setPosition(480.0F - this.hpLabel.getPrefWidth() / 2.0F + this.bloodOffsetX, 970.0F);
        this.hpLabel.setFontScale(0.8F);
        this.addActor(this.hpLabel);
        // The queues are still empty here, so this only sets the text and the bar fill and never
        // reaches the effect stage, which has not been set yet.
        this.updateHud(hp, maxHp);
    }


    /**
     * Hides the HUD, then moves the happy animation 300 px right over 0.4 s. The defeat action
     * runs only after that move, through the sequence.
     */
    private void onDefeat(BossCallback bossCallback) {
        this.hideEffects();
        SoundManager.getInstance().play("boss0");

        this.bloodBar.setVisible(false);
        this.bloodBarHealth.setVisible(false);
        this.hpLabel.setVisible(false);

        BossDefeatAction action = new BossDefeatAction(this, bossCallback);
        Action runDefeat = Actions.run(action);
        Action slideOut = Actions.sequence(Actions.moveTo(this.centerX + 300.0F, this.centerY, 0.4F), runDefeat);
        this.happyBoss.addAction(slideOut);
    }

    /**
     * Shows at most one pending hit, then refreshes the label and the bar from the given values. A
     * queued damage of 0 is consumed without an effect. The first nonzero damage needs
     * setEffectStage to have been called, because the effect is created lazily and added to that
     * stage.
     */
    private void updateHud(int hp, int maxHp) {
        if(this.damageQueue.size() > 0) {
            int damage = ((Integer)this.damageQueue.poll()).intValue();
            boolean specialAttack = ((Boolean)this.flagQueue.poll()).booleanValue();
            if(damage != 0) {
                if(this.effect == null) {
                    this.effect = new AttackEffect();
                    this.stage.addActor(this.effect);
                }

                // random(1000) returns 0 to 1000 inclusive, so % 2 gives index 0 or 1, which means
                // x = 430 or 580.
                int i = MathUtils.random(1000) % 2;
                this.effect.play(damage, specialAttack);
                this.effect.setPosition(this.EFFECT_X_OFFSETS[i], 1100.0F);
            }
        }

        this.hpLabel.setText("" + hp + "/" + maxHp);
        // Re-centred on every update because the text width changes. For example, "5/100" is
        // narrower than "100/100".
        this.hpLabel.setPosition(this.centerX - this.hpLabel.getPrefWidth() / 2.0F + this.bloodOffsetX, this.centerY - 30.0F);
        this.bloodBarHealth.setHealth(hp, maxHp);
    }

    private void hideEffects() {
        if(this.leftEffect != null) {
            this.leftEffect.setVisible(false);
        }

        if(this.starEffect != null) {
            this.starEffect.setVisible(false);
        }

    }

    /**
     * Clamps at zero and returns the new hp. For example, hp 30 with amount 50 gives 0, and hp 30
     * with amount 20 gives 10.
     */
    public final int applyDamage(int amount) {
        if(this.hp >= amount) {
            this.hp -= amount;
        } else {
            this.hp = 0;
        }

        return this.hp;
    }

    /**
     * Stops and hides the angry animation and loops the happy one at the centre. attack later
     * swaps them back.
     */
    public final void playIdle() {
        this.angryBoss.setPosition(this.centerX, this.centerY);
        this.angryBoss.stop();
        this.angryBoss.setVisible(false);
        this.happyBoss.setVisible(true);
        this.happyBoss.setPosition(this.centerX, this.centerY);
        this.happyBoss.setPlayMode(PlayMode.LOOP);
        this.happyBoss.play();
    }

    /**
     * Restores the HUD that onDefeat hid and sets new hp values. The updateHud call also drains
     * one pending hit, if any, before returning to the idle loop.
     */
    public final void resetHp(int maxHealth, int currentHp) {
        this.maxHp = maxHealth;
        this.hp = currentHp;
        this.bloodBar.setVisible(true);
        this.bloodBarHealth.setVisible(true);
        this.hpLabel.setVisible(true);
        this.hpLabel.setText(currentHp + "/" + maxHealth);
        float posX = this.centerX - this.hpLabel.getPrefWidth() / 2.0F + this.bloodOffsetX;
        float posY = this.centerY - 30.0F;
        this.hpLabel.setPosition(posX, posY);
        this.updateHud(currentHp, maxHealth);
        this.playIdle();
    }

    // Stage on which the damage effect is shown
    public final void setEffectStage(Stage stage) {
        this.stage = stage;
    }

    /**
     * Reads hp but does not lower it, so the defeat branch depends on applyDamage or takeHit
     * having lowered it already. The hit is queued first so that updateHud in either branch shows
     * this hit.
     */
    public final void attack(int damage, boolean isSpecial, BossCallback callback) {
        SoundManager.getInstance().play("attack");
        this.damageQueue.offer(damage);
        this.flagQueue.offer(isSpecial);
        if(this.hp <= 0) {
            this.hp = 0;
            this.updateHud(this.hp, this.maxHp);
            SoundManager.getInstance().play("level_win");
            SoundManager.getInstance().play("boss0");
            this.onDefeat(callback);
        } else {
            // Inclusive range, so one of the sounds "boss1" to "boss8" plays.
            int soundIndex = MathUtils.random(1, 8);
            SoundManager.getInstance().play("boss" + soundIndex);
            this.updateHud(this.hp, this.maxHp);
            this.hideEffects();
            this.happyBoss.stop();
            this.angryBoss.setPosition(this.centerX, this.centerY);
            this.happyBoss.setPosition(this.centerX, this.centerY);
            this.happyBoss.setVisible(false);
            this.angryBoss.setVisible(true);
            BossAttackAction action = new BossAttackAction(this, callback);
            RunnableAction runAction = Actions.run(action);
            // The BossAttackAction is handed to angryBoss.playThen before play starts, so the
            // callback's follow-up is attached to this angry animation.
            this.angryBoss.playThen(runAction);
            this.angryBoss.play();
        }
    }

    /**
     * Subtracts damage directly, so hp can go negative before being clamped. For example, hp 10
     * and damage 25 gives -15, which becomes 0 and takes the defeat branch.
     */
    public final void takeHit(BossCallback callback, int damage, boolean isSpecial) {
        this.hp -= damage;
        this.damageQueue.offer(damage);
        this.flagQueue.offer(isSpecial);
        SoundManager.getInstance().play("attack");
        if(this.hp <= 0) {
            this.hp = 0;
            this.updateHud(this.hp, this.maxHp);
            SoundManager.getInstance().play("level_win");
            this.onDefeat(callback);
        } else {
            SoundManager.getInstance().play("praise4");
            this.updateHud(this.hp, this.maxHp);
            this.hideEffects();
            // The arm is placed 20 px above centre and then moved back down over 0.2 s. The 0.2 s
            // delay below makes BossPraiseAction run when that move ends.
            this.parts[PART_ARM].setPosition(this.centerX - this.parts[PART_ARM].getWidth() / 2.0F, this.centerY + 20.0F);
            this.parts[PART_ARM].addAction(Actions.moveTo(this.centerX - this.parts[PART_ARM].getWidth() / 2.0F, this.centerY, 0.2F));
            BossPraiseAction bossAction = new BossPraiseAction(this);
            Action runnableAction = Actions.run(bossAction);
            Action delay = Actions.delay(0.2F);
            this.addAction(Actions.sequence(delay, runnableAction));
        }
    }

    public final int getHp() {
        return this.hp;
    }

    public final void playStarEffect() {
        // Only while the boss is alive.
        if(this.hp > 0) {
            this.hideEffects();

            // Sways +2, then -4, then +2 degrees, which nets to zero over each 0.8 s cycle. The
            // leg therefore rocks around its starting angle instead of drifting.
            RotateByAction swayOut = Actions.rotateBy(2.0F, 0.2F);
            RotateByAction swayAcross = Actions.rotateBy(-4.0F, 0.4F);
            RotateByAction swayBack = Actions.rotateBy(2.0F, 0.2F);

            // Clearing first stops repeated calls from stacking several forever-sways.
            this.parts[PART_LEG].clearActions();
            this.parts[PART_LEG].addAction(Actions.forever(Actions.sequence(swayOut, swayAcross, swayBack)));

            // The star image is loaded and added once, then reused on later calls.
            if (this.starEffect == null) {
                this.starEffect = ImageLoader.loadImage("boss_star_2.png");
                this.addActor(this.starEffect);
            }

            this.starEffect.setVisible(true);
            this.starEffect.setOrigin(this.starEffect.getWidth() / 2.0F, this.starEffect.getHeight() / 2.0F);
            // With the centre at (480, 1000) this anchor is (440, 1150).
            Point2 pointCenter = new Point2(this.centerX - 40.0F, this.centerY + 150.0F);
            this.starEffect.setPosition(pointCenter.x, pointCenter.y);
            this.starEffect.clearActions();

            Action moveAction =
                    Actions.sequence(
                            Actions.moveTo(pointCenter.x, pointCenter.y + 10.0F, 0.5F),
                            Actions.moveTo(pointCenter.x, pointCenter.y - 10.0F, 0.5F));
            // A count of -1 repeats forever in libGDX. The star bobs up to y + 10 and then down to
            // y - 10, 0.5 s each way.
            RepeatAction repeatAction = Actions.repeat(-1, moveAction);
            this.starEffect.clearActions();
            this.starEffect.addAction(repeatAction);
        }
    }

    /**
     * Returns the same value as getHp.
     */
    public final int getRemainingHp() {
        return this.hp;
    }
}

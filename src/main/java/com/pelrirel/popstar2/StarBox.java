/*
 * One cell of the star grid. It holds a pooled star image taken from FightStage.starsPool by id
 * and state, a hint animation placed on the stage's top layer, and an optional super-star overlay.
 * On removal the image goes back to its pool and a pooled emitter chosen by id is started. Each
 * emitter and its id are queued together, and StarBoxParticleListener later pops the pair to free
 * the emitter into the pool it came from. initPools must run before any removal animation.
 */
package com.pelrirel.popstar2;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Pool;
import com.pelrirel.particle.ParticleEmitter;
import com.pelrirel.popstar2.listener.StageEventListener;
import com.pelrirel.common.ImageLoader;

import java.util.LinkedList;
import java.util.Queue;

public final class StarBox extends Group {
    /**
     * These are two numbering sets with overlapping values (STATE_EMPTY and STAR_RED are both
     * 0), so compare only within one set.
     */
    public static int STATE_ACTIVE = 2;
    public static int STATE_SELECTED = 1;
    public static int STATE_EMPTY = 0;
    public static int STAR_RED = 0;
    public static int STAR_YELLOW = 1;
    public static int STATE_LANDED = 2;
    public static int STAR_BLUE = 3;
    public static int STAR_WHITE = 4;
    public static int STATE_CLEARING = 5;
    public static int STATE_BONUS = 6;
    public static int STATE_NONE = 7;
    /**
     * The flag a super star's effect reports to the stage.
     */
    public static int STATE_EFFECT = 8;
    public static int MODE_NORMAL = 0;
    public static int MODE_SPECIAL = 1;
    /**
     * Seconds between a removal and the deferred hide step.
     */
    public static float FALL_DELAY = 0.2F;
    /**
     * Static, shared by all cells, and null until initPools. Indices 0 to 4 each hold a pool for
     * one particle image; 5 and 6 hold the larger pools.
     */
    static Pool[] emitterPools;

    private int id;
    private int row;
    private int col;
    public int state;
    private boolean selected;
    private Image image;
    BaseStage stage;
    /**
     * The emitter obtained by the most recent removal.
     */
    private ParticleEmitter starBody;
    private AnimatedImage hint;
    /**
     * showHint does anything only when this is 1.
     */
    private int flag = 0;
    private int superState;
    private Image superEffect;

    /**
     * FIFO pair with particleIds: one emitter and the id it was taken for per removal. Together
     * they let the completion listener free each emitter into its matching pool.
     */
    Queue particles;
    Queue particleIds;

    private float[][] OFFSETS = new float[][]{
            {25.0F, 20.0F},
            {23.0F, -14.0F},
            {-20.0F, -20.0F},
            {-30.0F, 5.0F},
            {-10.0F, 30.0F}
    };
    private StageEventListener listener;

    /**
     * The image is taken from the pool slot for this id and state, its origin is centred, and it
     * is placed at (col * width, row * height). For example, a 48 px image at row 2, col 3 sits at
     * (144, 96). It starts hidden.
     */
    public StarBox(BaseStage stage, int id, int state, int row, int col, StageEventListener listener) {
        this.listener = listener;
        this.stage = stage;
        this.row = row;
        this.col = col;
        this.id = id;
        this.state = state;
        this.flag = 0;
        this.particles = new LinkedList();
        this.particleIds = new LinkedList();
        this.image = (Image) FightStage.starsPool[id][state].obtain();
        this.image.clearActions();
        this.image.setOrigin(this.image.getWidth() / 2.0F, this.image.getHeight() / 2.0F);
        this.image.setPosition(col * this.image.getWidth(), row * this.image.getHeight());
        this.image.setVisible(false);
        this.addActor(this.image);
        // row and col are passed as the start position here; showHint sets the real position
        // later.
        this.hint = ImageLoader.createAnimation(row, col, 0.05F, 6, "mali_");
        this.hint.setVisible(false);
        // Added to the stage's top layer rather than to this group, so the hint draws above the
        // grid.
        stage.topStage.addActor(this.hint);
    }

    /**
     * Builds the pools only on the first call; later calls leave the existing pools in place.
     */
    public static void initPools() {
        if (emitterPools == null) {
            emitterPools = new Pool[7];
            emitterPools[0] = new EmitterPool0();
            emitterPools[1] = new EmitterPool1();
            emitterPools[2] = new EmitterPool2();
            emitterPools[3] = new EmitterPool3();
            emitterPools[4] = new EmitterPool4();
            emitterPools[5] = new LargeEmitterPool3();
            emitterPools[6] = new LargeEmitterPool1();
        }
    }

    public final void setId(int id) {
        this.id = id;
    }

    /**
     * The old image is freed under the current id and state before they are overwritten. Updating
     * them first would return the image to the wrong pool. The selection is also cleared.
     */
    public final void setStar(Image stateImage, int id, int state) {
        if (this.image != null) {
            this.image.setVisible(false);
            FightStage.starsPool[this.id][this.state].free(this.image);
            this.image.remove();
        }
        this.selected = false;
        this.image = stateImage;
        this.image.setVisible(true);
        this.addActor(this.image);
        this.id = id;
        this.state = state;
    }

    /**
     * The flag becomes HideStarBoxRunnable's hide argument, so true hides this box FALL_DELAY
     * seconds later.
     */
    public final void playRemoveAnimation(boolean visible) {
        Runnable actionRemove = new HideStarBoxRunnable(this, visible);
        // emitterPools is indexed by id, so id must be 0-6 here.
        if (this.id != STATE_NONE && this.image != null) {
            this.starBody = (ParticleEmitter) emitterPools[this.id].obtain();
            // The burst starts at the image's horizontal centre, 200 px above its y.
            this.starBody.setX(this.image.getX() + this.image.getImageWidth() / 2.0F);
            this.starBody.setY(this.image.getY() + 200.0F);
            this.starBody.emit();
            // Both queues get an entry in the same step, which keeps the emitter and its id paired
            // for the listener.
            this.particles.offer(this.starBody);
            this.particleIds.offer(this.id);
            this.starBody.listener = new StarBoxParticleListener(this);
            this.stage.addPatricle(this.starBody);
        }

        // Freed under the current id and state, then detached. Once image is null, a repeated call
        // skips both blocks and only schedules the hide step.
        if (this.image != null) {
            FightStage.starsPool[this.id][this.state].free(this.image);
            this.image.setVisible(false);
            this.clearStar();
        }

        this.addAction(Actions.sequence(Actions.delay(FALL_DELAY), Actions.run(actionRemove)));
    }

    public final Image getStar() {
        return this.image;
    }

    public final void setState(int state) {
        this.state = state;
    }

    public final void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * Detaches the image without returning it to a pool. It hands the image back so the caller can
     * reuse it, or returns null if the cell is empty.
     */
    public final Image clearStar() {
        Image retImg = this.image;
        if (this.image != null) {
            this.image.remove();
            this.image = null;
        }

        return retImg;
    }

    public final void setFlag(int flag) {
        this.flag = flag;
    }

    public final int getId() {
        return this.id;
    }

    @Override
    public final void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
    }

    public final int getState() {
        return this.state;
    }

    public final int getRow() {
        return this.row;
    }

    public final int getCol() {
        return this.col;
    }

    public final boolean isSelected() {
        return this.selected;
    }

    public final int getFlag() {
        return this.flag;
    }

    /**
     * Requires a non-null image, since its size sets the offset. For example, a 48 px image at row
     * 2, col 3 gives x = 144 - 30 = 114 and y = 96 - 35 + 189 = 250.
     */
    public final void showHint() {
        if (this.flag == 1) {
            float x = this.col * this.image.getWidth() - 30.0F;
            float y = this.row * this.image.getHeight() - 35.0F + 189.0F;
            this.hint.setPosition(x, y);
            this.hint.setVisible(true);
            this.hint.setScale(0.8F, 0.8F);
            this.hint.play();
        }

    }

    public final void hideHint() {
        this.hint.setVisible(false);
        this.hint.stop();
    }

    /**
     * Same freeing as in playRemoveAnimation, without the particles or the deferred hide.
     */
    public final void releaseStar() {
        if(this.image != null) {
            this.image.setVisible(false);
            FightStage.starsPool[this.id][this.state].free(this.image);
        }

        this.clearStar();
    }

    public final int getSuperState() {
        return this.superState;
    }
    public final void setSuperState(int superState) {
        this.superState = superState;
    }
    /**
     * A super star (super state 1) shows the effect picture over its cell.
     */
    public final void showSuperEffect() {
        // The overlay is loaded once and positioned over this cell's image on every call.
        if (this.superState == 1 && this.image != null) {
            if (this.superEffect == null) {
                this.superEffect = ImageLoader.loadImage("super_effect.png");
            }
            this.superEffect.setPosition(this.col * this.image.getWidth(), this.row * this.image.getHeight());
            this.superEffect.setVisible(true);
            this.addActor(this.superEffect);
        }
    }
    /**
     * Detaches the overlay but keeps it, so a later showSuperEffect reuses it.
     */
    public final void hideSuperEffect() {
        if (this.superEffect != null) {
            this.superEffect.remove();
        }
    }
    @Override
    public final String toString() {
        return "StarBox [id=" + this.id + ", state=" + this.state + ", row=" + this.row + ", col=" + this.col + ", isSelected=" + this.selected + ", x=" + this.getX() + ", y=" + this.getY() + "]";
    }
}

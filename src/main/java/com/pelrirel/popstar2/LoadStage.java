/*
 * The menu screen, built in init. Twinkling stars and a meteor run on action chains that keep
 * rescheduling themselves. There are buttons for a new game, continuing and four panels, plus
 * labels for the star balance and each prop count. isTouch gates the buttons and isCanback gates
 * the back key; openPanel clears both and adds the grey background. reStart sets both flags again
 * and reloads the counts when the screen returns.
 */
package com.pelrirel.popstar2;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.pelrirel.common.ImageLoader;
import com.pelrirel.common.NumberLabel;
import com.pelrirel.common.SoundManager;

/**
 * The menu: new game, continue, and the lottery, shop, daily tasks and settings panels; the star
 * balance and the prop stock; a meteor and twinkling stars in the sky. A panel opens over the grey
 * background and hands touch back through StageReadyCallback when it closes.
 */
public class LoadStage extends BaseStage {
	private static final int TWINKLES = 4;
	SceneManager popStar2;
	boolean isTouch;
	boolean isCanback;
	Image meteor;
	int meteorIndex;
	final float[][] meteorStartPos = { { 720, 1250 }, { 600, 1280 }, { 480, 1280 } };
	final float[][] meteorEndPos = { { 120, 850 }, { 0, 900 }, { -120, 950 } };
	Runnable meteorMoveEnd;
	AnimatedImage[] starAnimations;
	Runnable[] flashEnd;
	private NumberLabel starNumLabel;
	private NumberLabel[] itemLabels;
	private TaskPanel taskPanel;

	public LoadStage(SceneManager popStar2, Object param) {
		// The super constructor calls init, so init runs before popStar2 is assigned and before
		// fields with initializers, such as the meteor positions, get their values.
		super(param);
		this.popStar2 = popStar2;
		// reStart binds again, so payments return to this screen each time it comes back.
		BillingHelper.bind(popStar2, this);
	}

	@Override
	public void init(Object param) {
		addActor(ImageLoader.loadImage("load_bg.jpg"));
		starAnimations = new AnimatedImage[TWINKLES];
		flashEnd = new Runnable[TWINKLES];
		for (int i = 0; i < TWINKLES; i++) {
			final int index = i;
			starAnimations[i] = ImageLoader.createAnimation(0, 0, 0.15F, 3, "twinkle_");
			starAnimations[i].setVisible(false);
			addActor(starAnimations[i]);
			// Hidden after one twinkle, shown again somewhere else a little later.
			flashEnd[i] = new Runnable() {
				@Override
				public void run() {
					// Each cycle hides the twinkle and waits a random 0.5 to 2 seconds before the
					// next show.
					addAction(Actions.sequence(Actions.run(new StarHideTask(LoadStage.this, index)),
							Actions.delay(MathUtils.random(0.5F, 2.0F)), Actions.run(new StarShowTask(LoadStage.this, index))));
				}
			};
			// The starts are staggered: twinkle i first shows after i*0.6 seconds, so at 0, 0.6,
			// 1.2 and 1.8 seconds.
			addAction(Actions.sequence(Actions.delay(i * 0.6F), Actions.run(new StarShowTask(this, i))));
		}
		meteor = ImageLoader.loadImage("meteor.png");
		meteor.setVisible(false);
		addActor(meteor);
		meteorMoveEnd = new Runnable() {
			@Override
			public void run() {
				meteor.setVisible(false);
				// After each flight the meteor hides and the next launch follows two seconds
				// later, so launches repeat for the life of the stage.
				addAction(Actions.sequence(Actions.delay(2.0F), Actions.run(new MeteorLaunchTask(LoadStage.this))));
			}
		};
		// The first launch comes one second after the menu opens.
		addAction(Actions.sequence(Actions.delay(1.0F), Actions.run(new MeteorLaunchTask(this))));

		Image title = ImageLoader.loadImage("title.png");
		title.setPosition(360 - title.getWidth() / 2, 900);
		addActor(title);
		addButton("btn_new.png", "btn_new_1.png", 360, 640).addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				if (isTouch) {
					startGame(true);
				}
			}
		});
		addButton("btn_continue.png", "btn_continue_1.png", 360, 520).addListener(new ContinueClickListener(this));
		String[] panels = { "btn_lottery", "btn_shop", "btn_task", "btn_set" };
		for (int i = 0; i < panels.length; i++) {
			final int panel = i;
			// The buttons are centred 170 apart from x 105 (105, 275, 445, 615) at y 160. Index 0
			// opens the lottery, 1 the shop, 2 the tasks and 3 the settings.
			addButton(panels[i] + ".png", panels[i] + "_1.png", 105 + i * 170, 160).addListener(new ClickListener() {
				@Override
				public void clicked(InputEvent event, float x, float y) {
					super.clicked(event, x, y);
					if (isTouch) {
						openPanel(panel);
					}
				}
			});
		}
		Image starIcon = ImageLoader.loadImage("taskstar.png");
		starIcon.setPosition(30, 1190);
		addActor(starIcon);
		starNumLabel = new NumberLabel(ImageLoader.loadRegion("numstar.png"));
		addActor(starNumLabel);
		itemLabels = new NumberLabel[GameConfig.propNames.length];
		for (int i = 0; i < itemLabels.length; i++) {
			Image prop = ImageLoader.loadImage(GameConfig.propNames[i] + ".png");
			prop.setScale(0.6F);
			// Icon i sits at x 90+160i, and its count label at x 160+160i on the same row.
			prop.setPosition(90 + i * 160, 300);
			addActor(prop);
			itemLabels[i] = new NumberLabel(ImageLoader.loadRegion("numstar.png"));
			addActor(itemLabels[i]);
		}
		updateStarNum();
		updateItems();
		// Built once, so the day's tasks and their progress are loaded before a fight feeds them.
		taskPanel = new TaskPanel(new StageReadyCallback(this), this);
		SoundManager.getInstance().playMusic();
		isTouch = true;
		isCanback = true;
	}

	private ImageButton addButton(String up, String down, float centerX, float centerY) {
		ImageButton button = ImageLoader.loadButton(up, down);
		button.setPosition(centerX - button.getWidth() / 2, centerY - button.getHeight() / 2);
		addActor(button);
		return button;
	}

	private void startGame(boolean newGame) {
		SoundManager.getInstance().play("button_down");
		popStar2.switchTo(FightStage.class, newGame, 10);
	}

	/**
	 * Continues the saved game, or starts a new one when none is saved.
	 */
	final void clickedContinueButton() {
		if (isTouch) {
			startGame(!(Boolean) ImageLoader.getPref("isDataSaved", false));
		}
	}

	private void openPanel(int panel) {
		SoundManager.getInstance().play("button_down");
		// Both flags stay false until StageReadyCallback hands touch back. Until then the buttons
		// do nothing and the back key does not exit.
		isTouch = false;
		isCanback = false;
		setGreyBg();
		StageReadyCallback callback = new StageReadyCallback(this);
		Group group;
		if (panel == 0) {
			group = new LotteryPanel(callback, this);
		} else if (panel == 1) {
			group = new ShopDialog(callback, this);
		} else if (panel == 2) {
			// The task panel is refreshed and re-added, not rebuilt, so its progress carries over;
			// the other panels are new on each open.
			taskPanel.refresh();
			group = taskPanel;
		} else {
			group = new SettingsDialog(callback);
		}
		addActor(group);
	}

	public void updateStarNum() {
		starNumLabel.setNumber(ImageLoader.getStarNum());
		// Placed again after each setNumber; the label grows to the right from x 100 as digits are
		// added.
		starNumLabel.placeAt(100, 1200);
	}

	public void updateItems() {
		for (int i = 0; i < itemLabels.length; i++) {
			// The count uses the prop id at indexOrder[i], while the icon above uses propNames[i].
			itemLabels[i].setNumber(ImageLoader.getPropNum(GameConfig.indexOrder[i]));
			itemLabels[i].placeAt(160 + i * 160, 300);
		}
	}

	@Override
	public void reStart(Object param) {
		BillingHelper.bind(popStar2, this);
		updateStarNum();
		updateItems();
		isTouch = true;
		isCanback = true;
	}

	@Override
	public void back() {
		if (isCanback) {
			// Back exits the app only while no panel is open.
			Gdx.app.exit();
		}
	}

	@Override
	public void pause() {
	}

	@Override
	public void resume() {
	}
}

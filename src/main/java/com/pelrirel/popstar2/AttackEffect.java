package com.pelrirel.popstar2;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.pelrirel.common.ImageLoader;
import com.pelrirel.common.NumberLabel;

/**
 * The damage of one hit over the boss: a burst under the number (damageLabel), gold
 * for a strong hit. Both hide again shortly after.
 */
final class AttackEffect extends Group {
	final Image burst;
	final NumberLabel damageLabel;

	AttackEffect() {
		burst = ImageLoader.loadImage("hurt_bg.png");
		burst.setPosition(-burst.getWidth() / 2, -burst.getHeight() / 2);
		addActor(burst);
		damageLabel = new NumberLabel(ImageLoader.loadRegion("numstar.png"));
		addActor(damageLabel);
		burst.setVisible(false);
		damageLabel.setVisible(false);
	}

	final void play(int damage, boolean special) {
		damageLabel.setNumber(damage);
		damageLabel.setCenterPosition(0, 0);
		burst.setColor(special ? Color.GOLD : Color.WHITE);
		burst.setVisible(true);
		damageLabel.setVisible(true);
		clearActions();
		addAction(Actions.sequence(Actions.delay(0.6f), Actions.run(new HideAttackEffectTask(this))));
	}
}

/*
 * Full-screen result card shown by ReelGroup.showResult. A 70% black overlay covers the 720×1280
 * area, and a background rotates once every 4.5 s forever. The won prop and number are shown at
 * double size, 75 units above and below the centre.
 */
package com.pelrirel.popstar2;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.pelrirel.common.ImageLoader;

public final class ResultPopup extends Group {
    final LotteryPanel lottery;

    public ResultPopup(LotteryPanel lotteryPanel, int type, int index) {
        this.lottery = lotteryPanel;
        Image overlay = ImageLoader.blankImage();
        overlay.setColor(0.0f, 0.0f, 0.0f, 0.7f);
        overlay.setBounds(0.0f, 0.0f, 720.0f, 1280.0f);
        addActor(overlay);
        Image bg = ImageLoader.loadImage("lottery_result_bg.png");
        bg.setPosition(360.0f - bg.getWidth() / 2.0f, 640.0f - bg.getHeight() / 2.0f);
        bg.setOrigin(bg.getWidth() / 2.0f, bg.getHeight() / 2.0f);
        addActor(bg);
        bg.addAction(Actions.forever(Actions.rotateBy(360.0f, 4.5f)));
        // type indexes propNames directly and index indexes levelNumbers directly, with no
        // wrapping as in ReelSymbol, so both must be within range.
        Image prop = ImageLoader.loadImage(GameConfig.propNames[type] + ".png");
        prop.setOrigin(prop.getWidth() / 2.0f, prop.getHeight() / 2.0f);
        prop.setPosition(360.0f - prop.getWidth() / 2.0f, 640.0f - prop.getHeight() / 2.0f + 75.0f);
        prop.setScale(2.0f);
        addActor(prop);
        Image num = ImageLoader.loadImage("l_num_" + GameConfig.levelNumbers.get(index) + ".png");
        num.setOrigin(num.getWidth() / 2.0f, num.getHeight() / 2.0f);
        num.setPosition(360.0f - num.getWidth() / 2.0f, 640.0f - num.getHeight() / 2.0f - 75.0f);
        num.setScale(2.0f);
        addActor(num);
    }
}

package com.pelrirel.popstar2;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.pelrirel.common.ImageLoader;

/**
 * One reel cell: a symbol image centred within the size of the l_bg_move.png background. LEFT
 * cells show a GameConfig.propNames entry and RIGHT cells show l_num_<value> for a
 * GameConfig.levelNumbers entry, with the variant wrapped by table length.
 */
final class ReelSymbol extends Group {
    final LotteryPanel lottery;
    Image background = ImageLoader.loadImage("l_bg_move.png");
    Image symbol;

    public ReelSymbol(LotteryPanel lotteryPanel, int symbolType, int variant) {
        this.lottery = lotteryPanel;
        this.background.setPosition(0.0f, 0.0f);
        if (this.symbol != null) {
            this.symbol.remove();
            this.symbol = null;
        }
        if (symbolType == ReelGroup.LEFT) {
            String prop = GameConfig.propNames[variant % GameConfig.propNames.length];
            setSymbol(prop);
        } else if (symbolType == ReelGroup.RIGHT) {
            // Example: variant 7 with the default five numbers wraps to index 2, value 5, giving
            // l_num_5.png.
            String numImg = "l_num_" + GameConfig.levelNumbers.get(variant % GameConfig.levelNumbers.size);
            setSymbol(numImg);
        }
    }

    private void setSymbol(String imgName) {
        if (this.symbol != null) {
            this.symbol.remove();
        }
        this.symbol = ImageLoader.loadImage(imgName + ".png");
        // The origin is set to the image centre, so any scaling or rotation happens about the
        // centre.
        this.symbol.setOrigin(this.symbol.getWidth() / 2.0f, this.symbol.getHeight() / 2.0f);
        this.symbol.setPosition(this.background.getWidth() / 2.0f - this.symbol.getWidth() / 2.0f,
                this.background.getHeight() / 2.0f - this.symbol.getHeight() / 2.0f);
        addActor(this.symbol);
    }
}

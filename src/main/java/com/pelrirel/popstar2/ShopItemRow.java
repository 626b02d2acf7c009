/*
 * One purchasable row of the shop list, 720 by 204, built from a comma-separated spec string
 * picked by id. The spec selects the icon, the amount image and the price label, and the buy
 * button is named with the id and handed to BuyButtonListener together with this row. getItemLabel
 * maps the same ids to item names from GameFlow.
 */
package com.pelrirel.popstar2;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.pelrirel.common.ImageLoader;
import com.pelrirel.popstar2.billing.GameFlow;

final class ShopItemRow extends Group {
    LoadStage stage;
    private static BitmapFont font;
    /**
     * Indexed by the first spec field; every current spec uses 4, l_big_star2.
     */
    private static final String[] itemIconNames = {"f_prop_1", "f_prop_2", "f_prop_3", "f_prop_4", "l_big_star2"};
    // icon index, unused, amount image suffix, price
    public static final String[] itemSpecs = {"4,20,20,2", "4,72,72,6",
            "4,130,130,10", "4,210,210,15"};

    public ShopItemRow(int id, final LoadStage stage) {
        super();
        this.stage = stage;
        Image bg = ImageLoader.loadImage("shop_small_bg.png");
        float bgh = bg.getHeight();
        this.setSize(720, 204);
        bg.setPosition(0, 0);
        this.addActor(bg);
        // For id 1, "4,72,72,6" splits into icon index 4, amount image shop_num_72.png and price
        // 6.
        String itemSpec[] = itemSpecs[id].split(",");
        // add icon background
        Image iconBackground = ImageLoader.loadImage("shop_item_bg.png");
        iconBackground.setPosition(20, bgh / 2 - iconBackground.getHeight()/2-10);
        addActor(iconBackground);
        // add item icon
        int iconIndex = Integer.valueOf(itemSpec[0]);
        Image icon = ImageLoader.loadImage(itemIconNames[iconIndex] + ".png");
        // Icon x is half its own width minus 10, so wider icons start further right.
        icon.setPosition(icon.getWidth() / 2-10, bgh / 2 - icon.getHeight() / 2);
        this.addActor(icon);

        // add item number
        Image itemNumberImg = ImageLoader.loadImage("shop_num_" + itemSpec[2] + ".png");
        itemNumberImg.setPosition(bg.getWidth() / 2 - itemNumberImg.getWidth() / 2,  bgh / 2 - itemNumberImg.getHeight()/2);
        this.addActor(itemNumberImg);

        // price
        boolean hasPrice = id<=3;
        if (hasPrice) {
            int price = Integer.valueOf(itemSpec[3]);
            // Every priced row of every shop shares one copy of the font.
            if (font == null)
                font = new BitmapFont(Gdx.files.internal("font/shopnum.fnt"),
                        Gdx.files.internal("font/shopnum.png"), false);
            Label priceLabel = new Label("￥" + price, new LabelStyle(font, Color.WHITE));
            priceLabel.setPosition(445+10, bg.getHeight() / 2 - priceLabel.getPrefHeight()/2+30);
            this.addActor(priceLabel);
        }

        final ImageButton btn = ImageLoader.loadButton("shop_buy_on.png",
                "shop_buy_off.png");
        // A priced row moves the button down 30, below the price label, which sits 30 above
        // centre.
        btn.setPosition(435 - 20, bgh / 2 - btn.getHeight() / 2);
        if (hasPrice)
            btn.setPosition(435 - 20, bgh / 2 - btn.getHeight() / 2 - 30);

        // The button's name carries the row id as text, e.g. "2" for the third row.
        btn.setName(id + "");
        this.addActor(btn);
        btn.addListener(new BuyButtonListener(this,btn));

    }

    /**
     * Valid for ids 0 to 3; anything else throws ArrayIndexOutOfBoundsException.
     */
    protected static String getItemLabel(int id) {
        String[] itemNames = {GameFlow.ITEM_NAME_1, GameFlow.ITEM_NAME_2, GameFlow.ITEM_NAME_3, GameFlow.ITEM_NAME_4};
        return itemNames[id];
    }
}

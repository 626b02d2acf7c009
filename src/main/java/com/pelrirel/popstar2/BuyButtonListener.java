/*
 * Handles a shop buy button click. It plays a click sound, parses the item index from the button's
 * name, maps it to an item code through ShopItemRow, and starts a payment. The result goes to a
 * BuyResultCallback that holds this listener.
 */
package com.pelrirel.popstar2;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.pelrirel.common.SoundManager;

final class BuyButtonListener extends ClickListener {
    final ShopItemRow shop;
    private final ImageButton button;

    BuyButtonListener(ShopItemRow shop, ImageButton button) {
        this.shop = shop;
        this.button = button;
    }

    @Override
    public final void clicked(InputEvent event, float x, float y) {
        super.clicked(event, x, y);
        SoundManager.getInstance().play("button_down");
        int itemIndex = Integer.valueOf(button.getName());
        String itemCode = ShopItemRow.getItemLabel(itemIndex);
        BillingHelper.pay(itemCode, new BuyResultCallback(this));
    }
}

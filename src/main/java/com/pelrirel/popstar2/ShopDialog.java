/*
 * Builds the shop popup: background, title, a scrolling table with one ShopItemRow per entry in
 * ShopItemRow.itemSpecs, and a close button that removes the popup and runs the callback.
 */
package com.pelrirel.popstar2;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.pelrirel.common.ImageLoader;
import com.pelrirel.popstar2.listener.LoadListener;
import com.pelrirel.popstar2.billing.GameFlow;

public final class ShopDialog extends Group {
	LoadStage		stage;
	/**
	 * Row count follows the spec table, four with the current entries.
	 */
	private static final int	itemCount								= ShopItemRow.itemSpecs.length;
	private static final String[] itemIcons= { GameFlow.ITEM_NAME_1, GameFlow.ITEM_NAME_3};

	public ShopDialog(final LoadListener callback, LoadStage stage) {
		this.stage = stage;
		Image bg = ImageLoader.loadImage("shop_big_bg.png");
		bg.setPosition(360 - bg.getWidth() / 2, 640 - bg.getHeight() / 2);
		addActor(bg);

		Image shopTitle = ImageLoader.loadImage("shop_title.png");
		shopTitle.setPosition(360 - shopTitle.getWidth() / 2, 1005);
		addActor(shopTitle);

		Table listTable = new Table();
		ScrollPane scrollPane = new ScrollPane(listTable);
		scrollPane.setPosition(65, 242);
		scrollPane.setSize(720, 714);
		scrollPane.setScrollingDisabled(false, false);
		// Overscroll is off so the list stops hard at either end.
		scrollPane.setOverscroll(false, false);

		ShopItemRow[] items = new ShopItemRow[itemCount];
		for (int i = 0; i < itemCount; i++) {
			// Calling row() before each add puts every item on its own line, stacking them
			// vertically.
			listTable.row();
			items[i] = new ShopItemRow(i, stage);
			listTable.add(items[i]);
		}
		addActor(scrollPane);

		Image closeBg = ImageLoader.loadImage("taskclose.png");
		closeBg.setPosition(580, 985);
		addActor(closeBg);

		closeBg.addListener(new ShopCloseListener(this, callback));
	}
}

package com.pelrirel.popstar2.billing;

import com.pelrirel.common.ImageLoader;

/**
 * The item codes sent to the store, and the credit of a paid code: a star pack adds its stars to
 * the balance, a prop pack adds PROP_PACK_COUNT of each of the four props.
 */
public final class GameFlow {
	// The shop's four star packs, in the order of ShopItemRow.itemSpecs.
	public static final String ITEM_NAME_1 = "stars_20";
	public static final String ITEM_NAME_2 = "stars_72";
	public static final String ITEM_NAME_3 = "stars_130";
	public static final String ITEM_NAME_4 = "stars_210";
	public static final String starPackId = ITEM_NAME_1;
	public static final String buyStarCode = ITEM_NAME_2;
	public static final String buyStarNoBgCode = ITEM_NAME_2;
	public static final String LOTTERY_EVENT = ITEM_NAME_1;
	public static final String buyPropCode = "props";
	public static final String passLevelCode = "pass_level_props";
	public static final String REEL_EVENT = "reel_props";

	private static final String[] STAR_PACKS = { ITEM_NAME_1, ITEM_NAME_2, ITEM_NAME_3, ITEM_NAME_4 };
	private static final int[] STAR_AMOUNTS = { 20, 72, 130, 210 };
	private static final String[] PROP_PACKS = { buyPropCode, passLevelCode, REEL_EVENT };
	private static final int PROP_PACK_COUNT = 5;

	public static void recordPurchase(String code) {
		for (int i = 0; i < STAR_PACKS.length; i++) {
			if (STAR_PACKS[i].equals(code)) {
				ImageLoader.setStarNum(ImageLoader.getStarNum() + STAR_AMOUNTS[i]);
				ImageLoader.flushPrefs();
				return;
			}
		}
		for (String pack : PROP_PACKS) {
			if (pack.equals(code)) {
				for (int propId = 0; propId < 4; propId++) {
					ImageLoader.setPropNum(propId, ImageLoader.getPropNum(propId) + PROP_PACK_COUNT);
				}
				ImageLoader.flushPrefs();
				return;
			}
		}
	}
}

package com.pelrirel.popstar2;

import com.pelrirel.common.ImageLoader;
import com.pelrirel.common.NumberLabel;

/**
 * A prop's stock, shown under its button.
 */
final class SkillNumLabel extends NumberLabel {
	SkillNumLabel(int count) {
		super(ImageLoader.loadRegion("numstar.png"));
		setCount(count);
	}

	final void setCount(int count) {
		setNumber(count);
	}
}

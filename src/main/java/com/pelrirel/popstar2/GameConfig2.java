package com.pelrirel.popstar2;

import com.badlogic.gdx.utils.Array;

public final class GameConfig2 {
    public static Array levelNumbers;
    // entries of the form "type&count&weight"
    public static Array eventTable;
    /**
     * Stars needed per spin, indexed by level. maxStage is the last entry (8), not the array
     * length.
     */
    public static final int[] stageCounts = new int[]{0, 0, 8, 8, 8};
    public static final int maxStage = stageCounts[stageCounts.length - 1];
    public static final String[] propNames = new String[]{"f_prop_1", "f_prop_2", "f_prop_3", "f_prop_4"};
}

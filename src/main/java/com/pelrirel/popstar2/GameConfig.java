/*
 * Shared static settings and per-level tables, read and changed directly by the stage and the
 * tasks in this package. GameConfig.level and gameMode describe the level being played.
 */
package com.pelrirel.popstar2;

import com.badlogic.gdx.utils.Array;

public final class GameConfig {

	/**
	 * Current level number; level 1 shows the skill tip, and AwardGroupTask works from (level - 1)
	 * % 4.
	 */
	public static int level;

	public static int gameMode;  // 0 为限时模式，1 为限步模式

	/**
	 * defaultValue is not read anywhere in these files.
	 */
	public static boolean debugEnabled = false;
	public static int defaultValue = 28;

	/**
	 * Board size; DelayedRunTask and DestroyLinkedStarsCallback loop over boxColumns.
	 */
	static int boxRows = 10;
    static int boxColumns = 10;

    public static final int[] indexOrder = new int[]{0, 1, 2, 3};

    public static int bonusSteps = 10;
    public static int bonusSeconds = 20;
    public static float bonusRate = 0.25f;
    public static int propCount = 5;
    public static int hintCount = 5;
    public static int maxCount = 20;
    public static int maxWidth = 600;
    public static int maxHeight = 450;
    /**
     * Time per level, with 31 entries, the same count as levelScores and levelSteps.
     */
    public static int[] levelTimes = {
    		30, 30, 30, 
    		30, 30, 30, 
    		30, 30, 30, 
    		30, 30, 30, 
    		30, 30, 30, 
    		30, 30, 30, 
    		30, 30, 30, 
    		30, 30, 30, 
    		30, 30, 30, 
    		30, 30, 30,
    		30
    };
    
    /**
     * Target score per level; every fourth entry, at indices 3, 7, 11 and so on up to 27, is 5000.
     */
    public static int[] levelScores = new int[]{
    		2000, 2000, 2000, 
    		5000, 2100, 2100, 
    		2100, 5000, 2200,
    		2200, 2200, 5000, 
    		2300, 2300, 2300, 
    		5000, 2400, 2400, 
    		2400, 5000, 2500, 
    		2500, 2500, 5000, 
    		2600, 2600, 2600, 
    		5000, 2700, 2700,
    		2700
    };
    
    /**
     * Step budget per level; the 30 entries fall at indices 3, 7, 11 and so on, the same slots as
     * the 5000-point scores.
     */
    public static int[] levelSteps = {
    		25, 25, 25, 
    		30, 20, 25, 
    		25, 30, 20, 
    		25, 25, 30, 
    		20, 25, 25, 
    		30, 20, 25, 
    		25, 30, 20, 
    		25, 25, 30, 
    		20, 25, 25, 
    		30, 20, 25, 
    		25
    };
    
    /**
     * Ascending thresholds whose gaps grow by 10 (10, 20, up to 90) as far as 450. The gap then
     * jumps by 100 to reach 550 and is a flat 55 from there up to 1650.
     */
    public static int[] levelThresholds = {0, 10, 30, 60, 100, 150, 210, 280, 360, 450, 
    	550, 605, 660, 715, 770, 825, 880, 935, 990, 1045, 
    	1100, 1155, 1210, 1265, 1320, 1375, 1430, 1485, 1540, 1595, 1650};
    
    /**
     * Fight values: skill bar points for a full bar, chain damage per star (baseHurt; timed levels
     * times timeHurtRate), the skills' damage (redHurt and bzHurt per star) and the stars awarded
     * for a passed level, from level 2 on.
     */
    public static int maxSkillPoint = 15;
    public static int baseHurt = 30;
    public static float timeHurtRate = 1.5f;
    public static int bzHurt = 40;
    public static int yellowHurt = 300;
    public static int redHurt = 30;
    public static int blueHurt = 400;
    public static int[] passAwardNums = {5, 5, 10};

    public static int startIndex = 0;

    public static int lifeCount = 3;
    
    /**
     * Mode per level, using gameMode's codes; the 0 (timed) entries sit at indices 3, 7, 11 and so
     * on, matching the 5000-score slots.
     */
    public static int[] levelModes = {
    	    1, 1, 1,
    		0, 1, 1,
    		1, 0, 1,
    		1, 1, 0,
    		1, 1, 1,
    		0, 1, 1,
    		1, 0, 1,
    		1, 1, 0,
    		1, 1, 1,
    		0, 1, 1
    		};

    public static Array levelNumbers;
    // entries of the form "type&count&weight"
    public static Array eventTable;
    public static final int[] stageCounts = new int[]{0, 0, 8, 8, 8};
    /**
     * Taken from the last stageCounts entry, so it is 8.
     */
    public static final int maxStage = stageCounts[stageCounts.length - 1];
    public static final String[] propNames = new String[]{"f_prop_1", "f_prop_2", "f_prop_3", "f_prop_4"};
}

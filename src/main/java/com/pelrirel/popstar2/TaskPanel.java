/*
 * Builds the daily task screen: three task slots, each with a description, a progress bar with an
 * n/max label, and a reward button. The constructor draws the fixed art and loads task state from
 * preferences into static fields. It rolls a fresh set of tasks when the stored date differs from
 * today's. refreshView builds the slot widgets on its first call and fills them, while refresh
 * later updates only the star count, button states and progress. Game code elsewhere changes the
 * static counters and stores them with saveValue, and the listener classes in this package claim
 * rewards, reroll tasks through reset and close the panel.
 */
package com.pelrirel.popstar2;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.pelrirel.common.HealthBar;
import com.pelrirel.common.ImageLoader;
import com.pelrirel.common.NumberLabel;
import com.pelrirel.popstar2.listener.LoadListener;

import java.text.SimpleDateFormat;
import java.util.Date;

public final class TaskPanel extends Group {
	 
	/**
	 * Star total shown at the top; its value is set only through updateNumber.
	 */
	private NumberLabel starNumber;
	/**
	 * Per-slot widgets indexed 0 to 2, package-visible so the reward and refresh listeners can
	 * switch them; refreshView creates them on its first run.
	 */
	ImageButton getButtons[];
	Image lockedImages[],doneImages[];
	private ImageButton refreshButton;
	private Image shopBigBg,barBgImages[];
	private HealthBar bars[];
	private Label descLabels[];
	private Label reward0Label,reward1Label,reward2Label,progressLabels[];
	/**
	 * Close image; RefreshListener disables its touch while a purchase is pending.
	 */
	Image closeButton;
	private BitmapFont numFont,wordFont;
	/**
	 * Coordinates per slot, with slot 0 at the top because y grows upward. Index i of every array
	 * here matches taskTypes[i] and rewardDone[i].
	 */
	private float rewardPositions[][]={{480,680},{480,480},{480,270}};
	private float barPositions[][]={{315,663},{315,455},{315,250}};
	private float descPositions[][]={{315,760},{320,550},{315,345}};
	private float progressPositions[][]={{315,695},{315,485},{315,280}};
	private LoadStage loadStage;
	private LoadListener listener;
	/**
	 * Boxed flags start as null and are filled from preferences in the constructor before
	 * refreshView reads them.
	 */
	Boolean rewardDone[];
	/**
	 * Task counters, targets and parameters, static so that game code can reach them without a
	 * panel instance. In this class they are written only by the constructor, resetTasks, the
	 * clamping in progressText and the increment in saveValue.
	 */
	public static int breakBoxNum=0,skillNum=0,levelNum=0,breakBoxNumMax=0,skillNumMax=0,passLevelMax=0,taskLevel=0,taskLevelMax=0,boxColor=0,skillType=0,reward0Star=0,reward1Star=0,reward2Star=0;
	public static String taskDate="";
	/**
	 * Task type per slot, as read by isCompleted: 0 boxes, 1 skill uses, 2 taskLevel, 3 levelNum,
	 * 4 the resurrection flag, 5 the gift flag. resetTasks keeps the three slots distinct.
	 */
	public static int taskTypes[]={0,1,2};
	public static boolean isResurrection=false,isGetGift=false;
	
	public TaskPanel(LoadListener listener,LoadStage loadStage){
		// loadStage must be set before updateNumber runs further down, since updateNumber calls
		// into it.
		this.loadStage=loadStage;
		this.listener=listener;
		rewardDone=new Boolean[3];
		numFont=new BitmapFont(Gdx.files.internal("font/tasknum.fnt"),Gdx.files.internal("font/tasknum.png"),false);
		wordFont=new BitmapFont(Gdx.files.internal("font/taskword.fnt"),Gdx.files.internal("font/taskword.png"),false);
		shopBigBg=ImageLoader.loadImage("shop_big_bg.png");
		shopBigBg.setPosition(360-shopBigBg.getWidth()/2,150);
		addActor(shopBigBg);
		Image shopSmallBg=ImageLoader.loadImage("shop_small_bg.png");
		shopSmallBg.setPosition(62,620);
		Image shopSmallBg1=ImageLoader.loadImage("shop_small_bg.png");
		shopSmallBg1.setPosition(62,415);
		Image shopSmallBg2=ImageLoader.loadImage("shop_small_bg.png");
		shopSmallBg2.setPosition(62,208);
		addActor(shopSmallBg);
		addActor(shopSmallBg1);
		addActor(shopSmallBg2);
		Image taskWords=ImageLoader.loadImage("taskwords.png");
		taskWords.setPosition(130,825);
		addActor(taskWords);
		Image taskTitle=ImageLoader.loadImage("tasktitle.png");
		taskTitle.setPosition(250,1025);
		addActor(taskTitle);
		Image starImg=ImageLoader.loadImage("taskstar.png");
		starImg.setPosition(90,665);
		Image starImg1=ImageLoader.loadImage("taskstar.png");
		starImg1.setPosition(90,460);
		Image starImg2=ImageLoader.loadImage("taskstar.png");
		starImg2.setPosition(90,253);
		addActor(starImg);
		addActor(starImg1);
		addActor(starImg2);
		TextureRegion numRegion=ImageLoader.loadRegion("tasknum.png");
		starNumber=new NumberLabel(numRegion);
		updateNumber();
		addActor(starNumber);
		closeButton=ImageLoader.loadImage("taskclose.png");
		closeButton.setPosition(580,1000);
		closeButton.addListener(new CloseListener(this,listener));
		addActor(closeButton);
		TextureRegionDrawable upDrawable=new TextureRegionDrawable(ImageLoader.loadRegion("taskfrush.png"));
		TextureRegionDrawable downDrawable=new TextureRegionDrawable(ImageLoader.loadRegion("taskfrush1.png"));
		refreshButton=new ImageButton(upDrawable,downDrawable);
		refreshButton.setPosition(100,827);
		refreshButton.addListener(new RefreshListener(this));
		addActor(refreshButton);
		//读取数据 
		taskDate=(String)ImageLoader.getPref("taskData", " ");
		breakBoxNum=(Integer)ImageLoader.getPref("taskBreakBoxNum", 0);
		skillNum=(Integer)ImageLoader.getPref("taskSkillNum", 0);
		levelNum=(Integer)ImageLoader.getPref("taskLevelNum", 0);
		breakBoxNumMax=(Integer)ImageLoader.getPref("taskBreakBoxNumMax", 0);
		skillNumMax=(Integer)ImageLoader.getPref("taskSkillNumMax", 0);
		passLevelMax=(Integer)ImageLoader.getPref("taskPassLevelMax", 0);
		taskLevel=(Integer)ImageLoader.getPref("taskLevel", 0);
		taskLevelMax=(Integer)ImageLoader.getPref("taskLevelMax", 0);
		boxColor=(Integer)ImageLoader.getPref("taskBoxColor", 0);
		skillType=(Integer)ImageLoader.getPref("taskSkillType", 0);
		reward0Star=(Integer)ImageLoader.getPref("taskReward0Star", 0);
		reward1Star=(Integer)ImageLoader.getPref("taskReward1Star", 0);
		reward2Star=(Integer)ImageLoader.getPref("taskReward2Star", 0);
		taskTypes[0]=(Integer)ImageLoader.getPref("taskType0", 0);
		taskTypes[1]=(Integer)ImageLoader.getPref("taskType1", 0);
		taskTypes[2]=(Integer)ImageLoader.getPref("taskType2", 0);
		rewardDone[0]=(Boolean)ImageLoader.getPref("isRewardsDone0",false);
		rewardDone[1]=(Boolean)ImageLoader.getPref("isRewardsDone1",false);
		rewardDone[2]=(Boolean)ImageLoader.getPref("isRewardsDone2",false);
		isResurrection=(Boolean)ImageLoader.getPref("taskIsResurrection",false);
		isGetGift=(Boolean)ImageLoader.getPref("taskIsGetGift",false);
		// Today's local calendar day as a yyyyMMdd string, so a change of day triggers the reset,
		// not the passing of 24 hours.
		SimpleDateFormat formatter=new SimpleDateFormat("yyyyMMdd");
		Date curDate=new Date(System.currentTimeMillis());
		String strDate=formatter.format(curDate);
		if(!taskDate.equals(strDate)){
			//不同时重置任务
			ImageLoader.putPref("taskData",strDate);
			resetTasks();	
		}
		// Runs after any reset so the widgets show the new targets.
		refreshView();   
	}
	 
	/**
	 * Sets the bar fill for slot i by task type and returns its n/max text. For counted types the
	 * counter is first clamped to its target, which writes back to the shared static field, and
	 * then the fill is maxWidth*n/max; for example, 25 of 100 on a 300-wide bar gives 75. Flag
	 * types show 1/1 with a full bar or 0/1 with an empty one. Unknown types return an empty
	 * string and leave the bar as it was.
	 */
	private String progressText(int i,int taskType){
		String text="";
		float maxWidth=bars[i].getMaxWidth();
		// The caller overwrites this position with a centred one once the text is known.
		progressLabels[i].setPosition(progressPositions[i][0],progressPositions[i][1]);
		switch (taskType) {
		case 0:
			if(breakBoxNum>breakBoxNumMax)breakBoxNum=breakBoxNumMax;
			text=breakBoxNum+"/"+breakBoxNumMax;
			// maxWidth is a float, so the arithmetic is done in float and the int cast truncates
			// toward zero.
			float barWidth=maxWidth*breakBoxNum/breakBoxNumMax;
			bars[i].setCurrentWidth((int)barWidth);
			break;
        case 1:
        	if(skillNum>skillNumMax)skillNum=skillNumMax;
			text=skillNum+"/"+skillNumMax;
			float barWidth1=maxWidth*skillNum/skillNumMax;
			bars[i].setCurrentWidth((int)barWidth1);
			break; 
        case 2:
        	if(taskLevel>taskLevelMax)taskLevel=taskLevelMax;
			text=taskLevel+"/"+taskLevelMax;
			float barWidth2=maxWidth*taskLevel/taskLevelMax;
			bars[i].setCurrentWidth((int)barWidth2);
			break; 
        case 3:
        	if(levelNum>passLevelMax)levelNum=passLevelMax;
			text=levelNum+"/"+passLevelMax;
			float barWidth3=maxWidth*levelNum/passLevelMax;
			bars[i].setCurrentWidth((int)barWidth3);
			break; 
        case 4:
        	if(isResurrection){
        	text="1/1";
        	bars[i].setCurrentWidth((int)maxWidth);
        	}
        	else{
        		text="0/1";
        		bars[i].setCurrentWidth(0);
        	}
			break; 
        case 5:
	       	 if(isGetGift){
	        	text="1/1";
	        	bars[i].setCurrentWidth((int)maxWidth);
	        	}
	        	else{
	        		text="0/1";
	        		bars[i].setCurrentWidth(0);
	        	}
				break; 
		default:
			break;
		}
		return text;
	}
	
	
	
 /**
  * Writes one counter to preferences by key and flushes. Game code changes the static value first
  * and then calls this; an unknown key only flushes.
  */
 public static void saveValue(String key){
	 if(key.equals("taskBreakBoxNum")){
		 ImageLoader.putPref("taskBreakBoxNum",breakBoxNum);
	 }
	 else if(key.equals("taskSkillNum")){
		 ImageLoader.putPref("taskSkillNum",skillNum);
	 }
	 else if(key.equals("taskLevelNum")){
		 ImageLoader.putPref("taskLevelNum",levelNum);
	 }
	 else if(key.equals("taskLevel")){
		 // Unlike the other keys, this one increments taskLevel before storing it, so each call
		 // counts one more level: 4 becomes 5 both in memory and in preferences.
		 ImageLoader.putPref("taskLevel",++taskLevel);
	 }
	 else if(key.equals("taskIsResurrection")){
		 ImageLoader.putPref("taskIsResurrection",isResurrection);
	 }
	 else if(key.equals("taskIsGetGift")){
		 ImageLoader.putPref("taskIsGetGift",isGetGift);
	 }
	 ImageLoader.flushPrefs();
 }
 
 /**
  * A counted task is complete once its counter reaches its target, and a flag task once its flag
  * is set; a type outside 0 to 5 is never complete.
  */
 private static boolean isCompleted(int taskType){
	 switch (taskType) {
	 case 0:
		 return breakBoxNumMax<=breakBoxNum?true:false;
	 case 1:
		 return skillNumMax<=skillNum?true:false;
	 case 2:
		 return taskLevelMax<=taskLevel?true:false;
	 case 3:
		 return passLevelMax<=levelNum?true:false;
	 case 4:
		 return isResurrection;
	 case 5:
		 return isGetGift;
	}
	 return false;
 }
	
	/**
	 * Shows the current star total here and asks loadStage to update its own star display.
	 * Listeners call this after each star change.
	 */
	final void updateNumber(){
		int curStarNum=ImageLoader.getStarNum();
		starNumber.setNumber(curStarNum);
		starNumber.placeAt(325,928);
		loadStage.updateStarNum();
	}
	
	/**
	 * Rolls a new day of tasks. It zeroes progress and targets, sets rewards of 5, 10 and 20 stars
	 * for slots 0 to 2, picks three distinct types, gives each one a target, clears the claim
	 * flags and writes all of it to preferences. levelNum is left as it is and saved.
	 */
	private void resetTasks(){
		breakBoxNum=0;
		skillNum=0;
		breakBoxNumMax=0;
		skillNumMax=0;
		passLevelMax=0;
		taskLevel=0;
		taskLevelMax=0;
		boxColor=0;
		skillType=0;
		isResurrection=false;
		isGetGift=false;
		reward0Star=5;
		reward1Star=10;
		reward2Star=20;
		//重新设定任务
		taskTypes[2]=MathUtils.random(5);
		do{
		do{	
		taskTypes[1]=MathUtils.random(3);
		}while(taskTypes[1]==taskTypes[2]);	
		}while(taskTypes[1]==taskTypes[2]);
		// The innermost loop exits only when slot 0 differs from slot 2, and the middle loop
		// redraws while it equals slot 1, so on exit all three types differ.
		do{
		do{
		do{	
		taskTypes[0]=MathUtils.random(3);
		}while(taskTypes[0]==taskTypes[2]);	
		}while(taskTypes[1]==taskTypes[0]);
		}while(taskTypes[0]==taskTypes[2]);
		
		// Slot 0 gets the smallest targets: 50 or 100 boxes, 1 or 2 skill uses, 5 to 7 levels, or
		// a level 5 to 7 beyond GameConfig.level. Because the types differ, each target, boxColor
		// and skillType is set by at most one slot.
		if(taskTypes[0]==0){
			// random(4) is inclusive and gives 0 to 4, one value per entry of boxTypes in
			// refreshView; skillType's random(3) likewise covers the four skillTypes entries.
			boxColor=MathUtils.random(4);
			breakBoxNumMax=50*MathUtils.random(1,2);
		}else if(taskTypes[0]==1){
			skillType=MathUtils.random(3);
			skillNumMax=MathUtils.random(1,2);
		}else if(taskTypes[0]==2){
			taskLevelMax=MathUtils.random(5,7);
		}else if(taskTypes[0]==3){
			passLevelMax=GameConfig.level+MathUtils.random(5,7);
		}
		// Slot 1 targets are mid-sized: 200, 250 or 300 boxes, 3 uses, or 9 to 15 levels.
		if(taskTypes[1]==0){
			boxColor=MathUtils.random(4);
			breakBoxNumMax=50*MathUtils.random(4,6);
		}else if(taskTypes[1]==1){
			skillType=MathUtils.random(3);
			skillNumMax=3;
		}else if(taskTypes[1]==2){
			taskLevelMax=MathUtils.random(9,15);
		}else if(taskTypes[1]==3){
			passLevelMax=GameConfig.level+MathUtils.random(9,15);
		}
		// Slot 2 gets the largest targets: 500 boxes, 6 uses, or 18 to 25 levels. Types 4 and 5
		// only need their flag, which was already cleared above.
		if(taskTypes[2]==0){
			boxColor=MathUtils.random(4);
			breakBoxNumMax=500;
		}else if(taskTypes[2]==1){
			skillType=MathUtils.random(3);
			skillNumMax=6;
		}else if(taskTypes[2]==2){
			taskLevelMax=MathUtils.random(18,25);
		}else if(taskTypes[2]==3){
			passLevelMax=GameConfig.level+MathUtils.random(18,25);
		}else if(taskTypes[2]==4){
			isResurrection=false;
		}else if(taskTypes[2]==5){
			isGetGift=false;
		}
		
		//保存数据
		for(int i=0;i<3;i++){
			// The in-memory flags are cleared as well, so refreshView no longer shows any slot as
			// claimed.
			rewardDone[i]=false;
		}
		ImageLoader.putPref("taskBreakBoxNum",breakBoxNum);
		ImageLoader.putPref("taskSkillNum",skillNum);
		ImageLoader.putPref("taskLevelNum",levelNum);
		ImageLoader.putPref("taskBreakBoxNumMax",breakBoxNumMax);
		ImageLoader.putPref("taskSkillNumMax",skillNumMax);
		ImageLoader.putPref("taskPassLevelMax",passLevelMax);
		ImageLoader.putPref("taskLevel",taskLevel);
		ImageLoader.putPref("taskLevelMax",taskLevelMax);
		ImageLoader.putPref("taskBoxColor",boxColor);
		ImageLoader.putPref("taskSkillType",skillType);
		ImageLoader.putPref("taskReward0Star",reward0Star);
		ImageLoader.putPref("taskReward1Star",reward1Star);
		ImageLoader.putPref("taskReward2Star",reward2Star);
		ImageLoader.putPref("taskType0",taskTypes[0]);
		ImageLoader.putPref("taskType1",taskTypes[1]);
		ImageLoader.putPref("taskType2",taskTypes[2]);
		ImageLoader.putPref("isRewardsDone0",rewardDone[0]);
		ImageLoader.putPref("isRewardsDone1",rewardDone[1]);
		ImageLoader.putPref("isRewardsDone2",rewardDone[2]);
		ImageLoader.putPref("taskIsResurrection",false);
		ImageLoader.putPref("taskIsGetGift",false);
		ImageLoader.flushPrefs();
	}
	
	/**
	 * Each widget is created only while its field is null, so reset can call this again and reuse
	 * the existing widgets. It then fills reward amounts, button states, descriptions and progress
	 * from the static fields.
	 */
	private void refreshView(){
		//奖励星数
		if(reward0Label==null){
		LabelStyle labelStyle=new LabelStyle(numFont, Color.YELLOW);
		reward0Label=new Label(""+reward0Star,labelStyle);
		}
		reward0Label.setText(""+reward0Star);
		reward0Label.setPosition(270, 702);
		// Calling addActor on a label already in this group moves it to the end of the child list
		// instead of adding a second copy.
		addActor(reward0Label);
		if(reward1Label==null){
		LabelStyle labelStyle1=new LabelStyle(numFont, Color.YELLOW);
		reward1Label=new Label(""+reward1Star,labelStyle1);
		}
		reward1Label.setText(""+reward1Star);
		reward1Label.setPosition(260, 497);
		addActor(reward1Label);
		if(reward2Label==null){
		LabelStyle labelStyle2=new LabelStyle(numFont, Color.YELLOW);
		reward2Label=new Label(""+reward2Star,labelStyle2);
		}
		reward2Label.setText(""+reward2Star);
		reward2Label.setPosition(260, 290);
		addActor(reward2Label);
		if(getButtons==null){
		lockedImages=new Image[3];
		getButtons=new ImageButton[3];
		doneImages=new Image[3];
		for(int i=0;i<3;i++){
			lockedImages[i]=ImageLoader.loadImage("taskget2.png");
			lockedImages[i].setPosition(rewardPositions[i][0], rewardPositions[i][1]);
			addActor(lockedImages[i]);
			doneImages[i]=ImageLoader.loadImage("taskgetdone.png");
			doneImages[i].setPosition(rewardPositions[i][0], rewardPositions[i][1]);
			addActor(doneImages[i]);
			getButtons[i]=ImageLoader.loadButton("taskget.png","taskget1.png");
			getButtons[i].setPosition(rewardPositions[i][0], rewardPositions[i][1]);
			addActor(getButtons[i]);
		}
		// Listeners are attached only inside the creation branch, so repeated calls do not stack
		// click handlers.
		getButtons[0].addListener(new Reward0Listener(this));
		getButtons[1].addListener(new Reward1Listener(this));
		getButtons[2].addListener(new Reward2Listener(this));
		}
		// Each slot shows one of three images: the get button when the task is complete but
		// unclaimed, the done image once claimed, and otherwise the locked image. refresh repeats
		// this logic.
		for(int i=0;i<3;i++){
			if(!rewardDone[i]&&isCompleted(taskTypes[i])){
				getButtons[i].setVisible(true);
				lockedImages[i].setVisible(false);
				doneImages[i].setVisible(false);
			}else if(rewardDone[i]){
				getButtons[i].setVisible(false);
				lockedImages[i].setVisible(false);
				doneImages[i].setVisible(true);
			}else{
				getButtons[i].setVisible(false);
				doneImages[i].setVisible(false);
				lockedImages[i].setVisible(true);
			}
		}
		//进度条
		if(barBgImages==null){
		barBgImages=new Image[3];
		for(int i=0;i<barBgImages.length;i++){
			barBgImages[i]=ImageLoader.loadImage("taskbar0.png");
			barBgImages[i].setPosition(barPositions[i][0], barPositions[i][1]);
			addActor(barBgImages[i]);
		}
		}
		// This loop uses barBgImages' length, so the background block above must run first. Each
		// fill is added after its background at the same position, so it draws on top.
		if(bars==null){
			bars=new HealthBar[3];
			for(int i=0;i<barBgImages.length;i++){
				bars[i]=new HealthBar("taskbar1.png");
				bars[i].setPosition(barPositions[i][0], barPositions[i][1]);
				addActor(bars[i]);
			}	
		}
		//任务描述标签
		if(descLabels==null){
		descLabels=new Label[3];
		for(int i=0;i<descLabels.length;i++){
			LabelStyle labelStyle=new LabelStyle(wordFont, Color.WHITE);
			descLabels[i]=new Label("",labelStyle);
			descLabels[i].setPosition(descPositions[i][0], descPositions[i][1]);
			addActor(descLabels[i]);
		}
		}
		for(int i=0;i<descLabels.length;i++){
			Label lab=descLabels[i];
			int taskType=taskTypes[i];
			String text="";
			// boxColor indexes the five box names and skillType the four skill names. Types 0 and
			// 1 produce two-line text, which is why they are moved 5 pixels down below.
			String boxTypes[]={"红色","黄色","绿色","蓝色","白色"},skillTypes[]={"风车\n","刷新\n星星","刷新\n技能","技能\n加强"};
			// Reset to the base position on each pass so the 5-pixel shift does not build up over
			// repeated calls.
			descLabels[i].setPosition(descPositions[i][0], descPositions[i][1]);
			switch (taskType) {
			case 0:descLabels[i].setPosition(descPositions[i][0], descPositions[i][1]-5);
				text="消除"+breakBoxNumMax+"个\n"+boxTypes[boxColor]+"方块";
				break;
	        case 1:descLabels[i].setPosition(descPositions[i][0], descPositions[i][1]-5);
				text="使用"+skillNumMax+"次"+skillTypes[skillType]+"道具";
				break; 
	        case 2:text="累计过"+taskLevelMax+"关";
				break; 
	        case 3:text="通过第"+passLevelMax+"关";
				break; 
	        case 4:text="复活1次";
				break; 	
	        case 5:text="领取1个礼包";
	        	break;
				
			default:
				break;
			}
			lab.setText(text);
		}
		//进度值标签
		if(progressLabels==null){
			progressLabels=new Label[3];
			for(int i=0;i<3;i++){
				LabelStyle labelStyle=new LabelStyle(wordFont, Color.WHITE);
				progressLabels[i]=new Label("",labelStyle);
				addActor(progressLabels[i]);
			}
		}
		// progressText must run before measuring, because getPrefWidth depends on the new text.
		// The label is then centred over its bar: a 300-wide bar with 60-wide text at x 315 gives
		// 435.
		for(int i=0;i<progressLabels.length;i++){
			progressLabels[i].setText(progressText(i,taskTypes[i]));
			float labelWidth=progressLabels[i].getPrefWidth();
			progressLabels[i].setPosition((bars[i].getMaxWidth()-labelWidth)/2+progressPositions[i][0],progressPositions[i][1]);
		}
		
	}
	/**
	 * Updates the panel after gameplay: the star count, button states and progress, but not the
	 * descriptions or reward amounts. The arrays must already exist, which the constructor's call
	 * to refreshView ensures.
	 */
	public final void refresh(){
		updateNumber();
		for(int i=0;i<3;i++){
			if(!rewardDone[i]&&isCompleted(taskTypes[i])){
				getButtons[i].setVisible(true);
				lockedImages[i].setVisible(false);
				doneImages[i].setVisible(false);
			}else if(rewardDone[i]){
				getButtons[i].setVisible(false);
				lockedImages[i].setVisible(false);
				doneImages[i].setVisible(true);
			}else{
				getButtons[i].setVisible(false);
				doneImages[i].setVisible(false);
				lockedImages[i].setVisible(true);
			}
		}
		for(int i=0;i<progressLabels.length;i++){
			progressLabels[i].setText(progressText(i,taskTypes[i]));
			float labelWidth=progressLabels[i].getPrefWidth();
			progressLabels[i].setPosition((bars[i].getMaxWidth()-labelWidth)/2+progressPositions[i][0],progressPositions[i][1]);
		}
	}
	
	/**
	 * Rolls new tasks and redraws every slot, including descriptions and reward amounts.
	 * RefreshListener calls this after spending a star.
	 */
	public final void reset(){
		resetTasks();
		refreshView();
	}
}

/*
 * Runs one round of a bubble shooter: a 30-frame ready zoom (status_2), live play (status_0) and a
 * pause overlay (status_1), driven each frame by keyAction, run and paint. The board is the bubble
 * list, each entry holding a hex-grid row, column and type read through getBubblePre(0..2). A
 * fired shot flies in runBubble, collides in runAreaB and is attached by addBubble, whose
 * bubbleClear flood-fills same-type neighbours and then drops whatever no longer connects to row
 * 0. Score, layer and mode live in PreData.pd, while prop counts and records live in GDataBase.db.
 * loadingData must run before play because it picks the background, loads images and resets all
 * state.
 */
package com.welviro.canvasMain.game;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

import com.erTool.erDisplay.WELVIRO;
import com.erTool.erPreTool.BitGame;
import com.welviro.canvasMain.erMain.GameCanvas;
import com.welviro.obj.sinObj.Bubble;
import com.welviro.obj.sinObj.BubbleDown;
import com.welviro.obj.sinObj.Prop;
import com.welviro.shareTool.ButtonGame;
import com.welviro.shareTool.GDataBase;
import com.welviro.shareTool.PreSta;
import com.welviro.shareTool.SoundPlayer;
import com.welviro.shareTool.SoundSta;
import com.welviro.sunData.Alg;
import com.welviro.sunData.Eff;
import com.welviro.sunData.LeadData;
import com.welviro.sunData.PicData;
import com.welviro.sunData.PreData;
import com.ixtatec.leisure004.chppdlm.ydmm23.Loveplay004_chppdlm_Activity;

import java.util.ArrayList;

public class GamePlay extends Game
{
	public final String LOGKEY="GamePlay";
	
	/**
	 * Holds status_0, status_1 or status_2; run, paint, keyAction and paintDebug all branch on it.
	 */
	public int status;
	public static final int status_0=0;
	public static final int status_1=1;
	public static final int status_2=2;
	
	/**
	 * Meaningful only while paused: pause_ shows the pause panel and pause_0 shows the help page.
	 */
	public int pauseSel;
	public static final int pause_=-1;
	public static final int pause_0=0;
	
	
	
	private int bg;
	
	private int scoreT;
	
	private int readySta;
	private int readyZoom;
	
	/**
	 * upLine is the y of the top bar image and grows with each descent step; downLine (570) is the
	 * danger line that runGame tests.
	 */
	private int upLine;
	private int upLineT;
	private int downLine;
	/**
	 * While dlSta is 0 the danger line is hidden; 1 and 2 make runLead fade dlAph down to 10 and
	 * back up to 255, so the line blinks.
	 */
	private int dlAph;
	private int dlSta;
	
	private int shutX;
	private int shutY;
	private int shutAngle1;
	private int shutAngle2;
	private boolean shutSta;
	
	/**
	 * Shot state: x, y, then width and height (42 each) of the collision box used by runAreaB.
	 */
	private int[] bul;
	/**
	 * Counts shots fired; setFinish turns every seventh shot into a ten-frame board descent.
	 */
	private int bNum;
	private int downNum;
	private boolean isBDown;
	
	/**
	 * Bubble types 0 to 6 are colours and 7 and above are loaded props, so curType 7 means a bomb
	 * is loaded.
	 */
	public int curType;
	public int nextType;
	
	private int bombCur;
	private boolean isBomb;
	/**
	 * 0 means the shot is waiting at the launcher and 1 means it is flying or its bomb is still
	 * animating; keyAtt, keyBubble and keyProp act only at 0.
	 */
	private int bulSta;
	private int bulSpeX;
	private int bulSpeY;
	private int bulSpe;
	private int bulSpr;
	private boolean isSpr;
	/**
	 * Multiplier applied to the 10 points per cleared bubble: 1 normally, 2 after prop 2.
	 */
	private int isDouble;
	/**
	 * Bomb centre x, y and blast radius of 60.
	 */
	private int[] bomb;
	
	
	
	private ArrayList<Bubble> bubble;
	/**
	 * Falling-bubble animations. isBubbleType also uses it as the running count of matched
	 * bubbles, which bubbleClear checks against 3.
	 */
	private ArrayList<BubbleDown> bubbleDown;
	/**
	 * Distinct colours 0 to 6 still on the board, rebuilt every frame by runGame.
	 */
	private ArrayList<Integer> bubbleType;
	private ArrayList<Prop> propNum;
	
	/**
	 * Starting bubble count of the layout, used by setPass for its star thresholds.
	 */
	private int bubbleNum;
	private boolean isIce;
	private boolean isMir;
	/**
	 * Copies of the LeadData rectangles as centre x, centre y, width, height: four prop slots and
	 * six pause buttons.
	 */
	private int[][] prop;
	private int[][] pause;
	
	
	

	public GamePlay()
	{
		imageNumsPNG=new int[]{
				9,10,
				12,13,
				41,42,43,44,45,46,47,
				51,52,
				69,70,
				92,93,94,95,
				104
		};
		imageNumsJPG=new int[]{};
		bul=new int[4];
		bomb=new int[3];
		prop=new int[4][4];
		pause=new int[6][4];
		bubble=new ArrayList<Bubble>();
		bubbleDown=new ArrayList<BubbleDown>();
		bubbleType=new ArrayList<Integer>();
		propNum=new ArrayList<Prop>();
		imageAsPNG=new ArrayList<Integer>();
		imageAsJPG=new ArrayList<Integer>();
	}
	/**
	 * The order matters: initGame sets shutX and shutY before initBubble puts the shot there, and
	 * initObj fills bubbleNum, which initGame has already zeroed.
	 */
	public void initData()
	{
		initStatus();
		initPre();
		initGame();
		initBomb();
		initBubble();
		initArea();
		initObj();
		initYD();
	}
	
	private void initStatus()
	{
		super.initCS();
		setStatus(status_2);
		setPause(pause_);
	}
	private void initPre()
	{
		scoreT=0;
		PreData.pd.setScore(0);
		// Random starting sign for the falling-bubble direction, flipped later by every
		// addBubbleDown.
		PreData.pd.setBubbleDir(WELVIRO.getRandom(2)*2-1);
		// y of row 0. A shot reaching it snaps into the top row, and runMoveDown lowers it along
		// with the board.
		LeadData.leadYTemp=110;
	}
	private void initGame()
	{
		readySta=0;
		readyZoom=0;
		
		upLineT=80;
		upLine=80;
		// 485+38+47 gives a danger line at y 570.
		downLine=485+38+47;
		dlSta=0;
		dlAph=255;
		
		shutX=w_fixed/2;
		shutY=728;
		shutAngle2=0;
		shutAngle1=0;
		shutSta=false;
		bNum=0;
		downNum=0;
		isBDown=false;
		curType=WELVIRO.getRandom(7);
		nextType=WELVIRO.getRandom(7);
		bubbleNum=0;
		bulSpr=0;
		isSpr=false;
		isIce=false;
		isDouble=1;
		isMir=false;
	}
	private void initBomb()
	{
		bomb[1]=bomb[0]=0;
		bomb[2]=60;
		bombCur=0;
		isBomb=false;
	}
	private void initBubble()
	{
		// A shot stays in state 1 while its bomb animation runs, so firing stays blocked until
		// paintBomb ends the blast and sets bulSta to 0.
		if(bulSta==1&&!isBomb)bulSta=0;
		bul[0]=shutX;
		bul[1]=shutY;
		bul[2]=bul[3]=42;
		
		bulSpe=42;
		bulSpeX=0;
		bulSpeY=0;
	}
	private void initArea()
	{
		for(int i=0;i<prop.length;i++)
		{
			for(int j=0;j<prop[i].length;j++)
			{
				prop[i][j]=LeadData.prop[i][j];
			}
		}
		for(int i=0;i<pause.length;i++)
		{
			for(int j=0;j<pause[i].length;j++)
			{
				pause[i][j]=LeadData.pause[i][j];
			}
		}
		
	}
	/**
	 * Fills the board by mode. Mode 0 copies LeadData.map, where -1 is empty. Mode 1 uses the
	 * mode2 layout for this layer, or a random one once the layer is past the table, with cell 1 a
	 * random colour and 2 type 15. Mode 2 takes a random mode3 layout whose 2-cells become types
	 * 16 to 19. bubbleNum is not reset here, so the endless refill in runGame adds to it.
	 */
	private void initObj()
	{
		bubble.clear();
		switch(PreData.pd.getGmode())
		{
		case 0:
			for(int i=0;i<LeadData.map[PreData.pd.getLayer()].length;i++)
			{
				for(int j=0;j<LeadData.map[PreData.pd.getLayer()][i].length;j++)
				{
					if(LeadData.map[PreData.pd.getLayer()][i][j]!=-1)
					{
						bubble.add(new Bubble(i,j,
								LeadData.map[PreData.pd.getLayer()][i][j]));
						bubbleNum++;
					}
				}
			}
			break;
		case 1:
			int randMode1;
			if(PreData.pd.getLayer()<LeadData.mode2.length)
			{
				randMode1=PreData.pd.getLayer();
			}
			else
			{
				randMode1=WELVIRO.getRandom(LeadData.mode2.length);
			}
			for(int i=0;i<LeadData.mode2[randMode1].length;i++)
			{
				for(int j=0;j<LeadData.mode2[randMode1][i].length;j++)
				{
					switch(LeadData.mode2[randMode1][i][j])
					{
					case 1:
						bubble.add(new Bubble(i,j,WELVIRO.getRandom(7)));
						bubbleNum++;
						break;
					case 2:
						bubble.add(new Bubble(i,j,15));
						bubbleNum++;
						break;
					}
				}
			}
			break;
		case 2:
			int randMode2=WELVIRO.getRandom(LeadData.mode3.length);
			for(int i=0;i<LeadData.mode3[randMode2].length;i++)
			{
				for(int j=0;j<LeadData.mode3[randMode2][i].length;j++)
				{
					switch(LeadData.mode3[randMode2][i][j])
					{
					case 1:
						bubble.add(new Bubble(i,j,WELVIRO.getRandom(7)));
						bubbleNum++;
						break;
					case 2:
						bubble.add(new Bubble(i,j,16+WELVIRO.getRandom(4)));
						bubbleNum++;
						break;
					}
				}
			}
			break;
		}
		bubbleDown.clear();
		bubbleType.clear();
		propNum.clear();
	}
	private void initYD()
	{
		// This reads the mode from GDataBase.db, not PreData.pd, before sending message (0,0) to
		// the activity.
		if(PreData.pd.getLayer()>=3&&
				GDataBase.db.getGmode()==0)
		{
			Loveplay004_chppdlm_Activity.eracti.setMessage(0,0);
		}
	}
	public void keyAction()
	{
		super.keyAction();
		// In play, the touch regions are tested top to bottom: pause button, aiming area (y 80 to
		// 600), swap band (y 600 to 734) and prop band (y 734 to 810). The first region that
		// reacts ends the frame's input.
		switch(status)
		{
		case status_0:
			ButtonGame.uib.tbsr.setTBData(447,35,60,60);
			ButtonGame.uib.tbsr.keyAction(mPoint);
			if(ButtonGame.uib.tbsr.getTouchClick())
			{
				setStatus(status_1);
				break;
			}
			ButtonGame.uib.tb_u.setTBData(w_fixed/2,340,w_fixed,520);
			ButtonGame.uib.tb_u.keyAction(mPoint);
			// While the aiming area is held, only the angle changes. The shot fires through keyAtt
			// on the first frame after the hold ends, because shutSta stays true until then.
			if(ButtonGame.uib.tb_u.getTouchIng())
			{
				shutSta=true;
				keyDir();
				break;
			}
			if(shutSta)keyAtt();
			shutSta=false;
			ButtonGame.uib.tb_s.setTBData(w_fixed/2,667,w_fixed,134);
			ButtonGame.uib.tb_s.keyAction(mPoint);
			if(ButtonGame.uib.tb_s.getTouchClick())
			{
				keyBubble();
				break;
			}
			ButtonGame.uib.tb_d.setTBData(w_fixed/2,772,w_fixed,76);
			ButtonGame.uib.tb_d.keyAction(mPoint);
			if(ButtonGame.uib.tb_d.getTouchClick())
			{
				keyProp();
				break;
			}
			break;
		case status_1:
			switch(pauseSel)
			{
			case pause_:
				ButtonGame.uib.tb_s.setTBData(w_fixed/2,h_fixed/2,w_fixed,h_fixed);
				ButtonGame.uib.tb_s.keyAction(mPoint);
				if(ButtonGame.uib.tb_s.getTouchClick())keyPause();
				break;
			case pause_0:
				ButtonGame.uib.tbsr.setTBData(394,753,160,90);
				ButtonGame.uib.tbsr.keyAction(mPoint);
				if(ButtonGame.uib.tbsr.getTouchClick())setPause(pause_);
				break;
			}
		}
	}
	private void keyDir()
	{
		// Touches below y 590 leave the aim unchanged. shutAngle2 is the same angle shifted by 270
		// degrees, used to rotate the launcher drawing.
		if(csY<=590)
		{
			shutAngle1=Alg.alg.getPointAngle(shutX,shutY,csX,csY);
			shutAngle2=shutAngle1-270;
		}
	}
	private void keyAtt()
	{
		// Firing also waits until no bubbles are still falling. The angle and bulSpe of 42 give
		// the x and y step per frame.
		if(bulSta==0&&bubbleDown.size()==0
				&&csY<=590)
		{
			bNum++;
			bulSta=1;
			int[] temp=Alg.alg.getPointMove(0,0,shutAngle1,bulSpe);
			bulSpeX=temp[0];
			bulSpeY=temp[1];
			bulSpr=0;
			isSpr=true;
		}	
	}
	private void keyBubble()
	{
		// Swapping is refused while a prop is loaded, so a bomb cannot be moved into nextType.
		if(bulSta==0&&curType<7)
		{
			int num=nextType;
			nextType=curType;
			curType=num;
			SoundPlayer.muaup.aupStart(SoundSta.AU_3);
		}
	}
	/**
	 * Only the first prop slot containing the touch point is used, and only if its stored count is
	 * above zero. Every use lowers that count by one and starts a Prop animation.
	 */
	private void keyProp()
	{
		if(bulSta==0)
		{
			for(int i=0;i<prop.length;i++)
			{
				if(GDataBase.db.getProp(i)>0&&
						WELVIRO.EM.intersectRectWithRect(
								csX,csY,1,1,
								prop[i][0]-prop[i][2]/2,
								prop[i][1]-prop[i][3]/2,
								prop[i][2],
								prop[i][3]))
				{
					switch(i)
					{
					case 0:
						// a bomb already loaded is given back before the new one is taken
						if(curType>=7)
						{
							GDataBase.db.setProp(curType-7,
									GDataBase.db.getProp(curType-7)+1);
						}
						curType=i+7;
						addProp(i);
						GDataBase.db.setProp(i,GDataBase.db.getProp(i)-1);
						break;
					case 1:
						// Stops runMoveDown, which freezes the board's descent.
						isIce=true;
						addProp(i);
						GDataBase.db.setProp(i,GDataBase.db.getProp(i)-1);
						break;
					case 2:
						isDouble=2;
						addProp(i);
						GDataBase.db.setProp(i,GDataBase.db.getProp(i)-1);
						break;
					case 3:
						// isMir is set once per round, and setBubType turns every type-11 and
						// type-12 bubble into type 13.
						if(!isMir)
						{
							isMir=true;
							setBubType();
						}
						addProp(i);
						GDataBase.db.setProp(i,GDataBase.db.getProp(i)-1);
						break;
					default:
						addProp(i);
						GDataBase.db.setProp(i,GDataBase.db.getProp(i)-1);
						break;
					}
					break;
				}
			}
		}
	}
	private void setBubType()
	{
		for(int i=bubble.size()-1;i>=0;i--)
		{
			if(bubble.get(i).getBubblePre(2)==11||
					bubble.get(i).getBubblePre(2)==12)
			{
				bubble.get(i).setBubblePre(2,13);
			}
		}
	}
	
	/**
	 * Buttons 0 to 5 resume, call showGame(0), call showMenu(3), call showMenu(0), toggle both
	 * sound flags together, and open help.
	 */
	private void keyPause()
	{
		for(int i=0;i<pause.length;i++)
		{
			if(WELVIRO.EM.intersectRectWithRect(
					csX,csY,1,1,
					pause[i][0]-pause[i][2]/2,
					pause[i][1]-pause[i][3]/2,
					pause[i][2],
					pause[i][3]))
			{
				switch(i)
				{
				case 0:
					setStatus(status_0);
					break;
				case 1:
					GameCanvas.showGame(0);
					break;
				case 2:
					GameCanvas.showMenu(3);
					break;
				case 3:
					GameCanvas.showMenu(0);
					break;
				case 4:
					if(PreSta.IS_SoundMU)
					{
						PreSta.IS_SoundMU=false;
						PreSta.IS_SoundAU=false;
						SoundPlayer.muaup.mupStop();
						SoundPlayer.muaup.aupStopAll();
						// Muting stops the music and all effects and then releases the sound data,
						// so unmuting must load it again before restarting the music.
						SoundPlayer.muaup.disMAData();
					}
					else
					{
						PreSta.IS_SoundMU=true;
						PreSta.IS_SoundAU=true;
						SoundPlayer.muaup.loadMAData();
						SoundPlayer.muaup.mupStart();
					}
					break;
				case 5:
					setPause(pause_0);
					break;
				}
				break;
			}
		}
	}
	public void run()
	{
		switch(status)
		{
		// Play runs these steps every frame. runGame comes before runBubble, so the bubbleType
		// list that setFinish reads holds the colours as they stood before this frame's shot
		// landed.
		case status_0:
			runBubSpr();
			runScore();
			runLead();
			runGame();
			runBubble();
			runMoveDown();
			break;
		case status_1:
			switch(pauseSel)
			{
			case pause_:
				break;
			case pause_0:
				break;
			}
			break;
		case status_2:
			runReady();
			break;
		}
	}
	/**
	 * Two 15-frame phases, one for each ready image, after which play begins; paintReady scales
	 * the image by readyZoom/15.
	 */
	private void runReady()
	{
		switch(readySta)
		{
		case 0:
			readyZoom++;
			if(readyZoom>=15)
			{
				readyZoom=0;
				readySta=1;
			}
			break;
		case 1:
			readyZoom++;
			if(readyZoom>=15)
			{
				readyZoom=0;
				setStatus(status_0);
			}
			break;
		}
	}
	/**
	 * Six-frame launcher animation after a shot; paintMiddle shows frame bulSpr/2, which runs 0,
	 * 0, 1, 1, 2, 2.
	 */
	private void runBubSpr()
	{
		if(isSpr)
		{
			bulSpr++;
			if(bulSpr>=6)
			{
				bulSpr=0;
				isSpr=false;
			}
		}
	}
	private void runScore()
	{
		// The shown score counts up by one per frame, so a 30-point gain takes 30 frames to appear
		// in full.
		if(scoreT<PreData.pd.getScore())
		{
			scoreT++;
		}
	}
	private void runLead()
	{
		switch(dlSta)
		{
		case 1:
			dlAph-=10;
			if(dlAph<=10)
			{
				dlAph=10;
				dlSta=2;
			}
			break;
		case 2:
			dlAph+=10;
			if(dlAph>=255)
			{
				dlAph=255;
				dlSta=1;
			}
			break;
		}
	}
	/**
	 * Explodes a loaded bomb at the shot's position, at most one at a time, and ends the shot at
	 * once through setFinish. Returning true tells callers not to finish the shot again.
	 */
	private boolean setBomb()
	{
		if(curType==7&&!isBomb)
		{
			isBomb=true;
			bomb[0]=bul[0];
			bomb[1]=bul[1];
			bombCur=0;
			runBomb();
			setFinish();
			return true;
		}
		return false;
	}
	private void runBomb()
	{
		boolean isDown=false;
		for(int i=bubble.size()-1;i>=0;i--)
		{
			// Each bubble centre within the radius of 60 from the blast centre is removed and sent
			// falling. setClear then drops any bubbles left unattached.
			if(Alg.alg.getCircleArea(
					bubble.get(i).getBubble(0),
					bubble.get(i).getBubble(1),
					bomb[0],bomb[1],bomb[2]))
			{
				bubbleDown.add(new BubbleDown(
						bubble.get(i).getBubble(0),
						bubble.get(i).getBubble(1),
						bubble.get(i).getBubblePre(2),1));
				PreData.pd.setBubbleDir(-PreData.pd.getBubbleDir());
				bubble.remove(i);
				isDown=true;
			}
		}
		if(isDown)setClear();
	}
	private void setScore()
	{
		switch(PreData.pd.getGmode())
		{
		case 0:
		case 1:
			GDataBase.db.setScorec(PreData.pd.getGmode(),
					PreData.pd.getLayer(),PreData.pd.getScore());
			// Modes 0 and 1 keep the latest score for each layer and raise the layer's best only
			// when it is beaten. Mode 2 keeps a single best score.
			if(GDataBase.db.getScoreo(PreData.pd.getGmode(),
					PreData.pd.getLayer())<PreData.pd.getScore())
			{
				GDataBase.db.setScoreo(PreData.pd.getGmode(),
						PreData.pd.getLayer(),PreData.pd.getScore());
			}
			break;
		case 2:
			if(GDataBase.db.getScore()<PreData.pd.getScore())
			{
				GDataBase.db.setScore(PreData.pd.getScore());
			}
			break;
		}
	}
	private void setPass()
	{
		// Star thresholds grow with the starting bubble count. For bubbleNum 40, starPre1 is
		// 9*100+400=1300 and starPre2 is 12*250+400=3400, so a score of 2000 earns 2 stars and
		// 3500 earns 3. Stored stars are only ever raised.
		int starPre1=(bubbleNum/4-1)*100+bubbleNum*10;
		int starPre2=(bubbleNum/3-1)*250+bubbleNum*10;
		int star=1;
		if(PreData.pd.getScore()>starPre1&&
				PreData.pd.getScore()<=starPre2)
		{
			star=2;
		}
		else if(PreData.pd.getScore()>starPre2)
		{
			star=3;
		}
		
		if(GDataBase.db.getStars(PreData.pd.getGmode(),
				PreData.pd.getLayer())<star)
		{
			GDataBase.db.setStars(PreData.pd.getGmode(),
					PreData.pd.getLayer(),star);
		}
		PreData.pd.setStar(star);
	}
	private void runGame()
	{
		// The round is won once the board and the falling list are both empty. Modes 0 and 1
		// unlock the next layer, capped at 39, only when the highest unlocked layer was the one
		// being played. Mode 2 just refills the board.
		if(bubble.size()==0&&bubbleDown.size()==0)
		{
			if(PreData.pd.getGmode()<2)
			{
				if(GDataBase.db.getLayerc(PreData.pd.getGmode())<39)
				{
					if(PreData.pd.getLayer()==GDataBase.db.getLayerc(PreData.pd.getGmode()))
					{
						GDataBase.db.setLayerc(PreData.pd.getGmode(),
								GDataBase.db.getLayerc(PreData.pd.getGmode())+1);
					}
				}
				setScore();
				setPass();
				GameCanvas.showGame(1);
			}
			else
			{
				initObj();
			}
		}
		else if(bubble.size()>0)
		{
			// addBubble keeps the list sorted by row and then column, so the last entry is used,
			// with its y plus 22, as the board's lowest edge.
			int bubbleY=bubble.get(bubble.size()-1).getBubble(1)+22;
			if(bubbleY<downLine)
			{
				dlSta=0;
			}
			else if(bubbleY>=downLine&&
					bubbleY<downLine+70)
			{
				if(dlSta==0)dlSta=1;
			}
			else
			{
				switch(PreData.pd.getGmode())
				{
				case 0:
				case 1:
					setScore();
					GameCanvas.showGame(2);
					break;
				case 2:
					setScore();
					GameCanvas.showGame(3);
					break;
				}
			}
		}
		// collect the colours still on the board
		bubbleType.clear();
		int[] bubbleT=new int[7];
		for(int i=0;i<bubble.size();i++)
		{
			if(bubble.get(i).getBubblePre(2)<7)
			{
				bubbleT[bubble.get(i).getBubblePre(2)]=1;
			}
		}
		for(int i=0;i<bubbleT.length;i++)
		{
			if(bubbleT[i]==1)
			{
				bubbleType.add(i);
			}
		}
		// With 1 to 3 colours left, queued colours not on the board are replaced, so the player is
		// never stuck holding an unmatchable colour.
		if(bubbleType.size()<=3&&bubbleType.size()>0)
		{
			resetType(bubbleType,0);
			resetType(bubbleType,1);
		}
	}
	/**
	 * n 0 checks curType and n 1 checks nextType; case 0 falls through to default unless a prop is
	 * loaded. With colours {2,5} left and curType 4, curType becomes 2 or 5, while a loaded type 7
	 * is kept.
	 */
	private void resetType(ArrayList<Integer> t,int n)
	{
		switch(n)
		{
		case 0:
			if(curType>=7)break;
		default:
			for(int i=0;i<t.size();i++)
			{
				switch(n)
				{
				case 0:
					if(t.get(i)==curType)return;
					break;
				case 1:
					if(t.get(i)==nextType)return;
					break;
				}
			}
			switch(n)
			{
			case 0:
				curType=t.get(WELVIRO.getRandom(t.size()));
				break;
			case 1:
				nextType=t.get(WELVIRO.getRandom(t.size()));
				break;
			}
			break;
		}
	}
	private void runBubble()
	{
		switch(bulSta)
		{
		case 1:
			bul[0]+=bulSpeX;
			bul[1]+=bulSpeY;
			// Walls sit 38 pixels in from each edge. The shot is clamped to the wall and its x
			// step reversed, so it bounces, and a loaded bomb explodes on the first wall it
			// touches.
			if(bulSpeX<0)
			{
				if(bul[0]<=22+16)
				{
					bul[0]=22+16;
					bulSpeX=-bulSpeX;
					if(setBomb())break;
				}
			}
			else
			{
				if(bul[0]>=w_fixed-22-16)
				{
					bul[0]=w_fixed-22-16;
					bulSpeX=-bulSpeX;
					if(setBomb())break;
				}
			}
			if(runAreaB())
			{
				setFinish();
			}
			break;
		}
	}
	private void setFinish()
	{
		// The seventh shot schedules a descent. curType then takes nextType, and nextType is drawn
		// from the remaining colours when only 1 to 3 are left.
		if(bNum>=7)
		{
			bNum=0;
			isBDown=true;
		}
		curType=nextType;
		if(bubbleType.size()<=3&&bubbleType.size()>0)
		{
			nextType=bubbleType.get(WELVIRO.getRandom(bubbleType.size()));
		}
		else
		{
			nextType=WELVIRO.getRandom(7);
		}
		initBubble();
	}
	/**
	 * While descending, the board, upLine and the row-0 snap height each move 1 pixel per frame
	 * for 10 frames. With ice active the drop is held back and stays pending.
	 */
	private void runMoveDown()
	{
		if(isIce)
		{
			return;
		}
		if(isBDown)
		{
			upLine++;
			LeadData.leadYTemp++;
			for(int i=0;i<bubble.size();i++)
			{
				bubble.get(i).setBubble(1,1);
			}
			downNum++;
			if(downNum>=10)
			{
				downNum=0;
				isBDown=false;
			}
		}
	}
	/**
	 * Returns true when the shot should finish because it hit a bubble or reached row 0, and false
	 * while it keeps flying.
	 */
	private boolean runAreaB()
	{
		for(int i=bubble.size()-1;i>=0;i--)
		{
			if(WELVIRO.EM.intersectRectWithRect(
					bul[0]-bul[2]/2,
					bul[1]-bul[3]/2,
					bul[2],
					bul[3],
					bubble.get(i).getBubble(0)-bubble.get(i).getBubble(2)/2,
					bubble.get(i).getBubble(1)-bubble.get(i).getBubble(3)/2,
					bubble.get(i).getBubble(2),
					bubble.get(i).getBubble(3)))
			{
				if(curType==7)
				{
					// setBomb has already called setFinish when it returns true, so false is
					// returned to stop runBubble from finishing the shot a second time.
					return !setBomb();
				}
				SoundPlayer.muaup.aupStart(SoundSta.AU_9);
				switch(bubble.get(i).getBubblePre(2))
				{
				// A type-13 bubble takes the shot's colour and absorbs the shot without placing
				// it. A type-14 bubble takes the colour and the shot is still placed beside it.
				case 13:
					bubble.get(i).setBubblePre(2,curType);
					return true;
				case 14:
					bubble.get(i).setBubblePre(2,curType);
					break;
				case 15:
				case 16:
				case 17:
				case 18:
				case 19:
					// Types 15 to 19 clear the whole board: every bubble and the shot itself are
					// sent falling.
					for(int a=bubble.size()-1;a>=0;a--)
					{
						addBubbleDown(a);
					}
					bubbleDown.add(new BubbleDown(
							bubble.get(i).getBubble(0),
							bubble.get(i).getBubble(1),
							curType,0));
					bubble.clear();
					return true;
				}
				// pick the neighbouring hex cell from the hit angle, then move to a free one
				int angle=Alg.alg.getPointAngle(
						bubble.get(i).getBubble(0),
						bubble.get(i).getBubble(1),
						bul[0],bul[1]);
				// Angle ranges pick a side of the hit bubble: 50 to 90 gives 1, 90 to 130 gives 2,
				// 130 to 240 gives 3, 240 to 270 gives 4, 270 to 300 gives 5, and anything else
				// gives 0 (same row, next column). Even rows reach column 9 and odd rows column 8,
				// so at an edge or on an occupied cell the choice moves once to a neighbouring
				// direction. For example, 100 degrees on an even row gives 2, which turns into 3
				// if (s1+1, s2-1) is taken.
				if(angle<0)angle+=360;
				int dir=0;
				if(angle>=50&&angle<90)dir=1;
				if(angle>=90&&angle<130)dir=2;
				if(angle>=130&&angle<240)dir=3;
				if(angle>=240&&angle<270)dir=4;
				if(angle>=270&&angle<300)dir=5;
				int s1=bubble.get(i).getBubblePre(0);
				int s2=bubble.get(i).getBubblePre(1);
				switch(dir)
				{
				case 0:
					switch(s1%2)
					{
					case 0:
						if(s2<9)
						{
							if(hasBubbleAt(s1,s2+1))dir=1;
						}
						else
						{
							dir=2;
						}
						break;
					case 1:
						if(s2<8)
						{
							if(hasBubbleAt(s1,s2+1))dir=1;
						}
						else
						{
							dir=1;
						}
						break;
					}
					break;
				case 1:
					switch(s1%2)
					{
					case 0:
						if(s2<9)
						{
							if(hasBubbleAt(s1+1,s2))dir=0;
						}
						else
						{
							dir=2;
						}
						break;
					case 1:
						if(s2<8)
						{
							if(hasBubbleAt(s1+1,s2+1))dir=0;
						}
						else
						{
							if(hasBubbleAt(s1+1,s2+1))dir=2;
						}
						break;
					}
					break;
				case 2:
					switch(s1%2)
					{
					case 0:
						if(s2>0)
						{
							if(hasBubbleAt(s1+1,s2-1))dir=3;
						}
						else
						{
							dir=1;
						}
						break;
					case 1:
						if(s2>0)
						{
							if(hasBubbleAt(s1+1,s2))dir=3;
						}
						else
						{
							if(hasBubbleAt(s1+1,s2))dir=1;
						}
						break;
					}
					break;
				case 3:
					switch(s1%2)
					{
					case 0:
						if(s2>0)
						{
							if(hasBubbleAt(s1,s2-1))dir=2;
						}
						else
						{
							dir=1;
						}
						break;
					case 1:
						if(s2>0)
						{
							if(hasBubbleAt(s1,s2-1))dir=2;
						}
						else
						{
							dir=2;
						}
						break;
					}
					break;
				case 4:
					switch(s1%2)
					{
					case 0:
						if(s2>0)
						{
							if(hasBubbleAt(s1-1,s2-1))dir=3;
						}
						else
						{
							dir=5;
						}
						break;
					case 1:
						if(s2>0)
						{
							if(hasBubbleAt(s1-1,s2))dir=3;
						}
						else
						{
							if(hasBubbleAt(s1-1,s2))dir=5;
						}
						break;
					}
					break;
				case 5:
					switch(s1%2)
					{
					case 0:
						if(s2<9)
						{
							if(hasBubbleAt(s1-1,s2))dir=0;
						}
						else
						{
							dir=4;
						}
						break;
					case 1:
						if(s2<8)
						{
							if(hasBubbleAt(s1-1,s2+1))dir=0;
						}
						else
						{
							if(hasBubbleAt(s1-1,s2+1))dir=4;
						}
						break;
					}
					break;
				}
				// These targets repeat the parity rule used throughout: from row i, the cells in
				// rows i±1 are columns j+i%2-1 and j+i%2.
				switch(dir)
				{
				case 0:
					addBubble(s1,s2+1,curType);
					break;
				case 1:
					addBubble(s1+1,s2+s1%2,curType);
					break;
				case 2:
					addBubble(s1+1,s2-1+s1%2,curType);
					break;
				case 3:
					addBubble(s1,s2-1,curType);
					break;
				case 4:
					addBubble(s1-1,s2-1+s1%2,curType);
					break;
				case 5:
					addBubble(s1-1,s2+s1%2,curType);
					break;
				}
				return true;
			}
		}
		// A shot that meets no bubble snaps to row 0 at the nearest of ten column centres 37+45*i.
		// For x 130 the distances run 93, 48, 3 and up, so it lands in column 2.
		if(bul[1]<=LeadData.leadYTemp)
		{
			bul[1]=LeadData.leadYTemp;
			int[] dists=new int[10];
			for(int i=0;i<dists.length;i++)
			{
				dists[i]=Math.abs((bul[0])-(37+i*45));
			}
			int temp=dists[0];
			int num=0;
			for(int i=1;i<dists.length;i++)
			{
				if(dists[i]<temp)
				{
					temp=dists[i];
					num=i;
				}
			}
			addBubble(0,num,curType);
			return true;
		}
		return false;
	}
	public void runThread()
	{
		
	}
	
	public void paint(Canvas g,Paint p)
	{
		paintStatus(g,p);
		paintDebug(g,p);
		paintTest(g,p);
	}
	public void paintStatus(Canvas g,Paint p)
	{
		paintStatus_0(g,p);
		paintStatus_1(g,p);
	}
	public void paintStatus_0(Canvas g,Paint p)
	{
		switch(status)
		{
		case status_0:
			
			break;
		}
	}
	public void paintStatus_1(Canvas g,Paint p)
	{
		switch(status)
		{
		case status_0:
		case status_2:
			paintBg(g,p);
			paintUp(g,p);
			paintBubble(g,p);
			paintMiddle(g,p);
			paintBubbleDown(g,p);
			paintDown(g,p);
			paintBomb(g,p);
			paintProp(g,p);
			paintReady(g,p);
			break;
		case status_1:
			switch(pauseSel)
			{
			case pause_:
				paintPause(g,p);
				break;
			case pause_0:
				Eff.eff.paintHelp(g,p,0);
				break;
			}
			break;
		}
	}
	private void paintBg(Canvas g,Paint p)
	{
		WELVIRO.EP.paintImage(g,p,
				BitGame.imageSrcs(PicData.bg[bg]),
				w_fixed/2,
				h_fixed/2,0);
		WELVIRO.EP.paintImage(g,p,
				BitGame.imageSrcs(41),
				w_fixed/2,
				h_fixed/2,0);
	}
	private void paintUp(Canvas g,Paint p)
	{
		WELVIRO.EP.paintImage(g,p,
				BitGame.imageSrcs(42),
				447,
				35,0);
		if(PreData.pd.getGmode()<2)
		{
			WELVIRO.EP.paintImage(g,p,
					BitGame.imageSrcs(43),
					38,20,0);
			WELVIRO.EP.paintNumberX(g,p,
					BitGame.imageSrcs(46),
					PreData.pd.getLayer()+1,
					69,20,-5, 3);
		}
		WELVIRO.EP.paintImage(g,p,
				BitGame.imageSrcs(44),
				153,18,0);
		WELVIRO.EP.paintNumberX(g,p,
				BitGame.imageSrcs(46),
				scoreT,
				184,18,-5, 3);
		
		WELVIRO.EP.paintImage(g,p,
				BitGame.imageSrcs(45),
				298,18,0);
		WELVIRO.EP.paintNumberX(g,p,
				BitGame.imageSrcs(46),
				PreData.pd.getGmode()<2?
						GDataBase.db.getScoreo(
						PreData.pd.getGmode(),
						PreData.pd.getLayer()):
						GDataBase.db.getScore(),
						351,19,-5, 3);
	}
	private void paintBubble(Canvas g,Paint p)
	{
		for(int i=bubble.size()-1;i>=0;i--)
		{
			if(bubble.get(i).isDead())
			{
				bubble.remove(i);
				continue;
			}
			bubble.get(i).paint(g,p);
		}
	}
	private void paintMiddle(Canvas g,Paint p)
	{
		WELVIRO.EP.paintImage(g,p,
				BitGame.imageSrcs(51),
				w_fixed/2,
				upLine,0);
		if(dlSta>0)
		{
			// The paint's alpha is reset to 255 right after, so the fade affects only the danger
			// line.
			p.setAlpha(dlAph);
			WELVIRO.EP.paintImage(g,p,
					BitGame.imageSrcs(52),
					w_fixed/2,
					downLine,0);
			p.setAlpha(255);
		}
		WELVIRO.EP.paintImage(g,p,
				BitGame.imageSrcs(94),
				34,616+22,0);
		int type=nextType;
		// Mode 2 draws colours 0 to 6 using the entries 20 further along in PicData.bubble.
		if(PreData.pd.getGmode()==2&&type<=6)
		{
			type+=20;
		}
		WELVIRO.EP.paintImage(g,p,
				BitGame.imageSrcs(PicData.bubble[type]),
				24,616+22+78,0);
		type=curType;
		if(PreData.pd.getGmode()==2&&type<=6)
		{
			type+=20;
		}
		if(bulSta>0)
		{
			WELVIRO.EP.paintImage(g,p,
				BitGame.imageSrcs(PicData.bubble[type]),
				bul[0],
				bul[1],
				0);
		}
		// Rotating about the launcher turns both the waiting bubble and the launcher to the aim.
		// save and restore keep the rotation from reaching later drawing.
		g.save();
		Matrix matrix=new Matrix();
		matrix.setRotate(shutAngle2,shutX,shutY);
		g.setMatrix(matrix);
		if(bulSta==0)
		{
			WELVIRO.EP.paintImage(g,p,
					BitGame.imageSrcs(PicData.bubble[type]),
					bul[0],
					bul[1],
					0);
		}
		WELVIRO.EP.paintImageX_FV(g,p,
				BitGame.imageSrcs(69),
				w_fixed/2,
				728+34,
				bulSpr/2,3,2);
		g.restore();
	}
	private void paintBubbleDown(Canvas g,Paint p)
	{
		// Finished animations are removed from the list while it is drawn, so stale entries last
		// until the next paint.
		for(int i=bubbleDown.size()-1;i>=0;i--)
		{
			if(bubbleDown.get(i).isDead())
			{
				bubbleDown.remove(i);
				continue;
			}
			bubbleDown.get(i).paint(g,p);
		}
	}
	private void paintDown(Canvas g,Paint p)
	{
		for(int i=0;i<prop.length;i++)
		{
			WELVIRO.EP.paintImage(g,p,
					BitGame.imageSrcs(47),
					prop[i][0],
					prop[i][1],
					0);
			WELVIRO.EP.paintImage(g,p,
					BitGame.imageSrcs(PicData.bubble[i+7]),
					prop[i][0],
					prop[i][1],
					0);
			WELVIRO.EP.paintNumberX(g,p,
					BitGame.imageSrcs(46),
					GDataBase.db.getProp(i),
					prop[i][0]+30,
					prop[i][1]+33,-5, 8);
		}
	}
	private void paintBomb(Canvas g,Paint p)
	{
		if(isBomb)
		{
			// The explosion advances in paint: five frames of two ticks each, a sound on tick 3,
			// and after tick 10 isBomb clears and bulSta returns to 0, which unblocks firing.
			WELVIRO.EP.paintImageX_FV(g,p,
					BitGame.imageSrcs(104),
					bomb[0],
					bomb[1],
					bombCur/2,5,0);
			bombCur++;
			if(bombCur>=10)
			{
				bombCur=9;
				isBomb=false;
				bulSta=0;
			}
			if(bombCur==3)
			{
				SoundPlayer.muaup.aupStart(SoundSta.AU_5);
			}
		}
	}
	private void paintProp(Canvas g,Paint p)
	{
		for(int i=propNum.size()-1;i>=0;i--)
		{
			if(propNum.get(i).isDead())
			{
				propNum.remove(i);
				continue;
			}
			propNum.get(i).paint(g,p);
		}
	}
	private void paintReady(Canvas g,Paint p)
	{
		if(status==status_2)
		{
			Eff.eff.paintShady1(g,p);
			// Both dimensions scale by readyZoom/15 and the image stays centred; at readyZoom 0 it
			// has zero size.
			int w=BitGame.imageSrcs(92+readySta).getWidth()*readyZoom/15;
			int h=BitGame.imageSrcs(92+readySta).getHeight()*readyZoom/15;
			WELVIRO.EP.paintImageZoom(g,p,
					BitGame.imageSrcs(92+readySta),
					(w_fixed-w)/2,
					(h_fixed-h)/2,
					w,
					h);
		}
	}
	private void paintPause(Canvas g,Paint p)
	{
		WELVIRO.EP.paintImage(g,p,
				PreData.pd.getBitmapT(),
				w_fixed/2,
				h_fixed/2,0);
		Eff.eff.paintShady1(g,p);
		WELVIRO.EP.paintImage(g,p,
				BitGame.imageSrcs(70),
				w_fixed/2,
				h_fixed/2,0);
		if(!PreSta.IS_SoundMU)
		{
			WELVIRO.EP.paintImage(g,p,
					BitGame.imageSrcs(9),
					pause[4][0],
					pause[4][1],0);
		}
	}
	public void paintDebug(Canvas g,Paint p)
	{
		switch(status)
		{
		case status_0:
			ButtonGame.uib.tbsr.paintDebug(g,p);
			ButtonGame.uib.tb_u.paintDebug(g,p);
			ButtonGame.uib.tb_s.paintDebug(g,p);
			ButtonGame.uib.tb_d.paintDebug(g,p);
			break;
		case status_1:
			switch(pauseSel)
			{
			case pause_:
				ButtonGame.uib.tb_s.paintDebug(g,p);
				break;
			case pause_0:
				ButtonGame.uib.tbsr.paintDebug(g,p);
			}
			break;
		}
	}
	public void paintTest(Canvas g,Paint p)
	{
	}
	public void setStatus(int i)
	{
		switch(i)
		{
		case status_1:
			// setBitmapT is called before pausing, and paintPause draws getBitmapT behind the
			// pause panel.
			PreData.pd.setBitmapT();
			break;
		}
		status=i;
	}
	public void setPause(int i)
	{
		switch(i)
		{
		
		default:
			pauseSel=i;
			break;
		}
	}
	/**
	 * Adds the landed bubble and re-sorts the list by row and then column, which runGame's
	 * bottom-edge check relies on, before testing matches from the new cell.
	 */
	private void addBubble(int i,int j,int type)
	{
		bubble.add(new Bubble(i,j,type));
		for(int a=0;a<bubble.size()-1;a++)
		{
			for(int b=a+1;b<bubble.size();b++)
			{
				if(bubble.get(a).getBubblePre(0)>bubble.get(b).getBubblePre(0))
				{
					Bubble bub=bubble.get(a);
					bubble.set(a,bubble.get(b));
					bubble.set(b,bub);
				}
				else if(bubble.get(a).getBubblePre(0)==bubble.get(b).getBubblePre(0)&&
						bubble.get(a).getBubblePre(1)>bubble.get(b).getBubblePre(1))
				{
					Bubble bub=bubble.get(a);
					bubble.set(a,bubble.get(b));
					bubble.set(b,bub);
				}
			}
		}
		bubbleClear(i,j,type);
	}
	private void addBubbleDown(int index)
	{
		bubbleDown.add(new BubbleDown(
				bubble.get(index).getBubble(0),
				bubble.get(index).getBubble(1),
				bubble.get(index).getBubblePre(2), 0));
		// Flips the shared direction sign on every call, so bubbles added one after another get
		// opposite signs.
		PreData.pd.setBubbleDir(-PreData.pd.getBubbleDir());
	}
	private void addProp(int type)
	{
		propNum.add(new Prop(type));
	}
	/**
	 * isBubbleType on the new cell marks the shot itself, then setDead spreads over same-type
	 * neighbours, each adding one falling entry. With fewer than 3 entries, for example the shot
	 * plus one match, every mark is undone and the falling list is emptied.
	 */
	private void bubbleClear(int i,int j,int type)
	{
		isBubbleType(i,j,type);
		setDead(i,j,type);
		if(bubbleDown.size()<3)
		{
			for(int a=0;a<bubble.size();a++)
			{
				if(bubble.get(a).isDead())
				{
					bubble.get(a).deadSta=0;
				}
			}
			bubbleDown.clear();
			return;
		}
		setClear();
	}
	private void setClear()
	{
		// mark every bubble still connected to the top row
		for(int a=0;a<bubble.size();a++)
		{
			if(bubble.get(a).getBubblePre(0)==0)
			{
				markHanging(bubble.get(a).getBubblePre(0),
						bubble.get(a).getBubblePre(1),a);
			}
		}
		// Live bubbles never reached from row 0 are marked dead and sent falling, while reached
		// ones have down reset to 0 so the next pass starts clean. Each dead bubble then scores
		// isDouble*10, so three bubbles give 30 points, or 60 with prop 2.
		for(int a=0;a<bubble.size();a++)
		{
			if(!bubble.get(a).isDead())
			{
				if(bubble.get(a).down==0)
				{
					bubble.get(a).deadSta=1;
					addBubbleDown(a);
				}
				else
				{
					bubble.get(a).down=0;
				}
			}
		}
		for(int a=0;a<bubble.size();a++)
		{
			if(bubble.get(a).isDead())
			{
				PreData.pd.setScore(PreData.pd.getScore()+isDouble*10);
			}
		}
	}
	/**
	 * Recursive flood fill over the six hex neighbours. isBubbleType marks each match before
	 * recursing, so no cell is visited twice.
	 */
	private void setDead(int i,int j,int type)
	{
		if(isBubbleType(i,j+1,type))setDead(i,j+1,type);
		if(isBubbleType(i+1,i%2+j,type))setDead(i+1,i%2+j,type);
		if(isBubbleType(i+1,i%2-1+j,type))setDead(i+1,i%2-1+j,type);
		if(isBubbleType(i,j-1,type))setDead(i,j-1,type);
		if(isBubbleType(i-1,i%2-1+j,type))setDead(i-1,i%2-1+j,type);
		if(isBubbleType(i-1,i%2+j,type))setDead(i-1,i%2+j,type);
	}
	
	/**
	 * Skips bubbles already marked. It returns true and marks the bubble only when the cell holds
	 * one of the given type; an empty or different cell returns false.
	 */
	private boolean isBubbleType(int a,int b,int type)
	{
		for(int i=0;i<bubble.size();i++)
		{
			if(bubble.get(i).deadSta!=0)continue;
			if(bubble.get(i).getBubblePre(0)==a&&
					bubble.get(i).getBubblePre(1)==b)
			{
				if(type==bubble.get(i).getBubblePre(2))
				{
					bubble.get(i).deadSta=1;
					addBubbleDown(i);
					return true;
				}
				return false;
			}
		}
		return false;
	}
	/**
	 * Depth-first walk from a top-row bubble through live neighbours. Setting down to 1 first both
	 * records that the bubble is attached and stops the walk from looping back.
	 */
	private void markHanging(int i,int j,int index)
	{
		if(bubble.get(index).isDead())return;
		if(bubble.get(index).down==0)
		{
			bubble.get(index).down=1;
		}
		else
		{
			return;
		}
		markHangingAt(i,j+1);
		switch(i%2)
		{
		case 0:
			markHangingAt(i+1,j);
			markHangingAt(i+1,j-1);
			break;
		case 1:
			markHangingAt(i+1,j+1);
			markHangingAt(i+1,j);
			break;
		}
		markHangingAt(i,j-1);
		switch(i%2)
		{
		case 0:
			markHangingAt(i-1,j-1);
			markHangingAt(i-1,j);
			break;
		case 1:
			markHangingAt(i-1,j);
			markHangingAt(i-1,j+1);
			break;
		}
	}
	private void markHangingAt(int i,int j)
	{
		int num=bubbleIndexAt(i,j);
		if(num>-1)
		{
			markHanging(i,j,num);
		}
	}
	private boolean hasBubbleAt(int a,int b)
	{
		for(int i=0;i<bubble.size();i++)
		{
			if(bubble.get(i).getBubblePre(0)==a&&
					bubble.get(i).getBubblePre(1)==b)
			{
				return true;
			}
		}
		return false;
	}
	/**
	 * Returns the list index of the bubble at row a, column b, or -1 for an empty cell.
	 */
	private int bubbleIndexAt(int a,int b)
	{
		for(int i=0;i<bubble.size();i++)
		{
			if(bubble.get(i).getBubblePre(0)==a&&
					bubble.get(i).getBubblePre(1)==b)
			{
				return i;
			}
		}
		return -1;
	}
	public void pauseGame()
	{
		switch(status)
		{
		case status_0:
			setStatus(status_1);
			break;
		}
	}
	public void loadingData()
	{
		// initSun must choose bg before loadingImage, because the background image joins the JPG
		// load list.
		initSun();
		loadingImage();
		initData();
		ButtonGame.uib.refUIB();
	}
	private void initSun()
	{
		if(PreData.pd.getGmode()<2)
		{
			bg=LeadData.bg[PreData.pd.getLayer()];
		}
		else
		{
			bg=WELVIRO.getRandom(PicData.bg.length);
		}
	}
	private int[] imageNumsPNG;
	private int[] imageNumsJPG;
	private ArrayList<Integer>  imageAsPNG;
	private ArrayList<Integer>  imageAsJPG;
	private void loadingImage()
	{
		imageAsPNG.clear();
		imageAsJPG.clear();
		for(int intTemp:imageNumsPNG)
		{
			imageAsPNG.add(intTemp);
		}
		for(int intTemp:imageNumsJPG)
		{
			imageAsJPG.add(intTemp);
		}
		// The load lists gather the fixed images, the chosen background, every bubble image and
		// both prop image sets; disingData releases the same lists.
		imageAsJPG.add(PicData.bg[bg]);
		for(int intTemp:PicData.bubble)
		{
			imageAsPNG.add(intTemp);
		}
		for(int intTemp:PicData.prop1)
		{
			imageAsPNG.add(intTemp);
		}
		for(int intTemp:PicData.prop2)
		{
			imageAsPNG.add(intTemp);
		}
		BitGame.loadImage(imageAsPNG,imageAsJPG,6);
	}
	public void disingData()
	{
		BitGame.disImage(imageAsPNG,imageAsJPG);
	}
}

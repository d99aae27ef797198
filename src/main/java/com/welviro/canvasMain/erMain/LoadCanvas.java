/*
 * Shows a loading screen whose progress value rises while the activity reports loading, then opens
 * the logo, menu or game screen picked by status. logic moves the target progressc, and paint
 * eases the shown value progressTemp toward it, so the shown value advances only as frames are
 * painted. The switch happens once loading has ended and the shown value equals 100. loadSta picks
 * between a spinning-icon screen and a fade of the PreData bitmapT image.
 */
package com.welviro.canvasMain.erMain;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.erTool.erDisplay.WELVIRO;
import com.erTool.erDisplay.MainCanvas;
import com.erTool.erPreTool.BitGame;
import com.welviro.sunData.PreData;
import com.ixtatec.leisure004.chppdlm.ydmm23.Loveplay004_chppdlm_Activity;

import java.util.ArrayList;

public class LoadCanvas extends MainCanvas
{
	final public String LOGKEY = "LoadCanvas";
	
	private static int[] color = {255,255,255};
	
	public static final int NONE = 0;
	public static final int LOGO = 1;
	public static final int MENU = 2;
	public static final int GAME = 3;
	
	/**
	 * Screen to open when loading finishes, one of LOGO, MENU or GAME; it is static so callers can
	 * set it before this canvas runs.
	 */
	public static int status;
	public static int loadSta;
	private int angle;
	
	private int progressc = 0;
	private int progressTemp = 0;
	private int progresso = 100;
	private int waitDelay = 1500;
	private long waitTime;
	private long waitTimeLast;

	/* LoadingImage */
	private int[] imageNumsPNG = { 2, 4 };
	private int[] imageNumsJPG = { 1 };
	private ArrayList<Integer> imageAsPNG = new ArrayList<Integer>();
	private ArrayList<Integer> imageAsJPG = new ArrayList<Integer>();

	public LoadCanvas() {
		loadingImage();
		initData();
		status = NONE;
	}

	private void initData() {
		angle = 0;
	}
	
	
	public static void setColor()
	{	
		color[0] = WELVIRO.getRandom(255);
		color[1] = WELVIRO.getRandom(255);
		color[2] = WELVIRO.getRandom(255);
	}
	
	public void paint(Canvas g, Paint p) {
		p.setColor(Color.rgb(0, 255, 0));
		g.drawText(progressTemp+"", 20, 20, p);
		if (progressTemp < progressc) {
			// Steps by 5 only when the target is already 100 and the gap is at least 5, otherwise
			// by 1, so the shown value never passes the target; for example, shown 93 with target
			// 100 goes to 98, then 99, then 100.
			if ((progressc - progressTemp >= 5)&&progressc==progresso) {
				progressTemp += 5;
			} else {
				progressTemp += 1;
			}
		}
		switch (loadSta) {
		case 0:
			WELVIRO.EP.paintImage(g, p, BitGame.imageSrcs(1), w_fixed/2, h_fixed/2, 0);
			WELVIRO.EP.paintImage(g, p, BitGame.imageSrcs(4), w_fixed/2, 408, 0);
			WELVIRO.EP.paintImageRotate(g, p, BitGame.imageSrcs(2), BitGame.imageSrcs(2).getWidth()/2, BitGame.imageSrcs(2).getHeight()/2, angle, w_fixed/2, 330);
			// The spinner turns 10 degrees per frame, wrapped back into 0 to 359.
			angle += 10;
			if (angle >= 360) {
				angle -= 360;
			}
			break;
		case 1:
		case 2:
			p.setColor(0xff000000);
			g.drawRect(0, 0, w_fixed, h_fixed, p);
			// Fades the image out as progress rises: alpha 255 at 0 and 55 at 100.
			p.setAlpha(255 - progressTemp*2);
			WELVIRO.EP.paintImage(g, p, PreData.pd.getBitmapT(), w_fixed/2, h_fixed/2, 0);
			// Restores full alpha because the same Paint is used for later draws.
			p.setAlpha(255);
		default:
			break;
		}
		p.setColor(Color.rgb(0, 255, 0));
		
		switch (status) {
		case LOGO:
			break;
		case MENU:
			break;
		case GAME:
			break;

		default:
			break;
		}
	}

	public void show() {
		initShowData();
		super.show();
	}

	private void initShowData() {
		// Reset on each show so every loading pass starts from zero.
		progressc = 0;
		progressTemp = 0;
	}
	
	
	private void logic()
	{
		// Waits for both the end of loading and a shown value of exactly 100, which paint's
		// stepping guarantees it reaches.
		if(!Loveplay004_chppdlm_Activity.isLoading&&progressTemp == progresso)
			switch (status) {
			case LOGO:
				Loveplay004_chppdlm_Activity.eracti.showLogoEr();
				break;
			case MENU:
				Loveplay004_chppdlm_Activity.eracti.showMenuEr();
				break;
			case GAME:
				Loveplay004_chppdlm_Activity.eracti.showGameEr();
				break;
			default:
				break;
			}
		if(!Loveplay004_chppdlm_Activity.isLoading)
			progressc = progresso;
		else
		{
			// While loading, the target grows by 9 plus a random amount every 1500 ms, and only
			// while it is at most 90. Because waitTime starts at 0, the first step happens at
			// once.
			if(progressc<=progresso-10)
			{
				waitTimeLast = System.currentTimeMillis();
				if(waitTimeLast-waitTime>=waitDelay)
				{
					waitTime = waitTimeLast;
					progressc += 9+WELVIRO.getRandom(2);
				}
			}
		}
	}

	public void keyAction() {

	}

	public void run() {
		logic();
	}
	
	private void loadingImage() {
		imageAsPNG.clear();
		imageAsJPG.clear();
		for (int intTemp : imageNumsPNG) {
			imageAsPNG.add(intTemp);
		}
		for (int intTemp : imageNumsJPG) {
			imageAsJPG.add(intTemp);
		}
		// Loads PNG images 2 and 4 and JPG image 1, which the loadSta 0 screen draws.
		BitGame.loadImage(imageAsPNG, imageAsJPG, 0);
	}

	public void runThread() {

	}
}

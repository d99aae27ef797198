/*
 * Hosts one menu scene at a time, chosen by GameSta.MENU when loadingData runs. It forwards input,
 * per-frame logic, thread work and drawing to that scene. The scene draws onto the PreData
 * offscreen canvas after it is cleared to black, and that bitmap is then drawn centred on the
 * screen. The static helpers set a menu or game index, then ask the activity to change screens.
 */
package com.welviro.canvasMain.erMain;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.erTool.erDisplay.WELVIRO;
import com.erTool.erDisplay.MainCanvas;
import com.welviro.canvasMain.menu.Menu;
import com.welviro.canvasMain.menu.Menu1;
import com.welviro.canvasMain.menu.Menu2;
import com.welviro.canvasMain.menu.Menu3;
import com.welviro.canvasMain.menu.Menu4;
import com.welviro.shareTool.GameSta;
import com.welviro.sunData.PreData;
import com.ixtatec.leisure004.chppdlm.ydmm23.Loveplay004_chppdlm_Activity;

public class MenuCanvas extends MainCanvas {
	final public String LOGKEY = "MenuCanvas";

	/**
	 * Current menu scene; null until loadingData first runs.
	 */
	Menu menu;

	@Override
	public void keyAction() {
		menu.keyAction();
	}

	@Override
	public void run() {
		menu.run();
	}

	@Override
	public void runThread() {
		menu.runThread();
	}

	@Override
	public void paint(Canvas g, Paint p) {
		p.setColor(0xff000000);
		p.setStyle(Paint.Style.FILL);
		PreData.pd.getCanvas().drawRect(0 , 0 , w_fixed , h_fixed, p);
		menu.paint(PreData.pd.getCanvas(), p);
		WELVIRO.EP.paintImage(g, p, PreData.pd.getBitmap(), w_fixed/2, h_fixed/2, 0);
	}

	public void loadingData() {
		// Releases the old menu's data before it is replaced.
		disingData();
		switch (GameSta.MENU) {
		case 0:
			menu = new Menu1();
			break;
		case 1:
			menu = new Menu2();
			break;
		case 2:
			menu = new Menu3();
			break;
		case 3:
			menu = new Menu4();
			break;
		default:
			break;
		}
		menu.loadingData();
	}
	
	public void disingData() {
		if(menu!=null)
			menu.disingData();
	}
	
	public static void showMenu(int menu) {
		// This version does not save the database; it only calls setBitmapT, which sets up the
		// image that LoadCanvas fades.
		PreData.pd.setBitmapT();
		GameSta.MENU = menu;
		Loveplay004_chppdlm_Activity.showGameMenu();
	}

	public static void showGame(int game) {
		// This version does no database save and no setBitmapT call before switching to the game
		// canvas.
		GameSta.GAME = game;
		Loveplay004_chppdlm_Activity.eracti.showGameCanvas();
	}
	
	
}

/*
 * Hosts one game scene at a time and forwards input, per-frame logic, thread work and drawing to
 * it. loadingData releases the current scene and builds a new one from GameSta.GAME, so that index
 * must be set first, as showGame does before asking the activity to show this canvas. The scene
 * draws onto the offscreen canvas from PreData, and that bitmap is then drawn onto the screen.
 */
package com.welviro.canvasMain.erMain;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.erTool.erDisplay.WELVIRO;
import com.erTool.erDisplay.MainCanvas;
import com.welviro.canvasMain.game.Game;
import com.welviro.canvasMain.game.GameCha;
import com.welviro.canvasMain.game.GameErr;
import com.welviro.canvasMain.game.GamePass;
import com.welviro.canvasMain.game.GamePlay;
import com.welviro.shareTool.GDataBase;
import com.welviro.shareTool.GameSta;
import com.welviro.sunData.PreData;
import com.ixtatec.leisure004.chppdlm.ydmm23.Loveplay004_chppdlm_Activity;

public class GameCanvas extends MainCanvas
{
	final public String LOGKEY = "GameCanvas";

	/**
	 * Current scene; null until loadingData first runs.
	 */
	Game game;

	@Override
	public void keyAction() {
		game.keyAction();
	}

	@Override
	public void run() {
		game.run();
	}

	@Override
	public void runThread() {
		game.runThread();
	}

	@Override
	public void paint(Canvas g, Paint p) {
		// Clears the offscreen canvas to opaque black so nothing from the previous frame shows
		// through the scene.
		p.setColor(0xff000000);
		p.setStyle(Paint.Style.FILL);
		PreData.pd.getCanvas().drawRect(0 , 0 , w_fixed , h_fixed, p);
		game.paint(PreData.pd.getCanvas(), p);
		// Copies the finished offscreen bitmap to the screen, centred at half the fixed width and
		// height.
		WELVIRO.EP.paintImage(g, p, PreData.pd.getBitmap(), w_fixed/2, h_fixed/2, 0);
		
	}

	public void loadingData() {
		// Releases the old scene's data before it is replaced.
		disingData();
		switch (GameSta.GAME) {
		case 0:
			game = new GamePlay();
			break;
		case 1:
			game = new GamePass();
			break;
		case 2:
			game = new GameErr();
			break;
		case 3:
			game = new GameCha();
			break;
		default:
			break;
		}
		game.loadingData();
	}
	
	public void disingData() {
		if(game!=null)
			game.disingData();
	}

	
	public GamePlay getGamePlay()
	{
		// The cast holds only while GameSta.GAME was 0 at the last load.
		return (GamePlay)game;
	}

	
	public static void showMenu(int menu) {
		GDataBase.db.saveDB();
		GameSta.MENU = menu;
		Loveplay004_chppdlm_Activity.showGameMenu();
	}

	public static void showGame(int game) {
		// Index 0 skips the database save, and every other index saves first.
		if(game!=0)
			GDataBase.db.saveDB();
		PreData.pd.setBitmapT();
		GameSta.GAME = game;
		Loveplay004_chppdlm_Activity.eracti.showGameCanvas();
	}
	
	public void pauseGame()
	{
		if(game instanceof GamePlay)
			((GamePlay)game).pauseGame();
	}
}

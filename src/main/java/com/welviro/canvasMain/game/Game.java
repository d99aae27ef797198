/*
 * Base for full-screen game screens. Subclasses supply the load, release, update and drawing
 * hooks. The shared code copies the fixed screen size from MainCanvas and, on each key pass, takes
 * MainCanvas's touch-point map. mPoint stays null until keyAction first runs, so subclasses call
 * super.keyAction() before passing mPoint to their buttons.
 */
package com.welviro.canvasMain.game;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;

import com.erTool.erDisplay.MainCanvas;
import com.welviro.shareTool.ShareCtrl;

import java.util.TreeMap;

public abstract class Game{
	public TreeMap<Integer, Point> mPoint;
	
	public int w_fixed,h_fixed;
	public int csX,csY;
	public final String LOKEY="Game";
	
	public abstract void loadingData();
	public abstract void disingData();
	public abstract void run();
	public abstract void runThread();
	public abstract void paint(Canvas g, Paint p);
	public abstract void paintStatus(Canvas g, Paint p);
	public abstract void paintStatus_0(Canvas g, Paint p);
	public abstract void paintStatus_1(Canvas g, Paint p);
	public abstract void paintDebug(Canvas g, Paint p);
	public abstract void paintTest(Canvas g, Paint p);
	
	public void initCS(){
		csX = csY = 0;
		w_fixed = MainCanvas.w_fixed;
		h_fixed = MainCanvas.h_fixed;
	}
	
	public void keyAction(){
		mPoint = MainCanvas.mPoint;
		// An entry under key 0 sets the shared flag and updates csX and csY. Without one, both
		// coordinates keep their last values until initCS zeroes them.
		if( mPoint.get(0) != null ){
			ShareCtrl.sc.sBool = true;
		}else{
			ShareCtrl.sc.sBool = false;
		}
		if( mPoint.get(0) != null ){
			Point pC=mPoint.get(0);
			csX=pC.x;
			csY=pC.y;
		}
	}
}

/*
 * Records finger 0's position once per sRun and, on paintDemo, draws a bitmap centred there.
 */
package com.welviro.shareTool;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;

import com.erTool.erDisplay.MainCanvas;
import com.erTool.erDisplay.WELVIRO;

/**
 * The touch-point mark: where finger 0 is down, paintDemo draws it.
 */
public class ShareCtrl {
	public static ShareCtrl sc = new ShareCtrl();
	/** 本帧是否有触点 */
	public boolean sBool;
	private Point point;

	public void sRun() {
		// Keeps the Point object itself. CanvasView puts a new Point on every event, so the mark
		// stays where the finger was at this call.
		point = sBool && WELVIRO.isAdaTouchPoint ? MainCanvas.mPoint.get(0) : null;
	}

	public void paintDemo(Canvas g, Paint p, Bitmap bmp) {
		if (point != null) {
			WELVIRO.EP.paintImage(g, p, bmp, point.x, point.y, 0);
		}
	}
}

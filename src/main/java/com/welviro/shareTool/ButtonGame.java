/*
 * Five shared touch buttons, each a centred rectangle tested against finger 0 once per keyAction.
 * Screens position them with setTBData, call keyAction with MainCanvas.mPoint, and then read
 * whether each is held or clicked. refUIB replaces all five between screens.
 */
package com.welviro.shareTool;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;

import com.erTool.erDisplay.WELVIRO;

import java.util.TreeMap;

/**
 * The touch buttons the screens share. Each screen places them with setTBData every frame.
 */
public class ButtonGame {
	public static ButtonGame uib = new ButtonGame();

	public TouchButton tbsl = new TouchButton();
	public TouchButton tbsr = new TouchButton();
	public TouchButton tb_s = new TouchButton();
	public TouchButton tb_u = new TouchButton();
	public TouchButton tb_d = new TouchButton();

	/** Forgets every press, so a new screen starts with no button held. */
	public void refUIB() {
		// New buttons have zero size, so setTBData must run again before a press can register.
		tbsl = new TouchButton();
		tbsr = new TouchButton();
		tb_s = new TouchButton();
		tb_u = new TouchButton();
		tb_d = new TouchButton();
	}

	/**
	 * A touch area by centre and size. It is held while finger 0 is down inside it, and clicked
	 * on the frame that finger is lifted after being held inside.
	 */
	public static class TouchButton {
		private int x, y, w, h;
		private boolean ing, click;

		public void setTBData(int x, int y, int w, int h) {
			this.x = x;
			this.y = y;
			this.w = w;
			this.h = h;
		}

		public void keyAction(TreeMap<Integer, Point> mPoint) {
			Point pt = mPoint.get(0);
			// Uses ing from the previous call before it is updated, so click is true for exactly
			// one call: the first one with finger 0 gone after a held one. Sliding off the area
			// before lifting clears ing, so no click follows.
			click = pt == null && ing;
			// For x 240 and w 100, the finger counts as inside for x 190 to 289.
			ing = pt != null && WELVIRO.EM.intersectRectWithRect(pt.x, pt.y, 1, 1, x - w / 2, y - h / 2, w, h);
		}

		public boolean getTouchIng() {
			return ing;
		}

		public boolean getTouchClick() {
			return click;
		}

		public void paintDebug(Canvas g, Paint p) {
			if (WELVIRO.isDebug) {
				p.setColor(Color.RED);
				p.setStyle(Paint.Style.STROKE);
				g.drawRect(x - w / 2, y - h / 2, x + w / 2, y + h / 2, p);
				p.setStyle(Paint.Style.FILL);
			}
		}
	}
}

/*
 * Base type for every game screen: the static shown field picks the one subclass the frame loop
 * calls, and static fields share the 480x800 logical size and the fingers down between the touch
 * view and the screens.
 */
package com.erTool.erDisplay;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;

import java.util.TreeMap;

/**
 * One screen of the game. MainDisplay drives the screen last shown: keyAction, run, runThread and
 * paint, once a frame, in that order.
 */
public abstract class MainCanvas {
	/** 画布宽高 */
	public static int w_fixed = 480, h_fixed = 800;
	public static int screenType;
	/** The fingers now down, by pointer id (0 = first finger), in w_fixed x h_fixed coordinates. */
	public static TreeMap<Integer, Point> mPoint = new TreeMap<Integer, Point>();
	/** 当前显示的画布 */
	public static MainCanvas shown;

	public abstract void keyAction();

	public abstract void run();

	public abstract void runThread();

	public abstract void paint(Canvas g, Paint p);

	/** Makes this the screen that the frame loop drives from the next call on. */
	public void show() {
		// MainDisplay.run reads shown again after keyAction, so a screen shown from keyAction is
		// used in that same frame.
		shown = this;
	}
}

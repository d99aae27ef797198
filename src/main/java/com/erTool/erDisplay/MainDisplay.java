/*
 * Drives the game at a fixed rate on the main looper. run posts itself again, then gives the shown
 * screen its input, logic and paint steps into the frame buffer, and asks the view to redraw. The
 * loop ends once WELVIRO.isAlive is false and starts again only through init.
 */
package com.erTool.erDisplay;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;

import com.erTool.erPreTool.BitGame;

/**
 * The frame loop: a Handler on the main thread posts itself every 1000/fps ms and, while
 * WELVIRO.isAlive, runs the shown screen and paints it into BitGame.systemA.
 */
public class MainDisplay implements Runnable {
	public static final MainDisplay INSTANCE = new MainDisplay();

	private Handler handler;
	private final Paint paint = new Paint();
	private int delay = 33;

	public void init() {
		if (handler != null) {
			// Drops the pending frame so that a second init does not leave two loops running.
			handler.removeCallbacks(this);
		}
		handler = new Handler(Looper.getMainLooper());
		handler.post(this);
	}

	public void setFPS(int fps) {
		// fps must be positive; integer division turns 30 fps into a 33 ms delay.
		delay = 1000 / fps;
	}

	public void run() {
		if (!WELVIRO.isAlive) {
			return;
		}
		// Posting before the null check keeps the loop going through frames with no screen shown.
		handler.postDelayed(this, delay);
		if (MainCanvas.shown == null) {
			return;
		}
		MainCanvas.shown.keyAction();
		// Read again after keyAction, which can switch screens. A screen shown during run is
		// driven from the next frame on, so that its run comes before its first paint.
		MainCanvas screen = MainCanvas.shown;
		screen.run();
		screen.runThread();
		if (BitGame.systemA != null) {
			screen.paint(new Canvas(BitGame.systemA), paint);
		}
		if (WELVIRO.cv != null) {
			WELVIRO.cv.invalidate();
		}
	}
}

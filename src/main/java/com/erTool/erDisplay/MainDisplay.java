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
			handler.removeCallbacks(this);
		}
		handler = new Handler(Looper.getMainLooper());
		handler.post(this);
	}

	public void setFPS(int fps) {
		delay = 1000 / fps;
	}

	public void run() {
		if (!WELVIRO.isAlive) {
			return;
		}
		handler.postDelayed(this, delay);
		// The shown screen is read again for each call, since a keyAction can switch screens.
		if (MainCanvas.shown == null) {
			return;
		}
		MainCanvas.shown.keyAction();
		MainCanvas.shown.run();
		MainCanvas.shown.runThread();
		if (BitGame.systemA != null) {
			MainCanvas.shown.paint(new Canvas(BitGame.systemA), paint);
		}
		if (WELVIRO.cv != null) {
			WELVIRO.cv.invalidate();
		}
	}
}

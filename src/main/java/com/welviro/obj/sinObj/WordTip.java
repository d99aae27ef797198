/*
 * Draws a text in a random color, centered on tip[0], that rises and then fades. paint draws the
 * current state before advancing it.
 */
package com.welviro.obj.sinObj;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.erTool.erDisplay.WELVIRO;

public class WordTip {
	private int tip[] = new int[2];
	private String tipS;
	private int speed, alpha;
	private boolean isDead;
	private boolean isAlpha;
	private int color[] = new int[3];

	public WordTip(int tip[], String tipS) {
		// The array is kept, not copied, so the rise also changes the caller's tip[1].
		this.tip = tip;
		this.tipS = tipS;
		speed = 24;
		alpha = 255;
		for (int i = 0; i < color.length; i++) {
			color[i] = WELVIRO.getRandom(255);
		}
		isAlpha = false;
	}

	/**
	 * Rise steps are 24, 20, 16, 12, 8 and 4, an 84-pixel climb. On the sixth step fading starts
	 * at 8 per step, so isDead turns true on step 37.
	 */
	private void run() {
		tip[1] -= speed;
		speed -= 4;
		if (speed <= 1) {
			speed = 1;
			if (!isAlpha) {
				isAlpha = true;
			}
		}
		if (isAlpha) {
			alpha -= 8;
			if (alpha <= 0) {
				alpha = 0;
				isDead = true;
			}
		}
	}

	public void paint(Canvas canvas, Paint paint) {
		paintStatus(canvas, paint);
		this.run();
	}

	private void paintStatus(Canvas canvas, Paint paint) {
		paint.setColor(Color.rgb(color[0], color[1], color[2]));
		paint.setAlpha(alpha);
		canvas.drawText(tipS, tip[0]
				- WELVIRO.EF.stringWidth(paint, tipS) / 2, tip[1],
				paint);
		paint.setAlpha(255);
	}

	public boolean isDead() {
		return isDead;
	}
}

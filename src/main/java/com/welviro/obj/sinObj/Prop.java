/*
 * Shows a rising, fading pair of item images. PicData.prop2 is drawn at the point and
 * PicData.prop1 65 pixels above it. Each paint call moves the images first, then draws both at the
 * current alpha.
 */
package com.welviro.obj.sinObj;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.erTool.erDisplay.WELVIRO;
import com.erTool.erDisplay.MainCanvas;
import com.erTool.erPreTool.BitGame;
import com.welviro.shareTool.SoundPlayer;
import com.welviro.shareTool.SoundSta;
import com.welviro.sunData.PicData;

public class Prop {
	private int prop[] = new int[2];
	private int type;
	private int alpha, speed, speedAdd;
	private boolean isDead;

	public Prop(int type) {
		this.type = type;
		prop[0] = MainCanvas.w_fixed / 2;
		prop[1] = 610;
		alpha = 255;
		speed = 40;
		speedAdd = -5;
		isDead = false;
		if (type != 0) {
			SoundPlayer.muaup.aupStart(SoundSta.AU_5 + type);
		}
	}

	/**
	 * Speed falls 40, 35 ... 5, then clamps at 2, so the images rise 180 pixels in 8 steps and 2
	 * per step after that. Alpha reaches 0 on step 51, about 266 pixels above y 610.
	 */
	private void run() {
		prop[1] -= speed;
		speed += speedAdd;
		if (speed <= 2) {
			speed = 2;
		}
		alpha -= 5;
		if (alpha <= 0) {
			alpha = 0;
			isDead = true;
		}
	}

	public void paint(Canvas canvas, Paint paint) {
		this.run();
		paintStatus(canvas, paint);
	}

	private void paintStatus(Canvas canvas, Paint paint) {
		paint.setAlpha(alpha);
		WELVIRO.EP.paintImage(canvas, paint,
				BitGame.imageSrcs(PicData.prop2[type]), prop[0],
				prop[1], 0);
		WELVIRO.EP.paintImage(canvas, paint,
				BitGame.imageSrcs(PicData.prop1[type]), prop[0],
				prop[1] - 65, 0);
		// Restores full alpha on the Paint passed in, so later drawing with it is not faded.
		paint.setAlpha(255);
	}

	public boolean isDead() {
		return isDead;
	}
}

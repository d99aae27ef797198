/*
 * Animates one bubble falling out of play. Each paint call first advances the state and then draws
 * it. In status 0 the bubble flies on an arc, bouncing off the side limits until it reaches y 762.
 * Status 1 then plays a short burst, after which isDead turns true.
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
import com.welviro.sunData.PreData;

public class BubbleDown {
	private int bubble[] = new int[5];
	private int speX, speY, speAddY;
	private boolean isDead = false;
	public int status;
	private int curSpr;

	public BubbleDown(int x, int y, int type, int status) {
		bubble[0] = x;
		bubble[1] = y;
		bubble[2] = 45;
		bubble[3] = 45;
		bubble[4] = type;
		// The sign of speX follows PreData's bubble direction. speY starts negative, so the bubble
		// first rises, and speAddY adds to it each step like gravity.
		speX = WELVIRO.getRandom(5, 15) * PreData.pd.getBubbleDir();
		speY = -WELVIRO.getRandom(10, 20);
		speAddY = WELVIRO.getRandom(2, 7);
		curSpr = 0;
		this.status = 0;
	}

	private void run() {
		switch (status) {
		case 0:
			runMove();
			runDead();
			break;
		case 1:
			runSpr();
			break;
		}
	}

	private void runMove() {
		bubble[0] += speX;
		bubble[1] += speY;
		speY += speAddY;
	}

	private void runDead() {
		// Clamping to the limit before flipping speX stops the bubble from staying past the edge
		// for another step.
		if (bubble[0] <= -22) {
			bubble[0] = -22;
			speX = -speX;
		}
		if (bubble[0] >= MainCanvas.w_fixed + 22) {
			bubble[0] = MainCanvas.w_fixed + 22;
			speX = -speX;
		}
		// The landing sound plays once, because status 1 no longer calls runDead.
		if (bubble[1] >= 762) {
			bubble[1] = WELVIRO.getRandom(20) + 762;
			status = 1;
			SoundPlayer.muaup.aupStart(SoundSta.AU_4);
		}
	}

	private void runSpr() {
		curSpr++;
		// The painted curSpr runs from 0 to 9 and the frame is curSpr / 2, so each of the frames 0
		// to 4 shows for two steps.
		if (curSpr >= 9) {
			curSpr = 9;
			isDead = true;
		}
	}

	public void paint(Canvas canvas, Paint paint) {
		this.run();
		paintStatus(canvas, paint);
	}

	private void paintStatus(Canvas canvas, Paint paint) {
		switch (status) {
		case 0:
			int spr = bubble[4];
			if (PreData.pd.getGmode() == 2 && spr <= 6) {
				spr += 20;
			}
			WELVIRO.EP.paintImage(canvas, paint,
					BitGame.imageSrcs(PicData.bubble[spr]),
					bubble[0], bubble[1], 0);
			break;
		case 1:
			WELVIRO.EP.paintImageX_FV(canvas, paint,
					BitGame.imageSrcs(95),
					bubble[0], bubble[1], curSpr / 2, 5,
					0);
			break;
		}
	}

	public boolean isDead() {
		return isDead;
	}
}

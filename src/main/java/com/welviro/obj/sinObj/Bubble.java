/*
 * Models one bubble in the grid. bubblePre holds the row, column and type, and bubble holds pixel
 * x, y and a 42 by 42 size. paint draws the type's image at x, y. setBubble adds a delta to a
 * value, while setBubblePre overwrites one.
 */
package com.welviro.obj.sinObj;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.erTool.erDisplay.WELVIRO;
import com.erTool.erPreTool.BitGame;
import com.welviro.sunData.LeadData;
import com.welviro.sunData.PicData;
import com.welviro.sunData.PreData;

public class Bubble {
	private int bubble[] = new int[4];
	private int bubblePre[] = new int[3];
	public int deadSta;	
	public int down;

	public Bubble(int i, int j, int type) {
		bubblePre[0] = i;
		bubblePre[1] = j;
		bubblePre[2] = type;
		// odd rows are shifted half a bubble to the right
		bubble[0] = 37 + (bubblePre[0] % 2 == 0 ? 0 : 22) + bubblePre[1] * 45;
		// Rows sit 40 pixels apart below LeadData.leadYTemp. For example, row 1, column 2 gives x
		// = 37 + 22 + 90 = 149 and y = leadYTemp + 40.
		bubble[1] = LeadData.leadYTemp + bubblePre[0] * 40;
		bubble[3] = 42;
		bubble[2] = 42;
		deadSta = 0;
		down = 0;
	}

	/**
	 * Only x, y and type are set here; row, column, size, deadSta and down keep their default 0.
	 */
	public Bubble(int x, int y, int type, int sunTest) {
		bubble[0] = x;
		bubble[1] = y;
		bubblePre[2] = type;
	}

	public void paint(Canvas canvas, Paint paint) {
		paintStatus(canvas, paint);
		paintTest(canvas, paint);
	}

	private void paintStatus(Canvas canvas, Paint paint) {
		int spr = bubblePre[2];
		if (PreData.pd.getGmode() == 2 && spr <= 6) {
			spr += 20;
		}
		WELVIRO.EP.paintImage(canvas, paint, BitGame.imageSrcs(
				PicData.bubble[spr]), bubble[0],
				bubble[1], 0);
	}

	private void paintTest(Canvas canvas, Paint paint) {

	}

	public int getBubble(int i) {
		return bubble[i];
	}

	public int getBubblePre(int i) {
		return bubblePre[i];
	}

	public void setBubble(int i, int j) {
		bubble[i] += j;
	}

	public void setBubblePre(int i, int j) {
		bubblePre[i] = j;
	}

	public boolean isDead() {
		return this.deadSta == 1;
	}
}

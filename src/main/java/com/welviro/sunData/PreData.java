/*
 * A single shared instance holds the 480x800 buffer and the canvas that draws into it, a snapshot
 * copy of that buffer, and the current score, mode, level, stars and bubble direction. The screens
 * read and write these through getters and setters.
 */
package com.welviro.sunData;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.erTool.erDisplay.MainCanvas;

/**
 * The off-screen frame that MenuCanvas and GameCanvas draw into, a kept copy of it, and the state
 * of the game being played.
 */
public class PreData {
	public static PreData pd = new PreData();

	/**
	 * RGB_565 keeps no alpha, so everything drawn here ends up opaque.
	 */
	private Bitmap bitmap = Bitmap.createBitmap(MainCanvas.w_fixed, MainCanvas.h_fixed, Bitmap.Config.RGB_565);
	private Canvas canvas = new Canvas(bitmap);
	/** 保存的画面 */
	private Bitmap bitmapT;

	private int score;
	/** 掉落方向 -1/1 */
	private int bubbleDir;
	/** 游戏模式 0..2 */
	private int gmode;
	/** 关卡 从0开始 */
	private int layer;
	private int star;

	public Bitmap getBitmap() {
		return bitmap;
	}

	public Canvas getCanvas() {
		return canvas;
	}

	/** Keeps a copy of the frame as it is now. */
	public void setBitmapT() {
		// The copy is immutable and replaces any earlier one; getBitmapT returns null until the
		// first call.
		bitmapT = bitmap.copy(bitmap.getConfig(), false);
	}

	public Bitmap getBitmapT() {
		return bitmapT;
	}

	public int getScore() {
		return score;
	}

	public void setScore(int score) {
		this.score = score;
	}

	public int getBubbleDir() {
		return bubbleDir;
	}

	public void setBubbleDir(int bubbleDir) {
		this.bubbleDir = bubbleDir;
	}

	public int getGmode() {
		return gmode;
	}

	public void setGmode(int gmode) {
		this.gmode = gmode;
	}

	public int getLayer() {
		return layer;
	}

	public void setLayer(int layer) {
		this.layer = layer;
	}

	public int getStar() {
		return star;
	}

	public void setStar(int star) {
		this.star = star;
	}
}

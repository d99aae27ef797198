/*
 * Holds the engine's global switches and resources as statics, plus four shared helper singletons:
 * EP draws bitmaps placed by an anchor code, EF measures text, EM tests rectangle overlap, and ES
 * splits, joins and wraps strings. MainDisplay reads isAlive and cv each frame, BitGame opens
 * assets through res, and CanvasView reads isAdaTouchPoint to scale touches. EP's left and top
 * helpers turn every anchor into a top-left corner before drawing.
 */
package com.erTool.erDisplay;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.Log;

import com.erTool.erTouch.CanvasView;

import java.util.Random;

/**
 * Engine switches and the drawing, font, maths and string helpers that the screens share.
 */
public class WELVIRO {
	/**
	 * MainDisplay.run stops reposting itself as soon as this is false.
	 */
	public static boolean isAlive;
	/**
	 * Invalidated after each frame so the view redraws the frame buffer; while it is null, frames
	 * are painted but not shown.
	 */
	public static CanvasView cv;
	/** 重力感应 */
	public static float SENSOR_X, SENSOR_Y, SENSOR_Z;
	public static boolean isDebug;
	/**
	 * Text size in pixels that stringWidth and paintStringX_V set on the Paint, and also
	 * paintStringX_V's line step.
	 */
	public static int fontSize = 25;
	public static boolean isLoadDefFont;
	/** 触摸点按 w_fixed x h_fixed 换算 */
	public static boolean isAdaTouchPoint;
	/**
	 * BitGame opens every asset through this, so setResources must come before any image load;
	 * until then each load fails inside its try and returns null.
	 */
	public static Resources res;

	public static final EPaint EP = new EPaint();
	public static final EFont EF = new EFont();
	public static final EMath EM = new EMath();
	public static final EString ES = new EString();

	private static final Random random = new Random();

	public static void setResources(Resources resources) {
		res = resources;
	}

	/** 0..n-1 */
	public static int getRandom(int n) {
		// n must be positive, or nextInt throws IllegalArgumentException.
		return random.nextInt(n);
	}

	/** a..b-1 */
	public static int getRandom(int a, int b) {
		// b must exceed a; getRandom(3, 7) gives 3, 4, 5 or 6.
		return a + random.nextInt(b - a);
	}

	public static void logTag(String tag, String msg) {
		Log.d(tag, msg);
	}

	/* ===== 绘图 ===== */
	public static class EPaint {
		private int encryptionType;
		private String[] encryptionData;

		/** Only keeps its arguments: no image is stored encrypted. */
		public void setEncryption(int type, String[] data) {
			encryptionType = type;
			encryptionData = data;
		}

		/**
		 * The left edge for a box w x h placed by anchor at x: 0 and 2 centre it, 3 puts its left
		 * edge at x, 4 and 8 its right edge.
		 */
		private int left(int x, int w, int anchor) {
			// For x 100 and w 40: anchor 3 gives 100, 4 or 8 gives 60, and any other value gives
			// 80.
			switch (anchor) {
			case 3:
				return x;
			case 4:
			case 8:
				return x - w;
			default:
				return x - w / 2;
			}
		}

		/** The top edge: 2 and 8 put the bottom edge at y, the others centre the box on y. */
		private int top(int y, int h, int anchor) {
			// For y 100 and h 40: anchor 2 or 8 gives 60, and any other value gives 80.
			return anchor == 2 || anchor == 8 ? y - h : y - h / 2;
		}

		public void paintImage(Canvas g, Paint p, Bitmap bmp, int x, int y, int anchor) {
			if (bmp != null) {
				g.drawBitmap(bmp, left(x, bmp.getWidth(), anchor), top(y, bmp.getHeight(), anchor), p);
			}
		}

		/** Draws bmp turned by angle degrees about its point (pivotX, pivotY), which lands on (x, y). */
		public void paintImageRotate(Canvas g, Paint p, Bitmap bmp, int pivotX, int pivotY, int angle, int x, int y) {
			if (bmp != null) {
				// save and restore keep the translate and rotate from reaching later draws on g;
				// with y pointing down, a positive angle turns clockwise.
				g.save();
				g.translate(x, y);
				g.rotate(angle);
				g.drawBitmap(bmp, -pivotX, -pivotY, p);
				g.restore();
			}
		}

		/** Draws frame number frame of a strip of frames equal frames laid side by side. */
		public void paintImageX_FV(Canvas g, Paint p, Bitmap strip, int x, int y, int frame, int frames, int anchor) {
			if (strip != null) {
				// Integer division: a 50-pixel strip of 5 frames gives w 10, so frame 3 is source
				// x 30 to 40. frames must be positive and frame must lie within 0..frames-1;
				// leftover pixels at the right are never drawn.
				int w = strip.getWidth() / frames;
				int h = strip.getHeight();
				int l = left(x, w, anchor);
				int t = top(y, h, anchor);
				g.drawBitmap(strip, new Rect(frame * w, 0, frame * w + w, h), new Rect(l, t, l + w, t + h), p);
			}
		}

		/** Draws number with a strip of the ten digits 0-9, gap pixels between digits. */
		public void paintNumberX(Canvas g, Paint p, Bitmap digits, int number, int x, int y, int gap, int anchor) {
			if (digits != null) {
				String s = String.valueOf(number);
				int w = digits.getWidth() / 10;
				int h = digits.getHeight();
				// The box is all the digits plus the gaps between them. For 307 with 10-pixel
				// digits and gap 2 it is 3 x 10 + 2 x 2 = 34 wide, so anchor 3 at x 20 draws the
				// digits at 20, 32 and 44.
				int l = left(x, s.length() * w + (s.length() - 1) * gap, anchor);
				int t = top(y, h, anchor);
				for (int i = 0; i < s.length(); i++) {
					int d = s.charAt(i) - '0';
					// A minus sign falls outside 0..9, so it leaves a blank slot while l still
					// advances.
					if (d >= 0 && d <= 9) {
						g.drawBitmap(digits, new Rect(d * w, 0, d * w + w, h), new Rect(l, t, l + w, t + h), p);
					}
					l += w + gap;
				}
			}
		}

		public void paintImageZoom(Canvas g, Paint p, Bitmap bmp, int left, int top, int w, int h) {
			if (bmp != null && w > 0 && h > 0) {
				// A null source rectangle scales the whole bitmap to fill w x h, so the aspect
				// ratio can change.
				g.drawBitmap(bmp, null, new Rect(left, top, left + w, top + h), p);
			}
		}
	}

	/* ===== 字体 ===== */
	public static class EFont {
		public int linew, offsetW, offsetH;

		/** No font is loaded (isLoadDefFont is off), so no cached font is kept to clear. */
		public void clearVSFont() {
		}

		public int stringWidth(Paint p, String text) {
			// The size stays set on the caller's Paint after the call.
			p.setTextSize(fontSize);
			return (int) p.measureText(text);
		}
	}

	/* ===== 数学 ===== */
	public static class EMath {
		/** Rectangles by left, top, width and height. */
		public boolean intersectRectWithRect(int x1, int y1, int w1, int h1, int x2, int y2, int w2, int h2) {
			// Right and bottom edges are exclusive: boxes at x 0 and x 10, both 10 wide, only
			// touch and give false.
			return x1 < x2 + w2 && x2 < x1 + w1 && y1 < y2 + h2 && y2 < y1 + h1;
		}
	}

	/* ===== 字符串 ===== */
	public static class EString {
		/** Splits at each literal sep; an empty piece after the last sep is dropped. */
		public String[] split(String text, String sep) {
			java.util.ArrayList<String> parts = new java.util.ArrayList<String>();
			int from = 0;
			int at;
			// sep must not be empty, since an empty match leaves from where it was. For "1,2,,"
			// and "," the pieces are "1", "2" and "", so only an empty piece at the very end is
			// lost.
			while ((at = text.indexOf(sep, from)) >= 0) {
				parts.add(text.substring(from, at));
				from = at + sep.length();
			}
			if (from < text.length()) {
				parts.add(text.substring(from));
			}
			return parts.toArray(new String[parts.size()]);
		}

		public int[] getInts(String text, String sep) {
			String[] parts = split(text, sep);
			int[] ints = new int[parts.length];
			for (int i = 0; i < parts.length; i++) {
				// Each piece is trimmed. An empty or non-numeric piece, as in "1,,2", throws
				// NumberFormatException, and empty text gives an empty array.
				ints[i] = Integer.parseInt(parts[i].trim());
			}
			return ints;
		}

		/**
		 * Puts sep only between values: {3, 1} with "," gives "3,1", which getInts reads back.
		 */
		public String getStrs(int[] ints, String sep) {
			StringBuilder sb = new StringBuilder();
			for (int i = 0; i < ints.length; i++) {
				if (i > 0) {
					sb.append(sep);
				}
				sb.append(ints[i]);
			}
			return sb.toString();
		}

		/**
		 * Draws text wrapped inside the box (x1, y1)-(x2, y2) in colourIn, outlined n pixels wide
		 * in colourOut; a new line starts at each "\n", and lines that do not fit above y2 are left out.
		 */
		public void paintStringX_V(Canvas g, Paint p, String text, int x1, int y1, int x2, int y2, int[] colourIn,
				int[] colourOut, int n) {
			p.setTextSize(fontSize);
			// drawText takes the baseline, so the first line sits one fontSize below y1; the loop
			// ends once a baseline would pass y2.
			int y = y1 + fontSize;
			int start = 0;
			while (start < text.length() && y <= y2) {
				// Skips the newline that ended the previous line. Consecutive newlines are each
				// skipped without moving y, so blank lines take no space.
				if (text.charAt(start) == '\n') {
					start++;
					continue;
				}
				int stop = text.indexOf('\n', start);
				if (stop < 0) {
					stop = text.length();
				}
				// breakText counts the characters from start that fit in x2 - x1 pixels, stopping
				// at the newline. At least one character is taken, so a character wider than the
				// box still moves start on.
				int end = start + Math.max(1, p.breakText(text, start, stop, true, x2 - x1, null));
				String line = text.substring(start, end);
				// The outline is the line drawn four times, n pixels left, right, up and down, in
				// colourOut, then once in colourIn on top. Both arrays need red, green and blue at
				// indices 0 to 2.
				p.setColor(Color.rgb(colourOut[0], colourOut[1], colourOut[2]));
				g.drawText(line, x1 - n, y, p);
				g.drawText(line, x1 + n, y, p);
				g.drawText(line, x1, y - n, p);
				g.drawText(line, x1, y + n, p);
				p.setColor(Color.rgb(colourIn[0], colourIn[1], colourIn[2]));
				g.drawText(line, x1, y, p);
				// EF.offsetH adds extra space between lines.
				y += fontSize + EF.offsetH;
				start = end;
			}
		}
	}
}

/*
 * Caches decoded images by id in a concurrent map, so the loading thread and the frame loop can
 * use it together. loadImage fills the cache ahead of a screen, imageSrcs decodes on demand when
 * an id is missing, and disImage drops a screen's images except those listed in imageSrcsNoDis.
 */
package com.erTool.erPreTool;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.erTool.erDisplay.WELVIRO;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The frame buffer and the image cache. Images are asset files named by id: png/ID.png and
 * jpg/ID.jpg. The loading thread fills the cache while the frame loop paints from it.
 */
public class BitGame {
	/** 480x800 帧缓冲 */
	public static Bitmap systemA;
	/** 常驻图片, never released by disImage */
	public static int[] imageSrcsNoDis = {};

	private static final Map<Integer, Bitmap> srcs = new ConcurrentHashMap<Integer, Bitmap>();

	/** Decodes the listed images that are not loaded yet; screen names the caller. */
	public static void loadImage(ArrayList<Integer> png, ArrayList<Integer> jpg, int screen) {
		for (Integer id : png) {
			load(id, "png");
		}
		for (Integer id : jpg) {
			load(id, "jpg");
		}
	}

	public static void disImage(ArrayList<Integer> png, ArrayList<Integer> jpg) {
		// Copies png so the caller's list is left as it was.
		ArrayList<Integer> ids = new ArrayList<Integer>(png);
		ids.addAll(jpg);
		for (Integer id : ids) {
			if (!isNoDis(id)) {
				srcs.remove(id);
			}
		}
	}

	/** The image of id, decoded on first use when no screen has loaded it. */
	public static Bitmap imageSrcs(int id) {
		// The png folder is tried first; jpg is tried only when no png opens for the id.
		Bitmap bmp = load(id, "png");
		return bmp != null ? bmp : load(id, "jpg");
	}

	public static void clearSrcs() {
		srcs.clear();
	}

	private static boolean isNoDis(int id) {
		for (int keep : imageSrcsNoDis) {
			if (keep == id) {
				return true;
			}
		}
		return false;
	}

	private static Bitmap load(int id, String type) {
		// The key is the id alone, so an id cached from either folder is returned whatever type is
		// asked for.
		Bitmap bmp = srcs.get(id);
		if (bmp == null) {
			try {
				InputStream in = WELVIRO.res.getAssets().open(type + "/" + id + "." + type);
				bmp = BitmapFactory.decodeStream(in);
				in.close();
				// ConcurrentHashMap rejects null, so a stream that decodes to null throws here and
				// the catch returns null without caching anything.
				srcs.put(id, bmp);
			} catch (Exception e) {
				return null;
			}
		}
		return bmp;
	}
}

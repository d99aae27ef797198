/*
 * Test harness that runs the real game under Robolectric. The constructor resets the statics a
 * previous test left behind, wipes the save data and launches the activity. frames advances the
 * fake clock one 33 ms loop step at a time, and settle waits out loading. tap and drag send
 * single-finger events scaled to the view, while screen and field read private state by reflection
 * for assertions.
 */
package com.ixtatec.leisure004.chppdlm.ydmm23;

import android.app.AlertDialog;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import cn.cmgame.billing.api.GameInterface;

import com.erTool.erDisplay.MainCanvas;
import com.erTool.erDisplay.WELVIRO;
import com.erTool.erPreTool.BitGame;
import com.welviro.canvasMain.erMain.LoadCanvas;
import com.welviro.shareTool.GDataBase;
import com.welviro.shareTool.GameSta;
import com.welviro.shareTool.PreSta;
import com.welviro.shareTool.SoundPlayer;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

/**
 * The host's part under Robolectric: launches the real Application and Activity, steps the main
 * looper at the game's 30 frames a second and touches the CanvasView as a finger would.
 */
public class GameHost {
	public final ActivityController<Loveplay004_chppdlm_Activity> controller;
	public final Loveplay004_chppdlm_Activity activity;
	/**
	 * Static so it survives between tests in the same JVM.
	 */
	private static boolean launched;

	public GameHost() {
		// Robolectric schedules a looping player's next completion twice each time it completes, so the
		// looping music's events double every loop until the looper never returns: a duration longer
		// than any play keeps the music playing without completing.
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(Integer.MAX_VALUE, 0));
		// Statics outlive a test in the same JVM: each launch starts from a fresh game.
		Loveplay004_chppdlm_Activity.gameLoad = null;
		Loveplay004_chppdlm_Activity.gameLogo = null;
		Loveplay004_chppdlm_Activity.gameMenu = null;
		Loveplay004_chppdlm_Activity.gameCanvas = null;
		MainCanvas.shown = null;
		MainCanvas.mPoint.clear();
		PreSta.IS_SoundAU = true;
		GameSta.MENU = 0;
		GameSta.GAME = 0;
		SoundPlayer.muaup = new SoundPlayer();
		// Every launch starts unpaid, which the trial test relies on.
		GameInterface.setPaidForTest(false);
		controller = Robolectric.buildActivity(Loveplay004_chppdlm_Activity.class);
		activity = controller.get();
		// The first use of GDataBase opens the save data for this activity; a later launch in the
		// same JVM opens it anew.
		if (launched) {
			GDataBase.db = new GDataBase();
		}
		launched = true;
		// Wiped before setup so the activity starts with empty save data.
		GDataBase.db.delDB();
		// setup takes the activity through create, start and resume to visible; settle then lets
		// the first loading finish.
		controller.setup();
		settle();
	}

	public void frames(int n) {
		for (int i = 0; i < n; i++) {
			// 33 ms matches MainDisplay's default delay, so each call runs one frame of its
			// Handler loop.
			ShadowLooper.idleMainLooper(33, TimeUnit.MILLISECONDS);
		}
	}

	/** Runs frames until no loading screen is shown, then a few more. */
	public void settle() {
		// The 2000 cap keeps a stuck loader from hanging the test. The looper clock is fake, so
		// the real sleep is what gives a loading thread time to finish.
		for (int i = 0; i < 2000 && (Loveplay004_chppdlm_Activity.isLoading || MainCanvas.shown instanceof LoadCanvas); i++) {
			frames(1);
			if (Loveplay004_chppdlm_Activity.isLoading) {
				try {
					Thread.sleep(5);
				} catch (InterruptedException e) {
					throw new RuntimeException(e);
				}
			}
		}
		// The extra frames let the new screen run and paint before the test looks at it.
		frames(3);
	}

	private void touch(int action, int x, int y) {
		View v = WELVIRO.cv;
		// The inverse of CanvasView's scaling: on a 960x1600 view, a tap at (100, 300) is sent as
		// (200, 600). The factor is 1 while the view has no size.
		float sx = v.getWidth() > 0 ? v.getWidth() / 480f : 1;
		float sy = v.getHeight() > 0 ? v.getHeight() / 800f : 1;
		// A single-pointer event, so the finger gets id 0, the one ButtonGame and ShareCtrl read.
		MotionEvent e = MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, x * sx, y * sy, 0);
		v.dispatchTouchEvent(e);
		e.recycle();
	}

	/** A finger down at (x, y) of the 480x800 screen for a few frames, then lifted. */
	public void tap(int x, int y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		// Held for three frames so buttons see the press before the lift, then one frame after the
		// lift for the click.
		frames(3);
		touch(MotionEvent.ACTION_UP, x, y);
		frames(1);
		// A tap can open a loading screen, so settle follows.
		settle();
	}

	/** A finger pressed at (x1, y1), moved to (x2, y2) over eight frames, then lifted. */
	public void drag(int x1, int y1, int x2, int y2) {
		touch(MotionEvent.ACTION_DOWN, x1, y1);
		frames(2);
		for (int i = 1; i <= 8; i++) {
			// Integer steps; the eighth step lands exactly on (x2, y2).
			touch(MotionEvent.ACTION_MOVE, x1 + (x2 - x1) * i / 8, y1 + (y2 - y1) * i / 8);
			frames(1);
		}
		touch(MotionEvent.ACTION_UP, x2, y2);
		frames(1);
		settle();
	}

	public void back() {
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		frames(1);
	}

	/** Clicks the negative button of the dialog on screen. */
	public void no() {
		// Uses the most recent dialog shown; the call throws if no dialog has been shown.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		frames(1);
	}

	/** The shown screen's class, with the Menu or Game inside MenuCanvas and GameCanvas. */
	public String screen() {
		Object shown = MainCanvas.shown;
		String name = shown == null ? "none" : shown.getClass().getSimpleName();
		// field returns null for a missing field or for no screen, so a plain screen reports only
		// its class name.
		Object inner = field(shown, "menu");
		if (inner == null) {
			inner = field(shown, "game");
		}
		return inner == null ? name : name + "/" + inner.getClass().getSimpleName();
	}

	/** A private field of the game's own code, as the host reads it for a report. */
	public static Object field(Object owner, String name) {
		if (owner == null) {
			return null;
		}
		// getDeclaredField sees only one class's own fields, so the loop climbs the superclasses;
		// the result is null when none of them declares the name.
		for (Class<?> c = owner.getClass(); c != null; c = c.getSuperclass()) {
			try {
				Field f = c.getDeclaredField(name);
				f.setAccessible(true);
				return f.get(owner);
			} catch (NoSuchFieldException e) {
				// look in the superclass
			} catch (IllegalAccessException e) {
				throw new RuntimeException(e);
			}
		}
		return null;
	}

	public void savePng(String path) throws Exception {
		try (FileOutputStream out = new FileOutputStream(path)) {
			// systemA must already exist; PNG ignores the quality value of 100.
			BitGame.systemA.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}

/*
 * Robolectric tests of engine pieces. They check that save data survives a fresh GDataBase and
 * that every image id the screens list decodes from the assets. They also check where EP's digit
 * and frame-strip painters put pixels, using small synthetic bitmaps whose frame index can be read
 * back from the grey level.
 */
package com.ixtatec.leisure004.chppdlm.ydmm23;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.erTool.erDisplay.WELVIRO;
import com.erTool.erPreTool.BitGame;
import com.welviro.canvasMain.game.GameCha;
import com.welviro.canvasMain.game.GameErr;
import com.welviro.canvasMain.game.GamePass;
import com.welviro.canvasMain.game.GamePlay;
import com.welviro.canvasMain.menu.Menu1;
import com.welviro.canvasMain.menu.Menu2;
import com.welviro.canvasMain.menu.Menu3;
import com.welviro.canvasMain.menu.Menu4;
import com.welviro.sunData.PicData;
import com.welviro.shareTool.GDataBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class EngineTest {
	@Test
	public void saveDataReadsBackAfterARestart() {
		// Launching the host wipes the save data, so only the values set below exist.
		new GameHost();
		GDataBase.db.setStars(1, 39, 3);
		GDataBase.db.setScorec(0, 2, 450);
		GDataBase.db.setScoreo(1, 0, 1230);
		GDataBase.db.setProp(3, 7);
		GDataBase.db.setLayerc(0, 12);
		GDataBase.db.setGameMode(2, 1);
		GDataBase.db.setScore(990);
		GDataBase.db.saveDB();
		// A new instance reads from storage, so the checks below show that saveDB wrote the
		// values.
		GDataBase.db = new GDataBase();
		assertEquals(3, GDataBase.db.getStars(1, 39));
		assertEquals(450, GDataBase.db.getScorec(0, 2));
		assertEquals(1230, GDataBase.db.getScoreo(1, 0));
		assertEquals(7, GDataBase.db.getProp(3));
		assertEquals(12, GDataBase.db.getLayerc(0));
		assertEquals(1, GDataBase.db.getGameMode(2));
		// Only slot 2 was set, so slot 1 reads back 0.
		assertEquals(0, GDataBase.db.getGameMode(1));
		assertEquals(990, GDataBase.db.getScore());
	}

	@Test
	public void everyImageTheScreensListDecodes() throws Exception {
		new GameHost();
		Object[] screens = { new Menu1(), new Menu2(), new Menu3(), new Menu4(), new GamePlay(), new GamePass(),
				new GameErr(), new GameCha(), Loveplay004_chppdlm_Activity.gameLoad };
		ArrayList<int[]> lists = new ArrayList<int[]>(Arrays.asList(PicData.help, PicData.bg, PicData.bubble,
				PicData.prop1, PicData.prop2, new int[] { 17, 18 }));
		for (Object screen : screens) {
			// The id lists are private, so they are read by reflection through GameHost.field.
			lists.add((int[]) GameHost.field(screen, "imageNumsPNG"));
			lists.add((int[]) GameHost.field(screen, "imageNumsJPG"));
		}
		for (int[] ids : lists) {
			for (int id : ids) {
				// imageSrcs decodes on demand, so no screen needs to be loaded first; the message
				// names the id that failed.
				assertNotNull("image " + id, BitGame.imageSrcs(id));
			}
		}
		// Sizes are checked as decoded: 42 pixels wide for the first bubble and 800 high for a
		// background.
		assertEquals(42, BitGame.imageSrcs(PicData.bubble[0]).getWidth());
		assertEquals(800, BitGame.imageSrcs(PicData.bg[3]).getHeight());
	}

	/** A strip of n frames, 10x10 each, frame i filled with grey level 20 * i. */
	private static Bitmap strip(int n) {
		Bitmap b = Bitmap.createBitmap(10 * n, 10, Bitmap.Config.ARGB_8888);
		Canvas c = new Canvas(b);
		Paint p = new Paint();
		for (int i = 0; i < n; i++) {
			// Frame 0 is black and frame 4 is grey 80, so grey() returns the frame number.
			p.setColor(Color.rgb(20 * i, 20 * i, 20 * i));
			c.drawRect(10 * i, 0, 10 * i + 10, 10, p);
		}
		return b;
	}

	private static int grey(Bitmap b, int x, int y) {
		// Dividing red by 20 undoes the fill: red 60 reads as frame 3.
		return Color.red(b.getPixel(x, y)) / 20;
	}

	@Test
	public void numbersPickEachDigitAndAnchorAtTheirEdge() {
		Bitmap digits = strip(10);
		Bitmap out = Bitmap.createBitmap(200, 40, Bitmap.Config.ARGB_8888);
		out.eraseColor(Color.WHITE);
		Canvas g = new Canvas(out);
		// left edge at x 20, two pixels between digits
		WELVIRO.EP.paintNumberX(g, new Paint(), digits, 307, 20, 10, 2, 3);
		// The digits are 10 wide at x 20-29, 32-41 and 44-53, and the centred 10-pixel height
		// spans y 5 to 14, so x 25, 37 and 49 hit 3, 0 and 7.
		assertEquals(3, grey(out, 25, 10));
		assertEquals(0, grey(out, 37, 10));
		assertEquals(7, grey(out, 49, 10));
		// Nothing is drawn left of the anchor edge.
		assertEquals(Color.WHITE, out.getPixel(19, 10));
		// right edge at x 180
		WELVIRO.EP.paintNumberX(g, new Paint(), digits, 95, 180, 30, 0, 4);
		// 95 is 20 pixels wide, so anchor 4 at 180 puts the 9 at x 160-169 and the 5 at x 170-179,
		// centred on y 30.
		assertEquals(9, grey(out, 165, 30));
		assertEquals(5, grey(out, 175, 30));
		assertEquals(Color.WHITE, out.getPixel(181, 30));
	}

	@Test
	public void frameStripDrawsOnlyTheChosenFrameCentred() {
		Bitmap out = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
		out.eraseColor(Color.WHITE);
		// strip(5) is 50x10, so frame 3 is source x 30 to 40, drawn centred on (20, 20) at 15 to
		// 24 each way.
		WELVIRO.EP.paintImageX_FV(new Canvas(out), new Paint(), strip(5), 20, 20, 3, 5, 0);
		assertEquals(3, grey(out, 15, 15));
		assertEquals(3, grey(out, 24, 24));
		// Pixels at x 14 and x 25 lie just outside the 10-pixel box.
		assertEquals(Color.WHITE, out.getPixel(25, 20));
		assertEquals(Color.WHITE, out.getPixel(14, 20));
		// EM treats the same box as covering 15 to 24, matching the drawn pixels.
		assertTrue(WELVIRO.EM.intersectRectWithRect(24, 24, 1, 1, 15, 15, 10, 10));
	}
}

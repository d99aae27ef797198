/*
 * Checks start-up and screen switching on a fresh GameHost: the home menu drawn into the frame,
 * the load state each show call picks, and the cancel path of the exit dialog.
 */
package com.ixtatec.leisure004.chppdlm.ydmm23;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;

import com.erTool.erPreTool.BitGame;
import com.welviro.canvasMain.erMain.GameCanvas;
import com.welviro.canvasMain.erMain.LoadCanvas;
import com.welviro.canvasMain.erMain.MenuCanvas;
import com.welviro.sunData.PreData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
	@Test
	public void launchShowsLoadingThenHomeMenuDrawn() {
		GameHost host = new GameHost();
		assertEquals("MenuCanvas/Menu1", host.screen());
		// the home menu's start button (image 7) is drawn at its place in the frame
		assertEquals(BitGame.imageSrcs(7).getPixel(130, 45), BitGame.systemA.getPixel(240, 488));
	}

	@Test
	public void loadingFadesTheLastPictureOnlyWhenTheSameCanvasIsShownAgain() {
		GameHost host = new GameHost();
		// Showing a menu again from a menu gives loadSta 2, and both saved pictures then match at
		// 240,488. Switching to the game gives 0, and showing the game from the game gives 1.
		MenuCanvas.showMenu(1);
		assertEquals(2, LoadCanvas.loadSta);
		assertEquals(PreData.pd.getBitmap().getPixel(240, 488), PreData.pd.getBitmapT().getPixel(240, 488));
		host.settle();
		MenuCanvas.showGame(0);
		assertEquals(0, LoadCanvas.loadSta);
		host.settle();
		GameCanvas.showGame(1);
		assertEquals(1, LoadCanvas.loadSta);
	}

	@Test
	public void backShowsExitDialogAndCancelKeepsTheGameRunning() {
		GameHost host = new GameHost();
		// Leave the home menu first, so that the back tap at 394,754 after cancelling proves the
		// game still answers input.
		host.tap(240, 488);
		host.back();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		// no clicks the negative button, which calls onCancelExit, so the activity must not be
		// finishing.
		host.no();
		assertFalse(host.activity.isFinishing());
		host.tap(394, 754);
		assertEquals("MenuCanvas/Menu1", host.screen());
	}
}

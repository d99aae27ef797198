/*
 * Drives the menus with taps and drags on a GameHost and checks the results. It reads menu and
 * sound fields from the running game through GameHost.field, the purchase type left in
 * Loveplay004_chppdlm_Activity.indexOfSmsType, Robolectric's latest toast and host.screen(). JUnit
 * builds a fresh GameHost for each test, so each test starts on the home menu. The helper open
 * jumps straight to a menu number and settles before any tap. GameInterface.doBilling answers
 * unpaid unless setPaidForTest(true) was called, so locked items stay locked here.
 */
package com.ixtatec.leisure004.chppdlm.ydmm23;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.media.MediaPlayer;

import com.erTool.erDisplay.MainCanvas;
import com.welviro.canvasMain.erMain.MenuCanvas;
import com.welviro.shareTool.GDataBase;
import com.welviro.shareTool.PreSta;
import com.welviro.shareTool.SoundPlayer;
import com.welviro.sunData.PreData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {
	private GameHost host = new GameHost();

	/**
	 * The game's music player, taken from the field mup of SoundPlayer.muaup; null means the
	 * player has been freed.
	 */
	private MediaPlayer music() {
		return (MediaPlayer) GameHost.field(SoundPlayer.muaup, "mup");
	}

	/**
	 * Polls every 10 ms for at most 200 rounds, about 2 seconds, until the player exists and is
	 * playing. It never fails by itself, so the assertion after it is what reports a timeout.
	 */
	private void waitForMusic() throws InterruptedException {
		for (int i = 0; i < 200 && (music() == null || !music().isPlaying()); i++) {
			Thread.sleep(10);
		}
	}

	/**
	 * Status of the menu object in the shown canvas's field menu. The cast unboxes, so a null
	 * value throws instead of failing an assertEquals.
	 */
	private int menuStatus() {
		return (Integer) GameHost.field(GameHost.field(MainCanvas.shown, "menu"), "status");
	}

	/**
	 * Settling after showMenu lets the switch finish, so the following taps reach the new menu.
	 */
	private void open(int menu) {
		MenuCanvas.showMenu(menu);
		host.settle();
	}

	@Test
	public void homeMenuButtons() throws Exception {
		// The music may start after the host is built, so the test waits before asserting that it
		// plays.
		waitForMusic();
		assertTrue(music().isPlaying());
		// The button at 62,757 turns both sound switches off together and frees the player. A
		// second tap turns both on and plays again.
		host.tap(62, 757);
		assertFalse(PreSta.IS_SoundMU || PreSta.IS_SoundAU);
		assertNull(music());
		host.tap(62, 757);
		assertTrue(PreSta.IS_SoundMU && PreSta.IS_SoundAU);
		assertTrue(music().isPlaying());
		// 345,757 sets status 4, 394,753 brings it back to -1, and 429,757 sets 5, the about page.
		host.tap(345, 757);
		assertEquals(4, menuStatus());
		host.tap(394, 753);
		assertEquals(-1, menuStatus());
		host.tap(429, 757);
		assertEquals(5, menuStatus());
		host.tap(240, 488); // only the back button is live on the about page
		assertEquals(5, menuStatus());
		host.tap(394, 753);
		// 146,757 goes through GameInterface.viewMoreGames, whose notice is the toast checked
		// here.
		host.tap(146, 757);
		assertEquals("更多游戏，敬请期待", ShadowToast.getTextOfLatestToast());
		host.tap(240, 60); // no button there
		assertEquals("MenuCanvas/Menu1", host.screen());
		host.tap(240, 488);
		assertEquals("MenuCanvas/Menu2", host.screen());
	}

	@Test
	public void lockedModesAskForThePurchaseUntilEnoughStars() {
		// With no stars, mode 1 asks for purchase type 7. That purchase answers unpaid, so the
		// failure toast shows and the mode menu stays.
		open(1);
		host.tap(240, 436);
		assertEquals(7, Loveplay004_chppdlm_Activity.indexOfSmsType);
		assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
		assertEquals("MenuCanvas/Menu2", host.screen());
		// 33 levels at 3 stars give 99, one short of what the next line completes.
		for (int i = 0; i < 33; i++) {
			GDataBase.db.setStars(0, i, 3);
		}
		GDataBase.db.setStars(0, 33, 1); // exactly the 100 that mode 1 needs
		open(1);
		host.tap(240, 436);
		assertEquals("MenuCanvas/Menu3", host.screen());
		assertEquals(1, PreData.pd.getGmode());
		open(1);
		// Mode 2 asks for type 8 until its saved flag is set. After setGameMode(2, 1) the same tap
		// starts play in mode 2 directly.
		host.tap(240, 590);
		assertEquals(8, Loveplay004_chppdlm_Activity.indexOfSmsType);
		GDataBase.db.setGameMode(2, 1);
		host.tap(240, 590);
		assertEquals("GameCanvas/GamePlay", host.screen());
		assertEquals(2, PreData.pd.getGmode());
		open(1);
		// Mode 0 at y 282 has no lock and leads to the level menu.
		host.tap(240, 282);
		assertEquals(0, PreData.pd.getGmode());
		assertEquals("MenuCanvas/Menu3", host.screen());
		// Each back tap at 394,754 climbs one menu: from the level list to the mode choice, then
		// to home.
		host.tap(394, 754);
		assertEquals("MenuCanvas/Menu2", host.screen());
		host.tap(394, 754);
		assertEquals("MenuCanvas/Menu1", host.screen());
	}

	@Test
	public void levelSelectOpensPassedAndNextLevelsAndAsksForTheOneAfter() {
		// Rows sit 88 px apart from y 178. With layerc 2 in mode 0, rows 0 to 2 open, row 3 asks
		// for purchase type 6, and row 4 ignores the tap.
		PreData.pd.setGmode(0);
		GDataBase.db.setLayerc(0, 2);
		open(2);
		host.tap(240, 178 + 88 * 3);
		assertEquals(6, Loveplay004_chppdlm_Activity.indexOfSmsType);
		// Reset so the row 4 tap can show that it made no request.
		Loveplay004_chppdlm_Activity.indexOfSmsType = -1;
		host.tap(240, 178 + 88 * 4);
		assertEquals(-1, Loveplay004_chppdlm_Activity.indexOfSmsType);
		assertEquals("MenuCanvas/Menu3", host.screen());
		host.tap(240, 178 + 88 * 2);
		assertEquals("GameCanvas/GamePlay", host.screen());
		assertEquals(2, PreData.pd.getLayer());
		open(2);
		host.tap(240, 178);
		assertEquals("GameCanvas/GamePlay", host.screen());
		assertEquals(0, PreData.pd.getLayer());
		open(2);
		host.tap(132, 752);
		assertEquals("MenuCanvas/Menu4", host.screen());
	}

	/**
	 * Current y of a level row: column 1 of the menu's layer array, which changes as the list
	 * scrolls.
	 */
	private int rowY(int row) {
		return ((int[][]) GameHost.field(GameHost.field(MainCanvas.shown, "menu"), "layer"))[row][1];
	}

	@Test
	public void levelListScrollsFlingsAndStopsAtBothEnds() {
		open(2);
		// A 120 px swipe must move row 0 by more than 240 px, over twice the finger's path.
		host.drag(240, 500, 240, 380);
		assertTrue("a quick swipe flings on past the finger", 178 - rowY(0) > 240);
		// Eight 490 px swipes overshoot the list. At the bottom end, row 39 rests at 178 + 88*5 =
		// 618, the sixth slot; the swipes back down return row 0 to 178.
		for (int i = 0; i < 8; i++) {
			host.drag(240, 640, 240, 150);
		}
		assertEquals(178 + 88 * 5, rowY(39));
		for (int i = 0; i < 8; i++) {
			host.drag(240, 150, 240, 640);
		}
		assertEquals(178, rowY(0));
	}

	@Test
	public void giftShopAsksForEachPurchase() {
		open(3);
		// The gift buttons run down x 346 from y 161 in 98 px steps and ask for types 1 to 4. For
		// example, the fourth, at y 455, asks for type 4.
		for (int i = 0; i < 4; i++) {
			host.tap(346, 161 + 98 * i);
			assertEquals(i + 1, Loveplay004_chppdlm_Activity.indexOfSmsType);
		}
		host.tap(54, 752);
		assertEquals(5, Loveplay004_chppdlm_Activity.indexOfSmsType);
		// Every answer is unpaid, so props 0 and 3 stay at 0.
		assertEquals(0, GDataBase.db.getProp(0) + GDataBase.db.getProp(3));
		host.tap(397, 757);
		assertEquals("MenuCanvas/Menu2", host.screen());
	}

	@Test
	public void soundChoiceScreenSetsBothSwitches() throws Exception {
		// On the sound choice screen, 430,750 picks off and 50,750 picks on. Each sets both
		// switches and goes to the home menu.
		host.activity.showGameLogo();
		host.settle();
		assertEquals("LogoCanvas", host.screen());
		host.tap(430, 750);
		assertFalse(PreSta.IS_SoundMU || PreSta.IS_SoundAU);
		assertEquals("MenuCanvas/Menu1", host.screen());
		host.activity.showGameLogo();
		host.settle();
		SoundPlayer.muaup.disMAData(); // no music until "on" loads and starts it
		host.tap(50, 750);
		assertTrue(PreSta.IS_SoundMU && PreSta.IS_SoundAU);
		assertTrue(music().isPlaying());
		assertEquals("MenuCanvas/Menu1", host.screen());
	}

	@Test
	public void pauseFreesTheSoundAndResumeStartsMusicOnlyWithBothSwitchesOn() throws Exception {
		waitForMusic();
		// Pausing frees the player. Resuming with IS_SoundAU off must leave it freed, which is
		// checked after a 300 ms wait in case a start comes late.
		host.controller.pause();
		assertNull(music());
		PreSta.IS_SoundAU = false;
		host.controller.resume();
		Thread.sleep(300);
		assertNull(music());
		// Pause again so the player is freed before resuming with both switches on.
		host.controller.pause();
		PreSta.IS_SoundAU = true;
		host.controller.resume();
		waitForMusic();
		assertTrue(music().isPlaying());
	}
}

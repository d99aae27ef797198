/*
 * Robolectric tests of the bubble game, driven through GameHost as a player would. Each test opens
 * a level, lays out the board by replacing GamePlay's bubble list, fires shots by tapping, and
 * checks the board, score, props, sounds, saved data and the screen that follows. Private fields
 * and setPass are reached by reflection. Where persistence matters, saved values are read back
 * from a fresh GDataBase.
 */
package com.ixtatec.leisure004.chppdlm.ydmm23;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.welviro.canvasMain.erMain.GameCanvas;
import com.welviro.canvasMain.erMain.MenuCanvas;
import com.welviro.canvasMain.game.GamePlay;
import com.welviro.obj.sinObj.Bubble;
import com.welviro.shareTool.GDataBase;
import com.welviro.shareTool.PreSta;
import com.welviro.shareTool.SoundPlayer;
import com.welviro.sunData.LeadData;
import com.welviro.sunData.PreData;

import android.media.SoundPool;

import com.norvino.chppdlm.rsgf.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class GamePlayTest {
	/**
	 * JUnit makes a new instance for each test, so every test launches a fresh game.
	 */
	private GameHost host = new GameHost();
	private GamePlay play;

	/** Opens level layer of mode gmode as the level select does, and waits out the ready animation. */
	private void start(int gmode, int layer) {
		PreData.pd.setGmode(gmode);
		PreData.pd.setLayer(layer);
		MenuCanvas.showGame(0);
		host.settle();
		// Taken after settle, since the GamePlay is only reachable once loading ends.
		play = Loveplay004_chppdlm_Activity.gameCanvas.getGamePlay();
		host.frames(31);
	}

	@SuppressWarnings("unchecked")
	private ArrayList<Bubble> bubbles() {
		// The live list, so board and typeAt act on the running game.
		return (ArrayList<Bubble>) GameHost.field(play, "bubble");
	}

	/** Lays the board out from {row, column, type} cells, in row order. */
	private void board(int[]... cells) {
		bubbles().clear();
		for (int[] c : cells) {
			bubbles().add(new Bubble(c[0], c[1], c[2]));
		}
	}

	private int typeAt(int row, int col) {
		for (Bubble b : bubbles()) {
			// Dead bubbles are skipped; -1 means no live bubble at that cell.
			if (b.getBubblePre(0) == row && b.getBubblePre(1) == col && !b.isDead()) {
				return b.getBubblePre(2);
			}
		}
		return -1;
	}

	private void set(String name, Object value) throws Exception {
		Field f = GamePlay.class.getDeclaredField(name);
		f.setAccessible(true);
		f.set(play, value);
	}

	/** Holds a finger at (x, y) of the play area, lifts it, and lets the shot land and any bubbles fall. */
	private void shoot(int x, int y) {
		host.tap(x, y);
		// 90 frames is three seconds at 30 frames a second, for the flight and any falls.
		host.frames(90);
	}

	@Test
	public void aimingTurnsTheLauncherAndLiftingFires() {
		start(0, 0);
		assertEquals(GamePlay.status_0, play.status);
		int before = bubbles().size();
		host.tap(100, 300);
		// With the launcher at (240, 728), a tap at (100, 300) gives atan2 -108 degrees, stored as
		// 252.
		assertEquals(Math.round(Math.toDegrees(Math.atan2(300 - 728, 100 - 240))) + 360,
				(int) (Integer) GameHost.field(play, "shutAngle1"));
		host.frames(1900); // past a minute of play, while the music loops
		// Any change to the board or the score shows that a shot fired and landed.
		assertTrue(bubbles().size() != before || PreData.pd.getScore() > 0);
	}

	@Test
	public void threeOfAColourBurstAndScoreTwoDoNot() {
		start(0, 0);
		board(new int[] { 0, 0, 2 }, new int[] { 0, 4, 1 });
		play.curType = 1;
		shoot(240, 300);
		// The shot sticks below column 4 but makes only two of colour 1, so nothing bursts.
		assertEquals(1, typeAt(1, 4));
		assertEquals(0, PreData.pd.getScore());
		board(new int[] { 0, 0, 2 }, new int[] { 0, 4, 1 }, new int[] { 0, 5, 1 }, new int[] { 1, 5, 3 });
		play.curType = 1;
		shoot(240, 300);
		// the three of colour 1 burst and the bubble hanging from them falls: 4 x 10
		assertEquals(40, PreData.pd.getScore());
		// Only the colour 2 bubble at (0, 0) stays.
		assertEquals(1, bubbles().size());
		assertEquals(2, typeAt(0, 0));
	}

	@Test
	public void aShotReachingTheTopSnapsToTheNearestColumnAndBouncesOffTheWalls() {
		start(0, 0);
		board(new int[] { 0, 0, 2 });
		shoot(240, 300);
		// x 240 is 22 from column 5 (262) and 23 from column 4 (217)
		assertEquals(2, typeAt(0, 5));
		shoot(140, 528);
		// off the left wall at y 331, then up to the right, clear of column 0, to column 3 (172)
		assertEquals(2, typeAt(0, 3));
	}

	@Test
	public void theBombClearsItsRadiusAndSpendsAProp() {
		start(0, 0);
		GDataBase.db.setProp(0, 1);
		board(new int[] { 0, 0, 2 }, new int[] { 0, 4, 1 }, new int[] { 0, 5, 3 }, new int[] { 0, 7, 1 });
		// The bomb button loads type 7 and spends the only bomb at once.
		host.tap(60, 772);
		assertEquals(7, play.curType);
		assertEquals(0, GDataBase.db.getProp(0));
		shoot(240, 300);
		// it bursts at (240, 140): 38 px from columns 4 and 5, 112 from column 7
		assertEquals(-1, typeAt(0, 4));
		assertEquals(-1, typeAt(0, 5));
		assertEquals(1, typeAt(0, 7));
		assertEquals(2, typeAt(0, 0));
		host.tap(60, 772); // none left: no bomb is loaded
		assertTrue(play.curType < 7);
		assertEquals(0, GDataBase.db.getProp(0));
	}

	@Test
	public void everySeventhShotLowersTheBoardUnlessIceIsOn() throws Exception {
		start(0, 0);
		board(new int[] { 0, 0, 2 });
		set("bNum", 5);
		// bNum starts at 5: this shot leaves the top at 110, and the next one moves it down 10 to
		// 120.
		shoot(240, 300);
		assertEquals(110, LeadData.leadYTemp);
		shoot(420, 300);
		assertEquals(120, LeadData.leadYTemp);
		// The bubbles move with the top: the first bubble's y is now 120.
		assertEquals(120, bubbles().get(0).getBubble(1));
		GDataBase.db.setProp(1, 1);
		// Ice spends prop 1.
		host.tap(150, 772);
		set("bNum", 6);
		// bNum is back at 6, as before the lowering shot, yet with ice on the top stays at 120.
		shoot(100, 300);
		assertEquals(120, LeadData.leadYTemp);
	}

	@Test
	public void doubleScoresTwentyAndMagicTurnsSpecialsIntoColourTakers() {
		start(0, 0);
		GDataBase.db.setProp(2, 1);
		GDataBase.db.setProp(3, 1);
		board(new int[] { 0, 0, 2 }, new int[] { 0, 4, 1 }, new int[] { 0, 5, 1 }, new int[] { 0, 8, 2 }, new int[] { 1, 0, 11 },
				new int[] { 1, 8, 12 });
		// The two taps use props 2 and 3; afterwards both specials read type 13.
		host.tap(330, 772);
		host.tap(420, 772);
		assertEquals(0, GDataBase.db.getProp(2) + GDataBase.db.getProp(3));
		assertEquals(13, typeAt(1, 0));
		assertEquals(13, typeAt(1, 8));
		play.curType = 1;
		shoot(240, 300);
		// Three colour 1 bubbles burst at a doubled 20 each, 60 in all.
		assertEquals(60, PreData.pd.getScore());
	}

	@Test
	public void swapExchangesTheShotAndTheNextBubble() {
		start(0, 0);
		board(new int[] { 0, 0, 2 }, new int[] { 0, 2, 4 }, new int[] { 0, 4, 5 }, new int[] { 0, 6, 6 });
		play.curType = 4;
		play.nextType = 6;
		// Loads the SoundPool so the effect played can be recorded; without it aupStart does
		// nothing.
		SoundPlayer.muaup.loadMAData();
		// (240, 667) is the swap control.
		host.tap(240, 667);
		assertEquals(6, play.curType);
		assertEquals(4, play.nextType);
		ShadowSoundPool sounds = Shadows.shadowOf((SoundPool) GameHost.field(SoundPlayer.muaup, "aup"));
		assertTrue(sounds.wasResourcePlayed(R.raw.pplsound_3));
		sounds.clearPlayed();
		PreSta.IS_SoundAU = false;
		host.tap(240, 667);
		assertEquals(4, play.curType);
		// With effects off, the swap still happens but no sound plays.
		assertFalse(sounds.wasResourcePlayed(R.raw.pplsound_3));
	}

	@Test
	public void everyLevelFitsAboveTheWarningLineAndHangsItsSpecialsFromColours() {
		for (int[][] level : LeadData.map) {
			// The top row is at y 110 and rows are 40 apart; 22 below the last row's centre must
			// stay above 470. Nine rows reach 452, ten would reach 492.
			assertTrue(110 + (level.length - 1) * 40 + 22 < 570 - 100);
			for (int row = 0; row < level.length; row++) {
				assertEquals(10, level[row].length);
				if (row % 2 == 1) {
					// Odd rows hold one bubble fewer, so their last slot is empty.
					assertEquals(-1, level[row][9]);
				}
				for (int type : level[row]) {
					// Allowed values: -1 for empty, 0 to 6, 14 anywhere, and 11 or 12 only below
					// the top row.
					assertTrue(type == 14 || type < 7 && (type >= 0 || type == -1) || row > 0 && (type == 11 || type == 12));
				}
			}
		}
	}

	@Test
	public void pauseMenu() {
		start(0, 0);
		// (447, 35) is the pause button.
		host.tap(447, 35);
		assertEquals(GamePlay.status_1, play.status);
		host.tap(240, 230);
		assertEquals(GamePlay.status_0, play.status);
		// Pausing the activity also pauses the game.
		host.controller.pause();
		assertEquals(GamePlay.status_1, play.status);
		host.controller.resume();
		// This button turns music and effects both off.
		host.tap(170, 600);
		assertFalse(PreSta.IS_SoundMU || PreSta.IS_SoundAU);
		host.tap(310, 600);
		assertEquals(0, play.pauseSel);
		host.tap(394, 753);
		assertEquals(GamePlay.pause_, play.pauseSel);
		// Restart builds a new GamePlay, which the rest of the test follows.
		host.tap(240, 320);
		assertTrue(play != Loveplay004_chppdlm_Activity.gameCanvas.getGamePlay());
		play = Loveplay004_chppdlm_Activity.gameCanvas.getGamePlay();
		host.frames(31);
		host.tap(447, 35);
		// From the pause menu this leads to Menu4, and (240, 500) further down leads to Menu1.
		host.tap(240, 410);
		assertEquals("MenuCanvas/Menu4", host.screen());
		start(0, 0);
		host.tap(447, 35);
		host.tap(240, 500);
		assertEquals("MenuCanvas/Menu1", host.screen());
	}

	/**
	 * setPass is private, so it is invoked by reflection after bubbleNum and the score are set;
	 * the stars it stores are then read back.
	 */
	private int starsFor(int bubbleNum, int score) throws Exception {
		set("bubbleNum", bubbleNum);
		PreData.pd.setScore(score);
		Method setPass = GamePlay.class.getDeclaredMethod("setPass");
		setPass.setAccessible(true);
		setPass.invoke(play);
		return PreData.pd.getStar();
	}

	@Test
	public void starThresholdsFollowTheBubblesPlaced() throws Exception {
		start(0, 0);
		// With 40 bubbles placed, scores up to 1300 earn one star, 1301 to 3400 earn two, and
		// anything higher earns three.
		assertEquals(1, starsFor(40, 1300));
		assertEquals(2, starsFor(40, 1301));
		assertEquals(2, starsFor(40, 3400));
		assertEquals(3, starsFor(40, 3401));
		assertEquals(1, starsFor(40, 0));
		assertEquals(3, GDataBase.db.getStars(0, 0)); // the stored stars only rise
	}

	@Test
	public void clearingTheBoardPassesUnlocksAndSaves() {
		start(0, 0);
		// The shot makes three of colour 1 and empties the board, which passes the level.
		board(new int[] { 0, 4, 1 }, new int[] { 0, 5, 1 });
		play.curType = 1;
		shoot(240, 300);
		host.settle();
		assertEquals("GameCanvas/GamePass", host.screen());
		// A fresh instance shows what was saved.
		GDataBase.db = new GDataBase();
		// Mode 0 is now unlocked to level index 1, saved with 30 points (three bubbles at 10) and
		// one star.
		assertEquals(1, GDataBase.db.getLayerc(0));
		assertEquals(30, GDataBase.db.getScoreo(0, 0));
		assertEquals(1, GDataBase.db.getStars(0, 0));
		// (142, 615) starts the next level.
		host.tap(142, 615);
		assertEquals("GameCanvas/GamePlay", host.screen());
		assertEquals(1, PreData.pd.getLayer());
	}

	@Test
	public void passedScreenButtons() {
		PreData.pd.setGmode(0);
		PreData.pd.setLayer(0);
		// showGame(1) opens the pass screen directly, without playing.
		GameCanvas.showGame(1);
		host.settle();
		// (235, 615) replays the level.
		host.tap(235, 615);
		assertEquals("GameCanvas/GamePlay", host.screen());
		PreData.pd.setLayer(39);
		GameCanvas.showGame(1);
		host.settle();
		host.tap(142, 615); // no next level after the 40th
		assertEquals("GameCanvas/GamePass", host.screen());
		// (324, 615) leaves for Menu3.
		host.tap(324, 615);
		assertEquals("MenuCanvas/Menu3", host.screen());
	}

	@Test
	public void reachingPastTheWarningLineFailsAndSaves() {
		start(0, 2);
		PreData.pd.setScore(70);
		// A bubble in row 12 only raises the warning state.
		board(new int[] { 0, 0, 2 }, new int[] { 12, 0, 2 });
		host.frames(2);
		assertEquals(1, (int) (Integer) GameHost.field(play, "dlSta"));
		// Row 13 is past the line, so the level fails.
		board(new int[] { 0, 0, 2 }, new int[] { 13, 0, 2 });
		host.frames(1);
		host.settle();
		assertEquals("GameCanvas/GameErr", host.screen());
		// The score is stored for mode 0, level index 2.
		assertEquals(70, new GDataBase().getScorec(0, 2));
		// (98, 661) retries the level; (376, 661) below leaves for Menu1.
		host.tap(98, 661);
		assertEquals("GameCanvas/GamePlay", host.screen());
		// showGame(2) opens the fail screen directly.
		GameCanvas.showGame(2);
		host.settle();
		host.tap(376, 661);
		assertEquals("MenuCanvas/Menu1", host.screen());
	}

	@Test
	public void challengeModeClearsTheBoardOnTypeFifteen() {
		start(1, 0);
		// Hitting the type 15 bubble clears the board, which passes the level and unlocks mode 1's
		// next one.
		board(new int[] { 0, 0, 2 }, new int[] { 0, 4, 15 }, new int[] { 1, 0, 3 });
		play.curType = 2;
		shoot(240, 300);
		host.settle();
		assertEquals("GameCanvas/GamePass", host.screen());
		assertEquals(1, GDataBase.db.getLayerc(1));
	}

	@Test
	public void endlessModeRefillsAndSavesTheBestScoreWhenLost() {
		start(2, 0);
		// In this mode an empty board is refilled within one frame.
		board();
		host.frames(1);
		assertTrue(bubbles().size() > 0);
		PreData.pd.setScore(500);
		// A bubble in row 13 ends the game, and the best score of 500 is saved.
		board(new int[] { 0, 0, 2 }, new int[] { 13, 0, 2 });
		host.frames(1);
		host.settle();
		assertEquals("GameCanvas/GameCha", host.screen());
		assertEquals(500, new GDataBase().getScore());
	}

	@Test
	public void theTrialSendsAnUnpaidPlayerFromTheFourthLevelToTheHomeMenu() {
		// Level index 3 is the fourth level. The host launches unpaid, so opening it shows a toast
		// and returns to Menu1 with mode 0.
		start(0, 3);
		assertEquals("MenuCanvas/Menu1", host.screen());
		assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
		assertEquals(0, GDataBase.db.getGmode());
	}
}

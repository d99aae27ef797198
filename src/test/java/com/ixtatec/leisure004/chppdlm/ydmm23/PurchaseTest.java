/*
 * Sets purchases to answer paid, asks for purchase types through the activity's setMessage, and
 * checks what each grants. The checks read a fresh GDataBase, as a restart would. Grants add up
 * across the buys in the one test, so each expected count includes the earlier ones.
 */
package com.ixtatec.leisure004.chppdlm.ydmm23;

import static org.junit.Assert.assertEquals;

import cn.cmgame.billing.api.GameInterface;

import com.welviro.shareTool.GDataBase;
import com.welviro.sunData.PreData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PurchaseTest {
	private GameHost host = new GameHost();

	/** Asks for purchase type, then reads the save data back as a restart would. */
	private GDataBase buy(int type) {
		host.activity.setMessage(1, type);
		host.frames(1);
		return new GDataBase();
	}

	@Test
	public void eachPaidPurchaseGrantsWhatItShouldAndSavesIt() {
		GameInterface.setPaidForTest(true);
		GDataBase saved = buy(2);
		assertEquals(1, saved.getProp(1));
		assertEquals(0, saved.getProp(0) + saved.getProp(2) + saved.getProp(3));
		// Type 2 gave one of prop 1. Type 5 gives five of each, so prop 1 reaches 6.
		saved = buy(5);
		assertEquals(5, saved.getProp(0));
		assertEquals(6, saved.getProp(1));
		assertEquals(5, saved.getProp(3));
		assertEquals("支付成功,恭喜你获得爆弹泡泡X5,冻结泡泡X5,双倍泡泡X5,魔术泡泡X5", ShadowToast.getTextOfLatestToast());
		// Type 6 opens a level in the current mode: with mode 1 set, layerc of mode 1 rises to 1
		// while mode 0 stays at 0.
		PreData.pd.setGmode(1);
		saved = buy(6);
		assertEquals(1, saved.getLayerc(1));
		assertEquals(0, saved.getLayerc(0));
		saved = buy(8);
		assertEquals(1, saved.getGameMode(2));
		assertEquals(0, saved.getGameMode(1));
		// Type 0 keeps mode 1 and adds 3 of prop 0, making 8, then returns to the home menu.
		saved = buy(0);
		assertEquals(1, saved.getGmode());
		assertEquals(8, saved.getProp(0));
		assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
		assertEquals("MenuCanvas/Menu1", host.screen());
	}
}

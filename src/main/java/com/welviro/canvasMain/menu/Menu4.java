/*
 * Runs the gift shop screen. keyAction checks the back button, then the bottom-left button, then a
 * column of item buttons. A tapped item or the bottom-left button is reported through the
 * activity's setMessage. run advances giftIndex through LayerData.shock1 each tick, and paintShop
 * adds the current entry to the y of a bobbing icon. Prices come from MenuData.prop and owned
 * counts come from GDataBase.
 */
package com.welviro.canvasMain.menu;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.erTool.erDisplay.WELVIRO;
import com.erTool.erPreTool.BitGame;
import com.welviro.canvasMain.erMain.MenuCanvas;
import com.welviro.shareTool.ButtonGame;
import com.welviro.shareTool.GDataBase;
import com.welviro.shareTool.LayerData;
import com.welviro.sunData.MenuData;
import com.ixtatec.leisure004.chppdlm.ydmm23.Loveplay004_chppdlm_Activity;

import java.util.ArrayList;

/**
 * 礼物店
 * Gift shop screen: four buy buttons, a bottom-left button with a bobbing icon, and a back
 * button.
 */
public class Menu4 extends Menu{
	public final String LOGKEY = "Menu4";
	
	private int[] imageNumsPNG = {12, 32, 33, 105};
	private int[] imageNumsJPG = {};
	private ArrayList<Integer> imageAsPNG;
	private ArrayList<Integer> imageAsJPG;	
	public Menu4() {
		super();
		imageAsPNG = new ArrayList<Integer>();
		imageAsJPG = new ArrayList<Integer>();
	}

	/**
	 * One row per item: centre x 346, centre y 161 + 98 * i (161, 259, 357, 455), size 110 x 66;
	 * keyGood hit-tests against these.
	 */
	private int[][] good = new int[4][4];
	
	public void initData() {
		initStatus();
	}

	private void initStatus() {
		super.initCS();
		for(int i=0;i<good.length;i++) {
			good[i][0] = 346;
			good[i][1] = i * 98 + 161;
			good[i][2] = 110;
			good[i][3] = 66;
		}
		// Starts at -1 so the first run call moves it to 0.
		giftIndex = -1;
	}
	
	@Override
	public void keyAction() {
		super.keyAction();
		// 返回主菜单
		ButtonGame.uib.tbsr.setTBData(397, 757, 160, 90);
		ButtonGame.uib.tbsr.keyAction(mPoint);
		if(ButtonGame.uib.tbsr.getTouchClick()) {
			MenuCanvas.showMenu(1);
		} else {
			// 左下角按钮
			ButtonGame.uib.tbsl.setTBData(54, 752, 100, 100);
			ButtonGame.uib.tbsl.keyAction(mPoint);
			if(ButtonGame.uib.tbsl.getTouchClick()) {
				Loveplay004_chppdlm_Activity.eracti.setMessage(1, 5);
			} else {
				// 买东西
				ButtonGame.uib.tb_s.setTBData(346, 723 - 422, 168, 430);
				ButtonGame.uib.tb_s.keyAction(mPoint);
				if(ButtonGame.uib.tb_s.getTouchClick()) {
					keyGood();
				}
			}
		}
		

	}
	
	// 动画帧索引
	int giftIndex;
	
	/**
	 * Tests the touch point as a 1x1 rect and sends message (1, i + 1), so items map to codes 1 to
	 * 4; the first hit wins.
	 */
	private void keyGood() {
		for(int i=0;i<good.length;i++) {
			if(WELVIRO.EM.intersectRectWithRect(csX, csY, 1, 1, 
					good[i][0] - good[i][2] / 2,
					good[i][1] - good[i][3] / 2, good[i][2], 
					good[i][3])) {
				Loveplay004_chppdlm_Activity.eracti.setMessage(1, i + 1);
				break;
			}
		}
	}

	@Override
	public void run() {
		runMove();
	}
	
	private void runMove() {
		// 蓝色循环
		giftIndex++;
		// Wraps so the index stays a valid shock1 position for paintShop.
		if(giftIndex >= LayerData.shock1.length) {
			giftIndex = 0;
		}
	}
	
	@Override
	public void runThread() {
	}

	@Override
	public void paint(Canvas g, Paint p) {
		paintStatus(g, p);
		paintDebug(g, p);
		paintTest(g, p);
	}

	@Override
	public void paintStatus(Canvas g, Paint p) {
		paintStatus_0(g, p);
		paintStatus_1(g, p);
	}

	@Override
	public void paintStatus_0(Canvas g, Paint p) {
	}

	@Override
	public void paintStatus_1(Canvas g, Paint p) {
		paintShop(g, p);
	}
	
	// 商店
	private void paintShop(Canvas g, Paint p) {
		// 1. 底图
		WELVIRO.EP.paintImage(g, p, BitGame.imageSrcs(1), 
				w_fixed / 2, h_fixed / 2, 0);
		// 1. 底图 礼物店
		WELVIRO.EP.paintImage(g, p, BitGame.imageSrcs(32),
				w_fixed / 2, 363, 0);
		// 2. 绘制返回键
		WELVIRO.EP.paintImage(g, p, BitGame.imageSrcs(12), 
				397, 757, 0);
		// 3.文本
		// 购买金额
		for(int i=0;i<4;i++) {
			// Prices are drawn at 93-pixel steps from y 162.
			WELVIRO.EP.paintNumberX(g, p, BitGame.imageSrcs(33), 
					MenuData.prop[i],
					357, i * 93 + 162, -5, 3);
		}
		// 道具数量
		for(int i=0;i<4;i++) {
			WELVIRO.EP.paintNumberX(g, p, BitGame.imageSrcs(33), 
					GDataBase.db.getProp(i),
					144 + i * 80, 619, -2, 8);
		}
		
		// 蓝色的动作
		WELVIRO.EP.paintImage(g, p, BitGame.imageSrcs(105), 
				54, LayerData.shock1[giftIndex] + 752, 0);
	}
	
	@Override
	public void paintDebug(Canvas g, Paint p) {
		// Draws only the back button's region.
		ButtonGame.uib.tbsr.paintDebug(g, p);
	}

	@Override
	public void paintTest(Canvas g, Paint p) {
	}

	@Override
	public void loadingData() {
		loadingImage();
		initData();
		ButtonGame.uib.refUIB();
	}
	
	private void loadingImage() {
		imageAsPNG.clear();
		imageAsJPG.clear();
		for(int intTemp : imageNumsPNG) {
			imageAsPNG.add(intTemp);
		}
		for(int intTemp : imageNumsJPG) {
			imageAsJPG.add(intTemp);
		}
		// The same lists are later handed to disImage by disingData.
		BitGame.loadImage(imageAsPNG, imageAsJPG, 5);
	}
	
	@Override
	public void disingData() {
		BitGame.disImage(imageAsPNG, imageAsJPG);
	}
}

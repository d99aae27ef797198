/*
 * Shows the mode selection screen, with three mode buttons and a back button. loadingData loads
 * its images, lays out the three mode rectangles and sums the saved stars for modes 0 and 1.
 * keyAction sends a touch in the large central area to keyMode; otherwise it checks the back
 * button, which shows menu 0. Modes 1 and 2 are refused while the star total of the mode before
 * them is below MenuData.mode, unless their saved game mode is 1. paint draws the buttons, star
 * counts and lock marks, then any live WordTip.
 */
package com.welviro.canvasMain.menu;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.erTool.erDisplay.WELVIRO;
import com.erTool.erPreTool.BitGame;
import com.welviro.canvasMain.erMain.MenuCanvas;
import com.welviro.obj.sinObj.WordTip;
import com.welviro.shareTool.ButtonGame;
import com.welviro.shareTool.GDataBase;
import com.welviro.shareTool.LayerData;
import com.welviro.sunData.MenuData;
import com.welviro.sunData.PreData;
import com.ixtatec.leisure004.chppdlm.ydmm23.Loveplay004_chppdlm_Activity;

import java.util.ArrayList;

/**
 * 模式页面
 */
public class Menu2 extends Menu {

	public final String LOGKEY = "Menu2";

	/** 此页面需加载的图片 */
	private int[] imageNumsPNG = { 12, 14, 15, 16, 17 };

	/** 此页面需加载的图片 */
	private int[] imageNumsJPG = {};

	/** 模式 */
	private int[][] mode = new int[3][4];

	/** 前两种模式下各关卡星数之和 */
	private int[] stars = new int[2];

	/** 提示 */
	private ArrayList<WordTip> tip = new ArrayList<WordTip>();

	/** 图片id */
	private ArrayList<Integer> imageAsPNG = new ArrayList<Integer>();
	/** 图片id */
	private ArrayList<Integer> imageAsJPG = new ArrayList<Integer>();

	public Menu2() {
	}

	/**
	 * 数据初始化
	 */
	public void initData() {
		initStatus();
		initMode();
	}

	private void initStatus() {
		super.initCS();
		tip.clear();
	}

	/**
	 * 初始化模式
	 */
	private void initMode() {
		for (int i = 0; i < mode.length; i++) {
			// Rows are stacked 154 apart: centres at 282, 436 and 590, each 380 by 146.
			mode[i][0] = w_fixed / 2;
			mode[i][1] = 282 + i * 154;
			mode[i][2] = 380;
			mode[i][3] = 146;
		}
		// Reset before summing, since initMode runs again on every loadingData.
		stars[1] = stars[0] = 0;
		// stars[0] sums mode 0 and stars[1] sums mode 1, each over LayerData.layero levels.
		for (int i = 0; i < 2; i++) {
			for (int j = 0; j < LayerData.layero; j++) {
				stars[i] += GDataBase.db.getStars(i, j);
			}
		}
	}

	@Override
	public void keyAction() {
		super.keyAction();
		// Centred at y 436 and 490 high, this area spans 191 to 681 and encloses all three rows
		// (209 to 663), so keyMode only runs for touches around them.
		ButtonGame.uib.tb_s.setTBData(w_fixed / 2, 436, 430, 490);
		ButtonGame.uib.tb_s.keyAction(mPoint);
		if (ButtonGame.uib.tb_s.getTouchClick()) {
			this.keyMode();
		} else {
			ButtonGame.uib.tbsr.setTBData(394, 754, 160, 90);
			ButtonGame.uib.tbsr.keyAction(mPoint);
			if (ButtonGame.uib.tbsr.getTouchClick()) {
				MenuCanvas.showMenu(0);// 返回主页
			}
		}
	}

	private void keyMode() {
		for (int i = 0; i < mode.length; i++) {
			// Same centre-to-top-left conversion as the touch test on the home screen; the first
			// row hit wins.
			if (WELVIRO.EM.intersectRectWithRect(csX, csY, 1, 1, mode[i][0] - mode[i][2] / 2, mode[i][1] - mode[i][3] / 2,
					mode[i][2], mode[i][3])) {
				// The game mode is set before the lock check, so it changes even when the tap is
				// refused.
				PreData.pd.setGmode(i);
				switch (i) {
				case 0:
					MenuCanvas.showMenu(2);
					break;
				case 1:
				case 2:
					// 未开启且星数不足时提示
					if (GDataBase.db.getGameMode(i) != 1) {
						// Mode i needs the stars of mode i - 1: tapping mode 2 compares stars[1]
						// with MenuData.mode[1]. When the total is short, message i + 6 is shown
						// and the break leaves the switch without navigating.
						if (stars[i - 1] < MenuData.mode[i - 1]) {
							Loveplay004_chppdlm_Activity.eracti.setMessage(0, i + 6);
							break;
						}
					}
					// Mode 1 goes to menu 2, as mode 0 does, while mode 2 starts game 0 directly.
					if (i == 1) {
						MenuCanvas.showMenu(2);
					} else {
						MenuCanvas.showGame(0);
					}
					break;
				default:
					break;
				}
				break;
			}
		}
	}

	@Override
	public void run() {
	}

	@Override
	public void runThread() {
	}

	public void paint(Canvas g, Paint p) {
		this.paintStatus(g, p);
		this.paintDebug(g, p);
		this.paintTest(g, p);
	}

	public void paintStatus(Canvas g, Paint p) {
		this.paintStatus_0(g, p);
		this.paintStatus_1(g, p);
	}

	@Override
	public void paintStatus_0(Canvas g, Paint p) {
	}

	@Override
	public void paintStatus_1(Canvas g, Paint p) {
		this.paintMode(g, p);
		this.paintTip(g, p);
	}

	private void paintMode(Canvas g, Paint p) {
		WELVIRO.EP.paintImage(g, p, BitGame.imageSrcs(1), w_fixed / 2, h_fixed / 2, 0);

		WELVIRO.EP.paintImage(g, p, BitGame.imageSrcs(14), w_fixed / 2, 100, 0);

		WELVIRO.EP.paintImage(g, p, BitGame.imageSrcs(12), 394, 754, 0);

		for (int i = 0; i < mode.length; i++) {
			WELVIRO.EP.paintImageX_FV(g, p, BitGame.imageSrcs(15), mode[i][0], mode[i][1], i, 3, 0);
		}
		// Draws the star thresholds for modes 1 and 2 beside their rows.
		WELVIRO.EP.paintNumberX(g, p, BitGame.imageSrcs(17), MenuData.mode[0], 240, 467, -5, 0);
		WELVIRO.EP.paintNumberX(g, p, BitGame.imageSrcs(17), MenuData.mode[1], 242, 618, -5, 0);

		WELVIRO.EP.paintNumberX(g, p, BitGame.imageSrcs(17), stars[0], 256, 299, -5, 4);
		WELVIRO.EP.paintNumberX(g, p, BitGame.imageSrcs(17), 120, 280, 299, -5, 3);

		for (int i = 0; i < 2; i++) {
			// The lock mark, image 16, is drawn 112 right and 29 down from the centre of row i + 1
			// while its stars are short and its saved game mode is 0.
			if (stars[i] < MenuData.mode[i]) {
				if (GDataBase.db.getGameMode(i + 1) == 0) {
					WELVIRO.EP.paintImage(g, p, BitGame.imageSrcs(16), mode[i + 1][0] + 112, mode[i + 1][1]
							+ 29, 0);
				}

			}
		}
	}

	private void paintTip(Canvas g, Paint p) {
		for (int i = 0; i < tip.size(); i++) {
			// Dead tips are removed while painting, so the list empties itself as tips expire.
			if (tip.get(i).isDead()) {
				tip.remove(i);
			} else {
				tip.get(i).paint(g, p);
			}
		}
	}

	@Override
	public void paintDebug(Canvas g, Paint p) {
		ButtonGame.uib.tb_s.paintDebug(g, p);
		ButtonGame.uib.tbsr.paintDebug(g, p);
	}

	@Override
	public void paintTest(Canvas g, Paint p) {
	}

	private void addTip(int[] loc, String message) {
		tip.add(new WordTip(loc, message));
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
		for (int intTemp : imageNumsPNG) {
			imageAsPNG.add(intTemp);
		}
		for (int intTemp : imageNumsJPG) {
			imageAsJPG.add(intTemp);
		}
		// Both lists must stay unchanged until disingData, which releases the same ids.
		BitGame.loadImage(imageAsPNG, imageAsJPG, 3);
	}

	@Override
	public void disingData() {
		BitGame.disImage(imageAsPNG, imageAsJPG);
		// Tips are cleared along with the images, so none carry over to the next visit.
		tip.clear();
	}
}

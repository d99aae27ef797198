/*
 * Runs the home screen. loadingData loads its images, resets the touch state and copies four
 * button rectangles; after that, keyAction, run and paint all branch on status. In status -1 the
 * menu is shown: a start button opens menu 1, and a bottom strip is hit-tested against the four
 * buttons. Statuses 4 and 5 show one of two help pages until the back button sets -1 again.
 * disingData releases the same image lists that loadingImage filled, so it only makes sense after
 * loadingData.
 */
package com.welviro.canvasMain.menu;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.erTool.erDisplay.WELVIRO;
import com.erTool.erPreTool.BitGame;
import com.welviro.canvasMain.erMain.MenuCanvas;
import com.welviro.shareTool.ButtonGame;
import com.welviro.shareTool.LayerData;
import com.welviro.shareTool.PreSta;
import com.welviro.shareTool.ShareCtrl;
import com.welviro.shareTool.SoundPlayer;
import com.welviro.sunData.Eff;
import com.welviro.sunData.MenuData;
import com.welviro.sunData.PicData;
import com.welviro.sunData.PreData;
import com.ixtatec.leisure004.chppdlm.ydmm23.Loveplay004_chppdlm_Activity;

import java.util.ArrayList;

/**
 * 首页界面
 */
public class Menu1 extends Menu {
	
	public final String LOGKEY = "Menu1";

	/** 此页面需加载的图片 */
	private int[] imageNumsPNG = { 6, 7, 8, 9, 10, 11, 12, 13,
			106, 111 };

	/** 此页面需加载的图片 */
	private int[] imageNumsJPG = { 5 };

	/**
	 * -1 is the menu, 4 and 5 are the help pages and 6 paints a sound panel; 0 to 3 fall into
	 * empty cases in every method here.
	 */
	private final int status_ = -1;
	private final int status_0 = 0;
	private final int status_1 = 1;
	private final int status_2 = 2;
	private final int status_3 = 3;
	private final int status_4 = 4; // 帮助
	private final int status_5 = 5; // 帮助
	private final int status_6 = 6;
	private int status;

	/**
	 * Index into LayerData.shock1, advanced by run only while status is -1 and wrapped to 0 at the
	 * array length.
	 */
	private int menuCur;
	/**
	 * Four rows of centre x, centre y, width and height, as keyMenu and paintMenu read them;
	 * refilled from MenuData.menuBut on each initMenu.
	 */
	private int[][] menuBut = new int[4][4];

	/** 图片id */
	private ArrayList<Integer> imageAsPNG = new ArrayList<Integer>();
	/** 图片id */
	private ArrayList<Integer> imageAsJPG = new ArrayList<Integer>();

	public Menu1() {
	}

	/**
	 * 数据初始化
	 */
	public void initData() {
		initStatus();
		initMenu();
	}

	private void initStatus() {
		// Clears the last touch and rereads the canvas size before the status is reset to the menu
		// state -1.
		super.initCS();
		setStatus(status_);
	}

	/**
	 * 初始化菜单
	 */
	private void initMenu() {
		for (int i = 0; i < menuBut.length; i++) {
			for (int j = 0; j < menuBut[i].length; j++) {
				menuBut[i][j] = MenuData.menuBut[i][j];
			}
		}
		menuCur = 0;
	}

	@Override
	public void keyAction() {
		// The base call refreshes mPoint and csX/csY from the first touch, so the hit tests below
		// see this frame's touch.
		super.keyAction();
		switch (status) {
		case status_0:
		case status_1:
		case status_2:
		case status_3:
		case status_6:
			
			break;
		case status_4:
		case status_5:
			// Back button on both help pages; a click returns to the menu state -1.
			ButtonGame.uib.tbsr.setTBData(394, 753, 160, 90);
			ButtonGame.uib.tbsr.keyAction(mPoint);
			if (ButtonGame.uib.tbsr.getTouchClick()) {
				setStatus(status_);
			}
			break;
		default:
			// Start button centred at (w_fixed / 2, 488), 260 by 90; it is tested first, so the
			// bottom strip is only tested when the start button was not clicked.
			ButtonGame.uib.tb_s.setTBData(w_fixed / 2, 488, 260, 90);
			ButtonGame.uib.tb_s.keyAction(mPoint);
			if (ButtonGame.uib.tb_s.getTouchClick()) {
				MenuCanvas.showMenu(1);
			} else {
				// Full-width strip 124 high around y 738; only a click inside it runs keyMenu,
				// which then works out which small button was hit.
				ButtonGame.uib.tb_d.setTBData(w_fixed / 2, 738, w_fixed, 124);
				ButtonGame.uib.tb_d.keyAction(mPoint);
				if (ButtonGame.uib.tb_d.getTouchClick()) {
					this.keyMenu();
				}
			}
			break;
		}
	}

	private void keyMenu() {
		for (int i = 0; i < menuBut.length; i++) {
			// The touch is a 1 by 1 rect, and each button is turned from centre to top-left, e.g.
			// centre x 100 with width 80 spans 60 to 140; the first hit wins and the loop stops.
			if (WELVIRO.EM.intersectRectWithRect(csX, csY, 1, 1, menuBut[i][0] - menuBut[i][2] / 2, menuBut[i][1]
					- menuBut[i][3] / 2, menuBut[i][2], menuBut[i][3])) {
				switch (i) {
				case 0:
					// The music flag drives both flags: turning sound off stops music and all
					// effects before releasing sound data, and turning it on loads the data before
					// starting music.
					if (PreSta.IS_SoundMU) {
						PreSta.IS_SoundMU = false;
						PreSta.IS_SoundAU = false;
						SoundPlayer.muaup.mupStop();
						SoundPlayer.muaup.aupStopAll();
						SoundPlayer.muaup.disMAData();
					} else {
						PreSta.IS_SoundMU = true;
						PreSta.IS_SoundAU = true;
						SoundPlayer.muaup.loadMAData();
						SoundPlayer.muaup.mupStart();
					}
					break;
				case 1:
				case 2:
					// Buttons 1 and 2 map to help states 4 and 5 (4 + 0 and 4 + 1).
					setStatus(status_4 + (i - 1));
					PreData.pd.setBitmapT();
					break;
				case 3:
					Loveplay004_chppdlm_Activity.eracti.moreGameYD();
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
		switch (status) {
		case status_0:
		case status_1:
		case status_2:
		case status_3:
		case status_4:
		case status_5:
		case status_6:
			break;
		default:
			menuCur++;
			if (menuCur >= LayerData.shock1.length) {
				menuCur = 0;
			}
			break;
		}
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
		switch (status) {
		case status_0:
		case status_1:
		case status_2:
		case status_3:
			break;
		default:
			break;
		}
	}

	@Override
	public void paintStatus_1(Canvas g, Paint p) {
		switch (status) {
		case status_0:
		case status_1:
		case status_2:
		case status_3:
			break;
		case status_4:
		case status_5:
			// status - status_4 selects help page 0 or 1.
			Eff.eff.paintHelp(g, p, status - status_4);
			break;
		case status_6:
			Eff.eff.paintSound(g, p, 1);
			break;
		default:
			paintMenu(g, p);
			break;
		}
	}

	private void paintMenu(Canvas g, Paint p) {
		WELVIRO.EP.paintImage(g, p, BitGame.imageSrcs(5), w_fixed / 2, h_fixed / 2, 0);
		// Image 6 moves vertically by the current shock1 value, so the animation run advances
		// shows up here.
		WELVIRO.EP.paintImage(g, p, BitGame.imageSrcs(6), w_fixed / 2, 220 + LayerData.shock1[menuCur], 0);
		WELVIRO.EP.paintImage(g, p, BitGame.imageSrcs(7), w_fixed / 2, 488, 0);

		for (int i = 0; i < menuBut.length; i++) {
			// The first three buttons are drawn from image 8 selected by i; the last button uses
			// image 106.
			if (i < menuBut.length - 1) {
				WELVIRO.EP.paintImageX_FV(g, p, BitGame.imageSrcs(8), menuBut[i][0], menuBut[i][1], i, 3, 0);
			} else {
				WELVIRO.EP.paintImage(g, p, BitGame.imageSrcs(106), menuBut[i][0], menuBut[i][1], 0);
			}
		}
		// 绘制音乐关闭按钮
		if (!PreSta.IS_SoundMU) {
			// Drawn over button 0 so the sound button shows its off state.
			WELVIRO.EP.paintImage(g, p, BitGame.imageSrcs(9), menuBut[0][0], menuBut[0][1], 0);
		}
		ShareCtrl.sc.paintDemo(g, p, BitGame.imageSrcs(111));
	}

	@Override
	public void paintDebug(Canvas g, Paint p) {
		switch (status) {
		case status_0:
		case status_1:
		case status_2:
		case status_3:
		case status_6:
			break;
		case status_4:
		case status_5:
			ButtonGame.uib.tbsr.paintDebug(g, p);
			break;
		default:
			ButtonGame.uib.tb_s.paintDebug(g, p);
			break;
		}
	}

	@Override
	public void paintTest(Canvas g, Paint p) {
		
	}

	/**
	 * 设置状态
	 * 
	 * @param status
	 */
	public void setStatus(int status) {
		this.status = status;
		switch (status) {
		case status_0:
		case status_1:
		case status_2:
		case status_3:
		case status_6:
			
			break;
		default:
			break;
		}
	}

	@Override
	public void loadingData() {
		// Images load first, then initData resets state and buttons, and the shared buttons are
		// refreshed last.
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
		// The help page images join the PNG list so they are available in states 4 and 5.
		for (int intTemp : PicData.help) {
			imageAsPNG.add(intTemp);
		}
		BitGame.loadImage(imageAsPNG, imageAsJPG, 2);
	}

	@Override
	public void disingData() {
		// Releases exactly the ids collected by the last loadingImage.
		BitGame.disImage(imageAsPNG, imageAsJPG);
	}
}

/*
 * Runs a vertically scrolling level-select list. While the scroll area is held, keyAction turns
 * touches into a drag offset or a tap. On release it opens a tapped level or turns a quick drag
 * into a fling speed. runLayer moves the rows each tick and clamps them to the list's ends.
 * paintLayer draws each row with its state, scores and stars, read from GDataBase for the current
 * game mode. The input and movement halves share moveSta, moveType, moveLoc, moveTime and movePos,
 * and loadingData must run first because it loads the images and builds the row layout.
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
import com.welviro.sunData.PreData;
import com.ixtatec.leisure004.chppdlm.ydmm23.Loveplay004_chppdlm_Activity;

import java.util.ArrayList;

public class Menu3 extends Menu{
	
	public final String LOGKEY = "Menu3";
	
	// 游戏信息
	
	private int layerIntY; // 关卡间隔
	private int layerY; // 第一关卡的位置
	private boolean isMove; // 是否移动
	private int moveY; // 纵向移动的测试
	private int moveSta; // 移动统计
	private int moveLoc; // 滚动的位置
	private int moveTime;// 移动的时间标
	private int moveType; // 移动类型
	private int movePos; // 当前滑动的速度
	/**
	 * Indexed by moveTime, the number of held frames counted before release. A 3-frame flick gives
	 * 90, so quicker flicks start faster; drags of 20 or more frames fall off the end and give no
	 * fling.
	 */
	private int[] moveSpr = {100, 100, 90, 90, 80, 80, 70, 70, 60, 60,
			                 50, 50, 40, 40, 30, 30, 20, 20, 10, 10}; // 按拖动时间取的滑动初速度
	
	/**
	 * Image ids loaded by loadingImage and released by disingData; paintLayer also draws id 1,
	 * which is not in this list.
	 */
	private int[] imageNumsPNG = {12, 17, 18, 19, 20, 21, 22, 24, 25, 26, 27, 28, 29, 30, 31};
	private int[] imageNumsJPG = {};
	private ArrayList<Integer> imageAsPNG;
	private ArrayList<Integer> imageAsJPG;	
	public Menu3() {
		imageAsPNG = new ArrayList<Integer>();
		imageAsJPG = new ArrayList<Integer>();
	}
	
	public void initData() {
		initStatus();
		initMove();
		initLayer();
	}
	
	private void initStatus() {
		super.initCS();
	}
	
	private void initMove() {
		moveSta = 0;
		moveY = 0;
		moveLoc = 0;
		moveTime = 0;
		moveType = -1;
		isMove = false;
		movePos = 0;
	}
	
	/**
	 * Each row is {centre x, centre y, width, height}, one row per level.
	 */
	private int layer[][] = new int[LayerData.layero][4];// 关卡的存储
	/**
	 * Adds every level's stars and best score for the current mode into stars and scores. It then
	 * lays rows out so that row i is centred at y 178 + 88 * i. Rows are 90 tall but only 88
	 * apart, so neighbours overlap by 2 pixels.
	 */
	private void initLayer() {
		// 总得到星
		for(int i=0;i<LayerData.layero;i++) {
			stars += GDataBase.db.getStars(PreData.pd.getGmode(), i);
		}
		// 总积分
		for(int i=0;i<LayerData.layero;i++) {
			scores += GDataBase.db.getScoreo(PreData.pd.getGmode(), i);
		}
		
		layerY = 178;
		layerIntY = 88;
		// 计算关卡的位置
		for(int i=0;i<layer.length;i++) {
			layer[i][0] = w_fixed / 2;
			layer[i][1] = layerY + layerIntY * i;
			layer[i][2] = 420;
			layer[i][3] = 90;
		}
	}

	@Override
	public void keyAction() {
		super.keyAction();
		// 1. 关卡滚动
		ButtonGame.uib.tb_s.setTBData(w_fixed / 2, 725 - 328, w_fixed, 1056 - 528);
		ButtonGame.uib.tb_s.keyAction(mPoint);
		if(ButtonGame.uib.tb_s.getTouchIng()) {
			keyLayer();
		} else {
			// Release handling runs on every call where the area is not held; with moveSta at 0 it
			// only clears the timing fields.
			keyLayerT();
			// 2. 界面切换
			ButtonGame.uib.tbsl.setTBData(132, 752, 250, 90);
			ButtonGame.uib.tbsl.keyAction(mPoint);
			if(ButtonGame.uib.tbsl.getTouchClick()) {
				MenuCanvas.showMenu(3);
			} else {
				// 返回主菜单
				ButtonGame.uib.tbsr.setTBData(397, 756, 150, 90);
				ButtonGame.uib.tbsr.keyAction(mPoint);
				if(ButtonGame.uib.tbsr.getTouchClick()) {
					MenuCanvas.showMenu(1);
				}
			}
			
		}
	}
	
	/**
	 * 页面的放下和拖动
	 */
	private void keyLayer() {
		// The first held frame stores the touch y as a baseline, and later frames measure moveLoc
		// from it and count moveTime. An offset of 10 pixels or more marks a drag (type 1). A
		// smaller offset marks a tap (type 0) only if no type was set yet, so a drag never turns
		// back into a tap. Once runLayer applies a drag step it resets moveSta, so the next frame
		// takes a new baseline and each step is measured from the last one.
		switch (moveSta) {
		case 0:
			moveY = csY;
			moveSta = 1;
			break;
		case 1:
			moveLoc = csY - moveY;
			moveTime ++;
			if(Math.abs(moveLoc) >= 10) {
				moveType = 1;
				isMove = true;
			} else {
				if(moveType == -1) {
					moveType = 0;
				}
			}
			
			break;
		default:
			break;
		}
	}
	
	/**
	 * 滑动的效果
	 */
	private void keyLayerT() {
		// Acts only if a touch reached stage 1. A tap is hit-tested as a 1x1 rect against each
		// row. Rows up to getLayerc open that level. Row getLayerc + 1 posts message (1, 6) and
		// moves the touch point to -100 so it hits nothing else. Any other row falls through to
		// the fling check.
		switch (moveSta) {
		case 1:
			if(moveType == 0) {
				for(int i=0;i<layer.length;i++) {
					if(WELVIRO.EM.intersectRectWithRect(csX, csY, 
							1, 1, 
							layer[i][0] - layer[i][2] / 2,
							layer[i][1] - layer[i][3] / 2, 
							layer[i][2], 
							layer[i][3])) {
						if(i <= GDataBase.db.getLayerc(PreData.pd.getGmode())) {
							PreData.pd.setLayer(i); // 进入的关卡
							MenuCanvas.showGame(0);
							return;
						} else if(i == GDataBase.db.getLayerc(PreData.pd.getGmode()) + 1){
							csY = -100;
							csX = -100;
							Loveplay004_chppdlm_Activity.eracti.setMessage(1, 6);
							return;
						}
					}
				}
			}
			
			// 1. 滑动的效果
			if(Math.abs(moveLoc) >= 10) {
				if(moveTime < moveSpr.length) {
					moveType = 2;
					isMove = true;
					movePos = moveSpr[moveTime];
				}
			}
		// Case 1 has no break and falls through here, so every release clears moveSta and
		// moveTime, while a pending fling keeps type 2 for runLayer.
		default:
			moveSta = 0;
			moveTime = 0;
			if(moveType != 2) {
				moveType = -1;
			}
			break;
		}
	}
	
	@Override
	public void run() {
		// ----------------- 游戏数据 ---------------- 
		runLayer();
	}
	
	private void runLayer() {
		if(isMove) {
			switch (moveType) {
			// A drag step shifts every row by moveLoc and then clamps. If the first row moved
			// below y 178, the layout resets to the top. If the last row rose above y 618 (178 + 5
			// * 88), the rows are placed so the last one sits there, which leaves six rows in
			// view.
			case 1:
				// 1. 页面位置移动
				for(int i=0;i<layer.length;i++) {
					layer[i][1] += moveLoc;
				}
				// 2. 调节页面位置
				// 最头部
				if(layer[0][1] > layerY) {
					for(int i=0;i<layer.length;i++) {
						layer[i][1] = layerY + layerIntY * i;
					}
				}
				// 2. 调节页面位置
				// 最底部
				if(layer[layer.length - 1][1] < layerY + layerIntY * 5) {
					for(int i=0;i<layer.length;i++) {
						// Row i gets 178 + 88 * (i - (n - 6)), where n is the row count; for i = n
						// - 1 this gives 178 + 88 * 5 = 618.
						layer[i][1] = layerY + layerIntY * i - (layer.length - 1 - 5) * layerIntY;
					}
				}
				
				// 3. 成员属性的恢复
				isMove = false;
				moveSta = 0;
				break;
			// A fling moves the rows by movePos in the direction of the last drag offset and slows
			// by 2 per call. Starting from 90, it takes 45 calls and 2070 pixels to stop, unless a
			// clamp ends it first.
			case 2:
				// 1. 页面位置移动
				for(int i=0;i<layer.length;i++) {
					if(moveLoc >= 0) {
						layer[i][1] += movePos;
					} else {
						layer[i][1] -= movePos;
					}
				}
				// 2. 调节页面位置
				// 最头部
				if(layer[0][1] > layerY) {
					for(int i=0;i<layer.length;i++) {
						layer[i][1] = layerY + layerIntY * i;
					}
					initMoveTest();
				} else if(layer[layer.length - 1][1] < layerY + layerIntY * 5) {
					for(int i=0;i<layer.length;i++) {
						layer[i][1] = layerY + layerIntY * i - (layer.length - 1 - 5) * layerIntY;
					}
					initMoveTest();
				} else {
					movePos-=2;
					if(movePos <= 0) {
						movePos = 0;
						initMoveTest();
					}
				}
				
				break;
			default:
				break;
			}
		}
	}
	
	/**
	 * Ends a fling but leaves movePos and moveLoc as they are; both are overwritten by the next
	 * drag.
	 */
	private void initMoveTest() {
		// 3. 成员属性的恢复
		isMove = false;
		moveSta = 0;
		moveTime = 0;
		moveType = -1;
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
		paintLayer(g, p);
	}

	private void paintLayer(Canvas g, Paint p) {
		// 底图
		WELVIRO.EP.paintImage(g, p, BitGame.imageSrcs(1), 
				w_fixed / 2, h_fixed / 2, 0);
		
		// 关卡裁剪区域
		g.save();
		// Android's clipRect takes left, top, right, bottom, so rows draw only between y 138 and
		// 656; the overlay images drawn after restore sit on those two edges.
		g.clipRect(0, 138, w_fixed, 656);
		for(int i=0;i<layer.length;i++) {
			// 绘制页面
			int s = 0;
			// s is 0 for passed levels (below getLayerc), 1 for the next level to open and 2 for
			// locked ones. s / 2 picks frame 0 of image 19 for the first two states and frame 1
			// for locked rows.
			if(i < GDataBase.db.getLayerc(PreData.pd.getGmode())) {
				// 已经通过
				s = 0;
			} else if(i == GDataBase.db.getLayerc(PreData.pd.getGmode())){
				// 将要开启
				s = 1;
			} else {
				// 暂时未开启
				s = 2;
			}
			
			WELVIRO.EP.paintImageX_FV(g, p, BitGame.imageSrcs(19),
					layer[i][0], layer[i][1], s / 2, 2, 0);
			// 绘制关卡数字
			if(s < 2) {
				WELVIRO.EP.paintNumberX(g, p, BitGame.imageSrcs(24), 
						i + 1, 
						layer[i][0] - 165, 
						layer[i][1] + 1, 
						-5, 0);
			}
			
			// 绘制积分页面
			WELVIRO.EP.paintImage(g, p, BitGame.imageSrcs(20),
					layer[i][0] - 72, layer[i][1] - 14, 0);
			// 绘制积分
			WELVIRO.EP.paintNumberX(g, p, BitGame.imageSrcs(17),
					GDataBase.db.getScorec(PreData.pd.getGmode(), i),
					layer[i][0] - 72, 
					layer[i][1] + 15, -5, 0);
			
			WELVIRO.EP.paintImage(g, p, BitGame.imageSrcs(21),
					layer[i][0] + 39, layer[i][1] - 14, 0);
			// 绘制积分
			WELVIRO.EP.paintNumberX(g, p, BitGame.imageSrcs(17),
					GDataBase.db.getScoreo(PreData.pd.getGmode(), i),
					layer[i][0] + 39, layer[i][1] + 14, -5, 0);
			// 绘制星标页面
			switch (s) {
			// Passed levels show as many stars as they earned, locked levels show three stars in
			// frame 1, and the next level shows none.
			case 0:
				// 获得友多少星星
				for(int j=0;j<GDataBase.db.getStars(PreData.pd.getGmode(), i);j++) {
					WELVIRO.EP.paintImageX_FV(g, p, BitGame.imageSrcs(22),
							layer[i][0] + 118 + j * 31, layer[i][1], 0, 2, 0);
				}
				
				break;
			case 2:
				// 绘制灰色星星
				for(int j=0;j<3;j++) {
					WELVIRO.EP.paintImageX_FV(g, p, BitGame.imageSrcs(22),
							layer[i][0] + 118 + j * 31, layer[i][1], 1, 2, 0);
				}
				break;
			default:
				break;
			}
		}
		g.restore();
		
		// 层幕
		WELVIRO.EP.paintImage(g, p, BitGame.imageSrcs(30),w_fixed / 2, 138, 0);
		WELVIRO.EP.paintImage(g, p, BitGame.imageSrcs(31),w_fixed / 2, 656, 0);
		
		// 顶条
		WELVIRO.EP.paintImage(g, p, BitGame.imageSrcs(18), w_fixed / 2, 81, 0);
		// 1.得星
		WELVIRO.EP.paintImage(g, p, BitGame.imageSrcs(26),86, 692, 0);
		// The bottom bar shows the stars added up by initLayer, a fixed 120 beside them, and the
		// scores value.
		WELVIRO.EP.paintNumberX(g, p, BitGame.imageSrcs(25),
				stars, 78, 692, -5, 4);
		
		WELVIRO.EP.paintNumberX(g, p, BitGame.imageSrcs(25),
				120, 99, 692, -5, 3);
		
		WELVIRO.EP.paintImageX_FV(g, p, BitGame.imageSrcs(22),
				180, 690, 0, 2, 0);
		
		// 2. 总积分
		WELVIRO.EP.paintImage(g, p, BitGame.imageSrcs(27), 
				326, 692, 0);
		
		WELVIRO.EP.paintNumberX(g, p, BitGame.imageSrcs(28),
				scores, 401, 694, -5, 3);
		
		WELVIRO.EP.paintImage(g, p, BitGame.imageSrcs(29), 132, 752, 0);
		
		WELVIRO.EP.paintImage(g, p, BitGame.imageSrcs(12), 397, 756, 0);
	}

	// 最高积分
	private int scores;
	// 总星星数
	private int stars;

	@Override
	public void paintDebug(Canvas g, Paint p) {
		// Draws the three touch regions that keyAction uses.
		ButtonGame.uib.tb_s.paintDebug(g, p);
		ButtonGame.uib.tbsl.paintDebug(g, p);
		ButtonGame.uib.tbsr.paintDebug(g, p);
	}

	@Override
	public void paintTest(Canvas g, Paint p) {
	}

	@Override
	public void loadingData() {
		// Images load before initData rebuilds the layout and adds into stars and scores.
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
		BitGame.loadImage(imageAsPNG, imageAsJPG, 4);
	}
	
	@Override
	public void disingData() {
		BitGame.disImage(imageAsPNG, imageAsJPG);
	}
	
}

package com.welviro.canvasMain.menu;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;

import com.erTool.erDisplay.MainCanvas;
import com.welviro.shareTool.ShareCtrl;

import java.util.TreeMap;

/**
 * 菜单页面
 */
public abstract class Menu {

	public final String LOKEY = "Menu";
	/** 触控坐标 */
	public int csX, csY;

	/** 画布宽 */
	public int w_fixed;

	/** 画布高 */
	public int h_fixed;
	
	/** 点击坐标**/
	public TreeMap<Integer, Point> mPoint;

	/**
	 * 初始化触控坐标
	 */
	public void initCS() {
		csY = 0;
		csX = 0;
		w_fixed = MainCanvas.w_fixed;
		h_fixed = MainCanvas.h_fixed;
	}

	/**
	 * 指令
	 */
	public void keyAction() {
		// The shared touch map is read again on every call, and only key 0 is ever checked.
		mPoint = MainCanvas.mPoint;
		if (mPoint.get(0) != null) {
			// This flag is set before sRun so that sRun sees whether a touch is present in this
			// frame.
			ShareCtrl.sc.sBool = true;
		} else {
			ShareCtrl.sc.sBool = false;
		}
		ShareCtrl.sc.sRun();
		// With no touch, csX and csY keep the last touch position and are not reset.
		if (mPoint.get(0) != null) {
			Point p = mPoint.get(0);
			csX = p.x;
			csY = p.y;
		}
	}

	/**
	 * 数据释放
	 */
	public abstract void disingData();

	/**
	 * 数据加载
	 */
	public abstract void loadingData();

	/**
	 * 绘制
	 * 
	 * @param g
	 * @param p
	 */
	public abstract void paint(Canvas g, Paint p);

	/**
	 * 绘制调试信息
	 * 
	 * @param g
	 * @param p
	 */
	public abstract void paintDebug(Canvas g, Paint p);

	/**
	 * 绘制状态
	 * 
	 * @param g
	 * @param p
	 */
	public abstract void paintStatus(Canvas g, Paint p);

	/**
	 * 绘制全局状态
	 * 
	 * @param g
	 * @param p
	 */
	public abstract void paintStatus_0(Canvas g, Paint p);

	/**
	 * 绘制特殊状态
	 * 
	 * @param g
	 * @param p
	 */
	public abstract void paintStatus_1(Canvas g, Paint p);

	/**
	 * 绘制需要显示的特殊信息
	 * 
	 * @param g
	 * @param p
	 */
	public abstract void paintTest(Canvas g, Paint p);

	/**
	 * 线程运行体
	 */
	public abstract void run();

	/**
	 * 开启线程
	 */
	public abstract void runThread();
}

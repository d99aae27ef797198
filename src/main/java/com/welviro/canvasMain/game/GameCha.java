/*
 * Draws a result screen over the bitmap held by PreData. It shows the value from
 * PreData.pd.getScore() and the stored value from GDataBase.db.getScore(), with two buttons at the
 * bottom. loadingData loads the eight PNG ids, resets the touch position and refreshes the
 * buttons. disingData hands the same id lists back to BitGame for release. On each key pass the
 * left button calls showGame(0), and the right button calls showMenu(0) only when the left one did
 * not fire.
 */
package com.welviro.canvasMain.game;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.erTool.erDisplay.WELVIRO;
import com.erTool.erPreTool.BitGame;
import com.welviro.canvasMain.erMain.GameCanvas;
import com.welviro.shareTool.ButtonGame;
import com.welviro.shareTool.GDataBase;
import com.welviro.sunData.Eff;
import com.welviro.sunData.PreData;

import java.util.ArrayList;

public class GameCha extends Game{
	private int imageNumsPNG []= { 77,78,84,85,86,87,88,91 };//图片编号
	private int imageNumsJPG []= { };
	private ArrayList<Integer> imageAsPNG;
	private ArrayList<Integer> imageAsJPG;
	public final String LOGKEY="GameCha";
	
	//构造函数
	public GameCha(){
		imageAsPNG = new ArrayList<Integer>();
		imageAsJPG = new ArrayList<Integer>();
	}
	
	//初始化各项数据
	public void initData(){
		initStatus();
	}
	
    private void initStatus(){
    	super.initCS();
    } 
	
	//触摸按键响应
	@Override
	public void keyAction(){
		super.keyAction();
		// The hit box is reset on every pass because tbsl and tbsr are shared through
		// ButtonGame.uib and other screens place them elsewhere (GamePass uses y 615). These
		// rectangles sit where paintCha draws images 77 and 78.
		ButtonGame.uib.tbsl.setTBData( 98, 661, 80, 80);
		ButtonGame.uib.tbsl.keyAction(mPoint);
		if( ButtonGame.uib.tbsl.getTouchClick() ){
			GameCanvas.showGame(0);
		}
		else{
			// This is tested only when the left button did not fire, so one touch cannot start
			// both screen changes here.
			ButtonGame.uib.tbsr.setTBData( 376, 661, 80, 80);
			ButtonGame.uib.tbsr.keyAction(mPoint);
			if( ButtonGame.uib.tbsr.getTouchClick() ){
				GameCanvas.showMenu(0);
			}
		}
	}
	
	//运行
	public void run 	(){
	}
	
	//线程
	public void runThread 	(){
	}
	
	//画请求
	public void paint 	( Canvas g, Paint p ){
		paintStatus(g,p);
		paintDebug(g,p);
		paintTest(g,p);
	}
    
	//画请求
	public void paintStatus 	( Canvas g, Paint p ){
		paintStatus_0(g,p);
		paintStatus_1(g,p);
	}
	
	//画请求
	public void paintStatus_0 	( Canvas g, Paint p ){
	}
	
	//画请求
	public void paintStatus_1 	( Canvas g, Paint p ){
		paintCha(g,p);
	}
	
	//画排名
	private void paintCha(Canvas g, Paint p){
		if( PreData.pd.getBitmapT() !=null ){
			// The bitmap is centred on the fixed width and height. When PreData holds none, this
			// step is skipped and the shade and images are drawn over whatever the canvas already
			// holds.
			WELVIRO.EP.paintImage(g,p,PreData.pd.getBitmapT(), w_fixed/2,h_fixed/2, 0 );
		}
		//阴影图片
		Eff.eff.paintShady1(g,p);
		//排名标题
		WELVIRO.EP.paintImage( g,p, BitGame.imageSrcs(91), w_fixed/2, 196, 0 );
		
		//排名
		WELVIRO.EP.paintImage( g,p, BitGame.imageSrcs(84), w_fixed/2, 449, 0 );
		WELVIRO.EP.paintNumberX( g,p, BitGame.imageSrcs(85), PreData.pd.getScore(), w_fixed/2, 419, -5, 0 );
		WELVIRO.EP.paintImage( g,p, BitGame.imageSrcs(86), w_fixed/2, 472, 0 );
		WELVIRO.EP.paintNumberX( g,p, BitGame.imageSrcs(87), GDataBase.db.getScore(), w_fixed/2, 516, -5, 0 );
		
		//胜利奖杯
		WELVIRO.EP.paintImage( g,p, BitGame.imageSrcs(88), 386, 365, 0 );
		
		//按键状态
		WELVIRO.EP.paintImage( g,p, BitGame.imageSrcs(77), 98, 661, 0 );
		WELVIRO.EP.paintImage( g,p, BitGame.imageSrcs(78), 376, 661, 0 );
	}
	
	//画调试
	public void paintDebug 	( Canvas g, Paint p ){
		ButtonGame.uib.tbsl.paintDebug(g,p);
		ButtonGame.uib.tbsr.paintDebug(g,p);
	}
	
	//画测试
	public void paintTest	( Canvas g, Paint p ){
	}
	
	//加载数据
	public void loadingData(){
		loadingImage();
		initData();
		ButtonGame.uib.refUIB();						//按键刷新
	}
	
	//加载图片
	private void loadingImage(){
		// Clearing first stops repeated loadingData calls from adding the ids twice. The lists
		// stay as fields because disingData passes these same lists to BitGame.disImage.
		imageAsPNG.clear();
		imageAsJPG.clear();
		//存入PNG
		for(int intTemp:imageNumsPNG){
			imageAsPNG.add(intTemp);
		}
		//存入JPG
		for(int intTemp:imageNumsJPG){
			imageAsJPG.add(intTemp);
		}
		// The third argument is 9 here, while GameErr passes 8 and GamePass passes 7.
		BitGame.loadImage(imageAsPNG,imageAsJPG,9);
	}
	
	//释放数据
	public void disingData(){
		BitGame.disImage(imageAsPNG,imageAsJPG);
	}
}

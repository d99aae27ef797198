/*
 * Draws a failure screen over PreData's bitmap: a title, an optional layer number and two buttons.
 * initData resets the touch position and starts sound SoundSta.AU_2, so loadingData plays it each
 * time the screen loads. disingData releases the same PNG id list that loadingImage built. The key
 * handling matches GameCha: the left button calls showGame(0), and the right button is checked
 * only if the left did not fire, then calls showMenu(0).
 */
package com.welviro.canvasMain.game;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.erTool.erDisplay.WELVIRO;
import com.erTool.erPreTool.BitGame;
import com.welviro.canvasMain.erMain.GameCanvas;
import com.welviro.shareTool.ButtonGame;
import com.welviro.shareTool.SoundPlayer;
import com.welviro.shareTool.SoundSta;
import com.welviro.sunData.Eff;
import com.welviro.sunData.PreData;

import java.util.ArrayList;

public class GameErr extends Game{
	private int imageNumsPNG []= {71,72,73,77,78};//图片编号
	private int imageNumsJPG []= { };
	private ArrayList<Integer> imageAsPNG;
	private ArrayList<Integer> imageAsJPG;
	public final String LOGKEY="GameErr";
	
	//构造函数
	public GameErr(){
		imageAsPNG = new ArrayList<Integer>();
		imageAsJPG = new ArrayList<Integer>();
	}
	
	//初始化各项数据
	public void initData(){
		initStatus();
		//音乐启动
		SoundPlayer.muaup.aupStart(SoundSta.AU_2);
	}
	
    private void initStatus(){
    	super.initCS();
    } 
	
	//触摸按键响应
	@Override
	public void keyAction(){
		super.keyAction();
		// The shared button's rectangle is set again on each pass, because other screens move it.
		// Its position matches image 77 drawn in paintErr.
		ButtonGame.uib.tbsl.setTBData( 98, 661, 80, 80);
		ButtonGame.uib.tbsl.keyAction(mPoint);
		if( ButtonGame.uib.tbsl.getTouchClick() ){
			GameCanvas.showGame(0);
		}
		else{
			ButtonGame.uib.tbsr.setTBData( 376, 661, 80, 80);
			ButtonGame.uib.tbsr.keyAction(mPoint);
			if( ButtonGame.uib.tbsr.getTouchClick() ){
				GameCanvas.showMenu(0);
			}
		}
	}
	
	//运行
	public void run (){
	}
	
	//线程
	public void runThread (){
	}
	
	//画请求
	public void paint ( Canvas g, Paint p ){
		paintStatus(g,p);
		paintDebug(g,p);
		paintTest(g,p);
	}
    
	//画请求
	public void paintStatus ( Canvas g, Paint p ){
		paintStatus_0(g,p);
		paintStatus_1(g,p);
	}
	
	//画请求
	public void paintStatus_0 ( Canvas g, Paint p ){
	}
	
	//画请求
	public void paintStatus_1 ( Canvas g, Paint p ){
		paintErr(g,p);
	}
	
	//画错误
	private void paintErr(Canvas g, Paint p){
		if( PreData.pd.getBitmapT() !=null ){
			// This is drawn only when PreData holds a bitmap, before the shade, so the shade
			// always covers it.
			WELVIRO.EP.paintImage(g,p,PreData.pd.getBitmapT(),w_fixed/2,h_fixed/2, 0 );
		}
		//阴影图片
		Eff.eff.paintShady1(g,p);
		//错误标题
		WELVIRO.EP.paintImage( g,p, BitGame.imageSrcs(71), w_fixed/2, 287, 0 );
		//错误层数
		if( PreData.pd.getGmode()<2 ){
			WELVIRO.EP.paintImage( g,p, BitGame.imageSrcs(72), w_fixed/2, 440, 0 );
			// The layer is shown plus one, so getLayer() 0 is drawn as 1 and 4 as 5.
			WELVIRO.EP.paintNumberX( g,p, BitGame.imageSrcs(73), PreData.pd.getLayer()+1, 269, 441, -5, 3 );
		}
		//按键状态
		WELVIRO.EP.paintImage( g,p, BitGame.imageSrcs(77), 98, 661, 0 );
		WELVIRO.EP.paintImage( g,p, BitGame.imageSrcs(78), 376, 661, 0 );
	}
	
	//画调试
	public void paintDebug ( Canvas g, Paint p ){
		ButtonGame.uib.tbsl.paintDebug(g,p);
		ButtonGame.uib.tbsr.paintDebug(g,p);
	}
	
	//画测试
	public void paintTest( Canvas g, Paint p ){
	}
	
	//加载数据
	public void loadingData(){
		loadingImage();
		initData();
		ButtonGame.uib.refUIB();						//按键刷新
	}
	
	//加载图片
	private void loadingImage(){
		// Clearing before refilling keeps the lists at exactly the five PNG ids after repeated
		// loads. disingData relies on these lists to release the images.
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
		BitGame.loadImage(imageAsPNG,imageAsJPG,8);
	}
	
	//释放数据
	public void disingData(){
		BitGame.disImage(imageAsPNG,imageAsJPG);
	}
}

/*
 * Draws the clear screen over PreData's bitmap. It shows the layer number, the values from
 * PreData.pd.getScore() and GDataBase.db.getScoreo() for the current mode and layer, a three-slot
 * star row and up to three buttons at y 615. initData starts sound SoundSta.AU_1 on every load. On
 * a key pass tb_s is tested first, then tbsl, then tbsr, and each is tested only when the earlier
 * one did not fire. tb_s advances the layer and restarts the game, tbsl restarts without
 * advancing, and tbsr calls showMenu(2).
 */
package com.welviro.canvasMain.game;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.erTool.erDisplay.WELVIRO;
import com.erTool.erPreTool.BitGame;
import com.welviro.canvasMain.erMain.GameCanvas;
import com.welviro.shareTool.ButtonGame;
import com.welviro.shareTool.GDataBase;
import com.welviro.shareTool.SoundPlayer;
import com.welviro.shareTool.SoundSta;
import com.welviro.sunData.Eff;
import com.welviro.sunData.PreData;

import java.util.ArrayList;

public class GamePass extends Game{
	private int imageNumsPNG []= {72,73,77,79,82,83,84,85,86,87,88,89,90};//图片编号
	private int imageNumsJPG []= { };
	private ArrayList<Integer> imageAsPNG;
	private ArrayList<Integer> imageAsJPG;
	public final String LOGKEY="GamePass";
	
	//构造函数
	public GamePass(){
		imageAsPNG = new ArrayList<Integer>();
		imageAsJPG = new ArrayList<Integer>();
	}
	
	//初始化各项数据
	public void initData(){
		initStatus();
		//音乐启动
		SoundPlayer.muaup.aupStart(SoundSta.AU_1);
	}
	
    private void initStatus(){
    	super.initCS();
    } 
	
	//触摸按键响应
	@Override
	public void keyAction(){
		super.keyAction();
		// The hit box matches image 89 at (142, 615). That image is only drawn while the layer is
		// below 39, but the box is still active at 39.
		ButtonGame.uib.tb_s.setTBData( 142, 615, 80, 80);
		ButtonGame.uib.tb_s.keyAction(mPoint);
		if(ButtonGame.uib.tb_s.getTouchClick()){
			// Layer 38 becomes 39 before showGame(0). At 39 the click does nothing, and because
			// this branch still took the click, tbsl and tbsr are not tested on that pass.
			if(PreData.pd.getLayer()<39){
				PreData.pd.setLayer(PreData.pd.getLayer()+1);
				GameCanvas.showGame(0);
			}
		}
		else{
			ButtonGame.uib.tbsl.setTBData( 235, 615, 80, 80);
			ButtonGame.uib.tbsl.keyAction(mPoint);
			if( ButtonGame.uib.tbsl.getTouchClick() ){
				GameCanvas.showGame(0);
			}
			else{
				ButtonGame.uib.tbsr.setTBData( 324, 615, 80, 80);
				ButtonGame.uib.tbsr.keyAction(mPoint);
				if( ButtonGame.uib.tbsr.getTouchClick() ){
					GameCanvas.showMenu(2);
				}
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
		paintPass(g,p);
	}
	
	//画通关
	private void paintPass(Canvas g, Paint p){
		if( PreData.pd.getBitmapT() !=null ){
			WELVIRO.EP.paintImage(g,p,PreData.pd.getBitmapT(),w_fixed/2,h_fixed/2, 0 );
		}
		//阴影图片
		Eff.eff.paintShady1(g,p);
		
		//通关标题
		WELVIRO.EP.paintImage( g,p, BitGame.imageSrcs(79), w_fixed/2, 177, 0 );
		
		//通关楼层
		WELVIRO.EP.paintImage( g,p, BitGame.imageSrcs(72), w_fixed/2, 298, 0 );
		// The displayed layer is one above the stored one, so stored layer 0 is drawn as 1.
		WELVIRO.EP.paintNumberX( g,p, BitGame.imageSrcs(73), PreData.pd.getLayer()+1, 267, 299, -5, 3 );
	
		//通关排名
		WELVIRO.EP.paintImage( g,p, BitGame.imageSrcs(84), w_fixed/2, 452, 0 );
		WELVIRO.EP.paintNumberX( g,p, BitGame.imageSrcs(85), PreData.pd.getScore(), w_fixed/2, 426, -5, 0 );
		WELVIRO.EP.paintImage( g,p, BitGame.imageSrcs(86), w_fixed/2, 476, 0 );
		// Unlike GameCha's call with no arguments, this looks up the stored value for the current
		// mode and layer.
		int n=GDataBase.db.getScoreo(PreData.pd.getGmode(),PreData.pd.getLayer());
		WELVIRO.EP.paintNumberX( g,p, BitGame.imageSrcs(87), n, w_fixed/2, 518, -5, 0 );
		
		//按键状态
		if( PreData.pd.getLayer()<39 ){
			WELVIRO.EP.paintImage( g,p, BitGame.imageSrcs(89), 142, 615, 0 );
		}
		WELVIRO.EP.paintImage( g,p, BitGame.imageSrcs(77), 235, 615, 0 );
		WELVIRO.EP.paintImage( g,p, BitGame.imageSrcs(90), 324, 615, 0 );
		
		//胜利奖杯
		WELVIRO.EP.paintImage( g,p, BitGame.imageSrcs(88), 375, 329, 0 );
		
		//星级
		for(int i=0;i<3;i++){
			if(i<PreData.pd.getStar()){
				WELVIRO.EP.paintImage( g,p, BitGame.imageSrcs(82), i*135+105, 767, 0 );
			}
			else{
				WELVIRO.EP.paintImage( g,p, BitGame.imageSrcs(83), i*135+105, 767, 0 );
			}
		}
	}
	
	//画调试
	public void paintDebug ( Canvas g, Paint p ){
		// All three shared buttons are included because keyAction sets rectangles for tb_s, tbsl
		// and tbsr on this screen.
		ButtonGame.uib.tb_s.paintDebug(g,p);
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
		// The lists are emptied before each fill so that the thirteen PNG ids are added only once
		// per load. disingData releases exactly these lists.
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
		BitGame.loadImage(imageAsPNG,imageAsJPG,7);
	}
	
	//释放数据
	public void disingData(){
		BitGame.disImage(imageAsPNG,imageAsJPG);
	}
}

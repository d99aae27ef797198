/*
 * Draws overlay screens and dimming rectangles through one shared instance, eff. The constructor
 * captures MainCanvas.w_fixed and h_fixed once, so the screen size must be set before the class is
 * first used. Images are drawn by BitGame index through WELVIRO.EP. Each shady helper sets alpha
 * after the color, because setColor also replaces alpha, and resets alpha to 255 so later drawing
 * with the shared Paint is opaque.
 */
package com.welviro.sunData;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import com.erTool.erDisplay.WELVIRO;
import com.erTool.erDisplay.MainCanvas;
import com.erTool.erPreTool.BitGame;
import com.welviro.shareTool.GameData;
import com.welviro.shareTool.StrData;

public class Eff
{
	public static Eff eff = new Eff();
	private int effW,effH;
	
	public Eff() {
		effW = MainCanvas.w_fixed;
		effH = MainCanvas.h_fixed;
	}
	
	//音效开关界面
	public void paintSound(Canvas g,Paint p,int type){
		// The type argument is not used; the layout is fixed.
		WELVIRO.EP.paintImage(g,p,BitGame.imageSrcs(1),effW/2,effH/2,0);
		WELVIRO.EP.paintImage(g,p,BitGame.imageSrcs(17),effW/2,197,0);
		WELVIRO.EP.paintImageX_FV(g,p,BitGame.imageSrcs(18),203,368,0,2,0);
		WELVIRO.EP.paintImageX_FV(g,p,BitGame.imageSrcs(18),617,368,1,2,0);
	}
	
	//帮助等界面
	public void paintHelp(Canvas g,Paint p,int type){
		if(PreData.pd.getBitmapT()!=null){
			WELVIRO.EP.paintImage(g,p,PreData.pd.getBitmapT(),effW/2,effH/2,0);
		}
		paintShady1(g, p);
		// Type 0 draws image 13 and type 1 draws the about text; any other type draws no body. The
		// header always comes from PicData.help[type].
		switch(type){
		case 0:
			WELVIRO.EP.paintImage(g, p, BitGame.imageSrcs(13), effW/2, effH/2, 0);
			break;
		case 1:
			WELVIRO.ES.paintStringX_V(g,p,StrData.about,180,341,543,785,GameData.fontColorI,GameData.fontColorO,1);
			break;
		}
		
		WELVIRO.EP.paintImage(g,p,BitGame.imageSrcs(PicData.help[type]),effW/2,59,0);
		WELVIRO.EP.paintImage(g, p, BitGame.imageSrcs(12), 394, 753, 0);
	}
	
	//背景变暗1
	public void paintShady1(Canvas g,Paint p){
		p.setColor(Color.rgb(0, 0, 0));
 		p.setStyle(Paint.Style.FILL);
 		// Alpha 100 of 255 gives a black layer at about 39% opacity over the whole screen.
 		p.setAlpha(100);
 		g.drawRect(0,0,effW,effH,p);
 		p.setAlpha(255);
	}
	
	//背景变暗2
	public void paintShady2(Canvas g,Paint p,int x1,int y1,int x2,int y2,int color,int alpha){
		// color is one grey level used for all three channels: 0 gives black and 255 gives white.
		p.setColor(Color.rgb(color, color, color));
 		p.setStyle(Paint.Style.FILL);
 		p.setAlpha(alpha);
 		g.drawRect(x1, y1, x2, y2, p);
 		p.setAlpha(255);
	}
	
	//背景变暗3(圆角)
	public void paintShady3(Canvas g,Paint p,int x1,int y1,int x2,int y2,int color,int alpha,int rx,int ry){
		p.setColor(Color.rgb(color, color, color));
 		p.setStyle(Paint.Style.FILL);
 		p.setAlpha(alpha);
 		g.drawRoundRect(new RectF(x1, y1, x2, y2), rx, ry, p);
 		p.setAlpha(255);
	}
	
	//背景变暗4(圆角,可选填充或描边)
	public void paintShady4(Canvas g,Paint p,int x1,int y1,int x2,int y2,int color,int alpha,int rx,int ry,boolean isFill){
		p.setColor(color);
 		p.setStyle(isFill? Paint.Style.FILL : Paint.Style.STROKE);
 		// Overrides the alpha carried in color, so only the alpha argument takes effect.
 		p.setAlpha(alpha);
 		g.drawRoundRect(new RectF(x1, y1, x2, y2), rx, ry, p);
 		p.setAlpha(255);
	}
	
}

package com.welviro.sunData;

//主菜单界面数据
public class MenuData {

	//按钮数据(x y w h)
	public static int[][] menuBut = new int[][]{
		{62,757,80,80},			//帮助
		{345,757,80,80},		//游戏信息
		{429,757,80,80},		//音效
		{146,757,80,80}			//商店
	};
	
	//跑马灯速度 
	public static int[] mode = new int[]{
		100,	//标准速度
		180		//垂直速度
	};
	
	//道具数量
	public static int[] prop = new int[]{
		3,		//颜色泡泡
		1,		//爆炸泡泡
		1,		//冻结泡泡
		3,		//魔术泡泡
	};
}

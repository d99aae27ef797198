/*
 * Holds fixed switches plus screen, frame-rate and font constants as static finals. IS_SoundMU,
 * IS_SoundAU and imageSrcsNoDis are not final and can change at run time. Only initDebug has
 * behavior: it replaces IS_SoundMU with the activity's answer.
 */
package com.welviro.shareTool;

import com.ixtatec.leisure004.chppdlm.ydmm23.Loveplay004_chppdlm_Activity;

public class PreSta {
	/** 是否调试状态 */
	public static final boolean IS_DEBUG = false;
	/**
	 * GDataBase builds its database and table names from its own literals, so changing this key
	 * does not rename the stored data.
	 */
	public static final String DBKEY = "MHCHPPTYD";
	/** 功能 配置表 */
	/** 是否开启蓝牙 */
	public static final boolean IS_BTOOTH = false;
	/** 是否有加速感应 */
	public static final boolean IS_OPENSENSOR = true;
	/** 是否逻辑视频 */
	public static final boolean IS_PLAYLOGOVIDEO = false;
	/** 是否载入数据库 */
	public static final boolean IS_LOADSPXDB = false;
	/** 是否加载游戏版本的字体 */
	public static final boolean IS_LOADFONT = false;
	/** 是否本地字体 */
	public static final boolean IS_LOADDEFFONT = false;
	/** 是否启用触摸点效果 */
	public static final boolean IS_ADATOUCHPOINT = true;

	/** 240*400/320*480/480*800/540*960/720*1280 */
	public static final int screenType = 1;
	/** 宽度 */
	public static final int screenw = 480;
	/** 高度 */
	public static final int screenh = 800;
	/** 游戏帧数 */
	public static final int gameFPS = 30;

	/** 字体描边 */
	public static final int FONT_OFFSETW = 1;
	public static final int FONT_OFFSETH = 2;
	public static final int FONT_LINEW = 1;
	public static final int FONTSIZE = 25;

	/** 图片强制使用的状态0：启用正常加载 范围:0~31 */
	public static final int picEnStatus = 0;
	/** 图片强制不使用透明度的范围0~31点周围像素相同的时候才可启用 */
	public static int imageSrcsNoDis[] = { 1, 2, 4 };
	/** 声音开关 */
	public static boolean IS_SoundMU = true;
	/** 音效开关 */
	public static boolean IS_SoundAU = true;
	/** 图片加密数据 */
	public static final String picEnData[] = {};

	/** 调试启动 */
	public static void initDebug() {
		// Reads Loveplay004_chppdlm_Activity.eracti, so call this only after that field is set.
		// IS_SoundAU is left as it is.
		IS_SoundMU = Loveplay004_chppdlm_Activity.eracti.setMusicForCCMM();
	}
}

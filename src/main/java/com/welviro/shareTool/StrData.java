package com.welviro.shareTool;

/**
 * Texts of the game.
 */
public class StrData {
	/** 关于 */
	public static String about = "泡泡消除\n瞄准发射，同色三个\n相连即可消除。";
}

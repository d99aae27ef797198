package com.welviro.shareTool;

/**
 * Texts of the game.
 */
public class StrData {
	/** 关于 */
	public static String about = "泡泡消除：瞄准发射，三个以上同色泡泡相连即可消除。";
}

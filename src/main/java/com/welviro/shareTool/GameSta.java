/*
 * Plain static numbers; whoever loads a screen sets them first.
 */
package com.welviro.shareTool;

/**
 * Which Menu (0..3) MenuCanvas and which Game (0..3) GameCanvas build on their next load.
 */
public class GameSta {
	public static int MENU;
	public static int GAME;
}

/*
 * Runs a start screen with two touch buttons. The bottom-left button turns on music and sound
 * effects, loads the audio and starts the music. The bottom-right button turns both off. Either
 * choice opens the game menu. loadingData must run first: it loads the image lists, which are both
 * empty, sets the state to logo_1, resets the timer and refreshes the shared buttons. In state
 * logo_0, run counts frames up to TO and then moves to logo_1. logo_1 is the state where keyAction
 * handles the buttons and paint draws the sound prompt and the button outlines.
 */
package com.welviro.canvasMain.erMain;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.erTool.erDisplay.MainCanvas;
import com.erTool.erPreTool.BitGame;
import com.welviro.shareTool.ButtonGame;
import com.welviro.shareTool.PreSta;
import com.welviro.shareTool.ShareCtrl;
import com.welviro.shareTool.SoundPlayer;
import com.welviro.sunData.Eff;
import com.ixtatec.leisure004.chppdlm.ydmm23.Loveplay004_chppdlm_Activity;

import java.util.ArrayList;

public class LogoCanvas extends MainCanvas
{
	final public String LOGKEY = "LogoCanvas";

    /* LogicData start */
    private int TC;
    private int TO;
    public int logoSta;
    public final int logo_0 = 0;
    public final int logo_1 = 1;
    /* LogicData end */

    /* ImageData start */
    private int[] imageNumsPNG = {  };
    private int[] imageNumsJPG = {  };
    private ArrayList<Integer> imageAsPNG = new ArrayList<Integer>();
    private ArrayList<Integer> imageAsJPG = new ArrayList<Integer>();
    /* ImageData end */
	
	@Override
    public void keyAction() {
        // Tells ShareCtrl whether a first touch point is present, then steps it, on every input
        // pass and in every state.
        if (mPoint.get(0) != null) {
            ShareCtrl.sc.sBool = true;
        } else {
            ShareCtrl.sc.sBool = false;
        }
        ShareCtrl.sc.sRun();
        switch (logoSta) {
            case logo_1:
                // The button area is set again on each pass before the hit test, so it follows the
                // current fixed height: 50 from the left and bottom edges, 100 by 100.
                ButtonGame.uib.tbsl.setTBData(50, h_fixed-50, 100, 100);
                ButtonGame.uib.tbsl.keyAction(mPoint);
                if (ButtonGame.uib.tbsl.getTouchClick()) {
                    PreSta.IS_SoundMU = true;
                    PreSta.IS_SoundAU = true;
                    // Audio data is loaded only on this path, before the music starts.
                    SoundPlayer.muaup.loadMAData();
                    SoundPlayer.muaup.mupStart();
                    Loveplay004_chppdlm_Activity.showGameMenu();
                    // Leaving the switch here stops the right button from also being tested in the
                    // same pass.
                    break;
                }
                ButtonGame.uib.tbsr.setTBData(w_fixed-50, h_fixed-50, 100, 100);
                ButtonGame.uib.tbsr.keyAction(mPoint);
                if (ButtonGame.uib.tbsr.getTouchClick()) {
                    // This choice turns both flags off and loads no audio.
                    PreSta.IS_SoundMU = false;
                    PreSta.IS_SoundAU = false;
                    Loveplay004_chppdlm_Activity.showGameMenu();
                    break;
                }
            default: break;
        }
    }
 
    @Override
    public void run() {
        switch(logoSta) {
            case logo_0:
                // One count per run call; with TO 50, TC climbs from 0 to 50 over 50 calls, and
                // the 51st call resets it and switches to logo_1.
                if(TC<TO) {
                    TC++;
                } else {
                    TC = 0;
                    setLogo(logo_1);
                    break;
                }
            default: break;
        }
    }

    @Override
    public void runThread() {
    }

    /** 主绘画区 */
    @Override
    public void paint(Canvas g, Paint p) {
        // The state artwork is drawn first, so the debug outlines appear on top of it.
        paintStatus(g, p);
        paintDebug(g, p);
        paintTest(g, p);
    }
	
    /* ===== Private Fuction For paint Interface Start ===== */
    private void paintStatus(Canvas g, Paint p) {
        paintStatus_0(g, p);
        paintStatus_1(g, p);
    }

    private void paintStatus_0(Canvas g, Paint p) {
        switch (logoSta) {
            default: break;
        }
    }

    private void paintStatus_1(Canvas g, Paint p) {
        switch (logoSta) {
            case logo_1:
                // The sound prompt is shown only while the buttons are active.
                Eff.eff.paintSound(g, p, 0);
                break;
            default: break;
        }
    }

    private void paintDebug(Canvas g, Paint p) {
        switch (logoSta) {
            case logo_1:
                ButtonGame.uib.tbsl.paintDebug(g, p);
                ButtonGame.uib.tbsr.paintDebug(g, p);
            default: break;
        }
    }

    private void paintTest(Canvas g, Paint p) {
    }
    /* ===== Private Fuction For paint Interface End ===== */

    /* ===== Private Initialization Method Start ===== */
    private void setLogo(int newSta) {
        logoSta = newSta;
        switch (logoSta) {
            default: break;
        }
    }

    private void initData() {
        // Enters logo_1 directly and resets the timer to 0 with a limit of 50.
        setLogo(logo_1);
        TC = 0;
        TO = 50;
    }
    /* ===== Private Initialization Method End ===== */

    /* ===== Public Fuction For SceneManager Start ===== */
    public void loadingData() {
        loadingImage();
        initData();
        // Refreshes the shared button set that keyAction tests.
        ButtonGame.uib.refUIB();
    }

    public void disingData() {
        // Frees the same lists that loadingImage filled, so it depends on loadingImage having run.
        BitGame.disImage(imageAsPNG, imageAsJPG);
    }
    /* ===== Public Fuction For SceneManager End ===== */

    /* ===== Private Fuction For Loading Start ===== */
    private void loadingImage() {
        imageAsPNG.clear();
        imageAsJPG.clear();
        for (int intTemp : imageNumsPNG) {
            imageAsPNG.add(intTemp);
        }
        for (int intTemp : imageNumsJPG) {
            imageAsJPG.add(intTemp);
        }
        // Both ID lists are empty here, so no image IDs are passed in.
        BitGame.loadImage(imageAsPNG, imageAsJPG, 1);
    }
    /* ===== Private Fuction For Loading End ===== */
}

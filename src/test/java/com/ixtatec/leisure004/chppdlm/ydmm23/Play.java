/*
 * Parses the play property into steps and sends each to one GameHost. Each step's action is chosen
 * by testing its text in a fixed order, then the host settles and a report follows. Report 00
 * shows the state right after launch.
 */
package com.ixtatec.leisure004.chppdlm.ydmm23;

import android.app.AlertDialog;

import com.welviro.shareTool.GDataBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/**
 * The start: mvn -q test -Dtest=Play -Dplay="STEPS". Launches the game, then follows the steps:
 * X,Y taps, X1,Y1>X2,Y2 drags, back presses the Back key, no clicks the dialog's negative button,
 * logo opens the sound choice screen (the Activity's showGameLogo), wN runs N more frames. After
 * each step it writes target/screens/NN.png and prints a line of what is shown.
 */
@RunWith(RobolectricTestRunner.class)
public class Play {
	@Test
	public void play() throws Exception {
		new File("target/screens").mkdirs();
		GameHost host = new GameHost();
		report(host, 0, "start");
		String steps = System.getProperty("play", "").trim();
		int n = 0;
		// Order matters: back, no and logo match first, then anything starting with w, so a tap
		// must start with a digit. A step containing > splits on commas and > into four numbers.
		// An empty property gives no steps.
		for (String step : steps.isEmpty() ? new String[0] : steps.split("\\s+")) {
			if (step.equals("back")) {
				host.back();
			} else if (step.equals("no")) {
				host.no();
			} else if (step.equals("logo")) {
				host.activity.showGameLogo();
			} else if (step.startsWith("w")) {
				// w5 runs 5 frames. A bad number throws NumberFormatException and ends the run.
				host.frames(Integer.parseInt(step.substring(1)));
			} else if (step.contains(">")) {
				String[] p = step.split("[,>]");
				host.drag(Integer.parseInt(p[0]), Integer.parseInt(p[1]), Integer.parseInt(p[2]), Integer.parseInt(p[3]));
			} else {
				String[] p = step.split(",");
				host.tap(Integer.parseInt(p[0]), Integer.parseInt(p[1]));
			}
			host.settle();
			report(host, ++n, step);
		}
	}

	private void report(GameHost host, int n, String step) throws Exception {
		host.savePng(String.format("target/screens/%02d.png", n));
		String notice = "";
		// A showing dialog wins over a toast. The latest toast stays latest until another replaces
		// it, so the same text can repeat across lines.
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		if (dialog != null && dialog.isShowing()) {
			notice = " dialog: " + org.robolectric.Shadows.shadowOf(dialog).getTitle();
		} else if (ShadowToast.getTextOfLatestToast() != null) {
			notice = " toast: " + ShadowToast.getTextOfLatestToast();
		}
		System.out.println(String.format("%02d %s -> %s%s | db: %s", n, step, host.screen(), notice, GDataBase.db));
	}
}

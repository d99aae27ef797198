/*
 * Wraps one looping MediaPlayer for music and one SoundPool for nine effects. loadMAData creates
 * whichever is missing, disMAData releases both, and every other call checks for null first. All
 * methods are synchronized on the single muaup instance, so loading or releasing never overlaps a
 * play call.
 */
package com.welviro.shareTool;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;

import com.ixtatec.leisure004.chppdlm.ydmm23.Loveplay004_chppdlm_Activity;
import com.norvino.chppdlm.rsgf.R;

/**
 * Music (res/raw/pplbg, looping) and the effects SoundSta.AU_1..AU_9. Every call is safe before
 * loadMAData and after disMAData, and nothing plays while its PreSta switch is off.
 */
public class SoundPlayer {
	/**
	 * Slot 0 is left empty so that SoundSta's AU_n numbers index this table and aupIds directly.
	 */
	private static final int[] effects = { 0, R.raw.pplsound_1, R.raw.pplsound_2, R.raw.pplsound_3,
			R.raw.pplsound_4, R.raw.pplsound_5, R.raw.pplsound_6, R.raw.pplsound_7, R.raw.pplsound_8,
			R.raw.pplsound_9 };

	public static SoundPlayer muaup = new SoundPlayer();

	private MediaPlayer mup;
	private SoundPool aup;
	private int[] aupIds = new int[effects.length];

	public synchronized void loadMAData() {
		// The activity's static context must be set before this runs.
		Context context = Loveplay004_chppdlm_Activity.eracti;
		if (mup == null) {
			mup = MediaPlayer.create(context, R.raw.pplbg);
			if (mup != null) {
				mup.setLooping(true);
			}
		}
		if (aup == null) {
			// At most four effects sound at once.
			aup = new SoundPool(4, AudioManager.STREAM_MUSIC, 0);
			for (int i = 1; i < effects.length; i++) {
				aupIds[i] = aup.load(context, effects[i], 1);
			}
		}
	}

	public synchronized void disMAData() {
		if (mup != null) {
			mup.release();
			mup = null;
		}
		if (aup != null) {
			aup.release();
			aup = null;
		}
	}

	public synchronized void mupStart() {
		if (PreSta.IS_SoundMU && mup != null && !mup.isPlaying()) {
			mup.start();
		}
	}

	public synchronized void mupStop() {
		if (mup != null && mup.isPlaying()) {
			// Paused rather than stopped, so the next mupStart resumes from the same place.
			mup.pause();
		}
	}

	public synchronized void aupStart(int au) {
		if (PreSta.IS_SoundAU && aup != null) {
			// au indexes aupIds directly, so a value outside 0..9 throws
			// ArrayIndexOutOfBoundsException.
			aup.play(aupIds[au], 1, 1, 0, 0, 1);
		}
	}

	public synchronized void aupStopAll() {
		if (aup != null) {
			aup.autoPause();
		}
	}
}

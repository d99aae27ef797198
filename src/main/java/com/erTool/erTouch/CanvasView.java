/*
 * Displays the 480x800 frame buffer stretched over the whole view and turns touch events into the
 * per-pointer map that the screens read, optionally converted back to 480x800 coordinates.
 */
package com.erTool.erTouch;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

import com.erTool.erDisplay.MainCanvas;
import com.erTool.erDisplay.WELVIRO;
import com.erTool.erPreTool.BitGame;

/**
 * Shows the frame buffer scaled to the view and feeds MainCanvas.mPoint with the fingers down.
 */
public class CanvasView extends View {
	private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
	private final Rect dst = new Rect();

	public CanvasView(Context context) {
		super(context);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (BitGame.systemA != null) {
			// Set on each draw because the view's size can change; the buffer is stretched, not
			// letterboxed.
			dst.set(0, 0, getWidth(), getHeight());
			canvas.drawBitmap(BitGame.systemA, null, dst, paint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int action = event.getActionMasked();
		if (action == MotionEvent.ACTION_CANCEL) {
			MainCanvas.mPoint.clear();
			return true;
		}
		for (int i = 0; i < event.getPointerCount(); i++) {
			int id = event.getPointerId(i);
			// Only the pointer being lifted is removed; every other pointer in the same event has
			// its position refreshed.
			if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_POINTER_UP)
					&& i == event.getActionIndex()) {
				MainCanvas.mPoint.remove(id);
			} else {
				int x = (int) event.getX(i);
				int y = (int) event.getY(i);
				if (WELVIRO.isAdaTouchPoint && getWidth() > 0 && getHeight() > 0) {
					// On a 960x1600 view, a touch at (480, 800) is stored as (240, 400). With the
					// switch off, view pixels are stored as they are.
					x = x * MainCanvas.w_fixed / getWidth();
					y = y * MainCanvas.h_fixed / getHeight();
				}
				MainCanvas.mPoint.put(id, new Point(x, y));
			}
		}
		// Returning true for the down event keeps the later moves and lifts of that gesture coming
		// to this view.
		return true;
	}
}

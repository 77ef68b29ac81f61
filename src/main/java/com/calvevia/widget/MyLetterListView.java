/*
 * Draws a vertical strip of index letters and reports which one a finger is over. By default the
 * strip holds A to Z plus an empty trailing entry. The view height is split into equal slots, one
 * per letter. dispatchTouchEvent maps the touch y to a slot, stores it as selectedIndex and calls
 * the listener, and onDraw paints that letter white and bold over a filled circle. Lifting or
 * cancelling the touch clears the selection.
 */
package com.calvevia.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.annotation.ColorRes;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.calvevia.carloan.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MyLetterListView extends View {
	public interface OnTouchingLetterChangedListener {
		public void onTouchingLetterChanged(String letter);
	}

	List<String> letters = new ArrayList<String>();
	String[] letterArray = { "A", "B", "C", "D", "E", "F", "G", "H", "I", "J",
			"K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W",
			"X", "Y", "Z","" };
	int selectedIndex = -1;
	Paint paint = new Paint();
	boolean touching = false;

	OnTouchingLetterChangedListener touchListener;
	@ColorRes private int textColorRes = R.color._4B545F ;

	public MyLetterListView(Context context) {
		super(context);
		initLetters();
	}

	public MyLetterListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initLetters();
	}

	public MyLetterListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initLetters();
	}

	private void initLetters() {
		setLetters(Arrays.asList(letterArray));
	}

	/**
	 * Copies the list into the view's own list without invalidating, so new letters appear at the
	 * next draw.
	 */
	public void setLetters(List<String> list) {
		letters.clear();
		letters.addAll(list);
	}

	public void setTextColorId(@ColorRes int textColorId){
		this.textColorRes = textColorId;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int height = getHeight();
		int width = getWidth();
		// setLetters must get a non-empty list, since an empty one makes this integer division
		// throw ArithmeticException.
		int singleHeight = height / letters.size();

		for (int i = 0; i < letters.size(); i++) {
			paint.setColor(getResources().getColor(textColorRes));
			paint.setTextSize(dipToPx(10));
			paint.setAntiAlias(true);
			if (i == selectedIndex) {
				paint.setColor(getResources().getColor(R.color.white));
				paint.setFakeBoldText(true);
				// The last entry never gets a circle; with the default list that is the empty
				// trailing slot.
				if(i<letters.size()-1){
					drawHighlight(width,singleHeight,i,canvas);
				}
			}

			float xPos = width / 2 - paint.measureText(letters.get(i))/2;
			// Each baseline sits on the bottom edge of its slot, so slot 0 is drawn at y =
			// singleHeight.
			float yPos = singleHeight * i + singleHeight;
			canvas.drawText(letters.get(i), xPos, yPos, paint);
			// Clears the selected color and bold so the next letter starts from defaults.
			paint.reset();
		}
	}

	private void drawHighlight(int width, int singleHeight, int index, Canvas canvas){
		Paint highlightPaint = new Paint();
		highlightPaint.setColor(getResources().getColor(R.color._415CEF));
		highlightPaint.setStyle(Paint.Style.FILL);
		highlightPaint.setAntiAlias(true);
		float cx = width / 2;
		// The circle's radius is half the view width. Its centre is lifted from the slot's
		// baseline by half the letter's measured width plus 2 dp.
		float cy = singleHeight * index + singleHeight - highlightPaint.measureText(letters.get(index))/2 - dipToPx(2);
		float radius = cx;
		canvas.drawCircle(cx,cy,radius,highlightPaint);
		highlightPaint.reset();
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		final int action = event.getAction();
		final float y = event.getY();
		final int oldSelectedIndex = selectedIndex;

		final OnTouchingLetterChangedListener touchListener = this.touchListener;

		// Example: with a 540 px tall view and 27 letters, y = 110 gives (int)(110 / 540 * 27) =
		// 5, the letter F. A touch above or below the view gives an index outside the list, which
		// the checks below reject.
		int index = (int) (y / getHeight() * letters.size());
		switch (action) {
		case MotionEvent.ACTION_DOWN:
			touching = true;
			if (oldSelectedIndex != index) {
				// The selection only moves when a listener is set, so without one, touches never
				// highlight a letter.
				if (touchListener != null && index >= 0
						&& index < letters.size()) {
					touchListener.onTouchingLetterChanged(letters.get(index));
					selectedIndex = index;
					invalidate();
				}
			}
			break;
		case MotionEvent.ACTION_MOVE:
			if (oldSelectedIndex != index) {
				if (touchListener != null && index >= 0
						&& index < letters.size()) {
					touchListener.onTouchingLetterChanged(letters.get(index));
					selectedIndex = index;
					invalidate();
				}
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			touching = false;
			selectedIndex = -1;
			invalidate();
			break;
		}
		// super is not called, so onTouchEvent and any OnTouchListener never see these events.
		// Returning true keeps the whole gesture coming here.
		return true;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return super.onTouchEvent(event);
	}

	public void setOnTouchingLetterChangedListener(
			OnTouchingLetterChangedListener listener) {
		this.touchListener = listener;
	}

	private int dipToPx(int dip) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
				dip, getResources().getDisplayMetrics());
	}

}

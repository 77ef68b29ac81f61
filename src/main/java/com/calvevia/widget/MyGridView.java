/*
 * Grid that measures tall enough to show every row instead of scrolling, for nesting inside a
 * scrolling parent.
 */
package com.calvevia.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class MyGridView extends GridView {
	private boolean  haveScrollbar = true;
	public MyGridView(Context context) { super(context); }
	

	public MyGridView(Context context, AttributeSet attrs) { super(context, attrs); }
	

	public MyGridView(Context context, AttributeSet attrs, int defStyle) { super(context, attrs, defStyle);	}
	
	/**
	 * The size is shifted right by two because MeasureSpec keeps its mode in the top two bits.
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// measure with the largest possible height so all rows are shown
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandSpec);
		
	}
}

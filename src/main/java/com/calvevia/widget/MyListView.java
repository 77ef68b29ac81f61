/*
 * List that measures with an AT_MOST height far beyond any screen, so it sizes to all its rows
 * instead of scrolling.
 */
package com.calvevia.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

//去滚动体
public class MyListView extends ListView {

	public MyListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MyListView(Context context) {
		super(context);
	}

	public MyListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		 int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
		 super.onMeasure(widthMeasureSpec, expandSpec);

	}
}

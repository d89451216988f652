/*
 * A ListView subclass that adds no behaviour; its one constructor passes context and attributes to
 * ListView.
 */
package com.obretia.app.dailysentence.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class CornerListView extends ListView {
	public CornerListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}

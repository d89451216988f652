package com.obretia.app.dailysentence.view;

import android.content.Context;
import android.widget.Button;

/**
 * The button of one word; remembers the margins it starts at so an exercise can put it back.
 */
public class Tile extends Button {
	/**
	 * Both stay 0 until setInitialX/setInitialY are called; nothing here moves the button.
	 */
	private int initialLeft;
	private int initialTop;

	private Tile(Context context) {
		super(context);
	}

	/**
	 * The only way to build one; the word becomes the button's text.
	 */
	public static Tile create(Context context, String word) {
		Tile tile = new Tile(context);
		tile.setText(word);
		return tile;
	}

	public void setInitialX(int left) {
		initialLeft = left;
	}

	public void setInitialY(int top) {
		initialTop = top;
	}

	public int getInitialLeft() {
		return initialLeft;
	}

	public int getInitialTop() {
		return initialTop;
	}
}

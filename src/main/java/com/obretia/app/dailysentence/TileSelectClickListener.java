/*
 * Click handler for a word tile: appends its text to wordList, hides the tile, and passes the text
 * and the tile's String tag to selectWord.
 */
package com.obretia.app.dailysentence;

import android.view.View;
import android.widget.Button;

final class TileSelectClickListener implements View.OnClickListener {
    final PickTileClickActivity activity;

    TileSelectClickListener(PickTileClickActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View button) {
        String text = ((Button) button).getText().toString();
        this.activity.wordList.add(text);
        button.setVisibility(View.INVISIBLE);
        this.activity.selectWord(text,
                (String) button.getTag());
    }
}

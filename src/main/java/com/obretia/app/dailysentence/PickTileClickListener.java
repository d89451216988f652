/*
 * Click handler for an answer word in the tile game. It hands a tile back, hides the confirm
 * button, removes the word from the answer, and shows the hidden tile the word came from again at
 * its starting position. Answer words and tiles are matched by both text and tag.
 */
package com.obretia.app.dailysentence;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obretia.app.dailysentence.view.Tile;

import java.util.Iterator;

final class PickTileClickListener implements android.view.View.OnClickListener {
    final PickTileActivity activity;

    PickTileClickListener(PickTileActivity activity)
    {
        super();
        this.activity = activity;
    }

    @Override
    public final void onClick(View view)
    {
        // remainingTiles goes up by one for the tile being returned.
        activity.remainingTiles = 1 + activity.remainingTiles;
        activity.confirmButton.setVisibility(View.INVISIBLE);
        TextView textview = (TextView)view;
        activity.removeAnswerWord(textview);
        Tile tile;
        for(Iterator iterator = activity.tiles.iterator(); iterator.hasNext();)
        {
            tile = (Tile)iterator.next();
            // The tag pairs this answer word with its own tile, as a repeated word has several.
            if(tile.getText().toString().equals(textview.getText()) && tile.getTag().equals(textview.getTag()) && tile.getVisibility() == View.INVISIBLE)
            {
                RelativeLayout.LayoutParams layoutparams = (android.widget.RelativeLayout.LayoutParams)tile.getLayoutParams();
                // Margins are reset to the tile's stored start position. The loop does not stop at
                // the first match, so every hidden tile with the same text and tag is restored.
                layoutparams.leftMargin = tile.getInitialLeft();
                layoutparams.topMargin = tile.getInitialTop();
                tile.setVisibility(View.VISIBLE);
            }
        }

    }
}

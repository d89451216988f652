/*
 * Click handler on an answer word that undoes its placement. It adds one to remainingTiles, hides
 * the check button and calls updateAnswerLayout with 0. It then shows again each hidden tile with
 * the same text and tag, at its initial position.
 */
package com.obretia.app.dailysentence;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obretia.app.dailysentence.view.Tile;

final class TileRestoreClickListener implements View.OnClickListener {
    final PickTileClickActivity activity;

    TileRestoreClickListener(PickTileClickActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.remainingTiles++;
        this.activity.checkButton.setVisibility(View.INVISIBLE);
        TextView answerText = (TextView) view;
        this.activity.updateAnswerLayout(answerText, 0);
        for (Tile tileView : this.activity.tileViews) {
            // The tag pairs this answer word with its own tile, as a repeated word has several.
            if (tileView.getText().toString().equals(answerText.getText())
                    && tileView.getTag().equals(answerText.getTag())
                    && tileView.getVisibility() == View.INVISIBLE) {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) tileView
                        .getLayoutParams();
                // Margins return to the initial left and top stored on the Tile, discarding where
                // it was last placed.
                layoutParams.leftMargin = tileView.getInitialLeft();
                layoutParams.topMargin = tileView.getInitialTop();
                tileView.setVisibility(View.VISIBLE);
            }
        }
    }
}

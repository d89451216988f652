/*
 * Touch handler for draggable word tiles. Down records the raw touch point and marks a tap. Each
 * move shifts the tile by the finger's change, kept roughly inside the tile area, and marks a
 * drag. On release, a tap or a drop above answerAreaHeight adds the word to tileWords, hides the
 * tile and calls placeAnswerWord.
 */
package com.obretia.app.dailysentence;

import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

final class TileDragListener implements View.OnTouchListener {
    /**
     * Raw screen coordinates of the last handled event, so each move applies only the change since
     * then.
     */
    int[] lastTouch;
    /**
     * Top edge from the latest move, read on release to judge where the tile was dropped.
     */
    int   tileTop;
    final PickTileActivity activity;

    TileDragListener(PickTileActivity activity) {
        this.activity = activity;
        this.lastTouch = new int[] { 0, 0 };
        this.tileTop = 0;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        // The view id marks the gesture: 2 for a tap, 3 once the tile was dragged.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastTouch[0] = (int) event.getRawX();
                lastTouch[1] = (int) event.getRawY();
                view.setId(2);
                break;
            case MotionEvent.ACTION_MOVE:
                int deltaX = (int) event.getRawX() - lastTouch[0];
                int deltaY = (int) event.getRawY() - lastTouch[1];
                // Example: last touch (100, 200), now (110, 195) gives deltaX 10 and deltaY -5, so
                // the tile moves 10 right and 5 up.
                if (deltaY != 0 || deltaX != 0) {
                    view.setId(3);
                    int left = view.getLeft() + deltaX;
                    tileTop = view.getTop() + deltaY;
                    int right = view.getRight() + deltaX;
                    int bottom = view.getBottom() + deltaY;
                    // The tile may overhang left, right and bottom by under half its size, but not
                    // the top; e.g. width 80 lets left reach -39. Out-of-range moves are skipped,
                    // yet lastTouch still updates.
                    if (left + view.getWidth() / 2 > 0
                            && tileTop > 0
                            && right < (activity.tileAreaWidth)
                                    + view.getWidth() / 2
                            && bottom < (activity.tileAreaHeight)
                                    + view.getHeight() / 2) {
                        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                                RelativeLayout.LayoutParams.WRAP_CONTENT,
                                RelativeLayout.LayoutParams.WRAP_CONTENT);
                        layoutParams.leftMargin = left;
                        layoutParams.topMargin = tileTop;
                        if (left + view.getWidth() >= activity.tileAreaWidth) {
                            layoutParams.rightMargin = right;
                        }
                        if (tileTop + view.getHeight() >= activity.tileAreaHeight) {
                            layoutParams.bottomMargin = bottom;
                        }
                        view.setLayoutParams(layoutParams);
                    }
                    lastTouch[0] = (int) event.getRawX();
                    lastTouch[1] = (int) event.getRawY();
                }
                break;
            case MotionEvent.ACTION_UP:
                if (view.getId() != 2
                        && tileTop >= PickTileActivity.answerAreaHeight) {
                    break;
                }
                String tileText = ((Button) view).getText().toString();
                this.activity.tileWords.add(tileText);
                view.setVisibility(View.INVISIBLE);
                this.activity.placeAnswerWord(tileText,
                        (String) view.getTag());
        }
        // Returning true consumes every event, so the tile's own click handling never runs.
        return true;
    }
}

/*
 * Stand-in for DynamicGridView of the DynamicGrid library (org.askerov.dynamicgrid), which the registry does not
 * serve. A GridView with an edit mode: startEditMode picks up an item, dragging it over another cell moves it
 * there (the adapter reorders, the drag listener hears of each move), lifting the finger drops it, and
 * stopEditMode ends edit mode. No drag animation.
 */
package org.askerov.dynamicgrid;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.GridView;

public class DynamicGridView extends GridView {
    /**
     * Only drag events are offered; the library also has drop and edit-mode-change listeners.
     */
    public interface OnDragListener {
        void onDragStarted(int position);

        void onDragPositionsChanged(int oldPosition, int newPosition);
    }

    private OnDragListener dragListener;
    private boolean editMode;
    private int dragPosition = INVALID_POSITION;

    public DynamicGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnDragListener(OnDragListener listener) {
        dragListener = listener;
    }

    public void startEditMode(int position) {
        editMode = true;
        dragPosition = position;
        if (dragListener != null) dragListener.onDragStarted(position);
    }

    public void stopEditMode() {
        editMode = false;
        dragPosition = INVALID_POSITION;
    }

    public boolean isEditMode() {
        return editMode;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!editMode || dragPosition == INVALID_POSITION) return super.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                int target = pointToPosition((int) event.getX(), (int) event.getY());
                if (target != INVALID_POSITION && target != dragPosition) {
                    int from = dragPosition;
                    dragPosition = target;
                    if (getAdapter() instanceof BaseDynamicGridAdapter) ((BaseDynamicGridAdapter) getAdapter()).reorderItems(from, target);
                    if (dragListener != null) dragListener.onDragPositionsChanged(from, target);
                }
                return true;
            // Lifting only ends the drag here; the library also tells its OnDropListener of the
            // drop.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragPosition = INVALID_POSITION;
                return true;
            default:
                return true;
        }
    }
}

package com.company.lepay.ui.widget.wheelview;

/**
 * Told whenever the item in the middle of a WheelView changes, while scrolling or after
 * setCurrentIndex.
 */
public interface OnWheelChangedListener {
    /**
     * oldIndex and newIndex always differ; both are positions in the entries.
     */
    void onChanged(WheelView wheelView, int oldIndex, int newIndex);
}

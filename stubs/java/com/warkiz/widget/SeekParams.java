/*
 * Carries no fromUser, thumb position or tick text, unlike the library's SeekParams.
 */
package com.warkiz.widget;

/** Stand-in for IndicatorSeekBar's SeekParams: the progress of a seek step. */
public class SeekParams {
    public int progress;
    public float progressFloat;

    public SeekParams(int progress) {
        this.progress = progress;
        this.progressFloat = progress;
    }
}

/*
 * Runs no item layout animation, unlike the library's view.
 */
package com.mlsdev.animatedrv;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/** Stand-in for AnimatedRecyclerView: a plain RecyclerView (its callers use inherited members only). */
public class AnimatedRecyclerView extends RecyclerView {
    public AnimatedRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

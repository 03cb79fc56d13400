/*
 * Handles the gradient type radio group. It picks the matching entry of the activity's
 * gradientTypes and keeps it in selectedGradientType. It then puts a fresh CircleShapeAdapter on
 * the gradient recycler, built from the stored gradient names, the chosen type and the activity's
 * current gradientValue and gradientAssetIndex.
 */
package editor.listeners;

import android.widget.RadioButton;
import android.widget.RadioGroup;

import app.editor.adapter.CircleShapeAdapter;

import photo.music.video.menphoto.suiteditor.callerid.activity.MagicEditActivity;

/** Listen to gradient type selection changes and swap adapter + gradient theme. */
public class GradientTypeCheckListener implements RadioGroup.OnCheckedChangeListener {
    public final MagicEditActivity activity;
    /**
     * Names passed unchanged to every adapter this listener creates.
     */
    public final String[] gradientNames;

    public GradientTypeCheckListener(MagicEditActivity activity, String[] gradientNames) {
        this.activity = activity;
        this.gradientNames = gradientNames;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // The checked button's label decides the type, not its id, so changing a button's text
        // changes which branch runs. A label that matches none of the three leaves the type and
        // the adapter unchanged.
        RadioButton rb = group.findViewById(checkedId);
        // Linear maps to index 0, Radial to 1 and Sweep to 2, so gradientTypes needs at least
        // three entries.
        if (rb.getText().equals("Linear")) {
            activity.selectedGradientType = activity.gradientTypes[0];
            activity.gradientAdapter = new CircleShapeAdapter(
                    activity,
                    gradientNames,
                    activity.selectedGradientType,
                    activity.gradientValue,
                    false,
                    activity.gradientAssetIndex);
            // Setting a new adapter makes the recycler rebuild its list from the new adapter.
            activity.gradientRecycler.setAdapter(activity.gradientAdapter);
        } else if (rb.getText().equals("Radial")) {
            activity.selectedGradientType = activity.gradientTypes[1];
            activity.gradientAdapter = new CircleShapeAdapter(
                    activity,
                    gradientNames,
                    activity.selectedGradientType,
                    activity.gradientValue,
                    false,
                    activity.gradientAssetIndex);
            activity.gradientRecycler.setAdapter(activity.gradientAdapter);
        } else if (rb.getText().equals("Sweep")) {
            activity.selectedGradientType = activity.gradientTypes[2];
            activity.gradientAdapter = new CircleShapeAdapter(
                    activity,
                    gradientNames,
                    activity.selectedGradientType,
                    activity.gradientValue,
                    false,
                    activity.gradientAssetIndex);
            activity.gradientRecycler.setAdapter(activity.gradientAdapter);
        }
    }
}

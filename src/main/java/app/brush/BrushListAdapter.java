/*
 * Supplies the brush picker's RecyclerView with one thumbnail row per entry of a static brush
 * list, and marks the row at selectedPosition with an overlay. loadBrushes builds that list once
 * by chaining BrushAppender and BrushChainBuilder calls over drawable ids. Later calls reuse the
 * list because it is static and no longer empty. The constructor triggers the load, and
 * getItemCount and onBindViewHolder then read the same shared list, so every adapter instance
 * shows the same brushes. Clicks on a thumbnail go to an ItemClickListener that is given the row's
 * holder.
 */
package app.brush;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.editor.adapter.ItemClickListener;
import photo.music.video.menphoto.suiteditor.callerid.R;

public class BrushListAdapter extends RecyclerView.Adapter {

    /**
     * Shared by every adapter instance and by loadBrushes, which fills it only while it is empty.
     */
    public static List<BrushItem> brushes = new ArrayList<>();

    public SelectionListener listener;
    /**
     * -1 means no row is selected: no position matches it, so every overlay stays hidden.
     */
    public int selectedPosition = -1;

    public BrushListAdapter(Context context, SelectionListener listener) {
        this.listener = listener;
        // Assigns the static field the list that loadBrushes returns, which is that same static
        // list.
        this.brushes = loadBrushes(context);
    }
    /**
     * Builds the brush catalogue once per process and returns the static list; the long chain
     * below runs only when the list is empty. Because the guard checks only for emptiness, a list
     * holding any entries at all is returned as is, whatever its length.
     */
    public static List<BrushItem> loadBrushes(Context context) {

        if (brushes != null && !brushes.isEmpty()) {
            return brushes; // already loaded once → skip heavy work
        }

        // firstFrames only seeds the first step. Every later step works on the list returned by the
        // previous build call.
        ArrayList<Integer> firstFrames = new ArrayList<>();
        ArrayList<Integer> frames;

        BrushAppender.append(R.drawable.brush_effact_1, firstFrames, R.drawable.brush_effact_1, R.drawable.brush_effact_1);
        // The boolean is false for the builds of brush_effact_1 through brush_effact_6.
        frames = BrushChainBuilder.build(R.drawable.brush_effact_1, firstFrames, false, context, brushes);
        BrushAppender.append(R.drawable.brush_effact_2, frames, R.drawable.brush_effact_2, R.drawable.brush_effact_2);

        frames = BrushChainBuilder.build(R.drawable.brush_effact_2, frames, false, context, brushes);
        BrushAppender.append(R.drawable.brush_effact_3, frames, R.drawable.brush_effact_3, R.drawable.brush_effact_3);

        frames = BrushChainBuilder.build(R.drawable.brush_effact_3, frames, false, context, brushes);
        BrushAppender.append(R.drawable.brush_effact_4, frames, R.drawable.brush_effact_4, R.drawable.brush_effact_4);

        frames = BrushChainBuilder.build(R.drawable.brush_effact_4, frames, false, context, brushes);
        BrushAppender.append(R.drawable.brush_effact_5, frames, R.drawable.brush_effact_5, R.drawable.brush_effact_5);

        frames = BrushChainBuilder.build(R.drawable.brush_effact_5, frames, false, context, brushes);
        BrushAppender.append(R.drawable.brush_effact_6, frames, R.drawable.brush_effact_6, R.drawable.brush_effact_6);

        frames = BrushChainBuilder.build(R.drawable.brush_effact_6, frames, false, context, brushes);
        BrushAppender.append(R.drawable.brush_effact_7, frames, R.drawable.brush_effact_7, R.drawable.brush_effact_7);

        // From brush_effact_7 onward, every build passes true.
        frames = BrushChainBuilder.build(R.drawable.brush_effact_7, frames, true, context, brushes);
        BrushAppender.append(R.drawable.brush_effact_8, frames, R.drawable.brush_effact_8, R.drawable.brush_effact_8);
        frames = BrushChainBuilder.build(R.drawable.brush_effact_8, frames, true, context, brushes);
        BrushAppender.append(R.drawable.brush_effact_9, frames, R.drawable.brush_effact_9, R.drawable.brush_effact_9);
        frames = BrushChainBuilder.build(R.drawable.brush_effact_9, frames, true, context, brushes);
        BrushAppender.append(R.drawable.brush_effact_10, frames, R.drawable.brush_effact_10, R.drawable.brush_effact_10);
        frames = BrushChainBuilder.build(R.drawable.brush_effact_10, frames, true, context, brushes);
        BrushAppender.append(R.drawable.brush_effact_11, frames, R.drawable.brush_effact_11, R.drawable.brush_effact_11);
        frames = BrushChainBuilder.build(R.drawable.brush_effact_11, frames, true, context, brushes);
        BrushAppender.append(R.drawable.brush_effact_12, frames, R.drawable.brush_effact_12, R.drawable.brush_effact_12);
        frames = BrushChainBuilder.build(R.drawable.brush_effact_12, frames, true, context, brushes);
        BrushAppender.append(R.drawable.brush_effact_13, frames, R.drawable.brush_effact_13, R.drawable.brush_effact_13);
        frames = BrushChainBuilder.build(R.drawable.brush_effact_13, frames, true, context, brushes);
        BrushAppender.append(R.drawable.brush_effact_14, frames, R.drawable.brush_effact_14, R.drawable.brush_effact_14);
        frames = BrushChainBuilder.build(R.drawable.brush_effact_14, frames, true, context, brushes);
        // The ids switch from brush_effact_ names to brush_ names, but each step keeps the same
        // append-then-build pattern.
        BrushAppender.append(R.drawable.brush_15, frames, R.drawable.brush_15, R.drawable.brush_15);
        frames = BrushChainBuilder.build(R.drawable.brush_15, frames, true, context, brushes);
        BrushAppender.append(R.drawable.brush_16, frames, R.drawable.brush_16, R.drawable.brush_16);
        frames = BrushChainBuilder.build(R.drawable.brush_16, frames, true, context, brushes);
        BrushAppender.append(R.drawable.brush_17, frames, R.drawable.brush_17, R.drawable.brush_17);
        frames = BrushChainBuilder.build(R.drawable.brush_17, frames, true, context, brushes);
        BrushAppender.append(R.drawable.brush_18, frames, R.drawable.brush_18, R.drawable.brush_18);
        frames = BrushChainBuilder.build(R.drawable.brush_18, frames, true, context, brushes);
        // Unlike the earlier steps, this append takes three different ids instead of one id three
        // times.
        BrushAppender.append(R.drawable.brush_20_01, frames, R.drawable.brush_20_02, R.drawable.brush_20_03);
        // The id handed to build need not be the first frame: here it is brush_20_02, while the
        // append started at brush_20_01.
        frames = BrushChainBuilder.build(R.drawable.brush_20_02, frames, true, context, brushes);

        // Some groups skip BrushAppender and list each frame with frames.add; brush_21 has four.
        frames.add(R.drawable.brush_21_01);
        frames.add(R.drawable.brush_21_02);
        frames.add(R.drawable.brush_21_03);
        frames.add(R.drawable.brush_21_04);
        frames = BrushChainBuilder.build(R.drawable.brush_21_02, frames, true, context, brushes);
        frames.add(R.drawable.heart_1);
        frames.add(R.drawable.heart_2);
        frames.add(R.drawable.heart_3);
        frames.add(R.drawable.heart_4);
        frames = BrushChainBuilder.build(R.drawable.heart_1, frames, true, context, brushes);

        // The bubble group mixes an ic_-prefixed id with two plain bubble ids.
        BrushAppender.append(R.drawable.ic_bubble_1, frames, R.drawable.bubble_2, R.drawable.bubble_3);
        frames = BrushChainBuilder.build(R.drawable.ic_bubble_1, frames, true, context, brushes);
        frames.add(R.drawable.brush_24_01);
        frames.add(R.drawable.brush_24_02);
        frames.add(R.drawable.brush_24_03);
        frames.add(R.drawable.brush_24_04);

        frames = BrushChainBuilder.build(R.drawable.brush_24_01, frames, true, context, brushes);
        frames.add(R.drawable.brush_25_01);
        frames.add(R.drawable.brush_25_02);
        frames.add(R.drawable.brush_25_03);
        frames.add(R.drawable.brush_25_04);
        frames.add(R.drawable.brush_25_05);
        // Again the build id is a middle frame, the fourth of five.
        frames = BrushChainBuilder.build(R.drawable.brush_25_04, frames, true, context, brushes);

        // Adds two copies of the same id.
        frames.add(R.drawable.brush_effect_1);
        frames.add(R.drawable.brush_effect_1);
        frames = BrushChainBuilder.build(R.drawable.brush_effect_1, frames, true, context, brushes);
        BrushAppender.append(R.drawable.brush_28_01, frames, R.drawable.brush_28_02, R.drawable.brush_28_03);
        frames = BrushChainBuilder.build(R.drawable.brush_28_02, frames, true, context, brushes);
        frames.add(R.drawable.brush_29_01);
        frames.add(R.drawable.brush_29_02);
        frames = BrushChainBuilder.build(R.drawable.brush_29_02, frames, true, context, brushes);

        frames.add(R.drawable.brush_30_01);
        frames.add(R.drawable.brush_30_02);
        frames.add(R.drawable.brush_30_03);
        frames.add(R.drawable.brush_30_04);
        frames.add(R.drawable.brush_30_05);
        frames = BrushChainBuilder.build(R.drawable.brush_30_01, frames, true, context, brushes);

        frames.add(R.drawable.brush_32_01);
        frames.add(R.drawable.brush_32_02);
        frames.add(R.drawable.brush_32_03);
        frames.add(R.drawable.brush_32_04);
        frames.add(R.drawable.brush_32_05);
        // Here the build id is the last of the five frames rather than the first.
        frames = BrushChainBuilder.build(R.drawable.brush_32_05, frames, true, context, brushes);
        frames.add(R.drawable.brush_33_01);
        frames.add(R.drawable.brush_33_02);
        frames.add(R.drawable.brush_33_03);
        frames.add(R.drawable.brush_33_04);
        frames = BrushChainBuilder.build(R.drawable.brush_33_03, frames, true, context, brushes);
        frames.add(R.drawable.brush_34_01);
        frames.add(R.drawable.brush_34_02);
        frames.add(R.drawable.brush_34_03);
        frames.add(R.drawable.brush_34_04);
        frames.add(R.drawable.brush_34_05);
        frames.add(R.drawable.brush_34_06);
        frames.add(R.drawable.brush_34_07);
        // brush_34 is the longest explicit group, with seven frames, and it is built with its last
        // id.
        frames = BrushChainBuilder.build(R.drawable.brush_34_07, frames, true, context, brushes);
        // Each pen group repeats one drawable id four times.
        frames.add(R.drawable.pen_42);
        frames.add(R.drawable.pen_42);
        frames.add(R.drawable.pen_42);
        frames.add(R.drawable.pen_42);
        frames = BrushChainBuilder.build(R.drawable.pen_42, frames, true, context, brushes);
        frames.add(R.drawable.pen_43);
        frames.add(R.drawable.pen_43);
        frames.add(R.drawable.pen_43);
        frames.add(R.drawable.pen_43);
        frames = BrushChainBuilder.build(R.drawable.pen_43, frames, true, context, brushes);
        frames.add(R.drawable.pen_66);
        frames.add(R.drawable.pen_66);
        frames.add(R.drawable.pen_66);
        frames.add(R.drawable.pen_66);
        frames = BrushChainBuilder.build(R.drawable.pen_66, frames, true, context, brushes);
        frames.add(R.drawable.pen_55);
        frames.add(R.drawable.pen_55);
        frames.add(R.drawable.pen_55);
        frames.add(R.drawable.pen_55);
        // The last group bypasses build: a BrushItem is made from pen_55, the frames just added,
        // true and the context, and is put straight into brushes after every build call has
        // returned.
        brushes.add(new BrushItem(R.drawable.pen_55, frames, true, context));

        // Returns the static list itself, so the caller and later calls share it.
        return brushes;
    }

    @Override
    public int getItemCount() {
        // Counts the static list, so it reflects entries added by any adapter's load.
        return brushes.size();
    }

    public class BrushViewHolder extends RecyclerView.ViewHolder {

        public ImageView brushImage;
        public FrameLayout selectedOverlay;
        /**
         * Lets code that receives only the holder, such as the ItemClickListener given this
         * holder, reach the adapter and its selection state.
         */
        public final BrushListAdapter outer = BrushListAdapter.this;

        public BrushViewHolder(@NonNull View itemView) {
            super(itemView);

            selectedOverlay = itemView.findViewById(R.id.view_selected);
            brushImage = itemView.findViewById(R.id.iv_brush);

            // Clicks are caught on the thumbnail image, not the whole row, and the listener is
            // given this holder.
            brushImage.setOnClickListener(new ItemClickListener(this));

        }


    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; parent is still passed
        // so the row's layout params resolve.
        return new BrushViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_brush, parent, false));
    }

    @Override
    public void onBindViewHolder(
            @NonNull RecyclerView.ViewHolder holder,
            int position
    ) {
        // The cast holds because onCreateViewHolder only creates BrushViewHolder.
        BrushViewHolder viewHolder = (BrushViewHolder) holder;

        BrushItem brushItem = brushes.get(position);

        // The item's resId is the thumbnail shown for this position.
        viewHolder.brushImage.setImageResource(brushItem.resId);

        // Show / hide selection
        if (selectedPosition == position) {
            viewHolder.selectedOverlay.setVisibility(View.VISIBLE);
        } else {
            // Hiding must be explicit because holders are reused, so a row that once showed the
            // overlay would keep it when rebound to another position.
            viewHolder.selectedOverlay.setVisibility(View.GONE);
        }


    }
}

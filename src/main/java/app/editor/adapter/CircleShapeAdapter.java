/*
 * Lists gradient swatches, each built from a space-separated group of colour strings, and applies
 * the tapped group to the editor's text sticker. Binding parses the group into colour ints and
 * wraps them in a mirrored GradientShaderFactory on a rectangular PaintDrawable. It also gives the
 * holder a ShaderSelectListener, whose only role is to carry this adapter to the holder's click
 * handler. The click reads the group again by layout position rather than relying on
 * selectedColors, which each bind overwrites.
 */
package app.editor.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Shader;
import android.graphics.drawable.PaintDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import photo.music.video.menphoto.suiteditor.callerid.R;
import photo.music.video.menphoto.suiteditor.callerid.activity.MagicEditActivity;
import textsticker.GradientShaderFactory;
import app.textsticker.ShaderListener;

public class CircleShapeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Holds the last parsed colour group. Binding and clicking both replace it, so it names the
     * most recent row touched.
     */
    public String[] selectedColors;
    public Context context;
    public String[] colorGroups;
    public final String gradientStart;
    public final String gradientEnd;

    /**
     * hasAsset and assetIndex are accepted but not stored.
     */
    public CircleShapeAdapter(Context context, String[] colorGroups, String gradientStart, String gradientEnd, boolean hasAsset, int assetIndex) {
        this.context = context;
        this.colorGroups = colorGroups;
        this.gradientStart = gradientStart;
        this.gradientEnd = gradientEnd;
    }

    @Override
    public int getItemCount() {
        return colorGroups != null ? colorGroups.length : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        CircleShapeViewHolder vh = (CircleShapeViewHolder) holder;
        selectedColors = new String[0];
        // A group such as "#FF0000 #00FF00 #0000FF" yields three colour ints. An unparseable entry
        // makes Color.parseColor throw IllegalArgumentException.
        String[] colors = colorGroups[position].split(" ");
        selectedColors = colors;
        View view = vh.shapeView;
        int[] colorCodes = new int[colors.length];
        for (int i = 0; i < colors.length; i++) {
            colorCodes[i] = Color.parseColor(colors[i]);
        }
        // MIRROR makes the gradient reflect back and forth past its ends instead of clamping to
        // the end colours.
        GradientShaderFactory shaderFactory = new GradientShaderFactory(gradientStart, gradientEnd, colorCodes, Shader.TileMode.MIRROR);
        PaintDrawable drawable = new PaintDrawable();
        drawable.setShape(new RectShape());
        drawable.setShaderFactory(shaderFactory);
        view.setBackgroundDrawable(drawable);
        // The holder's onClick casts this listener to ShaderSelectListener to reach the adapter,
        // so it must be set before any tap on the holder.
        vh.listener = new ShaderSelectListener(this);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_circle_shape, parent, false);
        return new CircleShapeViewHolder(itemView);
    }

    public static class CircleShapeViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        public ShaderListener listener;
        public View shapeView;
        public CircleShapeViewHolder(View itemView) {
            super(itemView);
            shapeView = itemView.findViewById(R.id.v_shape);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            int position = getLayoutPosition();
            CircleShapeAdapter adapter = ((ShaderSelectListener) listener).adapter;
            // Applies the clicked gradient group to the text sticker
            adapter.selectedColors = new String[0];
            String colors = adapter.colorGroups[position];
            // A group "#111111 #222222" becomes {"#111111", "#222222"}. A null entry leaves
            // selectedColors, and so the font's gradientColors, null.
            adapter.selectedColors = colors == null ? null : colors.split(" ");
            // context must be a MagicEditActivity. The sticker takes the gradient type and value
            // from the activity, not from this adapter's preview fields.
            MagicEditActivity activity = (MagicEditActivity) adapter.context;
            activity.textStickerView.setShader(0);
            activity.textStickerView.getFont().gradientColors = adapter.selectedColors;
            activity.textStickerView.getFont().gradientType = activity.selectedGradientType;
            activity.textStickerView.getFont().gradientDirection = activity.gradientValue;
            activity.textStickerView.getFont().texturePath = null;
            activity.textStickerView.invalidate();
        }
    }
}

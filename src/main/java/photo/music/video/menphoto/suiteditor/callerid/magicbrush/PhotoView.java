/*
 * Stacks an ImageView and a BrushDrawingView in one RelativeLayout so strokes lie over the
 * picture. Callers set the bitmap through setImageSource and reach the stroke layer through
 * getBrushDrawingView; both children are created in the constructor and never replaced.
 */
package photo.music.video.menphoto.suiteditor.callerid.magicbrush;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.brush.BrushDrawingView;

/**
 * A picture with a brush drawing layer over it, both filling the view.
 */
public class PhotoView extends RelativeLayout {
    public ImageView imageView;
    public BrushDrawingView brushDrawingView;

    public PhotoView(Context context) {
        // Passes null attributes on, so this path also builds both child views.
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        imageView = new ImageView(context);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        brushDrawingView = new BrushDrawingView(context);
        // Added after the image, so it is drawn on top and is offered touches first.
        addView(brushDrawingView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setImageSource(Bitmap bitmap) {
        imageView.setImageBitmap(bitmap);
    }

    public BrushDrawingView getBrushDrawingView() {
        return brushDrawingView;
    }

    /**
     * Returns only the picture layer, without the strokes.
     */
    public View getSource() {
        return imageView;
    }
}

/*
 * Draws a movable sticker on a canvas: a text laid out with StaticLayout and styled from a
 * TextStyle and the view's fields, or, when the text is empty, a bitmap, each inside a bordered
 * box with corner handles. onDraw recomputes textRect and the handle rectangles on every pass, and
 * onTouchEvent hit-tests those rectangles, so touch handling depends on the last draw. A touch
 * either drags layoutX/layoutY or changes scale and rotateAngle about the box centre. The setters
 * store a value and mostly call invalidate so the next onDraw uses it. When an operation listener
 * is set, it is cast to MagicEditCallback and its activity is used to delete, edit and track the
 * current sticker.
 */
package app.textsticker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.RadialGradient;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.os.Build;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.io.File;
import java.util.UUID;

import photo.music.video.menphoto.suiteditor.callerid.R;
import photo.music.video.menphoto.suiteditor.callerid.activity.MagicEditActivity;

import geometry.GeometryUtils;

import editor.listeners.MagicEditCallback;

public class TextStickerView extends View {
    /**
     * onTouchEvent casts this to MagicEditCallback, so any non-null listener must be that type.
     */
    public OperationListener operationListener;
    public final Paint borderPaint = new Paint();
    public StaticLayout layout;
    public Layout.Alignment align  = Layout.Alignment.ALIGN_CENTER;
    public final TextPaint textPaint = new TextPaint();
    /**
     * A sixth of the cancel bitmap's width. Handle rectangles are twice this on a side, and
     * handlePadding is 3 more than it; a 96 px icon gives radius 16, 32 px handles and padding 19.
     */
    public int handleRadius;
    /**
     * Last touch position, used to get move deltas; for handle drags it starts at the handle's
     * centre, not at the finger.
     */
    public float lastTouchX = 0;
    public float lastTouchY = 0;
    public Bitmap cancelBitmap;
    public Bitmap editBitmap;
    public Bitmap resizeBitmap;
    public Bitmap rotateBitmap;
    /**
     * Centre of the sticker in view coordinates: text is centred horizontally on layoutX and
     * vertically on layoutY.
     */
    public int layoutX = 0;
    public int layoutY = 0;
    /**
     * Both spacings are divided by 10 before use: letter spacing becomes ems on the paint, and
     * line spacing becomes StaticLayout's multiplier, so the default 10 gives 1.0.
     */
    public float letterSpacing = 0;
    public float lineSpacing = 10;
    public float shadowRadius = 1;
    public float shadowDx = 1;
    public float shadowDy = 1;
    public int shadowColor =  Color.BLACK;
    /**
     * Only modes 3, 4 and 7 act on ACTION_MOVE; mode 5 is reset to idle within the same down
     * event.
     */
    public int touchMode = 2; //idle=2, drag=3, rotate and scale=4, delete=5, edit=6, scale only=7


    public int handlePadding;
    public RectF cancelRect = new RectF();
    public final Rect cancelSrcRect = new Rect();
    public RectF editRect = new RectF();
    public final Rect editSrcRect = new Rect();
    /**
     * Box around the content, padded by handlePadding and grown by scale but not rotated; written
     * by onDraw and read by drawHandles and the touch tests.
     */
    public final RectF textRect = new RectF();
    public final Paint highlightPaint = new Paint();
    public String text ;
    public boolean editable = true;
    /**
     * Together with showHelpBox this decides whether the box and handles are painted; the handle
     * rectangles are positioned either way, so they can still be hit while hidden.
     */
    public boolean inEdit = true;
    /**
     * One-shot flag: onMeasure places a non-editable sticker only the first time.
     */
    public boolean measured = true;
    public boolean showHelpBox = true;
    public final Point touchPoint = new Point(0,0);
    public RectF resizeRect = new RectF();
    public final Rect resizeSrcRect = new Rect();
    public final RectF rotateRect = new RectF();
    public final Rect rotateSrcRect = new Rect();
    public final Rect textBounds = new Rect();
    /**
     * Alpha from 0 to 255, applied to the text paint after its colour.
     */
    public int opacity = 255;
    public Context context;
    /**
     * Resource id decoded on every text draw; an id that does not decode leaves no resource
     * texture.
     */
    public int textureResId;
    public Bitmap textureBitmap;
    /**
     * Percentages, turned into pixels (leftPaddingPx, rightPaddingPx) in onDraw.
     */
    public int paddingLeft = 0;
    public int paddingRight = 0;
    public float rotateAngle = 0;
    public float scale = 1;
    public boolean strikethrough = false;
    /**
     * Font sizes are fractions of this width: textSize 0.1 on a 1080 px canvas gives 108 px text.
     */
    public int canvasWidth;
    public int leftPaddingPx;
    public int rightPaddingPx;
    public int horizontalPadding;
    public boolean underLine = false;
    public boolean bold = false;
    public boolean italic = false;
    public TextStyle font;
    /**
     * Drawn only while the text is null or empty.
     */
    public Bitmap bitmap;


    public TextStickerView(Context context, int canvasWidth, int opWidth) {
        super(context);
        this.context = context;
        this.canvasWidth = canvasWidth;
        highlightPaint.setColor(Color.parseColor("#66ff0000"));
        cancelBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.cancel_button);
        editBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.sticker_edit);
        resizeBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.sticker_resize);
        // Four icons are decoded once here; only the cancel icon's width sets the handle size.
        rotateBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.sticker_resize);

        handleRadius = cancelBitmap.getWidth() / 6;
        handlePadding = 3 + handleRadius;
        cancelSrcRect.set(0, 0, cancelBitmap.getWidth(), cancelBitmap.getHeight());
        editSrcRect.set(0, 0, editBitmap.getWidth(), editBitmap.getHeight());
        resizeSrcRect.set(0, 0, resizeBitmap.getWidth(), resizeBitmap.getHeight());
        rotateSrcRect.set(0, 0, rotateBitmap.getWidth(), rotateBitmap.getHeight());
        // All handle rectangles are squares of side 2 × handleRadius at the origin; drawHandles
        // moves them to the box corners.
        cancelRect = new RectF(0, 0, handleRadius << 1, handleRadius << 1);
        editRect = new RectF(0, 0, handleRadius << 1, handleRadius << 1);
        resizeRect = new RectF(0, 0, handleRadius << 1, handleRadius << 1);

    }

    /**
     * A picture sticker (see setBitmap): as wide as the display, placed by its first measure, with
     * a unique tag and a default font for the style tools.
     */
    public TextStickerView(Context context) {
        // The display width serves as canvasWidth, so font sizes scale with the screen.
        this(context, context.getResources().getDisplayMetrics().widthPixels, 0);
        // The random tag identifies this sticker when onTouchEvent compares it with the activity's
        // current sticker before deleting.
        setTag(UUID.randomUUID().toString());
        editable = false;
        font = new TextStyle();
    }

    public Layout.Alignment getAlign() {
        return align;
    }


    public TextStyle getFont() {
        return font;
    }

    public int getLayoutX() {
        return layoutX;
    }

    public int getLayoutY() {
        return layoutY;
    }

    public float getLetterSpacing() {
        return letterSpacing;
    }

    public float getLineSpacing() {
        return lineSpacing;
    }

    public int getOpacity() {
        return opacity;
    }

    /**
     * Overrides View's padding getter to return the percentage field, not the view's pixel
     * padding; the same holds for getPaddingRight.
     */
    @Override
    public int getPaddingLeft() {
        return paddingLeft;
    }

    @Override
    public int getPaddingRight() {
        return paddingRight;
    }

    public float getRotateAngle() {
        return rotateAngle;
    }

    public float getScale() {
        return scale;
    }

    public String getText() {
        return text;
    }

    @Override
    public void onDraw(Canvas canvas) {
      // Null or empty text draws only the bitmap, if any, and otherwise nothing, leaving the handle
      // rectangles where they were. Any non-empty text needs font to be set.
      if(!TextUtils.isEmpty(getText())){
          // The shader and style are reset on every pass so a texture or gradient from an earlier
          // draw does not linger once its option is removed.
          textPaint.setShader(null);
          textPaint.setStyle(Paint.Style.FILL);
          // Pixel size is the font's fraction times canvasWidth.
          textPaint.setTextSize(font.textSize * this.canvasWidth);
          textPaint.setColor(font.color);
          if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
              // Letter spacing exists only from API 21; older devices draw without it.
              textPaint.setLetterSpacing(getLetterSpacing() / 10);
          }
          textPaint.setFakeBoldText(bold);
          textPaint.setShadowLayer(shadowRadius, shadowDx, shadowDy, shadowColor);
          textureBitmap =  BitmapFactory.decodeResource(context.getResources(), textureResId);
          if(textureBitmap != null){
              // A gradient or file texture set later replaces this shader, so a file texture wins
              // over a gradient, and a gradient over this resource texture.
              textPaint.setShader(new BitmapShader(textureBitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));
          }
          if(italic) {
          // A negative skew gives synthetic italics, and the else branch clears it for reused
          // paints.
          textPaint.setTextSkewX(-0.25f);
          } else {
              textPaint.setTextSkewX(0f);
          }
          textPaint.setUnderlineText(underLine);
          textPaint.setAlpha(opacity);
          textPaint.setStrikeThruText(strikethrough);
          borderPaint.setColor(Color.BLACK);
          borderPaint.setStyle(Paint.Style.STROKE);
          borderPaint.setAntiAlias(true);
          borderPaint.setStrokeWidth(1);

          int halfWidth;
          int right;
          int left;
          // Measures the text as one unwrapped line, then shifts the bounds so they are centred
          // horizontally on layoutX.
          textPaint.getTextBounds(text, 0, text.length(), textBounds);
          textBounds.offset((this.layoutX - (textBounds.width() >> 1)), this.layoutY);
          // Wide case: when the text plus four handle paddings exceeds the canvas, the box becomes
          // canvasWidth − 2 × handlePadding wide, centred on layoutX. With canvas 1080, padding
          // 19, text 1200 and layoutX 540: left = 19 and right = 1061.
          if (textBounds.width() + (this.handlePadding * 4) > this.canvasWidth) {
              int halfSpace = (this.canvasWidth - (this.handlePadding * 4)) / 2;
              // Padding percentages apply to half the free width: paddingLeft 50 with halfSpace
              // (1080 − 76) / 2 = 502 gives 251 px.
              this.leftPaddingPx = (this.paddingLeft * halfSpace) / 100;
              this.rightPaddingPx = (this.paddingRight * halfSpace) / 100;
              left = (this.textBounds.left + this.handlePadding) + ((this.textBounds.width() - this.canvasWidth) / 2);
              right = (this.textBounds.right - this.handlePadding) - ((this.textBounds.width() - this.canvasWidth) / 2);
          } else {
              // Narrow case: the box is the text bounds plus handlePadding on each side, and the
              // percentages apply to half the text width; 400 px text with paddingLeft 50 gives
              // 100 px.
              halfWidth = this.textBounds.width() >> 1;
              this.leftPaddingPx = (this.paddingLeft * halfWidth) / 100;
              this.rightPaddingPx = (this.paddingRight * halfWidth) / 100;
              left = this.textBounds.left - this.handlePadding;
              right = this.textBounds.right + this.handlePadding;
          }
          this.horizontalPadding = this.leftPaddingPx + this.rightPaddingPx;
          // When the paddings leave no room inside the box, the total is reduced by the average
          // glyph width minus handlePadding. For 400 px of 10 characters with padding 19, that is
          // 40 − 19 = 21 px less. The text is non-empty here, so the division is safe.
          if (this.horizontalPadding + (this.handlePadding * 2) >= right - left) {
              this.horizontalPadding -= (this.textBounds.width() / this.text.length()) - this.handlePadding;
          }
          // The wrap width is the box width less the paddings and one handlePadding; StaticLayout
          // rejects a negative width.
          this.layout = new StaticLayout(this.text, this.textPaint, (right - left) - this.horizontalPadding - this.handlePadding, this.align, this.lineSpacing / 10.0f, 1.0f, true);
          String[] colorStops = font.gradientColors;
          // Each stop goes through Color.parseColor, which throws on a string it cannot parse;
          // gradients span the layout's own width and height, because the canvas is translated to
          // the layout before drawing.
          if(colorStops != null){
              int i = 0;
                Shader shader = null;
              int[]  colors = new int[colorStops.length];
              while (i < colorStops.length) {
                  colors[i] = Color.parseColor(colorStops[i]);
                  i++;
              }
              // gradientType, and for Linear gradientDirection, are dereferenced whenever stops
              // exist. A type or direction not matched here leaves the shader null.
              if(font.gradientType.equals("Linear")){
                  if(font.gradientDirection.equals("Horizontal")){
                      shader = new LinearGradient(0, 0, this.layout.getWidth(), 0f, colors, null, Shader.TileMode.MIRROR);
                  } else if (font.gradientDirection.equals("Vertical")) {
                      shader = new LinearGradient(0, 0, 0f, this.layout.getHeight(), colors, null, Shader.TileMode.MIRROR);
                  } else {
                      textPaint.setShadowLayer(shadowRadius, shadowDx, shadowDy, shadowColor);
                  }
              } else if(font.gradientType.equals("Radial")){
                  // The radial gradient is centred on the layout, with the full layout width as
                  // radius and mirrored beyond it.
                  shader = new RadialGradient((float) (this.layout.getWidth() / 2), (float) (this.layout.getHeight() / 2), (float) this.layout.getWidth(), colors, null, Shader.TileMode.MIRROR);
              } else if(font.gradientType.equals("Sweep")){
                  shader = new SweepGradient((float) (this.layout.getWidth() / 2), (float) (this.layout.getHeight() / 2), colors, null);
              }
                  // A null shader here also drops the resource texture, so the text falls back to
                  // its plain colour.
                  textPaint.setShader(shader);
          }
          if (this.font.texturePath != null) {
              Bitmap bitmap = null;
              // The texture's longer side is scaled to an eighth of the canvas width, keeping its
              // aspect ratio: with a 1080 canvas the target is 135, and a 400×200 image becomes
              // 135×67.
              int reqWidth = this.canvasWidth / 8;
              if (!(this.font.texturePath == null || this.font.texturePath.isEmpty())) {
                  Bitmap decoded = BitmapFactory.decodeFile(new File(this.font.texturePath).getAbsolutePath());
                  // A file that does not decode gives no texture, as an empty path does.
                  if (decoded != null) {
                      int targetWidth;
                      int targetHeight;
                      if (decoded.getWidth() > decoded.getHeight()) {
                          targetHeight = (decoded.getHeight() * reqWidth) / decoded.getWidth();
                          targetWidth = reqWidth;
                      } else if (decoded.getWidth() < decoded.getHeight()) {
                          targetWidth = (decoded.getWidth() * reqWidth) / decoded.getHeight();
                          targetHeight = reqWidth;
                      } else if (decoded.getWidth() == decoded.getHeight()) {
                          targetWidth = reqWidth;
                          targetHeight = reqWidth;
                      } else {
                          targetHeight = 0;
                          targetWidth = 0;
                      }
                      bitmap = Bitmap.createScaledBitmap(decoded, targetWidth, targetHeight, false);
                  }

              }
                if (bitmap != null) {
                    // The font's tile mode applies horizontally; vertical tiling is always
                    // mirrored.
                    this.textPaint.setShader(new BitmapShader(bitmap, this.font.textureTileMode, Shader.TileMode.MIRROR));
                }
          }

          // The layout's height is centred on layoutY and padded by handlePadding; horizontally
          // the box spans the left and right computed above.
          this.textRect.set((float) left, (float) (this.layoutY - this.layout.getHeight() / 2 - this.handlePadding), (float) right, (float) (this.layout.getHeight() / 2 + this.layoutY + this.handlePadding));
          float dw = this.textRect.width();
          float dh = this.textRect.height();
          // The box grows symmetrically by the scale: a 438 px wide box at scale 1.5 gains 219 px,
          // 109.5 on each side, so its centre stays put.
          float scaledWidth = (this.scale * dw) - dw;
          float scaledHeight = (this.scale * dh) - dh;
          this.textRect.left = this.textRect.left - (scaledWidth / 2.0f);
          this.textRect.top = this.textRect.top - (scaledHeight / 2.0f);
          this.textRect.right = this.textRect.right + (scaledWidth / 2.0f);
          this.textRect.bottom = this.textRect.bottom + (scaledHeight / 2.0f);
          canvas.save();
          // Scale, then rotate about the box centre, then translate so the layout is centred in
          // the box, shifted by half the difference of the paddings (left 100, right 40 moves it
          // 30 px right).
          canvas.scale(this.scale, this.scale, this.textRect.centerX(), this.textRect.centerY());
          canvas.rotate(this.rotateAngle, this.textRect.centerX(), this.textRect.centerY());
          canvas.translate(this.textRect.centerX() - this.layout.getWidth() / 2 + this.leftPaddingPx / 2 - this.rightPaddingPx / 2, this.textRect.centerY() - this.layout.getHeight() / 2);
          this.layout.draw(canvas);
          canvas.restore();
          super.onDraw(canvas);
          // Handles are drawn after restore, so their icons keep their size whatever the scale.
          drawHandles(canvas);
      } else if (bitmap != null) {
          // A picture sticker: the bitmap centred on (layoutX, layoutY) in a box handlePadding
          // wider on each side, scaled and rotated about that centre like the text.
          float halfWidth = (bitmap.getWidth() / 2f + handlePadding) * scale;
          float halfHeight = (bitmap.getHeight() / 2f + handlePadding) * scale;
          textRect.set(layoutX - halfWidth, layoutY - halfHeight, layoutX + halfWidth, layoutY + halfHeight);
          canvas.save();
          canvas.scale(scale, scale, layoutX, layoutY);
          canvas.rotate(rotateAngle, layoutX, layoutY);
          // Drawn with no paint, so opacity, shadow and shaders do not apply to picture stickers.
          canvas.drawBitmap(bitmap, layoutX - bitmap.getWidth() / 2f, layoutY - bitmap.getHeight() / 2f, null);
          canvas.restore();
          borderPaint.setStyle(Paint.Style.STROKE);
          drawHandles(canvas);
      }
    }

    /**
     * Centres the edit handle on the bottom-left corner, cancel on the top-right and resize on the
     * bottom-right, then rotates them with the box. This runs on every draw, even when they are
     * not painted, so their rectangles stay current for hit tests.
     */
    public void drawHandles(Canvas canvas) {
          int w = (int) cancelRect.width();
          w >>= 1;
          editRect.offsetTo(textRect.left - w, textRect.bottom - w);
          cancelRect.offsetTo(textRect.right - w, textRect.top - w);
          resizeRect.offsetTo(textRect.right - w, textRect.bottom - w);
          GeometryUtils.rotateRect(editRect, textRect.centerX(), textRect.centerY(), rotateAngle);
          GeometryUtils.rotateRect(cancelRect, textRect.centerX(), textRect.centerY(), rotateAngle);
          GeometryUtils.rotateRect(resizeRect, textRect.centerX(), textRect.centerY(), rotateAngle);
         if (showHelpBox && inEdit) {
              canvas.save();
              canvas.rotate(rotateAngle, textRect.centerX(), textRect.centerY());
              // Only the rounded border is drawn on the rotated canvas; the icons use rectangles
              // already rotated in view coordinates.
              canvas.drawRoundRect(textRect, 10, 10, borderPaint);
              canvas.restore();
              canvas.drawBitmap(editBitmap, editSrcRect, editRect, null);
              canvas.drawBitmap(resizeBitmap, resizeSrcRect, resizeRect, null);
              canvas.drawBitmap(cancelBitmap, cancelSrcRect, cancelRect, null);
          }
    }


    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // 初始化 TextStickerView
        if (measured  &&  !editable) {
            measured = false;
            layoutX = getMeasuredWidth() / 2;
            layoutY = getMeasuredHeight() / 3;
            rotateAngle = 0.0f;
            scale = 1.0f;
        }
    }
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Hit order is cancel, resize, rotate, edit, then body. The handle rectangles are already
        // rotated in view coordinates, so only the body test needs the touch rotated back.
        boolean doTouch = super.onTouchEvent(event);
        int action = event.getAction();
        final float x = event.getX();
        final float y = event.getY();
        switch (action) {
            case MotionEvent.ACTION_DOWN: {
                if (cancelRect.contains(x, y)) {
                    //点在"删除"按钮上
                    showHelpBox = true;
                    if(operationListener != null){
                        MagicEditCallback callback = (MagicEditCallback) operationListener;
                        // Deletes only when this sticker is the activity's current one, matched by
                        // tag; otherwise touchMode stays unchanged.
                        if (callback.activity.currentTextSticker != null
                                && getTag().equals(callback.activity.currentTextSticker.getTag())
                                && showHelpBox) {
                            // The text editor is closed before the view leaves the container and
                            // the list.
                            if (callback.activity.textEditorLayout.isShown()) {
                                callback.activity.showTextEditor(false, TextStickerView.this);
                            }
                            callback.activity.stickerContainer.removeView(TextStickerView.this);
                            callback.activity.textStickers.remove(TextStickerView.this);
                            touchMode = 5;
                        }
                    }
                } else if (resizeRect.contains(x, y)) {
                    //点在"缩放"按钮上
                    showHelpBox = true;
                    touchMode = 4;
                    // Moves are measured from the handle's centre, which the scale and rotation
                    // maths in ACTION_MOVE assume.
                    lastTouchX = resizeRect.centerX();
                    lastTouchY = resizeRect.centerY();
                    doTouch = true;
                } else if (rotateRect.contains(x, y)) {
                    //点在"旋转"按钮上
                    showHelpBox = true;
                    touchMode = 7;
                    lastTouchX = rotateRect.centerX();
                    lastTouchY = rotateRect.centerY();
                    doTouch = true;
                } else if (editRect.contains(x, y)) {
                    //点在"编辑"按钮上
                    showHelpBox = true;
                    touchMode = 6;
                    // The edit handle opens the editor and tool views for this sticker through the
                    // activity; without a listener it only redraws.
                    if(operationListener != null){
                        MagicEditCallback callback = (MagicEditCallback) operationListener;
                        MagicEditActivity activity = callback.activity;
                        activity.isEditingText = true;
                        activity.textInput.getText().toString();
                        callback.activity.showTextEditor(true, TextStickerView.this);
                        callback.activity.bindTextSticker(TextStickerView.this);
                        callback.activity.showView(callback.activity.textToolsView);
                    }

                    invalidate();
                } else {
                    // Rotates the touch by −rotateAngle about the box centre so it can be tested
                    // against the unrotated textRect. At 90° with centre (100,100), touch
                    // (100,150) maps to (150,100).
                    touchPoint.set((int) x, (int) y);
                    //旋转后转坐标系，使得touch的刻度是旋转了的textRect里的(x,y)
                        float centerX = textRect.centerX();
                        float centerY = textRect.centerY();
                        float sin = (float) Math.sin(Math.toRadians(-rotateAngle));
                        float cos = (float) Math.cos(Math.toRadians(-rotateAngle));
                        //rotatedX为点击的位置旋转后的position
                        float rotatedX = (cos * ((float) touchPoint.x - centerX)) + centerX - (((float) touchPoint.y - centerY) * sin);
                        float rotatedY = (sin * ((float) touchPoint.x - centerX)) + ((cos * ((float) touchPoint.y - centerY)) + centerY);
                    touchPoint.set((int) rotatedX, (int) rotatedY);
                    //点在"内容"区域
                    if (!textRect.contains (touchPoint.x, touchPoint.y)) {
                        //没有点击到TextStickerView的边框内
                        showHelpBox = false;
                        invalidate();
                    } else {
                        showHelpBox = true;
                        // Drag mode keeps the raw finger position, because drag deltas are taken
                        // in view coordinates.
                        touchMode = 3;
                        lastTouchX = x;
                        lastTouchY = y;
                        doTouch = true;
                    }
                }
                // After a delete the view returns to idle, and null text stops it drawing.
                if (touchMode == 5) {
                    touchMode = 2;
                    setText(null);
                    invalidate();
                }
                break;
            }

            case MotionEvent.ACTION_MOVE: {
                if (touchMode == 3) {                                    //拖动
                    touchMode = 3;
                    //更新坐标
                    float moveX = x - lastTouchX;
                    float moveY = y - lastTouchY;
                    layoutX = (int) (layoutX + moveX);
                    layoutY = (int) (layoutY + moveY);
                    invalidate();
                    lastTouchX = x;
                    lastTouchY = y;
                } else if (touchMode == 4) {                        //旋转和缩放
                    touchMode = 4;
                    //更新坐标
                    float moveX = x - lastTouchX;
                    float moveY = y - lastTouchY;
                    float centerX = textRect.centerX();
                    float centerY = textRect.centerY();
                    float resizeRectCenterX = resizeRect.centerX();
                    float resizeRectCenterY = resizeRect.centerY();
                    float oldx = resizeRectCenterX - centerX;
                    float oldy = resizeRectCenterY - centerY;
                    float newx = moveX + resizeRectCenterX - centerX;
                    float newy = moveY + resizeRectCenterY - centerY;

                    //以中心点为基准，触点当前位置到中心点为newR,中心点到触点上次位置为oldR
                    float oldR = (float) Math.sqrt(oldx * oldx + oldy * oldy);
                    float newR = (float) Math.sqrt(newx * newx + newy * newy);
                    // 缩放比例
                    float scaleR = newR / oldR;
                    scale *= scaleR;

                    //夹角公式 cos(θ)=　a * b / |a|*|b|
                    double cosB = (oldx * newx + oldy * newy) / (oldR * newR);
                    // Rounding can push cosB just outside [−1, 1], where acos gives NaN; that step
                    // then skips rotation but keeps the scale.
                    if (cosB > 1 || cosB < -1) {
                    } else {
                        float angle = (float) Math.toDegrees(Math.acos(cosB));
                        //叉乘结果，来判定方向
                        float cross = oldx * newy - newx * oldy;
                        int direction = cross > 0 ? 1 : -1;
                        angle = direction * angle;
                        rotateAngle += angle;
                    }
                    invalidate();
                    lastTouchX = x;
                    lastTouchY = y;
                } else if (touchMode == 7) {                   //仅缩放
                    touchMode = 7;
                    //更新坐标
                    float moveX = x - lastTouchX;
                    float moveY = y - lastTouchY;
                    float centerX = textRect.centerX();
                    float centerY = textRect.centerY();
                    float resizeRectCenterX = resizeRect.centerX();
                    float resizeRectCenterY = resizeRect.centerY();
                    float oldx = resizeRectCenterX - centerX;
                    float oldy = resizeRectCenterY - centerY;
                    float newx = moveX + resizeRectCenterX - centerX;
                    float newy = moveY + resizeRectCenterY - centerY;
                    //以中心点为基准，触点当前位置到中心点为newR,中心点到触点上次位置为oldR
                    float oldR = (float) Math.sqrt(oldx * oldx + oldy * oldy);
                    float newR = (float) Math.sqrt(newx * newx + newy * newy);
                    // 缩放比例
                    float scaleR = newR / oldR;
                    scale *= scaleR;
                    float scaledWidth = textRect.width() * scale;
                    if (scaledWidth < 70) {
                        scale /= scaleR;
                    }
                    invalidate();
                    lastTouchX = x;
                    lastTouchY = y;
                }
                // Every move reports the event as handled, which makes this sticker current below.
                doTouch = true;
                break;
            }
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // Lifting or cancelling returns to idle and reports the event as unhandled.
                touchMode = 2;
                doTouch = false;
                break;
        }
        // A handled touch hides all tool panels and clears the previous sticker's edit state
        // before making this one current. If the previous one was this view, setInEdit(true) turns
        // editing back on.
        if (doTouch && operationListener != null){
            for (ViewGroup view : ((MagicEditCallback) operationListener).activity.toolPanels) {
                view.setVisibility(View.INVISIBLE);
            }
            TextStickerView textStickerView = ((MagicEditCallback) operationListener).activity.currentTextSticker;
            if(textStickerView != null)
            textStickerView.setInEdit(false);
            ((MagicEditCallback) operationListener).activity.currentTextSticker = TextStickerView.this;
            setInEdit(true);
            ((MagicEditCallback) operationListener).activity.currentTextSticker.setShowHelpBox(true);
        }
        return doTouch;
    }


    public void setAlign(Layout.Alignment align) {
        this.align = align;
        invalidate();
    }


    public void setBold(boolean bold) {
        this.bold = bold;
        invalidate();
    }

    /**
     * editable is read only by onMeasure while measured is still true, so changing it after the
     * first measure does not move the sticker.
     */
    public void setEditText(boolean editable) {
        this.editable = editable;
        invalidate();
    }

    /**
     * No invalidate here: the caller must trigger a redraw to see the new font.
     */
    public void setFont(TextStyle font) {
        this.font = font;
    }

    public void setInEdit(boolean inEdit) {
        this.inEdit = inEdit;
        invalidate();
    }

    public void setItalic(boolean italic) {
        this.italic = italic;
        invalidate();
    }

    public void setLayoutX(int layoutX) {
        this.layoutX = layoutX;
        invalidate();
    }

    public void setLayoutY(int layoutY) {
        this.layoutY = layoutY;
        invalidate();
    }

    /**
     * Divided by 10 when drawing, and ignored below API 21.
     */
    public void setLetterSpacing(float letterSpacing) {
        this.letterSpacing = letterSpacing;
        invalidate();
    }

    /**
     * Divided by 10 to form StaticLayout's line-spacing multiplier.
     */
    public void setLineSpacing(float lineSpacing) {
        this.lineSpacing = lineSpacing;
        invalidate();
    }

    /**
     * Affects only text; picture stickers are drawn without a paint.
     */
    public void setOpacity(int opacity) {
        this.opacity = opacity;
        invalidate();
    }

    /**
     * No redraw needed; the listener is used only during touch handling.
     */
    public void setOperationListener(OperationListener operationListener) {
        this.operationListener = operationListener;
    }

    /**
     * A percentage of half the text width, or of half the free width for wide text.
     */
    public void setPaddingLeft(int paddingLeft) {
        this.paddingLeft = paddingLeft;
        invalidate();
    }

    public void setPaddingRight(int paddingRight) {
        this.paddingRight = paddingRight;
        invalidate();
    }

    /**
     * Degrees, applied about the box centre; positive values turn the sticker clockwise on screen.
     */
    public void setRotateAngle(float rotateAngle) {
        this.rotateAngle = rotateAngle;
        invalidate();
    }

    public void setScale(float scale) {
        this.scale = scale;
        invalidate();
    }

    /**
     * Changes only the radius; the shadow offsets and colour keep their values.
     */
    public void setShadow(float shadowRadius) {
        this.shadowRadius = shadowRadius;
        invalidate();
    }

    public void setShowHelpBox(boolean showHelpBox) {
        this.showHelpBox = showHelpBox;
        invalidate();
    }

    public void setStrikethrough(boolean strikethrough) {
        this.strikethrough = strikethrough;
        invalidate();
    }

    /**
     * Null or empty text switches drawing to the bitmap, if one is set.
     */
    public void setText(String text) {
        this.text = text;
        invalidate();
    }

    public void setUnderLine(boolean underLine) {
        this.underLine = underLine;
        invalidate();
    }

    /**
     * Drawn in the sticker box while the text is empty.
     */
    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        invalidate();
    }

    /**
     * Stores a resource id that onDraw decodes into a repeating texture on the next draw.
     */
    public void setShader(int id) {
        this.textureResId = id;
        invalidate();
    }

    /**
     * Has no methods; listeners set on this view are used as MagicEditCallback.
     */
    public interface OperationListener {


    }
}

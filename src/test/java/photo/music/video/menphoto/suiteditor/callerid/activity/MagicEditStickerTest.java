/*
 * Drives the magic-edit screen through Robolectric to check text and image stickers: adding text
 * through the editor, dragging the body, turning and scaling with the resize corner, reopening the
 * editor from the edit corner, and removing with the delete corner. addText and tapItem are shared
 * steps built on the gesture helpers of MagicEditActivityTest, and every test starts from open().
 * The handle boxes editRect, resizeRect and cancelRect are read after a frame is rendered, so
 * tests call frame before touching them. The sticker-pack tests check the groups unpacked into the
 * Stickers folder, the tabbed pager built from them, and that a second open issues no new download
 * request.
 */
package photo.music.video.menphoto.suiteditor.callerid.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static photo.music.video.menphoto.suiteditor.callerid.activity.MagicEditActivityTest.click;
import static photo.music.video.menphoto.suiteditor.callerid.activity.MagicEditActivityTest.drag;
import static photo.music.video.menphoto.suiteditor.callerid.activity.MagicEditActivityTest.frame;
import static photo.music.video.menphoto.suiteditor.callerid.activity.MagicEditActivityTest.open;
import static photo.music.video.menphoto.suiteditor.callerid.activity.MagicEditActivityTest.touch;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import java.io.File;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.textsticker.TextStickerView;
import helper.PermissionHelper;
import photo.music.video.menphoto.suiteditor.callerid.R;

import com.downloader.PRDownloader;

@RunWith(RobolectricTestRunner.class)
public class MagicEditStickerTest {
    /**
     * Opens the text tool, checks that the editor shows, types the text and confirms. It returns
     * whatever currentTextSticker holds after the confirm, which callers treat as the sticker just
     * added.
     */
    static TextStickerView addText(MagicEditActivity a, String text) {
        click(a, R.id.li_text);
        click(a, R.id.iv_add_text);
        assertEquals(View.VISIBLE, a.textEditorLayout.getVisibility());
        a.textInput.setText(text);
        click(a, R.id.iv_text_done);
        return a.currentTextSticker;
    }

    /**
     * Clicks the row at the given adapter position. findViewHolderForAdapterPosition yields null
     * for a row that is not laid out, so the position must be on screen or this throws a
     * NullPointerException.
     */
    static void tapItem(MagicEditActivity a, int list, int position) {
        ((RecyclerView) a.findViewById(list)).findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @Test
    public void textStickerMovesTurnsEditsAndDeletes() throws Exception {
        MagicEditActivity a = open();
        TextStickerView s = addText(a, "Hello");
        // Confirming closes the editor, shows the text tools and adds exactly one view to the
        // sticker container.
        assertEquals(View.GONE, a.textEditorLayout.getVisibility());
        assertEquals(View.VISIBLE, a.textToolsView.getVisibility());
        assertEquals(1, a.stickerContainer.getChildCount());
        Bitmap shown = frame(a);
        // The drag starts on the text's center and moves by (30, 40), so the layout point must
        // shift by exactly that; for example, a layoutX of 100 becomes 130. Moving also hides the
        // tools as INVISIBLE rather than GONE, and the frame differs from the one taken before the
        // move.
        int x = s.layoutX, y = s.layoutY;
        drag(a, s.textRect.centerX(), s.textRect.centerY(), 30, 40);
        assertEquals(x + 30, s.layoutX);
        assertEquals(y + 40, s.layoutY);
        assertEquals(View.INVISIBLE, a.textToolsView.getVisibility());
        assertFalse(frame(a).sameAs(shown));

        // A straight 40 px pull down on the resize corner must change both scale and angle, so
        // neither may stay at its starting 1 or 0.
        drag(a, s.resizeRect.centerX(), s.resizeRect.centerY(), 0, 40);
        assertNotEquals(1f, s.scale, 0.01f);
        assertNotEquals(0f, s.rotateAngle, 0.01f);

        frame(a); // the handles sit where the last draw put them
        // A full tap (DOWN then UP) on the edit corner reopens the editor holding the sticker's
        // current text. Confirming new text then updates that same sticker in place, so the
        // container still has one child.
        touch(a.stickerContainer, MotionEvent.ACTION_DOWN, s.editRect.centerX(), s.editRect.centerY());
        touch(a.stickerContainer, MotionEvent.ACTION_UP, s.editRect.centerX(), s.editRect.centerY());
        assertEquals("Hello", a.textInput.getText().toString());
        assertEquals(View.VISIBLE, a.textToolsView.getVisibility());
        a.textInput.setText("World");
        click(a, R.id.iv_text_done);
        assertEquals("World", s.getText());
        assertEquals(1, a.stickerContainer.getChildCount());

        frame(a);
        // A single ACTION_DOWN on the delete corner is enough: the sticker leaves both the
        // container and the textStickers list.
        touch(a.stickerContainer, MotionEvent.ACTION_DOWN, s.cancelRect.centerX(), s.cancelRect.centerY());
        assertEquals(0, a.stickerContainer.getChildCount());
        assertTrue(a.textStickers.isEmpty());

        // the hidden delete corner of a sticker that is not the current one deletes nothing
        TextStickerView one = addText(a, "One");
        // The first sticker is rendered and moved 100 px down so that its corner boxes lie apart
        // from wherever the second sticker is placed.
        frame(a);
        drag(a, one.textRect.centerX(), one.textRect.centerY(), 0, 100);
        // Adding "Two" makes it the current sticker. A full tap on One's last drawn delete corner
        // then leaves One in place, and both views stay.
        addText(a, "Two");
        frame(a);
        touch(a.stickerContainer, MotionEvent.ACTION_DOWN, one.cancelRect.centerX(), one.cancelRect.centerY());
        touch(a.stickerContainer, MotionEvent.ACTION_UP, one.cancelRect.centerX(), one.cancelRect.centerY());
        assertEquals("One", one.getText());
        assertEquals(2, a.stickerContainer.getChildCount());
    }

    @Test
    public void everyTextStyleChangesTheDrawing() throws Exception {
        MagicEditActivity a = open();
        // Two lines of text give line spacing and alignment something visible to change.
        addText(a, "Style me\nand me");
        // Each entry is one style change, applied in this order and compared with the frame left
        // by the entry before it. The gradient entries pick the radial or sweep type first and
        // then reapply gradient 0, so each type must draw differently from the last. The alignment
        // entries go left, right, then center.
        Runnable[] styles = {
                () -> tapItem(a, R.id.rv_text_color, 5),
                () -> tapItem(a, R.id.rv_shadow_color, 2),
                () -> ((SeekBar) a.findViewById(R.id.isb_shadow_radius)).setProgress(10),
                () -> ((SeekBar) a.findViewById(R.id.isb_shadow_dx)).setProgress(10),
                () -> ((SeekBar) a.findViewById(R.id.isb_shadow_dy)).setProgress(10),
                () -> tapItem(a, R.id.rv_text_gradient, 0),
                () -> { click(a, R.id.rb_radial); tapItem(a, R.id.rv_text_gradient, 0); },
                () -> { click(a, R.id.rb_sweep); tapItem(a, R.id.rv_text_gradient, 0); },
                () -> tapItem(a, R.id.rv_text_texture, 0),
                () -> ((SeekBar) a.findViewById(R.id.isb_line_spacing)).setProgress(15),
                () -> ((SeekBar) a.findViewById(R.id.isb_padding_left)).setProgress(60),
                () -> ((SeekBar) a.findViewById(R.id.isb_padding_right)).setProgress(90),
                () -> click(a, R.id.iv_align_left),
                () -> click(a, R.id.iv_align_right),
                () -> click(a, R.id.iv_align_center),
                () -> click(a, R.id.iv_bold),
                () -> click(a, R.id.iv_italic),
                () -> click(a, R.id.iv_underline),
        };
        // Baseline frame after the text is added and before any style is applied.
        Bitmap before = frame(a);
        for (int i = 0; i < styles.length; i++) {
            styles[i].run();
            // Runs work posted to the main thread so the style is in effect before the frame is
            // taken.
            shadowOf(Looper.getMainLooper()).idle();
            Bitmap after = frame(a);
            assertFalse("style " + i + " draws nothing new", after.sameAs(before));
            // Comparing with the previous step, not the first frame, means a style that redraws
            // the same picture as the one before it fails, and the message names its index.
            before = after;
        }
    }

    @Test
    public void stickerPackGivesTabbedGroupsAndATapAddsAMovableSticker() throws Exception {
        MagicEditActivity a = open();
        // The folder into which the sticker pack was unpacked during open().
        File stickers = new File(PermissionHelper.getFolderPath(a, "Stickers"));
        // The groups are listed as Hearts then Stars, and the Stars folder holds stars2.png on
        // disk.
        assertEquals(Arrays.asList("Hearts", "Stars"), a.stickerGroups);
        assertTrue(new File(stickers, "Stars/stars2.png").exists());
        click(a, R.id.li_sticker);
        ViewPager pager = a.findViewById(R.id.view_frameLayout);
        // The pager has one page per group, two here.
        assertEquals(2, pager.getAdapter().getCount());
        RecyclerView tabs = a.findViewById(R.id.rl_tab);
        // Tapping tab 1 moves the pager to page 1 once posted work runs; tapping tab 0 moves it
        // back.
        tabs.findViewHolderForAdapterPosition(1).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, pager.getCurrentItem());
        tabs.findViewHolderForAdapterPosition(0).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // the selected tab's face spans the tab behind its white title
        View tab = tabs.findViewHolderForAdapterPosition(0).itemView;
        // The selected tab's image is marked selected and is as wide as the whole tab item.
        assertTrue(tab.findViewById(R.id.image).isSelected());
        assertEquals(tab.getWidth(), tab.findViewById(R.id.image).getWidth());
        RecyclerView grid = pager.getChildAt(0).findViewById(R.id.recyclerViewSticker);
        // The first page's grid holds the three Hearts stickers.
        assertEquals(3, grid.getAdapter().getItemCount());

        // Tapping the first sticker adds it as a TextStickerView and makes it currentTextSticker,
        // the same field text stickers use.
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        TextStickerView s = a.currentTextSticker;
        assertEquals(1, a.stickerContainer.getChildCount());
        Bitmap heart = BitmapFactory.decodeFile(new File(stickers, "Hearts/hearts1.png").getPath());
        // The frame pixel at the sticker's layout point must equal pixel (48, 48) of hearts1.png
        // read from disk.
        assertEquals(heart.getPixel(48, 48), frame(a).getPixel(s.layoutX, s.layoutY));

        int x = s.layoutX;
        // A drag from the layout point by (30, 20) moves layoutX by 30, and the same heart pixel
        // is drawn at the new point.
        drag(a, s.layoutX, s.layoutY, 30, 20);
        assertEquals(x + 30, s.layoutX);
        assertEquals(heart.getPixel(48, 48), frame(a).getPixel(s.layoutX, s.layoutY));
        // A tap at (2, 2), away from the sticker, takes it out of edit mode.
        touch(a.stickerContainer, MotionEvent.ACTION_DOWN, 2, 2);
        touch(a.stickerContainer, MotionEvent.ACTION_UP, 2, 2);
        assertFalse(s.inEdit);

        // A zero-length drag on the body comes before the delete touch. As shown earlier, a corner
        // that is not live deletes nothing. The frame then places the handles, so the single DOWN
        // on cancelRect removes the sticker.
        drag(a, s.layoutX, s.layoutY, 0, 0);
        frame(a);
        touch(a.stickerContainer, MotionEvent.ACTION_DOWN, s.cancelRect.centerX(), s.cancelRect.centerY());
        assertEquals(0, a.stickerContainer.getChildCount());
    }

    @Test
    public void anUnpackedStickerPackIsUsedWithoutDownloadingAgain() throws Exception {
        // The first open unpacks the pack, and the download request count is read after it.
        open();
        int downloads = PRDownloader.requests.size();
        MagicEditActivity again = open();
        // A second open adds no download request and still lists both groups from the unpacked
        // folder.
        assertEquals(downloads, PRDownloader.requests.size());
        assertEquals(Arrays.asList("Hearts", "Stars"), again.stickerGroups);
    }
}

/*
 * Flips the underline state of the activity's text sticker on each click by reading its current
 * flag and passing the opposite value to the setter.
 */
package editor.listeners;

import android.view.View;

import photo.music.video.menphoto.suiteditor.callerid.activity.MagicEditActivity;

public class UnderlineToggleListener implements View.OnClickListener {
   public final MagicEditActivity activity;

   public UnderlineToggleListener(MagicEditActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View view) {
      // Only the sticker's state changes here; no button tint is updated.
      if(this.activity.textStickerView.underLine){
         this.activity.textStickerView.setUnderLine(false);
      }else{
         this.activity.textStickerView.setUnderLine(true);
      }
   }
}

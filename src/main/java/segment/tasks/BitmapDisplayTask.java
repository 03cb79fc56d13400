/*
 * Runnable that, when run, shows the bitmap it was built with in the given activity's preview
 * image view, so it should run where views may be touched.
 */
package segment.tasks;

import android.graphics.Bitmap;

import photo.music.video.menphoto.suiteditor.callerid.segmenters.BackgroundRemoveActivity;

public class BitmapDisplayTask
  implements Runnable
{
  public final BackgroundRemoveActivity activity;
  public final Bitmap bitmap;
  
  public BitmapDisplayTask(BackgroundRemoveActivity activity, Bitmap bitmap)
  {
    this.activity = activity;
    this.bitmap = bitmap;
  }
  
  public void run()
  {
    activity.previewView.setImageBitmap(bitmap);
  }
}

// Stand-in for ML Kit's Firelog send task: sends nothing.
package u3;

import androidx.appcompat.widget.a0_2;

import app.encoding.SelfieSegmentationEvent;

import n5.s4_2;

public class a_2 implements Runnable {
    public a_2(SelfieSegmentationEvent logger, a0_2 event, s4_2 type, String version) {
    }

    @Override
    public void run() {
    }
}

// Stand-in for ML Kit's Firelog logger: keeps the last log time per event, sends nothing.
package app.encoding;

import com.google.android.gms.common.internal.LibraryVersion;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import common.TaskRunner;

import java.util.HashMap;
import java.util.Map;

import n5.s4_2;

public class SelfieSegmentationEvent {
    public final Map<s4_2, Long> lastLogTimes = new HashMap<>();
    public final Task<String> versionTask;
    public final String libraryName;

    public SelfieSegmentationEvent(SelfieEventKey key) {
        this.libraryName = key.name;
        this.versionTask = Tasks.call(TaskRunner.getInstance(), () -> LibraryVersion.getInstance().getVersion(key.name));
    }
}

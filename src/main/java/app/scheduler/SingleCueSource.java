/*
 * Presents a fixed cue list as a subtitle with one event time, at 0: the cues apply at any time
 * from 0 on, and there are none before it.
 */
package app.scheduler;

import com.google.android.exoplayer2.text.Cue;
import com.google.android.exoplayer2.text.Subtitle;
import com.google.android.exoplayer2.util.Assertions;

import java.util.Collections;
import java.util.List;

public final class SingleCueSource implements Subtitle {

    public final List<Cue> cues;

    public SingleCueSource(List<Cue> cues) {
        this.cues = cues;
    }

    @Override
    public long getEventTime(int idx) {
        Assertions.checkArgument(idx == 0);
        return 0;
    }

    @Override
    public int getEventTimeCount() {
        return 1;
    }

    @Override
    public int getNextEventTimeIndex(long nowUs) {
        // Before 0 the next event is index 0; at or after 0 there is none, signalled by -1.
        return nowUs < 0 ? 0 : -1;
    }

    @Override
    public List<Cue> getCues(long timeUs) {
        return timeUs >= 0 ? cues : Collections.emptyList();
    }
}

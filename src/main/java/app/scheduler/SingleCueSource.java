package app.scheduler;

import f8.a_2;
import f8.f_2;

import java.util.Collections;
import java.util.List;

import x.Validate;

/**
 * One event at time 0. It yields the cues from time 0 on and an empty list before it.
 */
public final class SingleCueSource implements f_2 {

    public final List<a_2> cues;

    public SingleCueSource(List<a_2> cues) {
        this.cues = cues;
    }

    @Override
    public long b(int idx) {
        Validate.H(idx == 0);
        return 0;
    }

    @Override
    public int d() {
        return 1;
    }

    @Override
    public int a(long nowUs) {
        // Next event index after nowUs: 0 before time 0, and -1 once it has passed.
        return nowUs < 0 ? 0 : -1;
    }

    @Override
    public List<a_2> c(long timeUs) {
        return timeUs >= 0 ? cues : Collections.emptyList();
    }
}

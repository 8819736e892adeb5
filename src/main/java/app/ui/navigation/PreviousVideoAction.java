/*
 * Steps playback back through a playlist shared with VideoPlayerViewModel through Kotlin Ref
 * holders. On a successful step invoke calls saveWatchProgress, sets $isNextPrev, marks the view
 * model initialized and publishes the earlier JSONObject to playContent.
 */
package app.ui.navigation;

import app.sbox.mobile.trezorx.viewmodel.VideoPlayerViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

import java.util.ArrayList;

import org.json.JSONObject;

public final class PreviousVideoAction extends Lambda<Unit> implements Function0<Unit> {
    public final Ref.IntRef $index;
    public final Ref.BooleanRef $isNextPrev;
    public final Ref.ObjectRef<ArrayList<JSONObject>> $playList;
    public final VideoPlayerViewModel this$0;

    /**
     * Parameter order differs from NextVideoAction's constructor: view model before the flag,
     * playlist last.
     */
    public PreviousVideoAction(Ref.IntRef intRef, VideoPlayerViewModel videoPlayerViewModel, Ref.BooleanRef booleanRef, Ref.ObjectRef<ArrayList<JSONObject>> objectRef) {
        super(0);
        this.$index = intRef;
        this.this$0 = videoPlayerViewModel;
        this.$isNextPrev = booleanRef;
        this.$playList = objectRef;
    }

    @Override
    public final Unit invoke() {
        // Exceptions in the step, such as a null playlist, are swallowed, so the caller always
        // gets Unit.
        try {
            // Bounds are checked before the index moves: at index 0 nothing plays and the index
            // stays 0.
            if (this.$index.element - 1 >= 0) {
                this.$index.element = this.$index.element - 1;
                // Called after the decrement but before playContent is updated.
                this.this$0.saveWatchProgress();
                this.$isNextPrev.element = true;
                this.this$0.initialized = true;
                this.this$0.playContent.setValue(this.$playList.element.get(this.$index.element));
            }
        } catch (Exception unused) {
        }
        return Unit.INSTANCE;
    }
}

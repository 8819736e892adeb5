/*
 * Switches on an integer kind fixed at construction so one object can serve ExoPlayer as an
 * extractor factory, as a Bundleable creator and as a consumer of DRM event dispatchers.
 * createExtractors hands back new container extractors on each call. fromBundle reads values
 * stored under base-36 field keys and rebuilds a player position, a remotable timeline, a track
 * group or track selection parameters. accept behaves the same for every kind. The final kind is
 * the only state, so the shared static instances carry nothing between calls.
 */
package app.channels;

import android.net.Uri;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import com.google.android.exoplayer2.BundleListRetriever;
import com.google.android.exoplayer2.Bundleable;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.drm.DrmSessionEventListener;
import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.extractor.mp4.FragmentedMp4Extractor;
import com.google.android.exoplayer2.extractor.ts.AdtsExtractor;
import com.google.android.exoplayer2.extractor.ts.TsExtractor;
import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.trackselection.TrackSelectionOverride;
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters;
import com.google.android.exoplayer2.util.BundleUtil;
import com.google.android.exoplayer2.util.BundleableUtil;
import com.google.android.exoplayer2.util.Consumer;
import com.google.android.exoplayer2.util.Util;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;

/**
 * One class serving several roles by kind: extractor source, bundle restorer and sink. Kinds with
 * no matching case take the default branch of each switch. Only kind 0 (the MPEG-TS extractors of
 * PlayerManager's peer streams) is used by the app.
 */
public final class BundleableExtractorFactory implements ExtractorsFactory, Bundleable.Creator<Bundleable>, Consumer<DrmSessionEventListener.EventDispatcher> {

    /**
     * Picks the branch taken in createExtractors and fromBundle; it has no effect on accept.
     */
    public final int kind;

    public BundleableExtractorFactory(int kind) {
        this.kind = kind;
    }

    /**
     * Shared instances for kinds 0, 1 and 4 to 8. In createExtractors only typeZero and typeFour
     * leave the ADTS default. In fromBundle typeOne and typeSix take cases 1 and 6, while
     * typeFour, typeFive, typeSeven and typeEight build track selection parameters.
     */
    public static final BundleableExtractorFactory typeZero = new BundleableExtractorFactory(0);
    public static final BundleableExtractorFactory typeOne = new BundleableExtractorFactory(1);
    public static final BundleableExtractorFactory typeFour = new BundleableExtractorFactory(4);
    public static final BundleableExtractorFactory typeFive = new BundleableExtractorFactory(5);
    public static final BundleableExtractorFactory typeSix = new BundleableExtractorFactory(6);
    public static final BundleableExtractorFactory typeSeven = new BundleableExtractorFactory(7);
    public static final BundleableExtractorFactory typeEight = new BundleableExtractorFactory(8);

    @Override
    public final Extractor[] createExtractors(Uri uri, Map<String, List<String>> map) {
        // The URI and response headers are ignored, so every kind gives the same extractors as the
        // no-argument overload.
        switch (kind){
            default:
                return createExtractors();
        }
    }

    /**
     * Kind 4 gets a FragmentedMp4Extractor with flags 0, kind 0 a TsExtractor, and every other kind
     * an AdtsExtractor.
     */
    @Override
    public final Extractor[] createExtractors() {
        // A fresh array and extractor are built on every call, so separate loads never share
        // parser state.
        switch (kind){
            case 4:
                return new Extractor[]{new FragmentedMp4Extractor(0)};
            case 0:
                // This array's runtime type is TsExtractor[], so storing any other extractor into
                // it throws ArrayStoreException.
                return new TsExtractor[]{new TsExtractor()};
            default:
                return new Extractor[]{new AdtsExtractor()};
        }
    }

    @Override
    public final Bundleable fromBundle(Bundle bundle) {
        switch (kind){
            case 1: {
                // Absent ints default to -1 and absent longs to -9223372036854775807L, which is
                // Long.MIN_VALUE + 1.
                // Keys are the field numbers in base 36 (Util.intToStringMaxRadix).
                int initialTrackIndex = bundle.getInt(Util.intToStringMaxRadix(0), -1);
                // A missing media item bundle leaves the media item null instead of failing.
                Bundle mediaItemBundle = bundle.getBundle(Util.intToStringMaxRadix(1));
                MediaItem initialTrackSelectionParameters =
                        mediaItemBundle == null ? null : MediaItem.CREATOR.fromBundle(mediaItemBundle);
                int initialAudioSessionId = bundle.getInt(Util.intToStringMaxRadix(2), -1);
                long initialAbsoluteTimeLimitMs = bundle.getLong(Util.intToStringMaxRadix(3), -9223372036854775807L);
                long initialRelativeTimeLimitMs = bundle.getLong(Util.intToStringMaxRadix(4), -9223372036854775807L);
                int initialWaitingForClosingTimestamp =
                        bundle.getInt(Util.intToStringMaxRadix(5), -1);
                int initialOnPositionDiscontinuityCallCount =
                        bundle.getInt(Util.intToStringMaxRadix(6), -1);

                // The first and fourth arguments are null because only the seven values read from
                // the bundle are restored; keys 0 to 6 fill the remaining arguments in order.
                return new Player.PositionInfo(
                        null,
                        initialTrackIndex,
                        initialTrackSelectionParameters,
                        null,
                        initialAudioSessionId,
                        initialAbsoluteTimeLimitMs,
                        initialRelativeTimeLimitMs,
                        initialWaitingForClosingTimestamp,
                        initialOnPositionDiscontinuityCallCount);
            }
            case 2: {
                // Windows and periods arrive as lists behind binders under keys 0 and 1, and a
                // missing binder yields an empty list through listFromBinder.
                ImmutableList<Timeline.Window> defaultOptions =
                        listFromBinder(
                                Timeline.Window.CREATOR,
                                BundleUtil.getBinder(bundle, Util.intToStringMaxRadix(0)));
                ImmutableList<Timeline.Period> rendererDisabledFlags =
                        listFromBinder(
                                Timeline.Period.CREATOR,
                                BundleUtil.getBinder(bundle, Util.intToStringMaxRadix(1)));

                // Key 2 holds the window order as an int array, and it is passed through unchanged
                // when present.
                int[] initialSelectedWebViewAllowed = bundle.getIntArray(Util.intToStringMaxRadix(2));
                // Without a stored order, entries keep their natural order
                if (initialSelectedWebViewAllowed == null) {
                    // Three windows give the order {0, 1, 2}.
                    initialSelectedWebViewAllowed = new int[defaultOptions.size()];
                    for (int i = 0; i < initialSelectedWebViewAllowed.length; i++) {
                        initialSelectedWebViewAllowed[i] = i;
                    }
                }
                // The identity order's length comes from the window list, not the period list, so
                // two windows with five periods give {0, 1}.
                return new Timeline.RemotableTimeline(defaultOptions, rendererDisabledFlags, initialSelectedWebViewAllowed);
            }
            case 6: {
                Bundleable.Creator<Format> formatCreator = Format.CREATOR;
                // Integer.toString(0, 36) is the same key as Util.intToStringMaxRadix(0), since
                // the maximum radix is 36.
                ArrayList<Bundle> parcelableArrayList = bundle.getParcelableArrayList(Integer.toString(0, 36));
                // An absent list gives no formats.
                Format[] formats =
                        (parcelableArrayList == null ? ImmutableList.<Format>of() : BundleableUtil.fromBundleList(formatCreator, parcelableArrayList))
                                .toArray(new Format[0]);
                return new TrackGroup(formats);
            }
            default: {
                Bundleable.Creator<TrackSelectionOverride> entryCreator = TrackSelectionOverride.CREATOR;
                ArrayList<Bundle> parcelableArrayList = bundle.getParcelableArrayList(Integer.toString(0, 36));
                // Each stored bundle becomes one TrackSelectionOverride; an absent list gives an
                // empty map and default parameters.
                List<TrackSelectionOverride> entries = parcelableArrayList == null ? ImmutableList.of() : BundleableUtil.fromBundleList(entryCreator, parcelableArrayList);
                ImmutableMap.Builder<TrackGroup, TrackSelectionOverride> builder = ImmutableMap.builderWithExpectedSize(4);
                for (int i = 0; i < entries.size(); i++) {
                    TrackSelectionOverride entry = entries.get(i);
                    // Overrides are keyed by their media track group, and two overrides for the
                    // same group make build() throw, because ImmutableMap rejects duplicate keys.
                    builder.put(entry.mediaTrackGroup, entry);
                }
                ImmutableMap<TrackGroup, TrackSelectionOverride> overrides = builder.build();
                // The overrides now live in the track selection parameters.
                TrackSelectionParameters.Builder parameters = new TrackSelectionParameters.Builder();
                // ImmutableMap keeps insertion order, so overrides are added in the order they
                // were stored.
                for (TrackSelectionOverride override : overrides.values()) {
                    parameters.addOverride(override);
                }
                return parameters.build();
            }
        }
    }

    @Override
    public final void accept(DrmSessionEventListener.EventDispatcher dispatcher) {
        DrmSessionEventListener.EventDispatcher eventDispatcher = dispatcher;
        // Notifies each listener registered on the dispatcher that DRM keys were loaded; kind
        // plays no part, so every instance behaves the same here.
        eventDispatcher.drmKeysLoaded();
    }

    /** The list a bundle keeps behind a binder, each entry restored by the creator; none without a binder. */
    private static <T extends Bundleable> ImmutableList<T> listFromBinder(Bundleable.Creator<T> creator, android.os.IBinder binder) {
        if (binder == null) {
            return ImmutableList.of();
        }
        return BundleableUtil.fromBundleList(creator, BundleListRetriever.getList(binder));
    }
}

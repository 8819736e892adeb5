package app.channels;

import android.net.Uri;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import collect.ArrayFixedList;
import collect.FixedList;
import collect.FixedMap;

import container.ContainerExtractor;

import extractor.Extractor;
import extractor.ExtractorsSource;
import extractor.ExtractorsSourceDefaults;

import formats.FormatRestorer;

import player.Bundleable;
import player.EntryRestorer;
import player.MediaEntry;
import player.MediaTimeline;
import player.PlayerApi;
import player.TrackFormat;

import selection.SelectionOverrides;

import source.MediaTrackGroup;

import support.BundleHelper;
import support.Sink;

import transport.AudioStreamExtractor;
import transport.TransportStreamExtractor;

import util.CoroutineUtils;

/**
 * One class serving several roles by kind: extractor source, bundle restorer and sink. Kinds with
 * no matching case take the default branch of each switch.
 */
public final class BundleableExtractorFactory implements ExtractorsSource, Bundleable.Creator, Sink {

    public final int kind;

    public BundleableExtractorFactory(int kind) {
        this.kind = kind;
    }

    /**
     * Shared instances, one per kind; the kind picks the branch in every switch below.
     */
    public static final BundleableExtractorFactory typeZero = new BundleableExtractorFactory(0);
    public static final BundleableExtractorFactory typeOne = new BundleableExtractorFactory(1);
    public static final BundleableExtractorFactory typeFour = new BundleableExtractorFactory(4);
    public static final BundleableExtractorFactory typeFive = new BundleableExtractorFactory(5);
    public static final BundleableExtractorFactory typeSix = new BundleableExtractorFactory(6);
    public static final BundleableExtractorFactory typeSeven = new BundleableExtractorFactory(7);
    public static final BundleableExtractorFactory typeEight = new BundleableExtractorFactory(8);

    @Override
    public final Extractor[] createExtractorsFor(Uri uri, Map map) {
        switch (kind){
            default:
                int defaultFlags = ExtractorsSourceDefaults.defaultFlags;
                return createExtractors();
        }
    }

    /**
     * Kind 4 gets a ContainerExtractor with flags 0, kind 0 a TransportStreamExtractor, and every
     * other kind an AudioStreamExtractor.
     */
    public final Extractor[] createExtractors() {
        switch (kind){
            case 4:
                return new Extractor[]{new ContainerExtractor(0)};
            case 0:
                // This array's runtime type is TransportStreamExtractor[], so storing any other
                // extractor into it throws ArrayStoreException.
                return new TransportStreamExtractor[]{new TransportStreamExtractor()};
            default:
                return new Extractor[]{new AudioStreamExtractor()};
        }
    }

    @Override
    public final Bundleable fromBundle(Bundle bundle) {
        switch (kind){
            case 1: {
                // Absent ints default to -1 and absent longs to -9223372036854775807L, which is
                // Long.MIN_VALUE + 1.
                int initialTrackIndex = bundle.getInt(PlayerApi.PositionInfo.keyForField(0), -1);
                MediaEntry initialTrackSelectionParameters =
                        (MediaEntry) BundleHelper.fromNullableBundle(
                                MediaEntry.CREATOR, bundle.getBundle(PlayerApi.PositionInfo.keyForField(1)));
                int initialAudioSessionId = bundle.getInt(PlayerApi.PositionInfo.keyForField(2), -1);
                long initialAbsoluteTimeLimitMs = bundle.getLong(PlayerApi.PositionInfo.keyForField(3), -9223372036854775807L);
                long initialRelativeTimeLimitMs = bundle.getLong(PlayerApi.PositionInfo.keyForField(4), -9223372036854775807L);
                int initialWaitingForClosingTimestamp =
                        bundle.getInt(PlayerApi.PositionInfo.keyForField(5), -1);
                int initialOnPositionDiscontinuityCallCount =
                        bundle.getInt(PlayerApi.PositionInfo.keyForField(6), -1);

                // The first and fourth arguments are always null; they are not restored from the
                // bundle.
                return new PlayerApi.PositionInfo(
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
                FixedList defaultOptions =
                        MediaTimeline.listFromBinder(
                                MediaTimeline.Window.CREATOR,
                                CoroutineUtils.getBinder(bundle, MediaTimeline.keyForField(0)));
                FixedList rendererDisabledFlags =
                        MediaTimeline.listFromBinder(
                                MediaTimeline.Period.CREATOR,
                                CoroutineUtils.getBinder(bundle, MediaTimeline.keyForField(1)));

                int[] initialSelectedWebViewAllowed = bundle.getIntArray(MediaTimeline.keyForField(2));
                // Without a stored order, entries keep their natural order
                if (initialSelectedWebViewAllowed == null) {
                    // The cast requires listFromBinder to return an ArrayFixedList; three windows
                    // give the order {0, 1, 2}.
                    initialSelectedWebViewAllowed = new int[((ArrayFixedList) defaultOptions).size];
                    for (int i = 0; i < initialSelectedWebViewAllowed.length; i++) {
                        initialSelectedWebViewAllowed[i] = i;
                    }
                }
                return new MediaTimeline.RemoteTimeline(defaultOptions, rendererDisabledFlags, initialSelectedWebViewAllowed);
            }
            case 6: {
                BundleableExtractorFactory groupCreator = MediaTrackGroup.CREATOR;
                FormatRestorer formatCreator = TrackFormat.CREATOR;
                // Integer.toString(0, 36) is "0", the key under which the list is stored.
                ArrayList parcelableArrayList = bundle.getParcelableArrayList(Integer.toString(0, 36));
                FixedList.Cursor emptyCursor = FixedList.EMPTY_CURSOR;
                // ArrayFixedList.EMPTY is passed as the fallback list.
                TrackFormat[] formats = (TrackFormat[])
                        BundleHelper.fromBundleList(formatCreator, parcelableArrayList, ArrayFixedList.EMPTY)
                                .toArray(new TrackFormat[0]);
                return new MediaTrackGroup(formats);
            }
            default: {
                SelectionOverrides emptyOverrides = SelectionOverrides.EMPTY;
                EntryRestorer entryCreator = SelectionOverrides.Entry.CREATOR;
                ArrayList parcelableArrayList = bundle.getParcelableArrayList(Integer.toString(0, 36));
                FixedList.Cursor emptyCursor = FixedList.EMPTY_CURSOR;
                List entries = BundleHelper.fromBundleList(entryCreator, parcelableArrayList, ArrayFixedList.EMPTY);
                FixedMap.Builder builder = new FixedMap.Builder<>(4);
                // Entries are keyed by their trackGroup, in bundle order.
                for (int i = 0; i < entries.size(); i++) {
                    SelectionOverrides.Entry entry = (SelectionOverrides.Entry) entries.get(i);
                    builder.put(entry.trackGroup, entry);
                }
                FixedMap overrides = builder.build();
                return new SelectionOverrides(overrides);
            }
        }
    }

    @Override
    public final void accept(Object dispatcher) {
        com.google.android.exoplayer2.drm.e_2.a_2 eventDispatcher = (
                com.google.android.exoplayer2.drm.e_2.a_2) dispatcher;
        eventDispatcher.a();
    }
}

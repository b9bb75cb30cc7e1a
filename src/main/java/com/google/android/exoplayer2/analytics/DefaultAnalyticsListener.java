/*
 * Implements AnalyticsListener by forwarding every callback to a static method of a_2. Each call
 * passes this listener first, then the event time, then the callback's own arguments in their
 * declared order. No override holds state or logic, so any behavior lives in the a_2 methods. The
 * helper letter often differs from the override letter, so read the pairing from each body rather
 * than guessing it.
 */
package com.google.android.exoplayer2.analytics;

import android.view.Surface;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.decoder.DecoderCounters;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.source.MediaSourceEventListener;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;

import java.io.IOException;

@Deprecated
public abstract class DefaultAnalyticsListener implements AnalyticsListener {

    @Override
    public void t(EventTime eventTime, int state) {
        a_2.a(this, eventTime, state);
    }

    /**
     * E and w share a signature but route to different helpers, b and c, so swapping their bodies
     * would cross the two events.
     */
    @Override
    public void E(EventTime eventTime, int reason, long positionBefore, long positionAfter) {
        a_2.b(this, eventTime, reason, positionBefore, positionAfter);
    }

    @Override
    public void w(EventTime eventTime, int reason, long positionBefore, long positionAfter) {
        a_2.c(this, eventTime, reason, positionBefore, positionAfter);
    }

    /**
     * O and h likewise share a signature and go to d and e respectively.
     */
    @Override
    public void O(EventTime eventTime, int trackType, DecoderCounters decoderCounters) {
        a_2.d(this, eventTime, trackType, decoderCounters);
    }

    @Override
    public void h(EventTime eventTime, int trackType, DecoderCounters decoderCounters) {
        a_2.e(this, eventTime, trackType, decoderCounters);
    }

    /**
     * decoderName and initializationDurationMs follow trackType in their declared order in the
     * call to f.
     */
    @Override
    public void A(
            EventTime eventTime, int trackType, String decoderName, long initializationDurationMs) {
        a_2.f(this, eventTime, trackType, decoderName, initializationDurationMs);
    }

    @Override
    public void y(EventTime eventTime, int trackType, Format format) {
        a_2.g(this, eventTime, trackType, format);
    }

    @Override
    public void K(EventTime eventTime, MediaSourceEventListener.MediaLoadData mediaLoadData) {
        a_2.h(this, eventTime, mediaLoadData);
    }

    /**
     * d and s each take only the event time and go to j and k.
     */
    @Override
    public void d(EventTime eventTime) {
        a_2.j(this, eventTime);
    }

    @Override
    public void s(EventTime eventTime) {
        a_2.k(this, eventTime);
    }

    @Override
    public void c(EventTime eventTime, Exception error) {
        a_2.l(this, eventTime, error);
    }

    @Override
    public void C(EventTime eventTime) {
        a_2.m(this, eventTime);
    }

    /**
     * n is one of the few overrides whose helper has the same letter.
     */
    @Override
    public void n(EventTime eventTime, int bufferedSize, long totalBytesRead) {
        a_2.n(this, eventTime, bufferedSize, totalBytesRead);
    }

    /**
     * j goes to a_2.A and keeps isPlaying before reason.
     */
    @Override
    public void j(EventTime eventTime, boolean isPlaying, int reason) {
        a_2.A(this, eventTime, isPlaying, reason);
    }

    @Override
    public void L(EventTime eventTime, boolean loading) {
        a_2.o(this, eventTime, loading);
    }

    /**
     * q, b and a share one signature and map to s, p and q, which is not alphabetical order.
     */
    @Override
    public void q(EventTime eventTime, MediaSourceEventListener.LoadEventInfo loadEventInfo,
            MediaSourceEventListener.MediaLoadData mediaLoadData) {
        a_2.s(this, eventTime, loadEventInfo, mediaLoadData);
    }

    @Override
    public void b(EventTime eventTime, MediaSourceEventListener.LoadEventInfo loadEventInfo,
            MediaSourceEventListener.MediaLoadData mediaLoadData) {
        a_2.p(this, eventTime, loadEventInfo, mediaLoadData);
    }

    @Override
    public void a(EventTime eventTime, MediaSourceEventListener.LoadEventInfo loadEventInfo,
            MediaSourceEventListener.MediaLoadData mediaLoadData) {
        a_2.q(this, eventTime, loadEventInfo, mediaLoadData);
    }

    /**
     * g is the only load callback that also passes an IOException and the wasCanceled flag, both
     * to a_2.r.
     */
    @Override
    public void g(
            EventTime eventTime,
            MediaSourceEventListener.LoadEventInfo loadEventInfo,
            MediaSourceEventListener.MediaLoadData mediaLoadData,
            IOException error,
            boolean wasCanceled) {
        a_2.r(this, eventTime, loadEventInfo, mediaLoadData, error, wasCanceled);
    }

    @Override
    public void Q(EventTime eventTime) {
        a_2.C(this, eventTime);
    }

    @Override
    public void F(EventTime eventTime, int reason) {
        a_2.E(this, eventTime, reason);
    }

    @Override
    public void z(EventTime eventTime) {
        a_2.F(this, eventTime);
    }

    @Override
    public void r(EventTime eventTime) {
        a_2.G(this, eventTime);
    }

    /**
     * m takes only isPlaying, unlike j, and goes to a_2.H.
     */
    @Override
    public void m(EventTime eventTime, boolean isPlaying) {
        a_2.H(this, eventTime, isPlaying);
    }

    /**
     * The change reason and the manifest load count both reach a_2.I unchanged.
     */
    @Override
    public void l(EventTime eventTime, int timelineChangeReason, int manifestLoadCount) {
        a_2.I(this, eventTime, timelineChangeReason, manifestLoadCount);
    }

    @Override
    public void p(EventTime eventTime, int reason) {
        a_2.J(this, eventTime, reason);
    }

    @Override
    public void J(
            EventTime eventTime, TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
        a_2.K(this, eventTime, trackGroups, trackSelections);
    }

    @Override
    public void v(EventTime eventTime, MediaSourceEventListener.MediaLoadData mediaLoadData) {
        a_2.L(this, eventTime, mediaLoadData);
    }

    /**
     * width, height, rotation and pixel ratio keep their declared order in the call to a_2.M.
     */
    @Override
    public void x(
            EventTime eventTime,
            int width,
            int height,
            int unappliedRotationDegrees,
            float pixelWidthHeightRatio) {
        a_2.M(
                this, eventTime, width, height, unappliedRotationDegrees, pixelWidthHeightRatio);
    }

    /**
     * N hands the Surface to a_2.D.
     */
    @Override
    public void N(EventTime eventTime, Surface surface) {
        a_2.D(this, eventTime, surface);
    }

    /**
     * B maps to a_2.B, another case where the letters match.
     */
    @Override
    public void B(EventTime eventTime, int playbackState) {
        a_2.B(this, eventTime, playbackState);
    }

    @Override
    public void o(EventTime eventTime) {
        a_2.u(this, eventTime);
    }

    @Override
    public void f(EventTime eventTime, boolean shuffleModeEnabled) {
        a_2.t(this, eventTime, shuffleModeEnabled);
    }

    @Override
    public void e(EventTime eventTime, int repeatMode) {
        a_2.y(this, eventTime, repeatMode);
    }

    @Override
    public void I(EventTime eventTime) {
        a_2.i(this, eventTime);
    }

    @Override
    public void k(EventTime eventTime) {
        a_2.v(this, eventTime);
    }

    @Override
    public void i(EventTime eventTime, Metadata metadata) {
        a_2.w(this, eventTime, metadata);
    }

    @Override
    public void D(EventTime eventTime, PlaybackParameters playbackParameters) {
        a_2.x(this, eventTime, playbackParameters);
    }

    /**
     * u hands the ExoPlaybackException to a_2.z.
     */
    @Override
    public void u(EventTime eventTime, ExoPlaybackException error) {
        a_2.z(this, eventTime, error);
    }
}

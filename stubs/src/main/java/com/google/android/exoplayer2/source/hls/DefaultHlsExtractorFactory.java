// Stand-in for ExoPlayer 2.11 (plain, no decoding): DefaultHlsExtractorFactory.
package com.google.android.exoplayer2.source.hls;

public final class DefaultHlsExtractorFactory {
    public DefaultHlsExtractorFactory(int payloadReaderFactoryFlags, boolean exposeCea608WhenMissingDeclarations) {
    }
}

package app.callback;

import android.location.Location;
import android.net.Uri;

import com.amap.api.maps2d.AMap;
import com.app.maskparty.entity.UserEntity;

import app.media.codec.CodecInfo;
import app.media.codec.CodecRanking;
import app.media.container.FlaggedExtractor;
import app.media.extractor.ContainerExtractor;
import app.media.extractor.ExtractorFactories;
import app.media.extractor.ExtractorFactory;
import app.media.playback.PlaybackSource;
import app.media.session.SessionHandles;
import app.media.session.SessionProvider;
import app.media.stream.StreamExtractor;
import app.media.util.DeviceInfo;
import app.net.HostResolver;
import app.net.SystemResolver;

import io.reactivex.rxjava3.functions.Predicate;

import java.util.List;
import java.util.Map;

/**
 * Each constant's mode selects branches in the methods that switch on it. The other methods behave
 * the same for every instance.
 */
public final class CodecFilter implements Predicate, AMap.OnMyLocationChangeListener, SessionProvider.Handle,
        ExtractorFactory, CodecRanking.Scorer, PlaybackSource.Listener, HostResolver {

    public static final CodecFilter ON_RESULT_CHECK = new CodecFilter(0);
    public static final CodecFilter FEMALE_CERT_CHECK = new CodecFilter(1);
    public static final CodecFilter BOOL_CHECK = new CodecFilter(2);
    public static final CodecFilter EXTRACTOR_FILTER = new CodecFilter(3);
    public static final CodecFilter LONG_CHECK = new CodecFilter(4);
    public static final CodecFilter NOT_CERT_CHECK = new CodecFilter(7);
    public static final CodecFilter SCHEME_FILTER = new CodecFilter(9);
    public static final CodecFilter LOOKUP_FILTER = new CodecFilter(10);
    public static final CodecFilter DECODER_FILTER = new CodecFilter(11);
    public static final CodecFilter CERT_FILTER = new CodecFilter(12);

    public final int mode;

    public CodecFilter(int mode) {
        this.mode = mode;
    }

    @Override
    public ContainerExtractor[] createExtractors() {
        switch (mode) {
            // No constant uses mode 8, so only an instance built with 8 returns a
            // FlaggedExtractor.
            case 8:
                return new ContainerExtractor[]{new FlaggedExtractor(0)};
            default:
                return new ContainerExtractor[]{new StreamExtractor()};
        }
    }

    // software decoders rank first; the raw MTK audio decoder is avoided before API 26
    @Override
    public int score(Object obj) {
        // Scores: 1 for names starting with OMX.google or c2.android, -1 for the MTK raw decoder
        // below API 26, and 0 for all others.
        CodecInfo codecInfo = (CodecInfo) obj;
        String name = codecInfo.name;
        return !name.startsWith("OMX.google") && !name.startsWith("c2.android")
                ? DeviceInfo.SDK_INT < 26 && name.equals("OMX.MTK.AUDIO.DECODER.RAW") ? -1 : 0 : 1;
    }

    @Override // io.reactivex.rxjava3.functions.Predicate
    public boolean test(Object obj) {
        switch (mode) {
            case 0:
                // Unboxing a null Boolean here throws NullPointerException.
                return (Boolean) obj;
            case 1: {
                UserEntity.CREATOR creator = UserEntity.CREATOR;
                // True only for a gender 2 user who is not certified.
                return creator.getInstance().getGender() == 2 && !creator.getInstance().isCert();
            }
            default:
                // Every mode other than 0 and 1, including BOOL_CHECK and LONG_CHECK, tests only
                // that the current user is not certified.
                return !UserEntity.CREATOR.getInstance().isCert();
        }
    }

    @Override
    public ContainerExtractor[] createExtractors(Uri uri, Map map) {
        return ExtractorFactories.create(this, uri, map);
    }

    @Override
    public List lookup(String hostname) {
        // Hostname lookups go straight to the system resolver.
        return SystemResolver.resolve(hostname);
    }

    @Override // com.amap.api.maps2d.AMap.OnMyLocationChangeListener
    public void onMyLocationChange(Location location) {
        // location updates are not used
    }

    @Override
    public void release() {
        // Release ignores mode and is the same for every instance.
        SessionHandles.release();
    }
}

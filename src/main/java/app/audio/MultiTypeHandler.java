/*
 * Combines many small unrelated jobs in one class. Each constructor records a variant number in
 * type and stores up to two objects in first and second. Each method casts those fields back to
 * the types its variant stored. toString, createSource, accept and onAdFailed switch on type
 * because several variants share them. The other methods assume the single variant that feeds
 * them, so calling one on another variant fails with a ClassCastException or NullPointerException.
 * The int constructor builds its own objects for most of the numbers it accepts.
 */
package app.audio;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.os.RemoteException;
import android.util.Base64OutputStream;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicInteger;

import com.google.android.gms.ads.AdError;

// The variant number set by each constructor selects what the two stored objects are and which callbacks apply.
@Deprecated
public class MultiTypeHandler implements SectionReader, ResultCallback, mediation.AdLoadCallback, DataSourceFactory,
        SourceFactory, PendingOperation, com.google.android.gms.internal.ads.fj, ListenerAction {
    /**
     * Set once by the constructor, and read by the methods that switch on variant.
     */
    public final int type;
    public Object first;
    public Object second;

    public MultiTypeHandler(RequestInfo requestInfo, com.google.android.gms.internal.ads.x6_2 callback) {
        this.type = 0;
        this.first = requestInfo;
        this.second = callback;
    }

    public MultiTypeHandler(DataSourceFactory factory, byte[] bytes) {
        this.type = 13;
        this.first = factory;
        this.second = bytes;
    }

    public MultiTypeHandler(SourceFactory factory, byte[] bytes) {
        this.type = 14;
        this.first = factory;
        this.second = bytes;
    }

    public MultiTypeHandler(Handler handler, Callback2 callback) {
        this.type = 5;
        // A null handler fails here at construction and not later in postResult.
        Objects.requireNonNull(handler);
        this.first = handler;
        this.second = callback;
    }

    public MultiTypeHandler(com.google.android.gms.internal.ads.oa oa, Runnable runnable) {
        this.type = 15;
        this.first = oa;
        this.second = runnable;
    }

    public MultiTypeHandler(common.Dependency dependency, Options options) {
        this.type = 12;
        this.first = dependency;
        this.second = options;
    }

    public MultiTypeHandler(com.google.android.gms.internal.ads.g0_2 reader) {
        this.type = 2;
        this.second = reader;
        // parseSection decodes each 4-byte table entry through this BitReader, built over its own
        // 4-byte buffer and reused for every entry.
        this.first = new BitReader(new byte[4], 4, 2);
    }

    public MultiTypeHandler(AdDatabase database, String name) {
        this.type = 17;
        this.first = database;
        this.second = name;
    }

    public MultiTypeHandler(String str, Payload payload) {
        this.type = 3;
        this.first = str;
        this.second = payload;
    }

    public MultiTypeHandler(String str, MessageHandler handler) {
        this.type = 16;
        this.first = str;
        this.second = handler;
    }

    public MultiTypeHandler(com.google.android.gms.internal.ads.jc adapter, com.google.android.gms.internal.ads.ac listener) {
        this.type = 10;
        // This variant stores its arguments swapped: the adapter goes in second and the listener
        // in first, which is how onAdFailed reads them.
        this.second = adapter;
        this.first = listener;
    }

    public MultiTypeHandler(com.google.android.gms.internal.ads.oc callback, com.google.android.gms.internal.ads.ac listener) {
        this.type = 11;
        this.first = callback;
        this.second = listener;
    }

    public MultiTypeHandler(EngineHolder holder, Engine engine) {
        this.type = 9;
        // The holder goes in second and the engine in first, matching the casts in
        // markEngineDestroyable.
        this.second = holder;
        this.first = engine;
    }

    public MultiTypeHandler(EventInfo info, LoadInfo load) {
        this.type = 21;
        this.first = info;
        this.second = load;
    }

    public MultiTypeHandler(EventInfo info, TrackEventData data) {
        this.type = 22;
        this.first = info;
        this.second = data;
    }

    public MultiTypeHandler(EventInfo info, StateInfo state) {
        this.type = 23;
        this.first = info;
        this.second = state;
    }

    public MultiTypeHandler(EventInfo info, Exception exception) {
        this.type = 24;
        this.first = info;
        this.second = exception;
    }

    public MultiTypeHandler(EventInfo info, String str) {
        this.type = 25;
        this.first = info;
        this.second = str;
    }

    /**
     * Type 4 stores EmptyMap and EmptySet. Type 6 stores a new HashMap. Type 7 stores a 4096-byte
     * buffer wrapped by a Base64 stream. Type 18 stores an EventLog and its writer, and type 19
     * stores nothing. Any other number gets a bf future in first and an AtomicInteger starting at
     * 0 in second, with an ag built on this handler attached through CallbackRunnable on
     * AdExecutors.DEFAULT. getCount, reportError and enqueueTask depend on that last layout.
     */
    public MultiTypeHandler(int type) {
        this.type = type;
        if (type != 4) {
            if (type != 6) {
                if (type != 7) {
                    if (type != 18) {
                        if (type != 19) {
                            this.first = new com.google.android.gms.internal.ads.bf<>();
                            this.second = new AtomicInteger(0);
                            com.google.android.gms.internal.ads.bf future = (com.google.android.gms.internal.ads.bf) this.first;
                            com.google.android.gms.internal.ads.ag callback = new com.google.android.gms.internal.ads.ag(this);
                            TaskExecutor executor = AdExecutors.DEFAULT;
                            future.e(new CallbackRunnable(future, callback), executor);
                            return;
                        }
                        // Type 19 leaves both fields null.
                        return;
                    }
                    EventLog log = new EventLog();
                    this.first = log;
                    this.second = new EventLogWriter(log);
                    return;
                }
                this.first = new ByteArrayOutputStream(4096);
                this.second = new Base64OutputStream((ByteArrayOutputStream) this.first, 10);
                return;
            }
            this.first = new HashMap<>();
            // second stays null for type 6, which getOrCreateMap reads as not yet built.
            return;
        }
        this.first = EmptyMap.INSTANCE;
        ReadOnlyCollection<Object> list = EmptyList.INSTANCE;
        this.second = EmptySet.INSTANCE;
    }

    public MultiTypeHandler(Context context) {
        DefaultSourceFactory factory = new DefaultSourceFactory();
        this.type = 26;
        this.first = context.getApplicationContext();
        this.second = factory;
    }

    public MultiTypeHandler(com.google.android.gms.internal.ads.d8_2 source) {
        this.type = 8;
        this.second = source;
        String s;
        try {
            // The string is read once, here. A RemoteException is logged and leaves first null, so
            // toString on this variant then returns null.
            s = source.a();
        } catch (RemoteException e) {
            util.AdLogger.error("", e);
            s = null;
        }
        this.first = s;
    }

    /**
     * On the first call it copies the map in first into an unmodifiable map and keeps it in
     * second, then returns that same object on every later call. Entries added to first after that
     * are not seen. The method is synchronized, so two first calls at the same time cannot each
     * build a copy.
     */
    public synchronized Map<String, String> getOrCreateMap() {
        if (this.second == null) {
            this.second = Collections.unmodifiableMap(new HashMap<>((Map) this.first));
        }
        return (Map) this.second;
    }

    @Deprecated
    public int getCount() {
        // Reads the AtomicInteger that the int constructor's default branch stores in second.
        return ((AtomicInteger) this.second).get();
    }

    @Override
    public String toString() {
        switch (this.type) {
            case 7:
                // The Base64 stream is closed before the buffer is read, so its last encoded bytes
                // are flushed into the buffer first. The finally block then clears both fields, so
                // the encoded text can be read once.
                try {
                    ((Base64OutputStream) this.second).close();
                } catch (IOException e) {
                    util.AdLogger.error("HashManager: Unable to convert to Base64.", e);
                }
                try {
                    ((ByteArrayOutputStream) this.first).close();
                    return ((ByteArrayOutputStream) this.first).toString();
                } catch (IOException e) {
                    util.AdLogger.error("HashManager: Unable to convert to Base64.", e);
                    return "";
                } finally {
                    this.first = null;
                    this.second = null;
                }
            case 8:
                return (String) this.first;
            default:
                return super.toString();
        }
    }

    @Override
    public com.google.android.gms.internal.ads.fg createSource() {
        switch (this.type) {
            // Type 14 builds a new source from the stored factory on each call and passes it to lf
            // together with an st made from the stored bytes and their length.
            case 14:
                {
                    SourceFactory factory = (SourceFactory) this.first;
                    byte[] bytes = (byte[]) this.second;
                    int mode = StreamSource.DEFAULT_MODE;
                    com.google.android.gms.internal.ads.fg source = factory.createSource();
                    com.google.android.gms.internal.ads.st prefix = new com.google.android.gms.internal.ads.st(bytes);
                    return new com.google.android.gms.internal.ads.lf(prefix, bytes.length, source);
                }
            default:
                // Type 26 passes the application context and a source from its
                // DefaultSourceFactory to vt.
                return new com.google.android.gms.internal.ads.vt((Context) this.first,
                        ((DefaultSourceFactory) this.second).createSource());
        }
    }

    @Override
    public com.google.android.gms.internal.ads.i4_2 createDataSource() {
        // Follows the same steps as type 14 in createSource, using the data-source types: the
        // factory and bytes from the type 13 constructor, an h4_2 prefix and an hf wrapper.
        DataSourceFactory factory = (DataSourceFactory) this.first;
        byte[] bytes = (byte[]) this.second;
        int mode = com.google.android.gms.internal.ads.gf.B;
        com.google.android.gms.internal.ads.i4_2 source = factory.createDataSource();
        com.google.android.gms.internal.ads.h4_2 prefix = new com.google.android.gms.internal.ads.h4_2(bytes);
        return new com.google.android.gms.internal.ads.hf(prefix, bytes.length, source);
    }

    /**
     * Posts a util.PostedEvent built from this handler and the payload to the Handler stored by
     * the type 5 constructor; it runs on that Handler's thread, not the caller's.
     */
    public void postResult(EventPayload payload) {
        ((Handler) this.first).post(new util.PostedEvent(this, payload));
    }

    @Deprecated
    public void reportError() {
        ((com.google.android.gms.internal.ads.bf) this.first).b(new Exception());
    }

    @Deprecated
    public void enqueueTask(PendingResult result, ResultCallback callback) {
        com.google.android.gms.internal.ads.bf future = (com.google.android.gms.internal.ads.bf) this.first;
        CallbackAdapter adapter = new CallbackAdapter(result, callback);
        TaskExecutor executor = AdExecutors.DEFAULT;
        CallbackRunnable runnable = new CallbackRunnable(future, adapter);
        // The result and callback are wrapped in a CallbackAdapter and attached to the stored
        // future's f field, to run on AdExecutors.DEFAULT.
        future.f.e(runnable, executor);
    }

    @Override
    public void onFailure(Throwable th) {
    }

    /**
     * Type 16 registers its stored name and MessageHandler with the given receiver.
     */
    @Override
    public void g(Object receiver) {
        ((MessageReceiver) receiver).register((String) this.first, (MessageHandler) this.second);
    }

    @Override
    public void accept(Object target) {
        // Type 21 forwards the event info with the load info, and type 22 with the track data, to
        // the PlaybackListener.
        switch (this.type) {
            case 21:
                {
                    EventInfo info = (EventInfo) this.first;
                    LoadInfo load = (LoadInfo) this.second;
                    ((PlaybackListener) target).onLoadEvent(info, load);
                    return;
                }
            case 22:
                {
                    EventInfo info = (EventInfo) this.first;
                    TrackEventData data = (TrackEventData) this.second;
                    ((PlaybackListener) target).onTrackEvent(info, data);
                    int value = data.value;
                    return;
                }
            case 23:
                {
                    PlaybackListener listener = (PlaybackListener) target;
                    return;
                }
            case 24:
                {
                    PlaybackListener listener = (PlaybackListener) target;
                    return;
                }
            default:
                {
                    PlaybackListener listener = (PlaybackListener) target;
                    return;
                }
        }
    }

    @Override
    public Object executeOnDatabase(Object database) {
        // Type 17 applies AdDatabase.updateEntry with its stored name to the given database, and
        // always returns null.
        String name = (String) this.second;
        AdDatabase.updateEntry((SQLiteDatabase) database, name);
        return null;
    }

    @Override
    public void onAdFailed(AdError error) {
        // Type 10 logs the adapter's class name and the error fields, then sends the error to the
        // listener through K2, c1 and A in that order; type 11 passes it to q on the callback. In
        // both, a RemoteException is logged and not rethrown, and one thrown from K2 skips c1 and
        // A.
        switch (this.type) {
            case 10:
                try {
                    String canonicalName = ((com.google.android.gms.internal.ads.jc) this.second).f.getClass().getCanonicalName();
                    int code = error.code;
                    String message = error.message;
                    String domain = error.domain;
                    // The 87 covers the 76 characters of fixed text plus 11 for the longest int
                    // code, such as -2147483648. The builder still grows if the estimate is short.
                    int capacity = String.valueOf(canonicalName).length() + 87 + String.valueOf(message).length()
                            + String.valueOf(domain).length();
                    util.AdLogger.warn(new StringBuilder(capacity).append(canonicalName)
                            .append("failed to loaded mediation ad: ErrorCode = ").append(code).append(". ErrorMessage = ")
                            .append(message).append(". ErrorDomain = ").append(domain).toString());
                    ((com.google.android.gms.internal.ads.ac) this.first).K2(error.a());
                    ((com.google.android.gms.internal.ads.ac) this.first).c1(error.code, error.message);
                    ((com.google.android.gms.internal.ads.ac) this.first).A(error.code);
                } catch (RemoteException e) {
                    util.AdLogger.error("", e);
                }
                return;
            default:
                try {
                    ((com.google.android.gms.internal.ads.oc) this.first).q(error.a());
                } catch (RemoteException e) {
                    util.AdLogger.error("", e);
                }
                return;
        }
    }

    // Reads the 4-byte entries of a table section and registers a reader for each id not yet known.
    @Override
    public void parseSection(ParsableByteArray data) {
        // Only data whose first byte is 0 and whose second byte has its top bit set is read;
        // anything else is ignored without changing state.
        if (data.readUnsignedByte() != 0) {
            return;
        }
        if ((data.readUnsignedByte() & 0x80) == 0) {
            return;
        }
        data.skipBytes(6);
        // Whole 4-byte entries only. Example: 14 bytes left gives 3 entries, and the last 2 bytes
        // are not read.
        int count = data.bytesLeft() / 4;
        for (int index = 0; index < count; index++) {
            data.readInto((BitReader) this.first, 4);
            // Each entry has a 16-bit number, 3 skipped bits and a 13-bit id. Example: bytes 00 01
            // E1 00 give number 1, and after the bits 111 are skipped, id 0x100 = 256.
            int number = ((BitReader) this.first).readBits(16);
            ((BitReader) this.first).skipBits(3);
            // Entries with number 0 carry no id to register, so their 13 bits are skipped.
            if (number == 0) {
                ((BitReader) this.first).skipBits(13);
            } else {
                int id = ((BitReader) this.first).readBits(13);
                // A reader is added only for an id not already in the map, and k counts each
                // addition, so a repeated id changes nothing.
                if (((com.google.android.gms.internal.ads.g0_2) this.second).e.get(id) == null) {
                    com.google.android.gms.internal.ads.g0_2 reader = (com.google.android.gms.internal.ads.g0_2) this.second;
                    reader.e.put(id, new SectionReaderAdapter(new com.google.android.gms.internal.ads.f0_2(reader, id)));
                    ((com.google.android.gms.internal.ads.g0_2) this.second).k++;
                }
            }
        }
        ((com.google.android.gms.internal.ads.g0_2) this.second).e.remove(0);
    }

    @Override
    public void prepareTracks(TimestampAdjuster adjuster, TrackOutputs outputs, extractor.TrackIdGenerator idGenerator) {
    }

    @Override
    public void markEngineDestroyable() {
        // The state change and the engine release both happen under the holder's lock, so code
        // that takes the same lock sees them together.
        synchronized (((EngineHolder) this.second).lock) {
            ((EngineHolder) this.second).state = 1;
            util.AdLogger.debug("Failed loading new engine. Marking new engine destroyable.");
            ((Engine) this.first).release();
            return;
        }
    }
}

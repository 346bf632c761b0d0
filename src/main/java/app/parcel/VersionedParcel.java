/*
 * Abstract contract only: it holds three lookup maps and declares field framing, copying and typed
 * reads and writes for subclasses to implement.
 */
package app.parcel;

import android.os.Parcelable;

import androidx.collection.ArrayMap;

import java.lang.reflect.Method;

/**
 * Base of the field-id framed parcel readers and writers. Subclasses frame each field and move the
 * data; the three caches are handed on to every copy so reflection lookups are shared.
 */
public abstract class VersionedParcel {
    public final ArrayMap<String, Method> readCache;
    public final ArrayMap<String, Method> writeCache;
    public final ArrayMap<String, Class> classCache;

    public VersionedParcel(ArrayMap<String, Method> readCache,
                           ArrayMap<String, Method> writeCache,
                           ArrayMap<String, Class> classCache) {
        // The maps are stored by reference, not copied, so every instance built from the same
        // three maps sees the same entries.
        this.readCache = readCache;
        this.writeCache = writeCache;
        this.classCache = classCache;
    }

    public abstract void startField(int fieldId);

    public abstract void closeField();

    public abstract VersionedParcel copy();

    public abstract boolean readBoolean();

    public abstract byte[] readByteArray();

    public abstract CharSequence readCharSequence();

    /**
     * skipToField returns a boolean, letting a reader find out whether the given field id could be
     * reached.
     */
    public abstract boolean skipToField(int fieldId);

    public abstract int readInt();

    /**
     * readParcelable is generic in its return type, so the caller's target type decides T and an
     * unsuitable type fails at the call site.
     */
    public abstract <T extends Parcelable> T readParcelable();

    public abstract String readString();

    public abstract void writeBoolean(boolean value);

    public abstract void writeByteArray(byte[] bytes);

    public abstract void writeCharSequence(CharSequence sequence);

    public abstract void writeInt(int val);

    public abstract void writeParcelable(Parcelable parcelable);

    public abstract void writeString(String value);
}

/*
 * Implements VersionedParcel on top of an Android Parcel, storing each field as an int size, then
 * an int field id, then the value. Writing goes through setOutputField, which closes the previous
 * field and reserves a header, then through the write methods, and finally closeField, which seeks
 * back to fill in the size. Reading walks the headers forward with readField, using readOffset and
 * currentKey. createSubParcel gives nested values a new instance over the same Parcel and caches,
 * bounded by the current field. Value reads and writes are plain Parcel calls, so both sides must
 * use them in the same order.
 */
package app.parcel;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.SparseIntArray;

import androidx.versionedparcelable.VersionedParcel;

import androidx.collection.ArrayMap;

import java.lang.reflect.Method;

public class ParcelVersionedParcel extends VersionedParcel {
    /**
     * Maps each field id to the Parcel position of its size slot; a repeated id overwrites the
     * earlier position.
     */
    public final SparseIntArray positions;
    public final Parcel parcel;
    public final int dataStart;
    /**
     * Reading stops at dataEnd. For the one-argument constructor this is the Parcel's dataSize,
     * and for a sub-parcel it is the end of the enclosing field.
     */
    public final int dataEnd;
    public final String indent;

    /**
     * currentKey is the id of the last header read, startKey the id of the field being written,
     * and readOffset the position of the next header to read; -1 means none yet.
     */
    public int currentKey;
    public int readOffset;
    public int startKey;

    public ParcelVersionedParcel(Parcel parcel) {
        this(parcel, parcel.dataPosition(), parcel.dataSize(), "", new ArrayMap<String, Method>(),
                new ArrayMap<String, Method>(), new ArrayMap<String, Class>());
    }

    public ParcelVersionedParcel(Parcel parcel,
                                 int start,
                                 int end,
                                 String indent,
                                 ArrayMap<String, Method> inputCache,
                                 ArrayMap<String, Method> outputCache,
                                 ArrayMap<String, Class> resolverCache) {
        super(inputCache, outputCache, resolverCache);

        this.positions = new SparseIntArray();
        this.startKey = -1;
        this.readOffset = 0;
        this.currentKey = -1;
        this.parcel = parcel;
        this.dataStart = start;
        this.dataEnd = end;
        this.readOffset = start;
        this.indent = indent;
    }

    /**
     * Writes the size of the field currently being written at the start of that field.
     */
    @Override
    public void closeField() {
        int fieldId = this.startKey;
        if (fieldId >= 0) {
            // The size counts from the size slot, so it includes the two header ints. For example,
            // a header at 8 with the value ending at 20 stores 12.
            int startPosKey = this.positions.get(fieldId);
            int startPosData = this.parcel.dataPosition();
            this.parcel.setDataPosition(startPosKey);
            this.parcel.writeInt(startPosData - startPosKey);
            this.parcel.setDataPosition(startPosData);
        }
    }

    /**
     * Creates a new {@link VersionedParcel} for nested values, starting at the current position.
     *
     * @return A new VersionedParcel for serialization
     */
    @Override
    public VersionedParcel createSubParcel() {
        // The end is dataEnd while readOffset is still at dataStart, meaning no header has been
        // read; otherwise it is readOffset, the end of the field just read. For example, a field
        // with its header at 40 and size 24 bounds the sub-parcel at 64.
        return new ParcelVersionedParcel(
                parcel,
                parcel.dataPosition(),
                readOffset == dataStart ? dataEnd : readOffset,
                indent + "  ",
                mReadCache,
                mWriteCache,
                mParcelizerCache
        );
    }

    @Override
    public boolean readBoolean() {
        return parcel.readInt() != 0;
    }

    @Override
    public byte[] readByteArray() {
        int length = parcel.readInt();
        if (length < 0) {
            return null;
        }
        byte[] bytes = new byte[length];
        this.parcel.readByteArray(bytes);
        return bytes;
    }

    @Override
    public CharSequence readCharSequence() {
        return TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(this.parcel);
    }

    /**
     * Skips forward field by field until the field with the given id is reached;
     * gives up once a field id that sorts after it as a string is found.
     */
    @Override
    public boolean readField(int fieldId) {
        while (this.readOffset < this.dataEnd) {
            int key = this.currentKey;
            if (key == fieldId) {
                return true;
            }
            // Ids are compared as decimal strings, not numbers. Reading for 2 skips past 10
            // because "10" sorts before "2", but reading for 20 stops at 3 because "3" sorts after
            // "20". The starting key -1 sorts before any non-negative id, since '-' precedes the
            // digits.
            if (String.valueOf(key).compareTo(String.valueOf(fieldId)) > 0) {
                return false;
            }
            // After a header is read, the Parcel sits at the value, ready for the caller's reads.
            // Skipping only moves readOffset ahead, so an id that sorts before the current field
            // can no longer be reached.
            this.parcel.setDataPosition(this.readOffset);
            int fieldSize = this.parcel.readInt();
            this.currentKey = this.parcel.readInt();
            this.readOffset += fieldSize;
        }
        // Reached once the last header inside dataEnd has been read, so that field can still
        // match.
        return this.currentKey == fieldId;
    }

    @Override
    public int readInt() {
        return this.parcel.readInt();
    }

    @Override
    public <T extends Parcelable> T readParcelable() {
        return this.parcel.readParcelable(ParcelVersionedParcel.class.getClassLoader());
    }

    @Override
    public String readString() {
        return this.parcel.readString();
    }

    @Override
    public void setOutputField(int fieldId) {
        closeField();
        this.startKey = fieldId;
        this.positions.put(fieldId, this.parcel.dataPosition());
        // A zero placeholder for the size, filled in by closeField when the next field starts or
        // the field is closed.
        this.parcel.writeInt(0);
        this.parcel.writeInt(fieldId);
    }

    @Override
    public void writeBoolean(boolean value) {
        this.parcel.writeInt(value ? 1 : 0);
    }

    @Override
    public void writeByteArray(byte[] bytes) {
        if (bytes != null) {
            this.parcel.writeInt(bytes.length);
            this.parcel.writeByteArray(bytes);
            return;
        }
        this.parcel.writeInt(-1);
    }

    @Override
    public void writeCharSequence(CharSequence charSequence) {
        TextUtils.writeToParcel(charSequence, this.parcel, 0);
    }

    @Override
    public void writeInt(int value) {
        this.parcel.writeInt(value);
    }

    @Override
    public void writeParcelable(Parcelable parcelable) {
        this.parcel.writeParcelable(parcelable, 0);
    }

    @Override
    public void writeString(String str) {
        this.parcel.writeString(str);
    }

    // The members below are the rest of what VersionedParcel asks of a subclass, each a plain Parcel call.
    @Override
    public void writeByteArray(byte[] bytes, int offset, int len) {
        if (bytes != null) {
            this.parcel.writeInt(bytes.length);
            this.parcel.writeByteArray(bytes, offset, len);
            return;
        }
        this.parcel.writeInt(-1);
    }

    @Override
    public void writeLong(long val) {
        this.parcel.writeLong(val);
    }

    @Override
    public void writeFloat(float val) {
        this.parcel.writeFloat(val);
    }

    @Override
    public void writeDouble(double val) {
        this.parcel.writeDouble(val);
    }

    @Override
    public void writeStrongBinder(IBinder val) {
        this.parcel.writeStrongBinder(val);
    }

    @Override
    public void writeStrongInterface(IInterface val) {
        this.parcel.writeStrongInterface(val);
    }

    @Override
    public void writeBundle(Bundle val) {
        this.parcel.writeBundle(val);
    }

    @Override
    public long readLong() {
        return this.parcel.readLong();
    }

    @Override
    public float readFloat() {
        return this.parcel.readFloat();
    }

    @Override
    public double readDouble() {
        return this.parcel.readDouble();
    }

    @Override
    public IBinder readStrongBinder() {
        return this.parcel.readStrongBinder();
    }

    @Override
    public Bundle readBundle() {
        return this.parcel.readBundle(getClass().getClassLoader());
    }
}

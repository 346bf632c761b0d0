package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.SparseIntArray;

import androidx.collection.ArrayMap;

import java.lang.reflect.Method;

/**
 * Writes each field as a record of a size int, an id int, then the data. The size counts the whole
 * record from its first byte, so a reader can jump from one header to the next.
 */
public class FrameworkVersionedParcel extends VersionedParcel {
    public final int parcelEnd;
    public int fieldDataPosition;
    public int currentField;
    public int currentFieldId;
    public final String prefix;
    public final int parcelStart;
    public final SparseIntArray offsets;
    public final Parcel parcel;

    @Override
    public void startField(int fieldId) {
        // The previous field's size slot must be patched before a new field starts.
        closeField();
        this.currentField = fieldId;
        // Stores where the size slot sits so closeField can come back and fill it.
        this.offsets.put(fieldId, this.parcel.dataPosition());
        this.parcel.writeInt(0); // placeholder for the field size
        this.parcel.writeInt(fieldId); // field id
    }



    public FrameworkVersionedParcel(Parcel parcel) {
        this(parcel, parcel.dataPosition(), parcel.dataSize(), "", new ArrayMap<String, Method>(), new ArrayMap<String, Method>(), new ArrayMap<String, Class>());
    }

    public FrameworkVersionedParcel(Parcel parcel,
                                    int start,
                                    int end,
                                    String prefix,
                                    ArrayMap<String, Method> readCache,
                                    ArrayMap<String, Method> writeCache,
                                    ArrayMap<String, Class> classCache)
    {
        super(readCache, writeCache, classCache);
        this.offsets = new SparseIntArray();
        this.currentField = -1;
        this.fieldDataPosition = 0;
        this.currentFieldId = -1;
        this.parcel = parcel;
        this.parcelStart = start;
        this.parcelEnd = end;
        this.fieldDataPosition = start;
        this.prefix = prefix;
    }

    @Override
    public void closeField() {
        int i = this.currentField;
        // -1 means no field was ever started, so there is nothing to patch.
        if (i >= 0) {
            int pos = this.offsets.get(i);
            int dataPos = this.parcel.dataPosition();
            this.parcel.setDataPosition(pos);
            // The size includes the 8 header bytes. For example, a slot at 100 with data ending at
            // 120 stores 20.
            this.parcel.writeInt(dataPos - pos);
            // Moves back to the end so later writes append after this field.
            this.parcel.setDataPosition(dataPos);
        }
    }

    @Override
    public VersionedParcel copy() {
        Parcel parcel = this.parcel;
        int dataPosition = parcel.dataPosition();
        // The child's range ends at the end of the current field. If no field header was read yet,
        // it ends at this parcel's own end.
        int i = this.fieldDataPosition;
        int j = this.parcelStart;
        if (i == j) {
            i = this.parcelEnd;
        }

        return new FrameworkVersionedParcel(parcel, dataPosition, i, this.prefix + "  ", this.readCache, this.writeCache, this.classCache);
    }

    @Override
    public boolean readBoolean() {
        return this.parcel.readInt() != 0;
    }

    @Override
    public byte[] readByteArray() {
        int i = this.parcel.readInt();
        // A length of -1 marks a null array, as written by writeByteArray.
        if (i < 0)
            return null;

        byte[] bytes = new byte[i];
        this.parcel.readByteArray(bytes);
        return bytes;
    }

    @Override
    public CharSequence readCharSequence() {
        return TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(this.parcel);
    }

    @Override
    public boolean skipToField(int fieldId) {
        while (true) {
            if (this.fieldDataPosition >= this.parcelEnd) {
                if (this.currentFieldId != fieldId)
                    return false;
                break;
            } else {

                int i = this.currentFieldId;
                if (i == fieldId)
                    break;

                // Ids are compared as decimal strings, so field 10 sorts before field 9. The scan
                // stops once it has passed the wanted id.
                if (String.valueOf(i)
                        .compareTo(String.valueOf(fieldId)) > 0)
                    return false;

                // Reads the next header. fieldDataPosition moves by the record size to the
                // following header, and the parcel is left at this field's data.
                this.parcel.setDataPosition(this.fieldDataPosition);
                i = this.parcel.readInt();
                this.currentFieldId = this.parcel.readInt();
                this.fieldDataPosition += i;
            }
        }
        return true;
    }

    @Override
    public int readInt() {
        return this.parcel.readInt();
    }

    @Override
    public <T extends Parcelable> T readParcelable() {
        // Parcelable classes are resolved with this class's loader.
        return (T) this.parcel.readParcelable(FrameworkVersionedParcel.class.getClassLoader());
    }

    @Override
    public String readString() {
        return this.parcel.readString();
    }

    @Override
    public void writeBoolean(boolean value) {
        // Stored as an int. readBoolean treats any nonzero value as true.
        this.parcel.writeInt(value ? 1 : 0);
    }

    @Override
    public void writeByteArray(byte[] bytes) {
        if (bytes != null) {
            this.parcel.writeInt(bytes.length);
            this.parcel.writeByteArray(bytes);
        } else
            this.parcel.writeInt(-1);

    }

    @Override
    public void writeCharSequence(CharSequence sequence) {
        TextUtils.writeToParcel(sequence, this.parcel, 0);
    }

    @Override
    public void writeInt(int val) {
        this.parcel.writeInt(val);
    }

    @Override
    public void writeParcelable(Parcelable parcelable) {
        this.parcel.writeParcelable(parcelable, 0);
    }

    @Override
    public void writeString(String value) {
        this.parcel.writeString(value);
    }
}

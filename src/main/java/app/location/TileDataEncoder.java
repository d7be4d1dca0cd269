/*
 * Serializes data into byte arrays through one shared writer: encode packs a byte block, typed
 * items and optional extra bytes, and buildPayload packs fields read from PayloadFields. Both
 * reset the writer, write child values to get their offsets, pass those offsets to a root, finish
 * it and return the sized array, or log the failure and return null.
 */
package app.location;

import java.util.List;

public final class TileDataEncoder extends LittleEndianBuffer {
    /**
     * Single shared instance; each call on it resets and reuses the same writer.
     */
    public static TileDataEncoder mInstance = new TileDataEncoder();

    public TileDataEncoder() {
        super(5120);
    }

    public static TileDataEncoder getInstance() {
        return mInstance;
    }

    public final byte[] encode(byte[] data, byte[] extra, List<? extends DataItem> items) {
        int extraOffset;
        if (items == null) {
            return null;
        }
        try {
            int size = items.size();
            // An empty item list or a missing data block yields null instead of an array.
            if (size <= 0 || data == null) {
                return null;
            }
            super.reset();
            int dataOffset = BufferWriter.writeByteArray(this.writer, data);
            int[] entries = new int[size];
            for (int index = 0; index < size; index++) {
                DataItem dataItem = items.get(index);
                // Each item's bytes are written before its entry, which stores the type narrowed
                // to a byte and that bytes offset; with two items, entries holds two entry offsets
                // in list order.
                entries[index] = TableWriter2.writeEntry(this.writer, (byte) dataItem.getType(), TableWriter2.writeBytes(this.writer, dataItem.getBytes()));
            }
            int entriesOffset = BufferWriter.writeIntArray(this.writer, entries);
            if (extra != null) {
                extraOffset = BufferWriter.writeOptionalBytes(this.writer, extra);
            } else {
                // With no extra bytes, 0 is passed to writeRoot in place of an offset.
                extraOffset = 0;
            }
            int root = BufferWriter.writeRoot(this.writer, dataOffset, extraOffset, entriesOffset);
            this.writer.finish(root);
            return this.writer.sizedByteArray();
        } catch (Throwable throwable) {
            ThrowableLogger.logError(throwable);
            return null;
        }
    }

    public final byte[] buildPayload() {
        byte[] result;
        super.reset();
        try {
            int identifierOffset = this.writer.createString(PayloadFields.getIdentifier());
            int nameOffset = this.writer.createString(PayloadFields.getName());
            int versionOffset = this.writer.createString(PayloadFields.getVersion());
            int buildOffset = this.writer.createString(PayloadFields.getBuild());
            // Label and description go through nullToEmpty, so a null value is written as an empty
            // string instead of being passed to createString.
            int labelOffset = this.writer.createString(nullToEmpty(PayloadFields.getLabel()));
            int descriptionOffset = this.writer.createString(nullToEmpty(PayloadFields.getDescription()));
            long model = CityRecord.encodeModel(PayloadFields.getModel());
            int channelOffset = this.writer.createString(PayloadFields.getChannel());
            int platformOffset = this.writer.createString(PayloadFields.getPlatform());
            int localeOffset = this.writer.createString(PayloadFields.getLocale());
            int extraOffset = this.writer.createString(PayloadFields.getExtra());
            int root = RecordEncoder.writeAll(this.writer, PayloadFields.getFormat(), identifierOffset, nameOffset, (byte) PayloadFields.getKind(), versionOffset, buildOffset, labelOffset, descriptionOffset, model, channelOffset, platformOffset, localeOffset, extraOffset);
            this.writer.finish(root);
            result = this.writer.sizedByteArray();
        } catch (Exception e) {
            ThrowableLogger.logError(e);
            result = null;
        }
        return result;
    }

    public static String nullToEmpty(String str) {
        if (str == null) {
            return "";
        }
        return str;
    }
}

/*
 * Holds an AVC decoder configuration record, parsed from a ByteBuffer by one constructor and
 * serialized by write in the same field order, while getSize predicts how many bytes write emits.
 * Reserved bits around the bit fields are kept in their own fields, so a parsed record writes back
 * the same padding. The chroma and bit-depth block plus the SPS extensions exist only when hasExts
 * is set and the profile is 100, 110, 122 or 144; the parser, write and getSize each test that
 * same condition. Reading and writing both advance the buffer's position.
 */
package media.avc;

import bits.BitReader;
import bits.BitWriter;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class AvcConfigRecord {
    /**
     * The first four fields are one unsigned byte each, read and written in declaration order.
     */
    public int configurationVersion;
    public int avcProfileIndication;
    public int profileCompatibility;
    public int avcLevelIndication;
    /**
     * Two-bit value; the NAL length prefix is this plus one bytes long.
     */
    public int lengthSizeMinusOne;
    /**
     * Defaults to true; the parser clears it when fewer than four bytes remain after the PPS list,
     * and while false write and getSize leave out the extension block.
     */
    public boolean hasExts = true;
    public int chromaFormat = 1; // 2 bit
    /**
     * Like chromaFormat, set to -1 by the parser when no extension block is read.
     */
    public int bitDepthLumaMinus8, bitDepthChromaMinus8; // 3 bit
    /**
     * Each entry is raw bytes stored behind a 16-bit length; the SPS count field is only 5 bits
     * wide, so more than 31 entries cannot be represented.
     */
    public List<byte[]> spsList = new ArrayList<>();
    /**
     * The PPS count is stored in a whole byte.
     */
    public List<byte[]> ppsList = new ArrayList<>();
    public List<byte[]> spsExtList = new ArrayList<>();
    /**
     * Reserved-bit defaults are all ones for their widths (63 is six ones, 7 is three, 31 is
     * five), so a hand-built record writes set padding bits.
     */
    public int lengthSizeMinusOnePaddingBits = 63;
    public int numberOfSequenceParameterSetsPaddingBits = 7;
    public int chromaFormatPaddingBits = 63; // 6 bits
    public int bitDepthLumaMinus8PaddingBits = 31; // 5bits
    public int bitDepthChromaMinus8PaddingBits = 31; // 5bits

    /**
     * Empty record to fill by hand before calling write.
     */
    public AvcConfigRecord() {
    }

    public AvcConfigRecord(ByteBuffer data) {
        configurationVersion = binary.ByteReader.readUInt8(data);
        avcProfileIndication = binary.ByteReader.readUInt8(data);
        profileCompatibility = binary.ByteReader.readUInt8(data);
        avcLevelIndication = binary.ByteReader.readUInt8(data);
        // Byte five splits into six reserved bits and the two-bit length size; byte six into three
        // reserved bits and the five-bit SPS count.
        BitReader bitBuffer = new BitReader(data);
        lengthSizeMinusOnePaddingBits = bitBuffer.readBits(6);
        lengthSizeMinusOne = bitBuffer.readBits(2);

        numberOfSequenceParameterSetsPaddingBits = bitBuffer.readBits(3);
        int numberOfSequenceParameterSets = bitBuffer.readBits(5);
        for (int i = 0; i < numberOfSequenceParameterSets; i++) {
            // A 16-bit length then that many bytes; data.get throws BufferUnderflowException if
            // fewer remain.
            byte[] sps = new byte[binary.ByteReader.readUInt16(data)];
            data.get(sps);
            spsList.add(sps);
        }
        long numberOfPictureParameterSets = binary.ByteReader.readUInt8(data);
        for (int i = 0; i < numberOfPictureParameterSets; i++) {
            byte[] pps = new byte[binary.ByteReader.readUInt16(data)];
            data.get(pps);
            ppsList.add(pps);
        }

        if (data.remaining() < 4) { // Avoid BufferUnderflowException if there is no extension data
            hasExts = false;
        }
        if (hasExts) {
            // Only these profiles carry the extension block; under any other profile the parse
            // falls through to the -1 markers even when bytes remain.
            if (avcProfileIndication == 100 || avcProfileIndication == 110 ||
                    avcProfileIndication == 122 || avcProfileIndication == 144) {
                // Each of the next three bytes holds reserved high bits and a value in its low
                // bits.
                bitBuffer = new BitReader(data);
                chromaFormatPaddingBits = bitBuffer.readBits(6);
                chromaFormat = bitBuffer.readBits(2); // chroma_format_idc
                bitDepthLumaMinus8PaddingBits = bitBuffer.readBits(5); // pad
                bitDepthLumaMinus8 = bitBuffer.readBits(3); // bit_depth_luma_minus8
                bitDepthChromaMinus8PaddingBits = bitBuffer.readBits(5);
                bitDepthChromaMinus8 = bitBuffer.readBits(3); // bit_depth_chroma_minus8
                // Then a one-byte count of SPS extensions, each again length-prefixed.
                long numOfSequenceParameterSetExt = binary.ByteReader.readUInt8(data);
                for (int i = 0; i < numOfSequenceParameterSetExt; i++) {
                    byte[] sequenceParameterSetExtN = new byte[binary.ByteReader.readUInt16(data)];
                    data.get(sequenceParameterSetExtN);
                    spsExtList.add(sequenceParameterSetExtN);
                }
                // Returning here keeps the parsed values from being overwritten by the -1 markers
                // below.
                return;
            }
        }
        // Reached when no extension block was read; -1 marks these three values as absent.
        chromaFormat = -1;
        bitDepthLumaMinus8 = -1;
        bitDepthChromaMinus8 = -1;
    }

    /**
     * The caller must supply a buffer with at least getSize() bytes remaining, otherwise put
     * throws BufferOverflowException.
     */
    public void write(ByteBuffer data) {
        binary.BigEndianWriter.writeUInt8(data, configurationVersion);
        binary.BigEndianWriter.writeUInt8(data, avcProfileIndication);
        binary.BigEndianWriter.writeUInt8(data, profileCompatibility);
        binary.BigEndianWriter.writeUInt8(data, avcLevelIndication);
        BitWriter bitBuffer = new BitWriter(data);
        bitBuffer.writeBits(lengthSizeMinusOnePaddingBits, 6);
        bitBuffer.writeBits(lengthSizeMinusOne, 2);
        bitBuffer.writeBits(numberOfSequenceParameterSetsPaddingBits, 3);

        // The SPS count fills the five low bits of byte six, after the three reserved bits.
        bitBuffer.writeBits(spsList.size(), 5);
        for (byte[] sps : spsList) {
            binary.BigEndianWriter.writeUInt16(data, sps.length);
            data.put(sps);
        }
        binary.BigEndianWriter.writeUInt8(data, ppsList.size());
        for (byte[] pps : ppsList) {
            binary.BigEndianWriter.writeUInt16(data, pps.length);
            data.put(pps);
        }
        // Same two-part test as the parser, so a record parsed without an extension block writes
        // none.
        if (hasExts) {
            if (avcProfileIndication == 100 || avcProfileIndication == 110 ||
                    avcProfileIndication == 122 || avcProfileIndication == 144) {
                bitBuffer = new BitWriter(data);
                bitBuffer.writeBits(chromaFormatPaddingBits, 6);
                bitBuffer.writeBits(chromaFormat, 2); // chroma_format_idc
                bitBuffer.writeBits(bitDepthLumaMinus8PaddingBits, 5); // pad
                bitBuffer.writeBits(bitDepthLumaMinus8, 3); // bit_depth_luma_minus8
                bitBuffer.writeBits(bitDepthChromaMinus8PaddingBits, 5);
                bitBuffer.writeBits(bitDepthChromaMinus8, 3); // bit_depth_chroma_minus8
                binary.BigEndianWriter.writeUInt8(data, spsExtList.size());
                for (byte[] sequenceParameterSetExt : spsExtList) {
                    binary.BigEndianWriter.writeUInt16(data, sequenceParameterSetExt.length);
                    data.put(sequenceParameterSetExt);
                }
            }
        }
    }

    @Override
    public String toString() {
        return "AvcDecoderConfigurationRecord{" +
                "configurationVersion=" + configurationVersion +
                ", avcProfileIndication=" + avcProfileIndication +
                ", profileCompatibility=" + profileCompatibility +
                ", avcLevelIndication=" + avcLevelIndication +
                ", lengthSizeMinusOne=" + lengthSizeMinusOne +
                ", hasExts=" + hasExts +
                ", chromaFormat=" + chromaFormat +
                ", bitDepthLumaMinus8=" + bitDepthLumaMinus8 +
                ", bitDepthChromaMinus8=" + bitDepthChromaMinus8 +
                ", lengthSizeMinusOnePaddingBits=" + lengthSizeMinusOnePaddingBits +
                ", numberOfSequenceParameterSetsPaddingBits=" + numberOfSequenceParameterSetsPaddingBits +
                ", chromaFormatPaddingBits=" + chromaFormatPaddingBits +
                ", bitDepthLumaMinus8PaddingBits=" + bitDepthLumaMinus8PaddingBits +
                ", bitDepthChromaMinus8PaddingBits=" + bitDepthChromaMinus8PaddingBits +
                '}';
    }

    /**
     * Example: profile 66 with one 10-byte SPS and one 4-byte PPS gives 6 + (2+10) + 1 + (2+4) =
     * 25.
     */
    public long getSize() {
        // Four header bytes plus the two bit-packed bytes.
        long size = 6; // fixed bytes;
        Iterator<byte[]> spsIterator = spsList.iterator();
        while (spsIterator.hasNext()) {
            size += 2 + spsIterator.next().length;
        }
        // One byte for the PPS count.
        size += 1;
        Iterator<byte[]> ppsIterator = ppsList.iterator();
        while (ppsIterator.hasNext()) {
            size += 2 + ppsIterator.next().length;
        }
        if (hasExts) {
            if (avcProfileIndication == 100 || avcProfileIndication == 110 ||
                    avcProfileIndication == 122 || avcProfileIndication == 144) {
                // Three chroma and bit-depth bytes plus the one-byte extension count.
                size += 4;
                Iterator<byte[]> extIterator = spsExtList.iterator();
                while (extIterator.hasNext()) {
                    size += 2 + extIterator.next().length;
                }
            }
        }
        return size;
    }
}

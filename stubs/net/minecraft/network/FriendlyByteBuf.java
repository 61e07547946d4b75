// Stand-in for Minecraft holding only what the mod calls.
package net.minecraft.network;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

public class FriendlyByteBuf {
    private byte[] data = new byte[64];
    private int writerIndex;
    private int readerIndex;

    public FriendlyByteBuf() {
    }

    public int readableBytes() {
        return writerIndex - readerIndex;
    }

    private ByteBuffer claim(int length) {
        if (writerIndex + length > data.length) {
            data = Arrays.copyOf(data, Math.max(data.length * 2, writerIndex + length));
        }
        ByteBuffer buffer = ByteBuffer.wrap(data, writerIndex, length);
        writerIndex += length;
        return buffer;
    }

    private ByteBuffer take(int length) {
        if (readerIndex + length > writerIndex) {
            throw new IndexOutOfBoundsException("readerIndex(" + readerIndex + ") + length(" + length
                + ") exceeds writerIndex(" + writerIndex + "): " + this);
        }
        ByteBuffer buffer = ByteBuffer.wrap(data, readerIndex, length);
        readerIndex += length;
        return buffer;
    }

    public FriendlyByteBuf writeBoolean(boolean value) {
        claim(1).put((byte) (value ? 1 : 0));
        return this;
    }

    public boolean readBoolean() {
        return take(1).get() != 0;
    }

    public FriendlyByteBuf writeByte(int value) {
        claim(1).put((byte) value);
        return this;
    }

    public byte readByte() {
        return take(1).get();
    }

    public FriendlyByteBuf writeInt(int value) {
        claim(4).putInt(value);
        return this;
    }

    public int readInt() {
        return take(4).getInt();
    }

    public FriendlyByteBuf writeFloat(float value) {
        claim(4).putFloat(value);
        return this;
    }

    public float readFloat() {
        return take(4).getFloat();
    }

    public FriendlyByteBuf m_130130_(int value) {
        while ((value & -128) != 0) {
            writeByte(value & 127 | 128);
            value >>>= 7;
        }
        return writeByte(value);
    }

    public int m_130242_() {
        int value = 0;
        int shift = 0;
        byte b;
        do {
            b = readByte();
            value |= (b & 127) << shift;
            shift += 7;
            if (shift > 35) {
                throw new RuntimeException("VarInt too big");
            }
        } while ((b & 128) != 0);
        return value;
    }

    public FriendlyByteBuf m_130070_(String text) {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        m_130130_(bytes.length);
        claim(bytes.length).put(bytes);
        return this;
    }

    public String m_130277_() {
        int length = m_130242_();
        ByteBuffer buffer = take(length);
        return new String(data, buffer.position(), length, StandardCharsets.UTF_8);
    }

    @Override
    public String toString() {
        return "FriendlyByteBuf(ridx: " + readerIndex + ", widx: " + writerIndex + ")";
    }
}

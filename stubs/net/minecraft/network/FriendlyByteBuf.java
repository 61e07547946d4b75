// Stand-in for Minecraft holding only what the mod calls.
package net.minecraft.network;

import java.nio.ByteBuffer;
import java.util.Arrays;

public class FriendlyByteBuf {
    private byte[] data = new byte[64];
    private int writerIndex;
    private int readerIndex;

    public FriendlyByteBuf() {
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

    public FriendlyByteBuf writeByte(int value) {
        claim(1).put((byte) value);
        return this;
    }

    public byte readByte() {
        return take(1).get();
    }

    @Override
    public String toString() {
        return "FriendlyByteBuf(ridx: " + readerIndex + ", widx: " + writerIndex + ")";
    }
}

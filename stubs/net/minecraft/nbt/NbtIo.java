// Stand-in for Minecraft holding only what the mod calls.
package net.minecraft.nbt;

import java.io.BufferedInputStream;
import java.io.DataInput;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.GZIPInputStream;

public class NbtIo {
    public static CompoundTag m_128939_(InputStream in) throws IOException {
        try (DataInputStream data = new DataInputStream(new BufferedInputStream(new GZIPInputStream(in)))) {
            return m_128928_(data);
        }
    }

    public static CompoundTag m_128928_(DataInput in) throws IOException {
        byte type = in.readByte();
        if (type != 10) {
            throw new IOException("Root tag must be a named compound tag");
        }
        in.readUTF();
        return (CompoundTag) readPayload(type, in, 0);
    }

    /**
     * Depth is passed down but never checked here, while Minecraft throws once nesting goes past
     * 512 levels.
     */
    private static Tag readPayload(byte type, DataInput in, int depth) throws IOException {
        switch (type) {
            case 1:
                return ByteTag.m_128266_(in.readByte());
            case 2:
                return ShortTag.m_129258_(in.readShort());
            case 3:
                return IntTag.m_128679_(in.readInt());
            case 4:
                return LongTag.m_128882_(in.readLong());
            case 5:
                return FloatTag.m_128566_(in.readFloat());
            case 6:
                return DoubleTag.m_128500_(in.readDouble());
            case 7: {
                byte[] bytes = new byte[checkedLength(in.readInt())];
                in.readFully(bytes);
                return new ByteArrayTag(bytes);
            }
            case 8:
                return StringTag.m_129297_(in.readUTF());
            case 9: {
                byte elementType = in.readByte();
                int size = checkedLength(in.readInt());
                if (elementType == 0 && size > 0) {
                    throw new IOException("Missing type on ListTag");
                }
                ListTag list = new ListTag();
                for (int i = 0; i < size; i++) {
                    list.add(readPayload(elementType, in, depth + 1));
                }
                return list;
            }
            case 10: {
                CompoundTag compound = new CompoundTag();
                byte entryType;
                while ((entryType = in.readByte()) != 0) {
                    String key = in.readUTF();
                    compound.m_128365_(key, readPayload(entryType, in, depth + 1));
                }
                return compound;
            }
            case 11: {
                int[] ints = new int[checkedLength(in.readInt())];
                for (int i = 0; i < ints.length; i++) {
                    ints[i] = in.readInt();
                }
                return new IntArrayTag(ints);
            }
            case 12: {
                long[] longs = new long[checkedLength(in.readInt())];
                for (int i = 0; i < longs.length; i++) {
                    longs[i] = in.readLong();
                }
                return new LongArrayTag(longs);
            }
            default:
                throw new IOException("Invalid tag id: " + type);
        }
    }

    /**
     * A negative length gives an IOException here, while Minecraft fails on the array size with a
     * NegativeArraySizeException.
     */
    private static int checkedLength(int length) throws IOException {
        if (length < 0) {
            throw new IOException("Negative NBT length: " + length);
        }
        return length;
    }
}

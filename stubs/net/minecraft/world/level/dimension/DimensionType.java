// Stand-in for Minecraft holding only what the mod calls.
package net.minecraft.world.level.dimension;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.codecs.RecordCodecBuilder;

public class DimensionType {
    private static final int MIN_Y = -2032;
    private static final int MAX_Y = 2031;

    /**
     * Reads only min_y, height and logical_height and ignores other fields; the vanilla codec also
     * requires the sky, light, time and other settings of a dimension type.
     */
    public static final Codec<DimensionType> DIRECT_CODEC = RecordCodecBuilder.<DimensionType>create(instance -> instance.group(
        Codec.intRange(MIN_Y, MAX_Y).fieldOf("min_y").forGetter(DimensionType::minY),
        Codec.intRange(16, MAX_Y - MIN_Y + 1).fieldOf("height").forGetter(DimensionType::height),
        Codec.intRange(0, MAX_Y - MIN_Y + 1).fieldOf("logical_height").forGetter(type -> type.logicalHeight)
    ).apply(instance, DimensionType::new)).comapFlatMap(DimensionType::validate, type -> type);

    private final int minY;
    private final int height;
    private final int logicalHeight;

    public DimensionType(int minY, int height, int logicalHeight) {
        this.minY = minY;
        this.height = height;
        this.logicalHeight = logicalHeight;
    }

    public int minY() {
        return minY;
    }

    public int height() {
        return height;
    }

    private static DataResult<DimensionType> validate(DimensionType type) {
        if (type.height % 16 != 0) {
            return DataResult.error(() -> "height has to be multiple of 16");
        }
        if (type.minY % 16 != 0) {
            return DataResult.error(() -> "min_y has to be a multiple of 16");
        }
        if (type.minY + type.height > MAX_Y + 1) {
            return DataResult.error(() -> "min_y + height cannot be higher than: " + (MAX_Y + 1));
        }
        if (type.logicalHeight > type.height) {
            return DataResult.error(() -> "logical_height cannot be higher than height");
        }
        return DataResult.success(type);
    }
}

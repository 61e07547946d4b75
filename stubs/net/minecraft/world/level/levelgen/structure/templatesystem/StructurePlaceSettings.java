// Stand-in for Minecraft holding only what the mod calls.
package net.minecraft.world.level.levelgen.structure.templatesystem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.levelgen.structure.BoundingBox;
import org.jetbrains.annotations.Nullable;

public class StructurePlaceSettings {
    private Mirror mirror = Mirror.NONE;
    private Rotation rotation = Rotation.NONE;
    private BlockPos rotationPivot = BlockPos.f_121853_;
    private boolean ignoreEntities;
    @Nullable
    private BoundingBox boundingBox;
    @Nullable
    private RandomSource random;
    private final List<StructureProcessor> processors = new ArrayList<>();

    public StructurePlaceSettings m_74377_(Mirror mirror) {
        this.mirror = mirror;
        return this;
    }

    public StructurePlaceSettings m_74379_(Rotation rotation) {
        this.rotation = rotation;
        return this;
    }

    public StructurePlaceSettings m_74385_(BlockPos rotationPivot) {
        this.rotationPivot = rotationPivot;
        return this;
    }

    public StructurePlaceSettings m_74392_(boolean ignoreEntities) {
        this.ignoreEntities = ignoreEntities;
        return this;
    }

    public StructurePlaceSettings m_74381_(@Nullable BoundingBox boundingBox) {
        this.boundingBox = boundingBox;
        return this;
    }

    public StructurePlaceSettings m_230324_(@Nullable RandomSource random) {
        this.random = random;
        return this;
    }

    public StructurePlaceSettings m_74383_(StructureProcessor processor) {
        this.processors.add(processor);
        return this;
    }

    public Mirror getMirror() {
        return mirror;
    }

    public Rotation m_74404_() {
        return rotation;
    }

    public BlockPos getRotationPivot() {
        return rotationPivot;
    }

    public boolean isIgnoreEntities() {
        return ignoreEntities;
    }

    @Nullable
    public BoundingBox getBoundingBox() {
        return boundingBox;
    }

    public List<StructureProcessor> getProcessors() {
        // A read-only view here; Minecraft returns the list itself, so callers can add to it.
        return Collections.unmodifiableList(processors);
    }

    public RandomSource getRandom(BlockPos pos) {
        if (random != null) {
            return random;
        }
        // A null pos throws here; Minecraft instead seeds from the current time when pos is null.
        long seed = (long) (pos.m_123341_() * 3129871) ^ (long) pos.m_123343_() * 116129781L ^ (long) pos.m_123342_();
        seed = seed * seed * 42317861L + seed * 11L;
        return RandomSource.m_216335_(seed >> 16);
    }
}

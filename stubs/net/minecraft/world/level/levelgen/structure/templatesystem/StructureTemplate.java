// Stand-in for Minecraft holding only what the mod calls.
package net.minecraft.world.level.levelgen.structure.templatesystem;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Optional;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Vec3i;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.levelgen.structure.BoundingBox;
import net.minecraftforge.registries.RegistryManager;
import org.jetbrains.annotations.Nullable;

/**
 * Reads a structure's size, one or more block palettes and an entity list from NBT in load, then
 * places them with m_230328_. Placement picks a palette, mirrors, rotates and offsets each block
 * position, runs the block through the settings' processors, and writes states and block-entity
 * NBT inside the optional bounding box. It then spawns the entities unless they are ignored. A
 * template that was never loaded places nothing and returns false.
 */
public class StructureTemplate {
    private static final int TAG_INT = 3;
    private static final int TAG_DOUBLE = 6;
    private static final int TAG_LIST = 9;
    private static final int TAG_COMPOUND = 10;

    private final List<List<StructureBlockInfo>> palettes = new ArrayList<>();
    private final List<StructureEntityInfo> entityInfoList = new ArrayList<>();
    private Vec3i size = Vec3i.f_123288_;

    public Vec3i m_163801_() {
        return size;
    }

    public boolean m_230328_(ServerLevelAccessor level, BlockPos offset, BlockPos pos, StructurePlaceSettings settings,
                             RandomSource random, int flags) {
        if (palettes.isEmpty()) {
            return false;
        }
        List<StructureBlockInfo> blocks = palettes.get(settings.getRandom(offset).m_188503_(palettes.size()));
        if (blocks.isEmpty() && (settings.isIgnoreEntities() || entityInfoList.isEmpty())
                || size.m_123341_() < 1 || size.m_123342_() < 1 || size.m_123343_() < 1) {
            return false;
        }
        BoundingBox box = settings.getBoundingBox();
        for (StructureBlockInfo info : processBlockInfos(level, offset, pos, settings, blocks)) {
            BlockPos at = info.f_74675_();
            if (box != null && !box.m_71051_(at)) {
                continue;
            }
            BlockState state = info.f_74676_().m_60715_(settings.getMirror()).m_60717_(settings.m_74404_());
            // Each state is set directly with the given flags. Unlike Minecraft, this stub does no
            // fluid or waterlogging handling and no neighbour shape updates, and it does not clear
            // an existing block entity before placing.
            if (level.m_7731_(at, state, flags) && info.f_74677_() != null) {
                BlockEntity blockEntity = level.m_7702_(at);
                if (blockEntity != null) {
                    CompoundTag nbt = info.f_74677_().m_6426_();
                    nbt.m_128405_("x", at.m_123341_());
                    nbt.m_128405_("y", at.m_123342_());
                    nbt.m_128405_("z", at.m_123343_());
                    blockEntity.m_142466_(nbt);
                }
            }
        }
        if (!settings.isIgnoreEntities()) {
            placeEntities(level, offset, settings, box);
        }
        return true;
    }

    private static List<StructureBlockInfo> processBlockInfos(ServerLevelAccessor level, BlockPos offset, BlockPos pos,
                                                              StructurePlaceSettings settings, List<StructureBlockInfo> blocks) {
        List<StructureBlockInfo> processed = new ArrayList<>();
        for (StructureBlockInfo info : blocks) {
            BlockPos at = calculateRelativePosition(settings, info.f_74675_()).m_121955_(offset);
            StructureBlockInfo relative = new StructureBlockInfo(at, info.f_74676_(),
                info.f_74677_() != null ? info.f_74677_().m_6426_() : null);
            for (StructureProcessor processor : settings.getProcessors()) {
                relative = processor.m_7382_(level, offset, pos, info, relative, settings);
                if (relative == null) {
                    break;
                }
            }
            if (relative != null) {
                processed.add(relative);
            }
        }
        return processed;
    }

    public List<StructureBlockInfo> dataMarkers(BlockPos offset, StructurePlaceSettings settings) {
        if (palettes.isEmpty()) {
            return List.of();
        }
        List<StructureBlockInfo> markers = new ArrayList<>();
        BoundingBox box = settings.getBoundingBox();
        for (StructureBlockInfo info : palettes.get(settings.getRandom(offset).m_188503_(palettes.size()))) {
            CompoundTag nbt = info.f_74677_();
            if (nbt == null || !"minecraft:structure_block".equals(nbt.m_128461_("id")) || !"DATA".equals(nbt.m_128461_("mode"))) {
                continue;
            }
            BlockPos at = calculateRelativePosition(settings, info.f_74675_()).m_121955_(offset);
            if (box == null || box.m_71051_(at)) {
                markers.add(new StructureBlockInfo(at, info.f_74676_().m_60717_(settings.m_74404_()), nbt));
            }
        }
        return markers;
    }

    private void placeEntities(ServerLevelAccessor level, BlockPos offset, StructurePlaceSettings settings,
                               @Nullable BoundingBox box) {
        Mirror mirror = settings.getMirror();
        Rotation rotation = settings.m_74404_();
        BlockPos pivot = settings.getRotationPivot();
        for (StructureEntityInfo info : entityInfoList) {
            BlockPos blockPos = transform(info.blockPos(), mirror, rotation, pivot).m_121955_(offset);
            if (box != null && !box.m_71051_(blockPos)) {
                continue;
            }
            double[] at = transform(info.x(), info.y(), info.z(), mirror, rotation, pivot);
            CompoundTag nbt = info.nbt().m_6426_();
            nbt.m_128473_("UUID");
            Optional<Entity> created;
            try {
                created = EntityType.m_20642_(nbt, level.m_6018_());
            } catch (RuntimeException e) {
                created = Optional.empty();
            }
            // Spawned mobs are never finalized here, while Minecraft finalizes them when the
            // placement settings ask for it.
            created.ifPresent(entity -> {
                float yaw = entity.m_146908_();
                entity.m_7678_(at[0] + offset.m_123341_(), at[1] + offset.m_123342_(), at[2] + offset.m_123343_(),
                    rotateYaw(yaw, rotation) + mirrorYaw(yaw, mirror) - yaw, entity.m_146909_());
                level.m_7967_(entity);
            });
        }
    }

    private static float rotateYaw(float yaw, Rotation rotation) {
        float wrapped = wrapDegrees(yaw);
        return switch (rotation) {
            case CLOCKWISE_90 -> wrapped + 90.0F;
            case CLOCKWISE_180 -> wrapped + 180.0F;
            case COUNTERCLOCKWISE_90 -> wrapped + 270.0F;
            default -> wrapped;
        };
    }

    private static float mirrorYaw(float yaw, Mirror mirror) {
        float wrapped = wrapDegrees(yaw);
        return switch (mirror) {
            case FRONT_BACK -> -wrapped;
            case LEFT_RIGHT -> 180.0F - wrapped;
            default -> wrapped;
        };
    }

    private static float wrapDegrees(float degrees) {
        float wrapped = degrees % 360.0F;
        if (wrapped >= 180.0F) {
            wrapped -= 360.0F;
        }
        if (wrapped < -180.0F) {
            wrapped += 360.0F;
        }
        return wrapped;
    }

    private static BlockPos calculateRelativePosition(StructurePlaceSettings settings, BlockPos pos) {
        return transform(pos, settings.getMirror(), settings.m_74404_(), settings.getRotationPivot());
    }

    private static BlockPos transform(BlockPos pos, Mirror mirror, Rotation rotation, BlockPos pivot) {
        int x = pos.m_123341_();
        int y = pos.m_123342_();
        int z = pos.m_123343_();
        boolean mirrored = true;
        switch (mirror) {
            case LEFT_RIGHT -> z = -z;
            case FRONT_BACK -> x = -x;
            default -> mirrored = false;
        }
        int px = pivot.m_123341_();
        int pz = pivot.m_123343_();
        return switch (rotation) {
            case COUNTERCLOCKWISE_90 -> new BlockPos(px - pz + z, y, px + pz - x);
            case CLOCKWISE_90 -> new BlockPos(px + pz - z, y, pz - px + x);
            case CLOCKWISE_180 -> new BlockPos(px + px - x, y, pz + pz - z);
            default -> mirrored ? new BlockPos(x, y, z) : pos;
        };
    }

    private static double[] transform(double x, double y, double z, Mirror mirror, Rotation rotation, BlockPos pivot) {
        switch (mirror) {
            case LEFT_RIGHT -> z = 1.0 - z;
            case FRONT_BACK -> x = 1.0 - x;
            default -> { }
        }
        int px = pivot.m_123341_();
        int pz = pivot.m_123343_();
        return switch (rotation) {
            case COUNTERCLOCKWISE_90 -> new double[] {px - pz + z, y, px + pz + 1 - x};
            case CLOCKWISE_90 -> new double[] {px + pz + 1 - z, y, pz - px + x};
            case CLOCKWISE_180 -> new double[] {px + px + 1 - x, y, pz + pz + 1 - z};
            default -> new double[] {x, y, z};
        };
    }

    public BoundingBox m_74633_(StructurePlaceSettings settings, BlockPos start) {
        BlockPos first = transform(BlockPos.f_121853_, settings.getMirror(), settings.m_74404_(), settings.getRotationPivot());
        BlockPos second = transform(new BlockPos(size.m_123341_() - 1, size.m_123342_() - 1, size.m_123343_() - 1),
            settings.getMirror(), settings.m_74404_(), settings.getRotationPivot());
        return new BoundingBox(first.m_123341_() + start.m_123341_(), first.m_123342_() + start.m_123342_(),
            first.m_123343_() + start.m_123343_(), second.m_123341_() + start.m_123341_(),
            second.m_123342_() + start.m_123342_(), second.m_123343_() + start.m_123343_());
    }

    public void load(CompoundTag tag) {
        palettes.clear();
        entityInfoList.clear();
        ListTag sizeTag = tag.m_128437_("size", TAG_INT);
        size = sizeTag.size() == 3 ? new Vec3i(sizeTag.m_128763_(0), sizeTag.m_128763_(1), sizeTag.m_128763_(2)) : Vec3i.f_123288_;
        ListTag blocks = tag.m_128437_("blocks", TAG_COMPOUND);
        if (tag.m_128441_("palettes")) {
            ListTag palettesTag = tag.m_128437_("palettes", TAG_LIST);
            for (int i = 0; i < palettesTag.size(); i++) {
                loadPalette(palettesTag.m_128744_(i), blocks);
            }
        } else {
            loadPalette(tag.m_128437_("palette", TAG_COMPOUND), blocks);
        }
        ListTag entities = tag.m_128437_("entities", TAG_COMPOUND);
        for (int i = 0; i < entities.size(); i++) {
            CompoundTag entity = entities.m_128728_(i);
            ListTag pos = entity.m_128437_("pos", TAG_DOUBLE);
            ListTag blockPos = entity.m_128437_("blockPos", TAG_INT);
            if (entity.m_128441_("nbt") && pos.size() == 3 && blockPos.size() == 3) {
                entityInfoList.add(new StructureEntityInfo(pos.m_128772_(0), pos.m_128772_(1), pos.m_128772_(2),
                    new BlockPos(blockPos.m_128763_(0), blockPos.m_128763_(1), blockPos.m_128763_(2)),
                    entity.m_128469_("nbt")));
            }
        }
    }

    private void loadPalette(ListTag paletteTag, ListTag blocks) {
        List<BlockState> states = new ArrayList<>();
        for (int i = 0; i < paletteTag.size(); i++) {
            states.add(readBlockState(paletteTag.m_128728_(i)));
        }
        List<StructureBlockInfo> plain = new ArrayList<>();
        List<StructureBlockInfo> withNbt = new ArrayList<>();
        for (int i = 0; i < blocks.size(); i++) {
            CompoundTag block = blocks.m_128728_(i);
            ListTag pos = block.m_128437_("pos", TAG_INT);
            int index = block.m_128451_("state");
            BlockState state = index >= 0 && index < states.size() ? states.get(index) : Blocks.f_50016_.m_49966_();
            CompoundTag nbt = block.m_128441_("nbt") ? block.m_128469_("nbt") : null;
            StructureBlockInfo info = new StructureBlockInfo(new BlockPos(pos.m_128763_(0), pos.m_128763_(1), pos.m_128763_(2)), state, nbt);
            (nbt == null ? plain : withNbt).add(info);
        }
        Comparator<StructureBlockInfo> order = Comparator.<StructureBlockInfo>comparingInt(info -> info.f_74675_().m_123342_())
            .thenComparingInt(info -> info.f_74675_().m_123341_()).thenComparingInt(info -> info.f_74675_().m_123343_());
        plain.sort(order);
        withNbt.sort(order);
        List<StructureBlockInfo> palette = new ArrayList<>(plain);
        palette.addAll(withNbt);
        palettes.add(List.copyOf(palette));
    }

    private static BlockState readBlockState(CompoundTag tag) {
        if (!tag.m_128441_("Name")) {
            return Blocks.f_50016_.m_49966_();
        }
        Block block;
        try {
            block = RegistryManager.entries(Registries.f_256747_).get(new ResourceLocation(tag.m_128461_("Name")));
        } catch (RuntimeException e) {
            block = null;
        }
        if (block == null) {
            return Blocks.f_50016_.m_49966_();
        }
        BlockState state = block.m_49966_();
        if (tag.m_128441_("Properties")) {
            CompoundTag properties = tag.m_128469_("Properties");
            for (Property<?> property : state.m_61147_()) {
                if (properties.m_128441_(property.m_61708_())) {
                    state = withValue(state, property, properties.m_128461_(property.m_61708_()));
                }
            }
        }
        return state;
    }

    private static <T extends Comparable<T>> BlockState withValue(BlockState state, Property<T> property, String value) {
        return property.m_6215_(value).map(parsed -> state.m_61124_(property, parsed)).orElse(state);
    }

    public record StructureBlockInfo(BlockPos f_74675_, BlockState f_74676_, @Nullable CompoundTag f_74677_) {
    }

    public record StructureEntityInfo(double x, double y, double z, BlockPos blockPos, CompoundTag nbt) {
    }
}

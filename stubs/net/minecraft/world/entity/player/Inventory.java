// Stand-in for Minecraft holding only what the mod calls.
package net.minecraft.world.entity.player;

import java.util.Arrays;
import java.util.List;
import net.minecraft.world.item.ItemStack;

public class Inventory {
    public final List<ItemStack> f_35974_ = emptyList(36);
    public final List<ItemStack> f_35975_ = emptyList(4);
    public final List<ItemStack> f_35976_ = emptyList(1);
    private final List<List<ItemStack>> compartments = List.of(f_35974_, f_35975_, f_35976_);
    public int f_35977_;
    public final Player f_35978_;

    public Inventory(Player player) {
        this.f_35978_ = player;
    }

    private static List<ItemStack> emptyList(int size) {
        List<ItemStack> list = Arrays.asList(new ItemStack[size]);
        list.replaceAll(stack -> ItemStack.f_41583_);
        return list;
    }

    public ItemStack m_36056_() {
        return f_35977_ >= 0 && f_35977_ < 9 ? f_35974_.get(f_35977_) : ItemStack.f_41583_;
    }

    public int m_6643_() {
        return f_35974_.size() + f_35975_.size() + f_35976_.size();
    }

    public ItemStack m_8020_(int slot) {
        for (List<ItemStack> list : compartments) {
            if (slot < list.size()) {
                return list.get(slot);
            }
            slot -= list.size();
        }
        return ItemStack.f_41583_;
    }

    public ItemStack m_7407_(int slot, int count) {
        for (List<ItemStack> list : compartments) {
            if (slot < list.size()) {
                return !list.get(slot).m_41619_() && count > 0 ? list.get(slot).m_41620_(count) : ItemStack.f_41583_;
            }
            slot -= list.size();
        }
        return ItemStack.f_41583_;
    }

    public void m_6836_(int slot, ItemStack stack) {
        for (List<ItemStack> list : compartments) {
            if (slot < list.size()) {
                list.set(slot, stack);
                return;
            }
            slot -= list.size();
        }
    }

    public int m_36062_() {
        for (int i = 0; i < f_35974_.size(); i++) {
            if (f_35974_.get(i).m_41619_()) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Fills matching slots and then empty main slots until nothing more moves; unlike Minecraft,
     * damaged items get no separate free-slot path, a creative player's stack that fits nowhere is
     * not set to zero and reported as added, and added stacks get no pop animation time.
     */
    public boolean m_36054_(ItemStack stack) {
        if (stack.m_41619_()) {
            return false;
        }
        int before;
        do {
            before = stack.m_41613_();
            stack.m_41764_(addResource(stack));
        } while (!stack.m_41619_() && stack.m_41613_() < before);
        return stack.m_41613_() < before;
    }

    private int addResource(ItemStack stack) {
        int slot = slotWithRemainingSpace(stack);
        if (slot == -1) {
            slot = m_36062_();
        }
        if (slot == -1) {
            return stack.m_41613_();
        }
        int count = stack.m_41613_();
        ItemStack target = m_8020_(slot);
        if (target.m_41619_()) {
            target = new ItemStack(stack.m_41720_(), 0);
            if (stack.m_41783_() != null) {
                target.m_41751_(stack.m_41783_().m_6426_());
            }
            m_6836_(slot, target);
        }
        int moved = Math.min(count, Math.min(target.m_41741_(), 64) - target.m_41613_());
        if (moved <= 0) {
            return count;
        }
        target.m_41764_(target.m_41613_() + moved);
        return count - moved;
    }

    private int slotWithRemainingSpace(ItemStack stack) {
        if (hasRemainingSpace(m_36056_(), stack)) {
            return f_35977_;
        }
        if (hasRemainingSpace(f_35976_.get(0), stack)) {
            return f_35974_.size() + f_35975_.size();
        }
        for (int i = 0; i < f_35974_.size(); i++) {
            if (hasRemainingSpace(f_35974_.get(i), stack)) {
                return i;
            }
        }
        return -1;
    }

    private static boolean hasRemainingSpace(ItemStack target, ItemStack stack) {
        return !target.m_41619_() && ItemStack.m_150942_(target, stack) && target.m_41613_() < Math.min(target.m_41741_(), 64);
    }
}

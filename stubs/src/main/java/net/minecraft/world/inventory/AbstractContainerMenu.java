// Stand-in for the host (Minecraft 1.20.1): a container menu: slots, synced data, and vanilla's moveItemStackTo.
package net.minecraft.world.inventory;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.NonNullList;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

import org.jetbrains.annotations.Nullable;

public abstract class AbstractContainerMenu {
    /** slots */
    public final NonNullList<Slot> f_38839_ = NonNullList.m_122779_();
    /** containerId */
    public final int f_38840_;
    @Nullable
    private final MenuType<?> menuType;
    private final List<ContainerData> dataSlots = new ArrayList<>();

    protected AbstractContainerMenu(@Nullable MenuType<?> menuType, int containerId) {
        this.menuType = menuType;
        this.f_38840_ = containerId;
    }

    /** getType */
    public MenuType<?> m_6772_() {
        // A null type is returned here; Minecraft throws UnsupportedOperationException instead.
        return menuType;
    }

    /** addSlot */
    protected Slot m_38897_(Slot slot) {
        slot.f_40219_ = f_38839_.size();
        f_38839_.add(slot);
        return slot;
    }

    /** addDataSlots */
    protected void m_38884_(ContainerData data) {
        dataSlots.add(data);
    }

    /** getSlot */
    public Slot m_38853_(int index) {
        return f_38839_.get(index);
    }

    public int dataCount() {
        return dataSlots.stream().mapToInt(ContainerData::m_6499_).sum();
    }

    public int getData(int index) {
        for (ContainerData data : dataSlots) {
            if (index < data.m_6499_()) {
                return data.m_6413_(index);
            }
            index -= data.m_6499_();
        }
        throw new IndexOutOfBoundsException(index);
    }

    /** setData */
    public void m_7511_(int index, int value) {
        // An index past all data slots is silently ignored; Minecraft's setData throws
        // IndexOutOfBoundsException.
        for (ContainerData data : dataSlots) {
            if (index < data.m_6499_()) {
                data.m_8050_(index, value);
                return;
            }
            index -= data.m_6499_();
        }
    }

    /** quickMoveStack */
    public abstract ItemStack m_7648_(Player player, int index);

    /** stillValid */
    public abstract boolean m_6875_(Player player);

    /** removed */
    public void m_6877_(Player player) {
    }

    /** moveItemStackTo: merge into matching stacks first, then the first empty slot that takes it. */
    protected boolean m_38903_(ItemStack stack, int start, int end, boolean reverse) {
        boolean moved = false;
        int index = reverse ? end - 1 : start;
        if (stack.m_41753_()) {
            while (!stack.m_41619_() && (reverse ? index >= start : index < end)) {
                Slot slot = f_38839_.get(index);
                ItemStack current = slot.m_7993_();
                if (!current.m_41619_() && ItemStack.m_150942_(stack, current)) {
                    int total = current.m_41613_() + stack.m_41613_();
                    int maxSize = Math.min(slot.m_6641_(), stack.m_41741_());
                    if (total <= maxSize) {
                        stack.m_41764_(0);
                        current.m_41764_(total);
                        slot.m_6654_();
                        moved = true;
                    } else if (current.m_41613_() < maxSize) {
                        stack.m_41774_(maxSize - current.m_41613_());
                        current.m_41764_(maxSize);
                        slot.m_6654_();
                        moved = true;
                    }
                }
                index += reverse ? -1 : 1;
            }
        }
        if (!stack.m_41619_()) {
            index = reverse ? end - 1 : start;
            while (reverse ? index >= start : index < end) {
                Slot slot = f_38839_.get(index);
                if (slot.m_7993_().m_41619_() && slot.m_5857_(stack)) {
                    slot.m_5852_(stack.m_41620_(Math.min(stack.m_41613_(), slot.m_5866_(stack))));
                    slot.m_6654_();
                    moved = true;
                    break;
                }
                index += reverse ? -1 : 1;
            }
        }
        return moved;
    }
}

// Stand-in for the host (Minecraft 1.20.1): a player.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

public abstract class Player extends Entity {
    private final Inventory inventory = new Inventory(this);
    /** containerMenu: null while no menu is open. */
    @Nullable
    public AbstractContainerMenu f_36096_;
    public final List<String> messages = new ArrayList<>();

    protected Player(Level level) {
        super(level);
    }

    /** getInventory */
    public Inventory m_150109_() {
        return inventory;
    }

    /** getItemInHand */
    public ItemStack m_21120_(InteractionHand hand) {
        // The off hand always gives an empty stack here; Minecraft returns its offhand slot.
        return hand == InteractionHand.MAIN_HAND ? inventory.m_36056_() : ItemStack.f_41583_;
    }

    /** displayClientMessage */
    public void m_5661_(Component message, boolean actionBar) {
        messages.add(message.getString());
    }
}

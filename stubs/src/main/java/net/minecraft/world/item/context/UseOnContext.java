// Stand-in for the host (Minecraft 1.20.1): the context of using an item on a block.
package net.minecraft.world.item.context;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;

public class UseOnContext {
    private final Level level;
    private final BlockPos pos;

    public UseOnContext(Level level, BlockPos pos) {
        this.level = level;
        this.pos = pos;
    }

    /** getLevel */
    public Level m_43725_() {
        return level;
    }

    /** getClickedPos */
    public BlockPos m_8083_() {
        return pos;
    }
}

// Stand-in for the host (Minecraft 1.20.1): the lightning rod, placed pointing up unless told otherwise.
package net.minecraft.world.level.block;

import net.minecraft.core.Direction;
import net.minecraft.world.level.block.state.properties.DirectionProperty;

public class LightningRodBlock extends Block {
    /** FACING */
    public static final DirectionProperty f_52588_ = new DirectionProperty("facing");

    public LightningRodBlock(Properties properties) {
        super(properties);
        m_49959_(m_49966_().m_61124_(f_52588_, Direction.UP));
    }
}

/*
 * Declares the mod's two machine blocks in a deferred register under the casual_copy namespace,
 * each created lazily by its supplier. Both are built from the same property chain, with the same
 * 4.0F and 6.0F arguments and the same sound type, and differ only in block class and map color.
 * ModItems and ModBlockEntities read these entries inside their own suppliers, so this register
 * must be attached to the mod event bus through register.
 */
package com.solvabex.CasualCopy.registry;

import com.solvabex.CasualCopy.block.CasualSynthesizerBlock;
import com.solvabex.CasualCopy.block.VoidCopyMatrixBlock;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.MapColor;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModBlocks {
    public static final DeferredRegister<Block> BLOCKS = DeferredRegister.create(ForgeRegistries.BLOCKS, "casual_copy");

    private ModBlocks() {
    }

    /**
     * The name casual_synthesizer is reused by the item, block entity and menu entries; those live
     * in separate registries, so the ids do not clash.
     */
    public static final RegistryObject<Block> CASUAL_SYNTHESIZER = BLOCKS.register(
            "casual_synthesizer",
            () -> new CasualSynthesizerBlock(BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283906_).m_60913_(4.0F, 6.0F).m_60999_().m_60918_(SoundType.f_56743_))
    );

    public static final RegistryObject<Block> VOID_COPY_MATRIX = BLOCKS.register(
            "void_copy_matrix",
            () -> new VoidCopyMatrixBlock(BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283889_).m_60913_(4.0F, 6.0F).m_60999_().m_60918_(SoundType.f_56743_))
    );

    /**
     * Binds BLOCKS to the mod event bus; without this call the suppliers above never run and get()
     * on either entry fails.
     */
    public static void register(IEventBus modEventBus) {
        BLOCKS.register(modEventBus);
    }
}

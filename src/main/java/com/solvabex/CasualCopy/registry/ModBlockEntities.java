/*
 * Declares the mod's block entity types in a deferred register under the casual_copy namespace.
 * Each type is built from its block entity's constructor reference and the matching block taken
 * from ModBlocks. The suppliers run only after register has attached this register to the mod
 * event bus and registration fires, and ModBlocks has to be registered on that bus too for its
 * blocks to resolve.
 */
package com.solvabex.CasualCopy.registry;

import com.solvabex.CasualCopy.blockentity.CasualSynthesizerBlockEntity;
import com.solvabex.CasualCopy.blockentity.VoidCopyMatrixBlockEntity;

import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModBlockEntities {
    public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITIES = DeferredRegister.create(ForgeRegistries.BLOCK_ENTITY_TYPES, "casual_copy");

    private ModBlockEntities() {
    }

    /**
     * The supplier calls ModBlocks.CASUAL_SYNTHESIZER.get(), so it only works once the block
     * registry is filled; calling get() on this entry earlier fails.
     */
    public static final RegistryObject<BlockEntityType<CasualSynthesizerBlockEntity>> CASUAL_SYNTHESIZER = BLOCK_ENTITIES.register(
            "casual_synthesizer",
            () -> BlockEntityType.Builder.m_155273_(CasualSynthesizerBlockEntity::new, ModBlocks.CASUAL_SYNTHESIZER.get()).m_58966_(null)
    );

    public static final RegistryObject<BlockEntityType<VoidCopyMatrixBlockEntity>> VOID_COPY_MATRIX = BLOCK_ENTITIES.register(
            "void_copy_matrix",
            () -> BlockEntityType.Builder.m_155273_(VoidCopyMatrixBlockEntity::new, ModBlocks.VOID_COPY_MATRIX.get()).m_58966_(null)
    );

    /**
     * Call this once during mod setup; a DeferredRegister can be bound to only one event bus.
     */
    public static void register(IEventBus modEventBus) {
        BLOCK_ENTITIES.register(modEventBus);
    }
}

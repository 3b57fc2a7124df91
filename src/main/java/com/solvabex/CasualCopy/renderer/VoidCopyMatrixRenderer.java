/*
 * Draws a floating, spinning copy of the processed item above a Void Copy Matrix block on the
 * client each frame. It draws only while the block entity reports that it is copying and both a
 * non-empty stack and a level are present. The item bobs on a sine wave and turns at a rate driven
 * by the level's time plus the partial tick, which keeps the motion smooth between ticks.
 */
package com.solvabex.CasualCopy.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;
import com.solvabex.CasualCopy.blockentity.VoidCopyMatrixBlockEntity;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

public class VoidCopyMatrixRenderer implements BlockEntityRenderer<VoidCopyMatrixBlockEntity> {
    /**
     * The context is unused; the renderer keeps no state, so one instance can serve every matrix
     * block.
     */
    public VoidCopyMatrixRenderer(BlockEntityRendererProvider.Context context) {
    }

    @Override
    public void m_6922_(VoidCopyMatrixBlockEntity blockEntity, float partialTick, PoseStack poseStack, MultiBufferSource bufferSource, int packedLight, int packedOverlay) {
        if (!blockEntity.isCopyingForEffects()) {
            return;
        }

        ItemStack stack = blockEntity.getRenderedInputItem();
        if (stack.m_41619_() || blockEntity.m_58904_() == null) {
            return;
        }

        // age is the level's time value plus partialTick; bob = sin(age × 0.12) × 0.08 stays
        // within ±0.08 blocks and repeats every 2π/0.12 ≈ 52 units of age.
        float age = blockEntity.m_58904_().m_46467_() + partialTick;
        float bob = (float) Math.sin(age * 0.12F) * 0.08F;

        // This push and the pop at the end stop the transforms from leaking into other renders;
        // both early returns happen before the push, so the stack stays balanced.
        poseStack.m_85836_();
        // Centers the item on the block and raises it 2.12 blocks plus bob, so it floats between
        // about 2.04 and 2.20 blocks up.
        poseStack.m_85837_(0.5D, 2.12D + bob, 0.5D);
        // The first rotation turns age × 4 degrees, a full turn every 90 units of age; the second
        // adds a fixed 18-degree tilt.
        poseStack.m_252781_(Axis.f_252436_.m_252977_(age * 4.0F));
        poseStack.m_252781_(Axis.f_252529_.m_252977_(18.0F));
        // Shrinks the item to 65% on every axis.
        poseStack.m_85841_(0.65F, 0.65F, 0.65F);

        // Rendered at full brightness regardless of the block's light level
        Minecraft.m_91087_().m_91291_().m_269128_(
                stack,
                ItemDisplayContext.GROUND,
                15728880,
                packedOverlay,
                poseStack,
                bufferSource,
                blockEntity.m_58904_(),
                0
        );

        poseStack.m_85849_();
    }
}

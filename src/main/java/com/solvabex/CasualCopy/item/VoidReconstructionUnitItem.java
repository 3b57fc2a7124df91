/*
 * Turns one of two specific blocks into a randomly chosen replacement when the item is used on it,
 * leaving the item itself unchanged.
 */
package com.solvabex.CasualCopy.item;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

/**
 * 虚空重构单元
 *
 * 使用方法：右键点击两种特定方块之一，将其转换为随机的一种方块
 * （40%、40%、15% 金块、5% 的概率分布）。
 */
public class VoidReconstructionUnitItem extends Item {

    public VoidReconstructionUnitItem(Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResult m_6225_(UseOnContext context) {
        Level level = context.m_43725_();
        BlockPos pos = context.m_8083_();
        BlockState clickedState = level.m_8055_(pos);

        // 检查点击的方块是否是可转换的方块
        if (!clickedState.m_60713_(Blocks.f_50492_) && !clickedState.m_60713_(Blocks.f_50441_)) {
            // Any other block gets PASS, so this item does nothing there and the use falls through
            // to other handling.
            return InteractionResult.PASS;
        }

        // 只在服务端执行逻辑
        if (!level.f_46443_) {
            // 随机生成新方块
            float chance = level.f_46441_.m_188501_(); // 0.0 到 1.0
            // One draw picks a branch by cumulative thresholds 0.4, 0.8 and 0.95, giving bands of
            // width 0.4, 0.4, 0.15 and 0.05. For example, a chance of 0.85 fails the first two
            // tests and takes the third branch.
            BlockState newState;

            if (chance < 0.4F) {
                newState = Blocks.f_50075_.m_49966_();
            } else if (chance < 0.8F) {
                newState = Blocks.f_50353_.m_49966_();
            } else if (chance < 0.95F) {
                newState = Blocks.f_50074_.m_49966_(); // 金块
            } else {
                newState = Blocks.f_50090_.m_49966_();
            }

            // 设置新的方块
            level.m_7731_(pos, newState, 3);

            // 此处不消耗物品
        }

        // The result is derived from the same level flag that gated the replacement above.
        return InteractionResult.m_19078_(level.f_46443_);
    }
}

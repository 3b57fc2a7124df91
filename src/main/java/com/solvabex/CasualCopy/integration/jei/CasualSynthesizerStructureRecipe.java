package com.solvabex.CasualCopy.integration.jei;

/**
 * 轻压合成器结构配方（用于 JEI 展示）
 *
 * - 简易摆放（3x3xN）：
 *   层 1：方框四条边的中间为金块，中心为轻压合成器
 *   层 2+：方框四条边的中间放置避雷针
 */
public enum CasualSynthesizerStructureRecipe {
    /**
     * This is the only value and it is registered once, so JEI shows a single structure page.
     */
    INSTANCE
}

// Stand-in for the host (Minecraft 1.20.1): item renderer that records what it was asked to draw.
package net.minecraft.client.renderer.entity;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.joml.Matrix4f;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class ItemRenderer {
    /** Stub-only: one line per renderStatic call. */
    public final List<String> drawn = new ArrayList<>();

    public void m_269128_(ItemStack stack, ItemDisplayContext context, int light, int overlay, PoseStack poseStack,
            MultiBufferSource buffers, Level level, int seed) {
        Matrix4f m = poseStack.pose();
        drawn.add(String.format(Locale.ROOT, "%s %s at %.2f,%.2f,%.2f", stack.m_41720_(), context, m.m30(), m.m31(), m.m32()));
    }

    /** Stub-only. */
    public void clear() {
        drawn.clear();
    }
}

// Stand-in for the host (Minecraft 1.20.1): source of vertex buffers (nothing is buffered here).
package net.minecraft.client.renderer;

public interface MultiBufferSource {
    /** Stub-only: a do-nothing instance. */
    MultiBufferSource NONE = new MultiBufferSource() {
    };
}

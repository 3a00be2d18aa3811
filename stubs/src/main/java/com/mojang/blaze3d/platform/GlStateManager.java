// Stand-in for Minecraft's GlStateManager: only the blend factor enums the mod names.
package com.mojang.blaze3d.platform;

public class GlStateManager {
    /** DstFactor */
    public enum class_4534 {
        ONE_MINUS_SRC_ALPHA,
        ZERO
    }

    /** SrcFactor */
    public enum class_4535 {
        ONE,
        SRC_ALPHA
    }
}

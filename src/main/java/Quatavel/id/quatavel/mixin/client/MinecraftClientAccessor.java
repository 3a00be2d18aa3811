/*
 * Generates a setter for class_310's field_1726. @Mutable lets the accessor write the field even
 * though it is declared final in the target class.
 */
package Quatavel.id.quatavel.mixin.client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_310;
import net.minecraft.class_320;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Mutable;
import org.spongepowered.asm.mixin.gen.Accessor;

/**
 * Replaces the client's session (the alt manager's offline log-in).
 */
@Environment(EnvType.CLIENT)
@Mixin(class_310.class)
public interface MinecraftClientAccessor {

    @Mutable
    @Accessor("field_1726")
    void setSession(class_320 session);
}

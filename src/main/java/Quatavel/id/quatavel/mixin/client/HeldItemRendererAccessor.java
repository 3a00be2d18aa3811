/*
 * Mixin accessor that generates setters for four fields of class_759, named by field id. Through
 * it other code can overwrite each hand's equip progress and the stack the renderer keeps for each
 * hand.
 */
package Quatavel.id.quatavel.mixin.client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1799;
import net.minecraft.class_759;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

/**
 * Writes the held item renderer's equip progress and remembered stacks.
 */
@Environment(EnvType.CLIENT)
@Mixin(class_759.class)
public interface HeldItemRendererAccessor {

    @Accessor("field_4043")
    void setEquipProgressMainHand(float progress);

    @Accessor("field_4052")
    void setEquipProgressOffHand(float progress);

    @Accessor("field_4047")
    void setMainHand(class_1799 stack);

    @Accessor("field_4048")
    void setOffHand(class_1799 stack);
}

/*
 * Wraps the head-layer render call so the skull renderer can tell it is drawing an entity's worn
 * mob head. At the start of the call, the entity's head-slot stack is stored in the shared static
 * RenderMobHead.ENTITY_EQUIPPED if its item is an ItemMobHead. At the end, that static is reset to
 * the empty stack. The store must come before, and the clear after, every render, because
 * MixinSkullTileEntityRenderer reads the field during the call.
 */
package dallelin.terraqueous.mixins;

import net.minecraft.client.renderer.entity.layers.HeadLayer;
import net.minecraft.entity.LivingEntity;
import net.minecraft.inventory.EquipmentSlotType;
import net.minecraft.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import dallelin.terraheads.ItemMobHead;
import dallelin.terraheads.client.RenderMobHead;

@Mixin(HeadLayer.class)
public class MixinHeadLayer
{
	@Inject(method = "render", at = @At("HEAD"))
	private <T extends LivingEntity> void terraheads_renderer_StoreEquippedStack(T entity, float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks, float netHeadYaw, float headPitch, float scale, CallbackInfo ci)
	{
		ItemStack stack = entity.func_184582_a(EquipmentSlotType.HEAD);
		// Only mob-head stacks are stored; any other helmet leaves the field empty, as the
		// previous clear left it.
		if (stack.func_77973_b() instanceof ItemMobHead) RenderMobHead.ENTITY_EQUIPPED = stack;
	}
	
	@Inject(method = "render", at = @At("RETURN"))
	private <T extends LivingEntity> void terraheads_renderer_ClearEquippedStack(T entity, float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks, float netHeadYaw, float headPitch, float scale, CallbackInfo ci)
	{
		// Without this reset, the stored head would stay set, and later skull renders, including
		// placed skulls, would draw it instead of their own type.
		RenderMobHead.ENTITY_EQUIPPED = ItemStack.field_190927_a;
	}
}

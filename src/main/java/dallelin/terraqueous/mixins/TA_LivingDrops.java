/*
 * Gathers the item entities dropped while a class_1309 runs its drop method, passes the whole
 * batch to EventHandler.handleLivingDrops, and only then spawns them. The head hook on drop opens
 * capture with a fresh list, and the tail hook closes it. In between, the dropStack hook on
 * class_1297 and the dropItem hook on class_3222 add each item entity to that list instead of
 * letting it reach the world spawn call, and return null. Capture state is kept on the entity
 * through IDropCapture, so the head hook must run before the tail hook for the list to exist.
 */
package dallelin.terraqueous.mixins;

import java.util.ArrayList;
import java.util.Collection;

import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1542;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_3222;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;
import org.spongepowered.asm.mixin.injection.callback.LocalCapture;

import dallelin.terraqueous.common.entity.IDropCapture;
import dallelin.terraqueous.common.misc.EventHandler;

public class TA_LivingDrops
{
	/**
	 * Hooks dropped items that go into the world so they go to the event instead.
	 */
	@Mixin(value = class_1297.class)
	private abstract static class _Entity implements IDropCapture
	{
		/**
		 * The injection sits just before the world spawn call, and CAPTURE_FAILSOFT supplies the
		 * item entity local. When no capture is open, getCapturedDrops is null and the stack
		 * spawns as usual.
		 */
		@Inject(method = "dropStack(Lnet/minecraft/item/ItemStack;F)Lnet/minecraft/entity/ItemEntity;", at = @At(value = "INVOKE", target = "Lnet/minecraft/world/World;spawnEntity(Lnet/minecraft/entity/Entity;)Z"), locals = LocalCapture.CAPTURE_FAILSOFT, cancellable = true)
		private void terraqueous_dropStack(class_1799 stack, float yOffset, CallbackInfoReturnable<class_1542> cir, class_1542 itemEntity)
		{
			if (this.getCapturedDrops() != null)
			{
				this.getCapturedDrops().add(itemEntity);
				// Returning null tells callers of dropStack that no entity was spawned now. The
				// entity is handed to the world later, by the tail hook.
				cir.setReturnValue(null);
				cir.cancel();
			}
		}
	}

	/**
	 * Hooks dropped items that go into the world so they go to the event instead.
	 */
	@Mixin(class_3222.class)
	private static class _ServerPlayer
	{
		@Inject(method = "dropItem", at = @At(value = "INVOKE", target = "Lnet/minecraft/world/World;spawnEntity(Lnet/minecraft/entity/Entity;)Z"), locals = LocalCapture.CAPTURE_FAILSOFT, cancellable = true)
		private void terraqueous_getEquipmentChanges(class_1799 stack, boolean throwRandomly, boolean retainOwnership, CallbackInfoReturnable<class_1542> cir, class_1542 itemEntity)
		{
			// This class does not declare IDropCapture, so the interface is reached through the
			// runtime type of the object.
			if (this instanceof IDropCapture)
			{
				IDropCapture iDropCapture = (IDropCapture) this;

				if (iDropCapture.getCapturedDrops() != null)
				{
					iDropCapture.getCapturedDrops().add(itemEntity);
					cir.setReturnValue(null);
					cir.cancel();
				}
			}
		}
	}

	/**
	 * Wraps the drop method to capture and fire the drop event.
	 */
	@Mixin(value = class_1309.class)
	private static class _LivingEntity
	{
		@Shadow
		protected int field_6238;  // above zero while the entity counts as recently hit by a player

		@Inject(method = "drop", at = @At(value = "HEAD"), cancellable = false)
		private void terraqueous_drop_pre(class_1282 source, CallbackInfo ci)
		{
			// Each drop call starts with a new empty list, so only items dropped during this call
			// are collected.
			if (this instanceof IDropCapture)
				((IDropCapture) this).startDropCapture(new ArrayList<>());
		}

		@Inject(method = "drop", at = @At(value = "TAIL"), cancellable = false)
		private void terraqueous_drop_post(class_1282 source, CallbackInfo ci)
		{
			if (this instanceof IDropCapture)
			{
				IDropCapture iDropCapture = (IDropCapture) this;
				// The list is taken before stopDropCapture, so this code keeps its own reference
				// whatever closing does to the stored one.
				Collection<class_1542> drops = iDropCapture.getCapturedDrops();
				iDropCapture.stopDropCapture();
				class_1309 entity = (class_1309) (Object) this;
				// The handler runs before anything is spawned, so it sees the full batch. It also
				// receives whether field_6238 is above zero.
				EventHandler.handleLivingDrops(entity, drops, source, field_6238 > 0);
				class_1937 world = entity.method_37908();
				// Every item entity left in the collection after the handler returns is passed to
				// world.method_8649.
				drops.forEach(world::method_8649);
			}
		}
	}
}

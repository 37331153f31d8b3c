/*
 * Hooks the return of loot generation so two loot handlers can rewrite the generated item list.
 * The captured result list goes through the glass shard handler and then the multi-tool handler.
 * Each handler receives the previous handler's output and the same loot context. The method's
 * return value is replaced only when the final list no longer equals the original.
 */
package dallelin.terraqueous.mixins;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import net.minecraft.class_1799;
import net.minecraft.class_47;
import net.minecraft.class_52;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;
import org.spongepowered.asm.mixin.injection.callback.LocalCapture;

import dallelin.terraqueous.common.loot.GlassShardLootHandler;
import dallelin.terraqueous.common.loot.MultiToolLootHandler;

@Mixin(class_52.class)
public class TA_LootTable
{
	/**
	 * CAPTURE_FAILSOFT makes Mixin skip this injection instead of failing when the local list
	 * cannot be captured.
	 */
	@Inject(method = "generateLoot(Lnet/minecraft/loot/context/LootContext;)Lit/unimi/dsi/fastutil/objects/ObjectArrayList;", at = @At("RETURN"), locals = LocalCapture.CAPTURE_FAILSOFT, cancellable = true)
	private void terraqueous_onCollision(class_47 context, CallbackInfoReturnable<ObjectArrayList<class_1799>> cir, ObjectArrayList<class_1799> objectArrayList)
	{
		ObjectArrayList<class_1799> arrayList = objectArrayList;

		arrayList = GlassShardLootHandler.apply(arrayList, context);
		arrayList = MultiToolLootHandler.apply(arrayList, context);

		if (!objectArrayList.equals(arrayList))
		{
			cir.setReturnValue(arrayList);
			cir.cancel();
		}
	}
}

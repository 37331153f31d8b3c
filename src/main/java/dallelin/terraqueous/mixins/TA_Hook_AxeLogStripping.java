package dallelin.terraqueous.mixins;

import java.util.Optional;

import net.minecraft.world.item.AxeItem;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import dallelin.terraqueous.common.block.BlockTrunk;

@Mixin(AxeItem.class)
public class TA_Hook_AxeLogStripping
{
	/**
	 * Modified to work with non-vanilla blocks which require custom logic to determine if they can be stripped.
	 *
	 * @param state Block State,
	 * @param cir Original Function return value
	 */
	@Inject(method="getAxeStrippingState", at=@At(value="HEAD"), cancellable=true, remap=false)
	private static void terraqueous_getAxeStrippingState(BlockState state, CallbackInfoReturnable<BlockState> cir)
	{
		Block block = state.getBlock();
		// Only trunk blocks are intercepted; every other block keeps the vanilla stripping lookup.
		if (block instanceof BlockTrunk)
		{
			cir.setReturnValue(((BlockTrunk)block).getStrippedState(state));
			cir.cancel();
		}
	}

	/**
	 * Supplies the stripped state of trunk blocks, empty if they cannot be stripped.
	 *
	 * @param state Block State,
	 * @param cir Original Function return value
	 */
	@Inject(method="getStripped", at=@At(value="HEAD"), cancellable=true)
	private void terraqueous_getStripped(BlockState state, CallbackInfoReturnable<Optional<BlockState>> cir)
	{
		Block block = state.getBlock();
		if (block instanceof BlockTrunk)
		{
			// A null stripped state becomes an empty Optional, so the axe treats the trunk as not
			// strippable.
			cir.setReturnValue(Optional.ofNullable(((BlockTrunk)block).getStrippedState(state)));
			cir.cancel();
		}
	}
}

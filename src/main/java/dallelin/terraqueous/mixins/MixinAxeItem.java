/*
 * Intercepts AxeItem's onItemUse at its start so that, when the targeted block is a BlockTrunk,
 * the trunk's own getToolModifiedState result decides the outcome. In that case the original
 * method is always skipped. For any other block the injection returns without touching the
 * callback, so the original onItemUse runs as usual.
 */
package dallelin.terraqueous.mixins;

import net.minecraft.block.BlockState;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.AxeItem;
import net.minecraft.item.ItemUseContext;
import net.minecraft.util.ActionResultType;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.SoundEvents;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.common.ToolType;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import dallelin.terraqueous.common.block.BlockTrunk;

@Mixin(value = AxeItem.class)
public class MixinAxeItem
{
	/**
	 * HEAD makes this run before any of onItemUse's own logic; cancellable = true is needed for
	 * the setReturnValue and cancel calls below.
	 */
	@Inject(method = "onItemUse", remap = true, at = @At("HEAD"), cancellable = true)
	private void terraqueous_onItemUse_HandleOwnLogs(final ItemUseContext context, final CallbackInfoReturnable<ActionResultType> callback)
	{
		final World level = context.func_195991_k();
		final BlockPos pos = context.func_195995_a();
		final BlockState blockstate = level.func_180495_p(pos);

		if (blockstate.func_177230_c() instanceof BlockTrunk)
		{
			final PlayerEntity player = context.func_195999_j();
			final BlockState result = ((BlockTrunk) blockstate.func_177230_c()).getToolModifiedState(blockstate, level, pos, player, context.func_195996_i(), ToolType.AXE);

			// A null result means the trunk has no axe-modified form, so PASS is returned instead
			// of SUCCESS.
			if (result != null)
			{
				level.func_184133_a(player, pos, SoundEvents.field_203255_y, SoundCategory.BLOCKS, 1.0F, 1.0F);

				if (!level.field_72995_K)
				{
					// 11 = notify neighbours + send to clients + no re-render
					level.func_180501_a(pos, result, 11);

					// The lambda below needs a player, so this call is skipped when func_195999_j
					// returned null.
					if (player != null)
					{
						context.func_195996_i().func_222118_a(1, player, playerEntity -> playerEntity.func_213334_d(context.func_221531_n()));
					}
				}

				callback.setReturnValue(ActionResultType.SUCCESS);
			}
			else callback.setReturnValue(ActionResultType.PASS);

			// Cancelling on both branches keeps the original axe handling from ever applying to
			// BlockTrunk blocks.
			callback.cancel();
		}
	}
}

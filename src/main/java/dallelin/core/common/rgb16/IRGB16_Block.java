package dallelin.core.common.rgb16;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

/**
 * A block that can be dyed in the world. The player, hand, side and hit vector are null when no
 * player dyes it.
 */
public interface IRGB16_Block
{
	/**
	 * The dye name is as RGB16Helper.getIndexFor(String) reads it. Gives true when the dyeing took
	 * place.
	 */
	boolean recolorBlock(BlockState state, LevelAccessor world, BlockPos pos, Player player, InteractionHand hand, Direction side, Vec3 hitVec, String dyeName);
}

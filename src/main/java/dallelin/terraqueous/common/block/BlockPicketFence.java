/*
 * A wooden fence on wall geometry whose block entity stores a 16-bit colour. Placement copies that
 * colour from the item stack into the tile, and dyeing rewrites it on the server and syncs it to
 * clients. Tinting reads it back for colour index 1, and pick-block writes it onto the cloned
 * stack. Connections are limited to fences, iron bars, gates facing the joining side, and solid
 * faces that are not connection exceptions.
 */
package dallelin.terraqueous.common.block;

import com.mojang.serialization.MapCodec;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.FenceGateBlock;
import net.minecraft.world.level.block.IronBarsBlock;
import net.minecraft.world.level.block.RedStoneWireBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.phys.Vec3;

import dallelin.core.common.Helpers;
import dallelin.core.common.IColored;
import dallelin.core.common.rgb16.IRGB16_Block;
import dallelin.core.common.rgb16.RGB16StackHelper;
import dallelin.core.common.rgb16.TileEntityRGB16;
import dallelin.core.common.tileentity.TileEntityExtendedRedstone;
import dallelin.terraqueous.Roster;
import dallelin.terraqueous.common.item.ItemBlockRGB;

public class BlockPicketFence extends BlockWall implements EntityBlock, IColored, IRGB16_Block
{
	public static final MapCodec<BlockPicketFence> CODEC = simpleCodec((p) -> new BlockPicketFence());
	
	@Override
	public MapCodec<BlockPicketFence> codec() { return CODEC; }

	public BlockPicketFence()
	{
		super(BlockBehaviour.Properties.of()
			.mapColor(MapColor.WOOD)
			.ignitedByLava()
			.strength(2.0F, 3.0F)
			.sound(SoundType.WOOD)
		, 1.0F, 12.0F, 16.0F, 0.5F, 0.0F, 16.0F, 16.0F);
	}

	@Override
	public BlockEntity newBlockEntity(BlockPos pos, BlockState state) { return new TileEntityRGB16(Roster.Tiles.RGB16.get(), pos, state); }

	@Override
	protected boolean shouldConnect(BlockState state, boolean isSideSolid, Direction direction)
	{
		Block block = state.getBlock();
		boolean connectsToGate = block instanceof FenceGateBlock && FenceGateBlock.connectsToDirection(state, direction);
		// && binds tighter than ||, so isExceptionForConnection only vetoes the solid-face test;
		// fences, iron bars and aligned gates connect even without a solid face.
		return state.is(BlockTags.FENCES) || !isExceptionForConnection(state) && isSideSolid || block instanceof IronBarsBlock || connectsToGate;
	}

	@Override
	public void setPlacedBy(Level world, BlockPos pos, BlockState state, LivingEntity placer, ItemStack stack)
	{
		BlockEntity tile = world.getBlockEntity(pos);
		// Both checks matter: the tile may be missing or of another type, and only ItemBlockRGB
		// stacks carry a colour. A placer that is not a Player is passed as null.
		if (tile instanceof TileEntityRGB16 tileEntityRGB16 && stack.getItem() instanceof ItemBlockRGB)
		{
			tileEntityRGB16.setRGB16(((ItemBlockRGB) stack.getItem()).getRGB16(stack), placer instanceof Player ? (Player) placer : null);
		}
	}

	@Override
	public boolean recolorBlock(BlockState state, LevelAccessor world, BlockPos pos, Player player, InteractionHand hand, Direction side, Vec3 hitVec, String dyeName)
	{
		BlockEntity tile = world.getBlockEntity(pos);
		if (tile instanceof TileEntityRGB16 tileEntityRGB16)
		{
			boolean changed = false;
			// Only the server changes and syncs the colour, so on the client changed stays false
			// and this returns false even though the hand still swings.
			if (!world.isClientSide())
			{
				if (player == null) changed = tileEntityRGB16.getRGB16(null).setValues(dyeName);
				else changed = tileEntityRGB16.getRGB16(player).recolor(player, dyeName);
				// Sync runs even when nothing changed, pushing the tile's current data to clients.
				Helpers.syncTile(tile);
			}
			if (player != null) player.swing(hand);
			return changed;
		}
		return false;
	}

	@Override
	public int getColorFor(IColored.Data data, int index)
	{
		// Only tint index 1 is coloured, and only when a world and position exist to look up the
		// tile. Everything else, such as the item form, falls through to opaque white 0xFFFFFFFF.
		if (index == 1 && data.world != null && data.pos != null)
		{
			BlockEntity tile = data.world.getBlockEntity(data.pos);
			if (tile instanceof TileEntityRGB16 tileEntityRGB16) return tileEntityRGB16.getRGB16(null).getColor();
			if (tile instanceof TileEntityExtendedRedstone tileEntityExtendedRedstone) return RedStoneWireBlock.getColorForPower(tileEntityExtendedRedstone.getRSPower());
		}
		return 0xFFFFFFFF;
	}

	@Override
	public ItemStack getCloneItemStack(LevelReader world, BlockPos pos, BlockState state)
	{
		ItemStack stack = new ItemStack(this);

		BlockEntity tile = world.getBlockEntity(pos);
		// Copies the tile's colour onto the picked stack; without a matching tile the stack stays
		// plain.
		if (tile instanceof TileEntityRGB16 tileEntityRGB16) RGB16StackHelper.writeRGB16(stack, tileEntityRGB16.getRGB16(null));
		return stack;
	}
}

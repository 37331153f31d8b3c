package dallelin.core.common.rgb16;

import java.util.function.BiFunction;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

import dallelin.core.common.IColored;

/**
 * A full block whose colour lives in a TileEntityRGB16: placing copies the colour from the item,
 * dyes recolour it, the listed tint indexes are drawn in it and pick-block carries it.
 */
public abstract class BlockRGB16 extends BaseEntityBlock implements IColored, IRGB16_Block
{
	private final BiFunction<BlockPos, BlockState, TileEntityRGB16> tileFactory;
	private final int[] tintIndexes;

	protected BlockRGB16(Properties properties, BiFunction<BlockPos, BlockState, TileEntityRGB16> tileFactory, int... tintIndexes)
	{
		super(properties);
		this.tileFactory = tileFactory;
		this.tintIndexes = tintIndexes.clone();
	}

	@Override
	public BlockEntity newBlockEntity(BlockPos pos, BlockState state)
	{
		return this.tileFactory.apply(pos, state);
	}

	/**
	 * Drawn as a normal block model, not left to a block entity renderer.
	 */
	@Override
	protected RenderShape getRenderShape(BlockState state)
	{
		return RenderShape.MODEL;
	}

	private TileEntityRGB16 getTile(BlockGetter world, BlockPos pos)
	{
		return world.getBlockEntity(pos) instanceof TileEntityRGB16 tile ? tile : null;
	}

	@Override
	public void setPlacedBy(Level world, BlockPos pos, BlockState state, LivingEntity placer, ItemStack stack)
	{
		super.setPlacedBy(world, pos, state, placer, stack);
		TileEntityRGB16 tile = this.getTile(world, pos);
		if (tile != null && stack.getItem() instanceof IRGB16_Item item) tile.setRGB16(item.getRGB16(stack), placer instanceof Player player ? player : null);
	}

	/**
	 * Dyes on the server only; the client gives the same answer so that both sides agree on the
	 * swing. The new colour goes through the block entity, which saves and sends it.
	 */
	@Override
	public boolean recolorBlock(BlockState state, LevelAccessor world, BlockPos pos, Player player, InteractionHand hand, Direction side, Vec3 hitVec, String dyeName)
	{
		TileEntityRGB16 tile = this.getTile(world, pos);
		if (tile == null) return false;

		RGB16 color = new RGB16(tile.getRGB16(player).getIndex());
		if (!color.recolor(player, dyeName)) return false;

		if (!world.isClientSide()) tile.setRGB16(color, player);
		if (player != null && hand != null) player.swing(hand);
		return true;
	}

	/**
	 * Tint indexes not given to the constructor, and stacks, stay untinted.
	 */
	@Override
	public int getColorFor(IColored.Data data, int tintIndex)
	{
		if (data.world == null || data.pos == null) return -1;

		for (int index : this.tintIndexes)
		{
			if (index == tintIndex)
			{
				TileEntityRGB16 tile = this.getTile(data.world, data.pos);
				return tile != null ? tile.getRGB16(null).getColor() : -1;
			}
		}

		return -1;
	}

	@Override
	public ItemStack getCloneItemStack(LevelReader world, BlockPos pos, BlockState state)
	{
		ItemStack stack = super.getCloneItemStack(world, pos, state);
		TileEntityRGB16 tile = this.getTile(world, pos);
		if (tile != null) RGB16StackHelper.writeRGB16(stack, tile.getRGB16(null));
		return stack;
	}
}

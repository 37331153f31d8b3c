/*
 * Keeps a lantern's color in an attached RGB16 block entity rather than in the block state. Each
 * placed lantern starts with a white entity, and placing from an ItemBlockRGB stack copies that
 * stack's color into it. Dye recoloring changes the color on the server and syncs it, while
 * tinting and pick-block read it back. Every access goes through getTile, which yields null when
 * no such entity is present, so each caller checks for null first.
 */
package dallelin.terraqueous.common.block;

import com.google.common.base.Strings;
import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.LanternBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

import dallelin.core.common.Helpers;
import dallelin.core.common.IColored;
import dallelin.core.common.rgb16.IRGB16_Block;
import dallelin.core.common.rgb16.RGB16;
import dallelin.core.common.rgb16.RGB16StackHelper;
import dallelin.core.common.rgb16.TileEntityRGB16;
import dallelin.terraqueous.Roster;
import dallelin.terraqueous.common.item.ItemBlockRGB;

public class BlockPaperLantern extends LanternBlock implements EntityBlock, IColored, IRGB16_Block
{
	/**
	 * Only the light level is stored, read from the default state, and the block is rebuilt
	 * through the int constructor, so every other property comes back as that constructor's
	 * defaults.
	 */
	public static final MapCodec<LanternBlock> CODEC = RecordCodecBuilder.mapCodec((instance) -> instance.group(
		Codec.INT.fieldOf("light").forGetter((block) -> block.defaultBlockState().getLightEmission())
	).apply(instance, BlockPaperLantern::new));

	@Override
	public MapCodec<LanternBlock> codec()
	{
		return CODEC;
	}

	/**
	 * Boxes are in sixteenths of a block: a cap, a body and a base resting on the floor; the
	 * hanging shape is the same stack raised by three units.
	 */
	private static final VoxelShape SHAPE_NORMAL = Shapes.or(
		Block.box(5D, 9D, 5D, 11D, 10D, 11D),
		Block.box(4D, 1D, 4D, 12D, 9D, 12D),
		Block.box(5D, 0D, 5D, 11D, 1D, 11D)
	);

	private static final VoxelShape SHAPE_HANGING = Shapes.or(
		Block.box(5D, 12D, 5D, 11D, 13D, 11D),
		Block.box(4D, 4D, 4D, 12D, 12D, 12D),
		Block.box(5D, 3D, 5D, 11D, 4D, 11D)
	);

	public BlockPaperLantern(int lightValue)
	{
		// Every state emits the same fixed light level.
		this(Properties.of().mapColor(MapColor.WOOD).strength(2.5F, 2F).sound(Roster.Sounds.TYPE_PAPER).lightLevel((state) -> lightValue));
	}

	protected BlockPaperLantern(Properties properties)
	{
		super(properties);
	}

	@Override
	public BlockEntity newBlockEntity(BlockPos pos, BlockState state)
	{
		return new TileEntityRGB16(Roster.Tiles.RGB16.get(), pos, state, DyeColor.WHITE);
	}

	private TileEntityRGB16 getTile(BlockGetter world, BlockPos pos)
	{
		BlockEntity tile = world.getBlockEntity(pos);
		return tile instanceof TileEntityRGB16 ? ((TileEntityRGB16) tile) : null;
	}

	@Override
	public VoxelShape getShape(BlockState state, BlockGetter world, BlockPos pos, CollisionContext context)
	{
		return state.getValue(HANGING).booleanValue() ? SHAPE_HANGING : SHAPE_NORMAL;
	}

	@Override
	public void setPlacedBy(Level world, BlockPos pos, BlockState state, LivingEntity placer, ItemStack stack)
	{
		TileEntityRGB16 tile = this.getTile(world, pos);
		// Color is copied only when the stack's item is an ItemBlockRGB; a non-player placer is
		// passed as null.
		if (tile != null && stack.getItem() instanceof ItemBlockRGB itemrgb) tile.setRGB16(itemrgb.getRGB16(stack), placer instanceof Player ? ((Player) placer) : null);
	}

	@Override
	public boolean recolorBlock(BlockState state, LevelAccessor world, BlockPos pos, Player player, InteractionHand hand, Direction side, Vec3 hitVec, String dyeName)
	{
		// A null or empty dye name returns false, so the interaction is not treated as handled.
		if (!Strings.isNullOrEmpty(dyeName))
		{
			TileEntityRGB16 tile = getTile(world, pos);

			if (tile != null)
			{
				// Only the server changes and syncs the color; the client still swings and returns
				// true, so both sides report the recolor as done.
				if (!world.isClientSide())
				{
					if (player == null) tile.getRGB16(null).setValues(dyeName);
					else tile.getRGB16(player).recolor(player, dyeName);

					Helpers.syncTile(tile);
				}

				if (player != null) player.swing(hand);

				return true;
			}
		}

		return false;
	}

	@Override
	public int getColorFor(Data data, int index)
	{
		// Only tint index 0 takes the tile's color; other indices, a missing world, position or
		// tile, or a null RGB16 give -1.
		if (data.world != null && data.pos != null && index == 0)
		{
			TileEntityRGB16 tile = getTile(data.world, data.pos);
			
			if (tile != null)
			{
				RGB16 rgb16 = tile.getRGB16(null);
				return rgb16 != null ? rgb16.getColor() : -1;
			}
		}

		return -1;
	}

	@Override
	public ItemStack getCloneItemStack(LevelReader world, BlockPos pos, BlockState state)
	{
		// The picked stack carries the tile's color when one exists, so the copy matches the
		// placed lantern.
		ItemStack stack = new ItemStack(this);
		TileEntityRGB16 tile = this.getTile(world, pos);

		if (tile != null)
		{
			RGB16 rgb16 = tile.getRGB16(null);
			if (rgb16 != null) RGB16StackHelper.writeRGB16(stack, rgb16);
		}

		return stack;
	}
}

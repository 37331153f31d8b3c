/*
 * Implements a colourable, waterloggable flower pot in three sizes whose plant and colour live in
 * a TileEntityFlowerPot block entity. Placement copies the item's colour into that block entity.
 * Right-clicking with a block item swaps in a single plant, sneaking with an empty hand takes the
 * plant out, and dye recolouring writes to the same colour store. Each change is followed by
 * Function.syncTile. Drops, pick-block and tinting all read back from the block entity and fall
 * back to defaults when it is absent.
 */
package dallelin.terraqueous.common.block;

import com.google.common.base.Strings;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.SimpleWaterloggedBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.level.material.Material;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;

import dallelin.core.common.Function;
import dallelin.core.common.IColored;
import dallelin.core.common.rgb16.IRGB16_Block;
import dallelin.core.common.rgb16.RGB16;
import dallelin.core.common.rgb16.RGB16StackHelper;
import dallelin.core.common.rgb16.TileEntityRGB16;
import dallelin.terraqueous.client.render.RenderRegistry;
import dallelin.terraqueous.common.item.ItemBlockRGB;
import dallelin.terraqueous.common.tileentity.TileEntityFlowerPot;

public class BlockFlowerPot extends Block implements EntityBlock, IColored, IRGB16_Block, SimpleWaterloggedBlock
{
	public static final BooleanProperty WATERLOGGED = BlockStateProperties.f_61362_;
	public static final RGB16 BASE_COLOR = new RGB16(10, 5, 4);
	/**
	 * Outline shapes indexed by size from small to large, in sixteenths of a block.
	 */
	private static final VoxelShape[] SHAPE = new VoxelShape[]
	{
			Block.m_49796_(4.5D, 0.0D, 4.5D, 11.5D, 6.0D, 11.5D),
			Block.m_49796_(3.0D, 0.0D, 3.0D, 13.0D, 8.0D, 13.0D),
			Block.m_49796_(1.5D, 0.0D, 1.5D, 14.5D, 10.0D, 14.5D)
	};

	private final int size;

	public BlockFlowerPot(int size)
	{
		super(BlockBehaviour.Properties.m_60939_(Material.f_76278_).m_60978_(0.2F).m_60918_(SoundType.f_56742_));

		// Clamped so the SHAPE lookup stays in range: -1 becomes 0 and 7 becomes 2.
		this.size = Mth.m_14045_(size, 0, SHAPE.length - 1);

		// Pots start not waterlogged; the placement state sets the real value.
		this.m_49959_(this.f_49792_.m_61090_().m_61124_(WATERLOGGED, false));

		this.doLater();
	}

	public void doLater()
	{
		// Registration for tinting happens only on the client; on a dedicated server the lambda is
		// never run.
		DistExecutor.runWhenOn(Dist.CLIENT, () -> () -> RenderRegistry.COLORIZE.add(this));
	}

	@Override
	protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder)
	{
		builder.m_61104_(WATERLOGGED);
	}

	@Override
	public BlockEntity m_142194_(BlockPos pos, BlockState state)
	{
		return new TileEntityFlowerPot(pos, state);
	}

	private TileEntityFlowerPot getTile(BlockGetter world, BlockPos pos)
	{
		BlockEntity tile = world.m_7702_(pos);
		// Returns null for a missing or foreign block entity, so every caller checks before using
		// it.
		return (tile instanceof TileEntityFlowerPot) ? ((TileEntityFlowerPot) tile) : null;
	}

	@Override
	public FluidState m_5888_(BlockState state)
	{
		// A waterlogged pot reports a still water source as its fluid.
		if (state.m_61143_(WATERLOGGED)) return Fluids.f_76193_.m_76068_(false);
		else return super.m_5888_(state);
	}

	@Override
	public BlockState m_5573_(BlockPlaceContext context)
	{
		// Waterlogged only if the fluid at the placement spot is of the still-water type, so
		// flowing water does not count.
		return this.m_49966_().m_61124_(WATERLOGGED, context.m_43725_().m_6425_(context.m_8083_()).m_76152_() == Fluids.f_76193_);
	}

	@Override
	public BlockState m_7417_(BlockState state, Direction facing, BlockState facingState, LevelAccessor world, BlockPos currentPos, BlockPos facingPos)
	{
		// On every neighbour change a waterlogged pot schedules a water tick at its position, so
		// the water around it keeps updating.
		if (state.m_61143_(WATERLOGGED)) world.m_186469_(currentPos, Fluids.f_76193_, Fluids.f_76193_.m_6718_(world));
		return super.m_7417_(state, facing, facingState, world, currentPos, facingPos);
	}

	@Override public VoxelShape m_5940_(BlockState state, BlockGetter world, BlockPos pos, CollisionContext context) { return SHAPE[size]; }

	@Override
	public void m_6402_(Level level, BlockPos pos, BlockState state, LivingEntity placer, ItemStack stack)
	{
		TileEntityRGB16 tile = getTile(level, pos);
		// Colour transfers only from ItemBlockRGB stacks; placers that are not players pass null
		// as the owner.
		if (tile != null && stack.m_41720_() instanceof ItemBlockRGB) tile.setRGB16(((ItemBlockRGB) stack.m_41720_()).getRGB16(stack), placer instanceof Player ? ((Player) placer) : null);
	}

	@Override
	public InteractionResult m_6227_(BlockState state, Level world, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit)
	{
		TileEntityFlowerPot tile = getTile(world, pos);
		if (tile != null && player != null)
		{
			ItemStack heldStack = player.m_21120_(hand);

			if (heldStack.m_41619_())
			{
				// An empty hand acts only while sneaking and with a plant present. The plant is
				// handed back unless the instabuild ability is set, then cleared and synced.
				if (!tile.getPlantStack().m_41619_() && player.m_6047_())
				{
					if (!player.m_150110_().f_35937_) Function.giveItem(player, tile.getPlantStack());
					tile.setPlantStack(ItemStack.f_41583_);
					Function.syncTile(tile);
					return InteractionResult.SUCCESS;
				}
				else return InteractionResult.PASS;
			}
			else
			{
				Item heldItem = heldStack.m_41720_();
				ItemStack giveStack = null;

				// Any block item is accepted. An existing plant is remembered so it can be
				// returned after the new one is in.
				if (heldItem instanceof BlockItem)
				{
					Block block = Block.m_49814_(heldItem);

					if (!tile.getPlantStack().m_41619_()) giveStack = tile.getPlantStack();

					// The plant faces opposite to the player's horizontal direction, i.e. toward
					// the player.
					tile.setPlantFacing(player.m_6350_().m_122424_());
					// A one-item copy goes into the pot; the held stack itself is shrunk further
					// down, and only outside instabuild mode.
					tile.setPlantStack(heldStack.m_41777_().m_41620_(1));
					Function.syncTile(tile);

					// Plays the held block's placement sound with a pitch randomised between 0.9
					// and 1.0.
					world.m_5594_(player, pos, block.m_49962_(block.m_49966_()).m_56777_(), SoundSource.BLOCKS, 1F, 0.9F + (world.f_46441_.nextFloat() * 0.1F));

					if (!player.m_150110_().f_35937_)
					{
						heldStack.m_41774_(1);
						if (giveStack != null) Function.giveItem(player, giveStack);
					}

					return InteractionResult.SUCCESS;
				}
				else return InteractionResult.PASS;
			}
		}
		else return InteractionResult.PASS;
	}

	@Override
	public boolean recolorBlock(BlockState state, LevelAccessor world, BlockPos pos, Player player, InteractionHand hand, Direction side, Vec3 hitVec, String dyeColor)
	{
		// A null or empty dye name changes nothing and returns false.
		if (!Strings.isNullOrEmpty(dyeColor))
		{
			TileEntityFlowerPot tile = getTile(world, pos);

			if (tile != null)
			{
				// The colour changes only on the server, but both sides return true and swing the
				// arm.
				if (!world.m_5776_())
				{
					// Without a player the values are set directly; with one, the player is passed
					// both to fetch the colour and to recolour it.
					if (player == null) tile.getRGB16(null).setValues(dyeColor);
					else tile.getRGB16(player).recolor(player, dyeColor);

					Function.syncTile(tile);
				}

				if (player != null) player.m_6674_(hand);
				return true;
			}
		}

		return false;
	}

	@Override
	public int getColorFor(IColored.Data data, int tintIndex)
	{
		if (data.world != null && data.pos != null)
		{
			TileEntityFlowerPot tile = getTile(data.world, data.pos);
			if (tile != null) return tile.getRGB16(null).getColor();
		}

		// White when no world, position or pot entity is available, which leaves the tint
		// unchanged.
		return 0xffffff;
	}

	@Override
	public List<ItemStack> m_7381_(BlockState state, LootContext.Builder builder)
	{
		List<ItemStack> drops = super.m_7381_(state, builder);

		// The plant is read from the block entity in the loot context and added to the normal
		// drops, so breaking the pot yields the plant as well.
		BlockEntity builderTile = builder.m_78982_(LootContextParams.f_81462_);

		if (builderTile instanceof TileEntityFlowerPot)
		{
			ItemStack plantStack = ((TileEntityFlowerPot) builderTile).getPlantStack();
			if (!plantStack.m_41619_()) drops.add(plantStack);
		}

		return drops;
	}

	@Override
	public ItemStack m_7397_(BlockGetter world, BlockPos pos, BlockState state)
	{
		// The stack carries the placed pot's colour, so picking the block reproduces the same
		// colour.
		ItemStack stack = new ItemStack(this);

		TileEntityFlowerPot tile = getTile(world, pos);
		if (tile != null) RGB16StackHelper.setRGB16(stack, tile.getRGB16(null));

		return stack;
	}

	@Override
	public ItemStack getCloneItemStack(BlockState state, HitResult target, BlockGetter world, BlockPos pos, Player player)
	{
		// Sneaking pick-block gives the plant when one is present; otherwise, or when not
		// sneaking, the normal pick result is used.
		if (player.m_6047_())
		{
			TileEntityFlowerPot tile = getTile(world, pos);
			if (tile != null)
			{
				ItemStack plantStack = tile.getPlantStack();
				if (!plantStack.m_41619_()) return plantStack;
			}
		}

		return super.getCloneItemStack(state, target, world, pos, player);
	}
}

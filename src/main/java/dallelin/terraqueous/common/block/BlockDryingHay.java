/*
 * Hay that dries in place, stepping PROGRESS from 0 to 9 and then turning into the default state
 * of Values.blockHayPile. Placement schedules the first step with a delay that getTickRate takes
 * from the block underneath. Each step then schedules the next, until the hay pile replaces the
 * block. getTickRate also decides whether the hay can stay: a spot it rates 0 fails the support
 * check, and the neighbour update then swaps the hay out. On the client the block is tinted from
 * COLORS according to its PROGRESS.
 */
package dallelin.terraqueous.common.block;

import java.util.Random;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.Tag;
import net.minecraft.util.Mth;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.Material;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.Tags;
import net.minecraftforge.fml.DistExecutor;

import dallelin.core.common.Function;
import dallelin.core.common.IColored;
import dallelin.terraqueous.Values;
import dallelin.terraqueous.client.render.RenderRegistry;
import dallelin.terraqueous.common.item.ItemBlockDryingHay;
import dallelin.terraqueous.common.worldgen.BiomeHelper;

public class BlockDryingHay extends Block implements IColored
{
	/**
	 * Drying stage; 9 is the last stage before the hay pile, and the value also indexes COLORS.
	 */
	public static final IntegerProperty PROGRESS = IntegerProperty.m_61631_("progress", 0, 9);
	protected static final VoxelShape SHAPE = Block.m_49796_(0.0D, 0.0D, 0.0D, 16.0D, 1.0D, 16.0D);

	public BlockDryingHay()
	{
		super(BlockBehaviour.Properties.m_60939_(Material.f_76300_).m_60910_().m_60978_(0.2F).m_60918_(SoundType.f_56740_).m_60955_());
		m_49959_(m_49966_().m_61124_(PROGRESS, 0));
		doLater();
	}

	public void doLater()
	{
		// Only the client registers the block for tinting, so a server never touches
		// RenderRegistry.
		DistExecutor.runWhenOn(Dist.CLIENT, () -> () -> RenderRegistry.COLORIZE.add(this));
	}

	@Override
	protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder)
	{
		super.m_7926_(builder);
		builder.m_61104_(PROGRESS);
	}

	@Override
	public VoxelShape m_5940_(BlockState state, BlockGetter world, BlockPos pos, CollisionContext collisionContext)
	{
		return SHAPE;
	}

	@Override
	public void m_6807_(BlockState state, Level world, BlockPos pos, BlockState oldState, boolean moving)
	{
		// The delay comes from the block below, whose tags and biome set the drying speed.
		world.m_186460_(pos, this, getTickRate(world, pos.m_7495_()));
		super.m_6807_(state, world, pos, oldState, moving);
	}

	@Override
	public BlockState m_7417_(BlockState state, Direction face, BlockState stateFacing, LevelAccessor world, BlockPos pos, BlockPos posFacing)
	{
		// Once the state fails its survival check at this position, it becomes the default state
		// of Blocks.f_50016_.
		return state.m_60710_(world, pos) ? super.m_7417_(state, face, stateFacing, world, pos, posFacing) : Blocks.f_50016_.m_49966_();
	}

	@Override
	public boolean m_7898_(BlockState state, LevelReader world, BlockPos pos)
	{
		int rate = BlockDryingHay.getTickRate(world, pos.m_7495_());
		// Of getTickRate's possible results (0, 300, 400, 600 and 900), only 0 falls under 20.
		if (rate < 20) return false;
		VoxelShape shape = world.m_8055_(pos.m_7495_()).m_60812_(world, pos.m_7495_());
		if (shape == Shapes.m_83144_() || Block.m_49918_(shape, Direction.UP)) return true;
		if (shape.m_83281_()) return false;
		AABB aabb = shape.m_83215_();
		// The bounding box gets a 1/64 tolerance: three bounds must reach 63/64 and two must stay
		// at or under 1/64. A support ending at 0.99 of a block therefore still holds the hay.
		return aabb.f_82292_ >= 63D / 64D && aabb.f_82288_ <= 1D / 64D && aabb.f_82290_ <= 1D / 64D && aabb.f_82291_ >= 63D / 64D && aabb.f_82293_ >= 63D / 64D;
	}

	@Override
	public void m_7458_(BlockState state, ServerLevel world, BlockPos pos, Random random)
	{
		int progress = state.m_61143_(PROGRESS);
		boolean hasRain = world.m_46758_(pos);

		if (!hasRain)
		{
			if (progress < 9) // From 0 to 8
			{
				Function.setBlock(world, pos, state.m_61124_(PROGRESS, progress + 1), true);
			}
			else //From 9 to "block.terraqueous.hay_pile"
			{
				Function.setBlock(world, pos, Values.blockHayPile.m_49966_(), true);
			}
		}

		// Rain keeps the same stage and retries after the delay. After the stage-9 step the hay
		// pile has already replaced this block, so nothing is scheduled.
		if (hasRain || progress < 9) world.m_186460_(pos, this, getTickRate(world, pos.m_7495_()));
	}

	/**
	 * IColored
	 */
	public static int[]COLORS = new int[]{0x437025,0x50792D,0x5D8135,0x6A8A3D,0x789345,0x859B4C,0x92A454,0xA0AD5D,0xADB564,0xB9BE6C};
	/**
	 * PROGRESS is clamped to 0-9 to index the ten COLORS; another block's state, or a null state,
	 * gets white.
	 */
	@Override public int getColorFor(Data data, int tintIndex) { return (data.state != null && data.state.m_60734_() == this) ? COLORS[Mth.m_14045_(data.state.m_61143_(PROGRESS), 0, 9)] : 0xFFFFFF; }

	public static final Tag.Named<Block>HIGH_TEMP = BlockTags.m_13116_("forge:high_temp");
	/**
	 * Tick delay between drying steps, lower is "warmer", based on its surroundings
	 * @param world	World to check
	 * @param pos	Position to check
	 * @return		Tick delay, or 0 where the hay can not dry
	 */
	public static int getTickRate(LevelReader world, BlockPos pos)
	{
		// Heat below is checked before the biome, so a HIGH_TEMP support gives 300 even in a cold
		// biome.
		Block block = world.m_8055_(pos).m_60734_();
		if (HIGH_TEMP.m_8110_(block)) return 300; // hot blocks dry fastest
		if ((Tags.Blocks.STONE.m_8110_(block) || Tags.Blocks.COBBLESTONE.m_8110_(block) || Tags.Blocks.SANDSTONE.m_8110_(block)))
		{
			Fluid fluid = world.m_6425_(pos.m_7495_()).m_76152_();
			// Example: sandstone over fluid at 1300 or more gives 300. Over cooler fluid it falls
			// through, giving 600 in a hot biome or 900 elsewhere.
			if (fluid.getAttributes().getTemperature() >= 1300) return 300; // very hot fluid below the stone
		}

		Biome biome = world.m_46857_(pos); Biome.BiomeCategory cat = biome.m_47567_();
		if (BiomeHelper.isCold(biome) || biome.m_47533_()) return 0; // no drying here
		if (cat == Biome.BiomeCategory.NETHER) return 400;

		if (BiomeHelper.isHot(biome) && (Tags.Blocks.SAND.m_8110_(block) || Tags.Blocks.SANDSTONE.m_8110_(block))) return 600; // sand in a hot biome
		return 900;
	}

	@Override
	public ItemStack m_7397_(BlockGetter world, BlockPos pos, BlockState state)
	{
		// The picked stack carries the current PROGRESS through ItemBlockDryingHay.create.
		return ItemBlockDryingHay.create(new ItemStack(this), state.m_61143_(PROGRESS));
	}
}

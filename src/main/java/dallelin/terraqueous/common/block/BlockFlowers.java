/*
 * Flower block with a two-step SIZE state (0 and 1) that grows and then spreads copies of itself.
 * Growth comes from grow, reached either through bonemeal (canGrow and canUseBonemeal gate it) or
 * through m_7455_ when world.m_46461_() holds. grow raises SIZE while it is below maxSize, and a
 * full-size flower that is not standing on Values.blockPlanter calls spreadFlower instead.
 * Placement rules in m_7898_ are shared by ticking and spreading. An optional IInteractionHandler
 * can override the stew effect, its duration and entity contact.
 */
package dallelin.terraqueous.common.block;

import java.util.Random;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.FlowerBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.level.material.Material;
import net.minecraftforge.common.IForgeShearable;

import dallelin.core.common.Function;
import dallelin.core.common.IBonemealable;
import dallelin.terraqueous.Values;
import dallelin.terraqueous.api.plant.PlantAPI;
import dallelin.terraqueous.common.item.ItemBlockFlowers;
import dallelin.terraqueous.common.misc.IInteractionHandler;
import dallelin.terraqueous.common.misc.PlantFunctions;
import dallelin.terraqueous.common.worldgen.BiomeHelper;

public class BlockFlowers extends FlowerBlock implements IBonemealable, IForgeShearable
{
	public final static IntegerProperty SIZE = IntegerProperty.m_61631_("size", 0, 1);
	/**
	 * Null when built through the effect/duration constructor, in which case every handler-based
	 * override falls back to inherited behaviour.
	 */
	private IInteractionHandler handler = null;

	public BlockFlowers(IInteractionHandler handler)
	{
		this(MobEffects.f_19613_, 4);
		this.handler = handler;
	}

	public BlockFlowers(MobEffect effect, int effectDuration)
	{
		super(effect, effectDuration, BlockBehaviour.Properties.m_60939_(Material.f_76300_).m_60910_().m_60977_().m_60978_(0.0F).m_60918_(SoundType.f_56740_));
		// New flowers start at SIZE 0, so they must grow once before they can spread.
		this.m_49959_(this.m_49966_().m_61124_(SIZE, 0));
	}

	@Override
	protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder)
	{
		super.m_7926_(builder);
		builder.m_61104_(SIZE);
	}

	public static int maxSize()
	{
		return 1;
	}

	@Override
	public boolean m_6864_(BlockState state, BlockPlaceContext useContext)
	{
		return true;
	}

	@Override
	protected boolean m_6266_(BlockState state, BlockGetter world, BlockPos pos)
	{
		return BlockTags.f_144274_.m_8110_(state.m_60734_()) || state.m_60734_() == Blocks.f_50440_ || state.m_60734_() == Values.blockPlanter;
	}

	@Override
	public boolean canGrow(Level world, BlockPos pos, BlockState state, boolean isClient)
	{
		// A flower can grow while SIZE is below maxSize. Once full, it can still grow through
		// spreading, unless it stands on a planter.
		return state.m_61143_(SIZE) < maxSize() || Function.getBlockDown(world, pos) != Values.blockPlanter;
	}

	@Override
	public boolean canUseBonemeal(Level world, Random random, BlockPos pos, BlockState state)
	{
		// Even when growth is possible, bonemeal takes effect only 45% of the time.
		return this.canGrow(world, pos, state, world.f_46443_) && random.nextFloat() < 0.45D;
	}

	@Override
	public void grow(Level world, Random rand, BlockPos pos, BlockState state)
	{
		// Nothing changes while world.f_46443_ is true.
		if (!world.f_46443_)
		{
			if (state.m_61143_(SIZE) < maxSize())
			{
				Function.setBlock(world, pos, state.m_61124_(SIZE, state.m_61143_(SIZE) + 1), true);
			}
			else if (Function.getBlockDown(world, pos) != Values.blockPlanter)
			{
				spreadFlower(world, rand, pos, state);
			}
		}
	}

	@Override
	public void m_7455_(BlockState state, ServerLevel world, BlockPos pos, Random random)
	{
		// When m_7898_ fails, the block is removed with m_46961_(pos, true) instead of growing.
		if (!world.f_46443_ && world.m_46461_())
		{
			if (this.m_7898_(state, world, pos))
			{
				if (state.m_61143_(SIZE) < maxSize())
				{
					// Size growth and spreading are checked through separate PlantFunctions gates,
					// canGrow and canSpread.
					if (PlantFunctions.canGrow(world, pos, PlantAPI.PlantType.FLOWER)) grow(world, random, pos, state);
				}
				else if (Function.getBlockDown(world, pos) != Values.blockPlanter && PlantFunctions.canSpread(world, pos, PlantAPI.PlantType.FLOWER))
				{
					grow(world, random, pos, state);
				}
			}
			else
			{
				world.m_46961_(pos, true);
			}
		}
	}

	private void spreadFlower(Level world, Random random, BlockPos pos, BlockState state)
	{
		byte maxAttempts = PlantFunctions.getMaxPlacementAttempts(world, pos, PlantAPI.PlantType.FLOWER);
		byte[] spreadRadius = PlantFunctions.getSpreadRadius(world, pos, PlantAPI.PlantType.FLOWER);

		// Each failed attempt moves pos to the rejected spot, so the search is a random walk whose
		// offsets add up, not repeated draws around the parent.
		for (byte attempt = 0; attempt < maxAttempts; attempt++)
		{
			// The horizontal radius spreadRadius[0] is used for both x and z, and spreadRadius[1]
			// is used for y.
			BlockPos sPos = pos.m_142082_(getOffset(spreadRadius[0], random), getOffset(spreadRadius[1], random), getOffset(spreadRadius[0], random));
			BlockState sState = world.m_8055_(sPos);

			if (sState.m_60795_() && this.m_7898_(sState, world, sPos) && canSpreadHere(world, sPos))
			{
				// Only the first acceptable spot gets a new flower. It copies this state but is
				// reset to SIZE 0.
				Function.setBlock(world, sPos, state.m_61124_(SIZE, 0), true);
				return;
			}

			pos = sPos;
		}
	}

	private int getOffset(int spreadRadius, Random random)
	{
		// The difference of two draws gives a value from -(r-1) to r-1 that favours small offsets.
		// For example, r = 3 yields -2 to 2. r must be positive, or nextInt throws.
		return random.nextInt(spreadRadius) - random.nextInt(spreadRadius);
	}

	private boolean canSpreadHere(Level world, BlockPos pos)
	{
		if (Function.getBlockDown(world, pos) == Values.blockPlanter) return false;

		byte touching = 0;
		byte total = 0;
		byte air = 0;

		byte sX, sZ;

		// Scans the 24 cells around pos in a 5x5 square on the same y level, skipping the centre.
		for (sX = -2; sX <= 2; sX++)
		{
			for (sZ = -2; sZ <= 2; sZ++)
			{
				if (sX != 0 || sZ != 0)
				{
					BlockPos sPos = pos.m_142082_(sX, 0, sZ);

					if (world.m_46859_(sPos))
					{
						air++;
					}
					else if (world.m_8055_(sPos).m_60734_() == this)
					{
						total++;

						// touching counts only the four orthogonally adjacent cells that hold this
						// same block.
						if (sZ == 0 && (sX == -1 || sX == 1))
							touching++;
						if (sX == 0 && (sZ == -1 || sZ == 1))
							touching++;
					}
				}
			}
		}

		// Only spread into open spots that are not crowded by the same flower
		return touching < 2 && total < 2 && air > 12;
	}

	@Override
	public boolean m_7898_(BlockState state, LevelReader world, BlockPos pos)
	{
		// A planter beneath always allows the flower, skipping the biome and ground checks below.
		if (Function.getBlockDown(world, pos) == Values.blockPlanter) return true;
		Biome biome = world.m_46857_(pos);
		// Freezing or snowy biomes reject the flower, unless it is on a planter.
		if (BiomeHelper.isFreezing(biome) || biome.m_47530_() == Biome.Precipitation.SNOW) return false;
		return Function.getBlockDown(world, pos) != Blocks.f_50093_ && super.m_7898_(state, world, pos);
	}

	@Override
	public ItemStack m_7397_(BlockGetter world, BlockPos pos, BlockState state)
	{
		// The picked item keeps the flower's SIZE through ItemBlockFlowers.create.
		return ItemBlockFlowers.create(new ItemStack(this), state.m_61143_(SIZE));
	}

	@Override
	public MobEffect m_53521_()
	{
		MobEffect effect = handler != null ? handler.getStewEffect(this) : null;
		// A null handler result falls back to the inherited effect.
		return effect != null ? effect : super.m_53521_();
	}

	@Override
	public int m_53522_()
	{
        int duration = handler != null ? handler.getStewEffectDuration(this) : -1;
		// A negative handler duration means no override.
		return duration > -1 ? duration : super.m_53522_();
	}

	@Override
	public void m_7892_(BlockState state, Level world, BlockPos pos, Entity entity)
	{
		// Inherited contact behaviour runs only when a handler exists and returns false. With no
		// handler, it never runs.
		if (handler != null && !handler.onEntityCollision(state, world, pos, entity))
		{
			super.m_7892_(state, world, pos, entity);
		}
	}
}

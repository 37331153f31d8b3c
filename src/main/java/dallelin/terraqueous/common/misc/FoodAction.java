/*
 * Pluggable behaviours for food items: a base with do-nothing hooks for using the item on a block
 * and for finishing eating it, plus three subclasses that each override one hook. Spawning an
 * entity and placing a block act on use and remove one item on success. Applying potion effects
 * acts on finish and returns the stack unchanged. A subclass built from unusable arguments stays
 * inert.
 */
package dallelin.terraqueous.common.misc;

import java.lang.reflect.Constructor;

import net.minecraft.block.Block;
import net.minecraft.block.BlockSnow;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.item.ItemStack;
import net.minecraft.potion.PotionEffect;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.common.IPlantable;

import dallelin.core.common.Function;

/**
 * Needs to be explicitly overridden
 */
public abstract class FoodAction
{
	/**
	 * Returns whether the use was handled; the default handles nothing.
	 */
	public boolean doUseAction(ItemStack item, EntityPlayer player, World world, BlockPos pos, EnumFacing side)
	{
		return false;
	}

	/**
	 * Returns the stack left after eating; the default hands back the same one.
	 */
	public ItemStack doFinishAction(ItemStack item, World world, EntityPlayer player)
	{
		return item;
	}

	public static class FoodActionSpawnEntity extends FoodAction
	{
		/**
		 * Stays null if the class is not an Entity or lacks a (World, double, double, double)
		 * constructor; the exception is discarded and the action then always returns false.
		 */
		private Constructor<Entity> constructor;

		public FoodActionSpawnEntity(Class<?> entity)
		{
			if (Entity.class.isAssignableFrom(entity))
			{
				try
				{
					@SuppressWarnings("unchecked")
					Constructor<Entity> con = (Constructor<Entity>) entity.getDeclaredConstructor(World.class, double.class, double.class, double.class);
					this.constructor = con;
				}
				catch (Exception e) {}
			}
		}

		@Override
		public boolean doUseAction(ItemStack item, EntityPlayer player, World world, BlockPos pos, EnumFacing side)
		{
			if (this.constructor != null)
			{
				// Spawning needs a sneaking player, or no player at all.
				if (player == null || player.func_70093_af())
				{
					IBlockState state = world.func_180495_p(pos);

					// The entity appears in the clicked block's space only when that block is a
					// single snow layer; otherwise it appears in the neighbouring block on the
					// clicked side.
					if (state.func_177230_c() != Blocks.field_150431_aC || ( (int) state.func_177229_b(BlockSnow.field_176315_a) ) > 1)
						pos = pos.func_177972_a(side);

					Entity entity = null;

					try
					{
						// Centred on the block horizontally, a quarter block above its floor.
						entity = constructor.newInstance(world, pos.func_177958_n() + 0.5, pos.func_177956_o() + 0.25, pos.func_177952_p() + 0.5);
					}
					catch (Exception e) {}

					if (entity != null)
					{
						// Added to the world only on the server, while the stack shrinks on both
						// sides.
						if (!world.field_72995_K)
							world.func_72838_d(entity);

						item.func_190918_g(1);

						return true;
					}
				}
			}

			return false;
		}
	}

	public static class FoodActionPlaceBlock extends FoodAction
	{
		private IBlockState state;
		private EnumFacing facing;

		/**
		 * Only the first facing is kept; with none, any clicked side is accepted.
		 */
		public FoodActionPlaceBlock(IBlockState state, EnumFacing...facing)
		{
			this.state = state;

			if (facing != null && facing.length > 0)
				this.facing = facing[0];
		}

		@Override
		public boolean doUseAction(ItemStack item, EntityPlayer player, World world, BlockPos pos, EnumFacing side)
		{
			if (state != null)
				if (facing == null || side == facing)
				{
					BlockPos place = pos.func_177972_a(side);

					if (world.func_175623_d(place))
						if (player.func_175151_a(place, side.func_176734_d(), item))
						{
							Function.setBlock(world, place, state, false);

							// A plant is checked after placement against the clicked block. If
							// that block can't sustain it, the plant is removed, nothing is used
							// up and false is returned.
							if (state.func_177230_c() instanceof IPlantable)
							{
								IBlockState gState = world.func_180495_p(pos);
								Block gBlock = gState.func_177230_c();

								if (!gBlock.canSustainPlant(gState, world, pos, side, (IPlantable) state.func_177230_c()))
								{
									world.func_175698_g(place);
									return false;
								}
							}

							item.func_190918_g(1);
							Function.sync(world, place, state);
							return true;
						}
				}

			return false;
		}
	}

	public static class FoodActionPotion extends FoodAction
	{
		private PotionEffect[] effects;

		public FoodActionPotion(PotionEffect...effects)
		{
			this.effects = effects;
		}

		@Override
		public ItemStack doFinishAction(ItemStack item, World world, EntityPlayer player)
		{
			if (player != null && effects != null)
				for (PotionEffect effect : effects)
					player.func_70690_d(new PotionEffect(effect));

			return item;
		}
	}
}

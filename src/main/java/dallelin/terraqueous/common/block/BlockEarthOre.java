/*
 * Provides a single block type for two base materials, endimium and burnium, each in an ore style
 * and four decorative styles, all packed into one variant property. The variant's number is the
 * base value plus the style value. Most overrides read the variant through getEnumType and branch
 * either on the base or on whether the style is ORE. Burnium variants damage living entities that
 * reach the contact handlers, while endimium variants pass them to teleportEntity, gated by a
 * shared five-second cache of entity ids. Rotating a non-ore variant cycles its style.
 */
package dallelin.terraqueous.common.block;

import com.google.common.cache.Cache;
import com.google.common.cache.CacheBuilder;

import java.util.concurrent.TimeUnit;

import net.minecraft.block.Block;
import net.minecraft.block.SoundType;
import net.minecraft.block.material.Material;
import net.minecraft.block.properties.IProperty;
import net.minecraft.block.properties.PropertyEnum;
import net.minecraft.block.state.BlockStateContainer;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.boss.EntityDragon;
import net.minecraft.entity.monster.EntityEnderman;
import net.minecraft.entity.monster.EntityEndermite;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.SoundEvents;
import net.minecraft.item.ItemStack;
import net.minecraft.pathfinding.PathNodeType;
import net.minecraft.util.BlockRenderLayer;
import net.minecraft.util.DamageSource;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumParticleTypes;
import net.minecraft.util.IStringSerializable;
import net.minecraft.util.NonNullList;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.MathHelper;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;
import net.minecraft.world.WorldServer;

import dallelin.core.common.Function;
import dallelin.terraqueous.Terraqueous;
import dallelin.terraqueous.Values;

public class BlockEarthOre extends Block
{
	public static final PropertyEnum<EnumType> VARIANT = PropertyEnum.func_177709_a("variant", EnumType.class);
	/**
	 * Maps an entity id to a placeholder byte, and each entry expires five seconds after it is
	 * written, so an entity id triggers the endimium effect at most once per window however many
	 * endimium blocks it touches. The cache is static, so every position and every world shares
	 * it.
	 */
	private static Cache<Integer, Byte> cacheTeleport = CacheBuilder.newBuilder().expireAfterWrite(5, TimeUnit.SECONDS).build();
	/**
	 * Returned for every variant by func_180646_a, this box is the unit cube inset by 0.01 on each
	 * side.
	 */
	private static AxisAlignedBB COLLISION = new AxisAlignedBB(0.01D, 0.01D, 0.01D, 0.99D, 0.99D, 0.99D);

	public BlockEarthOre()
	{
		super(Material.field_151576_e);
		func_149647_a(Values.tabTerraqueous);
		func_149672_a(SoundType.field_185851_d);
		func_149711_c(5.0F);
		func_149752_b(15.0F);
		setHarvestLevel("pickaxe", 2);
	}

	@Override
	protected BlockStateContainer func_180661_e()
	{
		return new BlockStateContainer(this, new IProperty[] { VARIANT });
	}

	/**
	 * Resolves a stored number through byValue, which clamps it to 0-15, so unused numbers (2, 5,
	 * 8, 11, 14, 15) and any out-of-range value become ENDIMIUM_ORE.
	 */
	@Override
	public IBlockState func_176203_a(int meta)
	{
		return func_176223_P().func_177226_a(VARIANT, EnumType.byValue(meta));
	}

	/**
	 * Returns the variant's own value, so every defined variant survives a round trip through
	 * func_176203_a.
	 */
	@Override
	public int func_176201_c(IBlockState state)
	{
		return getEnumType(state).getValue();
	}

	/**
	 * Ore variants return 3.0 and every other variant returns 5.0, the figure also set in the
	 * constructor.
	 */
	@Override
	public float func_176195_g(IBlockState state, World world, BlockPos pos)
	{
		EnumType type = getEnumType(state);
		return type.isOre() ? 3.0F : 5.0F;
	}

	@Override
	public AxisAlignedBB func_180646_a(IBlockState blockState, IBlockAccess world, BlockPos pos)
	{
		return COLLISION;
	}

	@Override
	public int func_180651_a(IBlockState state)
	{
		EnumType type = getEnumType(state);
		return type.getValue();
	}

	/**
	 * Ore variants replace the default drops with two stacks looked up by name, while decorative
	 * variants use super. With fortune 0, nextInt(2) gives 0 or 1, so ENDIMIUM_ORE yields 1-2
	 * dustEndimium and 2-3 dustTinyEndimium. Each fortune level raises both upper bounds by one.
	 */
	@Override
	public void getDrops(NonNullList<ItemStack> drops, IBlockAccess world, BlockPos pos, IBlockState state, int fortune)
	{
		EnumType type = getEnumType(state);

		if (type.isOre())
		{
			// The ore variants have only the values 0 and 1, so these two cases cover every ore.
			switch (type.getValue())
			{
				case 0:
					Function.attemptAdd(drops, Function.getOre("dustEndimium", 1 + Function.random.nextInt(2 + fortune)));
					Function.attemptAdd(drops, Function.getOre("dustTinyEndimium", 2 + Function.random.nextInt(2 + fortune)));
					break;
				case 1:
					Function.attemptAdd(drops, Function.getOre("dustBurnium", 1 + Function.random.nextInt(2 + fortune)));
					Function.attemptAdd(drops, Function.getOre("dustTinyBurnium", 2 + Function.random.nextInt(2 + fortune)));
					break;
			}
		}
		else super.getDrops(drops, world, pos, state, fortune);
	}

	@Override
	public boolean canSilkHarvest(World world, BlockPos pos, IBlockState state, EntityPlayer player)
	{
		EnumType type = getEnumType(state);
		// Ore variants always allow silk harvesting; other variants defer to the superclass.
		return type.isOre() ? true : super.canSilkHarvest(world, pos, state, player);
	}

	@Override
	public boolean isSideSolid(IBlockState state, IBlockAccess world, BlockPos pos, EnumFacing side)
	{
		return true;
	}

	@Override
	public boolean isBeaconBase(IBlockAccess world, BlockPos pos, BlockPos beacon)
	{
		// Reads the state from the world at pos, not a passed-in state, and only decorative
		// variants count as a beacon base.
		EnumType type = getEnumType(world.func_180495_p(pos));
		return type.isOre() ? false : true;
	}

	@Override
	public boolean canEntityDestroy(IBlockState state, IBlockAccess world, BlockPos pos, Entity entity)
	{
		EnumType type = getEnumType(state);
		// An EntityDragon cannot destroy any endimium variant, ore or decorative; every other case
		// defers to super.
		return entity instanceof EntityDragon && type.getBaseType() == EnumBase.ENDIMIUM ? false : super.canEntityDestroy(state, world, pos, entity);
	}

	@Override
	public void func_176199_a(World world, BlockPos pos, Entity entity)
	{
		// Looks up the current state at pos and reuses func_180634_a, so both entry points share
		// one effect path.
		func_180634_a(world, pos, world.func_180495_p(pos), entity);
	}

	/**
	 * Only EntityLivingBase instances are affected. Burnium deals 1.0 damage from
	 * DamageSource.field_76370_b unless func_70045_F is true, and passes 2 (ore) or 4 (decorative)
	 * to func_70015_d. Endimium acts only when field_72995_K is false and the entity id has no
	 * live cache entry.
	 */
	@Override
	public void func_180634_a(World world, BlockPos pos, IBlockState state, Entity entity)
	{
		EnumType type = getEnumType(state);

		if (type != null && entity instanceof EntityLivingBase)
		{
			switch (type.getBaseType())
			{
				case BURNIUM:
				{
					if (!entity.func_70045_F())
					{
						entity.func_70097_a(DamageSource.field_76370_b, 1.0F);
						entity.func_70015_d(type.isOre() ? 2 : 4);
					}

					break;
				}
				case ENDIMIUM:
				{
					if (!world.field_72995_K && cacheTeleport.getIfPresent(entity.func_145782_y()) == null)
					{
						// The cache entry is written before the type exclusion below, so endermen,
						// endermites and dragons also take a slot even though they are never
						// moved.
						cacheTeleport.put(entity.func_145782_y(), (byte) 0);

						// The teleport range is 4 for ore and 16 for decorative variants.
						if (!(entity instanceof EntityEnderman) && !(entity instanceof EntityEndermite) && !(entity instanceof EntityDragon))
							teleportEntity(world, pos, (EntityLivingBase) entity, type.isOre() ? 4 : 16);
					}

					break;
				}
			}
		}
	}

	/**
	 * Picks a random target around the entity. While y stays above 0, it walks down one cell at a
	 * time until a cell passes func_175623_d, the block below it has a material passing
	 * func_76230_c, and the cells above cover the entity's height. On success the entity moves to
	 * that cell, a particle trail is drawn between the two positions, and a sound plays. If
	 * func_175667_e rejects the first target, nothing happens and there is no retry.
	 */
	public static void teleportEntity(World world, BlockPos pos, EntityLivingBase entity, int distance)
	{
		// The horizontal offset is nextInt(2*d) - d, so for d 16 it is -16..15. The vertical
		// offset subtracts d/4 instead, so for d 16 it is -4..27 and for d 4 it is -1..6. The int
		// cast truncates toward zero rather than flooring.
		int targetX = (int) (entity.field_70165_t + world.field_73012_v.nextInt(distance * 2) - distance);
		int targetY = (int) (entity.field_70163_u + world.field_73012_v.nextInt(distance * 2) - distance / 4);
		int targetZ = (int) (entity.field_70161_v + world.field_73012_v.nextInt(distance * 2) - distance);
		double startX = entity.field_70165_t;
		double startY = entity.field_70163_u;
		double startZ = entity.field_70161_v;
		BlockPos target = new BlockPos(targetX, targetY, targetZ);

		if (world.func_175667_e(target))
		{
			boolean spotGood = false;
			// Sets the number of cells to clear, taken from func_76123_f of field_70131_O. The
			// loop below starts at 1 because the target cell itself was already tested.
			int height = MathHelper.func_76123_f(entity.field_70131_O);

			// If no cell qualifies before y reaches 0, spotGood stays false and the entity is not
			// moved.
			while (!spotGood && target.func_177956_o() > 0)
			{
				if (world.func_175623_d(target) && world.func_180495_p(target.func_177977_b()).func_185904_a().func_76230_c())
				{
					spotGood = true;

					for (int check = 1; check < height; check++)
						if (!world.func_175623_d(target.func_177981_b(check)))
							spotGood = false;
				}

				if (!spotGood)
					target = target.func_177977_b();
			}

			if (spotGood)
			{
				// Uses targetX and targetZ because the search only changes target's y, and the
				// +0.5 centres the entity in the cell. Players are moved through func_70634_a and
				// all other entities through func_70107_b.
				if (entity instanceof EntityPlayer)
					entity.func_70634_a(targetX + 0.5F, target.func_177956_o(), targetZ + 0.5F);
				else entity.func_70107_b(targetX + 0.5F, target.func_177956_o(), targetZ + 0.5F);

				short steps = 128;
				for (int i = 0; i < steps; i++)
				{
					// progress runs from 0 at i 0 to exactly 1 at i 127, so the 128 particles span
					// both endpoints. The entity fields already hold the new position here. Spread
					// is field_70130_N times 2 horizontally and up to field_70131_O vertically.
					double progress = (double) i / ((double) steps - 1.0D);
					float vx = (world.field_73012_v.nextFloat() - 0.5F) * 0.2F;
					float vy = (world.field_73012_v.nextFloat() - 0.5F) * 0.2F;
					float vz = (world.field_73012_v.nextFloat() - 0.5F) * 0.2F;
					double px = startX + (entity.field_70165_t - startX) * progress + (world.field_73012_v.nextDouble() - 0.5D) * (double) entity.field_70130_N * 2.0D;
					double py = startY + (entity.field_70163_u - startY) * progress + world.field_73012_v.nextDouble() * (double) entity.field_70131_O;
					double pz = startZ + (entity.field_70161_v - startZ) * progress + (world.field_73012_v.nextDouble() - 0.5D) * (double) entity.field_70130_N * 2.0D;
					if (world instanceof WorldServer)
						((WorldServer) world).func_175739_a(EnumParticleTypes.PORTAL, px, py, pz, 0, vx, vy, vz, 1.0D, new int[] {});
					else world.func_175688_a(EnumParticleTypes.PORTAL, px, py, pz, vx, vy, vz, new int[] {});
				}

				// The sound is played twice: once at the block's position with a null player, and
				// once from the entity.
				world.func_184133_a((EntityPlayer) null, pos, SoundEvents.field_187534_aX, SoundCategory.BLOCKS, 1.0F, 1.0F);
				entity.func_184185_a(SoundEvents.field_187534_aX, 1.0F, 1.0F);
			}
		}
	}

	@Override
	public boolean rotateBlock(World world, BlockPos pos, EnumFacing axis)
	{
		// Ore variants refuse to rotate. Decorative variants cycle BLOCK, SMOOTH, GROOVE, RINGS,
		// back to BLOCK, and keep their base. For example, BURNIUM_GROOVE (1 + 9) becomes
		// BURNIUM_RINGS (1 + 12 = 13).
		IBlockState state = world.func_180495_p(pos);
		EnumType type = getEnumType(state);

		if (type.isOre())
			return false;
		else
		{
			EnumStyle style = type.getStyleType();

			switch (style)
			{
				// This case cannot be reached here, because isOre already returned for the ORE
				// style.
				case ORE:
					return false;
				case BLOCK:
					style = EnumStyle.SMOOTH;
					break;
				case SMOOTH:
					style = EnumStyle.GROOVE;
					break;
				case GROOVE:
					style = EnumStyle.RINGS;
					break;
				case RINGS:
					style = EnumStyle.BLOCK;
					break;
			}

			state = state.func_177226_a(VARIANT, EnumType.withTypes(type.getBaseType(), style));
			Function.setBlock(world, pos, state, true);
			return true;
		}
	}

	@Override
	public int getLightValue(IBlockState state, IBlockAccess world, BlockPos pos)
	{
		EnumType type = getEnumType(state);
		// Light is the base light plus the style light, so BURNIUM_BLOCK gives 8 + 2 = 10 and
		// ENDIMIUM_ORE gives 4 + 0 = 4.
		return type.getLight();
	}

	@Override
	public boolean canRenderInLayer(IBlockState state, BlockRenderLayer layer)
	{
		// Every variant draws in SOLID, and only ORE-style variants also draw in TRANSLUCENT.
		return layer == BlockRenderLayer.SOLID || layer == BlockRenderLayer.TRANSLUCENT && getEnumType(state).getStyleType() == EnumStyle.ORE;
	}

	@Override
	public PathNodeType getAiPathNodeType(IBlockState state, IBlockAccess world, BlockPos pos)
	{
		// Every burnium variant is marked DANGER_FIRE for pathing; endimium variants defer to
		// super.
		return getEnumType(state).getBaseType() == EnumBase.BURNIUM ? PathNodeType.DANGER_FIRE : super.getAiPathNodeType(state, world, pos);
	}

	/**
	 * When the state lacks VARIANT, falls back to ENDIMIUM_ORE and reports through
	 * Terraqueous.errorPropertyNotFound, so callers never get null.
	 */
	private EnumType getEnumType(IBlockState state)
	{
		EnumType type;

		try { type = (EnumType) state.func_177229_b(VARIANT); }
		catch (Exception e)
		{
			type = EnumType.ENDIMIUM_ORE;
			Terraqueous.errorPropertyNotFound("BlockEarthOre.VARIANT", "ENDIMIUM_ORE", state.toString());
		}

		return type;
	}

	/**
	 * Each constant's value is its base value plus its style value. Style values step by three,
	 * leaving 2, 5, 8, 11, 14 and 15 unused in the 0-15 array.
	 */
	public static enum EnumType implements IStringSerializable
	{
		ENDIMIUM_ORE(0, EnumBase.ENDIMIUM, EnumStyle.ORE),
		BURNIUM_ORE(1, EnumBase.BURNIUM, EnumStyle.ORE),
		ENDIMIUM_BLOCK(3, EnumBase.ENDIMIUM, EnumStyle.BLOCK),
		BURNIUM_BLOCK(4, EnumBase.BURNIUM, EnumStyle.BLOCK),
		ENDIMIUM_SMOOTH(6, EnumBase.ENDIMIUM, EnumStyle.SMOOTH),
		BURNIUM_SMOOTH(7, EnumBase.BURNIUM, EnumStyle.SMOOTH),
		ENDIMIUM_GROOVE(9, EnumBase.ENDIMIUM, EnumStyle.GROOVE),
		BURNIUM_GROOVE(10, EnumBase.BURNIUM, EnumStyle.GROOVE),
		ENDIMIUM_RINGS(12, EnumBase.ENDIMIUM, EnumStyle.RINGS),
		BURNIUM_RINGS(13, EnumBase.BURNIUM, EnumStyle.RINGS);

		private final byte value;
		private final EnumBase base;
		private final EnumStyle style;

		private EnumType(int value, EnumBase base, EnumStyle style)
		{
			this.value = (byte) value;
			this.base = base;
			this.style = style;
		}

		public byte getValue()
		{
			return this.value;
		}

		public EnumBase getBaseType()
		{
			return this.base;
		}

		public EnumStyle getStyleType()
		{
			return this.style;
		}

		public int getLight()
		{
			return this.base.getLight() + this.style.getLight();
		}

		public boolean isOre()
		{
			return this.style != null && this.style == EnumStyle.ORE;
		}

		public IBlockState state()
		{
			// Returns null until Values.blockEarthOre is set.
			return Values.blockEarthOre != null ? Values.blockEarthOre.func_176223_P().func_177226_a(VARIANT, this) : null;
		}

		private static final EnumType[] array;

		static
		{
			// The array is indexed by value, and slots with no constant stay null, which byValue
			// turns into ENDIMIUM_ORE.
			array = new EnumType[16];

			for (EnumType value : values())
				array[value.getValue()] = value;
		}

		public static EnumType byValue(int value)
		{
			EnumType type = array[MathHelper.func_76125_a(value, 0, array.length - 1)];
			return type == null ? ENDIMIUM_ORE : type;
		}

		public static EnumType withTypes(EnumBase base, EnumStyle style)
		{
			// Adds the two component values, counting a null side as 0, then resolves the sum
			// through byValue. For example, ENDIMIUM with SMOOTH gives 0 + 6 = 6, which is
			// ENDIMIUM_SMOOTH.
			int value = (base != null ? base.getValue() : (byte) 0) + (style != null ? style.getValue() : (byte) 0);
			return byValue(value);
		}

		@Override
		public String func_176610_l()
		{
			// The serialized name is the lowercase constant name, such as burnium_rings.
			return this.toString();
		}

		@Override
		public String toString()
		{
			return name().toLowerCase();
		}
	}

	/**
	 * Each base's value is its offset in the packed variant number, and its light is its share of
	 * getLight.
	 */
	private static enum EnumBase
	{
		ENDIMIUM(0, 4),
		BURNIUM(1, 8);

		private final byte value;
		private final int light;

		private EnumBase(int value, int light)
		{
			this.value = (byte) value;
			this.light = light;
		}

		public byte getValue()
		{
			return this.value;
		}

		public int getLight()
		{
			return this.light;
		}

		@Override
		public String toString()
		{
			return name().toLowerCase();
		}
	}

	/**
	 * Each style's value is a multiple of three added to the base value, and every non-ore style
	 * adds 2 light.
	 */
	private static enum EnumStyle
	{
		ORE(0, 0),
		BLOCK(3, 2),
		SMOOTH(6, 2),
		GROOVE(9, 2),
		RINGS(12, 2);

		private final byte value;
		private final int light;

		private EnumStyle(int value, int light)
		{
			this.value = (byte) value;
			this.light = light;
		}

		public byte getValue()
		{
			return this.value;
		}

		public int getLight()
		{
			return this.light;
		}

		@Override
		public String toString()
		{
			return name().toLowerCase();
		}
	}
}

/*
 * Implements a hay and grass block with sixteen variants, each stored directly as the block's
 * number. The variants are a full block, four pile heights, and a loose-material chain that dries
 * stage by stage from LOOSE_GRASS through the DRYING stages to LOOSE_HAY. A scheduled update
 * advances one stage when it is not raining at the position, then reschedules itself using
 * HayHelper's rate for the block below. The variant value also drives flammability, solidity,
 * drops and tint. The variant size picks the bounding box and how much of an entity's
 * field_70143_R is removed on contact.
 */
package dallelin.terraqueous.common.block;

import java.util.Random;

import net.minecraft.block.Block;
import net.minecraft.block.SoundType;
import net.minecraft.block.material.Material;
import net.minecraft.block.properties.IProperty;
import net.minecraft.block.properties.PropertyEnum;
import net.minecraft.block.state.BlockFaceShape;
import net.minecraft.block.state.BlockStateContainer;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.Entity;
import net.minecraft.init.Blocks;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.BlockRenderLayer;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.IStringSerializable;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.MathHelper;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import dallelin.core.common.Function;
import dallelin.core.common.IColored;
import dallelin.terraqueous.Terraqueous;
import dallelin.terraqueous.Values;
import dallelin.terraqueous.common.misc.HayHelper;

public class BlockHay extends Block implements IColored
{
	public static final PropertyEnum<EnumType> VARIANT = PropertyEnum.func_177709_a("variant", EnumType.class);

	/**
	 * These boxes have heights of 1/16, 1/4, 1/2 and 3/4 of a block, chosen by variant size 1 to
	 * 4.
	 */
	private static final AxisAlignedBB AABB_FLAT = new AxisAlignedBB(0D, 0D, 0D, 1D, 0.0625D, 1D);
	private static final AxisAlignedBB AABB_QUARTER = new AxisAlignedBB(0D, 0D, 0D, 1D, 0.25D, 1D);
	private static final AxisAlignedBB AABB_HALF = new AxisAlignedBB(0D, 0D, 0D, 1D, 0.5D, 1D);
	private static final AxisAlignedBB AABB_3QUARTER = new AxisAlignedBB(0D, 0D, 0D, 1D, 0.75D, 1D);

	public BlockHay()
	{
		super(Material.field_151577_b);
		func_149647_a(Values.tabTerraqueous);
		func_149675_a(true);
		func_149672_a(SoundType.field_185849_b);
	}

	@Override
	protected BlockStateContainer func_180661_e()
	{
		return new BlockStateContainer(this, new IProperty[] { VARIANT });
	}

	@Override
	public IBlockState func_176203_a(int meta)
	{
		return func_176223_P().func_177226_a(VARIANT, EnumType.byValue(meta));
	}

	@Override
	public int func_176201_c(IBlockState state)
	{
		return getEnumType(state).getValue();
	}

	@Override
	public boolean func_149662_c(IBlockState state)
	{
		return false;
	}

	@Override
	public boolean func_149686_d(IBlockState state)
	{
		return false;
	}

	@Override
	public float func_176195_g(IBlockState state, World world, BlockPos pos)
	{
		EnumType eType = getEnumType(state);
		// Variants above 4 (loose hay, the drying stages and loose grass) return 0.2; the block
		// and the piles return 0.6.
		return eType != null && eType.getValue() > 4 ? 0.2F : 0.6F;
	}

	@Override
	public int getFlammability(IBlockAccess world, BlockPos pos, EnumFacing face)
	{
		EnumType eType = getEnumType(world.func_180495_p(pos));
		// Values 9 and up (DRYING_60 through LOOSE_GRASS) return 0, and all others return 60.
		return eType != null && eType.getValue() >= 9 ? 0 : 60;
	}

	@Override
	public int getFireSpreadSpeed(IBlockAccess world, BlockPos pos, EnumFacing face)
	{
		EnumType eType = getEnumType(world.func_180495_p(pos));
		// HAYBLOCK returns 50, values 1-8 return 100, and values 9 and up return 0. For example,
		// DRYING_70 (8) gives 100 and DRYING_60 (9) gives 0.
		return eType != null && eType.getValue() != 0 ? eType.getValue() < 9 ? 100 : 0 : 50;
	}

	@Override
	public boolean isSideSolid(IBlockState state, IBlockAccess world, BlockPos pos, EnumFacing side)
	{
		EnumType eType = getEnumType(state);
		// Only HAYBLOCK reports solid sides, and func_193383_a follows the same test.
		return eType != null && eType.getValue() == 0;
	}

	@Override
	public BlockFaceShape func_193383_a(IBlockAccess world, IBlockState state, BlockPos pos, EnumFacing side)
	{
		return this.isSideSolid(state, world, pos, side) ? BlockFaceShape.SOLID : BlockFaceShape.UNDEFINED;
	}

	@Override
	public ItemStack func_185473_a(World world, BlockPos pos, IBlockState state)
	{
		Item item = func_180660_a(state, world.field_73012_v, 0);
		// Builds the stack from the item and number that the two drop methods give, so for
		// LOOSE_GRASS it is the item of Blocks.field_150329_H with number 1.
		return item == null ? null : new ItemStack(item, 1, func_180651_a(state));
	}

	@Override
	public Item func_180660_a(IBlockState state, Random rand, int fortune)
	{
		EnumType eType = getEnumType(state);
		// Value 15 swaps in the item of Blocks.field_150329_H, and every other variant uses this
		// block's own item. The fortune argument is ignored.
		return eType == null ? null : eType.getValue() == 15 ? Item.func_150898_a(Blocks.field_150329_H) : Item.func_150898_a(this);
	}

	@Override
	public int func_180651_a(IBlockState state)
	{
		EnumType eType = getEnumType(state);
		// Value 15 maps to 1, to pair with the Blocks.field_150329_H item; every other variant
		// keeps its own value.
		return eType == null ? 0 : eType.getValue() == 15 ? 1 : eType.getValue();
	}

	@Override
	public void func_180650_b(World world, BlockPos pos, IBlockState state, Random rand)
	{
		// Only the chain members, values 6-15, have a next stage. A dry tick advances one stage,
		// while a rainy tick keeps the stage and always reschedules. After a dry advance it
		// reschedules only if the new stage has a successor, so DRYING_90 turning into LOOSE_HAY
		// ends the chain.
		EnumType eType = getEnumType(state);

		if (eType != null && eType.getNext() != null)
		{
			boolean isRaining = world.func_175727_C(pos);

			if (!isRaining)
				Function.setBlock(world, pos, eType.getNext().state(), true);

			if (isRaining || eType.getNext().getNext() != null)
				world.func_175684_a(pos, this, HayHelper.getTickRate(world, pos.func_177977_b()));
		}
	}

	@Override
	public void func_189540_a(IBlockState state, World world, BlockPos pos, Block neighbor, BlockPos fromPos)
	{
		// Variants above 4 need support: when func_175623_d holds for the cell below, the block
		// drops its item and is removed. The fortune value 100 has no effect on func_180660_a.
		EnumType eType = getEnumType(state);

		if (eType != null && eType.getValue() > 4 && world.func_175623_d(pos.func_177977_b()))
		{
			Function.dropItem(world, pos, new ItemStack(func_180660_a(state, world.field_73012_v, 100), 1, func_180651_a(state)));
			Function.removeBlock(world, pos, true);
		}
	}

	@Override
	public AxisAlignedBB func_185496_a(IBlockState state, IBlockAccess world, BlockPos pos)
	{
		// Sizes 1-4 map to the boxes above, and size 0 (HAYBLOCK only) falls through to
		// Block.field_185505_j.
		EnumType eType = getEnumType(state);

		if (eType != null)
			switch (eType.getSize())
			{
				case 1:
					return AABB_FLAT;
				case 2:
					return AABB_QUARTER;
				case 3:
					return AABB_HALF;
				case 4:
					return AABB_3QUARTER;
			}

		return Block.field_185505_j;
	}

	@Override
	public void func_176199_a(World world, BlockPos pos, Entity entity)
	{
		// Like func_180658_a, this applies lowerDamage only when field_72995_K is false, reading
		// the variant from the world.
		if (!world.field_72995_K)
			lowerDamage(entity, getEnumType(world.func_180495_p(pos)));
	}

	@Override
	public void func_180658_a(World world, BlockPos pos, Entity entity, float fallDistance)
	{
		if (!world.field_72995_K)
			lowerDamage(entity, getEnumType(world.func_180495_p(pos)));
		// Passes entity.field_70143_R rather than the fallDistance argument, so wherever
		// lowerDamage ran, super sees the reduced value.
		super.func_180658_a(world, pos, entity, entity.field_70143_R);
	}

	private void lowerDamage(Entity entity, EnumType eType)
	{
		// Subtracts field_70143_R times the size. Size 1 zeroes it (5.0 - 5.0 * 1 = 0), and
		// HAYBLOCK's size 0 leaves it unchanged.
		if (eType != null) entity.field_70143_R -= entity.field_70143_R * eType.getSize();
	}

	@Override
	@SideOnly(Side.CLIENT)
	public BlockRenderLayer func_180664_k()
	{
		return BlockRenderLayer.CUTOUT_MIPPED;
	}

	@Override
	@SideOnly(Side.CLIENT)
	public int getColorFor(IColored.Data data, int index)
	{
		return getRenderColor(data.state);
	}

	@SideOnly(Side.CLIENT)
	public int getRenderColor(IBlockState state)
	{
		// A null state gives white, 0xFFFFFF; otherwise the variant's tint is used, which is also
		// white for every value below 6.
		if (state != null)
		{
			EnumType eType = getEnumType(state);
			if (eType != null) return eType.getColor();
		}
		return 0xFFFFFF;
	}

	public static EnumType getEnumType(IBlockState state)
	{
		EnumType type;

		// When VARIANT is missing, falls back to HAYBLOCK and reports through
		// Terraqueous.errorPropertyNotFound.
		try { type = (EnumType) state.func_177229_b(VARIANT); }
		catch (Exception e)
		{
			type = EnumType.HAYBLOCK;
			Terraqueous.errorPropertyNotFound("BlockHay.VARIANT", "HAYBLOCK", state.toString());
		}

		return type;
	}

	/**
	 * Each constant carries its value (also its stored number and array index), a tint, a size and
	 * the next drying stage. A constant can only name a successor declared before it, so the chain
	 * is listed from its end backwards.
	 */
	public static enum EnumType implements IStringSerializable
	{
		HAYBLOCK(0, 0xFFFFFF, 0, null),
		LG_HAYPILE(1, 0xFFFFFF, 4, null),
		HAYPILE(2, 0xFFFFFF, 3, null),
		SM_HAYPILE(3, 0xFFFFFF, 2, null),
		THRESH(4, 0xFFFFFF, 1, null),
		LOOSE_HAY(5, 0xFFFFFF, 1, null),
		DRYING_90(6, 0xB9BE6C, 1, LOOSE_HAY),
		DRYING_80(7, 0xADB564, 1, DRYING_90),
		DRYING_70(8, 0xA0AD5D, 1, DRYING_80),
		DRYING_60(9, 0x92A454, 1, DRYING_70),
		DRYING_50(10, 0x859B4C, 1, DRYING_60),
		DRYING_40(11, 0x789345, 1, DRYING_50),
		DRYING_30(12, 0x6A8A3D, 1, DRYING_40),
		DRYING_20(13, 0x5D8135, 1, DRYING_30),
		DRYING_10(14, 0x50792D, 1, DRYING_20),
		LOOSE_GRASS(15, 0x437025, 1, DRYING_10);

		private final byte value;
		private final int color;
		private final byte size;
		private final EnumType next;

		private EnumType(int value, int color, int size, EnumType next)
		{
			this.value = (byte) value;
			this.color = color;
			this.size = (byte) size;
			this.next = next;
		}

		public byte getValue()
		{
			return this.value;
		}

		public int getColor()
		{
			return this.color;
		}

		public byte getSize()
		{
			return this.size;
		}

		public EnumType getNext()
		{
			return this.next;
		}

		public IBlockState state()
		{
			// Returns null until Values.blockHay is set.
			return Values.blockHay != null ? Values.blockHay.func_176223_P().func_177226_a(VARIANT, this) : null;
		}

		private static final EnumType[] array;

		static
		{
			array = new EnumType[16];

			for (EnumType value : values())
				array[value.getValue()] = value;
		}

		public static EnumType byValue(int value)
		{
			// Clamps the input to 0-15, and all sixteen slots are filled, so no int input yields
			// null.
			return array[MathHelper.func_76125_a(value, 0, array.length - 1)];
		}

		@Override
		public String func_176610_l()
		{
			return this.toString();
		}

		@Override
		public String toString()
		{
			return name().toLowerCase();
		}
	}
}

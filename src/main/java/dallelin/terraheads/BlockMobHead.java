/*
 * Defines placeable mob heads in floor and wall forms that share a head type enum. Each block
 * creates a TileEntityMobHead that holds two strings. When a head is picked, those strings are
 * copied into the item's "BlockEntityTag", so placing that item again can restore them. The shared
 * MobHead interface lets other code get the HeadType from either block form. Each HeadType
 * precomputes one floor shape and four wall shapes from twelve box coordinates in sixteenths of a
 * block.
 */
package dallelin.terraheads;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.SkullBlock;
import net.minecraft.world.level.block.WallSkullBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.Material;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

import dallelin.core.common.HitBoxData;

public class BlockMobHead
{
	public static class Ground extends SkullBlock implements EntityBlock, MobHead
	{
		private final HeadType type;

		public Ground(HeadType type)
		{
			super(SkullBlock.Types.SKELETON, BlockBehaviour.Properties.m_60939_(Material.f_76310_).m_60978_(1F));
			this.type = type;
		}

		@Override public BlockEntity m_142194_(BlockPos pos, BlockState state) { return new TileEntityMobHead(pos, state); }

		/**
		 * Uses the one shape precomputed for this type, whatever the state, so every floor head of
		 * a type has the same box.
		 */
		@Override
		public VoxelShape m_5940_(BlockState state, BlockGetter world, BlockPos pos, CollisionContext selectionContext) { return type.shapeGround; }

		@Override public HeadType getHeadType() { return type; }

		// Keep the head's data on the picked item
		@Override
		public ItemStack m_7397_(BlockGetter world, BlockPos pos, BlockState state)
		{
			ItemStack stack = super.m_7397_(world, pos, state);
			BlockEntity tile = world.m_7702_(pos);
			if (tile instanceof TileEntityMobHead)
			{
				// Both values are written even when empty, whereas TileEntityMobHead.buildNBT
				// leaves empty ones out; readers treat a missing key and an empty string alike.
				CompoundTag nbt = stack.m_41698_("BlockEntityTag");
				nbt.m_128359_("data1", ((TileEntityMobHead)tile).getData1());
				nbt.m_128359_("data2", ((TileEntityMobHead)tile).getData2());
			}
			return stack;
		}
	}

	public static class Wall extends WallSkullBlock implements EntityBlock, MobHead
	{
		private final HeadType type;

		public Wall(HeadType type, Block block)
		{
			super(SkullBlock.Types.SKELETON, BlockBehaviour.Properties.m_60939_(Material.f_76310_).m_60978_(1F).m_60916_(block));
			this.type = type;
		}

		@Override public BlockEntity m_142194_(BlockPos pos, BlockState state) { return new TileEntityMobHead(pos, state); }

		@Override
		public VoxelShape m_5940_(BlockState state, BlockGetter world, BlockPos pos, CollisionContext selectionContext)
		{ return type.shapeWall[state.m_61143_(f_58097_).m_122416_()]; }

		@Override public HeadType getHeadType() { return type; }

		// Keep the head's data on the picked item
		@Override
		public ItemStack m_7397_(BlockGetter world, BlockPos pos, BlockState state)
		{
			ItemStack stack = super.m_7397_(world, pos, state);
			BlockEntity tile = world.m_7702_(pos);
			if (tile instanceof TileEntityMobHead)
			{
				// Same copy as the floor form, so a head picked from a wall keeps the same data as
				// one picked from the ground.
				CompoundTag nbt = stack.m_41698_("BlockEntityTag");
				nbt.m_128359_("data1", ((TileEntityMobHead)tile).getData1());
				nbt.m_128359_("data2", ((TileEntityMobHead)tile).getData2());
			}
			return stack;
		}
	}

	public interface MobHead
	{
		public HeadType getHeadType();
	}
	
	/**
	 * All five types currently use identical boxes: a floor box of 4,0,4 to 12,10,12, and a wall
	 * box of 4,3,8 to 12,13,16.
	 */
	public enum HeadType
	{
		VILLAGER("villager", 4.0D, 0.0D, 4.0D, 12.0D, 10.0D, 12.0D, 4.0D, 3.0D, 8.0D, 12.0D, 13.0D, 16.0D),
		ZOMBIE_VILLAGER("zombie_villager", 4.0D, 0.0D, 4.0D, 12.0D, 10.0D, 12.0D, 4.0D, 3.0D, 8.0D, 12.0D, 13.0D, 16.0D),
		ILLAGER("illager", 4.0D, 0.0D, 4.0D, 12.0D, 10.0D, 12.0D, 4.0D, 3.0D, 8.0D, 12.0D, 13.0D, 16.0D),
		WANDERING_TRADER("wandering_trader", 4.0D, 0.0D, 4.0D, 12.0D, 10.0D, 12.0D, 4.0D, 3.0D, 8.0D, 12.0D, 13.0D, 16.0D),
		WITCH("witch", 4.0D, 0.0D, 4.0D, 12.0D, 10.0D, 12.0D, 4.0D, 3.0D, 8.0D, 12.0D, 13.0D, 16.0D),
		;
		
		private final String name;
		private final VoxelShape shapeGround;
		private final VoxelShape[] shapeWall;

		/**
		 * The first six numbers are the floor box corners, and the last six are one wall
		 * orientation from which the other three are derived.
		 */
		private HeadType(String name, double gx1, double gy1, double gz1, double gx2, double gy2, double gz2, 
									  double wx1, double wy1, double wz1, double wx2, double wy2, double wz2)
		{
			this.name = name;
			this.shapeGround = Block.m_49796_(gx1, gy1, gz1, gx2, gy2, gz2);
			// Each entry mirrors or swaps axes of the wall box; for the villager numbers, entry 2
			// keeps 4,3,8 to 12,13,16, and entry 0 gives 16-12,3,16-16 to 16-4,13,16-8, which is
			// 4,3,0 to 12,13,8.
			this.shapeWall = new VoxelShape[]
			{
				HitBoxData.createShape(16D-wx2, wy1, 16D-wz2, 16D-wx1, wy2, 16D-wz1),
				HitBoxData.createShape(wz2,     wy1, 16D-wx1, wz1,     wy2, 16D-wx2),
				HitBoxData.createShape(wx1,     wy1,     wz1, wx2,     wy2,     wz2),
				HitBoxData.createShape(16D-wz1, wy1,     wx1, 16D-wz2, wy2,     wx2),
			};
		}
		
		public String getString() { return name; }
		/**
		 * The lowercase name is used as a translation suffix by ItemMobHead, so WITCH becomes
		 * "entity.minecraft.witch".
		 */
		@Override public String toString() { return name; }

		public VoxelShape getShapeGround() { return shapeGround; }
		public VoxelShape[] getShapeWall() { return shapeWall; }
	}
}

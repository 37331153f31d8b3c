/*
 * Stand-in for the Minecraft host class BlockEntityType: makes block entities for its blocks. It
 * holds only the members the mod calls.
 */
package net.minecraft.world.level.block.entity;

import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public class BlockEntityType<T extends BlockEntity>
{
	private final BlockEntitySupplier<? extends T> factory;
	private final Set<Block> validBlocks;

	public BlockEntityType(BlockEntitySupplier<? extends T> factory, Set<Block> validBlocks)
	{
		this.factory = factory;
		this.validBlocks = validBlocks;
	}

	public T create(BlockPos pos, BlockState state)
	{
		return this.factory.create(pos, state);
	}

	public boolean isValid(BlockState state)
	{
		return this.validBlocks.contains(state.getBlock());
	}

	@FunctionalInterface
	public interface BlockEntitySupplier<T extends BlockEntity>
	{
		T create(BlockPos pos, BlockState state);
	}

	/**
	 * These stub constants list no blocks, so isValid is false for every state; Minecraft's list
	 * their blocks.
	 */
	public static final BlockEntityType<EnchantingTableBlockEntity> ENCHANTING_TABLE = new BlockEntityType<>(EnchantingTableBlockEntity::new, Set.of());

	public static final BlockEntityType<SignBlockEntity> SIGN = new BlockEntityType<>(SignBlockEntity::new, Set.of());

	public static final BlockEntityType<HangingSignBlockEntity> HANGING_SIGN = new BlockEntityType<>(HangingSignBlockEntity::new, Set.of());

	public static final BlockEntityType<ChestBlockEntity> CHEST = new BlockEntityType<>(ChestBlockEntity::new, Set.of());

	public static final BlockEntityType<TrappedChestBlockEntity> TRAPPED_CHEST = new BlockEntityType<>(TrappedChestBlockEntity::new, Set.of());

	public static final BlockEntityType<BarrelBlockEntity> BARREL = new BlockEntityType<>(BarrelBlockEntity::new, Set.of());

	public static class Builder<T extends BlockEntity>
	{
		private final BlockEntitySupplier<? extends T> factory;
		private final Set<Block> validBlocks;

		private Builder(BlockEntitySupplier<? extends T> factory, Set<Block> validBlocks)
		{
			this.factory = factory;
			this.validBlocks = validBlocks;
		}

		public static <T extends BlockEntity> Builder<T> of(BlockEntitySupplier<? extends T> factory, Block... validBlocks)
		{
			// Set.of throws on a block given twice, where Minecraft's immutable copy drops the
			// duplicate.
			return new Builder<>(factory, Set.of(validBlocks));
		}

		/**
		 * The data fixer type is not kept.
		 */
		public BlockEntityType<T> build(Object dataType)
		{
			return new BlockEntityType<>(this.factory, this.validBlocks);
		}
	}
}

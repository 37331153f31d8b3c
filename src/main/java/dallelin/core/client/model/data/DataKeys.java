package dallelin.core.client.model.data;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.client.model.data.ModelProperty;

/**
 * The keys of the data a block hands to its composite model. A block entity puts them in its
 * model data, e.g. ModelData.builder().with(DataKeys.NBT, tag).build().
 */
public final class DataKeys
{
	/**
	 * Extra state of the block, such as which corners are joined.
	 */
	public static final Key<CompoundTag> NBT = new Key<>("nbt");

	/**
	 * A stack whose look the model takes on, such as the soil of a planter.
	 */
	public static final Key<ItemStack> STACK = new Key<>("stack");

	private DataKeys()
	{
	}

	public static final class Key<T> extends ModelProperty<T>
	{
		private final String name;

		private Key(String name)
		{
			this.name = name;
		}

		/**
		 * The value under this key, or the fallback when the data has none.
		 */
		public T getOrElse(RenderData data, T fallback)
		{
			return data.has(this) ? data.get(this) : fallback;
		}

		@Override
		public String toString()
		{
			return this.name;
		}
	}
}

/*
 * Stand-in for the Minecraft host interface WeightedEntry: an entry with a weight for weighted
 * draws. It holds only the members the mod calls or extends.
 */
package net.minecraft.util.random;

public interface WeightedEntry
{
	int getWeight();

	class IntrusiveBase implements WeightedEntry
	{
		private final int weight;

		public IntrusiveBase(int weight)
		{
			this.weight = weight;
		}

		@Override
		public int getWeight()
		{
			return this.weight;
		}
	}
}

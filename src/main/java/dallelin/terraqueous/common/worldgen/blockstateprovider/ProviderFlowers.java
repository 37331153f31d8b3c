/*
 * Supplies flower block states for world generation, with each nested subclass fixing a list of
 * flower ids in the terraqueous namespace. The constructor resolves those ids through the Forge
 * block registry once. m_7112_ then picks from the resolved list using position noise rather than
 * the passed Random, so patches of one flower form. Each subclass holds one shared INSTANCE, a
 * unit codec that yields it, and m_5923_ returning its provider type from WorldGenRegistry.
 */
package dallelin.terraqueous.common.worldgen.blockstateprovider;

import com.mojang.serialization.Codec;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.feature.stateproviders.BlockStateProvider;
import net.minecraft.world.level.levelgen.feature.stateproviders.BlockStateProviderType;
import net.minecraftforge.registries.ForgeRegistries;

import dallelin.terraqueous.common.worldgen.WorldGenRegistry;

public abstract class ProviderFlowers extends BlockStateProvider
{
	/**
	 * Resolved blocks in argument order; the index chosen from noise depends on this order, and an
	 * id listed twice gets twice the share.
	 */
	private final List<Block> FLOWERS = new ArrayList<>();

	/**
	 * Lookups run when the object is built, which for INSTANCE is at class initialization; ids not
	 * found then are left out and never retried.
	 */
	protected ProviderFlowers(String... ids)
	{
		for (String id : ids)
		{
			Block block = ForgeRegistries.BLOCKS.getValue(new ResourceLocation("terraqueous", id));

			if (block != null) FLOWERS.add(block);
		}
	}

	@Override
	public BlockState m_7112_(Random random, BlockPos pos)
	{
		// The list is empty when no id resolved, so Blocks.f_50111_ is used to still return a
		// state.
		if (FLOWERS.isEmpty()) return Blocks.f_50111_.m_49966_();

		// Biome noise mapped to [0, 1) picks a flower, so neighbouring positions tend to share a type
		double noise = Mth.m_14008_((Biome.f_47433_.m_75449_(pos.m_123341_() / 48.0D, pos.m_123343_() / 48.0D, false) + 1.0D) / 2.0D, 0.0D, 0.9999D);
		// Clamping below 1 keeps the index in range: with four flowers, noise 0.9999 gives 3.9996,
		// truncated to 3; noise 0.5 gives 2; anything clamped to 0 gives 0.
		return FLOWERS.get((int) (noise*FLOWERS.size())).m_49966_();
	}

	public static class All extends ProviderFlowers
	{
		public All() { super("black_pansy", "black_rose", "carnation", "fern", "burdock", "trickster_bloom", "lavender", "leichtlinii", "ghost_plant", "gray_ghost", "rose",
					"little_lime_hydrangea", "daffodil", "bluebell", "primrose", "marigold", "calla_lily", "trillium"); }

		public static final All INSTANCE = new All();
		/**
		 * Encodes no data and decodes to the shared instance, so a saved feature carries only the
		 * provider type.
		 */
		public static final Codec<All> CODEC = Codec.unit(() -> INSTANCE);

		/**
		 * Links this provider to the type registered with its codec in WorldGenRegistry; each
		 * subclass returns its own entry.
		 */
		@Override
		protected BlockStateProviderType<?> m_5923_() { return WorldGenRegistry.PROVIDER_ALL_FLOWER.get(); }
	}

	public static class Forest extends ProviderFlowers
	{
		public Forest() { super("fern", "trickster_bloom", "lavender", "leichtlinii", "ghost_plant", "gray_ghost", "primrose", "trillium"); }

		public static final Forest INSTANCE = new Forest();
		public static final Codec<Forest> CODEC = Codec.unit(() -> INSTANCE);

		@Override
		protected BlockStateProviderType<?> m_5923_() { return WorldGenRegistry.PROVIDER_FOREST_FLOWER.get(); }
	}

	public static class Plains extends ProviderFlowers
	{
		public Plains() { super("black_pansy", "black_rose", "carnation", "lavender", "rose", "little_lime_hydrangea", "daffodil", "primrose", "marigold"); }

		public static final Plains INSTANCE = new Plains();
		public static final Codec<Plains> CODEC = Codec.unit(() -> INSTANCE);

		@Override
		protected BlockStateProviderType<?> m_5923_() { return WorldGenRegistry.PROVIDER_PLAINS_FLOWER.get(); }
	}

	public static class Mountain extends ProviderFlowers
	{
		public Mountain() { super("burdock", "lavender", "rose", "calla_lily"); }

		public static final Mountain INSTANCE = new Mountain();
		public static final Codec<Mountain> CODEC = Codec.unit(() -> INSTANCE);

		@Override
		protected BlockStateProviderType<?> m_5923_() { return WorldGenRegistry.PROVIDER_MOUNTAIN_FLOWER.get(); }
	}

	public static class Water extends ProviderFlowers
	{
		public Water() { super("burdock", "leichtlinii", "bluebell", "calla_lily"); }

		public static final Water INSTANCE = new Water();
		public static final Codec<Water> CODEC = Codec.unit(() -> INSTANCE);

		@Override
		protected BlockStateProviderType<?> m_5923_() { return WorldGenRegistry.PROVIDER_WATER_FLOWER.get(); }
	}

	public static class Jungle extends ProviderFlowers
	{
		public Jungle() { super("fern", "lavender", "leichtlinii", "ghost_plant", "gray_ghost", "primrose"); }

		public static final Jungle INSTANCE = new Jungle();
		public static final Codec<Jungle> CODEC = Codec.unit(() -> INSTANCE);

		@Override
		protected BlockStateProviderType<?> m_5923_() { return WorldGenRegistry.PROVIDER_JUNGLE_FLOWER.get(); }
	}

	public static class Magic extends ProviderFlowers
	{
		/**
		 * A single id, so when it resolves every position gets the same flower.
		 */
		public Magic() { super("trickster_bloom"); }

		public static final Magic INSTANCE = new Magic();
		public static final Codec<Magic> CODEC = Codec.unit(() -> INSTANCE);

		@Override
		protected BlockStateProviderType<?> m_5923_() { return WorldGenRegistry.PROVIDER_MAGIC_FLOWER.get(); }
	}
}

/*
 * Adds extra building pieces to vanilla village and pillager outpost jigsaw pools, using the
 * server's registries. init checks the config gates, then for each enabled structure type calls
 * addBuildingToPool with a piece location and a weight. That helper reaches the pool through the
 * TA_Accessor_StructurePool accessor. It appends the piece to the pool's expanded template list
 * once per weight point, then records a matching piece-and-count pair in the raw template list.
 */
package dallelin.terraqueous.common.worldgen;

import com.mojang.datafixers.util.Pair;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.util.Collections;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.levelgen.structure.pools.SinglePoolElement;
import net.minecraft.world.level.levelgen.structure.pools.StructurePoolElement;
import net.minecraft.world.level.levelgen.structure.pools.StructureTemplatePool;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureProcessorList;

import dallelin.terraqueous.Configs;
import dallelin.terraqueous.mixins.TA_Accessor_StructurePool;

public class StructureHandler
{
	/**
	 * Pieces are built with the minecraft:empty processor list, so no block processors run on them
	 * when placed.
	 */
	private static final ResourceKey<StructureProcessorList> EMPTY_PROCESSOR_LIST_KEY = ResourceKey.create(Registries.PROCESSOR_LIST, ResourceLocation.fromNamespaceAndPath("minecraft", "empty"));

	public static void init(MinecraftServer server)
	{
		// Master switch: when structure generation is off, no pool is touched, whatever the
		// per-structure settings say.
		if (!Configs.GENERATOR.generateStructures.get()) return;

		final Configs.Menu_Generator.SubMenu_Structures config = Configs.GENERATOR.STRUCTURES;

		// orElseThrow throws if either registry is missing from the server's registry access,
		// before any pool is changed.
		Registry<StructureTemplatePool> poolRegistry = server.registryAccess().registry(Registries.TEMPLATE_POOL).orElseThrow();
		Registry<StructureProcessorList> listRegistry = server.registryAccess().registry(Registries.PROCESSOR_LIST).orElseThrow();

		if (config.generateDesert.get())
		{
			// No namespace is given, so the pool ID resolves in the minecraft namespace, pointing
			// at the vanilla pool.
			final ResourceLocation poolID = ResourceLocation.parse("village/desert/town_centers");
			// Weight is the number of copies added. Weights of 98, 98 and 49 for the normal
			// meeting points against 2, 2 and 1 for the zombie ones make the zombie variants far
			// rarer draws.
			addBuildingToPool(poolRegistry, listRegistry, poolID, "terraqueous:village/desert/town_centers/desert_meeting_point_1", 98);
			addBuildingToPool(poolRegistry, listRegistry, poolID, "terraqueous:village/desert/town_centers/desert_meeting_point_2", 98);
			addBuildingToPool(poolRegistry, listRegistry, poolID, "terraqueous:village/desert/town_centers/desert_meeting_point_3", 49);
			addBuildingToPool(poolRegistry, listRegistry, poolID, "terraqueous:village/desert/zombie/town_centers/desert_meeting_point_1", 2);
			addBuildingToPool(poolRegistry, listRegistry, poolID, "terraqueous:village/desert/zombie/town_centers/desert_meeting_point_2", 2);
			addBuildingToPool(poolRegistry, listRegistry, poolID, "terraqueous:village/desert/zombie/town_centers/desert_meeting_point_3", 1);
		}

		if (config.generatePlains.get())
		{
			{
				final ResourceLocation poolID = ResourceLocation.parse("village/plains/houses");
				addBuildingToPool(poolRegistry, listRegistry, poolID, "terraqueous:village/plains/houses/plains_accessory_1", 1);
				addBuildingToPool(poolRegistry, listRegistry, poolID, "terraqueous:village/plains/houses/plains_accessory_2", 1);
				addBuildingToPool(poolRegistry, listRegistry, poolID, "terraqueous:village/plains/houses/plains_meeting_point", 2);
			}
			{
				final ResourceLocation poolID = ResourceLocation.parse("village/plains/zombie/houses");
				addBuildingToPool(poolRegistry, listRegistry, poolID, "terraqueous:village/plains/zombie/houses/plains_accessory_1", 1);
				addBuildingToPool(poolRegistry, listRegistry, poolID, "terraqueous:village/plains/zombie/houses/plains_accessory_2", 1);
				addBuildingToPool(poolRegistry, listRegistry, poolID, "terraqueous:village/plains/zombie/houses/plains_meeting_point", 2);
			}
		}

		if (config.generateSnowy.get())
		{
			final ResourceLocation poolID = ResourceLocation.parse("village/snowy/houses");
			addBuildingToPool(poolRegistry, listRegistry, poolID, "terraqueous:village/snowy/houses/snowy_farm_1", 1);
			addBuildingToPool(poolRegistry, listRegistry, poolID, "terraqueous:village/snowy/houses/snowy_farm_2", 1);
		}

		if (config.generateOutpost.get())
		{
			final ResourceLocation poolID = ResourceLocation.parse("pillager_outpost/features");
			addBuildingToPool(poolRegistry, listRegistry, poolID, "terraqueous:pillager_outpost/feature_1", 1);
			addBuildingToPool(poolRegistry, listRegistry, poolID, "terraqueous:pillager_outpost/feature_2", 1);
		}
	}

	private static void addBuildingToPool(Registry<StructureTemplatePool> templatePools, Registry<StructureProcessorList> processorLists, ResourceLocation pool, String nbtPieceLoc, int weight)
	{
		// Throws if the empty processor list is not registered, and this happens before the pool
		// is looked up.
		final Holder<StructureProcessorList> holder = processorLists.getHolderOrThrow(EMPTY_PROCESSOR_LIST_KEY);

		// A pool that is missing or not reachable through the accessor is skipped without any
		// message.
		if (templatePools.get(pool) instanceof TA_Accessor_StructurePool structure)
		{
			// Rigid projection places the template as saved rather than bending it to the terrain.
			final SinglePoolElement piece = SinglePoolElement.legacy(nbtPieceLoc, holder).apply(StructureTemplatePool.Projection.RIGID);
			// This is the list the pool draws from, so each copy of the piece raises its share of
			// the draw.
			ObjectArrayList<StructurePoolElement> templates = structure.getTemplates();

			int added = 0;
			// A weight of zero or less adds nothing, and with added at 0 the raw list is left
			// untouched too.
			for (int i = 0; i < weight; i++)
			{
				try
				{
					templates.add(piece);
					added++;
				}
				catch (ArrayIndexOutOfBoundsException oob)
				{
					// Compact the backing array and retry the add
					try
					{
						// If this recovery path also throws, the loop stops and only the copies
						// added so far are counted.
						templates.trim(templates.elements().length);
						templates.removeAll(Collections.singleton(null));
						templates.trim();
						templates.add(piece);
						added++;
					}
					catch (Exception ex)
					{
						// Fail silently
						break;
					}
				}
			}

			// The raw list gets one pair carrying the count actually added, e.g. Pair(piece, 98)
			// after 98 successful adds, so it agrees with the copies in the expanded list.
			if (added > 0)
			{
				try
				{
					structure.getRawTemplates().add(new Pair<>(piece, added));
				}
				catch (Exception ex)
				{
					// Fail silently
				}
			}
		}
	}
}

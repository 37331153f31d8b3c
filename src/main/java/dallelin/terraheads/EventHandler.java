/*
 * Listens for loot table loads and, for entity tables only, adds a pool that refers to a matching
 * table under this mod's "inject" folder. The pool is added only if that JSON resource exists.
 */
package dallelin.terraheads;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.storage.loot.LootPool;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.level.storage.loot.entries.LootTableReference;
import net.minecraft.world.level.storage.loot.providers.number.UniformGenerator;
import net.minecraftforge.event.LootTableLoadEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.registries.ForgeRegistries;

import dallelin.core.common.ResourceHelper;

public class EventHandler
{
	// Inject extra pools into entity loot tables when the scythe item is registered
	@SubscribeEvent
	public void lootTableLoadEvent(LootTableLoadEvent event)
	{
		if (ForgeRegistries.ITEMS.getValue(new ResourceLocation("terraqueous:scythe")) != null)
		{
			LootTable table = event.getTable();
			ResourceLocation resource = event.getName();
			// Only namespaced paths that begin with "entities" are handled; block, chest and other
			// tables pass through unchanged.
			if (resource.m_135815_().startsWith("entities"))
			{
				// substring(8) drops the 8-character "entities" prefix, so
				// minecraft:entities/witch becomes "inject/minecraft/witch".
				String path = "inject/".concat(resource.m_135827_()).concat(resource.m_135815_().substring(8));
				// The added pool is named "terraheads_inject" and draws its count uniformly from 0
				// to 1.
				if (ResourceHelper.getResource(new ResourceLocation(TerraHeads.MOD_ID, "loot_tables/".concat(path).concat(".json")), true) != null)
					table.addPool(LootPool.m_79043_().m_79076_(LootTableReference.m_79776_(new ResourceLocation(TerraHeads.MOD_ID, path)))
						.m_165135_(UniformGenerator.m_165780_(0.0F, 1.0F)).name("terraheads_inject").m_79082_());
			}
		}
	}
}

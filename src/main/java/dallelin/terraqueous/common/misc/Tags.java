/*
 * Declares tag keys for blocks, items, biomes and fluids as public constants, with one static
 * holder class for each registry. Each key is built from a namespace:path string. Blocks, items
 * and biomes use the shared helpers on TagHelper, while fluids use a helper built inside their own
 * holder. Java initializes each holder class the first time it is used, so its keys are created
 * then. A key only names a tag; the entries it matches come from tag data loaded with data packs,
 * so editing a string here changes the set that every check against that constant sees.
 */
package dallelin.terraqueous.common.misc;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.material.Fluid;

import dallelin.core.common.TagHelper;

public class Tags
{
	/**
	 * Block tags, starting with keys in the common c namespace, such as the sand and storage block
	 * groups, followed by keys under the terraqueous namespace.
	 */
	public static class Blocks
	{
		public static final TagKey<Block> BURNIUM = TagHelper.BLOCKS.getTagKey("c:burnium");
		public static final TagKey<Block> COBBLESTONE = TagHelper.BLOCKS.getTagKey("c:cobblestones");
		public static final TagKey<Block> ENDIMIUM = TagHelper.BLOCKS.getTagKey("c:endimium");
		public static final TagKey<Block> ENDSTONE = TagHelper.BLOCKS.getTagKey("c:end_stones");
		public static final TagKey<Block> FARMLAND = TagHelper.BLOCKS.getTagKey("c:farmlands");
		public static final TagKey<Block> GRAVEL = TagHelper.BLOCKS.getTagKey("c:gravels");
		public static final TagKey<Block> GLASS_BLOCKS = TagHelper.BLOCKS.getTagKey("c:glass_blocks");
		public static final TagKey<Block> GLASS_PANES = TagHelper.BLOCKS.getTagKey("c:glass_panes");
		public static final TagKey<Block> NETHERRACK = TagHelper.BLOCKS.getTagKey("c:netherracks");
		public static final TagKey<Block> QUARTZ_CARVED = TagHelper.BLOCKS.getTagKey("c:quartz/carved");
		public static final TagKey<Block> SAND = TagHelper.BLOCKS.getTagKey("c:sands");
		public static final TagKey<Block> SAND_RED = TagHelper.BLOCKS.getTagKey("c:sands/red");
		public static final TagKey<Block> SAND_COLORLESS = TagHelper.BLOCKS.getTagKey("c:sands/colorless");
		public static final TagKey<Block> SANDSTONE = TagHelper.BLOCKS.getTagKey("c:sandstone/blocks");
		public static final TagKey<Block> SANDSTONE_RED = TagHelper.BLOCKS.getTagKey("c:sandstone/red_blocks");
		/**
		 * The constant says colorless but the path says uncolored_blocks. Lookups go only by the
		 * string, so renaming the constant does not change which tag is matched.
		 */
		public static final TagKey<Block> SANDSTONE_COLORLESS = TagHelper.BLOCKS.getTagKey("c:sandstone/uncolored_blocks");
		public static final TagKey<Block> SOULSAND = TagHelper.BLOCKS.getTagKey("c:sands/soul");
		public static final TagKey<Block> STONE = TagHelper.BLOCKS.getTagKey("c:stones");
		
		public static final TagKey<Block> HIGH_TEMP = TagHelper.BLOCKS.getTagKey("c:high_temp");
		
		public static final TagKey<Block> STORAGE_BLOCKS_GOLD = TagHelper.BLOCKS.getTagKey("c:storage_blocks/gold");
		public static final TagKey<Block> STORAGE_BLOCKS_IRON = TagHelper.BLOCKS.getTagKey("c:storage_blocks/iron");
		public static final TagKey<Block> STORAGE_BLOCKS_LAPIS = TagHelper.BLOCKS.getTagKey("c:storage_blocks/lapis");
		public static final TagKey<Block> STORAGE_BLOCKS_REDSTONE = TagHelper.BLOCKS.getTagKey("c:storage_blocks/redstone");
		
		public static final TagKey<Block> ALTER_BASE = TagHelper.BLOCKS.getTagKey("terraqueous:stormforge_alter_base");
		public static final TagKey<Block> FODDER = TagHelper.BLOCKS.getTagKey("terraqueous:fodder");
		public static final TagKey<Block> LOGS_BANANA = TagHelper.BLOCKS.getTagKey("terraqueous:banana_logs");
		public static final TagKey<Block> LOGS_COCONUT = TagHelper.BLOCKS.getTagKey("terraqueous:coconut_logs");
		public static final TagKey<Block> MONOLITH_CAP = TagHelper.BLOCKS.getTagKey("terraqueous:stormforge_monolith_cap");
		
		/**
		 * The scythe_control keys come in break, interact or shear, and exclude variants for
		 * crops, plants and leaves. They differ only in path, and the blocks in each are set by
		 * tag data, not here.
		 */
		public static final TagKey<Block> SCYTHE_CROP_BREAK = TagHelper.BLOCKS.getTagKey("terraqueous:scythe_control/crop_break_harvest");
		public static final TagKey<Block> SCYTHE_CROP_CLICK = TagHelper.BLOCKS.getTagKey("terraqueous:scythe_control/crop_interact_harvest");
		public static final TagKey<Block> SCYTHE_CROP_EXCLUDE = TagHelper.BLOCKS.getTagKey("terraqueous:scythe_control/crop_exclude");
		
		public static final TagKey<Block> SCYTHE_LEAVES_EXCLUDE = TagHelper.BLOCKS.getTagKey("terraqueous:scythe_control/leaves_exclude");
		
		public static final TagKey<Block> SCYTHE_PLANT_BREAK = TagHelper.BLOCKS.getTagKey("terraqueous:scythe_control/plant_break_harvest");
		public static final TagKey<Block> SCYTHE_PLANT_SHEAR = TagHelper.BLOCKS.getTagKey("terraqueous:scythe_control/plant_shear_harvest");
		public static final TagKey<Block> SCYTHE_PLANT_EXCLUDE = TagHelper.BLOCKS.getTagKey("terraqueous:scythe_control/plant_exclude");
	}
	
	/**
	 * Item tags. The same path under a different registry is a separate tag, so Items.FODDER and
	 * Blocks.FODDER can hold different entries.
	 */
	public static class Items
	{
		public static final TagKey<Item> BUCKETS = TagHelper.ITEMS.getTagKey("c:buckets");
		public static final TagKey<Item> DUST_ENDERPEARL = TagHelper.ITEMS.getTagKey("c:dusts/ender_pearl");
		public static final TagKey<Item> FERTILIZER = TagHelper.ITEMS.getTagKey("c:fertilizers");
		public static final TagKey<Item> GEMS_BURNIUM = TagHelper.ITEMS.getTagKey("c:gems/burnium");
		public static final TagKey<Item> GEMS_ENDIMIUM = TagHelper.ITEMS.getTagKey("c:gems/endimium");
		public static final TagKey<Item> GEMS_EMERALD = TagHelper.ITEMS.getTagKey("c:gems/emerald");
		public static final TagKey<Item> INGOTS = TagHelper.ITEMS.getTagKey("c:ingots");
		public static final TagKey<Item> INGOTS_IRON = TagHelper.ITEMS.getTagKey("c:ingots/iron");
		public static final TagKey<Item> NUGGETS_GOLD = TagHelper.ITEMS.getTagKey("c:nuggets/gold");
		public static final TagKey<Item> RODS = TagHelper.ITEMS.getTagKey("c:rods");
		public static final TagKey<Item> ENDER_SIGHT = TagHelper.ITEMS.getTagKey("terraqueous:status/ender_sight");
		public static final TagKey<Item> FODDER = TagHelper.ITEMS.getTagKey("terraqueous:fodder");
	}
	
	/**
	 * Biome tags, all in the c namespace. Biomes.IS_HOT and Fluids.IS_HOT share the path c:is_hot
	 * but are separate keys, because their registries differ.
	 */
	public static class Biomes
	{
		public static final TagKey<Biome> IS_COLD = TagHelper.BIOMES.getTagKey("c:is_cold");
		public static final TagKey<Biome> IS_HOT = TagHelper.BIOMES.getTagKey("c:is_hot");
		public static final TagKey<Biome> IS_DRY = TagHelper.BIOMES.getTagKey("c:is_dry");
		public static final TagKey<Biome> IS_WET = TagHelper.BIOMES.getTagKey("c:is_wet");
		public static final TagKey<Biome> IS_MAGICAL = TagHelper.BIOMES.getTagKey("c:is_magical");
		public static final TagKey<Biome> IS_MOUNTAIN = TagHelper.BIOMES.getTagKey("c:is_mountain");
		public static final TagKey<Biome> IS_PLAINS = TagHelper.BIOMES.getTagKey("c:is_plains");
	}
	
	/**
	 * Fluid tags, read through a helper that belongs to this holder rather than one of the shared
	 * helpers on TagHelper.
	 */
	public static class Fluids
	{
		/**
		 * Built from the fluid registry key, the built-in fluid registry and each fluid's built-in
		 * holder. It must stay above the keys below, because static fields initialize in source
		 * order. A key declared before it would call getTagKey on a null helper and fail class
		 * initialization.
		 */
		private static final TagHelper<Fluid> FLUIDS = new TagHelper<>(Registries.FLUID, BuiltInRegistries.FLUID, Fluid::builtInRegistryHolder);
		
		public static final TagKey<Fluid> IS_HOT = FLUIDS.getTagKey("c:is_hot");
		public static final TagKey<Fluid> WATER = FLUIDS.getTagKey("c:water");
		public static final TagKey<Fluid> LAVA = FLUIDS.getTagKey("c:lava");
	}
}
